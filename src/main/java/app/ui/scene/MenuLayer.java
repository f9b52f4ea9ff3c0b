package app.ui.scene;

import game.MainGame;
import game.entity.Body;
import app.game.session.GameSession;
import app.util.random.RandomUtil;

public class MenuLayer implements Updatable {
    private Body panelTop;
    private Body panelBottom;
    private Body sliderA;
    private Body sliderB;
    private Body sliderC;
    private GameSession screen;

    public MenuLayer(GameSession GameSession) {
        this.screen = GameSession;
        // The bottom panel starts one panel height (450) under the top one, and the two leapfrog
        // in update to cover the scroll.
        this.panelTop = new Body((int) (MainGame.gameWidth / 2 - 153), 0, 306, 450, 50);
        this.panelBottom = new Body(this.panelTop.getX(), this.panelTop.getY() - 450, 306, 450, 50);
        this.sliderA = new Body(this.panelTop.getX() + 168, this.panelTop.getY() + 87 - randomOffset(), 26, 44, 50);
        this.sliderB = new Body(this.panelTop.getX() + 108, this.panelTop.getY() + 244 - randomOffset(), 73, 40, 50);
        this.sliderC = new Body(this.panelTop.getX() + 127, this.panelTop.getY() + 169 - randomOffset(), 54, 47, 50);
    }

    private int randomOffset() {
        // The result is always a multiple of the 450 panel height, so a slider keeps its place
        // within a panel slot. A result of 2 shifts it by 900.
        return RandomUtil.nextEven(0, 14) * 450;
    }

    @Override
    public void pause() {
        // Paused speed is half of the running speed. A track speed of 30 gives 20 running and 10
        // paused.
        float s = (screen.getTrack().scale - 10.0f) / 2.0f;
        this.panelTop.setVelocityY(s);
        this.panelBottom.setVelocityY(s);
        this.sliderA.setVelocityY(s);
        this.sliderB.setVelocityY(s);
        this.sliderC.setVelocityY(s);
    }

    @Override
    public void resume() {
        float s = screen.getTrack().scale - 10;
        this.panelTop.setVelocityY(s);
        this.panelBottom.setVelocityY(s);
        this.sliderA.setVelocityY(s);
        this.sliderB.setVelocityY(s);
        this.sliderC.setVelocityY(s);
    }

    @Override
    public void reset() {
        this.panelTop.reset(this.panelTop.getX(), 0);
        this.panelBottom.reset(this.panelBottom.getX(), -450);
        this.sliderA.reset(this.sliderA.getX(), 87 - randomOffset());
        this.sliderB.reset(this.sliderB.getX(), 244 - randomOffset());
        this.sliderC.reset(this.sliderC.getX(), 169 - randomOffset());
    }

    @Override
    public void dispose() {
        this.panelTop.stopFalling();
        this.panelBottom.stopFalling();
        this.sliderA.stopFalling();
        this.sliderB.stopFalling();
        this.sliderC.stopFalling();
    }

    @Override
    public void update(float deltaTime) {
        this.panelTop.update(deltaTime);
        this.panelBottom.update(deltaTime);
        this.sliderA.update(deltaTime);
        this.sliderB.update(deltaTime);
        this.sliderC.update(deltaTime);
        // Let the session handle a hit when the avatar's state calls for it
        if (!screen.getAvatar().isLaunched() && screen.getAvatar().isActive()) {
            if (screen.getAvatar().getPlatform().isOccupied() &&
                    screen.getAvatar().hitsPlatform(screen.getAvatar().getPlatform(), 2)) {
                screen.onHit();
            }
        }
        // Both panel checks run every frame. A wrapped panel is put directly under the other one,
        // so their y values stay 450 apart.
        if (panelTop.isOutOfBounds()) {
            panelTop.setY(panelBottom.getY() - panelTop.getHeight());
        }
        if (panelBottom.isOutOfBounds()) {
            panelBottom.setY(panelTop.getY() - panelBottom.getHeight());
        }
        // Sliders re-anchor to panelTop's y as it stands after the panel wrap above.
        if (sliderA.isOutOfBounds()) {
            sliderA.setY(panelTop.getY() + 87 - randomOffset());
        }
        if (sliderB.isOutOfBounds()) {
            sliderB.setY(panelTop.getY() + 244 - randomOffset());
        }
        if (sliderC.isOutOfBounds()) {
            sliderC.setY(panelTop.getY() + 169 - randomOffset());
        }
    }

    public Body getPanelTop() {
        return panelTop;
    }

    public Body getPanelBottom() {
        return panelBottom;
    }

    public Body getSliderA() {
        return this.sliderA;
    }

    public Body getSliderB() {
        return this.sliderB;
    }

    public Body getSliderC() {
        return this.sliderC;
    }
}
