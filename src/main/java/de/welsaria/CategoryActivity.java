/*
 * Shows the recipes of one category. The id comes from the "cat" extra, the header shows that
 * category's title from the database, and RezeptAdapter shows the rows from DBHelper.getRezepte
 * for the same id. A tap goes through the adapter's openRezept.
 */
package de.welsaria;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.helper.GoogleAnalyticsHelper;

/**
 * The recipes of the category given by the extra "cat".
 */
public class CategoryActivity extends ListActivity {
	private RezeptAdapter mRezeptAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the extra, kid is 0, and the page name and both database lookups then use 0.
		int kid = getIntent().getIntExtra("cat", 0);
		// For example, category 5 is tracked as the page "cat5".
		GoogleAnalyticsHelper.trackPage(this, "cat" + kid);

		Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		setContentView(R.layout.rezept_list_empty);

		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		TextView headerTitle = (TextView) findViewById(R.id.rezeptlist_header_title);
		headerTitle.setText(DBHelper.getCategory(this, kid).getTitle());
		headerTitle.setTypeface(tf);

		mRezeptAdapter = new RezeptAdapter(this, R.layout.rezept_row, DBHelper.getRezepte(this, kid));
		setListAdapter(mRezeptAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the list loaded once in onCreate.
		mRezeptAdapter.openRezept(this, position);
	}
}
