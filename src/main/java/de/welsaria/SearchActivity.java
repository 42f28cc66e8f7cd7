/*
 * Filters recipes by keywords. Each text change calls search, which builds a new RezeptAdapter
 * over DBHelper.getRezepte(this, keywords) and replaces the list adapter. Clicks go through
 * whichever adapter was set last.
 */
package de.welsaria;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.helper.GoogleAnalyticsHelper;

/**
 * Searches the recipes by title; the list follows what is typed.
 */
public class SearchActivity extends ListActivity {
	private RezeptAdapter mRezeptAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);

		Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		setContentView(R.layout.search);

		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		TextView headerTitle = (TextView) findViewById(R.id.rezeptlist_header_title);
		headerTitle.setTypeface(tf);

		EditText searchText = (EditText) findViewById(R.id.search_text);
		searchText.setTypeface(tf);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on deletions too, so clearing the field brings back the empty-query result.
				search(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Fills the list before anything is typed, using an empty query.
		search("");
	}

	private void search(String keywords) {
		// Builds a new adapter and database query on each keystroke. The field is updated along
		// with the list, so click positions refer to the rows shown.
		mRezeptAdapter = new RezeptAdapter(this, R.layout.rezept_row, DBHelper.getRezepte(this, keywords));
		setListAdapter(mRezeptAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		mRezeptAdapter.openRezept(this, position);
	}
}
