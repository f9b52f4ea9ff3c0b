package app.pause;

import static c.a.a.x.a.j.a_2.*;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.utils.b0;
import com.badlogic.gdx.utils.c0;

public class FloatingTextFactory {
	public static FloatingText create (com.badlogic.gdx.graphics.g2d.c_2 digitsTxt, String message, float offsetY) {
		// Labels come from a shared pool for this class and go back to it in W().
		b0<FloatingText> pool = c0.c(FloatingText.class);
		
		FloatingText lbl = pool.e();
		lbl.setPool(pool);
		lbl.setRegion(digitsTxt);
		lbl.A0(message);
		lbl.o0(offsetY);
		// This is reset each time because a pooled label keeps whatever its previous use left
		// there.
		lbl.x().d = 1;
		lbl.l(
			  q(
					j(0, -10, 0.5F, f.b),
					l(
						  j(0, 10, 1.0F, f.b),
						  g(1.0F, f.b)
					),
					m()
			  )
		);
		
		return lbl;
	}
}
