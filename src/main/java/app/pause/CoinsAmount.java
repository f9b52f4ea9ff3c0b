/*
 * Shows a coin count as a label followed by a coin icon, placed so the pair ends 5 units before
 * MainGame.gameWidth. setAmount rewrites the text and moves both parts, and getAmount reads the
 * number back from the label.
 */
package app.pause;

import game.MainGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

public class CoinsAmount extends Group {
	private final Label countLabel;
	private final Image coinIcon;
	
	public CoinsAmount (BitmapFont font, TextureRegion coinsIcon) {
		countLabel = new Label(null, new Label.LabelStyle(font, null));
		countLabel.setAlignment(Align.topLeft);
		countLabel.setY(2.0F);
		addActor(countLabel);
		coinIcon = new Image(coinsIcon);
		addActor(coinIcon);
		setY(MainGame.scaledScreenWidth + 9);
	}
	
	public int getAmount() {
		// This parses the displayed text, so it throws NumberFormatException until setAmount has
		// set a number.
		return Integer.parseInt(countLabel.getText().toString());
	}
	
	public void setAmount (int amount) {
		countLabel.setText(amount);
		coinIcon.setX(countLabel.getPrefWidth() + 3.0F);
		// For example, a label 20 wide and an icon 10 wide put the group at gameWidth - 38.
		setX(MainGame.gameWidth - countLabel.getPrefWidth() - 3.0F - coinIcon.getWidth() - 5.0F);
	}
}
