/*
 * Owns the game's textures, fonts, particles and sounds, and loads them in two phases. The
 * constructor reads a small loading atlas at once, so a loading animation can play straight away.
 * queueAssets registers the main atlas, fonts and sound files with the AssetManager. Once the
 * manager has finished, loadAssets pulls them out into public fields that screens read directly.
 * Atlas regions, fonts and particles are flipped vertically to suit the y-down camera set up in
 * MainGame. The selectWorld methods then point the shared spikes and wall fields at one world's
 * regions.
 */
package game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import game.MainGame;
import app.animation.SlimeAnimationMap;
import app.sound.Sounds;
import app.model.item.Wings;

public class Assets {
  /**
   * Created in the constructor so queueing can begin at once; queueAssets fills it and loadAssets
   * and Sounds.load read from it.
   */
  public AssetManager assetManager;
  /**
   * Receives the asset manager in loadAssets, so its sounds are only usable after that call.
   */
  public Sounds sounds;

  // loading
  private final TextureAtlas loadingSheet;
  /**
   * Loops over every loading region at 0.1 seconds each. It comes from the loading atlas, so it
   * works before any queued asset exists.
   */
  public Animation<TextureRegion> loadingAnimation;
  public TextureRegion unjaLogo;
  public TextureRegion loadingWord;

  // texture atlas
  private TextureAtlas sheet;

  // fonts
  public BitmapFont numbersFont;
  public BitmapFont numbersSmallFont;
  public BitmapFont shopFont;
  /**
   * Kept private; other code reaches this font only through buttonStyle and borderedButtonStyle.
   */
  private BitmapFont buttonFont;

  // slime
  public SlimeAnimationMap slimeAnimationMap;

  // particles
  public Wings wings;
  /**
   * Loaded and flipped in loadAssets but, unlike the fly particle, never started there.
   */
  public ParticleEffect shopLandParticle;

  // coins
  public TextureRegion smallCoin;
  public Animation<TextureRegion> coinAnimation;
  public Animation<TextureRegion> bonusCoinAnimation;

  // shop buttons
  public TextureRegionDrawable shopArrow;
  /**
   * Built from the first and second ad_reward_button regions.
   */
  public TextureRegionDrawable adRewardButtonUp, adRewardButtonDown;

  // shop objects
  public TextureRegion shopBoard;
  public TextureRegion shopLight;
  public TextureRegion column;
  public TextureRegion shopWallElement;
  public Animation<TextureRegion> equippedAnimation;

  // boosters
  public TextureRegion banana, bananaMini;
  public TextureRegion doublePoints, doublePointsMini;
  public TextureRegion darkness, darknessMini;
  public TextureRegion slowdown, slowdownMini;

  // power bar
  public TextureRegion jumpPowerBar;

  // multipliers
  public TextureRegion multiplier2x, multiplier3x;

  // wall
  public Animation<TextureRegion> statsAnimation;
  public Animation<TextureRegion> pausedAnimation;
  public Animation<TextureRegion> statsPausedAnimation;

  // main menu buttons
  public TextButton.TextButtonStyle buttonStyle;
  public TextButton.TextButtonStyle borderedButtonStyle;
  public TextureRegionDrawable shareUp;
  public TextureRegionDrawable shareDown;

  public Animation<TextureRegion> gameOverAnimation;
  public Animation<TextureRegion> medalAnimation;
  public TextureRegion statsWords;
  public TextureRegionDrawable achievementIcon0, achievementIcon1;
  public TextureRegionDrawable highScoreIcon0, highScoreIcon1;

  // title animation
  public Animation<TextureRegion> titleAnimation;

  // buttons
  public TextureRegionDrawable easyButton;
  public TextureRegionDrawable normalButton;
  public TextureRegionDrawable hardButton;
  public TextureRegion normalLock;
  public TextureRegion hardLock;

  // volume
  public TextureRegion sfxVolume;
  public TextureRegion musicVolume;

  // bars
  public TextureRegionDrawable powerBarOn;
  public TextureRegionDrawable powerBarOff;

  // board
  public TextureRegion guideBoard;

  // guide animation
  public Animation<TextureRegion> tapGuideAnimation;
  public Animation<TextureRegion> holdGuideAnimation;

  // level
  public Array<TextureRegion> eyes;

