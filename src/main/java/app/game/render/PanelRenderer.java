/*
 * Draws the backdrop for the EASY overlay from five bodies held by the session's easy overlay.
 * GameRenderer also draws platform caps when this is its background.
 */
package app.game.render;

import app.game.session.GameSession;
import app.graphics.FlipBatch;
import game.assets.Assets;
import game.entity.Body;

public class PanelRenderer extends LayerRenderer{

    private Body panelTop;
    private Body panelBottom;
    private Body eyeA;
    private Body eyeB;
    private Body grille;

    /**
     * The bodies are fetched once; draw reads their current coordinates on every frame.
     */
    public PanelRenderer(GameSession session, Assets assets) {
        super(assets);
        panelTop = session.getEasyOverlay().getPanelTop();
        panelBottom = session.getEasyOverlay().getPanelBottom();
        eyeA = session.getEasyOverlay().getEyeA();
        eyeB = session.getEasyOverlay().getEyeB();
        grille = session.getEasyOverlay().getGrille();
    }

    @Override
    public void draw(FlipBatch batch, float alpha) {
        batch.draw(assets.world1Background.first(), panelTop.getX(), panelTop.getY());
        batch.draw(assets.world1Background.get(1), panelBottom.getX(), panelBottom.getY());
        batch.draw(assets.world1Eye.get(0), eyeA.getX(), eyeA.getY());
        batch.draw(assets.world1Eye.get(1), eyeB.getX(), eyeB.getY());
        batch.draw(assets.world1Grille, grille.getX(), grille.getY());
    }
}
