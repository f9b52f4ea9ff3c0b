/*
 * Drives the two wing particle effects. leftWing's two emitters are placed at the player's edge
 * and swung apart by flapping. rightWing's first emitter sits at the player's centre and is aimed
 * by setAnchor-independent calls to setAngle. Each place method advances its effect by the frame
 * delta before moving emitters, and the draw methods render them separately.
 */
package app.model.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Wings {
    private ParticleEffect leftWing, rightWing;
    /**
     * Its sign flips after every flap, so consecutive flaps swing the emitters back and forth by
     * 50.
     */
    private int flapOffset = 50;

    public Wings(ParticleEffect leftWing, ParticleEffect rightWing) {
        this.leftWing = leftWing;
        this.rightWing = rightWing;
    }

    public void dispose() {
        leftWing.dispose();
        rightWing.dispose();
    }

    public void drawRight(SpriteBatch batch) {
        rightWing.draw(batch);
    }

    public void drawLeft(SpriteBatch batch) {
        leftWing.draw(batch);
    }

    /**
     * Sets the fixed spread of 40 and -40 and forces the offset positive, so the next flap starts
     * by subtracting from emitter 0.
     */
    public void spread() {
        leftWing.reset();
        leftWing.getEmitters().get(0).getAngle().setHighMin(40);
        leftWing.getEmitters().get(1).getAngle().setHighMin(-40);
        flapOffset = Math.abs(flapOffset);
    }

    public void setAngle(int angle) {
        rightWing.reset();
        // Subtracting 180 aims the emitter opposite to the given direction.
        rightWing.getEmitters().first().getAngle().setHigh(angle - 180);
    }

    public void flapWings(boolean reset) {
        rightWing.reset();
        leftWing.reset();
        if (reset) flap();
        leftWing.start();
    }

    // Swings both emitters by the offset and reverses the direction for the next flap.
    private void flap() {
        // Worked example: from 40 and -40 with offset 50, emitter 0 goes to -10 and emitter 1 to
        // 10. The next flap, with offset -50, restores 40 and -40.
        leftWing.getEmitters().get(0).getAngle()
                .setHighMin(leftWing.getEmitters().get(0).getAngle().getHighMin() - flapOffset);
        leftWing.getEmitters().get(1).getAngle()
                .setHighMin(leftWing.getEmitters().get(1).getAngle().getHighMin() + flapOffset);
        flapOffset = -flapOffset;
    }

    /**
     * The left effect is tinted with the primary colour on every emitter and the right effect with
     * the secondary colour.
     */
    void setColors(Color primary, Color secondary) {
        for (ParticleEmitter emitter : leftWing.getEmitters()) {
            emitter.getTint().setColors(new float[]{primary.r, primary.g, primary.b});
        }
        for (ParticleEmitter emitter : rightWing.getEmitters()) {
            emitter.getTint().setColors(new float[]{secondary.r, secondary.g, secondary.b});
        }
    }

    public void placeRight(float x, float y, float width, float height) {
        rightWing.update(Gdx.graphics.getDeltaTime());
        // The emitter is placed at the centre of the given rectangle.
        rightWing.getEmitters().first().setPosition(x + (width / 2), y + (height / 2));
    }

    public void placeBoth(float x, float y, float width, float height, boolean rightward) {
        leftWing.update(Gdx.graphics.getDeltaTime());
        // Both emitters go on the right edge when facing right and on the left edge otherwise, one
        // at the bottom y and one at y + height.
        if (rightward) {
            leftWing.getEmitters().get(0).setPosition(x + width, y);
            leftWing.getEmitters().get(1).setPosition(x + width, y + height);
        } else {
            leftWing.getEmitters().get(0).setPosition(x, y);
            leftWing.getEmitters().get(1).setPosition(x, y + height);
        }
    }
}
