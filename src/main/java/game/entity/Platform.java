/*
 * Wall segments whose height comes from a size tier, meant to be reused by re-placing rather than
 * recreated. Each place method calls applySize first, which updates height and bounds and clears
 * the occupied and used flags, then moves the body. bounds only follows the body inside update, so
 * a placed platform's rectangle is stale until the next update. Other entities read used and
 * occupied; PowerUp.attachTo sets used, and Pickup.attachTo skips used platforms.
 */
package game.entity;

import game.assets.Assets;
import app.util.random.RandomUtil;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Arrays;
import java.util.List;

public class Platform extends Body {

    public enum PlatformSize {
        XS(2), SM(3), MD(4), LG(5);

        private static final List<PlatformSize> ALL_SIZES = Arrays.asList(values());
        private int height;

        PlatformSize(int tiles) {
            // Height is 24 units per tile, e.g. MD(4) gives 96 and LG(5) gives 120.
            this.height = tiles * 24;
        }

        public static PlatformSize randomBetween(PlatformSize lowerBound, PlatformSize upperBound) {
            // Maps both bounds to their declaration index and draws an index between them with
            // RandomUtil, e.g. XS and MD give indices 0 and 2.
            return ALL_SIZES.get(RandomUtil.nextInt(ALL_SIZES.indexOf(lowerBound), ALL_SIZES.indexOf(upperBound)));
        }

        private int getHeight() {
            return height;
        }
    }

    private PlatformSize size;

    private Rectangle bounds;

    private boolean occupied;
    private boolean used;

    public Platform(PlatformSize size, float x, float y, int width, float velocityY) {
        // The body starts at y minus the tier height, so the platform's far edge lands on y; e.g.
        // SM at y 200 starts at 128.
        super(x, y - size.getHeight(), width, size.getHeight(), velocityY);
        this.size = size;
        bounds = new Rectangle();
        // Only the size is set here; the rectangle stays at the origin until update positions it.
        bounds.setSize(width, size.getHeight());
    }

    private void applySize(PlatformSize size) {
        this.size = size;
        height = size.getHeight();
        bounds.setHeight(height);
        occupied = false;
        used = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        bounds.setPosition(position.x, position.y);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * SM and MD have their own cap; every other tier, XS included, gets the large one.
     */
    public TextureRegion getCapTexture(Assets assets) {
        if (size == PlatformSize.SM) {
            return assets.world1WallSmSlime;
        } else if (size == PlatformSize.MD) {
            return assets.world1WallMdSlime;
        } else {
            return assets.world1WallLgSlime;
        }
    }

    public TextureRegion getTileTexture(Assets assets) {
        if (size == PlatformSize.XS) {
            return assets.wallXs;
        } else if (size == PlatformSize.SM) {
            return assets.wallSm;
        } else if (size == PlatformSize.MD) {
            return assets.wallMd;
        } else {
            return assets.wallLg;
        }
    }

    public boolean isOccupied() {
        return occupied;
    }

    public boolean isUsed() {
        return used;
    }

    /**
     * Ends the platform at y and restores fall velocity; e.g. LG at y 0 gives a top of -120.
     */
    public void placeUnder(PlatformSize size, float y) {
        applySize(size);
        super.reset(position.x, y - height);
    }

    /**
     * Starts the platform at y and restores fall velocity.
     */
    public void placeAt(PlatformSize size, float y) {
        applySize(size);
        super.reset(position.x, y);
    }

    /**
     * Same placement as placeUnder, but setY keeps the current velocity instead of restoring
     * fallSpeed.
     */
    public void placeOver(float y, PlatformSize size) {
        applySize(size);
        super.setY(y - height);
    }

    public void setUsed(boolean value) {
        used = value;
    }

    public void setOccupied(boolean value) {
        occupied = value;
    }
}
