package app.pause;

import c.a.a.x.a.f;
import c.a.a.x.a.l.d_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import game.MainGame;
import app.audio.AudioVolumes;
import app.audio.GamePreferences;

public class VolumeSlider extends c.a.a.x.a.k.a_2
{
	private static final float sliderMaxX;
	private static final float sliderMinX;
	private boolean isMusic;
	private Knob knob;
	private com.badlogic.gdx.utils.a_2<com.badlogic.gdx.graphics.g2d.n> frames;
	private c.a.a.s.a_2 audioSettings;
	public VolumeSlider(
		float sliderX,
		float sliderY,
		boolean isMusic,
		com.badlogic.gdx.utils.a_2<com.badlogic.gdx.graphics.g2d.n> frames,
		c.a.a.s.a_2 audioSettings,
		GamePreferences preferences)
	{
		e0(sliderX, sliderY);
		i0(110, 19);
		this.isMusic = isMusic;
		knob = new Knob(0, sliderY + 1);
		this.frames = frames;
		this.audioSettings = audioSettings;
		// The knob starts at minX plus the travel times a saved volume. With gameWidth 320 the
		// bounds are 105 and 202, so a volume of 0.5 puts the knob at 153.5.
		knob.setX(
			(sliderMaxX - sliderMinX) * (isMusic ? preferences.getSfxVolume() : preferences.getMusicVolume())
				+ sliderMinX);
		n(new d_2() {
			@Override
			public boolean i(f event, float x, float y, int button, int pointer)
			{
				// Only button 0 claims the press. Returning true lets the listener keep receiving
				// the drag calls.
				if (button == 0)
				{
					knob.setX(x + K() - 6.5f);
					clampKnob();
					applyVolume(knob.getX());
					return true;
				}
				return false;
			}
			@Override
			public void j(f event, float x, float y, int button)
			{
				if (button == 0)
				{
					knob.setX(x + K() - 6.5f);
					clampKnob();
					applyVolume(knob.getX());
				}
			}
		});
	}
	private void clampKnob()
	{
		if (knob.getX() > sliderMaxX) knob.setX(sliderMaxX);
		else if (knob.getX() < sliderMinX) knob.setX(sliderMinX);
	}
	private void applyVolume(float knobX)
	{
		// After clamping this is a value from 0 to 1, the inverse of the start position.
		float value = (knobX - sliderMinX) / (sliderMaxX - sliderMinX);
		if (isMusic) AudioVolumes.sfxVolume = value;
		else
		{
			AudioVolumes.musicVolume = value;
			// Only the music side also passes its volume to audioSettings.
			audioSettings.R(AudioVolumes.musicVolume);
		}
	}
	public float getKnobValue()
	{
		return knob.getX();
	}
	@Override
	public void t(b_2 batch, float parentAlpha)
	{
		// Frame 0 is used when isMusic is true, frame 1 otherwise.
		batch.M(frames.get(isMusic ? 0 : 1), knob.getX(), knob.getY());
	}
	static
	{
		sliderMaxX = MainGame.gameWidth / 2 + 55 - 13;
		sliderMinX = MainGame.gameWidth / 2 - 55;
	}
}
