package app.pause;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.n;

public class LoopingAnimatedImage extends AnimatedImage {
	private float loopLength;
	
	public LoopingAnimatedImage (a_2<n> frames, float loopDelay) {
		super(frames);
		// One loop is the animation's a() plus the delay. For example, 1.0 and 2.0 give 3.0.
		this.loopLength = loopDelay + frames.a();
	}
	
	@Override
	public void k (float delta) {
		// The reset happens before super.k, so the frame for time 0 is applied right away.
		if (elapsed >= loopLength) {
			elapsed = 0;
		}
		super.k(delta);
	}
	
	@Override
	public void t (b_2 spriteBatch, float parentAlpha) {
		// Frame 0 is always drawn underneath. The current frame goes over it only while f(elapsed)
		// is false.
		spriteBatch.M(frames.e()[0], K(), M());
		if (!frames.f(elapsed)) {
			super.t(spriteBatch, parentAlpha);
		}
	}
}
