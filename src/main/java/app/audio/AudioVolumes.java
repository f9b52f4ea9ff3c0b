package app.audio;

import c.a.a.s.a_2;
import c.a.a.s.b_2;

public class AudioVolumes {
    /**
     * Both volumes are 1 until loadVolumes runs, matching the stored defaults of 1.0.
     */
    public static float sfxVolume = 1;
    public static float musicVolume = 1;

    public static void loadVolumes(GamePreferences prefs) {
        sfxVolume = prefs.getSfxVolume();
        musicVolume = prefs.getMusicVolume();
    }

    /**
     * Both values are written first, then flushed once, because the setters do not flush.
     */
    public static void saveVolumes(GamePreferences prefs) {
        prefs.setSfxVolume(sfxVolume);
        prefs.setMusicVolume(musicVolume);
        prefs.save();
    }

    public static void playWithSfxVolume(a_2 sound) {
        sound.R(sfxVolume);
        sound.z();
    }

    public static void playMusic(a_2 music) {
        music.R(musicVolume);
        music.z();
    }

    /**
     * b_2 clips receive the volume as an argument, while a_2 clips get R before z.
     */
    public static void playSound(b_2 sound) {
        sound.u(sfxVolume);
    }
}
