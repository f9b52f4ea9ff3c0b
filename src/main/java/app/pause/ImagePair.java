package app.pause;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImagePair extends ImageButton {
	
	public ImagePair (Drawable image1, Drawable image2) {
		super(image1, image2);
		
		clearListeners();
		
		// The images passed to super are also stored in getStyle().imageDisabled and
		// getStyle().imageChecked.
		getStyle().imageDisabled = image1;
		getStyle().imageChecked = image2;
	}
}
