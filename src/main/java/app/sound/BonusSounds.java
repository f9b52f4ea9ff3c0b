/*
 * Groups the sounds for taking a bonus and for the darkness, slowdown and banana bonuses; only
 * app.sound code can construct it.
 */
package app.sound;

import com.badlogic.gdx.audio.Sound;

public class BonusSounds {

    public Sound bonusTake;
    public Sound darkness;
    public Sound slowdown;
    public Sound banana;

    BonusSounds(Sound take, Sound darkness, Sound slowdown, Sound banana) {
        this.bonusTake = take;
        this.darkness = darkness;
        this.slowdown = slowdown;
        this.banana = banana;
    }
}
