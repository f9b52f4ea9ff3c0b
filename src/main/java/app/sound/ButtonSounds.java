/*
 * Bundles the three clips SoundButtonListener plays on a button press, a release, and a press on a
 * disabled button.
 */
package app.sound;

import com.badlogic.gdx.audio.Sound;

public class ButtonSounds {

    public Sound touchUp;
    public Sound touchDown;
    public Sound disabled;

    public ButtonSounds(Sound touchUp, Sound touchDown, Sound disabled) {
        this.touchUp = touchUp;
        this.touchDown = touchDown;
        this.disabled = disabled;
    }
}
