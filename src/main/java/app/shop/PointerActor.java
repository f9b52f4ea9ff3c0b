package app.shop;

import app.audio.AudioVolumes;
import app.pause.AnimatedImage;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.n;

public class PointerActor extends AnimatedImage {
	private a_2<n> startFrames, idleFrames, activeFrames;
	private float baseX, baseY;
	private g effect;
	private c.a.a.s.b_2 sound;
	private boolean triggered;
	
	public PointerActor (float px, float py, a_2<n> frames, g particle, c.a.a.s.b_2 sound) {
		super(frames);
		
		g0(-90);
		baseX = px;
		baseY = py;
		effect = particle;
		
		((h)particle.p().get(0)).E(px - 10, py);
		((h)effect.p().get(1)).E(px + 10, py);
		effect.a0();
		
		this.sound = sound;
	}
	
	@Override
	public void k (float delta) {
		super.k(delta);
		
		// While R() is false, nothing moves and the effect does not advance.
		if (!R()) {
			return;
		}
		
		if (activeFrames.f(elapsed)) {
			if (frames != startFrames) {
				frames = startFrames;
			}
			
			n cur = frames.c(elapsed);
			n base = idleFrames.c(elapsed);
			i0(cur.c(), cur.b());
			int vOffset = cur.c() - base.c();
			// The frame is centred on baseX. For example, a b() of 20 puts x at baseX - 10.
			n0(baseX - cur.b() / 2.0F);
			o0(baseY + vOffset);
		}
		else {
			int currentFrameIndex = activeFrames.d(elapsed);
			n cur = activeFrames.e()[currentFrameIndex];
			i0(cur.c(), cur.b());
			int hOffset = 0;
			int vOffset = 0;
			
			// Only sequences of three frames or fewer apply these offsets. Frames 0 and 1 shift by
			// their b() difference from the first start frame, and frame 2 is raised 4 units.
			if (activeFrames.e().length <= 3 && currentFrameIndex < 2) {
				hOffset = cur.b() - startFrames.e()[0].b();
			}
			
			if (activeFrames.e().length <= 3 && currentFrameIndex == 2) {
				vOffset = 4;
			}
			
			n0(baseX - (cur.b() - hOffset) / 2.0F);
			// y is only written for a positive offset and otherwise keeps its last value.
			if (vOffset > 0) {
				o0(baseY + vOffset);
			}
			
			// The sound plays once per setup, on the first update that shows frame 2. Only setup
			// clears triggered.
			if (!triggered && currentFrameIndex == 2) {
				triggered = true;
				AudioVolumes.playSound(sound);
			}
		}
		
		// The effect advances only after the trigger, but t draws it on every frame.
		if (triggered) {
			effect.b0(delta);
		}
	}
	
	@Override
	public void t (b_2 spriteBatch, float parentAlpha) {
		super.t(spriteBatch, parentAlpha);
		effect.m(spriteBatch);
	}
	
	public void setup (a_2<n> startFrames, a_2<n> idleFrames, a_2<n> activeFrames, c.a.a.u.b_2 gradientColor) {
		// It starts on the active frames and switches to startFrames later in k.
		frames = activeFrames;
		this.idleFrames = idleFrames;
		this.startFrames = startFrames;
		this.activeFrames = activeFrames;
		this.triggered = false;
		
		l0(false);
		p();
		effect.X();
		
		for (Object emitter : effect.p()) {
			((h)emitter).l().e(new float[]{ gradientColor.a, gradientColor.b, gradientColor.c });
		}
	}
	
	public void resetAnimation () {
		elapsed = 0;
		o0(baseY);
		if (activeFrames.e().length > 3) {
			// The first three components of x() are kept, and the fourth becomes 0.35, only for
			// sequences longer than three frames.
			x().f(x().a, x().b, x().c, 0.35F);
		}
		l(Actions.bobbing(activeFrames));
	}
}
