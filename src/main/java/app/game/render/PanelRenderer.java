package app.game.render;

import app.game.session.GameSession;
import app.graphics.FlipBatch;
import game.assets.Assets;
import game.entity.Body;

public class PanelRenderer extends LayerRenderer{

    private Body titleMarker;
    private Body subtitleMarker;
    private Body scoreMarker;
    private Body coinMarker;
    private Body bestMarker;

    /**
     * The marker bodies are fetched once; draw reads their current coordinates on every frame.
     */
    public PanelRenderer(GameSession session, Assets assets) {
        super(assets);
        titleMarker = session.getEasyPolicy().getPanelTop();
        subtitleMarker = session.getEasyPolicy().getPanelBottom();
        scoreMarker = session.getEasyPolicy().getSliderA();
        coinMarker = session.getEasyPolicy().getSliderB();
        bestMarker = session.getEasyPolicy().getSliderC();
    }

    /**
     * GameRenderer draws platform caps only while the background is this type, so that type check
     * depends on this class.
     */
    @Override
    public void draw(FlipBatch batch, float alpha) {
        batch.draw(assets.world1Background.first(), titleMarker.getX(), titleMarker.getY());
        batch.draw(assets.world1Background.get(1), subtitleMarker.getX(), subtitleMarker.getY());
        batch.draw(assets.world1Eye.get(0), scoreMarker.getX(), scoreMarker.getY());
        batch.draw(assets.world1Eye.get(1), coinMarker.getX(), coinMarker.getY());
        batch.draw(assets.world1Grille, bestMarker.getX(), bestMarker.getY());
    }
}
