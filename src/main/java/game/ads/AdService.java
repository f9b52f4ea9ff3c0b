/*
 * Platform ad hooks: banner visibility and size, interstitials, and a listener told of reward
 * amounts.
 */
package game.ads;

public interface AdService {
    void setBannerVisible(boolean visible);

    int getAdWidth();

    int getAdHeight();

    void setAdListener(AdListener listener);

    void showInterstitial();

    interface AdListener {
        void onReward(int amount);
    }
}
