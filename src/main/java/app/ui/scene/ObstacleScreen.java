/*
 * Runs the scrolling play field: two walls built from paired hazard segments, two columns of five
 * platforms (topItems at x 0, bottomItems at gameWidth - 25), loose coins, coin lines, a coin grid
 * and one power-up, all moving at one shared speed. The constructor builds everything with speed
 * 0, so applyDifficulty must run to push the real fall speed to every entity and call reset, which
 * lays out platforms and hands pickups to them. setOverlay must come before pause, resume, reset,
 * dispose or update, since each forwards to the overlay. update moves everything, collects
 * overlapped pickups, lands a launched avatar on the opposite column and scores the climb, and
 * recycles platforms and wall segments that leave the screen; spawnNext drops the avatar and
 * catches it on a free platform in a column.
 */
package app.ui.scene;

import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import game.entity.ActiveEntity;
import game.entity.Hazard;
import game.entity.Platform;
import game.entity.PowerUp;
import app.model.item.Player;
import app.model.item.ShopItem;
import game.entity.pickup.GridPickupGroup;
import game.entity.pickup.LinePickupGroup;
import game.entity.pickup.Pickup;
import game.entity.pickup.PickupGroup;
import app.listener.GameListener;
import app.game.session.GameSession;
import app.util.random.RandomUtil;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.audio.Sound;

public class ObstacleScreen implements Updatable {

    /**
     * Null until setOverlay is called; every lifecycle method dereferences it.
     */
    private Updatable overlay;
    /**
     * Each side is two 464-tall segments stacked vertically; update moves whichever one leaves the
     * screen under its partner so the wall tiles without end.
     */
    private Hazard leftWallUpper, leftWallLower, rightWallUpper, rightWallLower;
    /**
     * pause, resume, dispose and update index bottomItems with topItems.size, so both arrays must
     * hold the same count (five each after initItems).
     */
    private Array<Platform> topItems, bottomItems;
    public float speed = 0.0f;
    private final GameListener listener;
    public GameSession session;

    private PowerUp powerUp;
    private Sound darknessSound;
    private Array<Pickup> coins;
    private Array<LinePickupGroup> coinLines;
    private GridPickupGroup coinGrid;
    /**
     * Score at the last coin-grid rearrangement; reset sets it back to 0.
     */
    private int lastSpawnTick;

    public ObstacleScreen(GameSession session, Assets assets, GameListener listener) {
        this.listener = listener;
        this.session = session;

        initWalls();
        initItems();

        this.powerUp = new PowerUp(28, 100, 18, 18, speed, assets.sounds.bonus);
        this.darknessSound = assets.sounds.bonus.darkness;
        this.coins = new Array<Pickup>();
        for (int i = 0; i < 10; i++)
            this.coins.add(new Pickup(-50, 100, 18, 18, speed, assets.sounds.coin));
        this.coinLines = new Array<LinePickupGroup>();
        for (int i = 0; i < 3; i++)
            this.coinLines.add(new LinePickupGroup(-50, 100, 18, 18, speed, assets.sounds.coin));
        this.coinGrid = new GridPickupGroup(-50, 100, 18, 18, speed, assets.sounds.coin);
        this.lastSpawnTick = 0;
    }

    /**
     * Uses a band between the avatar's start and current y rather than rectangle overlap, so
     * pickups the avatar passed through during a move still count.
     */
    private boolean isReached(ActiveEntity actor) {
        return actor.isAttached() && isInVerticalBounds(actor.getY()) && isInHorizontalBounds(actor.getX());
    }

    /**
     * && binds tighter than ||, so each direction is its own clause: rightward counts x at or left
     * of the avatar's right edge, leftward counts x at or right of its left edge.
     */
    private boolean isInHorizontalBounds(float x) {
        return session.getAvatar().rightward && session.getAvatar().getX() + session.getAvatar().getWidth() >= x || session.getAvatar().leftward && session.getAvatar().getX() <= x;
    }

    /**
     * Holds only when getY() <= y <= startY; if the avatar's y is above its start y the band is
     * empty.
     */
    private boolean isInVerticalBounds(float y) {
        return y <= session.getAvatar().getStartY() && y >= session.getAvatar().getY();
    }

    private void tickSpawner() {
        int score = session.getScore();
        // Rearrange the coin grid every 150 points
        if (score - lastSpawnTick >= 150) {
            coinGrid.arrangeGrid();
            // Storing the score, not lastSpawnTick + 150, resets the threshold: going from 140 to
            // 320 rearranges once and the next rearrangement needs 470.
            lastSpawnTick = score;
        }
    }

