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
import c.a.a.i;
import c.a.a.u.b_2;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.glutils.q;

public class GameRenderer {

    /**
     * Index 0 is the narrow left strip of the power bar; index 1 is the wide strip and the beam.
     */
    private static final b_2[] barColors = {
        b_2.k("#9f0f0f"),
        b_2.k("#e21818")
    };

    private Hazard leftTopMarker;
    private Hazard rightTopMarker;
    private Hazard leftBottomMarker;
    private Hazard rightBottomMarker;
    private com.badlogic.gdx.utils.a_2<Platform> columns;
    private com.badlogic.gdx.utils.a_2<Platform> columnShadows;

    private PowerUp powerup;
    private Player avatar;
    private LayerRenderer background;
    private FlipBatch batch;

    private GameSession session;
    private float screenWidth;
    private Assets assets;
    private q shapes;
    private e layout;
    private com.badlogic.gdx.graphics.g2d.a_2<n> frames;
    private GamePreferences settings;
    private float animTime;

    public GameRenderer(GameSession session, FlipBatch batch, Assets assets, GamePreferences settings) {
        screenWidth = MainGame.gameWidth;
        this.session = session;
        this.assets = assets;
        frames = assets.coinAnimation;
        this.settings = settings;
        // Starts one past the default character's idleRare.a(), so the first frames take the plain
        // idle branch instead of the rare one.
        animTime = ((SlimeAnimations) assets.slimeAnimationMap.get(ShopItem.DEFAULT)).idleRare.a() + 1;
        // Takes references from the session once; render never looks them up again.
        loadReferences();

        this.batch = batch;
        shapes = new q();
        shapes.U(this.batch.o());
        layout = new e();
    }

    /**
     * BEAST keeps the first channel at full and doubles the other two: at EASY's 0.25 that gives
     * 1, 0.5, 0.5 instead of 0.25 for all three.
     */
    private void applyTint() {
        if (session.getAvatar().getCharacter() == ShopItem.BEAST) {
            batch.H(1, session.getScrollSpeed() * 2, session.getScrollSpeed() * 2, 1);
        } else {
            batch.H(session.getScrollSpeed(), session.getScrollSpeed(), session.getScrollSpeed(), 1);
        }
    }

    private void drawAnimated(n frame, float x, float y){
        int offsetY = avatar.getHeight() - frame.b();
        // Facing right, the frame is mirrored and shifted so it lines up with the avatar's box on
        // the other side.
        if (avatar.rightward) {
            batch.drawFlipped(frame, x + 2 - frame.c() + avatar.getWidth(), y + offsetY);
        } else {
            batch.M(frame, x - 3, y + offsetY);
        }
    }

    private void drawColumns() {
        // columnShadows is read at the same index, so it must hold at least as many entries as
        // columns.
        for (int i = 0; i < columns.c; i++) {
            Platform itemA = columns.get(i);
            Platform itemB = columnShadows.get(i);
            batch.M(itemA.getTileTexture(assets), itemA.getX(), itemA.getY());
            batch.drawFlipped(itemB.getTileTexture(assets), itemB.getX(), itemB.getY());
            // Caps appear only over the PanelRenderer background, and only on occupied platforms.
            if (background instanceof PanelRenderer) {
                if (itemA.isOccupied()) {
                    batch.M(itemA.getCapTexture(assets), itemA.getX(), itemA.getY() - 2);
                }
                if (itemB.isOccupied()) {
                    batch.drawFlipped(itemB.getCapTexture(assets), itemB.getX() - 2, itemB.getY() - 2);
                }
            }
        }
    }

    private void drawProgressBar() {
        float sx = MainGame.gameWidth - assets.jumpPowerBar.c() - 5;
        float sy = MainGame.gameHeight - assets.jumpPowerBar.b() - 10;
        batch.M(assets.jumpPowerBar, sx, sy);
        // The shape drawing sits between batch.j() and batch.G(), the same pairing render uses
        // around drawBeam. Keep them paired.
        batch.j();

        float px = sx;
        float py = sy;

        // Speed 1100 fills 83 units; 550 gives 41.5.
        float height = avatar.getSpeed() / 1100f * 83;
        // Keeps the bar's base fixed at sy + 89 while its top moves: py + height always equals sy
        // + 89.
        py = py - height + 89;
        shapes.m(q.a_2.Filled);
        shapes.t(barColors[0]);
        shapes.v(px + 10, py, 2, height);
        shapes.t(barColors[1]);
        shapes.v(px + 12, py, 5, height);
        shapes.j();

        batch.G();
    }

