package app.sound;

import c.a.a.s.b_2;

/**
 * Holds the clips SoundButtonListener plays on press, on release and on a blocked press.
 */
public class ButtonSounds {

    public b_2 touchUp;
    public b_2 touchDown;
    public b_2 disabled;

    public ButtonSounds(b_2 touchUp, b_2 touchDown, b_2 disabled) {
        this.touchUp = touchUp;
        this.touchDown = touchDown;
        this.disabled = disabled;
    }
}
