/*
 * Game entry class that keeps the platform resolver in a static field and starts on the loading
 * screen.
 */
package com.brilevel.rider;

import com.brilevel.rider.screen.LoadingScreen;
import com.brilevel.rider.screen.Screen;
import com.brilevel.rider.utils.PreferencesBean;

public class NeonRider extends Game {
    public static ActionResolver actionResolver;
    public NeonRider(ActionResolver _actionResolver) {
        actionResolver = _actionResolver;
        // With a null resolver no reward callback is registered.
        if (actionResolver != null) {
            actionResolver.setCallBack(new ActionResolver.Callback() {
                @Override
                public void giveRewardCoins(int coins) {
                    // Adds the reward to the total and saves it under the "coins" key.
                    NoOfCoins += coins;
                    PreferencesBean.setIntegerPreference("coins", NoOfCoins);
                }
            });
        }
    }
    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }

    @Override
    public void create() {
        super.create();
    }
}
