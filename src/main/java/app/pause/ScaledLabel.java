package app.pause;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.g2d.Batch;

public class ScaledLabel extends TextButton {
	
	public ScaledLabel (String text, TextButton.TextButtonStyle style) {
		super(text, style);
		
		clearListeners();
	}
	
	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		// Halves the alpha whenever isDisabled() is true. For example, 0.8 becomes 0.4.
		super.draw(spriteBatch, parentAlpha * (isDisabled() ? 0.5F : 1));
	}
}
