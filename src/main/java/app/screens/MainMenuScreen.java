/*
 * Builds the main menu once in the constructor as one scene2d stage. The stage holds a centred
 * background, a coin counter and a root table that fills the stage. The root table holds the menu
 * body (SETTINGS, SHOP, START GAME, a row of decorations and, on taller screens, an animated logo)
 * above a row of achievement and leaderboard icons. Each button's listener either switches to
 * another screen held by the game or opens a game-services view. show routes input to the stage
 * and reloads the coin total, and render clears to black and then acts and draws the stage.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import game.MainGame;
import game.assets.Assets;
import app.audio.SoundButtonListener;
import app.pause.CoinParticle;
import app.pause.CoinsAmount;
import app.pause.ImagePair;
import app.pause.LoopingAnimatedImage;
import app.pause.ScaledLabel;
import app.shop.ProgressStore;

import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MainMenuScreen implements Screen {
    /**
     * Kept so show can read the current coin total each time the menu appears, not only the total
     * at construction.
     */
    private ProgressStore progressStore;

    private Stage stage;

    private CoinsAmount coinLabel;

    public MainMenuScreen(final MainGame game) {
        Assets assets = game.assets;
        progressStore = game.progressStore;

        // The stage uses the game's shared viewport and sprite batch, so its coordinates are the
        // game's logical units.
        stage = new Stage(game.viewport, game.spriteRenderer);

        // Background
        Actor background = new Image(assets.world1Background.first());
        // Centres the image horizontally. For example, with a game width of 180 and a 306-wide
        // background, x = 90 - 153 = -63, so equal parts are cut off on each side.
        background.setX(MainGame.gameWidth / 2 - background.getWidth() / 2);

        // Coin counter
        coinLabel = new CoinsAmount(assets.numbersSmallFont, assets.smallCoin);

        // Achievement and leaderboard buttons
        HorizontalGroup buttons = new HorizontalGroup();
        // Adds 5 units of padding around the icon row; the next line puts 5 units between the
        // icons.
        buttons.pad(5);
        buttons.space(5);

        ImagePair achievements = new ImagePair(assets.achievementIcon0, assets.achievementIcon1);
        achievements.addListener(new SoundButtonListener(achievements, assets.sounds.button) {
            @Override
            public void onClick() {
                game.gameServices.showAchievements();
            }
        });
        ImagePair leaderboard = new ImagePair(assets.highScoreIcon0, assets.highScoreIcon1);
        leaderboard.addListener(new SoundButtonListener(leaderboard, assets.sounds.button) {
            @Override
            public void onClick() {
                game.gameServices.showLeaderboard();
            }
        });
        buttons.addActor(achievements);
        buttons.addActor(leaderboard);

        // Root table holding the menu body and the buttons
        Table root = new Table();
        // Top padding keeps the menu body 5 units below the banner area.
        root.padTop(game.bannerHeight + 5);
        // Reserves space at the bottom equal to MainGame.scaledScreenWidth.
        root.padBottom(MainGame.scaledScreenWidth);
        root.center();
        // The root is sized to the stage, so centring and growing its cells work against the whole
        // screen.
        root.setFillParent(true);

        ScaledLabel settings = new ScaledLabel("SETTINGS", assets.buttonStyle);
        settings.addListener(new SoundButtonListener(settings, assets.sounds.button) {
            @Override
            public void onClick() {
                game.setScreen(game.settingsScreen);
            }
        });
        ScaledLabel shop = new ScaledLabel("SHOP", assets.buttonStyle);
        shop.addListener(new SoundButtonListener(shop, assets.sounds.button) {
            @Override
            public void onClick() {
                game.setScreen(game.shopScreen);
            }
        });
        ScaledLabel start = new ScaledLabel("START GAME", assets.buttonStyle);
        start.addListener(new SoundButtonListener(start, assets.sounds.button) {
            @Override
            public void onClick() {
                game.setScreen(game.difficultyScreen);
            }
        });

        // Main menu body
        Table table = new Table();
        // Each row() ends a row, so the three labels stack vertically, with 5 units above SHOP and
        // above START GAME.
        table.add(settings).row();
        Cell shopCell = table.add(shop);
        shopCell.spaceTop(5);
        shopCell.row();
        Cell startCell = table.add(start);
        startCell.spaceTop(5);
        startCell.row();

        // Decorations in a row as wide as the START button.
        Group decorations = new HorizontalGroup();
        // Each of the four particles uses a different entry of assets.eyes (indices 0 to 3), so
        // that list needs at least four entries.
        decorations.addActor(new CoinParticle(9, -7, 2.6f, assets.eyes.get(0)));
        decorations.addActor(new CoinParticle(37, -4, 1.8f, assets.eyes.get(1)));
        decorations.addActor(new CoinParticle(54, -5, 2, assets.eyes.get(2)));
        decorations.addActor(new CoinParticle(80, -6, 2.3f, assets.eyes.get(3)));
        Cell decorationsCell = table.add(decorations);
        // The width is the START label's width measured now, at construction.
        decorationsCell.width(start.getWidth());
        decorationsCell.center();
        decorationsCell.row();

        // Animated logo only on taller screens.
        if (MainGame.gameHeight >= 230) {
            Cell logoCell = table.add(new LoopingAnimatedImage(assets.titleAnimation, 4.5f));
            // The gap is 10% of the body table's height, worked out at layout time, so it follows
            // the table's size.
            logoCell.spaceTop(Value.percentHeight(0.1f, table));
            logoCell.row();
        }

        Cell tableCell = root.add(table);
        tableCell.center();
        // Growing the body cell lets it take all spare space, which pushes the icon row to the
        // bottom of the root.
        tableCell.grow();
        tableCell.row();
        Cell buttonsCell = root.add(buttons);
        // The icon row stretches across the full width of the root.
        buttonsCell.growX();
        buttonsCell.row();

        // Actors are drawn in the order they are added: the background is behind everything, and
        // the root, added last, is on top.
        stage.addActor(background);
        stage.addActor(coinLabel);
        stage.addActor(root);
    }

    @Override
    public void show() {
        // Set on every show, because the other screens install their own stages as input
        // processors.
        Gdx.input.setInputProcessor(stage);
        // Refreshes the counter with coins that may have been earned or spent on other screens.
        coinLabel.setAmount(progressStore.getProgress().getCoins());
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
        // Advances the actors' actions and animations by the frame time before drawing.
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