    /**
     * The power-up is offered to every slot before the isUsed test; then at most one coin line
     * and, if that line attached nothing, one loose coin are tried.
     */
    private void assignToSlot(Platform slot) {
        powerUp.attachTo(slot);
        if (slot.isUsed()) return;

        // Try coin lines first
        for (LinePickupGroup mov : coinLines) {
            if (mov.anyAttached()) continue;
            mov.arrangeLine(slot);
            if (mov.anyAttached()) return;
            // Only the first line with nothing attached is tried; if arrangeLine leaves it empty,
            // control falls through to the loose coins.
            break;
        }

        // Then coins
        for (Pickup pickup : coins) {
            if (pickup.isAttached()) continue;
            pickup.attachTo(slot);
            break;
        }
    }

    /**
     * Only on EASY, and only when RandomUtil.nextInt(1, 15) returns 1; an occupied platform makes
     * slowdown expiry raise the hook offset by 10.
     */
    private void maybeMarkSpecial(Platform slot) {
        if (session.getDifficulty() == GameSession.Difficulty.EASY)
            if (RandomUtil.nextInt(1, 15) == 1) slot.setOccupied(true);
    }

    /**
     * Each power-up type fires its own listener callback, with darkness also firing onDie when the
     * avatar's character is BEAST; the reward is recorded for every type.
     */
    private void applyPowerUp(PowerUp powerUp) {
        powerUp.activate();
        if (powerUp.isDoublePoints()) listener.onPause();
        else if (powerUp.isDarkness()) {
            listener.onStart();
            if (session.getAvatar().getCharacter() == ShopItem.BEAST) listener.onDie();
        } else if (powerUp.isSlowdown()) listener.onRespawn();
        else if (powerUp.isBanana()) listener.onBonusTaken();
        session.collectReward(powerUp.getType());

        if (powerUp.isSlowdown()) {
            // Subtracting speed and adding speed / 2 lowers the hook by half the speed: with speed
            // 60 and hook 60 it becomes 30, matching the halved velocities pause sets next.
            session.getAvatar().setHookY(session.getAvatar().getHookY() - speed + speed / 2);
            pause();
        }
    }

    private void collect(Pickup pickup) {
        pickup.collect();
        session.collectCoin();
    }

    /**
     * The power-up is checked only while attached and not yet active, so an active one cannot be
     * applied a second time.
     */
    private void checkCollisions() {
        if (!powerUp.isActive() && powerUp.isAttached())
            if (isReached(powerUp)) applyPowerUp(powerUp);

        for (Pickup pickup : coins) if (isReached(pickup)) collect(pickup);

        for (LinePickupGroup mov : coinLines)
            for (Pickup pickup : mov.getPickups())
                if (isReached(pickup)) collect(pickup);

        for (Pickup pickup : coinGrid.getPickups())
            if (isReached(pickup)) collect(pickup);
    }

    /**
     * Returns the first platform in array order that is on screen and that the avatar does not hit
     * with margin 8; null makes spawnNext treat the catch as a hit.
     */
    private Platform findFreeItem(Array<Platform> arr) {
        for (Platform item : arr)
            if (!item.isOutOfBounds() && !session.getAvatar().hitsPlatform(item, 8)) return item;
        return null;
    }

    /**
     * Ties keep the earlier index; arr.get(0) throws on an empty array.
     */
    private Platform findLowestItem(Array<Platform> arr) {
        Platform item = arr.get(0);
        for (int i = 0; i < arr.size; i++)
            if (arr.get(i).getY() < item.getY()) item = arr.get(i);
        return item;
    }

    /**
     * The first top platform, SM at y 122, becomes the avatar's platform; the three later pairs
     * each go a randomGap below the current lowest of their column.
     */
    private void initItems() {
        topItems = new Array<>();
        bottomItems = new Array<>();

        topItems.add(new Platform(Platform.PlatformSize.SM, 0, 122, 25, speed));
        session.getAvatar().setPlatform(topItems.get(0));
        topItems.add(new Platform(randomKind(), 0, 182, 25, speed));
        bottomItems.add(new Platform(randomKind(), MainGame.gameWidth - 25, RandomUtil.nextInt(100, 250), 25, speed));
        bottomItems.add(new Platform(Platform.PlatformSize.randomBetween(Platform.PlatformSize.SM, Platform.PlatformSize.MD), MainGame.gameWidth - 25, RandomUtil.nextInt(-60, 0), 25, speed));
        for (int i = 0; i < 3; i++) {
            // Example: with tops at 122 and 182 the lowest is 122, so a gap of 80 puts the next
            // one at 42.
            topItems.add(new Platform(randomKind(), 0, -randomGap() + findLowestItem(topItems).getY(), 25, speed));
            bottomItems.add(new Platform(randomKind(), MainGame.gameWidth - 25, -randomGap() + findLowestItem(bottomItems).getY(), 25, speed));
        }
    }

