package app.sound;

import c.a.a.r.e;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

public class Sounds {
    public PlayerSounds player;
    public BonusSounds bonus;
    public ButtonSounds button;
    public b_2 unlock;
    public b_2 tick;
    public b_2 coin;
    public b_2 buy;
    public a_2 music;

    /**
     * Every field is looked up by exact path and class. Only slide and music are requested as a_2;
     * all others are b_2.
     */
    public void load(e assets) {
        // Arguments must follow the PlayerSounds constructor order. respawn and flap are mp3
        // files, unlike the other player clips.
        player = new PlayerSounds(
                assets.A("data/sounds/land.wav", b_2.class),
                assets.A("data/sounds/jump.wav", b_2.class),
                assets.A("data/sounds/die.wav", b_2.class),
                assets.A("data/sounds/slide.wav", a_2.class), assets.A("data/sounds/swipe.wav", b_2.class)
                , assets.A("data/sounds/respawn.mp3", b_2.class),
                assets.A("data/sounds/flap.mp3", b_2.class)
        );
        bonus = new BonusSounds(
                assets.A("data/sounds/bonusTake.wav", b_2.class),
                assets.A("data/sounds/darkness.wav", b_2.class),
                assets.A("data/sounds/slowdown.wav", b_2.class),
                assets.A("data/sounds/banana.wav", b_2.class)
        );
        button = new ButtonSounds(
                assets.A("data/sounds/touchUp.wav", b_2.class),
                assets.A("data/sounds/touchDown.wav", b_2.class),
                assets.A("data/sounds/disabled.wav", b_2.class)
        );
        unlock = assets.A("data/sounds/unlock.wav", b_2.class);
        tick = assets.A("data/sounds/tick.wav", b_2.class);
        coin = assets.A("data/sounds/coin.wav", b_2.class);
        buy = assets.A("data/sounds/buy.wav", b_2.class);
        music = assets.A("data/sounds/music.mp3", a_2.class);
        // This gives music the same k(true) call that PlayerSounds gives slide, the other a_2
        // asset.
        music.k(true);
    }
}