  // level world
  public Array<TextureRegion> spikes;
  /**
   * Set only by the selectWorld methods, so these stay null until one of them runs after
   * loadAssets.
   */
  public TextureRegion wallXs, wallSm, wallMd, wallLg;
  public Array<TextureRegion> selector;
  /**
   * The per-world sets are private and reach other code only when a selectWorld method copies
   * their references into spikes and the wall fields.
   */
  private Array<TextureRegion> world1Spikes;
  private TextureRegion world1WallSm;
  private TextureRegion world1WallMd;
  private TextureRegion world1WallLg;
  /**
   * Not swapped by any selectWorld method; world 1 code reads these directly.
   */
  public TextureRegion world1WallSmSlime;
  public TextureRegion world1WallMdSlime;
  public TextureRegion world1WallLgSlime;
  public TextureRegion world1Grille;
  public Array<TextureRegion> world1Eye;

  private Array<TextureRegion> world2Spikes;
  private TextureRegion world2WallXs;
  private TextureRegion world2WallSm;
  private TextureRegion world2WallMd;

  private Array<TextureRegion> world3Spikes;
  private TextureRegion world3WallXs;
  private TextureRegion world3WallSm;
  private TextureRegion world3WallMd;

  // background world
  public Array<TextureRegion> world1Background;

  public Array<TextureRegion> world2Backwall;
  public Array<TextureRegion> world2Clouds;
  public TextureRegion world2Background;
  public TextureRegion world2Beam;
  public Animation<TextureRegion> world2LanternAnimation;
  public Animation<TextureRegion> world2RainAnimation;

  public Array<TextureRegion> world3Backwall;
  public TextureRegion world3Clouds;
  public Array<TextureRegion> world3CloudMisc;
  public TextureRegion world3Ray;

  /**
   * Only the loading atlas is read synchronously here. Everything else waits for queueAssets and
   * loadAssets, so the logo and loading animation are ready before any queued asset has arrived.
   */
  public Assets() {
    // init asset manager
    assetManager = new AssetManager();
    sounds = new Sounds();

    // init loading screen resources
    loadingSheet = new TextureAtlas(Gdx.files.internal("data/loadingSheet.txt"));
    // Flipped to match the y-down camera. The animation and regions below keep references to these
    // same regions, so they are drawn flipped too.
    flipSprites(loadingSheet);
    loadingAnimation = new Animation<>(0.1f, loadingSheet.findRegions("loading"), Animation.PlayMode.LOOP);
    unjaLogo = loadingSheet.findRegion("unja_logo");
    loadingWord = loadingSheet.findRegion("loading_word");
  }

  /**
   * Flips each region of the atlas vertically in place. TextureRegion.flip toggles the flag, so a
   * second call on the same atlas would turn every region back upright.
   */
  private void flipSprites(TextureAtlas sheet) {
    for (TextureRegion sprite : sheet.getRegions()) {
      sprite.flip(false, true);
    }
  }

  /**
   * The null checks let dispose run even if loadAssets never ran, for example when the game closes
   * during loading. The loading atlas needs no check because the constructor always builds it.
   */
  public void dispose() {
    loadingSheet.dispose();
    if (sheet != null) sheet.dispose();
    if(numbersFont != null) numbersFont.dispose();
    if (numbersSmallFont != null) numbersSmallFont.dispose();
    if (buttonFont != null) buttonFont.dispose();
    if (shopFont != null) shopFont.dispose();
    assetManager.dispose();

    if (wings != null) wings.dispose();
    if (shopLandParticle != null) shopLandParticle.dispose();
  }

