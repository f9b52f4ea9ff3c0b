/*
 * Builds a pooled FloatingText with the given font, message and y. Its action dips it 10 units,
 * floats it back up while fading out over 1 second, and then removes it, which returns it to the
 * pool.
 */
package app.pause;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FloatingTextFactory {
	public static FloatingText create (BitmapFont font, String message, float offsetY) {
		// Labels come from a shared pool for this class and go back to it in remove().
		Pool<FloatingText> pool = Pools.get(FloatingText.class);
		
		FloatingText lbl = pool.obtain();
		lbl.setPool(pool);
		lbl.setFont(font);
		lbl.setText(message);
		lbl.setY(offsetY);
		// Alpha is set back to 1 because a reused label keeps the 0 alpha left by its last
		// fade-out.
		lbl.getColor().a = 1;
		lbl.addAction(
			  sequence(
					moveBy(0, -10, 0.5F, Interpolation.fade),
					parallel(
						  moveBy(0, 10, 1.0F, Interpolation.fade),
						  fadeOut(1.0F, Interpolation.fade)
					),
					removeActor()
			  )
		);
		
		return lbl;
	}
}
