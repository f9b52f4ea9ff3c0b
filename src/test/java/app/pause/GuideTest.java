/*
 * Follows a new player, with nothing stored, through the guide. While it shows, the app pausing
 * neither pauses the run nor moves the slime, and OK hands the input to the game. Once the guide
 * has gone, pausing works. It comes back on the fourth death until a run scores over 10, which
 * stores tutorialFinished.
 */
package app.pause;

import app.audio.GameInputProcessor;
import app.game.session.GameSession;
import game.MainGame;
import org.junit.Test;

import java.util.Properties;

import static game.GameHarness.*;
import static org.junit.Assert.*;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GuideTest {
    @Test
    public void aNewPlayerGetsTheGuideEveryFourthDeathUntilARunScoresOverTenAndOkStartsTheRun() throws Exception {
        start();
        startEasy();
        GameSession session = game.gameScreen.getSession();
        float y = onGame(() -> session.getAvatar().getY());
        iconify(true);
        iconify(false);
        frames(30);
        assertEquals(y, onGame(() -> session.getAvatar().getY()), 0);
        assertFalse(onGame(session::isPaused));
        Actor ok = button("OK");

        tap(ok);
        assertTrue(onGame(() -> Gdx.input.getInputProcessor()) instanceof GameInputProcessor);
        // The slime's y growing shows that the run started, and OK's y passing gameHeight shows
        // that the guide slid away.
        waitUntil(() -> session.getAvatar().getY() > y + 5 && ok.getY() > MainGame.gameHeight, 10);
        PauseMenu pauseMenu = field(game.gameScreen, "pauseMenu");
        waitUntil(pauseMenu::isDialogFinished, 5);
        iconify(true); // with the guide gone, the app pausing pauses the run
        iconify(false);
        assertTrue(onGame(session::isPaused));
        tap(button("RESUME"));
        for (int death = 1; death <= 4; death++) {
            waitUntil(() -> find(text("TRY AGAIN")) != null, 20);
            tap(button("TRY AGAIN"));
            // OK is back only after the fourth TRY AGAIN, not after the first three.
            assertEquals(death == 4, button("OK") != null);
        }
        // A run scoring over 10 (a landing 110 higher scores 11) finishes the tutorial, kept.
        tap(button("OK"));
        run(() -> session.addScore(-110));
        waitUntil(() -> find(text("TRY AGAIN")) != null, 20);
        Properties saved = storedPreferences();
        assertEquals("true", saved.getProperty("tutorialFinished"));
        // The flag is read from the file on disk, so it outlives this game.
        assertFalse(onGame(session::isTutorialPending));
    }
}
