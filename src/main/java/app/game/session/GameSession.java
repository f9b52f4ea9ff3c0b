/*
 * Holds one round of play: the avatar, the obstacle track and three difficulty overlays. update
 * dispatches to a running, paused or game-over step, chosen by a state that callers set. Score and
 * coins are kept as Base64 text and are decoded and re-encoded on every change. setDifficulty
 * chooses the overlay and night tint. endGame writes the result to the preferences, the progress
 * store and the listener. restart returns the avatar, track and counters to their starting values.
 */
package app.game.session;

import game.MainGame;
import game.assets.Assets;
import game.entity.Platform;
import game.entity.Platform.PlatformSize;
import game.entity.PowerUp;
import app.audio.GamePreferences;
import app.listener.GameListener;
import app.model.item.Player;
import app.model.item.ShopItem;
import app.pause.CoinsAmount;
import app.shop.ProgressStore;
import app.ui.scene.MenuLayer;
import app.ui.scene.ObstacleScreen;
import app.ui.scene.SideBorders;
import app.ui.scene.TrackLayer;
import com.badlogic.gdx.audio.Music;

import java.util.HashSet;
import java.util.Set;

import static com.badlogic.gdx.utils.Base64Coder.decodeString;
import static com.badlogic.gdx.utils.Base64Coder.encodeString;

public class GameSession {
    public enum GameState {
        RUNNING,
        GAMEOVER,
        PAUSED
    }

    private final GameListener gameServices;

    public enum Difficulty {
        /**
         * Constructor order is min score, base speed, small size, large size, min gap, max gap, so
         * EASY uses SM as small and LG as large.
         */
        EASY(0, 60, PlatformSize.SM, PlatformSize.LG, 35, 85),
        NORMAL(500, 75, PlatformSize.XS, PlatformSize.MD, 60, 100),
        HARD(800, 90, PlatformSize.XS, PlatformSize.MD, 85, 120);

        private int minScore;
        private int baseSpeed;
        private PlatformSize largeObstacle;
        private PlatformSize smallObstacle;
        private int minGap;
        private int maxGap;

        Difficulty(int minScore, int baseSpeed, PlatformSize smallObstacle, PlatformSize largeObstacle, int minGap, int maxGap) {
            this.minScore = minScore;
            this.baseSpeed = baseSpeed;
            this.largeObstacle = largeObstacle;
            this.smallObstacle = smallObstacle;
            this.minGap = minGap;
            this.maxGap = maxGap;
        }

        public int getMaxGap() {
            return maxGap;
        }

        public PlatformSize getLargeObstacle() {
            return largeObstacle;
        }

        public int getMinGap() {
            return minGap;
        }

        public PlatformSize getSmallObstacle() {
            return smallObstacle;
        }

        public int getMinScore() {
            return minScore;
        }

        public int getBaseSpeed() {
            return baseSpeed;
        }
    }

    /**
     * Screen width given at construction; it sets the avatar scale.
     */
    private float width;
    private float centerX;
    /**
     * Stays 0 until setDifficulty chooses a value.
     */
    private float tintStrength;
    /**
     * Saved by storeVelocity and restored by resume.
     */
    private float savedVelocity;
    private boolean newHighScore;
    private boolean hasEnded;
    private boolean tutorialPending;
    private boolean moonShardPending;
    private Difficulty difficulty;
    private GameState state;
    private Player avatar;
    /**
     * Distinct power-up types collected, so a repeated type adds nothing. collectReward clears the
     * set after four.
     */
    private Set<PowerUp.PowerUpType> collected;

    private ObstacleScreen track;
    private MenuLayer easyOverlay;
    private SideBorders normalOverlay;
    private TrackLayer hardOverlay;

    private GamePreferences preferences;
    private ProgressStore progressStore;
    // Score and coin count are stored encoded, not as plain numbers.
    private String scoreText;
    private String coinCount;

    private Music slideSound;
    private CoinsAmount hud;
    /**
     * updatePaused measures the gap since this time. Give setLastTick the current time on pausing,
     * or the full stale gap is added to the power-up expiry.
     */
    private long lastTick;

    public GameSession(float centerX, float width, ProgressStore progressStore, Assets assets, GamePreferences preferences,
                       GameListener gameServices) {
        this.progressStore = progressStore;
        this.preferences = preferences;
        this.gameServices = gameServices;
        state = GameState.RUNNING;
        // Only the field is set here; no overlay is chosen and tintStrength stays 0 until
        // setDifficulty is called.
        difficulty = Difficulty.EASY;
        this.centerX = centerX;
        this.width = width;
        collected = new HashSet<>();
        newHighScore = false;

        // Widths above 170 scale up 1% per unit and widths below 160 scale down the same way:
        // 190 gives 1.2, 150 gives 0.9, and 160 to 170 gives 1.
        float scale;
        if (width > 170) {
            scale = 1 + ((width - 170) / 100);
        } else if (width < 160) {
            scale = 1 + ((width - 160) / 100);
        } else {
            scale = 1;
        }

        avatar = new Player(25f, 74f, 21, 24, 0f, scale, assets.wings, assets.sounds.player);
        slideSound = assets.sounds.player.slide;
        track = new ObstacleScreen(this, assets, gameServices);
        easyOverlay = new MenuLayer(this);
        normalOverlay = new SideBorders();
        hardOverlay = new TrackLayer();
        // The score starts at zero here and in restart; resetScore sets only the coins.
        scoreText = encodeString(String.valueOf(0));
        hud = new CoinsAmount(assets.numbersSmallFont, assets.smallCoin);
        resetScore();
        // The tutorial stays pending until a finished round scores more than 10.
        tutorialPending = !preferences.isTutorialFinished();
    }

