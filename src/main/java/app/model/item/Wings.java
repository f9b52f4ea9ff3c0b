package app.model.item;

import c.a.a.i;
import c.a.a.u.b_2;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.l;

/**
 * Holds the left and right wing objects; the sign of flapOffset alternates with each flap.
 */
public class Wings {
    private g leftWing, rightWing;
    private int flapOffset = 50;

    public Wings(g leftWing, g rightWing) {
        this.leftWing = leftWing;
        this.rightWing = rightWing;
    }

    public void reset() {
        leftWing.a();
        rightWing.a();
    }

    public void drawRight(l batch) {
        rightWing.m(batch);
    }

    public void drawLeft(l batch) {
        leftWing.m(batch);
    }

    /**
     * Fixed values of 40 and -40 are set, and flapOffset is made positive so the next flap always
     * starts in the same direction.
     */
    public void spread() {
        leftWing.X();
        leftWing.p().get(0).h().p(40);
        leftWing.p().get(1).h().p(-40);
        flapOffset = Math.abs(flapOffset);
    }

    public void setAngle(int angle) {
        rightWing.X();
        // The angle is offset by 180 before use.
        rightWing.p().first().h().n(angle - 180);
    }

    public void flapWings(boolean reset) {
        rightWing.X();
        leftWing.X();
        if (reset) flap();
        leftWing.a0();
    }

    // Swings both emitters by the offset and reverses the direction for the next flap.
    private void flap() {
        leftWing.p().get(0).h()
                .p(leftWing.p().get(0).h().j() - flapOffset);
        leftWing.p().get(1).h()
                .p(leftWing.p().get(1).h().j() + flapOffset);
        flapOffset = -flapOffset;
    }

    void setColors(b_2 primary, b_2 secondary) {
        for (h tweener : leftWing.p()) {
            // Only three components of each colour are copied.
            tweener.l().e(new float[]{primary.a, primary.b, primary.c});
        }
        for (h tweener : rightWing.p()) {
            tweener.l().e(new float[]{secondary.a, secondary.b, secondary.c});
        }
    }

    public void placeRight(float x, float y, float width, float height) {
        rightWing.b0(i.b.a());
        rightWing.p().first().E(x + (width / 2), y + (height / 2));
    }

    public void placeBoth(float x, float y, float width, float height, boolean rightward) {
        leftWing.b0(i.b.a());
        // Facing right places both points at x + width, otherwise at x; the second point is always
        // at y + height.
        if (rightward) {
            leftWing.p().get(0).E(x + width, y);
            leftWing.p().get(1).E(x + width, y + height);
        } else {
            leftWing.p().get(0).E(x, y);
            leftWing.p().get(1).E(x, y + height);
        }
    }
}
