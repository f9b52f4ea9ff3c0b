package app.screens;

import c.a.a.i;
import c.a.a.q;
import c.a.a.u.b_2;
import c.a.a.x.a.h;
import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import app.audio.SoundButtonListener;
import app.pause.ImagePair;
import app.pause.ScaledLabel;
import app.pause.VolumeSlider;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.h0;

/**
 * Settings screen with music and effects volume sliders, a vibration toggle and a BACK button; the
 * filled part of each slider is drawn by hand every frame.
 */
public class SettingsScreen implements q {

    /**
     * Three shades per bar, used in order for the 1, 4 and 2 unit bands drawn in drawBar.
     */
    private static final b_2[] greenColors = {b_2.k("#549e4f"), b_2.k("#3c7038"), b_2.k("#30592d")};
    private static final b_2[] purpleColors = {b_2.k("#9149a4"), b_2.k("#663374"), b_2.k("#51295c")};

    private Assets assets;
    private l batch;
    private com.badlogic.gdx.graphics.glutils.q shapes;
    private h stage;
    private VolumeSlider musicSlider;
    private VolumeSlider effectsSlider;

    public SettingsScreen(final MainGame game) {
        assets = game.assets;
        batch = game.spriteRenderer;
        shapes = new com.badlogic.gdx.graphics.glutils.q();
        shapes.U(batch.o());
        stage = new h(game.viewport, game.spriteRenderer);

        // Shrink slider spacing on short screens so everything still fits.
        boolean fitSliders = MainGame.gameHeight < 265;
        int verticalSpacing = 10;
        // Each control below BACK adds its row number times this value, so on short screens the
        // gaps shrink step by step: music +44 becomes +24, effects +98 becomes +68, vibration +137
        // becomes +97.
        int increase = fitSliders ? -verticalSpacing : 0;

        ScaledLabel back = new ScaledLabel("BACK", assets.buttonStyle);
        back.e0(MainGame.gameWidth / 2 - back.J() / 2,
                MainGame.gameHeight - game.bannerHeight - 29 - game.PADDING);
        back.n(new SoundButtonListener(back, game.assets.loadingHelper.button) {
            @Override
            public void onClick() {
                // Volumes are saved only when BACK is pressed.
                AudioVolumes.saveVolumes(game.playerData);
                game.g(game.layoutManager);
            }
        });

        musicSlider = new VolumeSlider(MainGame.gameWidth / 2 - 55,
                MainGame.scaledScreenWidth + (44) + (2 * increase),
                true, game.assets.selector, game.assets.loadingHelper.music, game.playerData);
        effectsSlider = new VolumeSlider(MainGame.gameWidth / 2 - 55,
                MainGame.scaledScreenWidth + (98) + (3 * increase),
                false, game.assets.selector, game.assets.loadingHelper.music, game.playerData);

        c.a.a.x.a.k.a_2 vibration = new ImagePair(assets.powerBarOn, assets.powerBarOff);
        vibration.s1(game.playerData.isPowerBarDisabled());
        vibration.e0(MainGame.gameWidth / 2 - 60, MainGame.scaledScreenWidth + (137) + (4 * increase));
        vibration.n(new c.a.a.x.a.l.d_2() {
            @Override
            public void l(c.a.a.x.a.f event, final float x, final float y) {
                vibration.w1();
                // The vibration setting is stored right away on each tap, apart from the save on
                // BACK.
                game.playerData.setPowerBarDisabled(vibration.o1());
                AudioVolumes.playSound(game.assets.loadingHelper.button.touchUp);
            }
        });

        stage.X(back);
        stage.X(musicSlider);
        stage.X(effectsSlider);
        stage.X(vibration);
    }

    @Override
    public void a() { // show
        i.d.a(stage);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d(int width, int height) { // resize
    }

    @Override
    public void e(float delta) { // render
        h0.a(0f, 0f, 0f, 1f);
        stage.W(delta);

        float labelX = MainGame.gameWidth / 2 - 60;
        batch.G();
        batch.M(assets.world1Background.first(), MainGame.gameWidth / 2 - 153f, 0);
        batch.M(assets.sfxVolume, labelX, musicSlider.M() - 15);
        batch.M(assets.musicVolume, labelX, effectsSlider.M() - 15);
        batch.j();

        // Bars start 6 units right of the labels, so their left edges line up under the label
        // text.
        float barStartX = labelX + 6;
        shapes.m(com.badlogic.gdx.graphics.glutils.q.a_2.Filled);
        drawBar(barStartX, musicSlider, greenColors);
        drawBar(barStartX, effectsSlider, purpleColors);
        shapes.j();

        stage.f0();
    }

    // Fills the slider's track up to its knob with three colour bands
    // (1px, 4px and 2px tall).
    private void drawBar(float barStartX, final VolumeSlider slider, final b_2[] cs) {
        // The bar runs from barStartX to one unit past the knob value; with knob value 150 and
        // barStartX 96 it is 55 wide. A knob left of barStartX gives a negative width.
        float width = slider.getKnobValue() + 1 - barStartX;
        // The bands sit 6 units above the slider's y and stack at +0, +1 and +5, 7 units tall in
        // all.
        float drawY = slider.M() + 6;
        shapes.t(cs[0]);
        shapes.v(barStartX, drawY, width, 1);
        shapes.t(cs[1]);
        shapes.v(barStartX, drawY + 1, width, 4);
        shapes.t(cs[2]);
        shapes.v(barStartX, drawY + 5, width, 2);
    }

    @Override
    public void f() {
    }
}
