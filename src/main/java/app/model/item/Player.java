/*
 * Moves the player avatar through three movement states. While held on a platform it drifts by the
 * hook vector and can build speed. After launch it flies along the swing vector while speed
 * decays. After consumeJump it is inactive and, if jumps remain, glides from an off-screen origin
 * to the target set by setAnchor. A platform must be assigned before launch, drop or landOn,
 * because each of them, or resetSwing, queries platform.isOccupied(). Wings and PlayerSounds are
 * driven as side effects of each transition.
 */
package app.model.item;

import game.MainGame;
import app.sound.PlayerSounds;
import app.audio.AudioVolumes;
import game.entity.Platform;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

public class Player {
    /**
     * The setters, reset and respawn keep rightward and leftward as opposites, and getDrawPosition
     * reads rightward to choose which side of position to draw on.
     */
    public boolean launched, rightward, leftward;
    private int width, height;
    private int deathCount;
    private float timer;
    private float heldTime;
    /**
     * Grows by 1000 per second while accelerating, up to 1100, and falls by 2500 per second after
     * launch, down to 0; it lowers swing.y at launch and shifts the draw position.
     */
    private float speed;
    /**
     * Set to 2 for ANGEL and 1 for any other character, and decremented once per consumeJump; the
     * respawn glide runs only while it is above zero.
     */
    private int jumpsLeft;
    private float scale;
    /**
     * Records position.y at the moment of launch or drop; this class stores it but never reads it
     * back.
     */
    private float startY;
    private boolean sinking;
    private boolean dropping;
    private float dropTimer;
    /**
     * Starts at height on drop and falls by 300 per second until it reaches -93, at which point
     * sinking ends.
     */
    private float dropOffset;
    private boolean accelerating;
    private boolean soundPlayed;
    private Platform platform;
    private boolean held;
    private boolean active;
    private Vector2 position;
    /**
     * Final and filled only by setAnchor; it is the end point of the respawn glide.
     */
    private final Vector2 targetPosition;
    private final Vector2 origin;
    /**
     * Swing is the velocity while launched and hook is the velocity while not launched; update
     * scales a copy of one of them by deltaTime each frame.
     */
    private Vector2 swing, hook;
    private Circle hitCircle;
    private Wings wings;
    private PlayerSounds sounds;
    private ShopItem character;

