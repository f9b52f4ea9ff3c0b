package game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import game.ads.AdService;
import game.assets.Assets;
import app.audio.GamePreferences;
import app.graphics.FlipBatch;
import app.listener.GameListener;
import app.screens.DifficultyScreen;
import app.screens.GameScreen;
import app.screens.LoadingScreen;
import app.screens.MainMenuScreen;
import app.screens.SettingsScreen;
import app.screens.ShopScreen;
import app.shop.ProgressStore;

public class MainGame extends Game {
    /**
     * Set in create() and read through the class elsewhere. Assets.loadAssets picks button variants
     * by gameHeight, so create() must run first.
     */
    public static float gameWidth, gameHeight;
    public static int scaledScreenWidth;

    // padding
    public int PADDING = 0;

    public final GameContext platform;
    public final AdService adService;
    public final GameListener gameServices;

    // resources
    public Assets assets;

    // managers
    public MainMenuScreen mainMenuScreen;
    public SettingsScreen settingsScreen;
    public GameScreen gameScreen;
    public DifficultyScreen difficultyScreen;
    public ShopScreen shopScreen;
    public ProgressStore progressStore;
    public GamePreferences preferences;

    // cameras and drawing
    public OrthographicCamera camera;
    public Viewport viewport;
    public FlipBatch spriteRenderer;

    // banner
    public int bannerHeight;

    public MainGame(
            GameContext platform,
            AdService adService,
            GameListener gameServices
    ) {
        this.platform = platform;
        this.adService = adService;
        this.gameServices = gameServices;
    }

    // disposes the game and its assets
    @Override
    public void dispose() {
        super.dispose();

        assets.dispose();
    }

    @Override
    public void render() {
        super.render();
    }

    // divides the height until it fits the base height, updating banner height and screen width
    public float computeScale(float bestH, int baseH) {
        int scale = 1; // height decrease rate
        while (bestH / scale > baseH) scale += 1;

        // Banner height is floored at 32 before the integer division, e.g. 50 / 4 = 12.
        bannerHeight = Math.max(adService.getAdHeight(), 32) / scale;
        scaledScreenWidth = platform.getScreenWidth() / scale;
        return bestH / scale;
    }

    // sets up sizes, cameras, assets and the first screen
    @Override
    public void create() {
        // constants
        float deviceWidth = Gdx.graphics.getWidth();
        float deviceHeight = Gdx.graphics.getHeight();
        float aspectRatio = deviceHeight / deviceWidth;

        // aspectRatio is height over width, so these bands run from the tallest screens down.
        if (aspectRatio >= 2.3333f) {
            gameHeight = computeScale(deviceHeight, 450);
        } else if (aspectRatio > 2f) {
            gameHeight = computeScale(deviceHeight, 420);
        } else if (aspectRatio >= 1.33333f) {
            gameHeight = computeScale(deviceHeight, 320);
        } else {
            gameHeight = computeScale(deviceHeight, 260);
        }

        // Width follows the device ratio, e.g. 270 tall at ratio 2 gives 135 wide.
        gameWidth = gameHeight / aspectRatio;
        PADDING = gameHeight < 235 ? 5 : 10;

        // cameras and drawing
        camera = new OrthographicCamera();
        camera.setToOrtho(true);

        viewport = new FitViewport(gameWidth, gameHeight, camera);
        viewport.apply();

        spriteRenderer = new FlipBatch();
        spriteRenderer.setProjectionMatrix(camera.combined);

        // resources
        assets = new Assets();

        // loading begins
        setScreen(new LoadingScreen(this));

        progressStore = new ProgressStore();
        preferences = new GamePreferences();
    }

    // managers
    public void initSubsystems() {
        gameScreen = new GameScreen(this);
        mainMenuScreen = new MainMenuScreen(this);
        // gameScreen must be created first because its session is passed here.
        difficultyScreen = new DifficultyScreen(this, gameScreen.getSession());
        shopScreen = new ShopScreen(this);
        settingsScreen = new SettingsScreen(this);
    }
}
