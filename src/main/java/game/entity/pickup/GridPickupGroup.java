/*
 * Fifteen-pickup group that can be laid out as a grid centered horizontally and starting above the
 * top edge. Narrow games, under 160 wide, use 2 columns by 7 rows, so only 14 of the 15 pickups
 * are placed; wider ones use 3 by 5. Each row steps down by the pickup height plus 4.
 */
package game.entity.pickup;

import com.badlogic.gdx.audio.Sound;
import game.MainGame;
import app.util.random.RandomUtil;

public class GridPickupGroup extends PickupGroup {

    private int rows;
    private int columns;

    public GridPickupGroup(float x, float y, int width, int height, float velocityY, Sound sound) {
        super(x, y, width, height, velocityY, sound, 15);
        if (MainGame.gameWidth < 160) {
            columns = 2;
            rows = 7;
        } else {
            columns = 3;
            rows = 5;
        }
    }

    public void arrangeGrid() {
        // Happens only when the draw from 1 to 4 is 1; otherwise nothing moves.
        if (RandomUtil.nextInt(1, 4) == 1) {
            int width = pickups.get(0).getWidth();
            int height = pickups.get(0).getHeight();
            // Negative start puts the whole grid above the top; e.g. height 12 with 5 rows gives
            // -76, and the last row lands at -12.
            float startY = -rows * (height + 4) + 4;
            float startX = MainGame.gameWidth / 2 - (float) (columns * (width + 4) - 4)
                    / 2;
            int offsetY = height + 4;
            // Columns use the height-based step too, so the horizontal spacing follows pickup
            // height.
            int offsetX = offsetY;
            int index = 0;
            for (int x = 0; x < columns; ++x) {
                for (int y = 0; y < rows; ++y) {
                    pickups.get(index++).moveTo(startX + x * offsetX, startY + y * offsetY);
                }
            }
        }
    }
}
