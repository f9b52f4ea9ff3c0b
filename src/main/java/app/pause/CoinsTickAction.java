/*
 * Counts a CoinsAmount from the value it shows up to a set target over the action's duration,
 * writing a rounded whole number on every update and playing a tick sound as it goes. begin reads
 * the start value from the target, so setToValue and setSound must be called before the action
 * first runs.
 */
package app.pause;

import app.audio.AudioVolumes;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.audio.Sound;

public class CoinsTickAction extends TemporalAction {
	private int fromValue, toValue;
	private float soundTimer;
	private Sound sound;
	
	@Override
	public void setTarget (Actor actor) {
		// Null is let through, so the target can still be cleared.
		if (actor != null && !(actor instanceof CoinsAmount)) {
			throw new IllegalArgumentException("CoinsTickAction supports only CoinsAmount targets");
		}
		super.setTarget(actor);
	}
	
	@Override
	protected void begin () {
		// The start is read when the action begins rather than when it is built, so a reused
		// action starts from whatever the target shows at that moment.
		fromValue = ((CoinsAmount)target).getAmount();
	}
	
	@Override
	public void reset () {
		super.reset();
		soundTimer = 0;
	}
	
	@Override
	protected void update (float percent) {
		int amount;
		
		if (percent == 0) {
			amount = fromValue;
		}
		else if (percent == 1) {
			amount = toValue;
		}
		else {
			// For example, going from 10 to 30 at percent 0.26 gives round(15.2) = 15.
			amount = Math.round(fromValue + (toValue - fromValue) * percent);
		}
		
		((CoinsAmount)target).setAmount(amount);
		
		// The sound plays on the first call, then only once getTime() passes soundTimer, which
		// steps by 0.05. reset resets soundTimer to 0.
		if (soundTimer == 0 || getTime() > soundTimer) {
			sound.play(AudioVolumes.sfxVolume);
			soundTimer += 0.05F;
		}
	}
	
	public void setToValue (int to) {
		this.toValue = to;
	}
	
	public void setSound (Sound sound) {
		this.sound = sound;
	}
}
