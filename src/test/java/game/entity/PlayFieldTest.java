/*
 * Checks play-field pieces that the game reuses. Walls and backdrop pieces must be back in bounds
 * after a reset, a line of small pickups must attach in full to a large platform, and
 * RandomUtil.nextEven must return an even number within its bounds.
 */
package game.entity;

import app.util.random.RandomUtil;
import game.entity.pickup.LinePickupGroup;
import game.entity.pickup.Pickup;
import org.junit.Test;

import static org.junit.Assert.*;

/** Parts of the play field that the game places again and again. */
public class PlayFieldTest {
    @Test
    public void wallsAndBackdropPiecesAreInBoundsAgainAfterAReset() {
        for (Body body : new Body[]{new Hazard(0, 0, 22, 464, 60), new MovingBody(0, 0, 424, 379, 60)}) {
            body.update(1000); // past the bottom or the right edge
            assertTrue(body.isOutOfBounds());
            // Resetting to (0, 0) must bring the body back in bounds after it left them.
            body.reset(0, 0);
            assertFalse(body.isOutOfBounds());
        }
    }

    @Test
    public void aLineOfSmallPickupsOnALargePlatformUsesTheGroupsSix() {
        LinePickupGroup line = new LinePickupGroup(-50, 100, 12, 12, 0, null); // 124 / 16 = 7 would fit
        Platform platform = new Platform(Platform.PlatformSize.LG, 0, 200, 25, 0);
        while (!line.anyAttached()) line.arrangeLine(platform);
        // Once any pickup in the line attaches, every pickup in the group must be attached, not
        // only the ones that fit.
        for (Pickup pickup : line.getPickups()) assertTrue(pickup.isAttached());
    }

    @Test
    public void nextEvenStaysWithinItsBounds() {
        // 200 draws, each checked for evenness and for lying within 100 to 150 inclusive.
        for (int k = 0; k < 200; k++) {
            int n = RandomUtil.nextEven(100, 150);
            assertTrue(n + "", n % 2 == 0 && n >= 100 && n <= 150);
        }
    }
}
