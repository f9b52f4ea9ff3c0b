/*
 * Platform hooks the game calls for screen width and a difficulty-score layer.
 */
package game;

import app.game.session.GameSession;

public interface GameContext {
    int getScreenWidth();

    void showLayer(GameSession.Difficulty difficulty, int baseScore);
}
