package com.brilevel.rider.desktop;

import com.badlogic.gdx.Gdx;
import com.brilevel.rider.ActionResolver;

/**
 * Stand-in for the platform's ad and app-store services, which the desktop does not have: each
 * request prints what was asked, a rewarded ad completes at once and hands its coins to the
 * game's callback, and finishing ends the app.
 */
public class DesktopActionResolver implements ActionResolver {

	private Callback callBack;

	@Override
	public void callRateApp() {
		System.out.println("ActionResolver stand-in: rate app asked");
	}

	@Override
	public void callAdsOnStart() {
		System.out.println("ActionResolver stand-in: start ad asked");
	}

	@Override
	public void callGameOverAds() {
		System.out.println("ActionResolver stand-in: game over ad asked");
	}

	@Override
	public void giveCoinsAsReward(int coins) {
		callBack.giveRewardCoins(coins);
	}

	@Override
	public void mfinish() {
		Gdx.app.exit();
	}

	@Override
	public void setCallBack(Callback callBack) {
		this.callBack = callBack;
	}
}
