/*
 * Collects every game sound from an AssetManager into grouped holders and single fields. load must
 * run after the manager has finished loading all these paths, because AssetManager.get throws for
 * an asset that is not loaded. Fields stay null until load is called.
 */
package app.sound;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
    public PlayerSounds player;
    public BonusSounds bonus;
    public ButtonSounds button;
    public Sound unlock;
    public Sound tick;
    public Sound coin;
    public Sound buy;
    public Music music;

    /**
     * Every field is looked up by exact path and class. Only slide and music are requested as
     * Music; all others are Sound.
     */
    public void load(AssetManager assets) {
        // Arguments follow the PlayerSounds constructor order: land, jump, die, slide as Music,
        // swipe, respawn, flap; swapping two Sound paths would compile but play the wrong clip.
        player = new PlayerSounds(
                assets.get("data/sounds/land.wav", Sound.class),
                assets.get("data/sounds/jump.wav", Sound.class),
                assets.get("data/sounds/die.wav", Sound.class),
                assets.get("data/sounds/slide.wav", Music.class), assets.get("data/sounds/swipe.wav", Sound.class)
                , assets.get("data/sounds/respawn.mp3", Sound.class),
                assets.get("data/sounds/flap.mp3", Sound.class)
        );
        bonus = new BonusSounds(
                assets.get("data/sounds/bonusTake.wav", Sound.class),
                assets.get("data/sounds/darkness.wav", Sound.class),
                assets.get("data/sounds/slowdown.wav", Sound.class),
                assets.get("data/sounds/banana.wav", Sound.class)
        );
        // ButtonSounds takes touchUp first, then touchDown, then disabled.
        button = new ButtonSounds(
                assets.get("data/sounds/touchUp.wav", Sound.class),
                assets.get("data/sounds/touchDown.wav", Sound.class),
                assets.get("data/sounds/disabled.wav", Sound.class)
        );
        unlock = assets.get("data/sounds/unlock.wav", Sound.class);
        tick = assets.get("data/sounds/tick.wav", Sound.class);
        coin = assets.get("data/sounds/coin.wav", Sound.class);
        buy = assets.get("data/sounds/buy.wav", Sound.class);
        // Music streams rather than being fully loaded, which suits the long background track.
        music = assets.get("data/sounds/music.mp3", Music.class);
        // This gives music the same setLooping(true) call that PlayerSounds gives slide, the other
        // Music asset.
        music.setLooping(true);
    }
}
