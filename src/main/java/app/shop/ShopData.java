package app.shop;

import app.model.item.ShopItem;

import com.badlogic.gdx.utils.Base64Coder;

import java.util.HashSet;
import java.util.Set;

public class ShopData {
	// Field names are the keys of the saved JSON file
	private Set<ShopItem> c_4;
	private ShopItem b;
	private String a;
	
	ShopData () {
		c_4 = new HashSet<>();
		// DEFAULT is owned and selected from the start, so a fresh save never has an empty set.
		c_4.add(b = ShopItem.DEFAULT);
		// Coins are kept as Base64Coder.encodeString text. getCoins decodes the text with
		// Base64Coder.decodeString before parseInt.
		a = Base64Coder.encodeString("0");
	}
	
	Set<ShopItem> getOwnedItems () {
		return c_4;
	}
	
	public int getCoins () {
		return Integer.parseInt(Base64Coder.decodeString(a));
	}
	
	public ShopItem getSelected () {
		return b;
	}
	
	void addOwned (ShopItem item) {
		c_4.add(item);
	}
	
	void setCoins (int coins) {
		this.a = Base64Coder.encodeString(String.valueOf(coins));
	}
	
	void setSelected (ShopItem item) {
		this.b = item;
	}
}
