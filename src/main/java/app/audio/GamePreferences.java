/*
 * Wraps the libGDX Preferences store named slimeandspikes, giving each setting a fixed key and a
 * default when the key is absent. Best scores and difficulty unlocks are keyed per difficulty.
 * Most setters flush at once, but the two volume setters only stage values until save() runs,
 * which AudioVolumes.saveVolumes does after setting both.
 */
package app.audio;

import app.game.session.GameSession;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public class GamePreferences {

    private Preferences prefs;

    public GamePreferences() {
        prefs = Gdx.app.getPreferences("slimeandspikes");
    }

    public void save() {
        prefs.flush();
    }

    /**
     * The best score is stored under the enum name. A missing key yields "0" via
     * Base64Coder.encodeString, and parseInt throws on a non-numeric stored value.
     */
    public int getBestScore(GameSession.Difficulty difficulty) {
        return Integer.parseInt(Base64Coder.decodeString(
                prefs.getString(
                        difficulty.name(),
                        Base64Coder.encodeString("0")
                )
        ));
    }

    public float getMusicVolume() {
        return prefs.getFloat("MUSIC_VOLUME", 1.0f);
    }

    public float getSfxVolume() {
        return prefs.getFloat("SFX_VOLUME", 1.0f);
    }

    public boolean isAwareOfSpecialJump() {
        return prefs.getBoolean("aware_of_special_jump", false);
    }

    /**
     * The key is the difficulty's string form plus _UNLOCKED, the same key unlock() writes.
     */
    public boolean isUnlocked(GameSession.Difficulty difficulty) {
        return prefs.getBoolean(String.format("%s_UNLOCKED", difficulty), false);
    }

    public boolean isPowerBarDisabled() { return prefs.getBoolean("power_bar_disabled", false); }

    public boolean isTutorialFinished() { return prefs.getBoolean("tutorialFinished", false); }

    public void markAwareOfSpecialJump() {
        prefs.putBoolean("aware_of_special_jump", true);
        prefs.flush();
    }

    /**
     * The value is stored as given, but getBestScore Base64-decodes and parses it, so it must be
     * the Base64 encoding of a decimal integer to be read back.
     */
    public void setBestScore(String value, GameSession.Difficulty difficulty) {
        prefs.putString(difficulty.name(), value);
        prefs.flush();
    }

    public void setMusicVolume(float v) {
        prefs.putFloat("MUSIC_VOLUME", v);
    }

    public void setPowerBarDisabled(boolean disabled) {
        prefs.putBoolean("power_bar_disabled", disabled);
        prefs.flush();
    }

    public void setSfxVolume(float v) {
        prefs.putFloat("SFX_VOLUME", v);
    }

    /**
     * Unlike the other boolean flags, this key is camel case, so any reader must spell it exactly
     * tutorialFinished.
     */
    public void markTutorialFinished() { prefs.putBoolean("tutorialFinished", true); prefs.flush(); }

    public void unlock(GameSession.Difficulty difficulty) {
        prefs.putBoolean(String.format("%s_UNLOCKED", difficulty), true);
        prefs.flush();
    }
}