    /**
     * Each lower segment starts one height (464) below its upper one, so a side covers y -464 to
     * 464 at the start.
     */
    private void initWalls() {
        leftWallUpper = new Hazard(0, 0, 22, 464, speed);
        leftWallLower = new Hazard(0, -464, 22, 464, speed);
        rightWallUpper = new Hazard(MainGame.gameWidth - 22, 0, 22, 464, speed);
        rightWallLower = new Hazard(MainGame.gameWidth - 22, -464, 22, 464, speed);
    }

    private int randomGap() {
        return RandomUtil.nextInt(session.getDifficulty().getMinGap(), session.getDifficulty().getMaxGap());
    }

    private Platform.PlatformSize randomKind() {
        return Platform.PlatformSize.randomBetween(session.getDifficulty().getSmallObstacle(), session.getDifficulty().getLargeObstacle());
    }

    /**
     * The column is chosen by x == 0, and the item goes a randomGap below that column's lowest, so
     * it becomes the new lowest: lowest -300 with gap 90 gives -390.
     */
    private void respawnItem(Platform item) {
        item.placeOver(-randomGap() + findLowestItem(item.getX() == 0 ? topItems : bottomItems).getY(), randomKind());
        assignToSlot(item);
        maybeMarkSpecial(item);
    }

    /**
     * Called by applyPowerUp for slowdown; halves the velocity of walls, platforms and pickups,
     * then forwards to the overlay.
     */
    @Override
    public void pause() {
        leftWallUpper.setVelocityY(speed / 2);
        leftWallLower.setVelocityY(speed / 2);
        rightWallUpper.setVelocityY(speed / 2);
        rightWallLower.setVelocityY(speed / 2);
        for (int i = 0; i < topItems.size; i++) {
            topItems.get(i).setVelocityY(speed / 2);
            bottomItems.get(i).setVelocityY(speed / 2);
        }
        for (Pickup pickup : coins) pickup.setVelocityY(speed / 2);
        for (LinePickupGroup mov : coinLines) mov.setAllVelocityY(speed / 2);
        coinGrid.setAllVelocityY(speed / 2);
        overlay.pause();
    }

    /**
     * Restores full speed to every entity, the power-up included; update calls this when slowdown
     * expires unless the game is over.
     */
    @Override
    public void resume() {
        for (int i = 0; i < topItems.size; i++) {
            topItems.get(i).setVelocityY(speed);
            bottomItems.get(i).setVelocityY(speed);
        }
        rightWallUpper.setVelocityY(speed);
        leftWallUpper.setVelocityY(speed);
        rightWallLower.setVelocityY(speed);
        leftWallLower.setVelocityY(speed);
        powerUp.setVelocityY(speed);
        overlay.resume();
        for (Pickup pickup : coins) pickup.setVelocityY(speed);
        for (LinePickupGroup mov : coinLines) mov.setAllVelocityY(speed);
        coinGrid.setAllVelocityY(speed);
    }

