package app.shop;

import app.audio.AudioVolumes;
import app.pause.AnimatedImage;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;

public class PointerActor extends AnimatedImage {
	private Animation<TextureRegion> startFrames, idleFrames, activeFrames;
	private float baseX, baseY;
	private ParticleEffect effect;
	private Sound sound;
	private boolean triggered;
	
	public PointerActor (float px, float py, Animation<TextureRegion> frames, ParticleEffect particle, Sound sound) {
		super(frames);
		
		setRotation(-90);
		baseX = px;
		baseY = py;
		effect = particle;
		
		particle.getEmitters().get(0).setPosition(px - 10, py);
		effect.getEmitters().get(1).setPosition(px + 10, py);
		effect.start();
		
		this.sound = sound;
	}
	
	@Override
	public void act (float delta) {
		super.act(delta);
		
		// While isVisible() is false, nothing moves and the effect does not advance.
		if (!isVisible()) {
			return;
		}
		
		if (activeFrames.isAnimationFinished(elapsed)) {
			if (frames != startFrames) {
				frames = startFrames;
			}
			
			TextureRegion cur = frames.getKeyFrame(elapsed);
			TextureRegion base = idleFrames.getKeyFrame(elapsed);
			setSize(cur.getRegionWidth(), cur.getRegionHeight());
			int vOffset = cur.getRegionWidth() - base.getRegionWidth();
			// The frame is centred on baseX. For example, a getRegionHeight() of 20 puts x
			// at baseX - 10.
			setX(baseX - cur.getRegionHeight() / 2.0F);
			setY(baseY + vOffset);
		}
		else {
			int currentFrameIndex = activeFrames.getKeyFrameIndex(elapsed);
			TextureRegion cur = activeFrames.getKeyFrames()[currentFrameIndex];
			setSize(cur.getRegionWidth(), cur.getRegionHeight());
			int hOffset = 0;
			int vOffset = 0;
			
			// Only sequences of three frames or fewer apply these offsets. Frames 0 and 1 shift by
			// their getRegionHeight() difference from the first start frame, and frame 2 is raised
			// 4 units.
			if (activeFrames.getKeyFrames().length <= 3 && currentFrameIndex < 2) {
				hOffset = cur.getRegionHeight() - startFrames.getKeyFrames()[0].getRegionHeight();
			}
			
			if (activeFrames.getKeyFrames().length <= 3 && currentFrameIndex == 2) {
				vOffset = 4;
			}
			
			setX(baseX - (cur.getRegionHeight() - hOffset) / 2.0F);
			// y is only written for a positive offset and otherwise keeps its last value.
			if (vOffset > 0) {
				setY(baseY + vOffset);
			}
			
			// The sound plays once per setup, on the first update that shows frame 2. Only setup
			// clears triggered.
			if (!triggered && currentFrameIndex == 2) {
				triggered = true;
				AudioVolumes.playSound(sound);
			}
		}
		
		// The effect advances only after the trigger, but draw shows it on every frame.
		if (triggered) {
			effect.update(delta);
		}
	}
	
	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		effect.draw(spriteBatch);
	}
	
	public void setup (Animation<TextureRegion> startFrames, Animation<TextureRegion> idleFrames, Animation<TextureRegion> activeFrames, Color gradientColor) {
		// It starts on the active frames and switches to startFrames later in act.
		frames = activeFrames;
		this.idleFrames = idleFrames;
		this.startFrames = startFrames;
		this.activeFrames = activeFrames;
		this.triggered = false;
		
		setVisible(false);
		clearActions();
		effect.reset();
		
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.getTint().setColors(new float[]{ gradientColor.r, gradientColor.g, gradientColor.b });
		}
	}
	
	public void resetAnimation () {
		elapsed = 0;
		setY(baseY);
		if (activeFrames.getKeyFrames().length > 3) {
			// The first three components of getColor() are kept, and the fourth becomes 0.35, only
			// for sequences longer than three frames.
			getColor().set(getColor().r, getColor().g, getColor().b, 0.35F);
		}
		addAction(Actions.bobbing(activeFrames));
	}
}
