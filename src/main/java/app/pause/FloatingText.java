package app.pause;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

public class FloatingText extends Label implements Pool.Poolable {
	private static final Color LABEL_COLOR = Color.valueOf("#CA1414");
	private Pool<FloatingText> pool;
	
	public FloatingText () {
		super(null, new Label.LabelStyle(new BitmapFont(), LABEL_COLOR));
		setAlignment(Align.center);
	}
	
	void setFont (BitmapFont font) {
		// The style is reapplied only when the region actually changes.
		if (getStyle().font != font) {
			getStyle().font = font;
			setStyle(getStyle());
		}
	}
	
	void setPool (Pool<FloatingText> pool) {
		this.pool = pool;
	}
	
	@Override
	public boolean remove () {
		if (pool != null) {
			// The label returns itself to its pool here. Because reset clears pool, a later
			// remove() does not free it again.
			pool.free(this);
		}
		return super.remove();
	}
	
	@Override
	protected void setParent (Group parent) {
		super.setParent(parent);
		if (parent != null) {
			// Whenever the label is attached to a parent, x is set to half of
			// parent.getStage().getWidth().
			setX(parent.getStage().getWidth() / 2.0F);
		}
	}
	
	@Override
	public void reset () {
		pool = null;
	}
}
