package app.audio;

import app.sound.ButtonSounds;

import c.a.a.i;
import c.a.a.x.a.f;
import c.a.a.x.a.g;
import c.a.a.x.a.h;
import c.a.a.x.a.k.a_2;

import com.badlogic.gdx.math.n;

public class SoundButtonListener extends g {

    private a_2 button;
    private ButtonSounds sounds;
    private boolean adjustsValue;

    protected SoundButtonListener(a_2 button, ButtonSounds sounds) {
        this.button = button;
        this.sounds = sounds;
    }

    protected SoundButtonListener(a_2 button, ButtonSounds sounds, boolean adjustsValue) {
        this(button, sounds);
        this.adjustsValue = adjustsValue;
    }

    @Override
    public boolean i(f event, float x, float y, int pointer, int button) {
        // Presses from other pointers or buttons are ignored, and so is any press while o1() is
        // true.
        if (this.button.o1() || button != 0 || pointer != 0) return false;

        // A blocked press plays the disabled sound and returns false, so no release follows for
        // this listener.
        if (this.button.p1()) {
            onBlocked();
            sounds.disabled.d();
            AudioVolumes.playSound(sounds.disabled);
            return false;
        }

        // s1(true) here pairs with s1(false) on release; k returns early unless o1() is true.
        this.button.s1(true);
        sounds.touchDown.d();
        AudioVolumes.playSound(sounds.touchDown);
        // The M() increment is undone on release, so a full press leaves the value unchanged.
        if (adjustsValue) this.button.o0(this.button.M() + 1);
        return true;
    }

    @Override
    public void k(f event, float x, float y, int pointer, int button) {
        if (!this.button.o1() || button != 0 || pointer != 0) return;

        sounds.touchUp.u(AudioVolumes.sfxVolume);
        this.button.s1(false);
        if (adjustsValue) this.button.o0(this.button.M() - 1);
        h stage = event.d().H();
        n point = new n(i.d.d(), i.d.f());
        stage.s0(point);
        // onClick fires only if the release point, converted to stage coordinates, still hits this
        // actor and event.z() is false.
        if (stage.q0(point.b, point.c, true) == event.d() && !event.z()) onClick();
    }

    // The base implementation is not meant to be called and throws a NullPointerException.
    public void onClick() {
        throw null;
    }

    public void onBlocked() {}
}
