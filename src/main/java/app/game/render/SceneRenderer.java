package app.game.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import app.game.session.GameSession;
import app.graphics.FlipBatch;
import game.assets.Assets;
import game.entity.Body;
import game.entity.MovingBody;

public class SceneRenderer extends LayerRenderer {

    /**
     * Later multiplied by the batch colour, so a night tint also darkens the clear colour; alpha
     * stays 1.
     */
    private static final Color backgroundColor = Color.valueOf("#8dcdd4");
    private Body cloudA;
    private Body cloudB;
    private Body hillA;
    private Body hillB;
    private MovingBody sunMarker;
    private MovingBody moonMarker;
    private MovingBody treeLeft;
    private MovingBody treeRight;
    private Body groundMarker;

    public SceneRenderer(GameSession session, Assets assets) {
        super(assets);
        cloudA = session.getHardPolicy().getTopLeft();
        cloudB = session.getHardPolicy().getBottomLeft();
        hillA = session.getHardPolicy().getTopRight();
        hillB = session.getHardPolicy().getBottomRight();
        sunMarker = session.getHardPolicy().getBridgeLeft();
        moonMarker = session.getHardPolicy().getBridgeRight();
        treeLeft = session.getHardPolicy().getPipeA();
        treeRight = session.getHardPolicy().getPipeB();
        groundMarker = session.getHardPolicy().getCloud();
    }

    @Override
    public void draw(FlipBatch batch, float alpha) {
        // Fill the screen with the background colour tinted by the batch colour
        Gdx.gl.glClearColor(backgroundColor.r * batch.getColor().r, backgroundColor.g * batch.getColor().g, backgroundColor.b * batch.getColor().b, 1);
        Gdx.gl.glClear(16640);
        // Drawn in order after the clear, so later textures cover earlier ones and the wall pieces
        // go on top.
        batch.draw(assets.world3Clouds, sunMarker.getX(), sunMarker.getY());
        batch.draw(assets.world3Clouds, moonMarker.getX(), moonMarker.getY());
        batch.draw(assets.world3CloudMisc.get(0), treeLeft.getX(), treeLeft.getY());
        batch.draw(assets.world3CloudMisc.get(1), treeRight.getX(), treeRight.getY());
        batch.draw(assets.world3Ray, groundMarker.getX(), groundMarker.getY());
        batch.draw(assets.world3Backwall.get(0), cloudA.getX(), cloudA.getY());
        batch.draw(assets.world3Backwall.get(1), cloudB.getX(), cloudB.getY());
        // The right-side pieces reuse the left textures flipped, so the two sides mirror each
        // other.
        batch.drawFlipped(assets.world3Backwall.get(0), hillA.getX(), hillA.getY());
        batch.drawFlipped(assets.world3Backwall.get(1), hillB.getX(), hillB.getY());
    }
}
