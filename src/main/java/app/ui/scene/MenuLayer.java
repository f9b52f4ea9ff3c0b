/*
 * Moves a scrolling panel scene: two stacked 450-high panels, plus two eyes and a grille placed at
 * fixed offsets from the top panel and shifted by a random multiple of 450. update advances every
 * body and asks the session to handle a hit when the avatar's platform state calls for it. It then
 * recycles any body that has left bounds. pause and resume derive all five vertical speeds from
 * the session track's speed, reset restores the starting layout, and dispose stops every body
 * falling.
 */
package app.ui.scene;

import game.MainGame;
import game.entity.Body;
import app.game.session.GameSession;
import app.util.random.RandomUtil;

public class MenuLayer implements Updatable {
    private Body panelTop;
    private Body panelBottom;
    private Body eyeA;
    private Body eyeB;
    private Body grille;
    private GameSession session;

    public MenuLayer(GameSession session) {
        this.session = session;
        this.panelTop = new Body((int) (MainGame.gameWidth / 2 - 153), 0, 306, 450, 50);
        // The bottom panel starts exactly one panel height below the top one, so the pair tiles
        // without a gap.
        this.panelBottom = new Body(this.panelTop.getX(), this.panelTop.getY() - 450, 306, 450, 50);
        this.eyeA = new Body(this.panelTop.getX() + 168, this.panelTop.getY() + 87 - randomOffset(), 26, 44, 50);
        this.eyeB = new Body(this.panelTop.getX() + 108, this.panelTop.getY() + 244 - randomOffset(), 73, 40, 50);
        this.grille = new Body(this.panelTop.getX() + 127, this.panelTop.getY() + 169 - randomOffset(), 54, 47, 50);
    }

    private int randomOffset() {
        // The result is always a multiple of the 450 panel height, so an eye or the grille keeps
        // its place within a panel slot. A result of 2 shifts it by 900.
        return RandomUtil.nextEven(0, 14) * 450;
    }

    @Override
    public void pause() {
        // Paused speed is half the running speed. With a track speed of 30 this gives (30 - 10) /
        // 2 = 10, against 20 from resume.
        float s = (session.getTrack().speed - 10.0f) / 2.0f;
        this.panelTop.setVelocityY(s);
        this.panelBottom.setVelocityY(s);
        this.eyeA.setVelocityY(s);
        this.eyeB.setVelocityY(s);
        this.grille.setVelocityY(s);
    }

    @Override
    public void resume() {
        float s = session.getTrack().speed - 10;
        this.panelTop.setVelocityY(s);
        this.panelBottom.setVelocityY(s);
        this.eyeA.setVelocityY(s);
        this.eyeB.setVelocityY(s);
        this.grille.setVelocityY(s);
    }

    @Override
    public void reset() {
        this.panelTop.reset(this.panelTop.getX(), 0);
        this.panelBottom.reset(this.panelBottom.getX(), -450);
        // Each reset draws a fresh random offset, so the eyes and grille land in new slots on
        // every run.
        this.eyeA.reset(this.eyeA.getX(), 87 - randomOffset());
        this.eyeB.reset(this.eyeB.getX(), 244 - randomOffset());
        this.grille.reset(this.grille.getX(), 169 - randomOffset());
    }

    @Override
    public void dispose() {
        this.panelTop.stopFalling();
        this.panelBottom.stopFalling();
        this.eyeA.stopFalling();
        this.eyeB.stopFalling();
        this.grille.stopFalling();
    }

    @Override
    public void update(float deltaTime) {
        // Bodies move before the bounds checks, so wrapping uses this frame's positions.
        this.panelTop.update(deltaTime);
        this.panelBottom.update(deltaTime);
        this.eyeA.update(deltaTime);
        this.eyeB.update(deltaTime);
        this.grille.update(deltaTime);
        // Let the session handle a hit when the avatar's state calls for it
        if (!session.getAvatar().isLaunched() && session.getAvatar().isActive()) {
            if (session.getAvatar().getPlatform().isOccupied() &&
                    session.getAvatar().hitsPlatform(session.getAvatar().getPlatform(), 2)) {
                session.onHit();
            }
        }
        if (panelTop.isOutOfBounds()) {
            // The panel that left bounds jumps to just below the other one. With panelBottom at y
            // -450 the top panel goes to -900, so the two leapfrog. Because panelBottom is checked
            // after this, it sees panelTop's new y.
            panelTop.setY(panelBottom.getY() - panelTop.getHeight());
        }
        if (panelBottom.isOutOfBounds()) {
            panelBottom.setY(panelTop.getY() - panelBottom.getHeight());
        }
        if (eyeA.isOutOfBounds()) {
            // The eye is re-placed relative to panelTop's current y, keeping the same in-panel
            // offset the constructor used.
            eyeA.setY(panelTop.getY() + 87 - randomOffset());
        }
        if (eyeB.isOutOfBounds()) {
            eyeB.setY(panelTop.getY() + 244 - randomOffset());
        }
        if (grille.isOutOfBounds()) {
            grille.setY(panelTop.getY() + 169 - randomOffset());
        }
    }

    public Body getPanelTop() {
        return panelTop;
    }

    public Body getPanelBottom() {
        return panelBottom;
    }

    public Body getEyeA() {
        return this.eyeA;
    }

    public Body getEyeB() {
        return this.eyeB;
    }

    public Body getGrille() {
        return this.grille;
    }
}
