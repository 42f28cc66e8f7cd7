/*
 * Shows the app's settings screen built from R.xml.preferences and records a page view when it is
 * created.
 */
package de.welsaria;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import de.welsaria.helper.GoogleAnalyticsHelper;

public class PreferencesActivity extends PreferenceActivity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    //usage tracking
	    GoogleAnalyticsHelper.trackPage(this);

		addPreferencesFromResource(R.xml.preferences);
	}
}
