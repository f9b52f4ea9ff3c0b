package app.ui.scene;

import game.MainGame;
import game.entity.Body;
import game.entity.MovingBody;
import app.util.random.RandomUtil;

public class TrackLayer implements Updatable {
    /**
     * Each row is a pair for placeObstacle. offset[0] is added to the leftmost bridge's x, and
     * offset[1] goes to setPositionY.
     */
    private static final int[][] topOffsets = new int[][]{new int[]{-3, 42}, new int[]{104, 97}, new int[]{212, 166}};
    private static final int[][] bottomOffsets = new int[][]{new int[]{-23, 148}, new int[]{229, 15}, new int[]{259, 79}};
    private Body topLeft;
    private Body bottomLeft;
    private Body topRight;
    private Body bottomRight;
    private MovingBody bridgeLeft;
    private MovingBody bridgeRight;
    private MovingBody pipeA;
    private MovingBody pipeB;
    private Body cloud;

    public TrackLayer() {
        layoutColumns();
        layoutBridges();
        this.pipeA = new MovingBody(0, 0, 74, 48, 2.0f);
        this.pipeB = new MovingBody(0, 0, 41, 36, 2.0f);
        // Starts at x 0 unless gameWidth is under 193, where (gameWidth - 306) + 113 turns
        // negative.
        this.cloud = new Body(Math.min((MainGame.gameWidth - 306) + 113, 0), 0, 306, 360, 1.0f) {
            @Override
            public void update(float deltaTime) {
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
        this.topLeft = new Body(0, RandomUtil.nextInt(0, 150), 65, 450, 60.0f);
        // Each column is two 450-high bodies stacked edge to edge, with the top one starting from
        // RandomUtil.nextInt(0, 150).
        this.bottomLeft = new Body(0, topLeft.getY() - 450, 65, 450, 60.0f);
        this.topRight = new Body(MainGame.gameWidth - 65, RandomUtil.nextInt(0, 150), 65, 450, 60.0f);
        this.bottomRight = new Body(MainGame.gameWidth - 65, topRight.getY() - 450, 65, 450, 60.0f);
    }

    private void layoutBridges() {
        this.bridgeLeft = new MovingBody(RandomUtil.nextInt(0 - (424 - (int) MainGame.gameWidth) + 1, 0), 0, 424, 379, 2.0f);
        // The right bridge sits one full width to the left of bridgeLeft and overlaps it by one
        // pixel.
        this.bridgeRight = new MovingBody(bridgeLeft.getX() - 424 + 1, 0, 424, 379, 2.0f);
    }

    @Override
    public void pause() {
        // Paused column speed is 30, half of the running 60.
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
        this.bridgeLeft.reset(RandomUtil.nextInt(0 - (424 - (int) MainGame.gameWidth) + 1, 0), 0);
        this.bridgeRight.reset(bridgeLeft.getX() - bridgeRight.getWidth() + 1, 0);
        // On reset the padding may be -1 or 0, while update always passes 0.
        placeObstacle(pipeA, topOffsets, RandomUtil.nextInt(-1, 0));
        placeObstacle(pipeB, bottomOffsets, RandomUtil.nextInt(-1, 0));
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
        this.bridgeLeft.update(deltaTime);
        this.bridgeRight.update(deltaTime);
        this.pipeA.update(deltaTime);
        this.pipeB.update(deltaTime);
        this.cloud.update(deltaTime);

        // Because of the else-if, at most one body of each pair is moved per frame, and the top
        // one wins when both are out.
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

        if (bridgeLeft.isOutOfBounds()) {
            bridgeLeft.setY(bridgeRight.getX() - 424 + 1);
        } else if (bridgeRight.isOutOfBounds()) {
            bridgeRight.setY(bridgeLeft.getX() - 424 + 1);
        }

        if (pipeA.isOutOfBounds()) {
            placeObstacle(pipeA, topOffsets, 0);
        } else if (pipeB.isOutOfBounds()) {
            placeObstacle(pipeB, bottomOffsets, 0);
        }
    }

    public MovingBody getPipeA() {
        return pipeA;
    }

    public MovingBody getPipeB() {
        return pipeB;
    }

    public MovingBody getBridgeLeft() {
        return bridgeLeft;
    }

    public MovingBody getBridgeRight() {
        return bridgeRight;
    }

    public Body getTopLeft() {
        return topLeft;
    }

    public Body getBottomLeft() {
        return bottomLeft;
    }

    public Body getCloud() {
        return cloud;
    }

    public Body getTopRight() {
        return topRight;
    }

    public Body getBottomRight() {
        return bottomRight;
    }

    /**
     * Places an obstacle from a random row of the given table, relative to the bridge with the
     * smaller x.
     */
    public void placeObstacle(MovingBody obstacle, int[][] prefab, int bridgePadding) {
        int[] offset = prefab[RandomUtil.nextInt(0, prefab.length - 1)];
        Body bridge;
        if (bridgeLeft.getX() < bridgeRight.getX()) {
            bridge = bridgeLeft;
        } else {
            bridge = bridgeRight;
        }
        // With bridge x -100, offset[0] -3 and padding -1, this gives -100 - 3 + 424 = 321.
        obstacle.setY(bridge.getX() + offset[0] - bridge.getWidth() * bridgePadding);
        obstacle.setPositionY(offset[1]);
    }
}
