/*
 * Base for falling entities that keep a collision rectangle and an attached flag on top of Body's
 * motion. The rectangle is created at the start position, but Body.update never moves it, so
 * subclasses must re-sync it after moving. reset() and deactivate() only clear flags and velocity,
 * leaving position to the caller.
 */
package game.entity;

import com.badlogic.gdx.math.Rectangle;

public abstract class ActiveEntity extends Body {

    protected Rectangle bounds;

    protected boolean attached = false;

    protected ActiveEntity(float x, float y, int width, int height, float velocityY) {
        super(x, y, width, height, velocityY);
        outOfBounds = false;
        bounds = new Rectangle(position.x, position.y, width, height);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Restores the fall velocity and clears both flags, but leaves position and bounds where they
     * are.
     */
    public void reset() {
        velocity.y = fallSpeed;
        outOfBounds = false;
        attached = false;
    }

    /**
     * Clears the flags without touching velocity, unlike reset().
     */
    public void deactivate() {
        outOfBounds = false;
        attached = false;
    }
}
