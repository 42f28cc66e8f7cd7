/*
 * Lists the recipes that DBHelper.getAvailables returns for the ingredients marked as available,
 * and builds the list again on every resume. A tap on a row goes through RezeptAdapter.openRezept
 * to the recipe screen. The single menu entry opens BarlistActivity, where the stock is edited.
 */
package de.welsaria;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.helper.GoogleAnalyticsHelper;

/**
 * "Shaker": the recipes that the ingredients of "my bar" make.
 */
public class BarListAvailable extends ListActivity {
	/**
	 * Replaced in each onResume. onListItemClick must use the adapter that is currently shown so
	 * that row positions match the rows on screen.
	 */
	private RezeptAdapter mRezeptAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);

		Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		setContentView(R.layout.rezept_list_empty);

		// Ads load only when the running package name differs from "de.welsaria"; otherwise the ad
		// view stays empty.
		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		TextView headerTitle = (TextView) findViewById(R.id.rezeptlist_header_title);
		// The header text is fixed here rather than taken from the layout, because the layout is
		// shared with other recipe lists.
		headerTitle.setText("DAS KANNST DU MIXEN");
		headerTitle.setTypeface(tf);
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so ingredients added in "my bar" show at once.
		mRezeptAdapter = new RezeptAdapter(this, R.layout.rezept_row, DBHelper.getAvailables(this));
		setListAdapter(mRezeptAdapter);
		super.onResume();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the list fetched in the last onResume, so it points to the row the
		// user sees.
		mRezeptAdapter.openRezept(this, position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.baravailmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true consumes the item; any other item falls through to the superclass.
		if (item.getItemId() == R.id.baravailmenu_add) {
			startActivity(new Intent(this, BarlistActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
