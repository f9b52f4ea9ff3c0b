package app.game.session;

import app.model.item.Player;
import app.model.item.ShopItem;
import app.ui.scene.ObstacleScreen;
import game.MainGame;
import game.entity.Platform;
import game.entity.PowerUp;
import game.entity.pickup.LinePickupGroup;
import game.entity.pickup.Pickup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.function.Predicate;

import static game.GameHarness.*;
import static org.junit.Assert.*;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A run of GameScreen/GameSession on EASY, driven through the game's own input processor. A quick
 * tap (press and release in one frame) launches with no charge: the slime then flies level with the
 * platforms, so a platform placed against its middle is where it arrives.
 */
public class RunTest {
    static GameSession s;
    static Player a;
    static ObstacleScreen t;

    @BeforeClass
    public static void open() throws Exception {
        Properties stored = new Properties();
        stored.setProperty("tutorialFinished", "true"); // no guide dialog: another test's job
        start(stored);
        s = onGame(() -> game.gameScreen.getSession());
        a = s.getAvatar();
        t = s.getTrack();
    }

    static void tapFound(Predicate<Actor> test) throws Exception {
        waitUntil(() -> find(test) != null, 20);
        tap(onGame(() -> find(test)));
    }

    static void tapText(String text) throws Exception {
        tapFound(text(text));
    }

    /** Ends a run left open (into the wall ahead), then MAIN MENU, START GAME, EASY with this skin, on a field without coins or power-ups. */
    static void newRun(ShopItem skin) throws Exception {
        if (onGame(() -> game.getScreen()) == game.gameScreen) {
            if (onGame(() -> !s.isGameOver() && a.isActive() && !a.isLaunched())) {
                run(() -> column(a.rightward, -1000));
                quickTap(180, 400);
            }
            waitUntil(s::isGameOver, 10);
            tapText("MAIN MENU");
        }
        run(() -> game.progressStore.select(skin));
        startEasy();
        waitUntil(() -> game.getScreen() == game.gameScreen, 5);
        run(() -> {
            t.getPowerUp().reset();
            for (Pickup p : t.getCoins()) p.reset();
            for (LinePickupGroup g : t.getCoinLines()) g.resetAll();
            t.getCoinGrid().resetAll();
        });
    }

    /** On the game thread: the first platform of a column (not the slime's) placed LG with its top edge `top` below the slime's middle, the others far above it. */
    static Platform column(boolean right, float top) {
        Platform first = null;
        float y = a.getY() + a.getHeight() / 2f + top;
        for (Platform p : right ? t.getBottomItems() : t.getTopItems())
            if (p != a.getPlatform()) {
                p.placeAt(Platform.PlatformSize.LG, y);
                if (first == null) first = p;
                y -= 200;
            }
        return first;
    }

    /** On the game thread: a coin, or a power-up of this type, beside the slime's middle at x. */
    static void put(PowerUp.PowerUpType type, float x) {
        float y = a.getY() + a.getHeight() / 2f - 9;
        if (type == null) {
            Pickup coin = t.getCoins().get(0);
            while (!coin.isAttached()) coin.attachTo(a.getPlatform());
            coin.setPosition(x, y);
            return;
        }
        PowerUp p = t.getPowerUp();
        do p.reset(); while (p.getType() != type);
        while (!p.isAttached()) p.attachTo(a.getPlatform());
        p.setPosition(x, y);
    }

    static boolean landed() {
        return !a.isLaunched() && a.getX() == MainGame.gameWidth - 25 - a.getWidth();
    }

    @Test
    public void holdChargesReleaseJumpsLandingScoresTheHeightAndACoinCounts() throws Exception {
        newRun(ShopItem.DEFAULT);
        float x0 = onGame(() -> { column(true, -130); put(null, 50); return a.getX(); });
        press(180, 400);
        waitUntil(() -> a.getSpeed() >= 450, 3); // the power bar fills while held
        assertEquals(x0, onGame(() -> a.getX()), 0);
        release(180, 400);
        waitUntil(RunTest::landed, 3);
        assertTrue(services.calls.contains("onJump"));
        int rise = onGame(() -> (int) a.getStartY() - (int) a.getY()); // read a few frames late: up to 1 less
        assertTrue(rise > 20);
        assertEquals(rise / 10, onGame(() -> s.getScore()), 1);
        assertEquals(1, (int) onGame(() -> s.getHud().getAmount()));
        assertTrue(onGame(() -> s.isRunning() && a.isActive() && a.leftward));
    }

