package app.audio;

import app.sound.ButtonSounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Input;

public class SoundButtonListener extends InputListener {

    private Button button;
    private ButtonSounds sounds;
    private boolean movesOnPress;

    protected SoundButtonListener(Button button, ButtonSounds sounds) {
        this.button = button;
        this.sounds = sounds;
    }

    protected SoundButtonListener(Button button, ButtonSounds sounds, boolean movesOnPress) {
        this(button, sounds);
        this.movesOnPress = movesOnPress;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Presses from other pointers or buttons are ignored, and so is any press while isChecked()
        // is true.
        if (this.button.isChecked() || button != Input.Buttons.LEFT || pointer != 0) return false;

        // A blocked press plays the disabled sound and returns false, so no release follows for
        // this listener.
        if (this.button.isDisabled()) {
            onBlocked();
            sounds.disabled.stop();
            AudioVolumes.playSound(sounds.disabled);
            return false;
        }

        // setChecked(true) here pairs with setChecked(false) on release; touchUp returns early
        // unless isChecked() is true.
        this.button.setChecked(true);
        sounds.touchDown.stop();
        AudioVolumes.playSound(sounds.touchDown);
        // The getY() increment is undone on release, so a full press leaves the position unchanged.
        if (movesOnPress) this.button.setY(this.button.getY() + 1);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!this.button.isChecked() || button != Input.Buttons.LEFT || pointer != 0) return;

        sounds.touchUp.play(AudioVolumes.sfxVolume);
        this.button.setChecked(false);
        if (movesOnPress) this.button.setY(this.button.getY() - 1);
        Stage stage = event.getTarget().getStage();
        Vector2 point = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        stage.screenToStageCoordinates(point);
        // onClick fires only if the release point, converted to stage coordinates, still hits this
        // actor and event.isTouchFocusCancel() is false.
        if (stage.hit(point.x, point.y, true) == event.getTarget() && !event.isTouchFocusCancel()) onClick();
    }

    // The base implementation is not meant to be called and throws a NullPointerException.
    public void onClick() {
        throw null;
    }

    public void onBlocked() {}
}
