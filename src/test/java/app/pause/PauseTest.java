/*
 * Pauses an EASY run by iconifying and restoring the window, then checks that 30 frames leave the
 * slime and a platform where they were. After RESUME it checks that both move again and that the
 * power-up's expiry moved by about the time spent paused.
 */
package app.pause;

import app.audio.GameInputProcessor;
import app.game.session.GameSession;
import org.junit.Test;

import java.util.Properties;

import static game.GameHarness.*;
import static org.junit.Assert.*;
import com.badlogic.gdx.Gdx;

public class PauseTest {
    @Test
    public void theAppPausingDuringARunShowsThePausePanelAndResumeContinuesTheRun() throws Exception {
        Properties stored = new Properties();
        stored.setProperty("tutorialFinished", "true");
        start(stored);
        startEasy();
        GameSession session = game.gameScreen.getSession();
        long expiry = onGame(() -> session.getTrack().getPowerUp().getExpireTime());
        long pausedAt = System.currentTimeMillis();
        iconify(true);
        iconify(false);
        float y = onGame(() -> session.getAvatar().getY());
        float platformY = onGame(() -> session.getTrack().getTopItems().get(2).getY());
        frames(30);
        assertTrue(onGame(session::isPaused));
        assertEquals(y, onGame(() -> session.getAvatar().getY()), 0);
        assertEquals(platformY, onGame(() -> session.getTrack().getTopItems().get(2).getY()), 0);

        tap(button("RESUME"));
        long pausedFor = System.currentTimeMillis() - pausedAt;
        // A power-up's end moves on by the time spent paused.
        long moved = onGame(() -> session.getTrack().getPowerUp().getExpireTime()) - expiry;
        // pausedAt is taken before the pause and pausedFor after RESUME, so the shift can only be
        // shorter, by under 300 ms: a measured 1200 ms allows 901 to 1200.
        assertTrue(moved + " of " + pausedFor, moved <= pausedFor && moved > pausedFor - 300);
        assertTrue(onGame(session::isRunning));
        assertTrue(onGame(() -> Gdx.input.getInputProcessor()) instanceof GameInputProcessor);
        waitUntil(() -> session.getAvatar().getY() > y + 5 && session.getTrack().getTopItems().get(2).getY() > platformY + 5, 10);
    }
}
