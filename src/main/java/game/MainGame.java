package game;

import c.a.a.h;
import c.a.a.i;
import c.a.a.u.j;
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

public class MainGame extends h {
    /**
     * Set in e() and read through the class elsewhere. Assets.loadAssets picks button variants by
     * gameHeight, so e() must run first.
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
    public MainMenuScreen layoutManager;
    public SettingsScreen inputHandler;
    public GameScreen sceneManager;
    public DifficultyScreen gameScene;
    public ShopScreen audioManager;
    public ProgressStore scoreboard;
    public GamePreferences playerData;

    // cameras and drawing
    public j camera;
    public com.badlogic.gdx.utils.w0.c_2 viewport;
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
    public void a() {
        super.a();

        assets.dispose();
    }

    @Override
    public void f() {
        super.f();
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
    public void e() {
        // constants
        float deviceWidth = i.b.getWidth();
        float deviceHeight = i.b.getHeight();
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
        camera = new j();
        camera.d(true);

        viewport = new com.badlogic.gdx.utils.w0.a_2(gameWidth, gameHeight, camera);
        viewport.a();

        spriteRenderer = new FlipBatch();
        spriteRenderer.U(camera.f); // set projection matrix

        // resources
        assets = new Assets();

        // loading begins
        g(new LoadingScreen(this));

        scoreboard = new ProgressStore();
        playerData = new GamePreferences();
    }

    // managers
    public void initSubsystems() {
        sceneManager = new GameScreen(this);
        layoutManager = new MainMenuScreen(this);
        // sceneManager must be created first because its player is passed here.
        gameScene = new DifficultyScreen(this, sceneManager.getPlayer());
        audioManager = new ShopScreen(this);
        inputHandler = new SettingsScreen(this);
    }
}
