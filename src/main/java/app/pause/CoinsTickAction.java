package app.pause;

import app.audio.AudioVolumes;
import c.a.a.x.a.b_2;
import c.a.a.x.a.j.m;

public class CoinsTickAction extends m {
	private int fromValue, toValue;
	private float soundTimer;
	private c.a.a.s.b_2 sound;
	
	@Override
	public void g (b_2 actor) {
		if (actor != null && !(actor instanceof CoinsAmount)) {
			throw new IllegalArgumentException("CoinsTickAction supports only CoinsAmount targets");
		}
		super.g(actor);
	}
	
	@Override
	protected void h () {
		// The start value is captured when the action begins, so it counts from whatever is shown
		// at that moment.
		fromValue = ((CoinsAmount)b).getAmount();
	}
	
	@Override
	public void j () {
		super.j();
		soundTimer = 0;
	}
	
	@Override
	protected void n (float percent) {
		int amount;
		
		// The end values are set exactly, so rounding never leaves the first or last value off by
		// one.
		if (percent == 0) {
			amount = fromValue;
		}
		else if (percent == 1) {
			amount = toValue;
		}
		else {
			amount = Math.round(fromValue + (toValue - fromValue) * percent);
		}
		
		((CoinsAmount)b).setAmount(amount);
		
		// The sound plays on the first call, then only once k() passes soundTimer, which steps by
		// 0.05. j resets soundTimer to 0.
		if (soundTimer == 0 || k() > soundTimer) {
			sound.u(AudioVolumes.sfxVolume);
			soundTimer += 0.05F;
		}
	}
	
	public void setToValue (int to) {
		this.toValue = to;
	}
	
	public void setSound (c.a.a.s.b_2 sound) {
		this.sound = sound;
	}
}
