/*
 * Checks the difficulty screen's unlocks and starts. A stored best of 500 on EASY opens NORMAL,
 * and one of 800 on NORMAL opens HARD. Each unlock is reported to the game services once and
 * stored as a flag, while a lower best leaves the level locked under a best/goal counter. Each
 * open level's cell starts a run in its own world.
 */
package app.screens;

import app.game.render.PanelRenderer;
import app.game.render.ResultView;
import app.game.render.SceneRenderer;
import app.game.session.GameSession.Difficulty;
import app.pause.CounterCell;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.entity.Body;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Collections;

import static app.game.session.GameSession.Difficulty.*;
import static game.GameHarness.*;
import static org.junit.Assert.*;

/** One game for all: each test opens the screen from the menu on the preferences the tests before it left (by name). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DifficultyTest {
    private static void open(Difficulty level, int best) throws Exception {
        start();
        // The best goes in Base64-encoded, as the game stores it, and START GAME then shows the
        // difficulty screen, which weighs it.
        run(() -> game.preferences.setBestScore(Base64Coder.encodeString(String.valueOf(best)), level));
        tap(label("START GAME"));
    }

    /**
     * This button, not GameHarness.button, is what the tests here call: it returns the screen's
     * private CounterCell by its field name.
     */
    private static CounterCell button(String name) throws Exception {
        return field(game.difficultyScreen, name);
    }

    @Test
    public void bestOf500OnEasyUnlocksNormalOnTheNextShowAndTheShowAfterDropsTheCounter() throws Exception {
        open(EASY, 500);
        CounterCell normal = button("normalButton");
        assertTrue(services.calls.contains("onItemSelected NORMAL"));
        assertEquals("true", storedPreferences().getProperty("NORMAL_UNLOCKED"));
        label("500/500");
        waitUntil(() -> !normal.isDisabled(), 20); // opens when the pulse ends
        tap(label("BACK"));
        tap(label("START GAME"));
        // On the second showing the counter label is gone, and the unlock is not reported again.
        assertFalse(actors(Actor.class).stream().anyMatch(a -> a instanceof Label
                && ((Label) a).getText().toString().equals("500/500")));
        assertEquals(1, Collections.frequency(services.calls, "onItemSelected NORMAL"));
        tap(label("BACK"));
    }

    @Test
    public void lowerBestKeepsTheLevelLockedWithItsCounter() throws Exception {
        open(NORMAL, 799);
        label("799/800");
        // A locked cell ignores the tap: the screen stays, and nothing is reported or stored.
        tap(button("hardButton"));
        assertSame(game.difficultyScreen, onGame(game::getScreen));
        assertFalse(services.calls.contains("onItemSelected HARD"));
        assertNull(storedPreferences().getProperty("HARD_UNLOCKED"));
        tap(label("BACK"));
    }

    @Test
    public void startsEachDifficultyInItsWorld() throws Exception {
        open(NORMAL, 800);
        CounterCell normal = button("normalButton"), hard = button("hardButton");
        // EASY's cell is found as the one CounterCell that is neither of the other two.
        Actor easy = actors(Actor.class).stream().filter(a -> a instanceof CounterCell && a != normal && a != hard).findFirst().get();
        // Each row holds the cell to tap, the difficulty the session must get, the class of the
        // renderer's background, and the assets field whose texture must become assets.spikes.
        Object[][] runs = {{easy, EASY, PanelRenderer.class, "world1Spikes"},
                {normal, NORMAL, ResultView.class, "world2Spikes"}, {hard, HARD, SceneRenderer.class, "world3Spikes"}};
        for (Object[] expected : runs) {
            // The screen is set directly, not through the menu, to bring the difficulty screen
            // back after each run starts; after the first pass the wait below returns at once.
            run(() -> game.setScreen(game.difficultyScreen));
            waitUntil(() -> !hard.isDisabled(), 20); // HARD opens when its pulse ends
            tap((Actor) expected[0]);
            frames(3);
            assertSame(game.gameScreen, onGame(game::getScreen));
            assertEquals(expected[1], game.gameScreen.getSession().getDifficulty());
            assertTrue(((Class<?>) expected[2]).isInstance(field(field(game.gameScreen, "renderer"), "background")));
            assertSame(field(game.assets, (String) expected[3]), game.assets.spikes);
        }
        Body ray = game.gameScreen.getSession().getHardOverlay().getRay(); // HARD's ray rocks up from 0
        waitUntil(() -> ray.getY() < -1, 5);
    }
}
