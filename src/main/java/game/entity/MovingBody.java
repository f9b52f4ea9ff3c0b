/*
 * Reuses Body for horizontal motion: the constructor moves the given speed from velocity.y into
 * velocity.x. setY, setVelocityY, stopFalling and reset therefore act on x. update flags the body
 * once x passes MainGame.gameWidth. setPositionY is the only direct setter of y.
 */
package game.entity;

import game.MainGame;

/**
 * A body that moves along the x axis.
 */
public class MovingBody extends Body {

    public MovingBody(float x, float y, int width, int height, float velocityY) {
        super(x, y, width, height, velocityY);
        velocity.y = 0.0f;
        velocity.x = velocityY;
    }

    @Override
    public void reset(float x, float y) {
        position.x = x;
        position.y = y;
        // fallSpeed holds the horizontal speed here, as set in the constructor.
        velocity.x = fallSpeed;
        outOfBounds = false;
    }

    @Override
    public void setY(float y) {
        // Writes x, not y, matching this class's horizontal axis; callers wanting y use
        // setPositionY.
        position.x = y;
        outOfBounds = false;
    }

    @Override
    public void setVelocityY(float value) {
        velocity.x = value;
    }

    @Override
    public void stopFalling() {
        velocity.x = 0;
    }

    @Override
    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));
        if (position.x > MainGame.gameWidth) {
            outOfBounds = true;
        }
    }

    public void setPositionY(float y) { position.y = y; }
}
