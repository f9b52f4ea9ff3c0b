/*
 * Maps every ShopItem to SlimeAnimations loaded from the atlas directory named by its constant
 * lowercased in English, so MOON_SHARD reads moon_shard.
 */
package app.animation;

import app.model.item.ShopItem;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Locale;

public class SlimeAnimationMap extends HashMap<ShopItem, SlimeAnimations> {
    public SlimeAnimationMap(TextureAtlas atlas) {
        for (ShopItem item : ShopItem.values()) {
            put(item, new SlimeAnimations(atlas, item.name().toLowerCase(Locale.ENGLISH)));
        }
    }
}
