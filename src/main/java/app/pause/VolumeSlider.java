/*
 * Draws a horizontal volume knob that the player drags with the first pointer to set either the
 * sound-effects or the music volume. The knob's x is clamped between two bounds, computed once
 * from the game width, and mapped linearly onto a 0 to 1 volume written to AudioVolumes; the music
 * side also applies it to its Music. The starting position comes from the saved preference.
 */
package app.pause;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import game.MainGame;
import app.audio.AudioVolumes;
import app.audio.GamePreferences;

public class VolumeSlider extends Button
{
	/**
	 * Knob x bounds: min is half the width minus 55; max is 42 past the centre, so the travel is
	 * 97 units.
	 */
	private static final float sliderMaxX;
	private static final float sliderMinX;
	private boolean isSfx;
	private Knob knob;
	private Array<TextureRegion> frames;
	private Music music;
	public VolumeSlider(
		float sliderX,
		float sliderY,
		boolean isSfx,
		Array<TextureRegion> frames,
		Music music,
		GamePreferences preferences)
	{
		setPosition(sliderX, sliderY);
		setSize(110, 19);
		this.isSfx = isSfx;
		knob = new Knob(0, sliderY + 1);
		this.frames = frames;
		this.music = music;
		// Saved volume maps linearly onto the travel: 0.5 puts the knob 48.5 past sliderMinX.
		knob.setX(
			(sliderMaxX - sliderMinX) * (isSfx ? preferences.getSfxVolume() : preferences.getMusicVolume())
				+ sliderMinX);
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Only pointer 0 claims the press. Returning true lets the listener keep receiving
				// the drag calls.
				if (pointer == 0)
				{
					// Converts the local touch x to stage x and subtracts 6.5, so the knob is
					// centred under the finger.
					knob.setX(x + getX() - 6.5f);
					clampKnob();
					applyVolume(knob.getX());
					return true;
				}
				return false;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer)
			{
				if (pointer == 0)
				{
					knob.setX(x + getX() - 6.5f);
					clampKnob();
					applyVolume(knob.getX());
				}
			}
		});
	}
	private void clampKnob()
	{
		// Keeps the knob inside the bounds, so applyVolume always yields a value from 0 to 1.
		if (knob.getX() > sliderMaxX) knob.setX(sliderMaxX);
		else if (knob.getX() < sliderMinX) knob.setX(sliderMinX);
	}
	private void applyVolume(float knobX)
	{
		// Inverse of the constructor's mapping: a knob at sliderMinX + 97 gives 1.0.
		float value = (knobX - sliderMinX) / (sliderMaxX - sliderMinX);
		if (isSfx) AudioVolumes.sfxVolume = value;
		else
		{
			AudioVolumes.musicVolume = value;
			// Only the music side also sets the volume of music.
			music.setVolume(AudioVolumes.musicVolume);
		}
	}
	/**
	 * Returns the knob's x position, not the 0 to 1 volume.
	 */
	public float getKnobValue()
	{
		return knob.getX();
	}
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Frame 0 is used when isSfx is true, frame 1 otherwise.
		batch.draw(frames.get(isSfx ? 0 : 1), knob.getX(), knob.getY());
	}
	static
	{
		sliderMaxX = MainGame.gameWidth / 2 + 55 - 13;
		sliderMinX = MainGame.gameWidth / 2 - 55;
	}
}
