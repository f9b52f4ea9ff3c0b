package app.sound;

import c.a.a.s.b_2;

/**
 * Package-private constructor, so only code in app.sound, such as Sounds.load, builds these.
 */
public class BonusSounds {

    public b_2 bonusTake;
    public b_2 darkness;
    public b_2 slowdown;
    public b_2 banana;

    BonusSounds(b_2 take, b_2 darkness, b_2 slowdown, b_2 banana) {
        this.bonusTake = take;
        this.darkness = darkness;
        this.slowdown = slowdown;
        this.banana = banana;
    }
}
