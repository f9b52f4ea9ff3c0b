/*
 * Keeps shop progress in memory and mirrors it to a local file. The constructor loads it once, and
 * each of addCoins, select and purchase writes the whole ShopData back as Base64-encoded JSON. The
 * query methods read only the in-memory copy.
 */
package app.shop;

import app.model.item.ShopItem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class ProgressStore {
	private FileHandle saveFile;
	private ShopData progress;
	
	public ProgressStore () {
		saveFile = Gdx.files.local("bin/sp.txt");
		progress = load();
	}
	
	private ShopData load () {
		if (saveFile.exists()) {
			// Text is passed through Base64Coder.decodeString before parsing, matching
			// Base64Coder.encodeString in save, so the file must have been written by save.
			return new Json().fromJson(ShopData.class, Base64Coder.decodeString(saveFile.readString()));
		}
		// When there is no file, the defaults come from ShopData's constructor.
		return new ShopData();
	}
	
	private void save () {
		Json json = new Json();
		
		json.setOutputType(JsonWriter.OutputType.json);
		// Passing false overwrites instead of appending, so the file holds only the latest
		// snapshot.
		saveFile.writeString(Base64Coder.encodeString(json.toJson(progress)), false);
	}
	
	public void addCoins (int amount) {
		progress.setCoins(progress.getCoins() + amount);
		save();
	}
	
	public boolean ownsAll() {
		// Only the counts are compared, so this relies on the owned set holding distinct ShopItem
		// values.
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
	 * Nothing here checks that the price can be paid, so the coin total can drop below zero unless
	 * the caller checks canAfford first.
	 */
	public void purchase (ShopItem item) {
		progress.addOwned(item);
		progress.setCoins(progress.getCoins() - item.getPrice());
		save();
	}
}
