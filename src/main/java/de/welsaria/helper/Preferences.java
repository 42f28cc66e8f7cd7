/*
 * Wraps the app's default SharedPreferences with typed getters and setters for fixed keys, plus a
 * start counter that shows a rating prompt on the third launch. One cached SharedPreferences and
 * one cached editor are shared by every method, and each setter puts its value and commits at
 * once. The static verylite flag is held in memory only and is set by the ad listener.
 */
package de.welsaria.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.UUID;

public class Preferences {
	
	/**
	 * Tells the caller whether the user chose the market button (true) or declined (false).
	 */
	public interface SimpleCallback {
		public void callback(boolean marketClicked);
	}

	/**
	 * Used only as a prefix for key names; the values live in the default preferences file, not in
	 * a file of this name.
	 */
	private static final String SHARED_PREFERENCES_NAME = "cocktailprefs";
	public static final String AUTOUPDATE = SHARED_PREFERENCES_NAME + ".AUTOUPDATE";
	public static final String LASTIMAGEUPDATE = SHARED_PREFERENCES_NAME + ".LASTIMAGEUPDATE";
	public static final String OLDVERSION = SHARED_PREFERENCES_NAME + ".OLDVERSION";
	public static final String UID = SHARED_PREFERENCES_NAME + ".UID";
	public static final String STARTCOUNT = SHARED_PREFERENCES_NAME + ".STARTCOUNT";
	public static final String BAR_AVAIL = SHARED_PREFERENCES_NAME + ".ZUTATAVAIL";
	public static final String BAR_AVAIL_CAT = BAR_AVAIL + ".CAT";
	public static final String FIRSTSTART = SHARED_PREFERENCES_NAME + ".FIRSTSTART";
	public static final String FACEBOOKTOKEN = SHARED_PREFERENCES_NAME + ".FACEBOOKTOKEN";
	public static final String FACEBOOKEXPIRES = SHARED_PREFERENCES_NAME + ".FACEBOOKEXPIRES";
	public static final String USERNAME = SHARED_PREFERENCES_NAME + ".USERNAME";

	public static final boolean lite = false;
	public static boolean verylite = false;

	private static SharedPreferences.Editor EDITORINSTANCE = null;
	private static SharedPreferences INSTANCE = null;

	/**
	 * The category number is appended to the key, so category 5 becomes
	 * "cocktailprefs.ZUTATAVAIL.CAT5"; unset categories read as false.
	 */
	public static void setZutatCatAvailable(Context ctx, int cat, boolean avail) {
		SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
		editor.putBoolean(Preferences.BAR_AVAIL_CAT + cat, avail);
		editor.commit();
	}

	public static boolean getZutatCatAvailable(Context ctx, int cat) {
		SharedPreferences pref = Preferences.getInstance(ctx);
		return pref.getBoolean(Preferences.BAR_AVAIL_CAT + cat, false);
	}

	// Boolean Prefs
	public static void setZutatAvailable(Context ctx, int zutatid, boolean avail) {
		SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
		editor.putBoolean(Preferences.BAR_AVAIL + zutatid, avail);
		editor.commit();
	}

	public static boolean getZutatAvailable(Context ctx, int zutatid) {
		SharedPreferences pref = Preferences.getInstance(ctx);
		return pref.getBoolean(Preferences.BAR_AVAIL + zutatid, false);
	}

	/**
	 * Creates a random UUID on the first call and stores it, so later calls return the same id
	 * until the preferences are cleared.
	 */
	public static String getUID(Context ctx) {
		String uid = Preferences.getInstance(ctx).getString(UID, null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
			editor.putString(UID, uid);
			editor.commit();
		}
		return uid;
	}
	
	/**
	 * Counts each call in STARTCOUNT and returns true only on the call that makes it 3, when a
	 * non-cancelable rating dialog is shown; calls 1, 2, 4 and later return false without a
	 * dialog.
	 */
	public static boolean incrementStarts(final Context ctx, final SimpleCallback callback) {
		final boolean shown;
		int count = Preferences.getInstance(ctx).getInt(STARTCOUNT, 0);
		count++;
		SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
		editor.putInt(STARTCOUNT, count);
		editor.commit();
		if (count == 3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle("Willkommen zurück!");
			// Not cancelable, so the dialog closes only through a button, each of which calls the
			// callback.
			builder.setCancelable(false);
			builder.setMessage("Dir scheint die Cocktail App zu gefallen - wir würden uns freuen, wenn du sie im Android™ Market bewertest.");
			builder.setPositiveButton("Jetzt bewerten", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getApplicationContext().getPackageName()));
					// The store page opens only from an Activity context; otherwise the click just
					// dismisses and calls back.
					if (ctx instanceof Activity) {
						GoogleAnalyticsHelper.trackEvent((Activity) ctx, "goto_market_rating", ((Activity) ctx).getLocalClassName(), "yes", 0);
						try {
							((Activity) ctx).startActivityForResult(i, 999);
						} catch (ActivityNotFoundException e) {
							// no store app on this device
						}
					}
					dialog.dismiss();
					callback.callback(true);
				}
			});
			builder.setNegativeButton("Nein Danke", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (ctx instanceof Activity) {
						GoogleAnalyticsHelper.trackEvent((Activity) ctx, "goto_market_rating", ((Activity) ctx).getLocalClassName(), "no", 0);
					}
					dialog.dismiss();
					callback.callback(false);
				}
			});
			builder.create().show();
			shown = true;
		} else {
			shown = false;
		}
		return shown;
	}

	public static String getUsername(Context ctx) {
		return Preferences.getInstance(ctx).getString(USERNAME, null);
	}

	public static void setUsername(Context ctx, String username) {
		SharedPreferences.Editor editor = Preferences.getEditorInstance(ctx);
		editor.putString(USERNAME, username);
		editor.commit();
	}

	/**
	 * @param ctx
	 *            any context
	 * @return an instance of the default preferences
	 */
	public static SharedPreferences getInstance(Context ctx) {
		// The first caller's context decides which preferences object is cached; later contexts
		// are ignored.
		if (INSTANCE == null) {
			INSTANCE = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		return INSTANCE;
	}

	public static SharedPreferences.Editor getEditorInstance(Context ctx) {
		// One editor is kept for the whole process, so pending puts from any caller are written by
		// whichever commit runs next.
		if (EDITORINSTANCE == null) {
			EDITORINSTANCE = Preferences.getInstance(ctx).edit();
		}
		return EDITORINSTANCE;
	}
}
