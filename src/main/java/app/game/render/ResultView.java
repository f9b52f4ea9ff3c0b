/*
 * Draws a layered backdrop each frame from eight bodies owned by the session's normal overlay,
 * plus one vertical offset computed once. The constructor keeps the body references rather than
 * their positions, so each draw picks up wherever the session has moved them. Drawing goes back to
 * front: background, clouds, faded rain, wall panels, beam, then the animated lantern on top.
 */
package app.game.render;

import game.MainGame;
import game.assets.Assets;
import game.entity.Body;
import app.game.session.GameSession;
import app.graphics.FlipBatch;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Draws the NORMAL world's backdrop from bodies taken from the session's normal overlay. Each draw
 * reads their current positions, so any movement in the session shows here.
 */
public class ResultView extends LayerRenderer {
    private Body topCloud;
    private Body bottomCloud;
    private Body leftTopPanel;
    private Body leftBottomPanel;
    private Body rightTopPanel;
    private Body rightBottomPanel;
    private Body beam;
    private Body lantern;
    private float offsetY;

    public ResultView(GameSession session, Assets assets) {
        super(assets);
        this.topCloud = session.getNormalOverlay().getTopCloud();
        this.bottomCloud = session.getNormalOverlay().getBottomCloud();
        this.leftTopPanel = session.getNormalOverlay().getLeftTopPanel();
        this.leftBottomPanel = session.getNormalOverlay().getLeftBottomPanel();
        this.rightTopPanel = session.getNormalOverlay().getRightTopPanel();
        this.rightBottomPanel = session.getNormalOverlay().getRightBottomPanel();
        this.beam = session.getNormalOverlay().getBeam();
        this.lantern = session.getNormalOverlay().getLantern();
        // With a game height of 800 this is 400 - 225 = 175. Only the background and the two
        // clouds are shifted by it.
        this.offsetY = MainGame.gameHeight / 2 - 225;
    }

    private void drawLantern(Batch batch, float deltaTime) {
        // deltaTime serves as the animation's state time to pick the frame index. Frame 0 is drawn
        // 5 pixels further left.
        int frame = assets.world2LanternAnimation.getKeyFrameIndex(deltaTime);
        batch.draw(assets.world2LanternAnimation.getKeyFrames()[frame], lantern.getX() + (frame == 0 ? -5 : 0), lantern.getY());
    }

    private void drawRain(Batch batch, float deltaTime) {
        // The batch's alpha is saved so it can be restored after the rain. Without the restore,
        // every later draw in this frame would stay at 20 percent.
        float alpha = batch.getColor().a;
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.2f * alpha);
        batch.draw(assets.world2RainAnimation.getKeyFrame(deltaTime), MainGame.gameWidth / 2 - 153.0f, 0);
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
    }

    @Override
    public void draw(FlipBatch batch, float deltaTime) {
        batch.draw(assets.world2Background, MainGame.gameWidth / 2 - 153, offsetY);
        // Cloud
        batch.draw(assets.world2Clouds.get(0), topCloud.getX(), topCloud.getY() + offsetY);
        batch.draw(assets.world2Clouds.get(1), bottomCloud.getX(), bottomCloud.getY() + offsetY);
        // Flash
        drawRain(batch, deltaTime);
        batch.draw(assets.world2Backwall.get(0), leftTopPanel.getX(), leftTopPanel.getY());
        batch.draw(assets.world2Backwall.get(1), leftBottomPanel.getX(), leftBottomPanel.getY());
        // The right panels reuse the left panel textures, drawn mirrored.
        batch.drawFlipped(assets.world2Backwall.get(0), rightTopPanel.getX(), rightTopPanel.getY());
        batch.drawFlipped(assets.world2Backwall.get(1), rightBottomPanel.getX(), rightBottomPanel.getY());
        // Beam
        batch.draw(assets.world2Beam, beam.getX(), beam.getY());
        drawLantern(batch, deltaTime);
    }
}
