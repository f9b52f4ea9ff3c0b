package app.shop;

import app.model.item.ShopItem;
import app.pause.AnimatedImage;
import c.a.a.x.a.e;
import c.a.a.x.a.k.a_2;
import c.a.a.x.a.k.i;

import com.badlogic.gdx.graphics.g2d.n;

public class ShopItemView extends e {
	private static final c.a.a.u.b_2 TEXT_COLOR = c.a.a.u.b_2.k("#370605");
	private n itemIcon;
	private a_2 buyButton;
	private i priceLabel;
	private i nameLabel;
	private AnimatedImage ownedMark;
	
	public ShopItemView (n itemIcon, com.badlogic.gdx.graphics.g2d.a_2<n> ownMarkFrames, com.badlogic.gdx.graphics.g2d.c_2 itemFont, com.badlogic.gdx.graphics.g2d.c_2 coinTxt, a_2 buyButton) {
		this.itemIcon = itemIcon;
		this.buyButton = buyButton;
		// Determine ShopItem width and height
		m0(itemIcon.c());
		c0(itemIcon.b());
		// Place buy button
		buyButton.e0(16, 48);
		r0(buyButton);
		
		// Place owned mark relative to the button
		ownedMark = new AnimatedImage(ownMarkFrames);
		// The button must already be placed, because the mark's coordinates are read from it.
		ownedMark.k0(c.a.a.x.a.i.disabled);
		ownedMark.n0(buyButton.K() - 44);
		ownedMark.o0(buyButton.M() - 23);
		r0(ownedMark);
		
		// Place price label
		i.a_2 labelStyle = new i.a_2();
		labelStyle.a = coinTxt;
		priceLabel = new i(null, labelStyle);
		priceLabel.x0(10);
		priceLabel.e0(31, 31);
		r0(priceLabel);
		
		// Place name label
		labelStyle = new i.a_2(itemFont, TEXT_COLOR);
		nameLabel = new i(null, labelStyle);
		nameLabel.x0(10);
		nameLabel.e0(16, 17);
		r0(nameLabel);
	}
	
	public void update (ShopItem item, boolean buyable, boolean equippable, boolean animated) {
		nameLabel.A0(item.getName());
		priceLabel.B0(item.getPrice());
		// The button gets !buyable and the mark gets buyable through the same setter, so the two
		// always hold opposite values.
		buyButton.l0(!buyable);
		buyButton.u1(!equippable);
		
		ownedMark.l0(buyable);
		// The timer restarts only when animating, so a plain refresh does not replay the mark's
		// frames.
		if (animated) {
			ownedMark.restartTimer();
		}
	}
	
	@Override
	public void t (com.badlogic.gdx.graphics.g2d.b_2 spriteBatch, float parentAlpha) {
		// The icon is drawn before the children so that the button and labels paint over it.
		spriteBatch.M(itemIcon, K(), M());
		super.t(spriteBatch, parentAlpha);
	}
}
