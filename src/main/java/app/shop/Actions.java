package app.shop;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import app.pause.CoinsTickAction;
import com.badlogic.gdx.scenes.scene2d.Action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;

public class Actions {
	/**
	 * Repeatedly waits 5 seconds, then nudges the actor down and back up by 2 units.
	 */
	public static Action wobble() {
		return forever(sequence(
			  delay(5),
			  moveBy(0, -2, 0.2F, Interpolation.smoother),
			  moveBy(0, 2, 0.2F, Interpolation.smoother)
		));
	}
	
	/**
	 * Produces a coin tick action
	 */
	public static Action coinTick(int amount, Sound sound) {
		CoinsTickAction action = action(CoinsTickAction.class);
		// Only the end value is set here. The start is read from the target CoinsAmount when the
		// action begins, and any other target type is rejected.
		action.setToValue(amount);
		action.setDuration(.5f);
		action.setSound(sound);
		action.setInterpolation(Interpolation.smoother);
		return action;
	}
	
	/**
	 * After the delay, resetAnimation runs, and it queues a fresh bobbing action each time.
	 */
	public static Action delayedReset(PointerActor actor, float seconds) {
		return delay(seconds, run(new Runnable() {
			@Override
			public void run() {
				actor.resetAnimation();
			}
		}));
	}
	
	/**
	 * Moves the actor to x and a height of -4, taking y seconds, then keeps
	 * moving it up and down by 4 units.
	 */
	public static Action bounce(float x, float y) {
		return sequence(
			  moveTo(x, -4, y, Interpolation.fade),
			  forever(sequence(
					repeat(4, moveBy(0, 1, 2.0F, Interpolation.fade)),
					repeat(4, moveBy(0, -1, 2.0F, Interpolation.fade))
			  ))
		);
	}
	
	static <T> Action bobbing(Animation<T> animation) {
		// Both timings scale with this value. For example, a duration of 0.4 gives 0.6 and 0.8
		// seconds.
		float duration = animation.getFrameDuration();
		// The offsets of -29 and 29 cancel, so the actor ends where it started.
		return sequence(
			  moveBy(0, -29),
			  show(),
			  parallel(
					fadeIn(duration * 1.5F, Interpolation.fade),
					moveBy(0, 29, duration * 2.0F, Interpolation.fade)
			  )
		);
	}
}
