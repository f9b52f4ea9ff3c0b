package game.assets;

import c.a.a.i;
import c.a.a.r.e;
import c.a.a.u.b_2;
import c.a.a.x.a.k.r;
import c.a.a.x.a.l.l;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.c_2;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import game.MainGame;
import app.animation.SlimeAnimationMap;
import app.sound.Sounds;
import app.model.item.Wings;

/**
 * Owns the loading sheet from construction and every other sheet, font, particle and animation
 * from loadAssets. Those fields stay null until loadAssets runs.
 */
public class Assets {
  public e assetManager;
  public Sounds loadingHelper;

  // loading
  private final m loadingSheet;
  public a_2<n> loadingAnimation;
  public n unjaLogo;
  public n loadingWord;

  // texture atlas
  private m sheet;

  // fonts
  public c_2 numbersFont;
  public c_2 numbersSmallFont;
  public c_2 shopFont;
  private c_2 shopSkinStyle;

  // slime
  public SlimeAnimationMap slimeAnimationMap;

  // particles
  public Wings wings;
  public g shopLandParticle;

  // coins
  public n smallCoin;
  public a_2<n> coinAnimation;
  public a_2<n> bonusCoinAnimation;

  // shop buttons
  public l shopArrow;
  public l adRewardButtonUp, adRewardButtonDown;

  // shop objects
  public n shopBoard;
  public n shopLight;
  public n column;
  public n shopWallElement;
  public a_2<n> equippedAnimation;

  // boosters
  public n banana, bananaMini;
  public n doublePoints, doublePointsMini;
  public n darkness, darknessMini;
  public n slowdown, slowdownMini;

  // power bar
  public n jumpPowerBar;

  // multipliers
  public n multiplier2x, multiplier3x;

  // wall
  public a_2<n> statsAnimation;
  public a_2<n> pausedAnimation;
  public a_2<n> statsPausedAnimation;

  // main menu buttons
  public r.a_2 buttonStyle;
  public r.a_2 borderedButtonStyle;
  public l shareUp;
  public l shareDown;

  public a_2<n> gameOverAnimation;
  public a_2<n> medalAnimation;
  public n statsWords;
  public l achievementIcon0, achievementIcon1;
  public l highScoreIcon0, highScoreIcon1;

  // title animation
  public a_2<n> titleAnimation;

  // buttons
  public l easyButton;
  public l normalButton;
  public l hardButton;
  public n normalLock;
  public n hardLock;

  // volume
  public n sfxVolume;
  public n musicVolume;

  // bars
  public l powerBarOn;
  public l powerBarOff;

  // board
  public n guideBoard;

  // guide animation
  public a_2<n> tapGuideAnimation;
  public a_2<n> holdGuideAnimation;

  // level
  public com.badlogic.gdx.utils.a_2<n> eyes;

  // level world
  public com.badlogic.gdx.utils.a_2<n> spikes;
  public n wallXs, wallSm, wallMd, wallLg;
  public com.badlogic.gdx.utils.a_2<n> selector;
  private com.badlogic.gdx.utils.a_2<n> world1Spikes;
  private n world1WallSm;
  private n world1WallMd;
  private n world1WallLg;
  public n world1WallSmSlime;
  public n world1WallMdSlime;
  public n world1WallLgSlime;
  public n world1Grille;
  public com.badlogic.gdx.utils.a_2<n> world1Eye;

  private com.badlogic.gdx.utils.a_2<n> world2Spikes;
  private n world2WallXs;
  private n world2WallSm;
  private n world2WallMd;

  private com.badlogic.gdx.utils.a_2<n> world3Spikes;
  private n world3WallXs;
  private n world3WallSm;
  private n world3WallMd;

  // background world
  public com.badlogic.gdx.utils.a_2<n> world1Background;

  public com.badlogic.gdx.utils.a_2<n> world2Backwall;
  public com.badlogic.gdx.utils.a_2<n> world2Clouds;
  public n world2Background;
  public n world2Beam;
  public a_2<n> world2LanternAnimation;
  public a_2<n> world2RainAnimation;

  public com.badlogic.gdx.utils.a_2<n> world3Backwall;
  public n world3Clouds;
  public com.badlogic.gdx.utils.a_2<n> world3CloudMisc;
  public n world3Ray;

