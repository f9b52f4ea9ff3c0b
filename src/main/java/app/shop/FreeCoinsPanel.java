package app.shop;

import game.MainGame;
import app.pause.ImagePair;
import c.a.a.x.a.k.i;
import c.a.a.x.a.k.x;
import c.a.a.x.a.l.f;

public class FreeCoinsPanel extends x {
	private final c.a.a.x.a.k.a_2 coinIcons;
	private final i amountLabel;
	
	public FreeCoinsPanel (f section, f spacing, com.badlogic.gdx.graphics.g2d.c_2 coinIcon) {
		M0(true);
		N0();
		R0();
		O0();
		S0(5, 5, MainGame.scaledScreenWidth + 5, 5);
		T0(5);
		
		coinIcons = new ImagePair(section, spacing);
		
		i.a_2 style = new i.a_2();
		style.a = coinIcon;
		style.b = new c.a.a.u.b_2(0xE626A9FF);
		amountLabel = new i("", style);
		// The wobble repeats forever, so it is added once, here in the constructor.
		amountLabel.l(Actions.wobble());
		r0(amountLabel);
		r0(coinIcons);
	}
	
	public c.a.a.x.a.k.a_2 getCoinIcons () {
		return coinIcons;
	}
	
	public void setAmount (int amount) {
		// Zero or negative amounts show only the caption, so text like "0 FREE COINS" never
		// appears.
		amountLabel.A0(amount > 0 ? String.format("%s FREE COINS", amount) : "FREE COINS");
	}
}
