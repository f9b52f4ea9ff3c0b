/*
 * Draws one shop entry. The item icon fills the background, and a buy button, an owned-mark
 * animation, a price label and a name label sit at fixed offsets inside it. update fills in the
 * labels and switches between the buy button and the owned mark. draw paints the icon before the
 * children so they appear on top of it.
 */
package app.shop;

import app.model.item.ShopItem;
import app.pause.AnimatedImage;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class ShopItemView extends Group {
	private static final Color TEXT_COLOR = Color.valueOf("#370605");
	private TextureRegion itemIcon;
	private Button buyButton;
	private Label priceLabel;
	private Label nameLabel;
	private AnimatedImage ownedMark;
	
	public ShopItemView (TextureRegion itemIcon, Animation<TextureRegion> ownMarkFrames, BitmapFont itemFont, BitmapFont priceFont, Button buyButton) {
		this.itemIcon = itemIcon;
		this.buyButton = buyButton;
		// Determine ShopItem width and height
		setWidth(itemIcon.getRegionWidth());
		setHeight(itemIcon.getRegionHeight());
		// Place buy button
		buyButton.setPosition(16, 48);
		addActor(buyButton);
		
		// Place owned mark relative to the button
		ownedMark = new AnimatedImage(ownMarkFrames);
		ownedMark.setTouchable(Touchable.disabled);
		// With the button at (16, 48), the mark ends up at (-28, 25), which is 44 to the left of
		// the button and 23 below it.
		ownedMark.setX(buyButton.getX() - 44);
		ownedMark.setY(buyButton.getY() - 23);
		addActor(ownedMark);
		
		// Place price label
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = priceFont;
		priceLabel = new Label(null, labelStyle);
		priceLabel.setAlignment(Align.topLeft);
		priceLabel.setPosition(31, 31);
		addActor(priceLabel);
		
		// Place name label
		labelStyle = new Label.LabelStyle(itemFont, TEXT_COLOR);
		nameLabel = new Label(null, labelStyle);
		nameLabel.setAlignment(Align.topLeft);
		nameLabel.setPosition(16, 17);
		addActor(nameLabel);
	}
	
	public void update (ShopItem item, boolean owned, boolean affordable, boolean animated) {
		nameLabel.setText(item.getName());
		priceLabel.setText(item.getPrice());
		// The button gets !owned and the mark gets owned through the same setter, so the two
		// always hold opposite values.
		buyButton.setVisible(!owned);
		// Disabling does not hide the button, so an item that is not owned but costs too much
		// still shows a disabled button.
		buyButton.setDisabled(!affordable);
		
		ownedMark.setVisible(owned);
		if (animated) {
			// restartTimer plays the mark from its first frame. Otherwise it carries on from the
			// time it has already built up.
			ownedMark.restartTimer();
		}
	}
	
	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		// The icon is drawn first, so every child is painted over it.
		spriteBatch.draw(itemIcon, getX(), getY());
		super.draw(spriteBatch, parentAlpha);
	}
}
