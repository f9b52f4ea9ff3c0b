package app.pause;

import game.entity.Body;

import com.badlogic.gdx.math.n;

public class ReelItem extends Body {
	private n velocity2;
	private float startY, targetY, bounceDistance;
	private int direction;
	
	public ReelItem (float startX, float startY, float endY, int width, int height, float bounceDistance, int direction) {
		super(startX, startY, width, height, bounceDistance);
		
		// Adds 200 per second to the velocity, with the sign taken from direction.
		velocity2 = new n(0, direction * 200);
		this.startY = startY;
		this.targetY = endY;
		this.bounceDistance = bounceDistance;
		this.direction = direction;
	}
	
	@Override
	public void stopFalling () {
		super.stopFalling();
		velocity2.c = 0;
	}
	
	@Override
	public void update (float delta) {
		// Once frozen the item stops moving, but the target clamp below still runs.
		if (!outOfBounds) {
			n velocityStep = velocity2.c();
			velocityStep.g(delta);
			velocity.a(velocityStep);
			n positionStep = velocity.c();
			positionStep.g(delta);
			position.a(positionStep);
		}
		
		// Only direction 1 takes this branch, with a 20 unit slow-down zone. Every other value
		// uses the else branch, where the zone is 5.
		if (direction == 1) {
			// Ensure, items freezes at their target position after bounce
			if (position.c < targetY) {
				stopFalling();
				position.c = targetY;
				outOfBounds = true;
			}
			else if (position.c < targetY + 20) {
				// Slow down for bounce
				velocity.c = bounceDistance + 920;
			}
		}
		else {
			// Ensure, items freezes at their target position after bounce
			if (position.c > targetY) {
				stopFalling();
				position.c = targetY;
				outOfBounds = true;
			}
			else if (position.c > targetY - 5) {
				// Slow down for bounce
				velocity.c = bounceDistance - 100;
			}
		}
	}
	
	public void restart () {
		// Keeps x and returns y to startY, then restores the acceleration so the item can move
		// again.
		super.reset(position.b, startY);
		velocity2.c = direction * 200;
		outOfBounds = false;
	}
}
