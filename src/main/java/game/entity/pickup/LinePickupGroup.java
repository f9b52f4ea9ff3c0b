package game.entity.pickup;

import com.badlogic.gdx.audio.Sound;
import game.MainGame;
import game.entity.Platform;
import app.util.random.RandomUtil;

public class LinePickupGroup extends PickupGroup {

    public LinePickupGroup(float x, float y, int width, int height, float velocityY, Sound sound) {
        super(x, y, width, height, velocityY, sound, 6);
    }

    public void arrangeLine(Platform platform) {
        if (RandomUtil.nextInt(1, 25) == 1) { // P(0.04) = 1 in 25 chance to show a line on this platform.
            int pickupHeight = pickups.get(0).getHeight();
            int padding = 4;
            int pickupPaddedHeight = platform.getHeight() + padding;
            // How many pickups fit with 4 px gaps. For example, an MD platform (96) with 12 px
            // pickups gives 100 / 16 = 6. The result is capped at the group's 6 pickups.
            int pickupsTileCount = Math.min(pickupPaddedHeight / (pickupHeight + padding), pickups.size());
            // Centres the column on the platform. In the example the span is 6*16-4 = 92, so
            // startY is y + 48 - 46 = y + 2.
            float startY = platform.getY() + (float) platform.getHeight() / 2
                    - (float) ((pickupHeight + padding) * pickupsTileCount - padding)
                    / 2;
            // Only an x of exactly 0 counts as the left wall.
            float startX = platform.getX() == 0 ? 28 :
                    MainGame.gameWidth - 25 - 3 - pickups.get(0).getWidth();
            int i = 0;
            while (i < pickupsTileCount) {
                pickups.get(i).moveTo(startX, startY + i * (pickups.get(0).getHeight() + 4));
                ++i;
            }
        }
    }
}
