/*
 * Runs the shop, which shows the ShopItem values one at a time. selectedItem is the state shared
 * by all the listeners: the arrow listeners step it through the items with wrap-around,
 * updatePreview shows its animations, and refreshPrice updates the price tag from the progress
 * store's ownership and affordability checks. BUY purchases through the progress store, reports to
 * game services and animates the coin counter. The free-coins button hands a listener to the ad
 * service, whose onReward adds coins. On each show, the selection is reset to the stored item and
 * the entry animations are restarted. BACK stores the previewed item as selected only if it is
 * owned.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import game.MainGame;
import game.ads.AdService;
import game.assets.Assets;
import app.sound.ButtonSounds;
import app.audio.AudioVolumes;
import app.audio.SoundButtonListener;
import app.model.item.ShopItem;
import app.pause.CoinsAmount;
import app.pause.FloatingText;
import app.pause.FloatingTextFactory;
import app.pause.ImagePair;
import app.pause.ScaledLabel;
import app.shop.Actions;
import app.shop.FreeCoinsPanel;
import app.shop.PointerActor;
import app.shop.ProgressStore;
import app.shop.ShopItemView;
import app.util.random.RandomUtil;

import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.Arrays;
import java.util.List;

public class ShopScreen implements Screen {

    /**
     * Supplies the amount shown on the free-coins panel and receives the reward listener.
     */
    private AdService adService;
    private Assets assets;
    private ProgressStore progressStore;

    /**
     * The items in enum declaration order; the arrows step through this list by index.
     */
    private final List<ShopItem> items;
    /**
     * Computed once in the constructor; it is the preview's y, the base for the arrows' y and the
     * title's target y.
     */
    private final float listTop;
    /**
     * The item currently previewed, which need not be owned. show sets it from stored progress,
     * and the arrows change it.
     */
    private ShopItem selectedItem;

    private Stage stage;

    private CoinsAmount coinLabel;
    private FreeCoinsPanel freeCoinsPanel;

    private Image titleImage;
    private Image rightImage;

    private ScaledLabel backButton;
    private ImagePair prevButton;
    private ImagePair nextButton;

    private PointerActor preview;
    private ShopItemView priceTag;

    private Image footer;

    public ShopScreen(final MainGame game) {
        adService = game.adService;
        assets = game.assets;
        stage = new Stage(game.viewport, game.spriteRenderer);

        progressStore = game.progressStore;

        items = Arrays.asList(ShopItem.values());

        // Coin counter
        coinLabel = new CoinsAmount(assets.numbersSmallFont, assets.smallCoin);
        // One listener instance is reused each time the free-coins button is clicked.
        final ItemSelectListener itemSelectListener = new ItemSelectListener();
        freeCoinsPanel = new FreeCoinsPanel(assets.adRewardButtonUp, assets.adRewardButtonDown, assets.shopFont);
        freeCoinsPanel.getButton().addListener(new SoundButtonListener(freeCoinsPanel.getButton(), assets.sounds.button) {
            @Override
            public void onClick() {
                // The click only hands the listener to the ad service; coins are granted later, in
                // ItemSelectListener.onReward.
                adService.setAdListener(itemSelectListener);
            }
        });

        // Background
        Actor background = new Image(assets.world1Background.get(1));
        background.setX(MainGame.gameWidth / 2 - background.getWidth() / 2);

        backButton = new ScaledLabel("BACK", assets.buttonStyle);
        backButton.setPosition(MainGame.gameWidth / 2 - backButton.getWidth() / 2,
                MainGame.gameHeight - game.bannerHeight - 29 - game.PADDING);
        backButton.addListener(new SoundButtonListener(backButton, assets.sounds.button) {
            @Override
            public void onClick() {
                game.setScreen(game.mainMenuScreen);
                // Keep the previewed item selected only if it is owned.
                if (progressStore.owns(selectedItem)) {
                    progressStore.select(selectedItem);
                }
            }
        });

        // Height of the item preview: at least 45, below half the screen and
        // well under the back button.
        listTop = Math.max(45, Math.min(MainGame.gameHeight / 2 - 20, backButton.getY() - 120));

        // Arrow buttons for browsing the items
        nextButton = new ImagePair(assets.shopArrow, assets.shopArrow);
        // Transform must be on for the scale to apply. A scale of -1 on x mirrors the arrow
        // texture to point the other way, and the actor is then drawn to the left of its x.
        nextButton.setTransform(true);
        nextButton.setScale(-1, 1);
        nextButton.setY(listTop - 20);
        // Offset 1 steps forward through the items; the previous arrow below uses -1.
        nextButton.addListener(new ArrowClickListener(nextButton, assets.sounds.button, 1));
        prevButton = new ImagePair(assets.shopArrow, assets.shopArrow);
        prevButton.setY(nextButton.getY());
        prevButton.addListener(new ArrowClickListener(prevButton, assets.sounds.button, -1));

        Button buyButton = new ScaledLabel("BUY", assets.borderedButtonStyle);
        buyButton.addListener(new SoundButtonListener(buyButton, assets.sounds.button) {
            @Override
            public void onClick() {
                // The purchase goes through the progress store first, so the ownership checks that
                // follow see the new state.
                progressStore.purchase(selectedItem);
                game.gameServices.onItemPurchased(selectedItem);
                // Owning every item is reported to the game services.
                if (progressStore.ownsAll()) {
                    game.gameServices.onAllItemsOwned();
                }
                // The price tag is refreshed, including its button, because the item is now owned.
                refreshPrice(true);
                // Animates the counter toward the new coin total, with the tick sound.
                coinLabel.addAction(Actions.coinTick(progressStore.getProgress().getCoins(), assets.sounds.tick));
                AudioVolumes.playSound(assets.sounds.buy);
            }

            @Override
            public void onBlocked() {
                // Every tap the player cannot afford adds another floating text above the price
                // tag; clearFloatingTexts clears them on the next show.
                stage.addActor(FloatingTextFactory.create(assets.shopFont, "NOT ENOUGH COINS", priceTag.getY() + buyButton.getY()));
            }
        });
        // The price tag holds the BUY button, which is why onBlocked adds the tag's y and the
        // button's y.
        priceTag = new ShopItemView(assets.shopBoard, assets.equippedAnimation, assets.shopFont,
                assets.numbersSmallFont, buyButton);
        priceTag.setX(MainGame.gameWidth / 2 - 63);

        // Decoration at the right edge
        rightImage = new Image(assets.shopLight);
        // On taller screens the decoration is shifted further right.
        float offset = (MainGame.gameHeight >= 350) ? (MainGame.gameHeight * 2 / 5) - 110 : 0;
        rightImage.setX(MainGame.gameWidth - assets.shopLight.getRegionWidth() + offset);

        titleImage = new Image(assets.column);
        titleImage.setX(MainGame.gameWidth / 2 - assets.column.getRegionWidth() / 2);

        preview = new PointerActor(MainGame.gameWidth / 2, listTop,
                assets.slimeAnimationMap.get(ShopItem.DEFAULT).idle, assets.shopLandParticle,
                assets.sounds.player.land);

        footer = new Image(assets.shopWallElement);
        // Placed at gameWidth / 2 + 19 horizontally and y 72.
        footer.setPosition((MainGame.gameWidth / 2 - 153) + 172, 72);

        // Add order is draw order, so the preview, added last, is drawn on top of everything.
        stage.addActor(background);
        stage.addActor(coinLabel);
        stage.addActor(footer);
        stage.addActor(rightImage);
        stage.addActor(freeCoinsPanel);
        stage.addActor(titleImage);
        stage.addActor(prevButton);
        stage.addActor(nextButton);
        stage.addActor(backButton);
        stage.addActor(priceTag);
        stage.addActor(preview);
    }

    private void clearFloatingTexts() {
        // The loop runs over a copy of the actor list, because remove() changes the stage's list
        // while it is being walked.
        for (Actor element : new SnapshotArray<Actor>(stage.getActors())) {
            if (element instanceof FloatingText) {
                element.clearActions();
                element.remove();
            }
        }
    }

    /**
     * The price tag is given the selected item's ownership and affordability; the onReward
     * listener passes false for updateButton, while the other callers pass true.
     */
    private void refreshPrice(boolean updateButton) {
        priceTag.update(selectedItem, progressStore.owns(selectedItem),
                progressStore.canAfford(selectedItem), updateButton);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);

        // The panel's amount comes from the ad service's getAdWidth.
        freeCoinsPanel.setAmount(adService.getAdWidth());
        coinLabel.setAmount(progressStore.getProgress().getCoins());
        // Any browsing from the last visit is dropped here; only an owned item stored through BACK
        // carries over.
        selectedItem = progressStore.getProgress().getSelected();
        clearFloatingTexts();
        refreshPrice(true);

        updatePreview();
        footer.setVisible(RandomUtil.nextInt(1, 4) == 1); // the wall decoration is only shown sometimes
        // The decoration starts just below the screen and bounces in at its x.
        rightImage.setY(-rightImage.getHeight()); rightImage.clearActions();
        rightImage.addAction(Actions.bounce(rightImage.getX(), 0.75f));
        // Title slides down
        titleImage.setY(MainGame.gameHeight); titleImage.clearActions();
        // The title slides down from the top edge to listTop. The price tag that follows ends
        // midway between listTop + 14 and the BACK button, less half of its height plus 5. For
        // example, listTop 96, BACK y 216 and a tag height of 40 give 110 + 53 - 22.5 = 140.5.
        titleImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(titleImage.getX(), listTop, 0.75f, Interpolation.fade));
        // Price tag drops in after a delay, the arrow buttons slide in from the sides
        priceTag.setY(MainGame.gameHeight); priceTag.clearActions(); priceTag.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.375f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(priceTag.getX(), (listTop + 7*2) + ((backButton.getY() - (listTop + 7*2)) /2) - ((priceTag.getHeight() + 5)/2), 0.375f, Interpolation.fade)));
        // The previous arrow starts just off the left edge and ends 8 units in. The mirrored next
        // arrow starts past the right edge and ends at gameWidth - 8, so its visible right side is
        // 8 units from the edge.
        prevButton.setX(-prevButton.getWidth()); prevButton.clearActions(); prevButton.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0 + 8, prevButton.getY(), 0.75f, Interpolation.fade));
        nextButton.setX(MainGame.gameWidth + nextButton.getWidth()); nextButton.clearActions(); nextButton.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(MainGame.gameWidth - 8, nextButton.getY(), 0.75f, Interpolation.fade));
        // Preview slime is reset
        preview.clearActions(); preview.addAction(Actions.delayedReset(preview, 0.6f));
    }

    /**
     * The animation map needs an entry for every ShopItem, because any item can be selected here.
     */
    private void updatePreview() {
        preview.setup(assets.slimeAnimationMap.get(selectedItem).shopIdle,
                assets.slimeAnimationMap.get(selectedItem).idle,
                assets.slimeAnimationMap.get(selectedItem).spawn,
                selectedItem.getPrimaryColor());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0f, 0f, 0f, 1f);
        // act() with no argument uses the frame time taken from Gdx.graphics.
        stage.act();
        stage.draw();
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Handles ad rewards: it adds the coins, animates the counter and re-checks affordability.
     */
    private class ItemSelectListener implements AdService.AdListener {

        @Override
        public void onReward(int reward) {
            // Grant the reward.
            progressStore.addCoins(reward);
            coinLabel.addAction(Actions.coinTick(progressStore.getProgress().getCoins(), assets.sounds.tick));
            // Passes false for updateButton; ownership does not change here, only the coin total.
            refreshPrice(false);
        }
    }

    // Cycles to the next or previous item in the shop lineup with wrap-around.
    private class ArrowClickListener extends SoundButtonListener {

        /**
         * The step applied to the selected index: 1 for next, -1 for previous.
         */
        private int offset;

        ArrowClickListener(ImageButton button, ButtonSounds sounds, int offset) {
            super(button, sounds, true);
            this.offset = offset;
        }

        @Override
        public void onClick() {
            int selected = items.indexOf(selectedItem);
            selected += offset;
            // Wraps at both ends. For example, with 5 items, index 4 + 1 becomes 0 and index 0 - 1
            // becomes 4.
            if (selected == items.size()) selected = 0;
            else if (selected < 0) selected = items.size() - 1;
            selectedItem = items.get(selected);
            refreshPrice(true);
            updatePreview();
            // Restarts the preview's animation after setup loads the new item's animations.
            preview.resetAnimation();
        }
    }
}
