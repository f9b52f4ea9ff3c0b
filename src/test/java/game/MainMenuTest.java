/*
 * Drives the main menu through the harness and checks each of the three buttons on it. Pressing a
 * button and releasing away from it must leave the main menu showing, while a full tap opens the
 * paired screen. Each return must still show the 25 coins added beforehand. Finally, taps on the
 * first two ImagePair icons must reach the services stub as the last recorded call.
 */
package game;

import app.pause.CoinsAmount;
import app.pause.ImagePair;
import org.junit.Test;

import java.util.List;

import static game.GameHarness.*;
import static org.junit.Assert.*;

public class MainMenuTest {
    @Test
    public void buttonsOpenTheirScreensOnlyWhenReleasedOverThemIconsReachTheServicesCoinsShowOnEachShow() throws Exception {
        start();
        CoinsAmount coins = actors(CoinsAmount.class).get(0);
        run(() -> game.progressStore.addCoins(25));
        Object[][] buttons = {{"SETTINGS", game.settingsScreen}, {"SHOP", game.shopScreen}, {"START GAME", game.difficultyScreen}};
        for (Object[] b : buttons) {
            int[] at = centre(button((String) b[0]));
            press(at[0], at[1]);
            // The release lands at window pixel (2, 2), far from every button, so the press alone
            // must not switch screens.
            release(2, 2);
            assertSame(b[0] + " released elsewhere", game.mainMenuScreen, onGame(game::getScreen));
            tap(at[0], at[1]);
            assertSame("" + b[0], b[1], onGame(game::getScreen));
            // Showing the main menu again is what makes CoinsAmount re-read the stored total,
            // which the next line checks each time round.
            run(() -> game.setScreen(game.mainMenuScreen));
            assertEquals(25, (int) onGame(coins::getAmount));
        }
        List<ImagePair> icons = actors(ImagePair.class);
        tap(icons.get(0));
        assertEquals("showAchievements", services.calls.get(services.calls.size() - 1));
        tap(icons.get(1));
        assertEquals("showLeaderboard", services.calls.get(services.calls.size() - 1));
    }
}
