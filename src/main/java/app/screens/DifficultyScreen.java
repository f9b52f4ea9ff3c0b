package app.screens;

import c.a.a.i;
import c.a.a.q;
import c.a.a.x.a.h;
import c.a.a.x.a.k.r;

import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import app.audio.GamePreferences;
import app.audio.SoundButtonListener;
import app.game.session.GameSession;
import app.graphics.FlipBatch;
import app.listener.GameListener;
import app.pause.CounterCell;
import app.pause.ScaledLabel;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.h0;

/**
 * Difficulty picker: easy is always open, and normal and hard unlock from the score on the level
 * below.
 */
public class DifficultyScreen implements q {
    private h stage;
    private Assets assets;
    private GamePreferences music;
    private final GameListener unlocks;
    private CounterCell hardButton;
    private CounterCell normalButton;

    public DifficultyScreen(MainGame game, GameSession session) {
        this.assets = game.assets;
        this.music = game.playerData;
        this.unlocks = game.gameServices;
        com.badlogic.gdx.utils.w0.c_2 viewport = game.viewport;
        FlipBatch batch = game.spriteRenderer;
        stage = new h(viewport, batch);
        n backgroundRegion = assets.world1Background.first();
        c.a.a.x.a.b_2 backgroundActor = new c.a.a.x.a.k.f(backgroundRegion);
        backgroundActor.n0(MainGame.gameWidth / 2 - backgroundActor.J() / 2f);
        stage.X(backgroundActor);
        c.a.a.x.a.k.q mainTable = new c.a.a.x.a.k.q();
        buildMainTable(game, mainTable, session);
        stage.X(mainTable);
    }

    private void buildMainTable(MainGame game, c.a.a.x.a.k.q mainTable,
                                GameSession session) {
        mainTable.j1(game.bannerHeight);
        mainTable.g1(MainGame.scaledScreenWidth + 5);
        mainTable.M0(true);
        c.a.a.x.a.k.q difficultyTable = new c.a.a.x.a.k.q();
        r.a_2 buttonStyle = assets.buttonStyle;
        ScaledLabel backLabel = new ScaledLabel("BACK", buttonStyle);
        backLabel.n(
                new SoundButtonListener(backLabel, assets.loadingHelper.button) {
                    @Override
                    public void onClick() {
                        game.g(game.layoutManager);
                    }
                });
        hardButton = new CounterCell(assets.hardButton, assets.hardButton,
                assets.hardLock, assets.numbersSmallFont, 0);
        hardButton.n(new SoundButtonListener(hardButton,
                assets.loadingHelper.button, true) {
            @Override
            public void onClick() {
                // Difficulty, world and background layer are all set before switching, so the game
                // screen shows with them.
                session.setDifficulty(GameSession.Difficulty.HARD);
                assets.selectWorld3();
                game.sceneManager.showLayerC();
                game.g(game.sceneManager);
            }
        });
        normalButton = new CounterCell(assets.normalButton, assets.normalButton,
                assets.normalLock, assets.numbersSmallFont, -1);
        normalButton.n(new SoundButtonListener(normalButton,
                assets.loadingHelper.button, true) {
            @Override
            public void onClick() {
                session.setDifficulty(GameSession.Difficulty.NORMAL);
                assets.selectWorld2();
                game.sceneManager.showLayerB();
                game.g(game.sceneManager);
            }
        });
        // This button has no lock or font and is never passed to updateButton, so it always stays
        // open.
        CounterCell easyButton = new CounterCell(assets.easyButton,
                assets.easyButton, null, null, 0);
        easyButton.n(new SoundButtonListener(easyButton,
                assets.loadingHelper.button, true) {
            @Override
            public void onClick() {
                session.setDifficulty(GameSession.Difficulty.EASY);
                assets.selectWorld1();
                game.sceneManager.showLayerA();
                game.g(game.sceneManager);
            }
        });
        c.a.a.x.a.k.c_2 backCell = mainTable.N0(backLabel);
        backCell.s();
        backCell.a();
        backCell.k(game.PADDING);
        backCell.i(5);
        backCell.l();
        buildDifficultyTable(easyButton, difficultyTable, mainTable);
    }

    // Short screens get a scrollable column of buttons, taller ones a fixed column.
    private void buildDifficultyTable(CounterCell easyButton,
                                      c.a.a.x.a.k.q difficultyTable,
                                      c.a.a.x.a.k.q mainTable) {
        // Screens under 270 high get the scrolling layout, listing easy, normal, hard; taller
        // screens list hard, normal, easy.
        if (MainGame.gameHeight < 270) {
            difficultyTable.h1(5);
            difficultyTable.i1(5);
            c.a.a.x.a.k.c_2 cell = difficultyTable.V0();
            cell.a();
            cell.o(5);
            difficultyTable.N0(easyButton).i(3);
            difficultyTable.N0(normalButton);
            difficultyTable.N0(hardButton).i(3);
            c.a.a.x.a.k.l scrollPane = new c.a.a.x.a.k.l(difficultyTable);
            scrollPane.k1(false, true);
            scrollPane.e1(false, false);
            scrollPane.d1(true);
            mainTable.N0(scrollPane).f();
            mainTable.k1();
        } else {
            difficultyTable.N0(hardButton).l();
            c.a.a.x.a.k.c_2 cell = difficultyTable.N0(normalButton);
            cell.q(5);
            cell.l();
            cell = difficultyTable.N0(easyButton);
            cell.q(2);
            cell.l();
            c.a.a.x.a.k.c_2 tableCell = mainTable.N0(difficultyTable);
            tableCell.a();
            tableCell.f();
        }
    }

    /**
     * Unlocks required once the level recorded for current reaches required's minimum score; the
     * counter is still set in that same pass and removed on the next show.
     */
    private void updateButton(CounterCell button, GameSession.Difficulty current,
                              GameSession.Difficulty required) {
        if (!music.isUnlocked(required)) {
            if (music.getItemLevel(current) >= required.getMinScore()) {
                button.playPulse();
                music.unlock(required);
                unlocks.onItemSelected(required);
                AudioVolumes.playSound(assets.loadingHelper.unlock);
            }
            button.setCounter(music.getItemLevel(current),
                    required.getMinScore());
            button.u1(true);
        } else {
            button.removeContent();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d(int width, int height) {
    }

    @Override
    public void a() {
        // Input is routed to this stage on every show.
        i.d.a(stage);
        // Normal is checked before hard; hard depends on the normal level, so unlocking normal
        // does not unlock hard in the same pass.
        updateButton(normalButton, GameSession.Difficulty.EASY,
                GameSession.Difficulty.NORMAL);
        updateButton(hardButton, GameSession.Difficulty.NORMAL,
                GameSession.Difficulty.HARD);
    }

    @Override
    public void b() {
    }

    @Override
    public void e(float delta) {
        h0.a(0, 0, 0, 1);
        stage.W(delta);
        stage.f0();
    }

    @Override
    public void f() {
    }
}
