package app.model.item;

import com.badlogic.gdx.graphics.Color;

/**
 * The slime skins. Each name, lowercased, is the skin's directory in the atlas; the colours tint
 * the wings (left and right) and the shop preview's particles.
 */
public enum ShopItem {
    DEFAULT("SLIME", 0, 0x7fd13bff, 0x4b9e2aff),
    ANGEL("ANGEL", 250, 0xffffffff, 0xf4e27aff),
    MOON_SHARD("MOON SHARD", 500, 0x8fb8ffff, 0x5a6fd1ff),
    MIDAS("MIDAS", 750, 0xffd700ff, 0xc99a06ff),
    BEAST("BEAST", 1000, 0xd13b3bff, 0x7a1f1fff),
    ARISTOCRAT("ARISTOCRAT", 1500, 0xb36bffff, 0x6b2fa8ff);

    private final String name;
    private final int price;
    private final Color primaryColor, secondaryColor;

    ShopItem(String name, int price, int primaryColor, int secondaryColor) {
        this.name = name;
        this.price = price;
        this.primaryColor = new Color(primaryColor);
        this.secondaryColor = new Color(secondaryColor);
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public Color getPrimaryColor() {
        return primaryColor;
    }

    public Color getSecondaryColor() {
        return secondaryColor;
    }
}