    /**
     * Keeps the avatar and track animating with no hit checks.
     */
    private void updateGameOver(float deltaTime) {
        avatar.update(deltaTime);
        track.update(deltaTime);
    }

    private void updatePaused(float deltaTime) {
        // Pushes the power-up expiry forward by the wall time since the last tick, so it does not
        // run out while paused: a tick 1000 ms ago adds 1000 ms.
        track.getPowerUp().setExpireTime(track.getPowerUp().getExpireTime() + System.currentTimeMillis() - lastTick);
        track.update(deltaTime);
        lastTick = System.currentTimeMillis();
    }


    /**
     * Runs the hit checks only while the avatar is active. When it is inactive and reaches its
     * target, it is respawned.
     */
    private void updateRunning(float deltaTime) {
        avatar.update(deltaTime);
        track.update(deltaTime);

        if (avatar.isActive()){
            // A hit on wall contact or once y passes the game height.
            if (track.overlapsWall(avatar) || avatar.getY() > MainGame.gameHeight) {
                if (avatar.getY() > MainGame.gameHeight) {
                    if (avatar.leftward) {
                        avatar.setLeftward(true);
                    } else if (avatar.rightward) {
                        avatar.setRightward(true);
                    }
                }
                onHit();
            }
        } else if (avatar.atTarget()) {
            if (track.getPowerUp().isActive() && track.getPowerUp().isSlowdown()) {
                // Under an active slowdown the hook speed is half the track speed (200 gives 100)
                // and the track stays paused.
                avatar.setHookY(track.speed / 2);
                track.pause();
            } else {
                avatar.setHookY(track.speed);
                track.resume();
            }
            avatar.respawn();
        }
    }

    /**
     * Among the top platforms whose vertical centre is above 0, picks the one with the smallest
     * centre. A centre of 5 wins over 40; if no platform qualifies, the result is null.
     */
    private Platform findNearestObstacle() {
        Platform anchor = null;
        for (Platform column : track.getTopItems()) {
            float sample = column.getY() + column.getHeight() / 2;
            if (sample > 0) {
                if (anchor == null) {
                    anchor = column;
                } else if (sample < anchor.getY() + anchor.getHeight() / 2) {
                    anchor = column;
                }
            }
        }
        return anchor;
    }

    /**
     * Resets only the coin count and the HUD; the score is reset separately.
     */
    private void resetScore() {
        coinCount = encodeString(String.valueOf(0));
        hud.setAmount(0);
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;

        if (difficulty == Difficulty.EASY) {
            track.setOverlay(easyOverlay);
            // tintStrength sets the night tint in GameRenderer.applyTint.
            tintStrength = 0.25f;
        } else if (difficulty == Difficulty.NORMAL) {
            track.setOverlay(normalOverlay);
            tintStrength = 0.09f;
        } else if (difficulty == Difficulty.HARD) {
            track.setOverlay(hardOverlay);
            tintStrength = 0.085f;
        }
        // Any difficulty is passed to the track, even one that matched no branch above.
        track.applyDifficulty(difficulty);
    }

