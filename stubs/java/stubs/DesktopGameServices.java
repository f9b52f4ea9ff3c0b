// Stand-in for the game services (achievements, leaderboards, events): they are not rebuilt here.
// Each call is printed and kept in order, so a run shows what the game reported.
package stubs;

import app.game.session.GameSession;
import app.listener.GameListener;
import app.model.item.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class DesktopGameServices implements GameListener {
    public final List<String> calls = new ArrayList<>();

    private void report(String call) {
        System.out.println("game services: " + call);
        calls.add(call);
    }

    @Override public void onStart() { report("onStart"); }
    @Override public void onPause() { report("onPause"); }
    @Override public void onResume() { report("onResume"); }
    @Override public void onJump() { report("onJump"); }
    @Override public void onLand() { report("onLand"); }
    @Override public void onDie() { report("onDie"); }
    @Override public void onRespawn() { report("onRespawn"); }
    @Override public void onItemCollected(GameSession.Difficulty item, int value) { report("onItemCollected " + item + " " + value); }
    @Override public void onItemSelected(GameSession.Difficulty item) { report("onItemSelected " + item); }
    @Override public void onGameOver() { report("onGameOver"); }
    @Override public void onLevelComplete() { report("onLevelComplete"); }
    @Override public void onBonusTaken() { report("onBonusTaken"); }
    @Override public void onCoinsChanged(int coins) { report("onCoinsChanged " + coins); }
    @Override public void onTutorialDone() { report("onTutorialDone"); }
    @Override public void onShopOpened() { report("onShopOpened"); }
    @Override public void onSlimeSkinChanged(ShopItem character) { report("onSlimeSkinChanged " + character); }
    @Override public void onAssetsLoaded() { report("onAssetsLoaded"); }
    @Override public void showAchievements() { report("showAchievements"); }
    @Override public void showLeaderboard() { report("showLeaderboard"); }
    @Override public void onItemPurchased(ShopItem item) { report("onItemPurchased " + item); }
    @Override public void onAllItemsOwned() { report("onAllItemsOwned"); }
    @Override public void onEnemyHit() { report("onEnemyHit"); }
    @Override public void onItemUsed(GameSession.Difficulty item) { report("onItemUsed " + item); }
}
