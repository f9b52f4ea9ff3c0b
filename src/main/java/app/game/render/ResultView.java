package app.game.render;

import game.MainGame;
import game.assets.Assets;
import game.entity.Body;
import app.game.session.GameSession;
import app.graphics.FlipBatch;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Draws the result backdrop from bodies taken from the session's normal policy. Each draw reads
 * their current positions, so any movement in the session shows here.
 */
public class ResultView extends LayerRenderer {
    private Body medal;
    private Body score;
    private Body best;
    private Body retryButton;
    private Body menuButton;
    private Body shareButton;
    private Body rankBadge;
    private Body coinCounter;
    private float offsetY;

    public ResultView(GameSession trackLayer, Assets assets) {
        super(assets);
        this.medal = trackLayer.getNormalPolicy().getTopBorder();
        this.score = trackLayer.getNormalPolicy().getBottomBorder();
        this.best = trackLayer.getNormalPolicy().getLeftTopPanel();
        this.retryButton = trackLayer.getNormalPolicy().getLeftBottomPanel();
        this.menuButton = trackLayer.getNormalPolicy().getRightTopPanel();
        this.shareButton = trackLayer.getNormalPolicy().getRightBottomPanel();
        this.rankBadge = trackLayer.getNormalPolicy().getBottomBar();
        this.coinCounter = trackLayer.getNormalPolicy().getKnob();
        // Centres a 450-high layout vertically. For example, a gameHeight of 800 gives 175.
        this.offsetY = MainGame.gameHeight / 2 - 225;
    }

    private void drawRank(Batch g, float deltaTime) {
        int frame = assets.world2LanternAnimation.getKeyFrameIndex(deltaTime);
        // Frame 0 is drawn five pixels left of the other frames.
        g.draw(assets.world2LanternAnimation.getKeyFrames()[frame], coinCounter.getX() + (frame == 0 ? -5 : 0), coinCounter.getY());
    }

    private void drawFlash(Batch g, float deltaTime) {
        // The saved value is passed back after the rain frame, so draws after this call get the
        // same argument as before it.
        float alpha = g.getColor().a;
        g.setColor(g.getColor().r, g.getColor().g, g.getColor().b, 0.2f * alpha);
        g.draw(assets.world2RainAnimation.getKeyFrame(deltaTime), MainGame.gameWidth / 2 - 153.0f, 0);
        g.setColor(g.getColor().r, g.getColor().g, g.getColor().b, alpha);
    }

    @Override
    public void draw(FlipBatch g, float deltaTime) {
        g.draw(assets.world2Background, MainGame.gameWidth / 2 - 153, offsetY);
        // Cloud
        g.draw(assets.world2Clouds.get(0), medal.getX(), medal.getY() + offsetY);
        g.draw(assets.world2Clouds.get(1), score.getX(), score.getY() + offsetY);
        // Flash
        drawFlash(g, deltaTime);
        g.draw(assets.world2Backwall.get(0), best.getX(), best.getY());
        g.draw(assets.world2Backwall.get(1), retryButton.getX(), retryButton.getY());
        g.drawFlipped(assets.world2Backwall.get(0), menuButton.getX(), menuButton.getY());
        g.drawFlipped(assets.world2Backwall.get(1), shareButton.getX(), shareButton.getY());
        // Beam
        g.draw(assets.world2Beam, rankBadge.getX(), rankBadge.getY());
        drawRank(g, deltaTime);
    }
}
