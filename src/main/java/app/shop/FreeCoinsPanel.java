/*
 * Fills its parent with a column at the bottom-left that holds a wobbling label above a two-image
 * button. setAmount sets the label text, and getButton returns the button so callers can attach
 * listeners to it.
 */
package app.shop;

import game.MainGame;
import app.pause.ImagePair;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class FreeCoinsPanel extends VerticalGroup {
	private final Button button;
	private final Label amountLabel;
	
	public FreeCoinsPanel (Drawable buttonUp, Drawable buttonDown, BitmapFont font) {
		setFillParent(true);
		bottom();
		left();
		columnLeft();
		// The bottom padding adds MainGame.scaledScreenWidth to 5, which lifts the column by that
		// much.
		pad(5, 5, MainGame.scaledScreenWidth + 5, 5);
		space(5);
		
		button = new ImagePair(buttonUp, buttonDown);
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		// The int is RGBA8888, so the final FF byte makes the colour opaque.
		style.fontColor = new Color(0xE626A9FF);
		amountLabel = new Label("", style);
		amountLabel.addAction(Actions.wobble());
		addActor(amountLabel);
		addActor(button);
	}
	
	public Button getButton () {
		return button;
	}
	
	public void setAmount (int amount) {
		// Zero or a negative amount shows just FREE COINS. For example, 25 shows 25 FREE COINS.
		amountLabel.setText(amount > 0 ? String.format("%s FREE COINS", amount) : "FREE COINS");
	}
}
