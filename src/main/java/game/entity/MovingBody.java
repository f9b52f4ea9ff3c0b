package game.entity;

import game.MainGame;

/**
 * A body that moves along the x axis.
 */
public class MovingBody extends Body {

    public MovingBody(float x, float y, int width, int height, float velocityY) {
        super(x, y, width, height, velocityY);
        // Body put fallSpeed into y, so it is moved to x here.
        velocity.c = 0.0f;
        velocity.b = velocityY;
    }

    @Override
    public void reset(float x, float y) {
        position.b = x;
        position.c = y;
        velocity.b = fallSpeed;
        outOfBounds = false;
    }

    @Override
    public void setY(float y) {
        position.b = y;
        outOfBounds = false;
    }

    @Override
    public void setVelocityY(float value) {
        velocity.b = value;
    }

    @Override
    public void stopFalling() {
        velocity.b = 0;
    }

    @Override
    public void update(float delta) {
        position.a(velocity.c().g(delta));
        if (position.b > MainGame.gameWidth) {
            outOfBounds = true;
        }
    }

    /**
     * The only member that still writes y.
     */
    public void setPositionY(float y) { position.c = y; }
}
