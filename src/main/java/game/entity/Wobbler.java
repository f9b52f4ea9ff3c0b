/*
 * Wobbler makes a value oscillate: each call moves the baseline by a growing offset, and the
 * direction reverses once that offset passes 0.07.
 */
package game.entity;

public class Wobbler {

	private int direction = -1;

	private float offset;

	private float baseline;

	Wobbler(float baseline) {
		this.baseline = baseline;
	}

	public float getBaseline() {
		return baseline;
	}

	public void wobble(float delta) {
		offset += 0.1f * direction * delta;
		baseline += offset;
		if (Math.abs(offset) > 0.07f) {
			direction = -direction;
			offset = 0;
		}
	}
}
