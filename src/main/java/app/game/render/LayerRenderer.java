/*
 * Base for the background layers that GameRenderer draws first in each frame, using shared assets.
 */
package app.game.render;

import game.assets.Assets;
import app.graphics.FlipBatch;

public abstract class LayerRenderer {

    Assets assets;

    LayerRenderer(Assets assets) {
        this.assets = assets;
    }

    public abstract void draw(FlipBatch batch, float alpha);

}