  /**
   * Precondition: queueAssets was called and the AssetManager has finished loading, because get
   * fails for any asset that is not loaded yet. It also reads MainGame.gameHeight, which
   * MainGame.create sets. Run it once per loaded atlas, since each run flips the shared regions
   * again.
   */
  public void loadAssets() {
    // The manager is handed to Sounds first, before any texture work.
    sounds.load(assetManager);
    // Regions are flipped right after lookup, so every findRegion result below is already y-down.
    sheet = assetManager.get("data/sheet.txt", TextureAtlas.class);
    flipSprites(sheet);

    // load fonts
    numbersFont = assetManager.get("data/fonts/numbers.fnt", BitmapFont.class);
    numbersSmallFont = assetManager.get("data/fonts/numbers_small.fnt", BitmapFont.class);
    buttonFont = assetManager.get("data/fonts/button_font.fnt", BitmapFont.class);
    shopFont = assetManager.get("data/fonts/shop_font.fnt", BitmapFont.class);

    // slime rendering
    slimeAnimationMap = new SlimeAnimationMap(sheet);

    // particles
    var landParticle = new ParticleEffect();
    // Effect images are looked up in the particles folder. flipY mirrors the emitters to match the
    // flipped camera.
    landParticle.load(Gdx.files.internal("data/particles/land_particle.p"), Gdx.files.internal("data/particles"));
    landParticle.flipY();

    var flyParticle = new ParticleEffect();
    flyParticle.load(Gdx.files.internal("data/particles/fly_particle.p"), Gdx.files.internal("data/particles"));
    flyParticle.flipY();
    // Only the fly effect is started here; the land effect is handed to Wings unstarted.
    flyParticle.start();

    // Wings keeps both effects, and dispose() disposes it through this field.
    wings = new Wings(landParticle, flyParticle);

    shopLandParticle = new ParticleEffect();
    shopLandParticle.load(Gdx.files.internal("data/particles/shop_land_particle.p"), Gdx.files.internal("data/particles"));
    shopLandParticle.flipY();

    // boosters
    doublePoints = sheet.findRegion("double_points");
    doublePointsMini = sheet.findRegion("double_points_mini");
    darkness = sheet.findRegion("darkness");
    darknessMini = sheet.findRegion("darkness_mini");
    slowdown = sheet.findRegion("slowdown");
    slowdownMini = sheet.findRegion("slowdown_mini");
    banana = sheet.findRegion("banana");
    bananaMini = sheet.findRegion("banana_mini");

    // power bar
    jumpPowerBar = sheet.findRegion("jump_power_bar");

    // level objects and background world 1
    world1Spikes = new Array<>(sheet.findRegions("world1_spikes"));
    world1WallSm = sheet.findRegion("world1_wall_sm");
    world1WallMd = sheet.findRegion("world1_wall_md");
    world1WallLg = sheet.findRegion("world1_wall_lg");
    world1WallSmSlime = sheet.findRegion("world1_wall_sm_slime");
    world1WallMdSlime = sheet.findRegion("world1_wall_md_slime");
    world1WallLgSlime = sheet.findRegion("world1_wall_lg_slime");
    world1Grille = sheet.findRegion("world1_grille");
    world1Eye = new Array<>(sheet.findRegions("world1_eye"));

    world1Background = new Array<>(sheet.findRegions("world1_bg"));

    // level objects and background world 2
    world2Spikes = new Array<>(sheet.findRegions("world2_spikes"));
    world2WallXs = sheet.findRegion("world2_wall_xs");
    world2WallSm = sheet.findRegion("world2_wall_sm");
    world2WallMd = sheet.findRegion("world2_wall_md");

    world2Backwall = new Array<>(sheet.findRegions("world2_backwall"));
    world2Clouds = new Array<>(sheet.findRegions("world2_clouds"));
    world2Beam = sheet.findRegion("world2_beam");
    // Lantern frames loop at 0.4 seconds each; the rain below loops faster, at 0.2 seconds.
    world2LanternAnimation = new Animation<>(0.4f, sheet.findRegions("world2_lantern"), Animation.PlayMode.LOOP);
    world2RainAnimation = new Animation<>(0.2f, sheet.findRegions("world2_rain"), Animation.PlayMode.LOOP);
    world2Background = sheet.findRegion("world2_bg");

    // level objects and background world 3
    world3Spikes = new Array<>(sheet.findRegions("world3_spikes"));
    world3WallXs = sheet.findRegion("world3_wall_xs");
    world3WallSm = sheet.findRegion("world3_wall_sm");
    world3WallMd = sheet.findRegion("world3_wall_md");

    world3Backwall = new Array<>(sheet.findRegions("world3_backwall"));
    world3Clouds = sheet.findRegion("world3_clouds");
    world3CloudMisc = new Array<>(sheet.findRegions("world3_cloud_misc"));
    world3Ray = sheet.findRegion("world3_ray");

    // money
    smallCoin = sheet.findRegion("coin_small");
    coinAnimation = new Animation<>(0.2f, sheet.findRegions("coin"), Animation.PlayMode.LOOP);
    bonusCoinAnimation = new Animation<>(0.2f, sheet.findRegions("bonus_coin"), Animation.PlayMode.LOOP);

    // shop
    Array<TextureAtlas.AtlasRegion> adRewardButtons = sheet.findRegions("ad_reward_button");
    // Needs at least two ad_reward_button regions, otherwise get throws. The first becomes the up
    // state and the second the down state.
    adRewardButtonUp = new TextureRegionDrawable(adRewardButtons.get(0));
    adRewardButtonDown = new TextureRegionDrawable(adRewardButtons.get(1));
    shopArrow = new TextureRegionDrawable(sheet.findRegion("shop_arrow"));
    shopBoard = sheet.findRegion("shop_board");
    shopLight = sheet.findRegion("shop_light");
    column = sheet.findRegion("column");
    shopWallElement = sheet.findRegion("shop_wall_element");
    // The frames are copied into a list one longer, with the first frame added twice. Four frames
    // become five, so frame one shows for 0.15 s and each of the others for 0.075 s. The default
    // NORMAL mode plays it once and holds the last frame.
    Array equippedFrames = sheet.findRegions("equipped");
    Array bonusEquippedFrames = new Array<>(equippedFrames.size+1); // first frame is repeated once
    bonusEquippedFrames.add(equippedFrames.get(0));
    bonusEquippedFrames.addAll(equippedFrames);
    equippedAnimation = new Animation<>(0.075f, bonusEquippedFrames);

    // menu
    statsAnimation = new Animation<>(0.1f, sheet.findRegions("stats"));
    pausedAnimation = new Animation<>(0.1f, sheet.findRegions("paused"));
    statsPausedAnimation = new Animation<>(0.1f, sheet.findRegions("stats_paused"));
    shareUp = new TextureRegionDrawable(sheet.findRegion("share_up"));
    shareDown = new TextureRegionDrawable(sheet.findRegion("share_down"));

    gameOverAnimation = new Animation<>(0.1f, sheet.findRegions("game_over"));
    medalAnimation = new Animation<>(0.1f, sheet.findRegions("medal"));
    statsWords = sheet.findRegion("stats_words");

    // Picks atlas regions by index, 0 and 1, under the same name. findRegion returns null if an
    // index is absent.
    achievementIcon0 = new TextureRegionDrawable(sheet.findRegion("achievements",0));
    achievementIcon1 = new TextureRegionDrawable(sheet.findRegion("achievements",1));

    highScoreIcon0 = new TextureRegionDrawable(sheet.findRegion("high_scores",0));
    highScoreIcon1 = new TextureRegionDrawable(sheet.findRegion("high_scores",1));

    multiplier2x = sheet.findRegion("2x");
    multiplier3x = sheet.findRegion("3x");

    // NORMAL mode: the title plays once and then rests on its final frame.
    titleAnimation = new Animation<>(0.1f, sheet.findRegions("title"), Animation.PlayMode.NORMAL);
    eyes = new Array<>(sheet.findRegions("eye"));

    // Picks "m" for a game height in [270, 300) and "h" otherwise. A device 850 high with aspect
    // 1.5 scales to 850 / 3 = 283.3, giving "m". A 1080x2340 device scales to 2340 / 6 = 390,
    // giving "h".
    var sizeSuffix = MainGame.gameHeight < 300 && MainGame.gameHeight >= 270 ? "m" : "h";
    easyButton = new TextureRegionDrawable(sheet.findRegion("easy_" + sizeSuffix));
    normalButton = new TextureRegionDrawable(sheet.findRegion("normal_" + sizeSuffix));
    hardButton = new TextureRegionDrawable(sheet.findRegion("hard_" + sizeSuffix));
    normalLock = sheet.findRegion("normal_lock_" + sizeSuffix);
    hardLock = sheet.findRegion("hard_lock_" + sizeSuffix);

    sfxVolume = sheet.findRegion("sfx_volume");
    musicVolume = sheet.findRegion("music_volume");

    selector = new Array<>(sheet.findRegions("selector"));

    powerBarOn = new TextureRegionDrawable(sheet.findRegion("power_bar_on"));
    powerBarOff = new TextureRegionDrawable(sheet.findRegion("power_bar_off"));

    guideBoard = sheet.findRegion("guide_board");
    var guideFinger = sheet.findRegion("finger");
    var guideTap = sheet.findRegion("tap");
    var guideHold = sheet.findRegion("hold");

    // Finger, tap, finger at 0.2 s each. NORMAL mode plays the 0.6 s sequence once and ends on the
    // finger.
    TextureRegion[] tapKeyFrames = { guideFinger, guideTap, guideFinger };
    tapGuideAnimation = new Animation<>(0.2f, tapKeyFrames);
    tapGuideAnimation.setPlayMode(Animation.PlayMode.NORMAL);

    // Alternates finger and hold every 0.9 s, looping on a 1.8 s cycle.
    TextureRegion[] holdKeyFrames = { guideFinger, guideHold };
    holdGuideAnimation = new Animation<>(0.9f, holdKeyFrames);
    holdGuideAnimation.setPlayMode(Animation.PlayMode.LOOP);

    // The first button region is the up state and the second the down state.
    Array<TextureAtlas.AtlasRegion> buttonRegions = sheet.findRegions("button");
    buttonStyle = new TextButton.TextButtonStyle();
    buttonStyle.up = new TextureRegionDrawable(buttonRegions.get(0));
    buttonStyle.down = new TextureRegionDrawable(buttonRegions.get(1));
    // Checked reuses the down drawable, so a checked button looks the same as a pressed one.
    buttonStyle.checked = buttonStyle.down;
    // Shifts the label by -1 on y while the button is pressed or checked.
    buttonStyle.pressedOffsetY = -1;
    buttonStyle.checkedOffsetY = -1;
    // buttonFont is the button_font font read above, so this must stay after the font lookups.
    buttonStyle.font = buttonFont;

    Array<TextureAtlas.AtlasRegion> borderedButtonRegions = sheet.findRegions("button_bordered");
    // The copy constructor carries over the font and offsets from buttonStyle. Only the drawables
    // and the disabled colour are replaced below.
    borderedButtonStyle = new TextButton.TextButtonStyle(buttonStyle);
    borderedButtonStyle.up = new TextureRegionDrawable(borderedButtonRegions.get(0));
    borderedButtonStyle.down = new TextureRegionDrawable(borderedButtonRegions.get(1));
    // Needs a third button_bordered region for the disabled state.
    borderedButtonStyle.disabled = new TextureRegionDrawable(borderedButtonRegions.get(2));
    borderedButtonStyle.checked = borderedButtonStyle.down;
    borderedButtonStyle.disabledFontColor = Color.valueOf("#1F1F1F");
  }

