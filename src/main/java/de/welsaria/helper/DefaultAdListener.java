/*
 * Reacts to ad load results: a success clears the shared Preferences.verylite flag, while a
 * network failure sets it and shows the lite dialog; each outcome is also sent as an analytics
 * event when the context is an Activity.
 */
package de.welsaria.helper;

import android.app.Activity;
import android.content.Context;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class DefaultAdListener implements AdListener {
	
	private Context ctx = null;
	
	public DefaultAdListener(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode error) {
		// Only NETWORK_ERROR, which the message treats as no connection or an ad blocker,
		// restricts features; other errors are just tracked.
		if (error.equals(AdRequest.ErrorCode.NETWORK_ERROR)) {
			if (ctx instanceof Activity) {
				GoogleAnalyticsHelper.trackEvent((Activity)ctx,  "addeliver", "AdMob", "no_network_or_adblocker", 0);
			}
			LiteHelper.showLiteDialog(ctx, "Diese Lite-Version wird durch Werbung finanziert.\nDa du keine Internetverbindung hast oder einen Werbeblocker verwendest wurde der Funktionsumfang weiter eingeschränkt.\n\nBitte aktiviere das Internet bzw. deaktiviere deine Werbeblocker um den vollen Umfang dieser Lite-Version zu nutzen. Oder kaufe die Vollversion jetzt im Market!", new Preferences.SimpleCallback() {
				// The user's choice is ignored here; the dialog itself handles opening the market.
				@Override
				public void callback(boolean marketClicked) {
				}
			});
			// Stays set until a later onReceiveAd clears it.
			Preferences.verylite = true;
		} else {
			if (ctx instanceof Activity) {
				GoogleAnalyticsHelper.trackEvent((Activity)ctx,  "addeliver", "AdMob", "failed_to_receive", 0);
			}
		}
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		if (ctx instanceof Activity) {
			GoogleAnalyticsHelper.trackEvent((Activity)ctx,  "addeliver", "AdMob", "success", 0);
		}
		Preferences.verylite = false;
	}

}
