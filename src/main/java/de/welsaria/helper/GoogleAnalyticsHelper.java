/*
 * Keeps one lazily started analytics tracker for the whole process; each tracking call creates it
 * on first use, then records page views or events.
 */
package de.welsaria.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GoogleAnalyticsHelper {
	private static GoogleAnalyticsTracker tracker = null;

	public static GoogleAnalyticsTracker getTracker(Context ctx) {
		if (tracker != null) {
			return tracker;
		}
		// Start the tracker with a dispatch period of 20 seconds
		tracker = GoogleAnalyticsTracker.getInstance();

		tracker.startNewSession("UA-00000000-0", 20, ctx);
		return tracker;
	}

	/**
	 * Logs two views, a per-screen path and a shared "/all/" path; for a class named ui.Main that
	 * is "/full/ui.Main" and "/all/ui.Main".
	 */
	public static void trackPage(Activity ctx) {
		if (tracker == null) {
			getTracker(ctx);
		}
		tracker.trackPageView("/full/" + ctx.getLocalClassName());
		tracker.trackPageView("/all/" + ctx.getLocalClassName());
	}
	
	public static void trackPage(Activity ctx, String param) {
		if (tracker == null) {
			getTracker(ctx);
		}
		// The aggregate path leaves out param, so all parameter values add to one "/all/" count.
		tracker.trackPageView("/full-param/" + ctx.getLocalClassName()+ "/" + param);
		tracker.trackPageView("/all/" + ctx.getLocalClassName());
	}

	public static void trackEvent(Activity ctx, String category, String label, String action, int value) {
		if (tracker == null) {
			getTracker(ctx);
		}
		tracker.trackEvent(category, label, action, value);
	}

}