  /**
   * Only registers files with the manager. They load as the AssetManager is updated, and
   * loadAssets may read them only after loading completes.
   */
  public void queueAssets() {
    assetManager.load("data/sheet.txt", TextureAtlas.class);

    BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
    // Glyphs are flipped at load time so text renders upright under the y-down camera, matching
    // the flipped atlas regions.
    params.flip = true;
    assetManager.load("data/fonts/numbers.fnt", BitmapFont.class, params);
    assetManager.load("data/fonts/button_font.fnt", BitmapFont.class, params);
    assetManager.load("data/fonts/numbers_small.fnt", BitmapFont.class, params);
    assetManager.load("data/fonts/shop_font.fnt", BitmapFont.class, params);

    assetManager.load("data/sounds/land.wav", Sound.class);
    assetManager.load("data/sounds/jump.wav", Sound.class);
    // Slide and music are registered as Music, which streams, while the other effects load as
    // Sound.
    assetManager.load("data/sounds/slide.wav", Music.class);
    assetManager.load("data/sounds/swipe.wav", Sound.class);
    assetManager.load("data/sounds/die.wav", Sound.class);
    assetManager.load("data/sounds/respawn.mp3", Sound.class);
    assetManager.load("data/sounds/flap.mp3", Sound.class);
    assetManager.load("data/sounds/touchUp.wav", Sound.class);
    assetManager.load("data/sounds/touchDown.wav", Sound.class);
    assetManager.load("data/sounds/disabled.wav", Sound.class);
    assetManager.load("data/sounds/unlock.wav", Sound.class);
    assetManager.load("data/sounds/bonusTake.wav", Sound.class);
    assetManager.load("data/sounds/tick.wav", Sound.class);
    assetManager.load("data/sounds/darkness.wav", Sound.class);
    assetManager.load("data/sounds/slowdown.wav", Sound.class);
    assetManager.load("data/sounds/banana.wav", Sound.class);
    assetManager.load("data/sounds/coin.wav", Sound.class);
    assetManager.load("data/sounds/buy.wav", Sound.class);
    assetManager.load("data/sounds/music.mp3", Music.class);
  }

  /**
   * Replaces spikes, wallXs, wallSm and wallMd, while wallLg keeps whatever an earlier call set.
   * Needs loadAssets to have run first, otherwise these fields receive nulls.
   */
  public void selectWorld2() {
    spikes = world2Spikes;
    wallXs = world2WallXs;
    wallSm = world2WallSm;
    wallMd = world2WallMd;
  }

  public void selectWorld3() {
    spikes = world3Spikes;
    wallXs = world3WallXs;
    wallSm = world3WallSm;
    wallMd = world3WallMd;
  }

  /**
   * World 1 sets wallLg instead of wallXs, so wallXs keeps the value from any earlier world
   * selection.
   */
  public void selectWorld1() {
    spikes = world1Spikes;
    wallSm = world1WallSm;
    wallMd = world1WallMd;
    wallLg = world1WallLg;
  }
}
