/*
 * Drives the shop screen as a player does: paging the skins, buying, refused buys, free coins from
 * a rewarded ad, and the report once every skin is owned. It checks the coin model, the ticking
 * counter and the saved progress. The tests run in name order on one game, so coins and owned
 * skins carry over: 300 in less ANGEL's 250 leaves 50, and the reward makes 500.
 */
package app.screens;

import app.pause.CoinsAmount;
import app.pause.CoinsTickAction;
import app.pause.FloatingText;
import app.shop.FreeCoinsPanel;
import app.shop.ProgressStore;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static app.model.item.ShopItem.*;
import static game.GameHarness.*;
import static org.junit.Assert.*;

/** One game for all: each test opens the shop from the menu on the progress the tests before it left (by name). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    private static ShopScreen shop;

    /**
     * Coins go into the model before the shop opens, and the wait lets the price tag and arrows
     * finish sliding, so taps aim at where they rest.
     */
    private static void open(int addedCoins) throws Exception {
        shop = start().shopScreen;
        run(() -> game.progressStore.addCoins(addedCoins));
        tap(label("SHOP"));
        Actor tag = field(shop, "priceTag"), prev = field(shop, "prevButton"), next = field(shop, "nextButton");
        waitUntil(() -> !tag.hasActions() && !prev.hasActions() && !next.hasActions(), 20); // they slide in
    }

    private static void tapShop(String button) throws Exception {
        tap((Actor) field(shop, button));
    }

    private static <T> T tag(String field) throws Exception {
        return field(field(shop, "priceTag"), field);
    }

    private static int coins() throws Exception {
        return onGame(() -> game.progressStore.getProgress().getCoins());
    }

    /**
     * The label animates toward the amount, so it is read only once its actions end; coins() reads
     * the model instead.
     */
    private static int counter() throws Exception {
        CoinsAmount counter = field(shop, "coinLabel");
        waitUntil(() -> !counter.hasActions(), 20); // it ticks
        return onGame(counter::getAmount);
    }

    /**
     * A second ProgressStore, apart from game.progressStore, so the checks read back what the game
     * stored.
     */
    private static ProgressStore saved() throws Exception {
        return onGame(ProgressStore::new);
    }

    @Test
    public void buyingWithEnoughCoinsSpendsOwnsAndSavesAndBackKeepsTheSkin() throws Exception {
        open(300);
        tapShop("nextButton");
        tap(label("BUY"));
        assertEquals(50, coins());
        assertEquals(50, counter());
        assertTrue(services.calls.contains("onItemPurchased ANGEL"));
        assertFalse(services.calls.contains("onAllItemsOwned"));
        assertEquals(50, saved().getProgress().getCoins());
        assertTrue(saved().owns(ANGEL));
        tap(label("BACK"));
        assertSame(game.mainMenuScreen, onGame(game::getScreen));
        assertEquals(ANGEL, saved().getProgress().getSelected());
    }

    @Test
    public void freeCoinsButtonRegistersForTheRewardWhichAddsCoins() throws Exception {
        open(0);
        tapShop("nextButton"); // MOON_SHARD for 500 of 50 coins
        Button buy = tag("buyButton");
        assertTrue(onGame(buy::isDisabled));
        tap(((FreeCoinsPanel) field(shop, "freeCoinsPanel")).getButton());
        // This stands in for the ad finishing: 450 added to the 50 left makes exactly MOON_SHARD's
        // 500, which enables BUY.
        run(() -> ads.deliverReward(450));
        assertEquals(500, coins());
        assertEquals(500, counter());
        assertEquals(500, saved().getProgress().getCoins());
        assertFalse(onGame(buy::isDisabled));
        tap(label("BACK"));
    }

    @Test
    public void refusedBuyKeepsCoinsAddsTheTextEachTapAndBackKeepsTheOwnedSelection() throws Exception {
        open(0);
        tapShop("nextButton");
        tapShop("nextButton");
        tapShop("nextButton"); // MIDAS for 750 of 500 coins
        tap(label("BUY"));
        tap(label("BUY"));
        assertEquals(2, actors(Actor.class).stream().filter(a -> a instanceof FloatingText
                && ((FloatingText) a).getText().toString().equals("NOT ENOUGH COINS")).count());
        assertEquals(500, coins());
        assertFalse(saved().owns(MIDAS));
        tap(label("BACK"));
        // MIDAS was shown but not owned, so BACK keeps DEFAULT, which the paging test left
        // selected by ending on SLIME.
        assertEquals(DEFAULT, saved().getProgress().getSelected());
    }

    @Test
    public void pagingStartsAtTheSelectedSkinAndWrapsAtBothEnds() throws Exception {
        open(0);
        Label name = tag("nameLabel");
        // The shop opens on the selected skin: ANGEL, bought in the first test and kept after the
        // free-coins test.
        assertEquals("ANGEL", onGame(() -> name.getText().toString()));
        tapShop("prevButton");
        // From ANGEL, two steps back pass DEFAULT and wrap to the last skin.
        tapShop("prevButton");
        assertEquals("ARISTOCRAT", onGame(() -> name.getText().toString()));
        assertEquals("1500", onGame(() -> ((Label) tag("priceLabel")).getText().toString()));
        assertTrue(onGame(() -> ((Button) tag("buyButton")).isVisible()));
        assertSame(game.assets.slimeAnimationMap.get(ARISTOCRAT).shopIdle,
                field(field(shop, "preview"), "startFrames"));
        // One step forward from the last skin wraps to DEFAULT, which shows as SLIME and is owned,
        // so BUY hides.
        tapShop("nextButton");
        assertEquals("SLIME", onGame(() -> name.getText().toString()));
        assertFalse(onGame(() -> ((Button) tag("buyButton")).isVisible()));
        tap(label("BACK"));
    }

    @Test
    public void theCoinTickTakesANullTarget() {
        new CoinsTickAction().setTarget(null); // Action.setTarget allows null
    }

    @Test
    public void whenEverySkinIsOwnedTheGameServicesAreTold() throws Exception {
        open(3250);
        tapShop("nextButton"); // ANGEL, owned since the first test
        // MOON_SHARD, MIDAS, BEAST and ARISTOCRAT cost 500 + 750 + 1000 + 1500 = 3750, the 500
        // left plus the 3250 added, and the report must not come before the last purchase.
        for (int k = 0; k < 4; k++) {
            assertFalse(services.calls.contains("onAllItemsOwned"));
            tapShop("nextButton");
            tap(label("BUY"));
        }
        assertEquals(0, coins());
        assertTrue(services.calls.contains("onAllItemsOwned"));
    }
}