    /**
     * State, reward set and track are cleared first. A new best score needs to be strictly greater
     * than the stored one. The stored best takes the encoded text as is. Coins are added to the
     * store and reported, and hasEnded is set last.
     */
    public void endGame() {
        state = GameState.GAMEOVER;
        collected.clear();
        track.dispose();

        int finalScore = Integer.parseInt(decodeString(scoreText));
        if (finalScore > preferences.getBestScore(difficulty)) {
            newHighScore = true;
            preferences.setBestScore(scoreText, difficulty);
        }
        gameServices.onItemCollected(difficulty, finalScore);
        // A score of 10 does not finish the tutorial; 11 does.
        if (tutorialPending && finalScore > 10) {
            preferences.markTutorialFinished();
            tutorialPending = false;
        }
        if (finalScore >= 1000) {
            gameServices.onItemUsed(difficulty);
        }
        progressStore.addCoins(Integer.parseInt(decodeString(coinCount)));
        gameServices.onCoinsChanged(Integer.parseInt(decodeString(coinCount)));
        hasEnded = true;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    public void setLastTick(long lastTick) {
        this.lastTick = lastTick;
    }

    /**
     * Pending only for MOON_SHARD when the special jump has not yet been acknowledged.
     */
    public void updateMoonShard() {
        moonShardPending = avatar.getCharacter() == ShopItem.MOON_SHARD && !preferences.isAwareOfSpecialJump();
    }

    public boolean isMoonShardPending() {
        return moonShardPending;
    }

    /**
     * Saves the hook speed for resume and pauses the slide sound when the avatar's platform is
     * occupied.
     */
    public void storeVelocity() {
        savedVelocity = avatar.getHookY();
        track.dispose();
        if (avatar.getPlatform().isOccupied()) {
            slideSound.pause();
        }
    }

    public void update(float deltaTime) {
        switch (state) {
            case RUNNING:
                updateRunning(deltaTime);
                break;
            case GAMEOVER:
                updateGameOver(deltaTime);
                break;
            case PAUSED:
                updatePaused(deltaTime);
                break;
        }
    }

    public void collectReward(PowerUp.PowerUpType type) {
        collected.add(type);

        // Four distinct types trigger the listener and start a new set.
        if (collected.size() == 4) {
            gameServices.onEnemyHit();
            collected.clear();
        }
    }

    public void collectCoin() {
        // MIDAS earns 2 per coin; all other characters earn 1.
        int value = Integer.parseInt(decodeString(coinCount)) + (avatar.getCharacter() == ShopItem.MIDAS? 2 : 1);
        coinCount = encodeString(String.valueOf(value));
        hud.setAmount(value);
    }

    public void addScore(int increment) {
        // Integer division truncates toward zero. A negative result adds its absolute value: -25
        // gives 2. Any other increment adds 1: 30 and -5 both give 1.
        int delta = increment / 10;
        if (delta < 0) {
            delta = -delta;
        } else {
            delta = 1;
        }

        // An active double-points power-up doubles the gain and a banana triples it: -25 with a
        // banana adds 6.
        if (track.getPowerUp().isActive()) {
            if (track.getPowerUp().isDoublePoints()) {
                delta *= 2;
            } else if (track.getPowerUp().isBanana()) {
                delta *= 3;
            }
        }
        scoreText = encodeString(String.valueOf(Integer.parseInt(decodeString(scoreText)) + delta));
    }

    /**
     * A jump is used up before the check. ANGEL, with jumps still left, is anchored to the nearest
     * obstacle, which may be null; every other case ends the game.
     */
    public void onHit() {
        avatar.consumeJump();
        gameServices.onResume();

        if (avatar.getCharacter() == ShopItem.ANGEL && avatar.getJumpsLeft() > 0) {
            track.dispose();
            avatar.setAnchor(findNearestObstacle());
        } else {
            endGame();
        }
    }

    public CoinsAmount getHud() {
        return hud;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public float getTintStrength() {
        return tintStrength;
    }

    public MenuLayer getEasyOverlay() {
        return easyOverlay;
    }

    public float getWidth() {
        return width;
    }

    public TrackLayer getHardOverlay() {
        return hardOverlay;
    }

    public float getCenterX() {
        return centerX;
    }

    public SideBorders getNormalOverlay() {
        return normalOverlay;
    }

    public int getScore() {
        return Integer.parseInt(decodeString(scoreText));
    }

    public ObstacleScreen getTrack() {
        return track;
    }

    public Player getAvatar() {
        return avatar;
    }

    public boolean hasEnded() {
        return hasEnded;
    }

    public boolean isGameOver() {
        return state == GameState.GAMEOVER;
    }

    public boolean isNewHighScore() {
        return newHighScore;
    }

    public boolean isPaused() {
        return state == GameState.PAUSED;
    }

    public boolean isRunning() {
        return state == GameState.RUNNING;
    }

    public boolean isTutorialPending() {
        return tutorialPending;
    }

    /**
     * hasEnded, the reward set and the tutorial flag are left as they are.
     */
    public void restart() {
        avatar.reset();
        track.reset();
        scoreText = encodeString(String.valueOf(0));
        resetScore();
        state = GameState.RUNNING;
        newHighScore = false;
    }

    /**
     * Track speed, slide sound and saved velocity are restored only for an active avatar; the
     * state becomes RUNNING in either case.
     */
    public void resume() {
        if (avatar.isActive()) {
            if (track.getPowerUp().isActive() && track.getPowerUp().isSlowdown()) {
                track.pause();
            } else {
                track.resume();
            }
            if (avatar.getPlatform().isOccupied()) {
                slideSound.play();
            }
            avatar.setHookY(savedVelocity);
        }
        state = GameState.RUNNING;
    }

    public void setEnded(boolean hasEnded) {
        this.hasEnded = hasEnded;
    }

    /**
     * Clears the flag and records the acknowledgement, so updateMoonShard leaves it false from
     * then on.
     */
    public void consumeMoonShard() {
        moonShardPending = false;
        preferences.markAwareOfSpecialJump();
    }
}
