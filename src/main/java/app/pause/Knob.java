package app.pause;

/**
 * The position of a VolumeSlider's knob; the slider moves it along x and draws it there.
 */
public class Knob {
	private float x;
	private final float y;
	
	public Knob (float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public float getX () {
		return x;
	}
	
	public float getY () {
		return y;
	}
	
	public void setX (float x) {
		this.x = x;
	}
}
