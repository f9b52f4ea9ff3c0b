package app.screens;

import c.a.a.i;
import c.a.a.q;
import c.a.a.x.a.h;
import c.a.a.x.a.k.f;
import c.a.a.x.a.k.g;
import game.MainGame;
import game.ads.AdService;
import game.assets.Assets;
import app.animation.SlimeAnimations;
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

import com.badlogic.gdx.utils.h0;
import com.badlogic.gdx.utils.l0;

import java.util.Arrays;
import java.util.List;

/**
 * Shop screen: arrows page through every ShopItem with a live preview and price tag, BUY spends
 * coins, and a rewarded ad can add coins.
 */
public class ShopScreen implements q {

    private AdService adService;
    private Assets assets;
    private ProgressStore save;

    private final List<ShopItem> items;
    private final float listTop;
    private ShopItem selectedItem;

    private h stage;

    private CoinsAmount coinLabel;
    private FreeCoinsPanel previewPanel;

    private f titleImage;
    private f rightImage;

    private ScaledLabel backButton;
    private ImagePair prevButton;
    private ImagePair nextButton;

    private PointerActor preview;
    private ShopItemView priceTag;

    private f footer;

    public ShopScreen(final MainGame game) {
        adService = game.adService;
        assets = game.assets;
        stage = new h(game.viewport, game.spriteRenderer);

        save = game.scoreboard;

        // The arrows page through this fixed list in ShopItem declaration order, so reordering the
        // enum changes the browsing order.
        items = Arrays.asList(ShopItem.values());

        // Coin counter
        coinLabel = new CoinsAmount(assets.numbersSmallFont, assets.smallCoin);
        final ItemSelectListener itemSelectListener = new ItemSelectListener();
        previewPanel = new FreeCoinsPanel(assets.adRewardButtonUp, assets.adRewardButtonDown, assets.shopFont);
        previewPanel.getCoinIcons().n(new SoundButtonListener(previewPanel.getCoinIcons(), assets.loadingHelper.button) {
            @Override
            public void onClick() {
                // The tap only registers the listener; coins are added later in onReward.
                adService.setAdListener(itemSelectListener);
            }
        });

        // Background
        c.a.a.x.a.b_2 background = new f(assets.world1Background.get(1));
        background.n0(MainGame.gameWidth / 2 - background.J() / 2);

        backButton = new ScaledLabel("BACK", assets.buttonStyle);
        backButton.e0(MainGame.gameWidth / 2 - backButton.J() / 2,
                MainGame.gameHeight - game.bannerHeight - 29 - game.PADDING);
        backButton.n(new SoundButtonListener(backButton, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                game.g(game.layoutManager);
                // Keep the previewed item selected only if it is owned.
                if (save.owns(selectedItem)) {
                    save.select(selectedItem);
                }
            }
        });

        // Height of the item preview: at least 45, below half the screen and
        // well under the back button.
        listTop = Math.max(45, Math.min(MainGame.gameHeight / 2 - 20, backButton.M() - 120));

        // Arrow buttons for browsing the items
        nextButton = new ImagePair(assets.shopArrow, assets.shopArrow);
        nextButton.I0(true);
        nextButton.h0(-1, 1);
        nextButton.o0(listTop - 20);
        nextButton.n(new ArrowClickListener(nextButton, assets.loadingHelper.button, 1));
        prevButton = new ImagePair(assets.shopArrow, assets.shopArrow);
        prevButton.o0(nextButton.M());
        prevButton.n(new ArrowClickListener(prevButton, assets.loadingHelper.button, -1));

        c.a.a.x.a.k.a_2 buyButton = new ScaledLabel("BUY", assets.borderedButtonStyle);
        buyButton.n(new SoundButtonListener(buyButton, assets.loadingHelper.button) {
            @Override
            public void onClick() {
                // The purchase is recorded first so that ownsAll, the price tag and the coin
                // counter below all reflect it.
                save.purchase(selectedItem);
                game.gameServices.onItemPurchased(selectedItem);
                // Owning every item is reported to the game services.
                if (save.ownsAll()) {
                    game.gameServices.onAllItemsOwned();
                }
                refreshPrice(true);
                coinLabel.l(Actions.coinTick(save.getProgress().getCoins(), assets.loadingHelper.tick));
                AudioVolumes.playSound(assets.loadingHelper.buy);
            }

            @Override
            public void onBlocked() {
                // Every tap the player cannot afford adds another floating text above the price
                // tag; refreshItems clears them on the next show.
                stage.X(FloatingTextFactory.create(assets.shopFont, "NOT ENOUGH COINS", priceTag.M() + buyButton.M()));
            }
        });
        priceTag = new ShopItemView(assets.shopBoard, assets.equippedAnimation, assets.shopFont,
                assets.numbersSmallFont, buyButton);
        priceTag.n0(MainGame.gameWidth / 2 - 63);

        // Decoration at the right edge
        rightImage = new f(assets.shopLight);
        // On taller screens the decoration is shifted further right.
        float offset = (MainGame.gameHeight >= 350) ? (MainGame.gameHeight * 2 / 5) - 110 : 0;
        rightImage.n0(MainGame.gameWidth - assets.shopLight.c() + offset);

