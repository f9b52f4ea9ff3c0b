package app.pause;

import c.a.a.x.a.k.f;
import c.a.a.x.a.l.l;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

public class AnimatedImage extends f {
	protected float elapsed = 0;
	protected a_2<n> frames;
	
	public AnimatedImage (a_2<n> frames) {
		// Until the first update, the frame for time 0 is shown.
		super(frames.c(0));
		this.frames = frames;
	}
	
	public void restartTimer () {
		elapsed = 0;
	}
	
	@Override
	public void k (float delta) {
		l t = (l)t0();
		// elapsed only grows here. Only restartTimer or a subclass resets it.
		t.r(frames.c(elapsed += delta));
		super.k(delta);
	}
}
