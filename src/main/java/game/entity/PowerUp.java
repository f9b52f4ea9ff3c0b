/*
 * Power-up that falls attached to a wall, then moves to the HUD when collected and counts down
 * until it expires. reset and deactivate re-roll the type, which sets size, HUD offset and
 * duration together and resizes bounds. attachTo places it on a platform and marks that platform
 * used. activate starts the timer from the current clock, and render shows the HUD icon while
 * attached is still set. update bounces it while waiting and wobbles active banana or
 * double-points icons.
 */
package game.entity;

import game.MainGame;
import game.assets.Assets;
import app.sound.BonusSounds;
import app.audio.AudioVolumes;
import app.game.session.GameSession;
import app.util.random.RandomUtil;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PowerUp extends ActiveEntity {

	public enum PowerUpType {
		DOUBLE_POINTS, DARKNESS, SLOWDOWN, BANANA
	}

	private BonusSounds sounds;

	private Wobbler wobbler;

	private PowerUpType type;
	private boolean active;

	/**
	 * Wall-clock expiry in milliseconds, set by activate or by setExpireTime.
	 */
	private long expireTime;
	private int duration;

	private int direction = 1;
	private float bounceVelocity;
	/**
	 * Half-width used by activate to center the HUD icon.
	 */
	private int centerOffset;

	public PowerUp(float x, float y, int width, int height, float velocityY, BonusSounds sounds) {
		super(x, y, width, height, velocityY);
		this.sounds = sounds;
		active = false;
		wobbler = new Wobbler(10);
	}

	private void chooseType() {
		// Draw ranges pick the type: 1-40, 41-67, 68-94 and 95-100. For example, 50 gives SLOWDOWN
		// at 17 by 17 with a 5000 ms duration.
		int n = RandomUtil.nextInt(1, 100);
		if (n <= 40) { // P(40) = DOUBLE_POINTS
			type = PowerUpType.DOUBLE_POINTS;
			width = 18;
			height = 18;
			centerOffset = 13;
			duration = 15000;
		} else if (n <= 67) { // P(27) = SLOWDOWN
			type = PowerUpType.SLOWDOWN;
			width = 17;
			height = 17;
			centerOffset = 13;
			duration = 5000;
		} else if (n <= 94) { // P(27) = DARKNESS
			type = PowerUpType.DARKNESS;
			width = 16;
			height = 20;
			centerOffset = 11;
			duration = 10000;
		} else if (n <= 100) { // P(6) = BANANA
			type = PowerUpType.BANANA;
			width = 23;
			height = 18;
			centerOffset = 15;
			duration = 15000;
		}
		// Keeps the collision box matched to the new type's size.
		bounds.setSize(width, height);
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void attachTo(Platform platform) {
		// Only an unattached power-up can attach, and only when the draw from 1 to 25 is 1.
		if (!attached && RandomUtil.nextInt(1, 25) == 1) {
			// The random y keeps a 3-unit gap from both platform ends, counting the entity's own
			// height.
			position.y = RandomUtil.nextInt((int) platform.getY() + 3, (int) (platform.getY() + platform.getHeight() - height - 3));
			// A platform near x 0 counts as the left wall; the right-hand x mirrors the left by
			// subtracting 25, 3 and the width from the game width.
			if (platform.getX() < 10) {
				position.x = 28;
			} else {
				position.x = MainGame.gameWidth - 25 - 3 - width;
			}
			bounds.setPosition(position.x, position.y);
			attached = true;
			// Marking the platform used stops pickups from attaching to the same platform.
			platform.setUsed(true);
		}
	}

	public void activate() {
		if (isDoublePoints()) {
			AudioVolumes.playSound(sounds.bonusTake);
		} else if (isDarkness()) {
			AudioVolumes.playSound(sounds.darkness);
		} else if (isSlowdown()) {
			AudioVolumes.playSound(sounds.slowdown);
		} else if (isBanana()) {
			AudioVolumes.playSound(sounds.banana);
		}
		// The timer starts from the current clock, so expiry is measured in real time, not game
		// delta.
		expireTime = System.currentTimeMillis() + duration;
		active = true;
		// Moves the icon to a fixed HUD spot near the top center; attached stays true so render
		// keeps drawing it.
		position.x = MainGame.gameWidth / 2 - centerOffset;
		position.y = 25;
	}

	@Override
	public void update(float delta) {
		if (!active && attached) {
			// Bounce speed builds up each frame and is added to y; once it passes 0.1 the
			// direction flips and the speed restarts at zero.
			bounceVelocity += 0.15f * direction * delta;
			position.y += bounceVelocity;
			if (Math.abs(bounceVelocity) > 0.1f) {
				direction = -direction;
				bounceVelocity = 0;
			}
			// Falling velocity is applied after the bounce, so the bounce rides on top of the
			// fall.
			super.update(delta);
			// Re-syncs bounds because Body.update does not move the rectangle.
			bounds.set(position.x, position.y, width, height);
		} else if (isActive() && (isBanana() || isDoublePoints())) {
			wobbler.wobble(delta);
		}
	}

	@Override
	public void reset() {
		// Each reuse draws a new type before Body-level flags are cleared.
		chooseType();
		active = false;
		super.reset();
	}

	@Override
	public void deactivate() {
		chooseType();
		active = false;
		super.deactivate();
	}

	public void render(SpriteBatch batch, GameSession session, Assets sounds) {
		TextureRegion tex, mini;
		// Any type other than the first three falls to the banana textures.
		switch (type) {
			case DOUBLE_POINTS:
				tex = sounds.doublePoints;
				mini = sounds.doublePointsMini;
				break;
			case SLOWDOWN:
				tex = sounds.slowdown;
				mini = sounds.slowdownMini;
				break;
			case DARKNESS:
				tex = sounds.darkness;
				mini = sounds.darknessMini;
				break;
			default:
				tex = sounds.banana;
				mini = sounds.bananaMini;
		}
		if (attached) {
			if (!active) {
				batch.draw(tex, position.x, position.y);
			} else {
				if (!session.isGameOver()) {
					float x = position.x;
					float y = position.y;
					batch.draw(mini, x, y + MainGame.scaledScreenWidth);
					// Integer seconds left plus one, e.g. 4300 ms remaining gives 4 and shows 5.
					int count = (int) ((expireTime - System.currentTimeMillis()) / 1000);
					sounds.numbersSmallFont.draw(batch, Integer.toString(count + 1), x + mini.getRegionWidth() + 1, y + mini
							.getRegionHeight() + MainGame.scaledScreenWidth - sounds.numbersSmallFont.getCapHeight() - 1);
				}
			}
		}
	}

	public PowerUpType getType() {
		return type;
	}

	public Wobbler getWobbler() {
		return wobbler;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public boolean isBanana() {
		return type == PowerUpType.BANANA;
	}

	public boolean isDarkness() {
		return type == PowerUpType.DARKNESS;
	}

	public boolean isDoublePoints() {
		return type == PowerUpType.DOUBLE_POINTS;
	}

	public boolean isSlowdown() {
		return type == PowerUpType.SLOWDOWN;
	}

	public boolean isActive() {
		return active;
	}
}