    private void drawAvatar(float delta) {
        SlimeAnimations animations = assets.slimeAnimationMap.get(avatar.getCharacter());

        if (avatar.isSinking()) {
            // Up to three trail sprites spaced 31 apart; only those lower than the avatar's y are
            // drawn.
            for (int i = 0; i < 3; i++) {
                float y = avatar.getY() + avatar.getDropOffset() + i * 31;
                if (y > avatar.getY()) {
                    batch.M(animations.specialJump.get(1), avatar.rightward? avatar.getX() - 2 : avatar.getX(), y);
                }
            }
        }

        if (avatar.isDropping()) {
            batch.M(animations.specialJump.get(0), avatar.getX(), avatar.getY());
            // Returns early, so animTime does not advance on dropping frames.
            return;
        } else if (avatar.isLaunched() || !avatar.isActive() || avatar.isAccelerating()) {
            if (avatar.isAccelerating()) {
                // Speed thresholds pick the launch frame; faster frames are nudged up by 1 or 2.
                if (avatar.getSpeed() < 150) {
                    drawSprite(animations.idle.e()[1], avatar.getX(), avatar.getY());
                } else if (avatar.getSpeed() < 350) {
                    drawSprite(animations.jump.get(0), avatar.getX(), avatar.getY());
                } else if (avatar.getSpeed() < 700) {
                    drawSprite(animations.jump.get(1), avatar.getX(), avatar.getY() - 1);
                } else {
                    drawSprite(animations.jump.get(2), avatar.getX(), avatar.getY() - 2);
                }
            } else if (avatar.isLaunched()) {
                if (avatar.getSwingY()  > -95) {
                    drawAnimated(animations.fly.get(0), avatar.getX(), avatar.getY());
                } else if (avatar.getSwingY() > -160) {
                    drawAnimated(animations.fly.get(1), avatar.getX(), avatar.getY());
                } else {
                    drawAnimated(animations.fly.get(2), avatar.getX(), avatar.getY());
                }
            } else if (!avatar.isActive()) {
                if (!animations.die.f(avatar.getTimer())) {
                    // Near the left edge the death animation is drawn flipped at x 0, otherwise at
                    // the right edge.
                    if (session.getAvatar().getX() < 30) {
                        batch.drawFlipped(animations.die.c(avatar.getTimer()), 0, avatar.getY() - 58);
                    } else {
                        batch.M(animations.die.c(avatar.getTimer()), screenWidth - 47, avatar.getY() - 58);
                    }
                } else if (avatar.getJumpsLeft() > 0) {
                    batch.M(animations.wings.c(avatar.getTimer()), avatar.getX() - 18, avatar.getY() -
                            (animations.wings.c(0).b() - avatar.getHeight()));
                }
            }
        } else if (avatar.isHeld()) {
            float heldFor = avatar.getHeldTime();
            // The first two landing frames sit 2 and 1 lower in y than the rest.
            int offset = animations.land.d(heldFor) == 0 ? -2 : (animations.land.d(heldFor) == 1 ? -1 : 0);
            drawSprite(animations.land.c(heldFor), avatar.getX(), avatar.getY() + offset);
            if (animations.land.f(heldFor)) {
                // The renderer itself ends the held state once the landing animation finishes.
                avatar.setHeld(false);
            }
        } else if (animTime >= animations.idleRare.a()) {
            // Occasionally play the rare idle animation
            if (animations.idleRare.e().length > 0 && RandomUtil.nextInt(1, 600) == 1) {
                animTime = 0;
                drawSprite(animations.idleRare.c(0), avatar.getX(), avatar.getY());
            } else {
                drawSprite(animations.idle.c(delta), avatar.getX(), avatar.getY());
            }
        } else {
            drawSprite(animations.idleRare.c(animTime), avatar.getX(), avatar.getY());
        }

        if (avatar.isActive()) {
            animTime += i.b.a();
        }
    }

