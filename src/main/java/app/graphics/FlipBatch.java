package app.graphics;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;

public class FlipBatch extends l {
    // Draws the region mirrored horizontally by using a negative width.
    public void drawFlipped(n region, float x, float y) {
        // Shifting x right by the width puts the mirrored image over the same area an unflipped
        // draw would cover.
        J(region, x + region.c(), y, -region.c(), region.b());
    }
}
