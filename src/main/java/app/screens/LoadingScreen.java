/*
 * Clears to a fixed dark grey each frame and draws a logo, an animated frame and a word image at
 * fixed offsets around the screen centre. Assets are queued in the constructor, and every render
 * polls the asset manager once. When loading completes, assets are loaded, subsystems initialised,
 * volumes read from preferences, the main menu set and music started, followed by a notification
 * to game services.
 */
package app.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;

import game.MainGame;
import app.audio.AudioVolumes;

/**
 * Shows the logo and a loading animation while assets load, then moves to the main menu.
 */
public class LoadingScreen implements Screen {
    private float elapsed;
    private final MainGame game;
    private SpriteBatch batch;
    private Stage stage;

    public LoadingScreen(MainGame game) {
        this.game = game;
        // Prints the game dimensions to standard output.
        System.out.println(MainGame.gameWidth + " x " + MainGame.gameHeight);
        batch = game.spriteRenderer;
        // The images are drawn after the stage's actors, inside their own begin and end on the
        // shared batch.
        stage = new Stage(game.viewport, batch) {
            @Override
            public void draw() {
                super.draw();
                getBatch().begin();
                // The x offsets are cast to int; the y offsets are used as they are.
                batch.draw(game.assets.unjaLogo,
                        (int) (MainGame.gameWidth / 2 - 37),
                        MainGame.gameHeight / 2 - 38);
                // elapsed selects the loading animation's key frame.
                batch.draw(game.assets.loadingAnimation.getKeyFrame(elapsed),
                        (int) (MainGame.gameWidth / 2 - 13),
                        MainGame.gameHeight / 2 + 22);
                batch.draw(game.assets.loadingWord,
                        (int) (MainGame.gameWidth / 2 - 16),
                        MainGame.gameHeight / 2 + 56);
                getBatch().end();
            }
        };
        game.assets.queueAssets();
    }

    private void advanceWhenLoaded() {
        // The branch is entered once update reports that everything queued has finished loading.
        // The volumes are loaded before playMusic starts the music.
        if (game.assets.assetManager.update()) {
            game.assets.loadAssets();
            game.initSubsystems();
            AudioVolumes.loadVolumes(game.preferences);
            game.setScreen(game.mainMenuScreen);
            AudioVolumes.playMusic(game.assets.sounds.music);
            game.gameServices.onAssetsLoaded();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0.050980393f, 0.050980393f, 0.050980393f, 1);
        // elapsed advances before the load check and the draw, so the animation keeps moving
        // during loading.
        elapsed += delta;
        advanceWhenLoaded();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        // Leaving the loading screen turns the banner on.
        game.adService.setBannerVisible(true);
    }

    @Override
    public void dispose() {
    }
}
