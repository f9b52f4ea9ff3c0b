/*
 * Plays EASY runs to their end through GameHarness and checks the game-over flow. A new best is
 * stored, reported and offered for sharing, and the run's coins join the saved total. TRY AGAIN
 * restarts without a new best, MAIN MENU leaves, and interstitials come once per five deaths. Both
 * tests share one game, so begin starts a run only when the menu shows.
 */
package app.pause;

import app.audio.GameInputProcessor;
import app.game.session.GameSession;
import app.screens.MainMenuScreen;
import app.shop.ProgressStore;
import game.entity.Platform;
import org.junit.Test;
import stubs.DesktopPlatform;

import java.util.Properties;

import static game.GameHarness.*;
import static org.junit.Assert.*;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;

public class GameOverTest {
    static GameSession session;

    /** Charges until the flight ends on the middle of the other wall's third platform, then lets go. */
    static void jumpAcross() throws Exception {
        // The charge to reach is the slime's y plus 12 less the target's middle, over 0.184 (0.46
        // s times 0.4): a gap of 92 asks for a charge of 500.
        Platform target = session.getTrack().getBottomItems().get(2);
        // The slime crosses in 0.46 s, rising 0.4 x charge per second against the platforms.
        float charge = onGame(() -> (session.getAvatar().getY() + 12 - target.getY() - target.getHeight() / 2f) / 0.184f);
        press(90, 300);
        waitUntil(() -> session.getAvatar().getSpeed() >= charge, 5);
        release(90, 300);
        waitUntil(() -> !session.getAvatar().isLaunched(), 5);
    }

    /** Lets the slime ride its platform off the screen and waits for the game-over panel. */
    static void fall() throws Exception {
        // Nothing is pressed; the wait, up to 20 s, ends when the panel's TRY AGAIN button is on
        // the stage taking the input.
        waitUntil(() -> find(text("TRY AGAIN")) != null, 20);
    }

    /** Starts the game for a player who has done the tutorial, and a run unless one is on. */
    static void begin() throws Exception {
        Properties stored = new Properties();
        stored.setProperty("tutorialFinished", "true");
        start(stored);
        // When a second test runs in the same JVM, start returns the running game, which may
        // already be in a run.
        if (onGame(() -> game.getScreen()) instanceof MainMenuScreen) startEasy();
        session = game.gameScreen.getSession();
    }

    @Test
    public void aRunEndingWithANewBestStoresItCreditsTheCoinsAndOffersShareTryAgainAndMainMenu() throws Exception {
        begin();
        jumpAcross();
        run(session::collectCoin);
        int score = onGame(session::getScore);
        // The saved coins plus the HUD's count are what the total must be once the run ends and
        // credits them.
        int coins = onGame(() -> game.progressStore.getProgress().getCoins() + session.getHud().getAmount());
        assertTrue(score > 0);
        fall();
        assertTrue(onGame(session::isNewHighScore));
        // A new ProgressStore reads the saved progress, so this checks that the coins were
        // written, not just counted.
        assertEquals(coins, (int) onGame(() -> new ProgressStore().getProgress().getCoins()));
        Properties saved = storedPreferences();
        assertEquals("" + score, Base64Coder.decodeString(saved.getProperty("EASY")));
        assertTrue(services.calls.contains("onItemCollected EASY " + score));

        tap(onGame(() -> find(a -> a instanceof ImagePair)));
        assertEquals("EASY " + score, ((DesktopPlatform) game.platform).shared);

        tap(button("TRY AGAIN"));
        assertTrue(onGame(() -> session.isRunning() && session.getScore() == 0 && !session.isNewHighScore()));
        assertTrue(onGame(() -> Gdx.input.getInputProcessor()) instanceof GameInputProcessor);
        fall();
        assertFalse(onGame(session::isNewHighScore));
        assertEquals(score, (int) onGame(() -> game.preferences.getBestScore(GameSession.Difficulty.EASY)));
        tap(button("MAIN MENU"));
        assertTrue(onGame(() -> game.getScreen()) instanceof MainMenuScreen);
    }

    @Test
    public void everyFifthDeathAsksForOneInterstitial() throws Exception {
        begin();
        while (onGame(() -> session.getAvatar().getDeathCount()) < 5) {
            fall();
            // Integer division: deaths one to four expect no interstitial, and the fifth expects
            // one.
            assertEquals(session.getAvatar().getDeathCount() / 5, ads.getInterstitials());
            tap(button("TRY AGAIN"));
        }
        frames(30);
        assertEquals(1, ads.getInterstitials());
    }
}
