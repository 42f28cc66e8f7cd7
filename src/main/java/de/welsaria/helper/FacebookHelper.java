/*
 * Stores a Facebook access token with its expiry in the shared preferences, hands it back only
 * while unexpired, and posts feed messages with the app's fixed picture, link and name.
 */
package de.welsaria.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;

import de.welsaria.exceptions.FacebookTokenExpiredException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FacebookHelper {

	public static void saveToken(Context context, String token, long expires) {
		SharedPreferences.Editor pref = Preferences.getEditorInstance(context);

		// Both keys go through the shared editor and are written together by the single commit
		// below.
		pref.putString(Preferences.FACEBOOKTOKEN, token);
		pref.putLong(Preferences.FACEBOOKEXPIRES, expires);

		pref.commit();

	}

	/**
	 * Returns null when no token was ever saved, and throws when a nonzero stored expiry lies in
	 * the past.
	 */
	public static String getToken(Context context) throws FacebookTokenExpiredException {
		SharedPreferences pref = Preferences.getInstance(context);
		long expires = pref.getLong(Preferences.FACEBOOKEXPIRES, 0);
		Calendar c = new GregorianCalendar();
		// The stored expiry is the time in milliseconds that Facebook.getAccessExpires gives; 0,
		// as before any sign-in, has no end.
		c.setTimeInMillis(expires);
		if (expires != 0 && c.getTimeInMillis() < System.currentTimeMillis()) {
			throw new FacebookTokenExpiredException(expires);
		}
		return pref.getString(Preferences.FACEBOOKTOKEN, null);

	}

	private static int mAuthAttempts;

	/**
	 * Sends a POST to the me/feed graph path with the Facebook object's current token; network
	 * errors are printed and swallowed, so callers get no failure signal and the response is only
	 * logged.
	 */
	public static void updateStatus(Facebook facebook, String message) {
		try {

			Bundle params = new Bundle();
			params.putString("message", message);
			params.putString("picture", "http://www.drinks.example/logo_facebook.png");
			params.putString("link", "http://www.drinks.example");
			params.putString("name", "Die Cocktail App für Android™");
			params.putString("access_token", facebook.getAccessToken());
			String response = facebook.request("me/feed", params, "POST");
			
			Log.d("UPDATE RESPONSE", "" + response);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
