package app.ui.scene;

import game.MainGame;
import game.entity.Body;
import app.util.random.RandomUtil;

/**
 * Background frame made of two clouds that rock in place, plus tiled side panels, a beam and a
 * lantern that scroll past. Only the panels, beam and lantern take part in pause, resume, reset
 * and dispose.
 */
public class SideBorders implements Updatable {

    private Body topCloud, bottomCloud, leftTopPanel, leftBottomPanel, rightTopPanel, rightBottomPanel, lantern, beam;

    public SideBorders() {
        this.topCloud = new Body(MainGame.gameWidth / 2 - 153, 0, 306, 140, -0.5f) {
            @Override
            public void update(float delta) {
                this.position.add(this.velocity.cpy().scl(delta));

                // Once position.y reaches -1, the flag is set and velocity.y negated. Reaching 0
                // while flagged clears the flag and negates again, so the border swings between -1
                // and 0. Here the flag marks direction, not leaving the screen.
                if (this.position.y <= -1) {
                    this.outOfBounds = true;
                    velocity.y = -velocity.y;
                } else if (this.outOfBounds && this.position.y >= 0) {
                    this.outOfBounds = false;
                    velocity.y = -velocity.y;
                }
            }
        };
        this.bottomCloud = new Body(MainGame.gameWidth / 2 - 153, -1, 306, 169, 0.5f) {
            @Override
            public void update(float delta) {
                this.position.add(this.velocity.cpy().scl(delta));

                // Mirror of the top cloud: the flag is set at 0 and cleared at -1, and motion
                // starts from -1.
                if (this.position.y >= 0) {
                    this.outOfBounds = true;
                    velocity.y = -velocity.y;
                } else if (this.outOfBounds && this.position.y <= -1) {
                    this.outOfBounds = false;
                    velocity.y = -velocity.y;
                }
            }
        };
        // Each side has two 450-high panels, the lower one 450 below the upper, and update keeps
        // them tiled. The 450 offsets must match the height. The sides start at separate random
        // offsets.
        this.leftTopPanel = new Body(0, RandomUtil.nextInt(0, 150), 43, 450, 50);
        this.leftBottomPanel = new Body(0, leftTopPanel.getY() - 450, 43, 450, 50);
        this.rightTopPanel = new Body(MainGame.gameWidth - 43, RandomUtil.nextInt(0, 150), 43, 450, 50);
        this.rightBottomPanel = new Body(MainGame.gameWidth - 43, rightTopPanel.getY() - 450, 43, 450, 50);
        this.beam = new Body(0, 0, 306, 15, 60);
        this.lantern = new Body(0, 0, 36, 63, 60);
    }

    @Override
    public void pause() {
        // Half of the resume speeds: 50 becomes 25 and 60 becomes 30.
        leftTopPanel.setVelocityY(25);
        leftBottomPanel.setVelocityY(25);
        rightTopPanel.setVelocityY(25);
        rightBottomPanel.setVelocityY(25);
        beam.setVelocityY(30);
        lantern.setVelocityY(30);
    }

    @Override
    public void resume() {
        leftTopPanel.setVelocityY(50);
        leftBottomPanel.setVelocityY(50);
        rightTopPanel.setVelocityY(50);
        rightBottomPanel.setVelocityY(50);
        beam.setVelocityY(60);
        lantern.setVelocityY(60);
    }

    @Override
    public void reset() {
        leftTopPanel.reset(0, RandomUtil.nextInt(0, 150));
        leftBottomPanel.reset(0, leftTopPanel.getY() - 450);
        rightTopPanel.reset(MainGame.gameWidth - 43, RandomUtil.nextInt(0, 150));
        rightBottomPanel.reset(MainGame.gameWidth -  43, rightTopPanel.getY() - 450);
        // The beam restarts 1000 to 2000 below. The lantern goes 2 below it, at a random x between
        // 26 and gameWidth - 65.
        beam.reset(MainGame.gameWidth / 2 - 153, RandomUtil.nextInt(-2000, -1000));
        lantern.reset(RandomUtil.nextInt(26, (int) (MainGame.gameWidth - 65)), beam.getY() - 2);
    }

    @Override
    public void dispose() {
        leftTopPanel.stopFalling();
        leftBottomPanel.stopFalling();
        rightTopPanel.stopFalling();
        rightBottomPanel.stopFalling();
        beam.stopFalling();
        lantern.stopFalling();
    }

    @Override
    public void update(float delta) {
        topCloud.update(delta);
        bottomCloud.update(delta);
        leftTopPanel.update(delta);
        leftBottomPanel.update(delta);
        rightTopPanel.update(delta);
        rightBottomPanel.update(delta);
        beam.update(delta);
        lantern.update(delta);

        if (leftTopPanel.isOutOfBounds())
            leftTopPanel.setY(leftBottomPanel.getY() - 450);
        else if (leftBottomPanel.isOutOfBounds())
            leftBottomPanel.setY(leftTopPanel.getY() - 450);

        if (rightTopPanel.isOutOfBounds())
            rightTopPanel.setY(rightBottomPanel.getY() - 450);
        else if (rightBottomPanel.isOutOfBounds())
            rightBottomPanel.setY(rightTopPanel.getY() - 450);

        if (beam.isOutOfBounds())
            beam.setY(RandomUtil.nextInt(-2000, -1000));

        // Uses the beam's current y, whether or not the beam has been moved yet.
        if (lantern.isOutOfBounds())
            lantern.setPosition(RandomUtil.nextInt(26, (int) (MainGame.gameWidth - 65)), beam.getY() - 2);
    }

    public Body getTopCloud() {
        return topCloud;
    }

    public Body getBeam() {
        return beam;
    }

    public Body getBottomCloud() {
        return bottomCloud;
    }

    public Body getLantern() {
        return lantern;
    }

    public Body getLeftTopPanel() {
        return leftTopPanel;
    }

    public Body getLeftBottomPanel() {
        return leftBottomPanel;
    }

    public Body getRightTopPanel() {
        return rightTopPanel;
    }

    public Body getRightBottomPanel() {
        return rightBottomPanel;
    }
}
