/*
 * Runs a scrolling scene: a column of two stacked 450-high bodies on each screen edge, two wide
 * clouds side by side, two small clouds placed from a random offset-table row, and a ray whose
 * update flips its vertical velocity between two limits. update advances every body, then recycles
 * at most one body of each pair that left bounds. reset re-randomizes column heights, cloud x and
 * small-cloud placement. pause and resume switch only the four column bodies between speeds 30 and
 * 60.
 */
package app.ui.scene;

import game.MainGame;
import game.entity.Body;
import game.entity.MovingBody;
import app.util.random.RandomUtil;

public class TrackLayer implements Updatable {
    /**
     * Each row is a pair for placeObstacle. offset[0] is added to the leftmost cloud's x, and
     * offset[1] goes to setPositionY.
     */
    private static final int[][] topOffsets = new int[][]{new int[]{-3, 42}, new int[]{104, 97}, new int[]{212, 166}};
    /**
     * Same row layout as topOffsets; this table is used for smallCloudB.
     */
    private static final int[][] bottomOffsets = new int[][]{new int[]{-23, 148}, new int[]{229, 15}, new int[]{259, 79}};
    private Body topLeft;
    private Body bottomLeft;
    private Body topRight;
    private Body bottomRight;
    private MovingBody cloudLeft;
    private MovingBody cloudRight;
    private MovingBody smallCloudA;
    private MovingBody smallCloudB;
    private Body ray;

    public TrackLayer() {
        layoutColumns();
        layoutClouds();
        this.smallCloudA = new MovingBody(0, 0, 74, 48, 2.0f);
        this.smallCloudB = new MovingBody(0, 0, 41, 36, 2.0f);
        // For any game width of 193 or more, the x expression is clamped to 0. With a width of 480
        // it is min(287, 0) = 0.
        this.ray = new Body(Math.min((MainGame.gameWidth - 306) + 113, 0), 0, 306, 360, 1.0f) {
            @Override
            public void update(float deltaTime) {
                // cpy keeps the stored velocity unscaled; scaling it in place would shrink it
                // every frame.
                this.position.add(this.velocity.cpy().scl(deltaTime));
                // Bounce vertically between the top edge and the screen height
                if (!this.outOfBounds && this.position.y >= -1.0f) {
                    this.outOfBounds = true;
                    this.velocity.y = -this.velocity.y;
                } else if (this.outOfBounds && this.position.y <= MainGame.gameHeight - this.height) {
                    this.outOfBounds = false;
                    this.velocity.y = -this.velocity.y;
                }
            }
        };
    }

    private void layoutColumns() {
        // Each column gets its own random start y, so the left and right columns are not aligned.
        this.topLeft = new Body(0, RandomUtil.nextInt(0, 150), 65, 450, 60.0f);
        this.bottomLeft = new Body(0, topLeft.getY() - 450, 65, 450, 60.0f);
        // At gameWidth - 65, the 65-wide body's right edge meets the screen edge.
        this.topRight = new Body(MainGame.gameWidth - 65, RandomUtil.nextInt(0, 150), 65, 450, 60.0f);
        this.bottomRight = new Body(MainGame.gameWidth - 65, topRight.getY() - 450, 65, 450, 60.0f);
    }

    private void layoutClouds() {
        // The x range starts at gameWidth - 423, so the 424-wide cloud's right edge lies at least
        // one pixel past the screen's right edge. With a width of 320, x lies from -103 to 0.
        this.cloudLeft = new MovingBody(RandomUtil.nextInt(0 - (424 - (int) MainGame.gameWidth) + 1, 0), 0, 424, 379, 2.0f);
        // The right cloud sits one full width to the left of cloudLeft and overlaps it by one
        // pixel.
        this.cloudRight = new MovingBody(cloudLeft.getX() - 424 + 1, 0, 424, 379, 2.0f);
    }

    @Override
    public void pause() {
        this.topLeft.setVelocityY(30);
        this.bottomLeft.setVelocityY(30);
        this.topRight.setVelocityY(30);
        this.bottomRight.setVelocityY(30);
    }

    @Override
    public void resume() {
        this.topLeft.setVelocityY(60);
        this.bottomLeft.setVelocityY(60);
        this.topRight.setVelocityY(60);
        this.bottomRight.setVelocityY(60);
    }

