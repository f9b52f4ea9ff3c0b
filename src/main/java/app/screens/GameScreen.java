package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import game.MainGame;
import app.animation.SlimeAnimations;
import app.audio.GameInputProcessor;
import app.game.session.GameSession;
import app.game.render.GameRenderer;
import app.game.render.PanelRenderer;
import app.game.render.ResultView;
import app.game.render.SceneRenderer;
import app.model.item.ShopItem;
import app.pause.PauseMenu;

import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Game screen: it updates GameSession each frame and chooses which PauseMenu view to draw over the
 * scene.
 */
public class GameScreen implements Screen {
    private MainGame game;
    private float elapsed;
    private GameSession session;
    private PauseMenu director;
    private GameInputProcessor hud;
    private GameRenderer backgroundRenderer;
    private PanelRenderer layerA;
    private ResultView layerB;
    private SceneRenderer layerC;

    public GameScreen(MainGame game) {
        this.game = game;
        float centerX = MainGame.gameWidth / 2;
        Viewport viewport = game.viewport;
        session = new GameSession(centerX, MainGame.gameWidth, game.scoreboard, game.assets, game.playerData, game.gameServices);
        backgroundRenderer = new GameRenderer(session, game.spriteRenderer, game.assets, game.playerData);
        layerA = new PanelRenderer(session, game.assets);
        layerB = new ResultView(session, game.assets);
        layerC = new SceneRenderer(session, game.assets);
        hud = new GameInputProcessor(session, game.gameServices);
        director = new PauseMenu(game, session, backgroundRenderer, hud, viewport);
    }

    private void renderScene(float delta) {
        boolean offerRevive = director.shouldOfferRevive();
        // The background animates unless a revive offer is showing and its dialog has not
        // finished.
        backgroundRenderer.render(elapsed, !offerRevive || director.isDialogFinished());
        // The game-over panel waits until the death animation has finished.
        if (session.isGameOver() && ((SlimeAnimations) game.assets.slimeAnimationMap
                .get(session.getAvatar().getCharacter())).die.isAnimationFinished(session.getAvatar().getTimer())) {
            director.update(delta);
            director.draw();
        } else if (session.isPaused()) {
            director.updateIdle(delta);
            director.drawPanel();
        } else if (offerRevive) {
            director.updateOutro(delta);
            director.drawDialog();
        } else if (session.isMoonShardPending() && session.getAvatar().isActive()) {
            director.renderSwipeHint(delta);
        }
    }

    @Override
    public void pause() {
        // Pausing is skipped while a revive offer is up; velocity and the pause time are stored
        // before input moves to the pause stage.
        if (session.isRunning() && (!director.shouldOfferRevive() || director.isDialogFinished())) {
            session.storeVelocity();
            session.setState(GameSession.GameState.PAUSED);
            session.setLastTick(System.currentTimeMillis());
            Gdx.input.setInputProcessor(director.getPauseStage());
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        game.adService.setBannerVisible(false);
        // A pending revive offer gets the outro stage for input and the hook is zeroed; otherwise
        // input goes to hud.
        if (director.shouldOfferRevive()) {
            session.storeVelocity();
            session.getAvatar().setHookY(0);
            Gdx.input.setInputProcessor(director.outroStage);
        } else {
            Gdx.input.setInputProcessor(hud);
        }
        // Setting the character on every show also refills jumpsLeft.
        session.getAvatar().setCharacter(game.scoreboard.getProgress().getSelected());
        session.updateMoonShard();
        backgroundRenderer.setFrames(
                game.scoreboard.getProgress().getSelected() == ShopItem.MIDAS ? game.assets.bonusCoinAnimation
                        : game.assets.coinAnimation);
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        elapsed += delta;
        // Frames longer than 0.15 s are simulated as 0.15 s, while elapsed keeps the real time for
        // the background.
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

    public GameSession getPlayer() {
        return session;
    }

    public void showLayerA() {
        backgroundRenderer.setBackground(layerA);
    }

    public void showLayerC() {
        backgroundRenderer.setBackground(layerC);
    }

    public void showLayerB() {
        backgroundRenderer.setBackground(layerB);
    }
}
