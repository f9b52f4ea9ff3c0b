/*
 * Collectible that rides down the wall beside a platform until it is collected or falls out.
 * attachTo and moveTo both set attached, and groups update only attached pickups. collect and
 * falling out both clear attached and park the pickup at x -50, off the left edge.
 */
package game.entity.pickup;

import com.badlogic.gdx.audio.Sound;
import game.MainGame;
import app.audio.AudioVolumes;
import game.entity.ActiveEntity;
import game.entity.Platform;
import app.util.random.RandomUtil;

public class Pickup extends ActiveEntity {

	private Sound sound;

	public Pickup(float x, float y, int width, int height, float velocityY, Sound sound) {
		super(x, y, width, height, velocityY);
		this.sound = sound;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		bounds.set(position.x, position.y, width, height);
		// Leaving the area detaches the pickup; outOfBounds stays set until reset, deactivate or
		// attachTo clears it.
		if (outOfBounds) {
			attached = false;
			position.x = -50;
		}
	}

	/**
	 * Group layout entry point; unlike attachTo it ignores platform use and leaves outOfBounds as
	 * it is.
	 */
	void moveTo(float x, float y) {
		attached = true;
		position.x = x;
		position.y = y;
	}

	public void attachTo(Platform platform) {
		// Skips platforms a power-up has used, and attaches only when the draw from 1 to 3 is 1.
		if (!attached && !platform.isUsed() && RandomUtil.nextInt(1, 3) == 1) {
			attached = true;
			outOfBounds = false;

			// Uses the same 3-unit inset and wall x rule as PowerUp.attachTo.
			position.y = RandomUtil.nextInt((int) platform.getY() + 3, (int) (platform.getY() + platform.getHeight() - height - 3));
			if (platform.getX() < 10) {
				position.x = 28;
			} else {
				position.x = MainGame.gameWidth - 25 - 3 - width;
			}
		}
	}

	public void collect() {
		AudioVolumes.playSound(sound);
		attached = false;
		position.x = -50;
	}
}
