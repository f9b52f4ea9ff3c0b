package app.pause;

import game.MainGame;
import c.a.a.x.a.k.f;
import c.a.a.x.a.k.g;
import c.a.a.x.a.k.i;

import com.badlogic.gdx.graphics.g2d.n;

public class CounterCell extends g {
	private int iconOffset;
	private f icon;
	private i counterLabel;
	
	public CounterCell (c.a.a.x.a.l.f content, c.a.a.x.a.l.f progressBar, n icon, com.badlogic.gdx.graphics.g2d.c_2 txt, int iconPaddingTop) {
		super(content, progressBar);
		
		q();
		
		iconOffset = iconPaddingTop;
		// Without txt there is no icon or label, so setCounter, playPulse and removeContent all
		// need txt.
		if (txt != null) {
			this.icon = new f(icon);
			r0(this.icon);
			
			i.a_2 labelStyle = new i.a_2();
			labelStyle.a = txt;
			counterLabel = new i(null, labelStyle);
			r0(counterLabel);
		}
	}
	
	public void setCounter (int count, int max) {
		counterLabel.A0(String.format("%s/%s", count, max));
		counterLabel.i0(counterLabel.c(), counterLabel.d());
		// For example, J() of 100 with a label J() of 20 gives 50 - 20 + 31 - 0 = 61.
		counterLabel.n0(J() / 2 - counterLabel.J() + 31 - J() % 2);
	}
	
	public void playPulse() {
		counterLabel.l(
			  c.a.a.x.a.j.a_2.l(
					c.a.a.x.a.j.a_2.q(
						  c.a.a.x.a.j.a_2.c(.25f),
						  c.a.a.x.a.j.a_2.j(0, -1, 0.25F, com.badlogic.gdx.math.f.b),
						  c.a.a.x.a.j.a_2.j(0, 1, 0.25F, com.badlogic.gdx.math.f.b)
					),
					c.a.a.x.a.j.a_2.f(2.0F)
			  )
		);
		icon.l(c.a.a.x.a.j.a_2.f(2.0F));
		// u1(false) runs on the cell 2 seconds after the pulse starts.
		l(
			  c.a.a.x.a.j.a_2.p(
					c.a.a.x.a.j.a_2.c(2),
					c.a.a.x.a.j.a_2.o(new Runnable() {
						@Override
						public void run() {
							u1(false);
						}
					})
			  )
		);
	}
	
	public void removeContent() {
		C0(counterLabel);
		C0(icon);
	}
	
	@Override
	public void L0 () {
		super.L0();
		
		if (counterLabel != null) {
			icon.n0(iconOffset);
			// Heights from 270 to 299 get a 6 unit raise. All other heights get 10.
			counterLabel.o0(counterLabel.z() + (MainGame.gameHeight < 300 && MainGame.gameHeight >= 270 ? 6 : 10));
		}
	}
	
	@Override
	public c.a.a.x.a.b_2 P (float stageX, float stageY, boolean b) {
		// Returns null for any stageY of 13 or less, so that strip never yields a hit.
		return stageY > 13 ? super.P(stageX, stageY, b) : null;
	}
}
