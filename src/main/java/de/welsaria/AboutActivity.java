/*
 * Shows the about screen and sets the bundled font on every text view under the root layout. The
 * homepage button hands the site's address to the system as a view intent, so a browser or another
 * matching app opens it.
 */
package de.welsaria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.TypeFace;

/**
 * About the app, its licences, and a button that opens the site.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);
		setContentView(R.layout.about);

		// This runs after setContentView because findViewById only finds views once the layout is
		// inflated. The helper walks nested groups, so the button gets the font as well.
		Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		TypeFace.setTypefaceForChilds(tf, (ViewGroup) findViewById(R.id.linearLayout1));

		Button homepage = (Button) findViewById(R.id.about_homepagebutton);
		homepage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an http URI lets the system pick the app. If no app can handle
				// it, startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mixdrinks.example")));
			}
		});
	}
}
