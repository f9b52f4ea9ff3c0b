/*
 * Moves a Body from startY toward targetY under an acceleration of direction times 200. When it
 * nears the target, its speed is replaced by a fixed value. Once it passes the target, stopFalling
 * clears the acceleration, the body is snapped onto targetY, and outOfBounds holds it there.
 * restart puts it back at startY with the acceleration restored.
 */
package app.pause;

import game.entity.Body;

import com.badlogic.gdx.math.Vector2;

public class ReelItem extends Body {
	private Vector2 acceleration;
	private float startY, targetY, bounceDistance;
	private int direction;
	
	public ReelItem (float startX, float startY, float endY, int width, int height, float bounceDistance, int direction) {
		super(startX, startY, width, height, bounceDistance);
		
		// A direction of 1 takes the first branch in update, and any other value takes the second.
		acceleration = new Vector2(0, direction * 200);
		this.startY = startY;
		this.targetY = endY;
		this.bounceDistance = bounceDistance;
		this.direction = direction;
	}
	
	@Override
	public void stopFalling () {
		super.stopFalling();
		acceleration.y = 0;
	}
	
	@Override
	public void update (float delta) {
		// Once outOfBounds is set at the target, no further integration happens until restart
		// clears it.
		if (!outOfBounds) {
			velocity.add(acceleration.cpy().scl(delta));
			position.add(velocity.cpy().scl(delta));
		}
		
		if (direction == 1) {
			// Ensure, items freezes at their target position after bounce
			if (position.y < targetY) {
				stopFalling();
				position.y = targetY;
				outOfBounds = true;
			}
			else if (position.y < targetY + 20) {
				// Slow down for bounce
				velocity.y = bounceDistance + 920;
			}
		}
		else {
			// Ensure, items freezes at their target position after bounce
			if (position.y > targetY) {
				stopFalling();
				position.y = targetY;
				outOfBounds = true;
			}
			else if (position.y > targetY - 5) {
				// Slow down for bounce
				velocity.y = bounceDistance - 100;
			}
		}
	}
	
	public void restart () {
		// The current x is kept and y returns to startY. The acceleration is set again because
		// stopFalling zeroed it.
		super.reset(position.x, startY);
		acceleration.y = direction * 200;
		outOfBounds = false;
	}
}
