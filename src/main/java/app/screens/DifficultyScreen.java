/*
 * Lets the player pick a difficulty on a scene2d stage that holds a centred background image and a
 * table with a back label and three difficulty buttons. Each difficulty button sets the session
 * difficulty, selects that world's assets and the matching game-screen background, then switches
 * to the game screen. On every show, the normal and hard buttons are refreshed from stored best
 * scores: a locked button shows a score counter and is disabled, while an unlocked one has its
 * content removed. The button layout switches between a horizontal scroller and a vertical column
 * depending on gameHeight.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import app.audio.GamePreferences;
import app.audio.SoundButtonListener;
import app.game.session.GameSession;
import app.listener.GameListener;
import app.pause.CounterCell;
import app.pause.ScaledLabel;

import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DifficultyScreen implements Screen {
    private Stage stage;
    private Assets assets;
    private GamePreferences preferences;
    private final GameListener gameServices;
    /**
     * Kept as fields, unlike easyButton, because show must refresh their lock state.
     */
    private CounterCell hardButton;
    private CounterCell normalButton;

    public DifficultyScreen(MainGame game, GameSession session) {
        this.assets = game.assets;
        this.preferences = game.preferences;
        this.gameServices = game.gameServices;
        // The stage shares the game's viewport and sprite batch.
        stage = new Stage(game.viewport, game.spriteRenderer);
        Actor backgroundActor = new Image(assets.world1Background.first());
        // Centres the background horizontally on the game width.
        backgroundActor.setX(MainGame.gameWidth / 2 - backgroundActor.getWidth() / 2f);
        stage.addActor(backgroundActor);
        Table mainTable = new Table();
        buildMainTable(game, mainTable, session);
        stage.addActor(mainTable);
    }

    private void buildMainTable(MainGame game, Table mainTable,
                                GameSession session) {
        // The top padding clears the banner height.
        mainTable.padTop(game.bannerHeight);
        mainTable.padBottom(MainGame.scaledScreenWidth + 5);
        mainTable.setFillParent(true);
        Table difficultyTable = new Table();
        TextButton.TextButtonStyle buttonStyle = assets.buttonStyle;
        ScaledLabel backLabel = new ScaledLabel("BACK", buttonStyle);
        backLabel.addListener(
                new SoundButtonListener(backLabel, assets.sounds.button) {
                    @Override
                    public void onClick() {
                        game.setScreen(game.mainMenuScreen);
                    }
                });
        hardButton = new CounterCell(assets.hardButton, assets.hardButton,
                assets.hardLock, assets.numbersSmallFont, 0);
        hardButton.addListener(new SoundButtonListener(hardButton,
                assets.sounds.button, true) {
            @Override
            public void onClick() {
                // Difficulty, world assets and background are all set before setScreen, so the
                // game screen is fully configured when it is shown.
                session.setDifficulty(GameSession.Difficulty.HARD);
                assets.selectWorld3();
                game.gameScreen.showHardBackground();
                game.setScreen(game.gameScreen);
            }
        });
        normalButton = new CounterCell(assets.normalButton, assets.normalButton,
                assets.normalLock, assets.numbersSmallFont, -1);
        normalButton.addListener(new SoundButtonListener(normalButton,
                assets.sounds.button, true) {
            @Override
            public void onClick() {
                session.setDifficulty(GameSession.Difficulty.NORMAL);
                assets.selectWorld2();
                game.gameScreen.showNormalBackground();
                game.setScreen(game.gameScreen);
            }
        });
        // The easy button gets no lock image or font and is never passed to updateButton.
        CounterCell easyButton = new CounterCell(assets.easyButton,
                assets.easyButton, null, null, 0);
        easyButton.addListener(new SoundButtonListener(easyButton,
                assets.sounds.button, true) {
            @Override
            public void onClick() {
                session.setDifficulty(GameSession.Difficulty.EASY);
                assets.selectWorld1();
                game.gameScreen.showEasyBackground();
                game.setScreen(game.gameScreen);
            }
        });
        Cell backCell = mainTable.add(backLabel);
        backCell.top();
        backCell.center();
        backCell.padTop(game.PADDING);
        backCell.padBottom(5);
        backCell.row();
        // The back label takes the first row of mainTable and the difficulty buttons the next.
        buildDifficultyTable(easyButton, difficultyTable, mainTable);
    }

    // Short screens get a scrollable column of buttons, taller ones a fixed column.
    private void buildDifficultyTable(CounterCell easyButton,
                                      Table difficultyTable,
                                      Table mainTable) {
        // Below a height of 270 the buttons sit in one row ordered easy, normal, hard. The scroll
        // pane scrolls only horizontally, since the second flag disables vertical scrolling, and
        // overscroll is off on both axes.
        if (MainGame.gameHeight < 270) {
            difficultyTable.padLeft(5);
            difficultyTable.padRight(5);
            Cell cell = difficultyTable.defaults();
            cell.center();
            cell.space(5);
            difficultyTable.add(easyButton).padBottom(3);
            difficultyTable.add(normalButton);
            difficultyTable.add(hardButton).padBottom(3);
            ScrollPane scrollPane = new ScrollPane(difficultyTable);
            scrollPane.setScrollingDisabled(false, true);
            scrollPane.setOverscroll(false, false);
            scrollPane.setFlickScroll(true);
            mainTable.add(scrollPane).grow();
            mainTable.row();
        } else {
            // On taller screens they stack top to bottom as hard, normal, easy, with small gaps
            // above normal and easy.
            difficultyTable.add(hardButton).row();
            Cell cell = difficultyTable.add(normalButton);
            cell.spaceTop(5);
            cell.row();
            cell = difficultyTable.add(easyButton);
            cell.spaceTop(2);
            cell.row();
            Cell tableCell = mainTable.add(difficultyTable);
            tableCell.center();
            tableCell.grow();
        }
    }

    /**
     * Unlocks required once the best score recorded for current reaches required's minimum score; the
     * counter is still set in that same pass and removed on the next show.
     */
    private void updateButton(CounterCell button, GameSession.Difficulty current,
                              GameSession.Difficulty required) {
        // Example with illustrative values: if the best easy score is 30 and NORMAL's minimum is
        // 25, the first branch pulses the button, records the unlock, notifies gameServices and
        // plays the unlock sound. A later show takes the else branch once isUnlocked reports the
        // unlock.
        if (!preferences.isUnlocked(required)) {
            if (preferences.getBestScore(current) >= required.getMinScore()) {
                button.playPulse();
                preferences.unlock(required);
                gameServices.onItemSelected(required);
                AudioVolumes.playSound(assets.sounds.unlock);
            }
            button.setCounter(preferences.getBestScore(current),
                    required.getMinScore());
            button.setDisabled(true);
        } else {
            button.removeContent();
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
        // The stage receives input. Normal is checked against the easy best score and hard against
        // the normal best score, each independently.
        Gdx.input.setInputProcessor(stage);
        updateButton(normalButton, GameSession.Difficulty.EASY,
                GameSession.Difficulty.NORMAL);
        updateButton(hardButton, GameSession.Difficulty.NORMAL,
                GameSession.Difficulty.HARD);
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        // Clears to black before the stage acts and draws.
        ScreenUtils.clear(0, 0, 0, 1);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