    /**
     * Pickups are reset before platforms are placed so assignToSlot finds them free; only
     * platforms from index 2 up are offered pickups.
     */
    @Override
    public void reset() {
        this.lastSpawnTick = 0;
        session.getAvatar().setHookY(speed);

        leftWallUpper.reset(0, 0);
        leftWallLower.reset(0, -leftWallLower.getHeight());
        rightWallUpper.reset(MainGame.gameWidth - 22, 0);
        rightWallLower.reset(MainGame.gameWidth - 22, -rightWallLower.getHeight());

        powerUp.reset();
        for (Pickup pickup : coins) pickup.reset();
        for (LinePickupGroup mov : coinLines) mov.resetAll();
        coinGrid.resetAll();

        // 0
        topItems.get(0).placeUnder(randomKind(), RandomUtil.nextInt(170, 240) + 96);
        bottomItems.get(0).placeUnder(Platform.PlatformSize.MD, RandomUtil.nextInt(245, 300));
        // 1
        topItems.get(1).placeAt(randomKind(), topItems.get(0).getY() + topItems.get(0).getHeight() + randomGap());
        bottomItems.get(1).placeAt(randomKind(), bottomItems.get(0).getY() + bottomItems.get(0).getHeight() + randomGap());
        // 2
        topItems.get(2).placeUnder(Platform.PlatformSize.SM, 122);
        session.getAvatar().setPlatform(topItems.get(2));
        bottomItems.get(2).placeUnder(Platform.PlatformSize.MD, RandomUtil.nextInt(25, 95));
        assignToSlot(bottomItems.get(2));
        maybeMarkSpecial(bottomItems.get(2));
        // 3,4
        for (int i = 3; i < topItems.size; i++) {
            topItems.get(i).placeUnder(randomKind(), -randomGap() + topItems.get(i - 1).getY());
            bottomItems.get(i).placeUnder(randomKind(), -randomGap() + bottomItems.get(i - 1).getY());
            assignToSlot(topItems.get(i));
            assignToSlot(bottomItems.get(i));
            maybeMarkSpecial(topItems.get(i));
            maybeMarkSpecial(bottomItems.get(i));
        }
        overlay.reset();
    }

    @Override
    public void dispose() {
        for (int i = 0; i < topItems.size; i++) {
            topItems.get(i).stopFalling();
            bottomItems.get(i).stopFalling();
        }
        rightWallUpper.stopFalling();
        leftWallUpper.stopFalling();
        rightWallLower.stopFalling();
        leftWallLower.stopFalling();
        powerUp.stopFalling();
        overlay.dispose();
        for (Pickup p : coins) p.stopFalling();
        for (LinePickupGroup group : coinLines) group.stopAll();
        coinGrid.stopAll();
    }

    @Override
    public void update(float delta) {
        leftWallUpper.update(delta);
        rightWallUpper.update(delta);
        leftWallLower.update(delta);
        rightWallLower.update(delta);

        // Update pickups, then check collisions immediately
        for (Pickup p : coins) {
            if (!p.isAttached()) continue;
            p.update(delta);
            // Coins are collected on overlap, and a coin that leaves the screen untaken is
            // deactivated. Line and grid coins are only checked for overlap.
            if (Intersector.overlaps(session.getAvatar().getBounds(), p.getBounds())) collect(p);
            else if (p.isOutOfBounds()) p.deactivate();
        }
        for (PickupGroup group : coinLines) {
            group.updateAttached(delta);
            for (Pickup p : group.getPickups())
                if (p.isAttached() && Intersector.overlaps(session.getAvatar().getBounds(), p.getBounds())) collect(p);
        }
        coinGrid.updateAttached(delta);
        for (Pickup p : coinGrid.getPickups())
            if (p.isAttached() && Intersector.overlaps(session.getAvatar().getBounds(), p.getBounds())) collect(p);

        powerUp.update(delta);
        // Respawn runs before the landing test, so a recycled platform is tested at its new
        // position.
        for (int i = 0; i < topItems.size; i++) {
            topItems.get(i).update(delta);
            bottomItems.get(i).update(delta);

            // Respawn items that fell off screen
            if (topItems.get(i).isOutOfBounds()) respawnItem(topItems.get(i));
            if (bottomItems.get(i).isOutOfBounds()) respawnItem(bottomItems.get(i));

            // Landing logic
            if (session.getAvatar().rightward && session.getAvatar().isLaunched()) {
                if (Intersector.overlaps(session.getAvatar().getBounds(), bottomItems.get(i).getBounds())) {
                    if (session.getAvatar().hitsPlatform(bottomItems.get(i), 0)) session.onHit();
                    else {
                        session.getAvatar().landOn(bottomItems.get(i));
                        session.getAvatar().setLeftward(true);
                        session.getAvatar().setPositionX(session.getWidth() - 25 - session.getAvatar().getWidth());

                        // Each y is truncated before subtracting: y 412.7 and startY 300.2 give
                        // 412 - 300 = 112 points.
                        session.addScore((int) session.getAvatar().getY() - (int) session.getAvatar().getStartY());
                        tickSpawner();
                    }
                }
            } else if (session.getAvatar().leftward && session.getAvatar().isLaunched()) {
                if (Intersector.overlaps(session.getAvatar().getBounds(), topItems.get(i).getBounds())) {
                    if (session.getAvatar().hitsPlatform(topItems.get(i), 0)) session.onHit();
                    else {
                        session.getAvatar().landOn(topItems.get(i));
                        session.getAvatar().setRightward(true);
                        session.getAvatar().setPositionX(25);

                        session.addScore((int) session.getAvatar().getY() - (int) session.getAvatar().getStartY());
                        tickSpawner();
                    }
                }
            }
        }

        // PowerUp updates
        if (powerUp.isAttached() && !powerUp.isActive()) {
            if (Intersector.overlaps(session.getAvatar().getBounds(), powerUp.getBounds()))
                applyPowerUp(powerUp);
        } else if (powerUp.isActive() && System.currentTimeMillis() > powerUp.getExpireTime()) {
            if (powerUp.isSlowdown()) {
                if (!session.isGameOver()) resume();

                if (session.getAvatar().getPlatform().isOccupied() && !session.getAvatar().isLaunched())
                    session.getAvatar().setHookY(speed + 10);
                else
                    session.getAvatar().setHookY(speed);
            } else if (powerUp.isDarkness() && !session.isGameOver())
                AudioVolumes.playSound(darknessSound);
            powerUp.deactivate();
        }

        // Checked after the expiry branch, whether or not the power-up is active.
        if (powerUp.isOutOfBounds())
            powerUp.deactivate();

        overlay.update(delta);

        // Wall lifecycle update
        if (leftWallUpper.isOutOfBounds()) {
            leftWallUpper.setY(leftWallLower.getY() - leftWallUpper.getHeight());
            rightWallUpper.setY(rightWallLower.getY() - rightWallUpper.getHeight());
        } else if (leftWallLower.isOutOfBounds()) {
            leftWallLower.setY(leftWallUpper.getY() - leftWallLower.getHeight());
            rightWallLower.setY(rightWallUpper.getY() - rightWallLower.getHeight());
        }
    }