    @Override
    public void reset() {
        this.topLeft.reset(0, RandomUtil.nextInt(0, 150));
        this.bottomLeft.reset(0, topLeft.getY() - bottomLeft.getHeight());
        this.topRight.reset(MainGame.gameWidth - 65, RandomUtil.nextInt(0, 150));
        this.bottomRight.reset(MainGame.gameWidth - 65, topRight.getY() - bottomRight.getHeight());
        this.cloudLeft.reset(RandomUtil.nextInt(0 - (424 - (int) MainGame.gameWidth) + 1, 0), 0);
        this.cloudRight.reset(cloudLeft.getX() - cloudRight.getWidth() + 1, 0);
        // A padding of -1 shifts the small cloud one cloud width past the chosen cloud. A padding
        // of 0 leaves it at the cloud's x plus the row offset.
        placeObstacle(smallCloudA, topOffsets, RandomUtil.nextInt(-1, 0));
        placeObstacle(smallCloudB, bottomOffsets, RandomUtil.nextInt(-1, 0));
    }

    @Override
    public void dispose() {
        this.topLeft.stopFalling();
        this.bottomLeft.stopFalling();
        this.topRight.stopFalling();
        this.bottomRight.stopFalling();
    }

    @Override
    public void update(float deltaTime) {
        this.topLeft.update(deltaTime);
        this.bottomLeft.update(deltaTime);
        this.topRight.update(deltaTime);
        this.bottomRight.update(deltaTime);
        this.cloudLeft.update(deltaTime);
        this.cloudRight.update(deltaTime);
        this.smallCloudA.update(deltaTime);
        this.smallCloudB.update(deltaTime);
        this.ray.update(deltaTime);

        // The else-if chains handle at most one body of each pair per frame. A column body that
        // left bounds moves to just below its partner.
        if (topLeft.isOutOfBounds()) {
            topLeft.setY(bottomLeft.getY() - topLeft.getHeight());
        } else if (bottomLeft.isOutOfBounds()) {
            bottomLeft.setY(topLeft.getY() - bottomLeft.getHeight());
        }

        if (topRight.isOutOfBounds()) {
            topRight.setY(bottomRight.getY() - topRight.getHeight());
        } else if (bottomRight.isOutOfBounds()) {
            bottomRight.setY(topRight.getY() - bottomRight.getHeight());
        }

        if (cloudLeft.isOutOfBounds()) {
            cloudLeft.setY(cloudRight.getX() - 424 + 1);
        } else if (cloudRight.isOutOfBounds()) {
            cloudRight.setY(cloudLeft.getX() - 424 + 1);
        }

        if (smallCloudA.isOutOfBounds()) {
            // Recycled small clouds always use padding 0, unlike reset's random choice.
            placeObstacle(smallCloudA, topOffsets, 0);
        } else if (smallCloudB.isOutOfBounds()) {
            placeObstacle(smallCloudB, bottomOffsets, 0);
        }
    }

    public MovingBody getSmallCloudA() {
        return smallCloudA;
    }

    public MovingBody getSmallCloudB() {
        return smallCloudB;
    }

    public MovingBody getCloudLeft() {
        return cloudLeft;
    }

    public MovingBody getCloudRight() {
        return cloudRight;
    }

    public Body getTopLeft() {
        return topLeft;
    }

    public Body getBottomLeft() {
        return bottomLeft;
    }

    public Body getRay() {
        return ray;
    }

    public Body getTopRight() {
        return topRight;
    }

    public Body getBottomRight() {
        return bottomRight;
    }

    /**
     * Places an obstacle from a random row of the given table, relative to the cloud with the
     * smaller x.
     */
    public void placeObstacle(MovingBody obstacle, int[][] prefab, int cloudPadding) {
        int[] offset = prefab[RandomUtil.nextInt(0, prefab.length - 1)];
        Body cloud;
        // The cloud further left is the anchor. When both x values are equal, cloudRight is
        // chosen.
        if (cloudLeft.getX() < cloudRight.getX()) {
            cloud = cloudLeft;
        } else {
            cloud = cloudRight;
        }
        // With cloud x -100, offset[0] -3 and padding -1, this gives -100 - 3 + 424 = 321.
        obstacle.setY(cloud.getX() + offset[0] - cloud.getWidth() * cloudPadding);
        obstacle.setPositionY(offset[1]);
    }
}
