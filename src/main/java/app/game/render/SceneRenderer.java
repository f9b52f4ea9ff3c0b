/*
 * Draws the HARD overlay's backdrop. It clears the screen to a sky colour scaled by the batch
 * colour, so the night tint also darkens the clear. Then it draws clouds, a ray and the back walls
 * from the bodies held by the session's hard overlay, reading their current positions on each
 * frame.
 */
package app.game.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import app.game.session.GameSession;
import app.graphics.FlipBatch;
import game.assets.Assets;
import game.entity.Body;
import game.entity.MovingBody;

public class SceneRenderer extends LayerRenderer {

    /**
     * Sky colour for the clear; each channel is multiplied by the batch colour.
     */
    private static final Color backgroundColor = Color.valueOf("#8dcdd4");
    private Body topLeft;
    private Body bottomLeft;
    private Body topRight;
    private Body bottomRight;
    private MovingBody cloudLeft;
    private MovingBody cloudRight;
    private MovingBody smallCloudA;
    private MovingBody smallCloudB;
    private Body ray;

    public SceneRenderer(GameSession session, Assets assets) {
        super(assets);
        topLeft = session.getHardOverlay().getTopLeft();
        bottomLeft = session.getHardOverlay().getBottomLeft();
        topRight = session.getHardOverlay().getTopRight();
        bottomRight = session.getHardOverlay().getBottomRight();
        cloudLeft = session.getHardOverlay().getCloudLeft();
        cloudRight = session.getHardOverlay().getCloudRight();
        smallCloudA = session.getHardOverlay().getSmallCloudA();
        smallCloudB = session.getHardOverlay().getSmallCloudB();
        ray = session.getHardOverlay().getRay();
    }

    @Override
    public void draw(FlipBatch batch, float alpha) {
        // Fill the screen with the background colour tinted by the batch colour
        Gdx.gl.glClearColor(backgroundColor.r * batch.getColor().r, backgroundColor.g * batch.getColor().g, backgroundColor.b * batch.getColor().b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        batch.draw(assets.world3Clouds, cloudLeft.getX(), cloudLeft.getY());
        batch.draw(assets.world3Clouds, cloudRight.getX(), cloudRight.getY());
        batch.draw(assets.world3CloudMisc.get(0), smallCloudA.getX(), smallCloudA.getY());
        batch.draw(assets.world3CloudMisc.get(1), smallCloudB.getX(), smallCloudB.getY());
        batch.draw(assets.world3Ray, ray.getX(), ray.getY());
        batch.draw(assets.world3Backwall.get(0), topLeft.getX(), topLeft.getY());
        batch.draw(assets.world3Backwall.get(1), bottomLeft.getX(), bottomLeft.getY());
        // The right-hand back walls reuse the left textures, mirrored.
        batch.drawFlipped(assets.world3Backwall.get(0), topRight.getX(), topRight.getY());
        batch.drawFlipped(assets.world3Backwall.get(1), bottomRight.getX(), bottomRight.getY());
    }
}
