package app.shop;

import app.model.item.ShopItem;
import c.a.a.i;
import c.a.a.t.a_2;

import com.badlogic.gdx.utils.c_2;
import com.badlogic.gdx.utils.p;
import com.badlogic.gdx.utils.s;

public class ProgressStore {
	private a_2 saveFile;
	private ShopData progress;
	
	public ProgressStore () {
		saveFile = i.e.d("bin/sp.txt");
		progress = load();
	}
	
	private ShopData load () {
		if (saveFile.c()) {
			// Text is passed through c_2.c before parsing, matching c_2.g in save, so the file
			// must have been written by save.
			return new p().f(ShopData.class, c_2.c(saveFile.p()));
		}
		return new ShopData();
	}
	
	private void save () {
		p json = new p();
		
		json.s(s.c_2.json);
		saveFile.v(c_2.g(json.x(progress)), false);
	}
	
	public void addCoins (int amount) {
		progress.setCoins(progress.getCoins() + amount);
		save();
	}
	
	public boolean ownsAll() {
		// This relies on owned items being a set. Duplicates cannot inflate the count past the
		// number of ShopItem values.
		return progress.getOwnedItems().size() == ShopItem.values().length;
	}
	
	public boolean canAfford (ShopItem item) {
		return progress.getCoins() >= item.getPrice();
	}
	
	public void select (ShopItem item) {
		progress.setSelected(item);
		save();
	}
	
	public ShopData getProgress () {
		return progress;
	}
	
	public boolean owns (ShopItem item) {
		return progress.getOwnedItems().contains(item);
	}
	
	/**
	 * Neither canAfford nor ownership is checked here, so callers must check before buying.
	 */
	public void purchase (ShopItem item) {
		progress.addOwned(item);
		progress.setCoins(progress.getCoins() - item.getPrice());
		save();
	}
}
