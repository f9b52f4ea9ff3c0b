package app.pause;

import game.MainGame;
import c.a.a.x.a.e;
import c.a.a.x.a.k.f;
import c.a.a.x.a.k.i;

import com.badlogic.gdx.graphics.g2d.n;

public class CoinsAmount extends e {
	private final i countLabel;
	private final f coinIcon;
	
	public CoinsAmount (com.badlogic.gdx.graphics.g2d.c_2 digitsTxt, n coinsIcon) {
		countLabel = new i(null, new i.a_2(digitsTxt, null));
		countLabel.x0(10);
		countLabel.o0(2.0F);
		r0(countLabel);
		coinIcon = new f(coinsIcon);
		r0(coinIcon);
		o0(MainGame.scaledScreenWidth + 9);
	}
	
	public int getAmount() {
		// The count is parsed back from the label text, so setAmount must have run first.
		return Integer.parseInt(countLabel.v0().toString());
	}
	
	public void setAmount (int amount) {
		countLabel.B0(amount);
		coinIcon.n0(countLabel.c() + 3.0F);
		// Right-aligns the label and icon, leaving 5 units at the edge. For example, 800 - 30 - 3
		// - 16 - 5 = 746.
		n0(MainGame.gameWidth - countLabel.c() - 3.0F - coinIcon.J() - 5.0F);
	}
}
