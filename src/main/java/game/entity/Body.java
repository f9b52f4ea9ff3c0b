package game.entity;

import game.MainGame;

import com.badlogic.gdx.math.n;

/**
 * A tangible object positioned within the game world.
 */
public class Body {

    protected n position;
    /**
     * velocity.y can differ from fallSpeed after setVelocityY or stopFalling. reset and
     * setFallSpeed restore it.
     */
    protected n velocity;

    protected int width;
    protected int height;

    protected float fallSpeed;

    /**
     * Set once the body has moved past the edge of the game area.
     */
    protected boolean outOfBounds;

    public Body(float x, float y, int width, int height, float fallSpeed) {
        position = new n(x, y);
        velocity = new n(0, fallSpeed);
        this.width = width;
        this.height = height;
        this.fallSpeed = fallSpeed;
        outOfBounds = false;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return position.b;
    }

    public float getY() {
        return position.c;
    }

    public boolean isOutOfBounds() {
        return outOfBounds;
    }

    public void reset(float x, float y) {
        position.b = x;
        position.c = y;
        velocity.c = fallSpeed;
        outOfBounds = false;
    }

    public void setY(float y) {
        position.c = y;
        outOfBounds = false;
    }

    public void setPosition(float x, float y) {
        position.b = x;
        // Goes through the overridable setY, so a subclass's version applies.
        setY(y);
    }

    public void setVelocityY(float value) { velocity.c = value; }

    public void setFallSpeed(float speed) {
        fallSpeed = speed;
        velocity.c = speed;
    }

    public void stopFalling() {
        velocity.c = 0;
    }

    /**
     * Move the body along its velocity vector.
     */
    public void update(float delta) {
        // cpy() is needed because Vector2.scl scales in place and would shrink the stored
        // velocity.
        position.a(velocity.c().g(delta));
        if (position.c > MainGame.gameHeight) {
            outOfBounds = true;
        }
    }

}
