package app.screens;

import c.a.a.i;
import c.a.a.q;
import c.a.a.x.a.h;
import c.a.a.x.a.k.e;
import c.a.a.x.a.k.f;
import c.a.a.x.a.k.w;
import game.MainGame;
import game.assets.Assets;
import app.audio.SoundButtonListener;
import app.pause.CoinParticle;
import app.pause.CoinsAmount;
import app.pause.ImagePair;
import app.pause.LoopingAnimatedImage;
import app.pause.ScaledLabel;
import app.shop.ProgressStore;

import com.badlogic.gdx.utils.h0;

/**
 * Main menu screen: a centred column of SETTINGS, SHOP and START GAME with a decoration row and an
 * optional logo, plus achievement and leaderboard icons, all over a horizontally centred
 * background.
 */
public class MainMenuScreen implements q {
    private ProgressStore save;

    private h stage;

    private CoinsAmount coinLabel;

    public MainMenuScreen(final MainGame game) {
        Assets assets = game.assets;
        save = game.scoreboard;

        stage = new h(game.viewport, game.spriteRenderer);

        // Background
        c.a.a.x.a.b_2 background = new f(assets.world1Background.first());
        // Centres the background on the game width: x = gameWidth / 2 - width / 2, so a 320-wide
        // image on a 300-wide game sits at x = -10 and overhangs both edges equally.
        background.n0(MainGame.gameWidth / 2 - background.J() / 2);

        // Coin counter
        coinLabel = new CoinsAmount(assets.numbersSmallFont, assets.smallCoin);

        // Achievement and leaderboard buttons
        e buttons = new e();
        buttons.P0(5);
        buttons.Q0(5);

        ImagePair achievements = new ImagePair(assets.achievementIcon0, assets.achievementIcon1);
        achievements.n(new SoundButtonListener(achievements, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.gameServices.showAchievements();
            }
        });
        ImagePair leaderboard = new ImagePair(assets.highScoreIcon0, assets.highScoreIcon1);
        leaderboard.n(new SoundButtonListener(leaderboard, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.gameServices.showLeaderboard();
            }
        });
        buttons.r0(achievements);
        buttons.r0(leaderboard);

        // Root table holding the menu body and the buttons
        c.a.a.x.a.k.q root = new c.a.a.x.a.k.q();
        // Takes the banner height plus a 5-unit margin, so the layout must be built after the game
        // knows its banner height.
        root.j1(game.bannerHeight + 5);
        root.g1(MainGame.scaledScreenWidth);
        root.Q0();
        root.M0(true);

        ScaledLabel settings = new ScaledLabel("SETTINGS", assets.buttonStyle);
        settings.n(new SoundButtonListener(settings, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.g(game.inputHandler);
            }
        });
        ScaledLabel shop = new ScaledLabel("SHOP", assets.buttonStyle);
        shop.n(new SoundButtonListener(shop, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.g(game.audioManager);
            }
        });
        ScaledLabel start = new ScaledLabel("START GAME", assets.buttonStyle);
        start.n(new SoundButtonListener(start, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.g(game.gameScene);
            }
        });

        // Main menu body
        c.a.a.x.a.k.q table = new c.a.a.x.a.k.q();
        table.N0(settings).l();
        c.a.a.x.a.k.c_2 shopCell = table.N0(shop);
        shopCell.q(5);
        shopCell.l();
        c.a.a.x.a.k.c_2 startCell = table.N0(start);
        startCell.q(5);
        startCell.l();

        // Decorations in a row as wide as the START button.
        c.a.a.x.a.e particleElement = new e();
        // The four decorations use fixed offsets that assume the row keeps the width of the START
        // button.
        particleElement.r0(new CoinParticle(9, -7, 2.6f, assets.eyes.get(0)));
        particleElement.r0(new CoinParticle(37, -4, 1.8f, assets.eyes.get(1)));
        particleElement.r0(new CoinParticle(54, -5, 2, assets.eyes.get(2)));
        particleElement.r0(new CoinParticle(80, -6, 2.3f, assets.eyes.get(3)));
        c.a.a.x.a.k.c_2 particleCell = table.N0(particleElement);
        // START's width is read at this point, so its text and style must be final before this
        // cell is sized.
        particleCell.t(start.J());
        particleCell.a();
        particleCell.l();

        // Animated logo only on taller screens.
        if (MainGame.gameHeight >= 230) {
            c.a.a.x.a.k.c_2 logoCell = table.N0(new LoopingAnimatedImage(assets.titleAnimation, 4.5f));
            logoCell.r(w.b(0.1f, table));
            logoCell.l();
        }

        c.a.a.x.a.k.c_2 tableCell = root.N0(table);
        tableCell.a();
        tableCell.f();
        tableCell.l();
        c.a.a.x.a.k.c_2 buttonsCell = root.N0(buttons);
        buttonsCell.g();
        buttonsCell.l();

        stage.X(background);
        stage.X(coinLabel);
        stage.X(root);
    }

    @Override
    public void a() { // show
        i.d.a(stage);
        // The coin count is reloaded on every show, so coins earned or spent on other screens
        // appear when the player returns.
        coinLabel.setAmount(save.getProgress().getCoins());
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
        stage.f0();
    }

    @Override
    public void f() {
    }
}