  public Assets() {
    // init asset manager
    assetManager = new e();
    loadingHelper = new Sounds();

    // init loading screen resources
    loadingSheet = new m(i.e.b("data/loadingSheet.txt"));
    flipSprites(loadingSheet);
    loadingAnimation = new a_2<>(0.1f, loadingSheet.v("loading"), a_2.b_2.LOOP);
    unjaLogo = loadingSheet.o("unja_logo");
    loadingWord = loadingSheet.o("loading_word");
  }

  /**
   * Both sheets pass through here right after they are obtained, before any region is read from
   * them.
   */
  private void flipSprites(m sheet) {
    for (n sprite : sheet.y()) {
      sprite.a(false, true);
    }
  }

  /**
   * loadingSheet always exists. The rest are null-checked because they are set only in loadAssets,
   * which may not have run.
   */
  public void dispose() {
    loadingSheet.a();
    if (sheet != null) sheet.a();
    if(numbersFont != null) numbersFont.a();
    if (numbersSmallFont != null) numbersSmallFont.a();
    if (shopSkinStyle != null) shopSkinStyle.a();
    if (shopFont != null) shopFont.a();
    assetManager.a();

    if (wings != null) wings.reset();
    if (shopLandParticle != null) shopLandParticle.a();
  }

  /**
   * Reads by path the files that queueAssets registers, so a path or type changed in one must
   * change in the other. Also depends on MainGame.gameHeight for the button variants below.
   */
  public void loadAssets() {
    loadingHelper.load(assetManager);
    // Goes through flipSprites before any of the region lookups below.
    sheet = assetManager.A("data/sheet.txt", m.class);
    flipSprites(sheet);

    // load fonts
    numbersFont = assetManager.A("data/fonts/numbers.fnt", c_2.class);
    numbersSmallFont = assetManager.A("data/fonts/numbers_small.fnt", c_2.class);
    shopSkinStyle = assetManager.A("data/fonts/button_font.fnt", c_2.class);
    shopFont = assetManager.A("data/fonts/shop_font.fnt", c_2.class);

    // slime rendering
    slimeAnimationMap = new SlimeAnimationMap(sheet);

    // particles
    var landParticle = new g();
    landParticle.v(i.e.b("data/particles/land_particle.p"), i.e.b("data/particles"));
    landParticle.o();

    var flyParticle = new g();
    flyParticle.v(i.e.b("data/particles/fly_particle.p"), i.e.b("data/particles"));
    flyParticle.o();
    flyParticle.a0();

    wings = new Wings(landParticle, flyParticle);

    shopLandParticle = new g();
    shopLandParticle.v(i.e.b("data/particles/shop_land_particle.p"), i.e.b("data/particles"));
    shopLandParticle.o();

    // boosters
    doublePoints = sheet.o("double_points");
    doublePointsMini = sheet.o("double_points_mini");
    darkness = sheet.o("darkness");
    darknessMini = sheet.o("darkness_mini");
    slowdown = sheet.o("slowdown");
    slowdownMini = sheet.o("slowdown_mini");
    banana = sheet.o("banana");
    bananaMini = sheet.o("banana_mini");

    // power bar
    jumpPowerBar = sheet.o("jump_power_bar");

    // level objects and background world 1
    world1Spikes = new com.badlogic.gdx.utils.a_2<>(sheet.v("world1_spikes"));
    world1WallSm = sheet.o("world1_wall_sm");
    world1WallMd = sheet.o("world1_wall_md");
    world1WallLg = sheet.o("world1_wall_lg");
    world1WallSmSlime = sheet.o("world1_wall_sm_slime");
    world1WallMdSlime = sheet.o("world1_wall_md_slime");
    world1WallLgSlime = sheet.o("world1_wall_lg_slime");
    world1Grille = sheet.o("world1_grille");
    world1Eye = new com.badlogic.gdx.utils.a_2<>(sheet.v("world1_eye"));

    world1Background = new com.badlogic.gdx.utils.a_2<>(sheet.v("world1_bg"));

    // level objects and background world 2
    world2Spikes = new com.badlogic.gdx.utils.a_2<>(sheet.v("world2_spikes"));
    world2WallXs = sheet.o("world2_wall_xs");
    world2WallSm = sheet.o("world2_wall_sm");
    world2WallMd = sheet.o("world2_wall_md");

    world2Backwall = new com.badlogic.gdx.utils.a_2<>(sheet.v("world2_backwall"));
    world2Clouds = new com.badlogic.gdx.utils.a_2<>(sheet.v("world2_clouds"));
    world2Beam = sheet.o("world2_beam");
    world2LanternAnimation = new a_2<>(0.4f, sheet.v("world2_lantern"), a_2.b_2.LOOP);
    world2RainAnimation = new a_2<>(0.2f, sheet.v("world2_rain"), a_2.b_2.LOOP);
    world2Background = sheet.o("world2_bg");

    // level objects and background world 3
    world3Spikes = new com.badlogic.gdx.utils.a_2<>(sheet.v("world3_spikes"));
    world3WallXs = sheet.o("world3_wall_xs");
    world3WallSm = sheet.o("world3_wall_sm");
    world3WallMd = sheet.o("world3_wall_md");

    world3Backwall = new com.badlogic.gdx.utils.a_2<>(sheet.v("world3_backwall"));
    world3Clouds = sheet.o("world3_clouds");
    world3CloudMisc = new com.badlogic.gdx.utils.a_2<>(sheet.v("world3_cloud_misc"));
    world3Ray = sheet.o("world3_ray");

    // money
    smallCoin = sheet.o("coin_small");
    coinAnimation = new a_2<>(0.2f, sheet.v("coin"), a_2.b_2.LOOP);
    bonusCoinAnimation = new a_2<>(0.2f, sheet.v("bonus_coin"), a_2.b_2.LOOP);

    // shop
    com.badlogic.gdx.utils.a_2<m.a_2> adRewardButtons = sheet.v("ad_reward_button");
    // The sheet must hold at least two ad_reward_button regions: index 0 is up and 1 is down.
    adRewardButtonUp = new l(adRewardButtons.get(0));
    adRewardButtonDown = new l(adRewardButtons.get(1));
    shopArrow = new l(sheet.o("shop_arrow"));
    shopBoard = sheet.o("shop_board");
    shopLight = sheet.o("shop_light");
    column = sheet.o("column");
    shopWallElement = sheet.o("shop_wall_element");
    com.badlogic.gdx.utils.a_2 equippedFrames = sheet.v("equipped");
    // E.g. four frames f0..f3 become f0, f0, f1, f2, f3, which is five frames at 0.075 s, or 0.375
    // s per cycle.
    com.badlogic.gdx.utils.a_2 bonusEquippedFrames = new com.badlogic.gdx.utils.a_2<>(equippedFrames.c+1); // first frame is repeated once
    bonusEquippedFrames.b(equippedFrames.get(0));
    bonusEquippedFrames.c(equippedFrames);
    equippedAnimation = new a_2<>(0.075f, bonusEquippedFrames);

    // menu
    statsAnimation = new a_2<>(0.1f, sheet.v("stats"));
    pausedAnimation = new a_2<>(0.1f, sheet.v("paused"));
    statsPausedAnimation = new a_2<>(0.1f, sheet.v("stats_paused"));
    shareUp = new l(sheet.o("share_up"));
    shareDown = new l(sheet.o("share_down"));

    gameOverAnimation = new a_2<>(0.1f, sheet.v("game_over"));
    medalAnimation = new a_2<>(0.1f, sheet.v("medal"));
    statsWords = sheet.o("stats_words");

    // The index picks one of two same-named regions, so both names need indices 0 and 1 in the
    // sheet.
    achievementIcon0 = new l(sheet.p("achievements",0));
    achievementIcon1 = new l(sheet.p("achievements",1));

    highScoreIcon0 = new l(sheet.p("high_scores",0));
    highScoreIcon1 = new l(sheet.p("high_scores",1));

    multiplier2x = sheet.o("2x");
    multiplier3x = sheet.o("3x");

    titleAnimation = new a_2<>(0.1f, sheet.v("title"), a_2.b_2.NORMAL);
    eyes = new com.badlogic.gdx.utils.a_2<>(sheet.v("eye"));

    // "m" only for 270 <= gameHeight < 300, else "h". E.g. 1080 px tall at base 320 gives 270 and
    // easy_m, while a result of 320 gives easy_h. Every name below needs both variants in the
    // sheet.
    var footName = MainGame.gameHeight < 300 && MainGame.gameHeight >= 270 ? "m" : "h";
    easyButton = new l(sheet.o("easy_" + footName));
    normalButton = new l(sheet.o("normal_" + footName));
    hardButton = new l(sheet.o("hard_" + footName));
    normalLock = sheet.o("normal_lock_" + footName);
    hardLock = sheet.o("hard_lock_" + footName);

    sfxVolume = sheet.o("sfx_volume");
    musicVolume = sheet.o("music_volume");

    selector = new com.badlogic.gdx.utils.a_2<>(sheet.v("selector"));

    powerBarOn = new l(sheet.o("power_bar_on"));
    powerBarOff = new l(sheet.o("power_bar_off"));

    guideBoard = sheet.o("guide_board");
    var guideFinger = sheet.o("finger");
    var guideTap = sheet.o("tap");
    var guideHold = sheet.o("hold");

    // The finger frame sits at both ends: 3 frames × 0.2 s = 0.6 s.
    n[] tapKeyFrames = { guideFinger, guideTap, guideFinger };
    tapGuideAnimation = new a_2<>(0.2f, tapKeyFrames);
    tapGuideAnimation.h(a_2.b_2.NORMAL);

    // Two frames of 0.9 s each make 1.8 s per cycle.
    n[] holdKeyFrames = { guideFinger, guideHold };
    holdGuideAnimation = new a_2<>(0.9f, holdKeyFrames);
    holdGuideAnimation.h(a_2.b_2.LOOP);

    // Needs at least two button regions, and the bordered style below needs three.
    com.badlogic.gdx.utils.a_2<m.a_2> buttonRegions = sheet.v("button");
    buttonStyle = new r.a_2();
    buttonStyle.a = new l(buttonRegions.get(0));
    buttonStyle.b = new l(buttonRegions.get(1));
    buttonStyle.f = buttonStyle.b;
    buttonStyle.k = -1;
    buttonStyle.o = -1;
    // shopSkinStyle is the button_font font read above, so this must stay after the font lookups.
    buttonStyle.p = shopSkinStyle;

    com.badlogic.gdx.utils.a_2<m.a_2> borderedButtonRegions = sheet.v("button_bordered");
    borderedButtonStyle = new r.a_2(buttonStyle);
    borderedButtonStyle.a = new l(borderedButtonRegions.get(0));
    borderedButtonStyle.b = new l(borderedButtonRegions.get(1));
    borderedButtonStyle.e = new l(borderedButtonRegions.get(2));
    borderedButtonStyle.f = borderedButtonStyle.b;
    borderedButtonStyle.u = b_2.k("#1F1F1F");
  }

