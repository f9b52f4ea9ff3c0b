/*
 * Declares the callbacks through which game code reports play events, purchases, skin changes and
 * menu requests to whoever implements it. Among the shown code, GameInputProcessor calls onJump
 * right after launching the player.
 */
package app.listener;

import app.game.session.GameSession;
import app.model.item.ShopItem;

public interface GameListener {

    void onStart();
    void onPause();
    void onResume();

    void onJump();
    void onLand();

    void onDie();
    void onRespawn();

    /**
     * Items are identified by GameSession.Difficulty values, the same keys GamePreferences stores
     * best scores and unlocks under.
     */
    void onItemCollected(GameSession.Difficulty item, int value);
    /**
     * Takes the same item key type as onItemCollected and onItemUsed.
     */
    void onItemSelected(GameSession.Difficulty item);

    void onGameOver();
    void onLevelComplete();
    void onBonusTaken();

    void onCoinsChanged(int coins);
    void onTutorialDone();
    void onShopOpened();
    void onSlimeSkinChanged(ShopItem character);

    void onAssetsLoaded();
    void showAchievements();
    void showLeaderboard();
    void onItemPurchased(ShopItem item);
    void onAllItemsOwned();

    void onEnemyHit();
    void onItemUsed(GameSession.Difficulty item);
}
