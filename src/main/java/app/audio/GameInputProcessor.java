/*
 * Turns touches on pointer 0 into player actions while the session runs and the player is active
 * and not yet launched. A press records its y position and starts acceleration; the release either
 * triggers the moon shard swipe or launches the player and reports onJump to the listener.
 */
package app.audio;

import app.game.session.GameSession;
import app.listener.GameListener;
import app.model.item.Player;
import app.model.item.ShopItem;

import com.badlogic.gdx.InputProcessor;

public class GameInputProcessor implements InputProcessor {

    private final GameListener listener;
    private GameSession session;
    private Player player;

    private int touchDownY;

    public GameInputProcessor(GameSession session, GameListener listener) {
        this.listener = listener;
        this.session = session;
        // The avatar is fetched once here and used for every later touch.
        this.player = session.getAvatar();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (pointer != 0 || !session.isRunning() || player.isLaunched() || !player.isActive()) return false;
        touchDownY = screenY;
        player.startAccelerating();
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!session.isRunning() || pointer != 0 || player.launched || !player.isActive()) return false;
        // Screen y grows downward, so pressing at y 800 and releasing at 600 gives 200, an upward
        // swipe past the 150 threshold; the swipe also needs a speed of at most 500.
        if (player.getCharacter() == ShopItem.MOON_SHARD
                && touchDownY - screenY > 150
                && player.getSpeed() <= 500) {
            session.getTrack().spawnNext();
            if (session.isMoonShardPending()) session.consumeMoonShard();
            // Returning here skips the launch below, so a swipe never also counts as a jump.
            return true;
        }
        if (player.isAccelerating()) {
            player.launch();
            listener.onJump();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
}