        titleImage = new f(assets.column);
        titleImage.n0(MainGame.gameWidth / 2 - assets.column.c() / 2);

        preview = new PointerActor(MainGame.gameWidth / 2, listTop,
                ((SlimeAnimations) assets.slimeAnimationMap.get(ShopItem.DEFAULT)).idle, assets.shopLandParticle,
                assets.loadingHelper.player.land);

        footer = new f(assets.shopWallElement);
        footer.e0((MainGame.gameWidth / 2 - 153) + 172, 72);

        stage.X(background);
        stage.X(coinLabel);
        stage.X(footer);
        stage.X(rightImage);
        stage.X(previewPanel);
        stage.X(titleImage);
        stage.X(prevButton);
        stage.X(nextButton);
        stage.X(backButton);
        stage.X(priceTag);
        stage.X(preview);
    }

    private void refreshItems() {
        // Acts only on FloatingText actors, so text left over from an earlier visit does not carry
        // into the next one.
        for (c.a.a.x.a.b_2 element : new l0<c.a.a.x.a.b_2>(stage.j0())) {
            if (element instanceof FloatingText) {
                element.p();
                element.W();
            }
        }
    }

    private void refreshPrice(boolean updateButton) {
        priceTag.update(selectedItem, save.owns(selectedItem),
                save.canAfford(selectedItem), updateButton);
    }

    @Override
    public void a() { // show
        i.d.a(stage);

        previewPanel.setAmount(adService.getAdWidth());
        coinLabel.setAmount(save.getProgress().getCoins());
        // Browsing starts from the stored selection each time the screen is shown, not from the
        // last item looked at.
        selectedItem = save.getProgress().getSelected();
        refreshItems();
        refreshPrice(true);

        updatePreview();
        footer.l0(RandomUtil.nextInt(1, 4) == 1); // the wall decoration is only shown sometimes
        rightImage.o0(-rightImage.z()); rightImage.p();
        rightImage.l(Actions.bounce(rightImage.K(), 0.75f));
        // Title slides down
        titleImage.o0(MainGame.gameHeight); titleImage.p();
        titleImage.l(c.a.a.x.a.j.a_2.k(titleImage.K(), listTop, 0.75f, com.badlogic.gdx.math.f.b));
        // Price tag drops in after a delay, the arrow buttons slide in from the sides
        priceTag.o0(MainGame.gameHeight); priceTag.p(); priceTag.l(c.a.a.x.a.j.a_2.p(c.a.a.x.a.j.a_2.c(0.375f),
                c.a.a.x.a.j.a_2.k(priceTag.K(), (listTop + 7*2) + ((backButton.M() - (listTop + 7*2)) /2) - ((priceTag.z() + 5)/2), 0.375f, com.badlogic.gdx.math.f.b)));
        // The arrows start just off-screen and slide to 8 units inside each edge.
        prevButton.n0(-prevButton.J()); prevButton.p(); prevButton.l(c.a.a.x.a.j.a_2.k(0 + 8, prevButton.M(), 0.75f, com.badlogic.gdx.math.f.b));
        nextButton.n0(MainGame.gameWidth + nextButton.J()); nextButton.p(); nextButton.l(c.a.a.x.a.j.a_2.k(MainGame.gameWidth - 8, nextButton.M(), 0.75f, com.badlogic.gdx.math.f.b));
        // Preview slime is reset
        preview.p(); preview.l(Actions.delayedReset(preview, 0.6f));
    }

    private void updatePreview() {
        preview.setup(((SlimeAnimations) assets.slimeAnimationMap.get(selectedItem)).shopIdle,
                ((SlimeAnimations) assets.slimeAnimationMap.get(selectedItem)).idle,
                ((SlimeAnimations) assets.slimeAnimationMap.get(selectedItem)).spawn,
                selectedItem.getPrimaryColor());
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d(int width, int height) { // resize
    }

    @Override
    public void e(float delta) { // render
        h0.a(0f, 0f, 0f, 1f);
        stage.V();
        stage.f0();
    }

    @Override
    public void f() {
    }

    private class ItemSelectListener implements AdService.AdListener {

        @Override
        public void onReward(int reward) {
            // Grant the reward.
            save.addCoins(reward);
            coinLabel.l(Actions.coinTick(save.getProgress().getCoins(), assets.loadingHelper.tick));
            // Passing false refreshes ownership and affordability without the button update that a
            // browse or a purchase gets.
            refreshPrice(false);
        }
    }

    // Cycles to the next or previous item in the shop lineup with wrap-around.
    private class ArrowClickListener extends SoundButtonListener {

        private int offset;

        /**
         * Offset must be 1 or -1; the wrap below only handles stepping exactly one past either
         * end.
         */
        ArrowClickListener(g button, ButtonSounds sounds, int offset) {
            super(button, sounds, true);
            this.offset = offset;
        }

        @Override
        public void onClick() {
            // If the selection is not in the list, indexOf gives -1: next then lands on the first
            // item and previous lands on the last.
            int selected = items.indexOf(selectedItem);
            selected += offset;
            if (selected == items.size()) selected = 0;
            else if (selected < 0) selected = items.size() - 1;
            selectedItem = items.get(selected);
            refreshPrice(true);
            updatePreview();
            preview.resetAnimation();
        }
    }
}
