/*
 * Platform hooks the game calls for rating, ads, rewards and finishing, with a callback that
 * grants reward coins.
 */
package com.brilevel.rider;

public interface ActionResolver {
    void callRateApp();
    void callAdsOnStart();
    void callGameOverAds();
    void giveCoinsAsReward(int coins);
    void mfinish();
    void setCallBack(Callback callBack);

    public interface Callback {
        void giveRewardCoins(int coins);
    }
}
