package app.pause;

import c.a.a.x.a.e;
import c.a.a.x.a.k.i;

import com.badlogic.gdx.utils.b0;

public class FloatingText extends i implements b0.a_2 {
	private static final c.a.a.u.b_2 LABEL_COLOR = c.a.a.u.b_2.k("#CA1414");
	private b0<FloatingText> pool;
	
	public FloatingText () {
		super(null, new i.a_2(new com.badlogic.gdx.graphics.g2d.c_2(), LABEL_COLOR));
		x0(1);
	}
	
	void setRegion (com.badlogic.gdx.graphics.g2d.c_2 region) {
		// The style is reapplied only when the region actually changes.
		if (u0().a != region) {
			u0().a = region;
			z0(u0());
		}
	}
	
	void setPool (b0<FloatingText> pool) {
		this.pool = pool;
	}
	
	@Override
	public boolean W () {
		if (pool != null) {
			// The label returns itself to its pool here. Because j clears pool, a later W() does
			// not free it again.
			pool.b(this);
		}
		return super.W();
	}
	
	@Override
	protected void d0 (e parent) {
		super.d0(parent);
		if (parent != null) {
			// Whenever the label is attached to a parent, x is set to half of parent.H().p0().
			n0(parent.H().p0() / 2.0F);
		}
	}
	
	@Override
	public void j () {
		pool = null;
	}
}
