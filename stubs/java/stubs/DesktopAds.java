// Stand-in for the ad network: it is not rebuilt here. There is no banner, interstitials are only
// counted, and a rewarded ad pays nothing unless a test calls deliverReward itself.
package stubs;

import game.ads.AdService;

public class DesktopAds implements AdService {
    private AdListener listener;
    private int interstitials;

    @Override
    public void setBannerVisible(boolean visible) {
    }

    @Override
    public int getAdWidth() {
        return 0;
    }

    @Override
    public int getAdHeight() {
        return 0;
    }

    @Override
    public void setAdListener(AdListener listener) {
        System.out.println("ads: rewarded ad requested");
        this.listener = listener;
    }

    @Override
    public void showInterstitial() {
        interstitials++;
        System.out.println("ads: interstitial " + interstitials);
    }

    public int getInterstitials() {
        return interstitials;
    }

    /** Pays a reward to the listener the game registered; only a test calls this. */
    public void deliverReward(int amount) {
        if (listener != null) listener.onReward(amount);
    }
}
