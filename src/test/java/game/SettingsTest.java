/*
 * Starts the game with stored effects and music volumes of 0.25 and 0.75, then opens the settings
 * screen. It checks that each slider's knob starts at its stored volume and that dragging a knob
 * changes only its own volume. It also checks that the first toggle is written to the preferences
 * store at once. Finally it checks that BACK returns to the main menu with both new volumes
 * stored.
 */
package game;

import app.audio.AudioVolumes;
import app.audio.GamePreferences;
import app.pause.ImagePair;
import app.pause.VolumeSlider;
import app.screens.MainMenuScreen;
import org.junit.Test;

import java.util.List;
import java.util.Properties;

import static game.GameHarness.*;
import static org.junit.Assert.*;

public class SettingsTest {
    @Test
    public void slidersSetTheirVolumesToggleIsStoredAtOnceBackStoresTheVolumes() throws Exception {
        Properties stored = new Properties();
        stored.setProperty("SFX_VOLUME", "0.25");
        stored.setProperty("MUSIC_VOLUME", "0.75");
        start(stored);
        tap(button("SETTINGS"));
        // Stage order: the slider under the effects label, then the one under the music label.
        List<VolumeSlider> sliders = actors(VolumeSlider.class);
        // Knob position for volume 0; the track is 97 units long, so a volume v sits at min + 97 *
        // v, for example 0.25 gives min + 24.25.
        float min = MainGame.gameWidth / 2 - 55;
        assertEquals(min + 97 * 0.25f, onGame(sliders.get(0)::getKnobValue), 1e-3);
        assertEquals(min + 97 * 0.75f, onGame(sliders.get(1)::getKnobValue), 1e-3);

        // The knob follows the pointer, 6.5 units left of it; one unit is two window pixels here.
        int[] at = centre(sliders.get(0));
        press(at[0], at[1]);
        move(at[0] - 40, at[1]);
        release(at[0] - 40, at[1]);
        // The press starts 55 units right of min; moving 40 pixels left is 20 units, and the knob
        // trails by 6.5 units, so 28.5 / 97 gives about 0.294.
        float sfx = (55 - 20 - 6.5f) / 97;
        assertEquals(sfx, AudioVolumes.sfxVolume, 0.01);
        // Dragging the effects slider must leave the music at its stored 0.75.
        assertEquals(0.75f, onGame(() -> game.assets.sounds.music.getVolume()), 1e-6);

        at = centre(sliders.get(1));
        press(at[0], at[1]);
        move(at[0] + 40, at[1]);
        // Same trace to the right: 55 + 20 - 6.5 = 68.5, and 68.5 / 97 gives about 0.706.
        float music = (55 + 20 - 6.5f) / 97;
        // Checked before the release, so the music volume follows the drag while the pointer is
        // still down.
        assertEquals(music, onGame(() -> game.assets.sounds.music.getVolume()), 0.01);
        release(at[0] + 40, at[1]);
        assertEquals(sfx, AudioVolumes.sfxVolume, 0.01);

        tap(actors(ImagePair.class).get(0));
        // Read before BACK is tapped, so the toggle is stored on the tap itself.
        assertEquals("true", storedPreferences().getProperty("power_bar_disabled"));

        tap(button("BACK"));
        assertTrue(onGame(game::getScreen) instanceof MainMenuScreen);
        // A new GamePreferences reads the values back from the store, proving BACK wrote them.
        GamePreferences prefs = onGame(GamePreferences::new);
        assertEquals(sfx, prefs.getSfxVolume(), 0.01);
        assertEquals(music, prefs.getMusicVolume(), 0.01);
        assertEquals(music, Float.parseFloat(storedPreferences().getProperty("MUSIC_VOLUME")), 0.01);
    }
}