    private void drawCharacterBody() {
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

    private void drawSprite(n frame, float x, float y) {
        if (avatar.rightward) {
            batch.drawFlipped(frame, x + avatar.getWidth() - frame.c(), y);
        } else {
            batch.M(frame, x, y);
        }
    }

    private void drawBeam() {
        if (avatar.isAccelerating()) {
            com.badlogic.gdx.math.n position = avatar.getDrawPosition();
            float hh = avatar.getHeight() / 2f;
            // The beam starts 1 unit inside the leading edge, at half height, and ends at the draw
            // position with the same offset.
            float hw = avatar.rightward ? avatar.getWidth() - 1 : 1;
            shapes.t(barColors[1]);
            shapes.m(q.a_2.Filled);
            shapes.N(avatar.getX() + hw, avatar.getY() + hh, position.b + hw, position.c + hh, 1);
            shapes.j();
        }
    }

    private void drawHudMarkers() {
        batch.M(assets.spikes.get(0), leftTopMarker.getX(), leftTopMarker.getY());
        batch.M(assets.spikes.get(1), rightTopMarker.getX(), rightTopMarker.getY());
        batch.drawFlipped(assets.spikes.get(0), leftBottomMarker.getX(), leftBottomMarker.getY());
        batch.drawFlipped(assets.spikes.get(1), rightBottomMarker.getX(), rightBottomMarker.getY());
    }

    private void loadReferences() {
        leftTopMarker = session.getTrack().getLeftWallUpper();
        rightTopMarker = session.getTrack().getLeftWallLower();
        leftBottomMarker = session.getTrack().getRightWallUpper();
        rightBottomMarker = session.getTrack().getRightWallLower();
        avatar = session.getAvatar();
        columns = session.getTrack().getTopItems();
        columnShadows = session.getTrack().getBottomItems();
        powerup = session.getTrack().getRunner();
    }

    private void resetColor() {
        batch.H(1, 1, 1, 1);
    }

    public FlipBatch getBatch() {
        return batch;
    }

    public e getLayout() {
        return layout;
    }

    public void render(float delta, boolean showBar) {
        batch.G();

        // Night applies only while running with an active darkness power-up.
        boolean night = session.isRunning() && session.getTrack().getRunner().isDarkness() &&
                session.getTrack().getRunner().isActive();
        if (night) {
            applyTint();
        }

        // setBackground must be called before the first render; background has no default.
        background.draw(batch, delta);
        batch.j();

        // The beam is drawn with shapes, so it sits between the batch end and restart.
        if (avatar.getCharacter() == ShopItem.ARISTOCRAT) {
            drawBeam();
        }

        batch.G();
        drawHudMarkers();
        drawCharacterBody();
        if (avatar.isActive()) {
            // The active avatar is drawn untinted at night, and the tint is then restored for the
            // platforms and coins.
            if (night) resetColor();
            drawAvatar(delta);
            if (night) applyTint();
        }
        drawColumns();

        for (Pickup coin : session.getTrack().getEnemies()) {
            if (coin.isAttached()) {
                batch.M(frames.c(delta), coin.getX(), coin.getY());
            }
        }

        for (LinePickupGroup group : session.getTrack().getMovers()) {
            for (Pickup coin : group.getPickups()) {
                if (coin.isAttached()) {
                    batch.M(frames.c(delta), coin.getX(), coin.getY());
                }
            }
        }

        if (session.getTrack().getTurret().anyAttached()) {
            for (Pickup coin : session.getTrack().getTurret().getPickups()) {
                if (coin.isAttached()) {
                    batch.M(frames.c(delta), coin.getX(), coin.getY());
                }
            }
        }
        if (night) resetColor();

        // An inactive avatar is drawn after the platforms and coins so it appears over them.
        if (!avatar.isActive()) {
            drawAvatar(delta);
        }

        powerup.render(batch, session, assets);

        if (!session.isGameOver()) {
            session.getHud().t(batch, 1);
            layout.c(assets.numbersFont, ""+ session.getScore());
            assets.numbersFont.o(batch, layout, (int)(session.getWeight() - layout.b / 2),
                    MainGame.scaledScreenWidth + 6);

            if (powerup.isActive()) {
                if (powerup.isDoublePoints()) {
                    // The badge sits 19 left of the score text and bobs with the wobbler offset.
                    // Double points wins over banana, matching the multiplier in
                    // GameSession.addScore.
                    batch.M(assets.multiplier2x, (int)(session.getWeight() - layout.b / 2) - 19,
                            MainGame.scaledScreenWidth + powerup.getWobbler().getBaseline());
                } else if (session.getTrack().getRunner().isBanana()) {
                    batch.M(assets.multiplier3x, (int)(session.getWeight() - layout.b / 2) - 19,
                            MainGame.scaledScreenWidth + powerup.getWobbler().getBaseline());
                }
            }

            // Hidden while paused, at night unless playing BEAST, when disabled in settings, or
            // when the caller passes false.
            if (!session.isPaused() && (!night || session.getAvatar().getCharacter() == ShopItem.BEAST) &&
                    !settings.isPowerBarDisabled() && showBar) {
                drawProgressBar();
            }
        }
        batch.j();
    }

    public void setFrames(com.badlogic.gdx.graphics.g2d.a_2<n> frames) {
        this.frames = frames;
    }

    public void setBackground(LayerRenderer background) {
        this.background = background;
    }
}
