package app.audio;

import app.game.session.GameSession;

import c.a.a.i;
import c.a.a.p;

public class GamePreferences {

    private p prefs;

    public GamePreferences() {
        // Every setting lives in this one named preferences store, so renaming it loses saved
        // values.
        prefs = i.a.j("slimeandspikes");
    }

    public void save() {
        prefs.flush();
    }

    /**
     * The level is stored under the enum name. A missing key yields "0" via c_2.g, and parseInt
     * throws on a non-numeric stored value.
     */
    public int getItemLevel(GameSession.Difficulty item) {
        return Integer.parseInt(com.badlogic.gdx.utils.c_2.c(
                prefs.d(
                        item.name(),
                        com.badlogic.gdx.utils.c_2.g("0")
                )
        ));
    }

    public float getMusicVolume() {
        return prefs.b("MUSIC_VOLUME", 1.0f);
    }

    public float getSfxVolume() {
        return prefs.b("SFX_VOLUME", 1.0f);
    }

    public boolean isAwareOfSpecialJump() {
        return prefs.c("aware_of_special_jump", false);
    }

    public boolean isUnlocked(GameSession.Difficulty item) {
        // The key is the item followed by _UNLOCKED, and a missing key reads as locked.
        return prefs.c(String.format("%s_UNLOCKED", item), false);
    }

    public boolean isPowerBarDisabled() { return prefs.c("power_bar_disabled", false); }

    public boolean isTutorialFinished() { return prefs.c("tutorialFinished", false); }

    public void markAwareOfSpecialJump() {
        prefs.e("aware_of_special_jump", true);
        prefs.flush();
    }

    public void setItemValue(String value, GameSession.Difficulty item) {
        prefs.a(item.name(), value);
        prefs.flush();
    }

    /**
     * The volume setters do not flush; AudioVolumes.saveVolumes calls save afterwards.
     */
    public void setMusicVolume(float v) {
        prefs.f("MUSIC_VOLUME", v);
    }

    public void setPowerBarDisabled(boolean disabled) {
        prefs.e("power_bar_disabled", disabled);
        prefs.flush();
    }

    public void setSfxVolume(float v) {
        prefs.f("SFX_VOLUME", v);
    }

    public void markTutorialFinished() { prefs.e("tutorialFinished", true); prefs.flush(); }

    public void unlock(GameSession.Difficulty item) {
        prefs.e(String.format("%s_UNLOCKED", item), true);
        prefs.flush();
    }
}
