/*
 * Owns a fixed number of pickups, built once from the same start values and sound, and applies
 * speed changes and resets to all of them together. The list is package-visible so subclasses can
 * lay pickups out through moveTo. Only attached pickups are advanced by updateAttached. A pickup
 * that falls out is deactivated there, which clears the outOfBounds flag that Pickup.update set,
 * so it can attach again later.
 */
package game.entity.pickup;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

public class PickupGroup {

    List<Pickup> pickups = new ArrayList<>();

    /**
     * count fixes the group size for its lifetime; layout code reads pickups.get(0), so a count of
     * 0 would leave no pickup to read.
     */
    PickupGroup(float x, float y, int width, int height, float velocityY, Sound sound, int count) {
        for (int i = 0; i < count; ++i) {
            pickups.add(new Pickup(x, y, width, height, velocityY, sound));
        }
    }

    public List<Pickup> getPickups() {
        return pickups;
    }

    /**
     * Returns false for an empty list.
     */
    public boolean anyAttached() {
        for (Pickup p : pickups) {
            if (p.isAttached()) {
                return true;
            }
        }
        return false;
    }

    public void resetAll() {
        for (Pickup pickup : pickups) {
            pickup.reset();
        }
    }

    /**
     * Changes current motion only; the next resetAll restores each pickup's fallSpeed.
     */
    public void setAllVelocityY(float value) {
        for (Pickup pickup : pickups) {
            pickup.setVelocityY(value);
        }
    }

    public void setAllFallSpeed(float value) {
        for (Pickup pickup : pickups) {
            pickup.setFallSpeed(value);
        }
    }

    public void stopAll() {
        for (Pickup pickup : pickups) {
            pickup.stopFalling();
        }
    }

    /**
     * Detached pickups are skipped entirely, so they neither move nor have their bounds refreshed.
     */
    public void updateAttached(float delta) {
        for (Pickup pickup : pickups) {
            if (pickup.isAttached()) {
                pickup.update(delta);
                if (pickup.isOutOfBounds()) {
                    pickup.deactivate();
                }
            }
        }
    }

}
