package app.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FlipBatch extends SpriteBatch {
    // Draws the region mirrored horizontally by using a negative width.
    public void drawFlipped(TextureRegion region, float x, float y) {
        // Shifting x right by the width puts the mirrored image over the same area an unflipped
        // draw would cover.
        draw(region, x + region.getRegionWidth(), y, -region.getRegionWidth(), region.getRegionHeight());
    }
}
