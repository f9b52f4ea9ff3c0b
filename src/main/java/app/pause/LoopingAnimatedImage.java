package app.pause;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoopingAnimatedImage extends AnimatedImage {
	private float loopLength;
	
	public LoopingAnimatedImage (Animation<TextureRegion> frames, float loopDelay) {
		super(frames);
		// One loop is the animation's getAnimationDuration() plus the delay. For example, 1.0 and
		// 2.0 give 3.0.
		this.loopLength = loopDelay + frames.getAnimationDuration();
	}
	
	@Override
	public void act (float delta) {
		// The reset happens before super.act, so the frame for time 0 is applied right away.
		if (elapsed >= loopLength) {
			elapsed = 0;
		}
		super.act(delta);
	}
	
	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		// Frame 0 is always drawn underneath. The current frame goes over it only while
		// isAnimationFinished(elapsed) is false.
		spriteBatch.draw(frames.getKeyFrames()[0], getX(), getY());
		if (!frames.isAnimationFinished(elapsed)) {
			super.draw(spriteBatch, parentAlpha);
		}
	}
}
