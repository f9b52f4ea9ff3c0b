/*
 * Shows the volume and power-bar settings. Absolutely positioned actors (BACK, two volume sliders,
 * a power-bar toggle) live on a stage that shares the game's batch. Each frame, render first
 * advances the stage, then draws the background and volume label images with the batch, then fills
 * each slider's track up to its knob with a ShapeRenderer, and finally draws the stage on top.
 * Volumes are saved when BACK is pressed, while the power-bar choice is written to preferences on
 * every tap. On screens shorter than 265 units, the vertical gaps between controls shrink.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import app.audio.SoundButtonListener;
import app.pause.ImagePair;
import app.pause.ScaledLabel;
import app.pause.VolumeSlider;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Settings screen with effects and music volume sliders, a power-bar toggle and a BACK button; the
 * filled part of each slider is drawn by hand every frame.
 */
public class SettingsScreen implements Screen {

    /**
     * Three shades per slider, green for effects and purple for music; drawBar uses index 0 for
     * the bottom band, 1 for the middle and 2 for the top.
     */
    private static final Color[] greenColors = {Color.valueOf("#549e4f"), Color.valueOf("#3c7038"), Color.valueOf("#30592d")};
    private static final Color[] purpleColors = {Color.valueOf("#9149a4"), Color.valueOf("#663374"), Color.valueOf("#51295c")};

    private Assets assets;
    /**
     * The game's shared sprite batch, which the stage also draws with.
     */
    private SpriteBatch batch;
    private ShapeRenderer shapes;
    private Stage stage;
    private VolumeSlider sfxSlider;
    private VolumeSlider musicSlider;

    public SettingsScreen(final MainGame game) {
        assets = game.assets;
        batch = game.spriteRenderer;
        shapes = new ShapeRenderer();
        // The projection matrix is taken from the batch once, here, so the filled bars are drawn
        // in the same coordinates as the batch.
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        stage = new Stage(game.viewport, game.spriteRenderer);

        // Shrink slider spacing on short screens so everything still fits.
        boolean fitSliders = MainGame.gameHeight < 265;
        // Because of this value, increase is -10 on short screens and 0 otherwise.
        int verticalSpacing = 10;
        // Each control below BACK adds its row number times this value, so on short screens the
        // gaps shrink step by step: effects +44 becomes +24, music +98 becomes +68, the power-bar
        // toggle +137 becomes +97.
        int increase = fitSliders ? -verticalSpacing : 0;

        ScaledLabel back = new ScaledLabel("BACK", assets.buttonStyle);
        // BACK is centred horizontally and sits 29 + PADDING below the banner. For example, a
        // height of 300, a banner of 50 and PADDING of 5 give y = 216.
        back.setPosition(MainGame.gameWidth / 2 - back.getWidth() / 2,
                MainGame.gameHeight - game.bannerHeight - 29 - game.PADDING);
        back.addListener(new SoundButtonListener(back, game.assets.sounds.button) {
            @Override
            public void onClick() {
                // Volumes are saved before leaving, so slider changes made on this screen persist.
                AudioVolumes.saveVolumes(game.preferences);
                game.setScreen(game.mainMenuScreen);
            }
        });

        // Both sliders share the x position gameWidth / 2 - 55; apart from y, only the third
        // argument differs between them.
        sfxSlider = new VolumeSlider(MainGame.gameWidth / 2 - 55,
                MainGame.scaledScreenWidth + (44) + (2 * increase),
                true, game.assets.selector, game.assets.sounds.music, game.preferences);
        musicSlider = new VolumeSlider(MainGame.gameWidth / 2 - 55,
                MainGame.scaledScreenWidth + (98) + (3 * increase),
                false, game.assets.selector, game.assets.sounds.music, game.preferences);

        Button powerBarToggle = new ImagePair(assets.powerBarOn, assets.powerBarOff);
        // The checked state mirrors the stored preference, so checked means the power bar is
        // disabled.
        powerBarToggle.setChecked(game.preferences.isPowerBarDisabled());
        powerBarToggle.setPosition(MainGame.gameWidth / 2 - 60, MainGame.scaledScreenWidth + (137) + (4 * increase));
        powerBarToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, final float x, final float y) {
                powerBarToggle.toggle();
                // The power-bar setting is stored right away on each tap, apart from the save on
                // BACK.
                game.preferences.setPowerBarDisabled(powerBarToggle.isChecked());
                // A plain ClickListener plays no sound, so the button sound is played here by
                // hand.
                AudioVolumes.playSound(game.assets.sounds.button.touchUp);
            }
        });

        stage.addActor(back);
        stage.addActor(sfxSlider);
        stage.addActor(musicSlider);
        stage.addActor(powerBarToggle);
    }

    @Override
    public void show() {
        // Set on every show, because other screens install their own input processors.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0f, 0f, 0f, 1f);
        // Acting first means the knob positions read by drawBar are current for this frame.
        stage.act(delta);

        // Shared x for both volume label images; the bars start 6 units to the right of it.
        float labelX = MainGame.gameWidth / 2 - 60;
        batch.begin();
        // The background is drawn first so the labels, bars and stage cover it; each label sits 15
        // units below its slider's y.
        batch.draw(assets.world1Background.first(), MainGame.gameWidth / 2 - 153f, 0);
        batch.draw(assets.sfxVolume, labelX, sfxSlider.getY() - 15);
        batch.draw(assets.musicVolume, labelX, musicSlider.getY() - 15);
        batch.end();

        float barStartX = labelX + 6;
        // The shapes are drawn after batch.end and before stage.draw, because a SpriteBatch and a
        // ShapeRenderer cannot draw at the same time. The bars therefore sit above the labels but
        // under the slider actors.
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        drawBar(barStartX, sfxSlider, greenColors);
        drawBar(barStartX, musicSlider, purpleColors);
        shapes.end();

        stage.draw();
    }

    // Fills the slider's track up to its knob with three colour bands
    // (1px, 4px and 2px tall).
    private void drawBar(float barStartX, final VolumeSlider slider, final Color[] cs) {
        // The knob value is used as an x coordinate. For example, with a game width of 180 the bar
        // starts at 90 - 60 + 6 = 36, so a knob value of 100 gives a width of 65.
        float width = slider.getKnobValue() + 1 - barStartX;
        // The bands sit at drawY, drawY + 1 and drawY + 5, together a 7-unit-tall strip starting 6
        // units above the slider's y.
        float drawY = slider.getY() + 6;
        shapes.setColor(cs[0]);
        shapes.rect(barStartX, drawY, width, 1);
        shapes.setColor(cs[1]);
        shapes.rect(barStartX, drawY + 1, width, 4);
        shapes.setColor(cs[2]);
        shapes.rect(barStartX, drawY + 5, width, 2);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
