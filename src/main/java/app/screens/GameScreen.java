/*
 * Runs gameplay through one GameSession shared by the main renderer, three background renderers,
 * the input processor and the pause menu. Each frame clears the screen, adds the raw delta to
 * elapsed, clamps the delta used to update the session, then draws the scene and at most one
 * overlay. show routes input either to the guide dialog or to gameplay and applies the selected
 * character and coin animation. show and hide toggle the ad banner.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import game.MainGame;
import app.audio.GameInputProcessor;
import app.game.session.GameSession;
import app.game.render.GameRenderer;
import app.game.render.PanelRenderer;
import app.game.render.ResultView;
import app.game.render.SceneRenderer;
import app.model.item.ShopItem;
import app.pause.PauseMenu;

import com.badlogic.gdx.utils.ScreenUtils;

public class GameScreen implements Screen {
    private MainGame game;
    private float elapsed;
    private GameSession session;
    private PauseMenu pauseMenu;
    private GameInputProcessor inputProcessor;
    private GameRenderer renderer;
    /**
     * Only the background passed to renderer.setBackground is drawn; DifficultyScreen chooses it
     * through the show methods.
     */
    private PanelRenderer easyBackground;
    private ResultView normalBackground;
    private SceneRenderer hardBackground;

    public GameScreen(MainGame game) {
        this.game = game;
        float centerX = MainGame.gameWidth / 2;
        session = new GameSession(centerX, MainGame.gameWidth, game.progressStore, game.assets, game.preferences, game.gameServices);
        renderer = new GameRenderer(session, game.spriteRenderer, game.assets, game.preferences);
        easyBackground = new PanelRenderer(session, game.assets);
        normalBackground = new ResultView(session, game.assets);
        hardBackground = new SceneRenderer(session, game.assets);
        inputProcessor = new GameInputProcessor(session, game.gameServices);
        pauseMenu = new PauseMenu(game, session, renderer, inputProcessor, game.viewport);
    }

    /**
     * Overlays are chosen in priority order: game over, then pause, then guide, then the swipe
     * hint.
     */
    private void renderScene(float delta) {
        boolean showGuide = pauseMenu.shouldShowGuide();
        // The background animates unless the guide is showing and its dialog has not
        // finished.
        renderer.render(elapsed, !showGuide || pauseMenu.isDialogFinished());
        // The game-over panel waits until the death animation has finished.
        if (session.isGameOver() && game.assets.slimeAnimationMap
                .get(session.getAvatar().getCharacter()).die.isAnimationFinished(session.getAvatar().getTimer())) {
            // The full panel update and draw are used only for game over.
            pauseMenu.update(delta);
            pauseMenu.draw();
        } else if (session.isPaused()) {
            pauseMenu.updateIdle(delta);
            pauseMenu.drawPanel();
        } else if (showGuide) {
            pauseMenu.updateDialog(delta);
            pauseMenu.drawDialog();
        } else if (session.isMoonShardPending() && session.getAvatar().isActive()) {
            pauseMenu.renderSwipeHint(delta);
        }
    }

    @Override
    public void pause() {
        // Pausing is skipped while the guide dialog is up; velocity and the pause time are stored
        // before input moves to the pause stage.
        if (session.isRunning() && (!pauseMenu.shouldShowGuide() || pauseMenu.isDialogFinished())) {
            // A wall-clock timestamp is stored alongside the paused state.
            session.storeVelocity();
            session.setState(GameSession.GameState.PAUSED);
            session.setLastTick(System.currentTimeMillis());
            Gdx.input.setInputProcessor(pauseMenu.getPauseStage());
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Gameplay runs without the banner, and hide shows it again.
        game.adService.setBannerVisible(false);
        // A pending guide gets the dialog stage for input and the hook is zeroed; otherwise input
        // goes to inputProcessor.
        if (pauseMenu.shouldShowGuide()) {
            // Zeroing the hook stops update from moving a held avatar while the guide is up, since
            // the hook is its velocity when not launched.
            session.storeVelocity();
            session.getAvatar().setHookY(0);
            Gdx.input.setInputProcessor(pauseMenu.dialogStage);
        } else {
            Gdx.input.setInputProcessor(inputProcessor);
        }
        // Reapplied on every show, so the selected character also resets the jump count and wing
        // colours.
        session.getAvatar().setCharacter(game.progressStore.getProgress().getSelected());
        session.updateMoonShard();
        // MIDAS draws the bonus coin animation, and every other character draws the normal one.
        renderer.setCoinFrames(
                game.progressStore.getProgress().getSelected() == ShopItem.MIDAS ? game.assets.bonusCoinAnimation
                        : game.assets.coinAnimation);
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        // elapsed takes the unclamped delta, so the background animation keeps real time.
        elapsed += delta;
        // Example: a 0.5 s stall advances the session by only 0.15 s.
        if (delta > 0.15f) {
            delta = 0.15f;
        }
        session.update(delta);
        renderScene(delta);
    }

    @Override
    public void hide() {
        game.adService.setBannerVisible(true);
    }

    @Override
    public void dispose() {
    }

    public GameSession getSession() {
        return session;
    }

    public void showEasyBackground() {
        renderer.setBackground(easyBackground);
    }

    public void showHardBackground() {
        renderer.setBackground(hardBackground);
    }

    public void showNormalBackground() {
        renderer.setBackground(normalBackground);
    }
}