  /**
   * Registers the files loadAssets reads by path. The sheet and the four fonts must use the same
   * paths and types there.
   */
  public void queueAssets() {
    assetManager.f0("data/sheet.txt", m.class);

    c.a.a.r.f.c_2.a_2 params = new c.a.a.r.f.c_2.a_2();
    // One params object is shared by all four fonts, so a change here affects each of them.
    params.b = true;
    assetManager.g0("data/fonts/numbers.fnt", c_2.class, params);
    assetManager.g0("data/fonts/button_font.fnt", c_2.class, params);
    assetManager.g0("data/fonts/numbers_small.fnt", c_2.class, params);
    assetManager.g0("data/fonts/shop_font.fnt", c_2.class, params);

    assetManager.f0("data/sounds/land.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/jump.wav", c.a.a.s.b_2.class);
    // slide and music are registered with a different type from the other sounds, and lookups must
    // use the type given here.
    assetManager.f0("data/sounds/slide.wav", c.a.a.s.a_2.class);
    assetManager.f0("data/sounds/swipe.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/die.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/respawn.mp3", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/flap.mp3", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/touchUp.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/touchDown.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/disabled.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/unlock.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/bonusTake.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/tick.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/darkness.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/slowdown.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/banana.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/coin.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/buy.wav", c.a.a.s.b_2.class);
    assetManager.f0("data/sounds/music.mp3", c.a.a.s.a_2.class);
  }

  /**
   * Worlds 2 and 3 set wallXs but not wallLg, so wallLg keeps whatever an earlier selectWorld1
   * left, or null.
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
   * World 1 sets wallLg but not wallXs, so wallXs keeps the previous world's value, or null if
   * none was selected. Call only after loadAssets, since these sources are null before it.
   */
  public void selectWorld1() {
    spikes = world1Spikes;
    wallSm = world1WallSm;
    wallMd = world1WallMd;
    wallLg = world1WallLg;
  }
}