    /**
     * The swing starts at (215 * scale, -85), pointing right and down. The platform stays null
     * until setPlatform, landOn, catchOn or setAnchor assigns one.
     */
    public Player(float x, float y, int width,
                  int height, float hookY, float scale,
                  Wings wings, PlayerSounds sounds) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.wings = wings;
        this.sounds = sounds;
        this.position = new Vector2(x, y);
        this.targetPosition = new Vector2();
        this.origin = new Vector2();
        this.swing = new Vector2(215 * scale, -85);
        this.hook = new Vector2(0, hookY);
        this.hitCircle = new Circle();
        this.active = true;
        this.launched = false;
        this.rightward = true;
        this.leftward = false;
        this.held = false;
    }

    public void setHeld(boolean held) {
        this.held = held;
    }

    public boolean isHeld() {
        return held;
    }

    public void setRightward(boolean rightward) {
        this.rightward = rightward;
        this.leftward = !rightward;
    }

    public void setLeftward(boolean leftward) {
        this.leftward = leftward;
        this.rightward = !leftward;
    }

    /**
     * Compares the components exactly, so in practice this becomes true once the glide's final
     * branch copies targetPosition into position.
     */
    public boolean atTarget() {
        return position.equals(targetPosition);
    }

    public boolean isDropping() {
        return dropping;
    }

    /**
     * swing.y is recomputed from the speed built up before launch. For example, with hook.y 10 and
     * speed 1100 it becomes 10 - 440 = -430. The wing angle is then taken from the resulting swing
     * vector. On an occupied platform the hook drops by 10, which undoes the raise made on
     * landing.
     */
    public void launch() {
        this.accelerating = false;
        this.dropping = false;
        this.sinking = false;
        this.launched = true;
        startY = position.y;
        swing.y = calculateHookY();
        AudioVolumes.playSound(sounds.jump);
        wings.setAngle((int) swing.angleDeg());
        if (platform.isOccupied()) {
            lowerHook();
        }
    }

    public void landOn(Platform newPlatform) {
        this.platform = newPlatform;
        // Worked example: platform y 100 and position.y 90 give an overlap of -10. Since 10 > 8,
        // position.y becomes 90 + 2 = 92, leaving exactly 8 below.
        float overlap = computeOverlap();
        // Pull the player back so it sticks out of the platform by at most 8 units.
        if (Math.abs(overlap) > 8) position.y -= Math.signum(overlap) * (Math.abs(overlap) - 8);
        // Negating swing.x reverses the horizontal direction of the next launch, so each landing
        // alternates the side the player jumps toward.
        flipSwing();
        wings.flapWings(true);
        resetSwing();
    }

    /**
     * Puts the avatar at the fixed start (25, 74) with the initial swing and jump count; platform,
     * hook and wings are left as they are.
     */
    public void reset() {
        position.x = 25;
        position.y = 74;
        active = true;
        launched = false;
        accelerating = false;
        rightward = true;
        leftward = false;
        swing.x = scale * 215;
        swing.y = -85;
        jumpsLeft = character == ShopItem.ANGEL ? 2 : 1;
    }

    public void respawn() {
        // Restores a rightward swing.x. swing.y keeps the 0 that consumeJump set until launch
        // recomputes it.
        swing.x = scale * 215;
        active = true;
        setRightward(true);
        wings.flapWings(false);
        sounds.flap.stop();
        resetSwing();
    }

    /**
     * Clears the held timer and speed so the next charge starts from zero. On an occupied platform
     * the hook rises by 10, and launch or drop lowers it again.
     */
    private void resetSwing() {
        heldTime = 0;
        speed = 0;
        AudioVolumes.playSound(sounds.land);
        held = true;
        launched = false;
        if (platform.isOccupied()) {
            raiseHook();
        }
    }

    /**
     * Paired with lowerHook, so a raise followed by a lower brings hook.y back to where it was;
     * the slide sound plays only while raised.
     */
    private void raiseHook() {
        hook.y += 10;
        AudioVolumes.playWithSfxVolume(sounds.slide);
    }

    private void lowerHook() {
        hook.y -= 10;
        sounds.slide.stop();
    }

    private void flipSwing() {
        swing.x = -swing.x;
    }

    /**
     * Faster charges launch lower. For example, speed 500 with hook.y 0 gives 0 - 200 = -200.
     */
    private float calculateHookY() {
        return hook.y + (speed * -0.4f);
    }

    // Distance by which the player reaches below or above the platform; 0 when inside it.
    private float computeOverlap() {
        // Negative when the bottom is below the platform's bottom. Positive when the top is above
        // the platform's top. For example, platform y 100, height 40, player y 130, height 20: the
        // top is 150, which is above 140, so the overlap is 10.
        float overlap = 0;
        if (platform.getY() > position.y) {
            overlap = position.y - platform.getY();
        } else if (platform.getY() + platform.getHeight() < position.y + getHeight()) {
            overlap = (position.y + getHeight()) - platform.getY() - platform.getHeight();
        }
        return overlap;
    }

    public void setCharacter(ShopItem character) {
        this.character = character;
        // Changing the character also resets the jump count and recolours the wings.
        this.jumpsLeft = character == ShopItem.ANGEL ? 2 : 1;
        wings.setColors(character.getPrimaryColor(), character.getSecondaryColor());
    }

    public void setPlatform(Platform newPlatform) {
        this.platform = newPlatform;
    }

    public void setHookY(float y) {
        hook.y = y;
    }

    public void setPositionX(float x) {
        position.x = x;
    }

    /**
     * The avatar is moved down 127 at once. dropping clears after 0.1 s, which also resets
     * heldTime. sinking lasts until dropOffset falls from height to -93 at 300 per second.
     */
    public void drop() {
        startY = position.y;
        accelerating = false;
        dropping = true;
        sinking = true;
        speed = 0;
        dropTimer = 0;
        held = true;
        position.y -= 127;
        dropOffset = height;
        AudioVolumes.playSound(sounds.swipe);
        if (platform.isOccupied()) {
            lowerHook();
        }
    }

    /**
     * Only swaps the platform and adjusts the hook; launched and speed are left untouched.
     */
    public void catchOn(Platform newPlatform) {
        platform = newPlatform;
        if (newPlatform.isOccupied()) {
            raiseHook();
        }
        wings.flapWings(false);
    }

    public void startAccelerating() {
        accelerating = true;
        speed = 0;
    }

    /**
     * The origin sits above the top edge at gameHeight + width, with x set to gameWidth / 2 minus
     * half the height. The target is the anchor's right edge, centred vertically on it.
     * soundPlayed is cleared so the next glide plays the respawn sounds once.
     */
    public void setAnchor(Platform anchor) {
        platform = anchor;
        float minX = MainGame.gameWidth / 2 - (float) getHeight() / 2;
        origin.set(minX, MainGame.gameHeight + getWidth());
        targetPosition.set(
                anchor.getX() + anchor.getWidth(),
                (anchor.getY() + anchor.getHeight() / 2f) - height / 2f
        );
        soundPlayed = false;
    }

    public void update(float deltaTime) {
        if (active) {
            if (launched) {
                // The copy keeps swing itself unscaled. Speed then decays; at deltaTime 0.02 it
                // loses 50 per frame.
                position.add(swing.cpy().scl(deltaTime));
                speed = Math.max(speed - 2.5f * deltaTime * 1000, 0);
            } else {
                position.add(hook.cpy().scl(deltaTime));
                if (held) heldTime += deltaTime;
                if (accelerating) {
                    // Starting from 0, the cap of 1100 is reached after 1.1 s of accelerating.
                    speed = Math.min((speed + 1000 * deltaTime), 1100);
                }
            }
            hitCircle.set(position.x + 10, position.y + 12, 11);
        } else {
            timer += deltaTime;
            // After a short pause the player glides from the origin onto the anchor platform.
            if (jumpsLeft > 0 && timer >= 0.6f) {
                if (!soundPlayed) {
                    soundPlayed = true;
                    sounds.respawn.play(AudioVolumes.sfxVolume);
                    sounds.flap.loop(AudioVolumes.sfxVolume);
                }
                // Worked example: timer 1.35 gives ct 0.75 and p 0.5. smoother(0.5) is 0.5, which
                // puts the avatar halfway between origin and target. From ct 1.5 onward, p stays
                // at 1.
                float ct = timer - 0.6f;
                float p = ct >= 1.5f ? 1.0f : ct / 1.5f;
                float a = Interpolation.smoother.apply(p);
                if (a == 0) {
                    position.set(origin);
                } else if (a == 1) {
                    position.set(targetPosition);
                } else {
                    float xx = origin.x + (targetPosition.x - origin.x) * a;
                    float yy = origin.y + (targetPosition.y - origin.y) * a;
                    position.set(xx, yy);
                }
                // Only the centre moves here, and with an offset of 11 rather than (10, 12); the
                // radius stays as last set by the active branch.
                hitCircle.setPosition(position.x + 11, position.y + 11);
            }
        }
        // The drop timers advance whether or not the avatar is active.
        if (dropping) {
            dropTimer += deltaTime;
            if (dropTimer > 0.1f) {
                dropping = false;
                heldTime = 0;
            }
        }
        if (sinking) {
            dropOffset += (deltaTime * -300);
            if (dropOffset <= -93) {
                sinking = false;
            }
        }
    }

    /**
     * Returns a new vector each call. Worked example: width 20, rightward, height 20, speed 550: x
     * gains 20 plus swing.x. y gains 40 * 0.5 = 20 plus (-0.4 * 550) = -220, for a net of -200.
     */
    public Vector2 getDrawPosition() {
        Vector2 drawPos = new Vector2(position);
        drawPos.x += rightward ? width : -width;
        drawPos.y += (height * 2) * (speed / 1100);
        Vector2 temp = new Vector2(swing);
        temp.y = calculateHookY() - hook.y;
        drawPos.add(temp);
        return drawPos;
    }

    /**
     * Freezes the avatar in place: swing is zeroed and active cleared, and update's inactive
     * branch starts the glide after 0.6 s only if jumps remain.
     */
    public void consumeJump() {
        sounds.slide.stop();
        AudioVolumes.playSound(sounds.die);
        wings.spread();
        timer = 0;
        speed = 0;
        active = false;
        launched = false;
        accelerating = false;
        swing.y = 0;
        swing.x = 0;
        deathCount++;
        jumpsLeft--;
    }

    public Circle getBounds() {
        return hitCircle;
    }

    public int getDeathCount() {
        return deathCount;
    }

    public float getTimer() {
        return timer;
    }

    public ShopItem getCharacter() {
        return character;
    }

    public float getDropOffset() {
        return dropOffset;
    }

    public int getJumpsLeft() {
        return jumpsLeft;
    }

    public float getSpeed() {
        return speed;
    }

    public float getHeldTime() {
        return heldTime;
    }

    public Platform getPlatform() {
        return platform;
    }

    public float getHookY() {
        return hook.y;
    }

    public float getStartY() {
        return startY;
    }

    public float getSwingY() {
        return swing.y;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    /**
     * True when the player's vertical centre lies within accuracy of the platform's top or bottom
     * edge, or beyond it. For example, platform y 100, height 40, accuracy 5 and a centre at 140:
     * 135 < 140, so this returns true.
     */
    public boolean hitsPlatform(Platform platform, int accuracy) {
        return platform.getY() + platform.getHeight() - accuracy < position.y + height / 2f ||
                platform.getY() + accuracy > position.y + height / 2f;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSinking() {
        return sinking;
    }

    public boolean isLaunched() {
        return launched;
    }

    public boolean isAccelerating() {
        return accelerating;
    }

    public int getHeight() {
        return height;
    }
}