    @Test
    public void aPlatformEdgeAWallOrFallingOffEndsTheRun() throws Exception {
        for (float top : new float[]{5, -1000}) {
            newRun(ShopItem.DEFAULT);
            run(() -> column(true, top));
            quickTap(180, 400);
            waitUntil(s::isGameOver, 3);
            assertFalse(onGame(() -> a.isActive())); // the slime dies
            if (top < 0) assertTrue(onGame(() -> t.overlapsWall(a)));
        }
        newRun(ShopItem.DEFAULT);
        waitUntil(s::isGameOver, 8);
        assertTrue(onGame(() -> a.getY() > MainGame.gameHeight && !a.isActive()));
        tapText("MAIN MENU"); // the game-over panel came
    }

    static final long T0 = System.nanoTime();

    /** The y of the left wall, the slime's platform, the backdrop and the slime, and the time. */
    static float[] ys() throws Exception {
        return onGame(() -> new float[]{t.getLeftWallUpper().getY(), a.getPlatform().getY(),
                s.getEasyOverlay().getPanelTop().getY(), a.getY(), (System.nanoTime() - T0) / 1e9f});
    }

    static float brightness() throws Exception {
        return onGame(() -> {
            game.getScreen().render(0);
            ByteBuffer pixel = BufferUtils.createByteBuffer(4);
            GL11.glReadPixels(180, 320, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
            return (float) ((pixel.get(0) & 255) + (pixel.get(1) & 255) + (pixel.get(2) & 255));
        });
    }

    @Test
    public void eachPowerUpAppliesItsEffect() throws Exception {
        for (PowerUp.PowerUpType type : PowerUp.PowerUpType.values()) {
            newRun(ShopItem.DEFAULT);
            float[] before = ys();
            float light = brightness();
            Thread.sleep(400);
            float[] normal = ys();
            run(() -> put(type, 30)); // on the slime
            waitUntil(() -> t.getPowerUp().isActive(), 2);
            long left = onGame(() -> t.getPowerUp().getExpireTime() - System.currentTimeMillis());
            switch (type) {
                case DOUBLE_POINTS:
                case BANANA:
                    run(() -> column(true, -60));
                    quickTap(180, 400);
                    waitUntil(RunTest::landed, 3);
                    assertEquals(type == PowerUp.PowerUpType.BANANA ? 3 : 2, (int) onGame(() -> s.getScore()));
                    break;
                case SLOWDOWN:
                    assertEquals(5000, left, 300);
                    float[] from = ys();
                    Thread.sleep(400);
                    float[] to = ys();
                    for (int i = 0; i < 4; i++) {
                        float ratio = (to[i] - from[i]) / (to[4] - from[4]) / ((normal[i] - before[i]) / (normal[4] - before[4]));
                        assertEquals("speed " + i, 0.5, ratio, 0.1);
                    }
                    break;
                case DARKNESS:
                    assertEquals(10000, left, 300);
                    assertEquals(s.getTintStrength(), brightness() / light, 0.05);
            }
        }
    }

    @Test
    public void angelSurvivesOneHitMidasEarnsTwoPerCoinMoonShardSwipesUp() throws Exception {
        newRun(ShopItem.ANGEL);
        run(() -> column(true, 5));
        quickTap(180, 400);
        waitUntil(() -> !a.isActive(), 3);
        waitUntil(() -> a.isActive(), 5); // glides back
        assertTrue(onGame(() -> s.isRunning() && a.getX() == 25 && t.getTopItems().contains(a.getPlatform(), true)
                && !a.hitsPlatform(a.getPlatform(), 0)));
        run(() -> column(true, -1000));
        quickTap(180, 400);
        waitUntil(s::isGameOver, 3); // the second hit ends the run

        newRun(ShopItem.MIDAS);
        run(() -> put(null, 30));
        waitUntil(() -> s.getHud().getAmount() > 0, 2);
        assertEquals(2, (int) onGame(() -> s.getHud().getAmount()));

        newRun(ShopItem.MOON_SHARD);
        assertTrue(onGame(() -> s.isMoonShardPending())); // the swipe hint shows
        Platform above = onGame(() -> column(false, -187));
        press(180, 500);
        release(180, 300);
        assertTrue(onGame(() -> a.getPlatform() == above && !a.isLaunched() && s.isRunning()));
        assertEquals(12, (int) onGame(() -> s.getScore()));
        assertTrue(onGame(() -> !s.isMoonShardPending() && game.preferences.isAwareOfSpecialJump()));
    }
}
