package app.screens;

import c.a.a.q;
import c.a.a.x.a.h;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.h0;

import game.MainGame;
import app.audio.AudioVolumes;

/**
 * Shows the logo and a loading animation while assets load, then moves to the layout screen.
 */
public class LoadingScreen implements q {
    private float elapsed;
    private final MainGame game;
    private l font;
    private h stage;

    public LoadingScreen(MainGame game) {
        this.game = game;
        System.out.println(MainGame.gameWidth + " x " + MainGame.gameHeight);
        font = game.spriteRenderer;
        stage = new h(game.viewport, font) {
            @Override
            public void f0() {
                super.f0();
                k0().G();
                font.M(game.assets.unjaLogo,
                        (int) (MainGame.gameWidth / 2 - 37),
                        MainGame.gameHeight / 2 - 38);
                font.M(game.assets.loadingAnimation.c(elapsed),
                        (int) (MainGame.gameWidth / 2 - 13),
                        MainGame.gameHeight / 2 + 22);
                font.M(game.assets.loadingWord,
                        (int) (MainGame.gameWidth / 2 - 16),
                        MainGame.gameHeight / 2 + 56);
                k0().j();
            }
        };
        // Assets are queued here; advanceWhenLoaded polls every frame until loading completes.
        game.assets.queueAssets();
    }

    private void advanceWhenLoaded() {
        // Volumes are loaded before the menu music starts, so it plays at the stored volume.
        if (game.assets.assetManager.n0()) {
            game.assets.loadAssets();
            game.initSubsystems();
            AudioVolumes.loadVolumes(game.playerData);
            game.g(game.layoutManager);
            AudioVolumes.playMusic(game.assets.loadingHelper.music);
            game.gameServices.onAssetsLoaded();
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
    }

    @Override
    public void b() {
    }

    @Override
    public void e(float delta) {
        h0.a(0.050980393f, 0.050980393f, 0.050980393f, 1);
        elapsed += delta;
        // Polled before drawing, so the switch happens on the first frame after loading finishes.
        advanceWhenLoaded();
        stage.W(delta);
        stage.f0();
    }

    @Override
    public void f() {
        game.adService.setBannerVisible(true);
    }
}
