package app.shop;

import static c.a.a.x.a.j.a_2.*;

import app.pause.CoinsTickAction;
import c.a.a.x.a.a_2;

import com.badlogic.gdx.math.f;

public class Actions {
	/**
	 * Repeatedly waits 5 seconds, then nudges the actor down and back up by 2 units.
	 */
	public static a_2 wobble() {
		return h(q(
			  c(5),
			  j(0, -2, 0.2F, f.a),
			  j(0, 2, 0.2F, f.a)
		));
	}
	
	/**
	 * Produces a coin tick action
	 */
	public static a_2 coinTick(int amount, c.a.a.s.b_2 sound) {
		CoinsTickAction action = a(CoinsTickAction.class);
		// Only the end value is set here. The start is read from the target CoinsAmount when the
		// action begins, and any other target type is rejected.
		action.setToValue(amount);
		action.l(.5f);
		action.setSound(sound);
		action.m(f.a);
		return action;
	}
	
	/**
	 * After the delay, resetAnimation runs, and it queues a fresh bobbing action each time.
	 */
	public static a_2 delayedReset(PointerActor actor, float seconds) {
		return d(seconds, o(new Runnable() {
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
	public static a_2 bounce(float x, float y) {
		return p(
			  k(x, -4, y, f.b),
			  h(p(
					n(4, j(0, 1, 2.0F, f.b)),
					n(4, j(0, -1, 2.0F, f.b))
			  ))
		);
	}
	
	static <T> a_2 bobbing(com.badlogic.gdx.graphics.g2d.a_2<T> animation) {
		// Both timings scale with this value. For example, a duration of 0.4 gives 0.6 and 0.8
		// seconds.
		float duration = animation.b();
		// The offsets of -29 and 29 cancel, so the actor ends where it started.
		return q(
			  i(0, -29),
			  r(),
			  l(
					e(duration * 1.5F, f.b),
					j(0, 29, duration * 2.0F, f.b)
			  )
		);
	}
}