    /**
     * True when any of the four segments collides with the player.
     */
    public boolean overlapsWall(Player player) {
        return leftWallUpper.collidesWith(player) || leftWallLower.collidesWith(player)
                || rightWallUpper.collidesWith(player) || rightWallLower.collidesWith(player);
    }

    public PowerUp getPowerUp() { return powerUp; }

    public GridPickupGroup getCoinGrid() { return coinGrid; }

    public Array<LinePickupGroup> getCoinLines() { return coinLines; }

    public Array<Pickup> getCoins() { return coins; }

    public Array<Platform> getTopItems() {
        return topItems;
    }

    public Hazard getLeftWallUpper() {
        return leftWallUpper;
    }

    public Hazard getLeftWallLower() {
        return leftWallLower;
    }

    public Array<Platform> getBottomItems() {
        return bottomItems;
    }

    public Hazard getRightWallUpper() {
        return rightWallUpper;
    }

    public Hazard getRightWallLower() {
        return rightWallLower;
    }

    /**
     * Sets the base speed, pushes it as fall speed to every entity, sets the hook to speed, then
     * calls reset so layout and pickups match the new gaps and sizes.
     */
    public void applyDifficulty(GameSession.Difficulty difficulty) {
        this.speed = difficulty.getBaseSpeed();

        leftWallUpper.setFallSpeed(this.speed);
        leftWallLower.setFallSpeed(this.speed);
        rightWallUpper.setFallSpeed(this.speed);
        rightWallLower.setFallSpeed(this.speed);

        powerUp.setFallSpeed(this.speed);
        for (Pickup pickup : coins) pickup.setFallSpeed(this.speed);
        for (LinePickupGroup mov : coinLines) mov.setAllFallSpeed(this.speed);
        coinGrid.setAllFallSpeed(this.speed);

        for (Platform item : topItems) item.setFallSpeed(this.speed);
        for (Platform item : bottomItems) item.setFallSpeed(this.speed);

        session.getAvatar().setHookY(this.speed);
        reset();
    }

    /**
     * Searches topItems when rightward, bottomItems otherwise; no free platform counts as a hit,
     * and a catch scores the climb like a landing.
     */
    public void spawnNext() {
        session.getAvatar().drop();
        session.getTrack().checkCollisions();
        listener.onLand();

        Platform platform = findFreeItem(session.getAvatar().rightward ? topItems : bottomItems);
        if (platform == null) session.onHit();
        else {
            session.getAvatar().catchOn(platform);
            session.addScore((int) session.getAvatar().getY() - (int) session.getAvatar().getStartY());
            tickSpawner();
        }
    }

    public void setOverlay(Updatable overlay) {
        this.overlay = overlay;
    }

}
