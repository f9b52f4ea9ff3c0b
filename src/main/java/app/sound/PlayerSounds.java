package app.sound;

import c.a.a.s.a_2;
import c.a.a.s.b_2;

public class PlayerSounds {

    public b_2 land;
    public b_2 jump;
    public b_2 die;
    public b_2 respawn;
    public b_2 swipe;
    public b_2 flap;
    public a_2 slide;

    /**
     * The argument order differs from the field order: slide comes fourth, before swipe, respawn
     * and flap.
     */
    PlayerSounds(b_2 land, b_2 jump,
                 b_2 die,
                 a_2 slide, b_2 swipe, b_2 respawn, b_2 flap)
    {
        this.land = land;
        this.jump = jump;
        this.die = die;
        this.slide = slide;
        // This runs on every construction, so a null slide argument fails here with a
        // NullPointerException.
        this.slide.k(true);
        this.swipe = swipe;
        this.respawn = respawn;
        this.flap = flap;
    }
}
