/*
 * Moves an axis-aligned box through the game world by velocity and flags it once it passes the far
 * edge. fallSpeed is the default vertical velocity: the constructor, reset and setFallSpeed load
 * it into velocity.y, while stopFalling and setVelocityY change velocity only. outOfBounds is set
 * true only by update, and reset, setY and setPosition clear it, so a body can be reused after it
 * leaves the area.
 */
package game.entity;

import game.MainGame;

import com.badlogic.gdx.math.Vector2;

/**
 * A tangible object positioned within the game world.
 */
public class Body {

    protected Vector2 position;
    protected Vector2 velocity;

    protected int width;
    protected int height;

    /**
     * Default vertical speed that reset() restores; setVelocityY changes motion without altering
     * it.
     */
    protected float fallSpeed;

    /**
     * Set once the body has moved past the edge of the game area.
     */
    protected boolean outOfBounds;

    public Body(float x, float y, int width, int height, float fallSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, fallSpeed);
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
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public boolean isOutOfBounds() {
        return outOfBounds;
    }

    public void reset(float x, float y) {
        position.x = x;
        position.y = y;
        velocity.y = fallSpeed;
        outOfBounds = false;
    }

    public void setY(float y) {
        position.y = y;
        outOfBounds = false;
    }

    public void setPosition(float x, float y) {
        position.x = x;
        setY(y);
    }

    public void setVelocityY(float value) { velocity.y = value; }

    /**
     * Changes both the stored default and the current velocity, so later resets keep the new
     * speed.
     */
    public void setFallSpeed(float speed) {
        fallSpeed = speed;
        velocity.y = speed;
    }

    public void stopFalling() {
        velocity.y = 0;
    }

    /**
     * Move the body along its velocity vector.
     */
    public void update(float delta) {
        // cpy() keeps velocity from being scaled in place; e.g. velocity y 60 with delta 0.5 moves
        // the body 12 down... rather, adds 30 to y and leaves velocity at 60.
        position.add(velocity.cpy().scl(delta));
        // Only the larger-y edge is checked; a body moving toward smaller y is never flagged.
        if (position.y > MainGame.gameHeight) {
            outOfBounds = true;
        }
    }

}
