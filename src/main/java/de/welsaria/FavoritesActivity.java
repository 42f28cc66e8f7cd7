/*
 * Shows the user's favorite recipes from DBHelper as a list drawn by RezeptAdapter, with a
 * custom-font header and ads in non-full-version packages. onCreate builds the layout and a first
 * adapter, and onResume replaces it with a fresh query each time the screen returns. Tapping a row
 * tracks the event, then either opens RezeptActivity with that recipe's id or shows the lite
 * purchase dialog. The options menu's delete item removes all favorites from the database and
 * empties the list.
 */
package de.welsaria;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Rezept;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.LiteHelper;
import de.welsaria.helper.Preferences;

import java.util.List;

public class FavoritesActivity extends ListActivity {

	/**
	 * Loaded from assets in onCreate and applied only to the header title.
	 */
	private Typeface tf;

	private List<Rezept> mFavorites;

	/**
	 * Replaced in onCreate and on every onResume; row clicks read recipes from it, so a position
	 * always maps to the latest query.
	 */
	private ArrayAdapter<Rezept> mFavoriteAdapter;

	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// usage tracking
		GoogleAnalyticsHelper.trackPage(this);

		tf = Typeface.createFromAsset(getBaseContext().getAssets(),
				"font/PTN57F.ttf");

		setContentView(R.layout.rezept_list_empty);

		this.mFavorites = DBHelper.getFavorites(this);
		mFavoriteAdapter = new RezeptAdapter(this, R.layout.rezept_row,
				mFavorites);
		setListAdapter(mFavoriteAdapter);

		// Ads load only when the package name differs from de.welsaria, so the full-version
		// package shows none.
		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}

		TextView headerTitle = (TextView) findViewById(R.id.rezeptlist_header_title);
		headerTitle.setText("Meine Favoriten");
		headerTitle.setTypeface(tf);

	}

	@Override
	protected void onResume() {
		// Re-queries on each resume so changes made while this screen was hidden appear; on first
		// start this repeats the load done in onCreate.
		this.mFavorites = DBHelper.getFavorites(this);
		mFavoriteAdapter = new RezeptAdapter(this, R.layout.rezept_row,
				mFavorites);
		setListAdapter(mFavoriteAdapter);
		super.onResume();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		GoogleAnalyticsHelper.trackEvent(this, "recipe_view",
				getLocalClassName(), "click", mFavoriteAdapter.getItem(position)
						.getId());

		// Any package other than de.welsaria gets the lite dialog instead of the recipe screen;
		// the callback ignores the user's answer.
		if (!getApplication().getPackageName().equals("de.welsaria")) {
			LiteHelper
					.showLiteDialog(
							this,
							"Diese Funktion steht nur in Vollversion zur Verfügung!\nMöchtest du diese jetzt Kaufen?",
							new Preferences.SimpleCallback() {
								@Override
								public void callback(boolean val) {
								}
							});
		} else {
			Intent i = new Intent(this, RezeptActivity.class);
			// The position indexes the current adapter, which holds the same list shown on screen.
			i.putExtra("rezeptid", mFavoriteAdapter.getItem(
					position).getId());
			startActivity(i);
		}
	}

	// Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.favoriten_acitivity, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.deleteFav:
			DBHelper.deleteFavorites(getApplicationContext());
			// Clearing the adapter empties the visible list without a second database query.
			mFavoriteAdapter.clear();
			break;
		}

		// The result of the superclass call is returned for every item, including deleteFav.
		return super.onOptionsItemSelected(item);
	}
}
