/*
 * Lists every category from DBHelper.getCategories in an ArrayAdapter with its own row view. Each
 * row shows the title and description in the bundled font, on alternating backgrounds. A tap
 * passes the chosen category's id as the "cat" extra to CategoryActivity.
 */
package de.welsaria;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Kategorie;
import de.welsaria.helper.Colors;
import de.welsaria.helper.GoogleAnalyticsHelper;

/**
 * Lists every category; a click opens its recipes.
 */
public class CocktailRezepteActivity extends ListActivity {
	/**
	 * Kept in a field so the anonymous adapter's getView can use it for every row.
	 */
	private Typeface tf;
	private ArrayAdapter<Kategorie> mKategorieAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);

		tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		setContentView(R.layout.category_list);

		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		TextView headerTitle = (TextView) findViewById(R.id.rezeptlist_header_title);
		headerTitle.setText(R.string.allcategories);
		headerTitle.setTypeface(tf);

		// getView is overridden because the default ArrayAdapter puts toString into a single text
		// view, while this row has two.
		mKategorieAdapter = new ArrayAdapter<Kategorie>(this, R.layout.category_row, DBHelper.getCategories(this)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = convertView;
				// Only a row that is not being recycled is inflated; a recycled row is filled
				// again in full below.
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.category_row, parent, false);
				}
				Kategorie kategorie = getItem(position);
				TextView name = (TextView) v.findViewById(R.id.categoryName);
				name.setText(kategorie.getTitle());
				name.setTypeface(tf);
				TextView description = (TextView) v.findViewById(R.id.categoryDescription);
				description.setText(kategorie.getDescription());
				description.setTypeface(tf);
				// Even positions are gray and odd ones light, so row 0 is gray and row 1 is light.
				// The color is set on every bind because a recycled row keeps its old color.
				v.setBackgroundColor(position % 2 == 0 ? Colors.rowgray : Colors.rowlight);
				return v;
			}
		};
		setListAdapter(mKategorieAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, CategoryActivity.class);
		// The key "cat" is the one CategoryActivity reads with getIntExtra.
		i.putExtra("cat", mKategorieAdapter.getItem(position).getId());
		startActivity(i);
	}
}
