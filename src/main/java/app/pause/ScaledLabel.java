package app.pause;

import c.a.a.x.a.k.r;

public class ScaledLabel extends r {
	
	public ScaledLabel (String text, r.a_2 style) {
		super(text, style);
		
		q();
	}
	
	@Override
	public void t (com.badlogic.gdx.graphics.g2d.b_2 spriteBatch, float parentAlpha) {
		// Halves the alpha whenever p1() is true. For example, 0.8 becomes 0.4.
		super.t(spriteBatch, parentAlpha * (p1() ? 0.5F : 1));
	}
}
