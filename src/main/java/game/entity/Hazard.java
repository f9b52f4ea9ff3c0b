package game.entity;

import app.model.item.Player;

/**
 * A body that moves along the y axis and interacts with the player.
 */
public class Hazard extends Body {

	public Hazard(float x, float y, int width, int height, float velocityY) {
		super(x, y, width, height, velocityY);
	}

	@Override
	public void reset(float x, float y) {
		position.x = x;
		position.y = y;
		velocity.y = fallSpeed;
		outOfBounds = false;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	/**
	 * Only the x axis is checked. A hazard at x 0 hits when the player's left edge is within its
	 * width. One further right hits once the player's right edge passes its left edge. A negative
	 * x never hits.
	 */
	public boolean collidesWith(Player player) {
		if (position.x == 0) {
			return player.getX() <= width;
		} else if (position.x > 0) {
			return (player.getX() + player.getWidth()) > position.x;
		}
		return false;
	}
}
