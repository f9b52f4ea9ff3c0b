// Stand-in for the phone platform that hosts the game: it is not rebuilt here. The desktop has no
// inset at the top, and sharing only prints what would be shared.
package stubs;

import app.game.session.GameSession;
import game.GameContext;

public class DesktopPlatform implements GameContext {
    /** The last share the game asked for, kept for the tests. */
    public String shared;

    @Override
    public int getScreenWidth() {
        return 0;
    }

    @Override
    public void showLayer(GameSession.Difficulty difficulty, int baseScore) {
        System.out.println("platform: share " + difficulty + " score " + baseScore);
        shared = difficulty + " " + baseScore;
    }
}
