/*
 * Shows a TextureRegion animation in an Image. Each act advances elapsed by delta and swaps in the
 * key frame for that time, and restartTimer rewinds elapsed to zero.
 */
package app.pause;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedImage extends Image {
	protected float elapsed = 0;
	protected Animation<TextureRegion> frames;
	
	public AnimatedImage (Animation<TextureRegion> frames) {
		super(frames.getKeyFrame(0));
		this.frames = frames;
	}
	
	public void restartTimer () {
		elapsed = 0;
	}
	
	@Override
	public void act (float delta) {
		// The cast relies on the constructor passing a TextureRegion, which Image wraps in a
		// TextureRegionDrawable.
		TextureRegionDrawable t = (TextureRegionDrawable)getDrawable();
		t.setRegion(frames.getKeyFrame(elapsed += delta));
		super.act(delta);
	}
}
