/*
 * Adds an optional icon and a count/max label on top of a button's images and positions them in
 * layout. playPulse nudges the label, fades the label and the icon out over 2 seconds, and then
 * enables the cell again. Only a non-null font creates the icon and label, so setCounter,
 * playPulse and removeContent need one; layout checks for this. Touches at a y of 13 or less do
 * not reach the cell.
 */
package app.pause;

import game.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CounterCell extends ImageButton {
	private int iconOffset;
	private Image icon;
	private Label counterLabel;
	
	public CounterCell (Drawable imageUp, Drawable imageDown, TextureRegion icon, BitmapFont font, int iconX) {
		super(imageUp, imageDown);
		
		// This drops the click listener that Button installs, so touches do not press or toggle
		// the cell on their own.
		clearListeners();
		
		iconOffset = iconX;
		if (font != null) {
			this.icon = new Image(icon);
			addActor(this.icon);
			
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			labelStyle.font = font;
			counterLabel = new Label(null, labelStyle);
			addActor(counterLabel);
		}
	}
	
	public void setCounter (int count, int max) {
		// For example, a count of 3 and a max of 5 give the text 3/5.
		counterLabel.setText(String.format("%s/%s", count, max));
		counterLabel.setSize(counterLabel.getPrefWidth(), counterLabel.getPrefHeight());
		// For example, getWidth() of 100 with a label getWidth() of 20 gives 50 - 20 + 31 - 0 = 61.
		counterLabel.setX(getWidth() / 2 - counterLabel.getWidth() + 31 - getWidth() % 2);
	}
	
	public void playPulse() {
		counterLabel.addAction(
			  Actions.parallel(
					Actions.sequence(
						  Actions.delay(.25f),
						  Actions.moveBy(0, -1, 0.25F, Interpolation.fade),
						  Actions.moveBy(0, 1, 0.25F, Interpolation.fade)
					),
					Actions.fadeOut(2.0F)
			  )
		);
		icon.addAction(Actions.fadeOut(2.0F));
		// setDisabled(false) runs on the cell 2 seconds after the pulse starts.
		addAction(
			  Actions.sequence(
					Actions.delay(2),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							setDisabled(false);
						}
					})
			  )
		);
	}
	
	/**
	 * The fields still refer to the detached actors, so layout goes on positioning them.
	 */
	public void removeContent() {
		removeActor(counterLabel);
		removeActor(icon);
	}
	
	@Override
	public void layout () {
		super.layout();
		
		if (counterLabel != null) {
			// Reaching this line means a font was given, so icon is set as well.
			icon.setX(iconOffset);
			// The label sits its own height plus 6 above the bottom when gameHeight is from 270 to
			// 299, and its own height plus 10 otherwise.
			counterLabel.setY(counterLabel.getHeight() + (MainGame.gameHeight < 300 && MainGame.gameHeight >= 270 ? 6 : 10));
		}
	}
	
	@Override
	public Actor hit (float stageX, float stageY, boolean touchable) {
		// Touches at a y of 13 or less return null, so the bottom band never hits the cell.
		return stageY > 13 ? super.hit(stageX, stageY, touchable) : null;
	}
}
