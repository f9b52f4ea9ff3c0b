/*
 * Starts the game with a stored music volume of 0.3, then checks that loading ends on the main
 * menu with the music playing at exactly that volume. It also checks that the services stub
 * recorded onAssetsLoaded.
 */
package game;

import app.screens.MainMenuScreen;
import org.junit.Test;

import java.util.Properties;

import static game.GameHarness.*;
import static org.junit.Assert.*;

public class StartTest {
    @Test
    public void loadingEndsInTheMainMenuWithTheMusicAtTheStoredVolume() throws Exception {
        Properties stored = new Properties();
        stored.setProperty("MUSIC_VOLUME", "0.3");
        start(stored);
        assertTrue(onGame(() -> game.getScreen()) instanceof MainMenuScreen);
        assertTrue(onGame(() -> game.assets.sounds.music.isPlaying()));
        assertEquals(0.3f, onGame(() -> game.assets.sounds.music.getVolume()), 1e-6);
        assertTrue(services.calls.contains("onAssetsLoaded"));
    }
}
