/*
 * Bundles the player's sound effects plus the slide Music clip, built by Sounds.load from assets
 * already loaded.
 */
package app.sound;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class PlayerSounds {

    public Sound land;
    public Sound jump;
    public Sound die;
    public Sound respawn;
    public Sound swipe;
    public Sound flap;
    public Music slide;

    PlayerSounds(Sound land, Sound jump,
                 Sound die,
                 Music slide, Sound swipe, Sound respawn, Sound flap)
    {
        this.land = land;
        this.jump = jump;
        this.die = die;
        this.slide = slide;
        // Looping is set here so slide keeps repeating while it plays until it is stopped.
        this.slide.setLooping(true);
        this.swipe = swipe;
        this.respawn = respawn;
        this.flap = flap;
    }
}
