/*
 * Draws one frame of play from the state held by a GameSession onto a shared FlipBatch. Wall,
 * platform, avatar and power-up objects are fetched from the session once, at construction, and
 * their current positions are read on each frame. render opens and closes the batch several times:
 * the background layer goes first, then the batch is ended so ShapeRenderer can draw the beam,
 * then walls, wings, avatar, platforms, coins, power-up and HUD are drawn. A night tint is
 * switched on and off around parts of the scene while the darkness power-up is active.
 * setBackground must be called before the first render.
 */
package app.game.render;

import game.MainGame;
import app.game.session.GameSession;
import app.audio.GamePreferences;
import app.graphics.FlipBatch;
import app.model.item.Player;
import app.model.item.ShopItem;
import app.util.random.RandomUtil;
import game.assets.Assets;
import game.entity.Hazard;
import game.entity.Platform;
import game.entity.PowerUp;
import game.entity.pickup.LinePickupGroup;
import game.entity.pickup.Pickup;
import app.animation.SlimeAnimations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class GameRenderer {

    /**
     * Index 0 colours the narrow left strip of the power bar. Index 1 colours the wider strip and
     * the beam line.
     */
    private static final Color[] barColors = {
        Color.valueOf("#9f0f0f"),
        Color.valueOf("#e21818")
    };

    /**
     * The hazard objects drawn by drawWalls are cached by loadReferences; each frame reads their
     * current coordinates.
     */
    private Hazard leftWallUpper;
    private Hazard leftWallLower;
    private Hazard rightWallUpper;
    private Hazard rightWallLower;
    private Array<Platform> topItems;
    private Array<Platform> bottomItems;

    /**
     * Cached power-up used for its own rendering and the multiplier icon; the night check in
     * render asks the track for its power-up directly.
     */
    private PowerUp powerup;
    private Player avatar;
    /**
     * Drawn first in each frame with no null check. Its runtime type also decides whether
     * drawPlatforms draws the platform caps.
     */
    private LayerRenderer background;
    private FlipBatch batch;

    private GameSession session;
    private float screenWidth;
    private Assets assets;
    private ShapeRenderer shapes;
    private GlyphLayout layout;
    /**
     * Starts as the asset coin animation and can be swapped through setCoinFrames; all three coin
     * loops in render use it.
     */
    private Animation<TextureRegion> coinFrames;
    private GamePreferences preferences;
    /**
     * Seconds elapsed in the rare idle animation. drawAvatar plays that animation while this value
     * is below its duration, and advances the value only while the avatar is active.
     */
    private float animTime;

    public GameRenderer(GameSession session, FlipBatch batch, Assets assets, GamePreferences preferences) {
        screenWidth = MainGame.gameWidth;
        this.session = session;
        this.assets = assets;
        coinFrames = assets.coinAnimation;
        this.preferences = preferences;
        // Starts one past the default character's idleRare.getAnimationDuration(), so the first
        // frames take the plain idle branch instead of the rare one.
        animTime = assets.slimeAnimationMap.get(ShopItem.DEFAULT).idleRare.getAnimationDuration() + 1;
        // Must run after session is set, because it reads every cached reference from the session.
        loadReferences();

        this.batch = batch;
        shapes = new ShapeRenderer();
        // Gives shapes the batch's projection so the power bar and beam line up with the sprites.
        shapes.setProjectionMatrix(this.batch.getProjectionMatrix());
        layout = new GlyphLayout();
    }

    /**
     * BEAST keeps red at full and scales green and blue by twice the strength: EASY's 0.25 gives
     * (1, 0.5, 0.5). Other characters get an even grey: NORMAL's 0.09 gives (0.09, 0.09, 0.09).
     */
    private void applyTint() {
        if (session.getAvatar().getCharacter() == ShopItem.BEAST) {
            batch.setColor(1, session.getTintStrength() * 2, session.getTintStrength() * 2, 1);
        } else {
            batch.setColor(session.getTintStrength(), session.getTintStrength(), session.getTintStrength(), 1);
        }
    }

    /**
     * Bottom-aligns frames of any height: avatar height 24 and frame height 30 give offsetY -6.
     * Facing right, the frame is mirrored and its right edge lands 2 px past the avatar's; facing
     * left, it is drawn 3 px to the left.
     */
    private void drawAnimated(TextureRegion frame, float x, float y){
        int offsetY = avatar.getHeight() - frame.getRegionHeight();
        if (avatar.rightward) {
            batch.drawFlipped(frame, x + 2 - frame.getRegionWidth() + avatar.getWidth(), y + offsetY);
        } else {
            batch.draw(frame, x - 3, y + offsetY);
        }
    }

    /**
     * Top platforms are drawn as is and bottom ones mirrored. Caps are drawn only with the
     * PanelRenderer background and only on occupied platforms.
     */
    private void drawPlatforms() {
        // bottomItems is read at the same index, so it must hold at least as many entries as
        // topItems.
        for (int i = 0; i < topItems.size; i++) {
            Platform itemA = topItems.get(i);
            Platform itemB = bottomItems.get(i);
            batch.draw(itemA.getTileTexture(assets), itemA.getX(), itemA.getY());
            batch.drawFlipped(itemB.getTileTexture(assets), itemB.getX(), itemB.getY());
            if (background instanceof PanelRenderer) {
                if (itemA.isOccupied()) {
                    batch.draw(itemA.getCapTexture(assets), itemA.getX(), itemA.getY() - 2);
                }
                if (itemB.isOccupied()) {
                    batch.drawFlipped(itemB.getCapTexture(assets), itemB.getX() - 2, itemB.getY() - 2);
                }
            }
        }
    }

    /**
     * The frame sits 5 px from the right edge and 10 px from the top edge.
     */
    private void drawPowerBar() {
        float sx = MainGame.gameWidth - assets.jumpPowerBar.getRegionWidth() - 5;
        float sy = MainGame.gameHeight - assets.jumpPowerBar.getRegionHeight() - 10;
        batch.draw(assets.jumpPowerBar, sx, sy);
        // The shape drawing sits between batch.end() and batch.begin(), the same pairing render
        // uses around drawBeam. Keep them paired.
        batch.end();

        // Height grows with speed: 550 gives 550 / 1100 * 83 = 41.5 px, and 1100 fills all 83 px.
        // The top edge stays at sy + 89, so py falls as the bar grows downward.
        float height = avatar.getSpeed() / 1100f * 83;
        float py = sy - height + 89;
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(barColors[0]);
        shapes.rect(sx + 10, py, 2, height);
        shapes.setColor(barColors[1]);
        shapes.rect(sx + 12, py, 5, height);
        shapes.end();

        batch.begin();
    }

    /**
     * Picks one frame by state in a fixed order of priority: dropping, then accelerating, launched
     * or inactive, then held, then idle. A sinking trail may also be drawn before any of these.
     */
    private void drawAvatar(float delta) {
        SlimeAnimations animations = assets.slimeAnimationMap.get(avatar.getCharacter());

        if (avatar.isSinking()) {
            // Three trail copies are spaced 31 px apart, starting at the drop offset. Only the
            // copies above the avatar's y are drawn.
            for (int i = 0; i < 3; i++) {
                float y = avatar.getY() + avatar.getDropOffset() + i * 31;
                if (y > avatar.getY()) {
                    batch.draw(animations.specialJump.get(1), avatar.rightward? avatar.getX() - 2 : avatar.getX(), y);
                }
            }
        }

        if (avatar.isDropping()) {
            batch.draw(animations.specialJump.get(0), avatar.getX(), avatar.getY());
            // This return also skips the animTime update at the end.
            return;
        } else if (avatar.isLaunched() || !avatar.isActive() || avatar.isAccelerating()) {
            if (avatar.isAccelerating()) {
                // Speed picks the wind-up frame: 100 uses idle frame 1, 200 uses jump frame 0, 500
                // uses jump frame 1 one px lower, and 700 or more uses jump frame 2 two px lower.
                if (avatar.getSpeed() < 150) {
                    drawSprite(animations.idle.getKeyFrames()[1], avatar.getX(), avatar.getY());
                } else if (avatar.getSpeed() < 350) {
                    drawSprite(animations.jump.get(0), avatar.getX(), avatar.getY());
                } else if (avatar.getSpeed() < 700) {
                    drawSprite(animations.jump.get(1), avatar.getX(), avatar.getY() - 1);
                } else {
                    drawSprite(animations.jump.get(2), avatar.getX(), avatar.getY() - 2);
                }
            } else if (avatar.isLaunched()) {
                // swingY picks the flight frame: -50 gives fly frame 0, -120 gives frame 1, and
                // -160 or below gives frame 2.
                if (avatar.getSwingY()  > -95) {
                    drawAnimated(animations.fly.get(0), avatar.getX(), avatar.getY());
                } else if (avatar.getSwingY() > -160) {
                    drawAnimated(animations.fly.get(1), avatar.getX(), avatar.getY());
                } else {
                    drawAnimated(animations.fly.get(2), avatar.getX(), avatar.getY());
                }
            } else if (!avatar.isActive()) {
                // The death animation is pinned to a wall: x below 30 draws it mirrored at the
                // left edge, otherwise 47 px in from the right edge. Both are drawn 58 px lower
                // than the avatar.
                if (!animations.die.isAnimationFinished(avatar.getTimer())) {
                    if (session.getAvatar().getX() < 30) {
                        batch.drawFlipped(animations.die.getKeyFrame(avatar.getTimer()), 0, avatar.getY() - 58);
                    } else {
                        batch.draw(animations.die.getKeyFrame(avatar.getTimer()), screenWidth - 47, avatar.getY() - 58);
                    }
                } else if (avatar.getJumpsLeft() > 0) {
                    // Once the death animation has ended and jumps remain, wings play with their
                    // bottom aligned to the avatar's bottom.
                    batch.draw(animations.wings.getKeyFrame(avatar.getTimer()), avatar.getX() - 18, avatar.getY() -
                            (animations.wings.getKeyFrame(0).getRegionHeight() - avatar.getHeight()));
                }
            }
        } else if (avatar.isHeld()) {
            float heldFor = avatar.getHeldTime();
            // Landing frame 0 sits 2 px low, frame 1 sits 1 px low, and later frames sit at the
            // avatar's y.
            int offset = animations.land.getKeyFrameIndex(heldFor) == 0 ? -2 : (animations.land.getKeyFrameIndex(heldFor) == 1 ? -1 : 0);
            drawSprite(animations.land.getKeyFrame(heldFor), avatar.getX(), avatar.getY() + offset);
            if (animations.land.isAnimationFinished(heldFor)) {
                // Clearing held once the landing animation ends lets the next frame fall through
                // to the idle branches.
                avatar.setHeld(false);
            }
        } else if (animTime >= animations.idleRare.getAnimationDuration()) {
            // Occasionally play the rare idle animation
            if (animations.idleRare.getKeyFrames().length > 0 && RandomUtil.nextInt(1, 600) == 1) {
                animTime = 0;
                drawSprite(animations.idleRare.getKeyFrame(0), avatar.getX(), avatar.getY());
            } else {
                drawSprite(animations.idle.getKeyFrame(delta), avatar.getX(), avatar.getY());
            }
        } else {
            drawSprite(animations.idleRare.getKeyFrame(animTime), avatar.getX(), avatar.getY());
        }

        if (avatar.isActive()) {
            // Uses the global frame time rather than the delta argument.
            animTime += Gdx.graphics.getDeltaTime();
        }
    }

    /**
     * On the ground, both wings are placed but only the left one is drawn, and only while active.
     * When launched, only the right wing is placed and drawn.
     */
    private void drawWings() {
        if (!avatar.isLaunched()) {
            assets.wings.placeBoth(avatar.getX(), avatar.getY(),
                    avatar.getWidth(), avatar.getHeight(), avatar.rightward);

            if (avatar.isActive()) {
                assets.wings.drawLeft(batch);
            }
        } else {
            assets.wings.placeRight(avatar.getX(), avatar.getY(),  avatar.getWidth(), avatar.getHeight());
            assets.wings.drawRight(batch);
        }
    }

    /**
     * Facing right, the frame is mirrored and shifted so its right edge matches the avatar's right
     * edge, even when the frame is wider than the avatar.
     */
    private void drawSprite(TextureRegion frame, float x, float y) {
        if (avatar.rightward) {
            batch.drawFlipped(frame, x + avatar.getWidth() - frame.getRegionWidth(), y);
        } else {
            batch.draw(frame, x, y);
        }
    }

    /**
     * Called by render while the batch is ended. Draws a 1 px line at half the avatar's height
     * from the avatar to its draw position, starting 1 px in from the edge it faces.
     */
    private void drawBeam() {
        if (avatar.isAccelerating()) {
            Vector2 position = avatar.getDrawPosition();
            float hh = avatar.getHeight() / 2f;
            float hw = avatar.rightward ? avatar.getWidth() - 1 : 1;
            shapes.setColor(barColors[1]);
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.rectLine(avatar.getX() + hw, avatar.getY() + hh, position.x + hw, position.y + hh, 1);
            shapes.end();
        }
    }

    private void drawWalls() {
        // Spike frame 0 is used for the upper walls and frame 1 for the lower walls; the right
        // pair is mirrored.
        batch.draw(assets.spikes.get(0), leftWallUpper.getX(), leftWallUpper.getY());
        batch.draw(assets.spikes.get(1), leftWallLower.getX(), leftWallLower.getY());
        batch.drawFlipped(assets.spikes.get(0), rightWallUpper.getX(), rightWallUpper.getY());
        batch.drawFlipped(assets.spikes.get(1), rightWallLower.getX(), rightWallLower.getY());
    }

    private void loadReferences() {
        leftWallUpper = session.getTrack().getLeftWallUpper();
        leftWallLower = session.getTrack().getLeftWallLower();
        rightWallUpper = session.getTrack().getRightWallUpper();
        rightWallLower = session.getTrack().getRightWallLower();
        avatar = session.getAvatar();
        topItems = session.getTrack().getTopItems();
        bottomItems = session.getTrack().getBottomItems();
        powerup = session.getTrack().getPowerUp();
    }

    private void resetColor() {
        batch.setColor(1, 1, 1, 1);
    }

    public FlipBatch getBatch() {
        return batch;
    }

    public GlyphLayout getLayout() {
        return layout;
    }

    /**
     * Draw order sets layering: whatever is drawn later appears on top. Each ShapeRenderer call
     * runs between batch.end and batch.begin. The tint is applied to the background, walls, wings,
     * platforms and coins, and lifted for the active avatar, the inactive avatar, the power-up and
     * the HUD.
     */
    public void render(float delta, boolean showBar) {
        batch.begin();

        // Night needs a running session and an active darkness power-up.
        boolean night = session.isRunning() && session.getTrack().getPowerUp().isDarkness() &&
                session.getTrack().getPowerUp().isActive();
        if (night) {
            applyTint();
        }

        // The frame delta goes into the alpha parameter; neither PanelRenderer nor SceneRenderer
        // reads it.
        background.draw(batch, delta);
        batch.end();

        if (avatar.getCharacter() == ShopItem.ARISTOCRAT) {
            drawBeam();
        }

        batch.begin();
        drawWalls();
        drawWings();
        // An active avatar is drawn before the platforms, so they overlap it. An inactive one is
        // drawn after the coins, in the plain colour.
        if (avatar.isActive()) {
            if (night) resetColor();
            drawAvatar(delta);
            if (night) applyTint();
        }
        drawPlatforms();

        // Coins come from three sources: loose coins, coin lines and the coin grid. Only attached
        // coins are drawn.
        for (Pickup coin : session.getTrack().getCoins()) {
            if (coin.isAttached()) {
                batch.draw(coinFrames.getKeyFrame(delta), coin.getX(), coin.getY());
            }
        }

        for (LinePickupGroup group : session.getTrack().getCoinLines()) {
            for (Pickup coin : group.getPickups()) {
                if (coin.isAttached()) {
                    batch.draw(coinFrames.getKeyFrame(delta), coin.getX(), coin.getY());
                }
            }
        }

        // The grid is skipped entirely when none of its coins is attached.
        if (session.getTrack().getCoinGrid().anyAttached()) {
            for (Pickup coin : session.getTrack().getCoinGrid().getPickups()) {
                if (coin.isAttached()) {
                    batch.draw(coinFrames.getKeyFrame(delta), coin.getX(), coin.getY());
                }
            }
        }
        if (night) resetColor();

        if (!avatar.isActive()) {
            drawAvatar(delta);
        }

        powerup.render(batch, session, assets);

        // The HUD, score and multiplier appear only while the game is not over.
        if (!session.isGameOver()) {
            session.getHud().draw(batch, 1);
            layout.setText(assets.numbersFont, ""+ session.getScore());
            // The score is centred on the session's centre x: centre 90 and text width 20 give x
            // 80.
            assets.numbersFont.draw(batch, layout, (int)(session.getCenterX() - layout.width / 2),
                    MainGame.scaledScreenWidth + 6);

            if (powerup.isActive()) {
                if (powerup.isDoublePoints()) {
                    // The multiplier icon sits 19 px left of the score text and bobs with the
                    // wobbler's baseline.
                    batch.draw(assets.multiplier2x, (int)(session.getCenterX() - layout.width / 2) - 19,
                            MainGame.scaledScreenWidth + powerup.getWobbler().getBaseline());
                } else if (session.getTrack().getPowerUp().isBanana()) {
                    batch.draw(assets.multiplier3x, (int)(session.getCenterX() - layout.width / 2) - 19,
                            MainGame.scaledScreenWidth + powerup.getWobbler().getBaseline());
                }
            }

            // The bar shows only when the session is not paused, the power bar is not disabled in
            // the preferences, the caller passes showBar, and it is not night. BEAST characters
            // are the exception and keep the bar at night.
            if (!session.isPaused() && (!night || session.getAvatar().getCharacter() == ShopItem.BEAST) &&
                    !preferences.isPowerBarDisabled() && showBar) {
                drawPowerBar();
            }
        }
        batch.end();
    }

    public void setCoinFrames(Animation<TextureRegion> coinFrames) {
        this.coinFrames = coinFrames;
    }

    /**
     * A PanelRenderer background also turns on platform caps in drawPlatforms.
     */
    public void setBackground(LayerRenderer background) {
        this.background = background;
    }
}
