/*
 * Holds process-wide sfx and music volumes, defaulting to 1, that are read from and written to
 * GamePreferences and applied each time a clip is played through these helpers.
 */
package app.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioVolumes {
    public static float sfxVolume = 1;
    public static float musicVolume = 1;

    public static void loadVolumes(GamePreferences prefs) {
        sfxVolume = prefs.getSfxVolume();
        musicVolume = prefs.getMusicVolume();
    }

    /**
     * The volume setters do not flush, so the save() call here is what persists both values.
     */
    public static void saveVolumes(GamePreferences prefs) {
        prefs.setSfxVolume(sfxVolume);
        prefs.setMusicVolume(musicVolume);
        prefs.save();
    }

    public static void playWithSfxVolume(Music sound) {
        sound.setVolume(sfxVolume);
        sound.play();
    }

    public static void playMusic(Music music) {
        music.setVolume(musicVolume);
        music.play();
    }

    /**
     * Sound clips receive the volume as an argument, while Music clips get setVolume before play.
     */
    public static void playSound(Sound sound) {
        sound.play(sfxVolume);
    }
}
