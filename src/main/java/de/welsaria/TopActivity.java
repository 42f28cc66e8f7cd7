/*
 * Shows the top-rated recipes: a background task fetches them through HttpHelper.getTop20 and
 * hands the list to TopAdapter, which adds each recipe's rating as one-decimal text. If the fetch
 * throws, the task shows an error text, hides the progress bar and binds an empty list instead. A
 * tap on a row is logged to analytics, then opens the recipe in RezeptActivity, but only in the
 * de.welsaria package; every other package shows a purchase dialog.
 */
package de.welsaria;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.entities.Rezept;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.HttpHelper;
import de.welsaria.helper.LiteHelper;
import de.welsaria.helper.Preferences;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TopActivity extends ListActivity {
	/**
	 * This field is set only in onPostExecute, so it stays null until the fetch finishes.
	 */
	private RezeptAdapter mRezeptAdapter;
	private Typeface tf = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tf = Typeface.createFromAsset(this.getBaseContext().getAssets(), "font/PTN57F.ttf");
		
		GoogleAnalyticsHelper.trackPage(this);
		
		setContentView(R.layout.rezept_list);
		
		if (!getApplication().getPackageName().equals("de.welsaria")) {
	        // Look up the AdView as a resource and load a request.
	        AdView adView = (AdView)this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest();
	        adView.loadAd(adRequest);
		}
		
		TextView headerTitle = (TextView)this.findViewById(R.id.rezeptlist_header_title);
		headerTitle.setText("AM BESTEN BEWERTET");
		headerTitle.setTypeface(tf);
		
		// Progress values are used only to carry a failure from the background thread to the UI
		// thread.
		new AsyncTask<Void, Exception, List<Rezept>>() {
        	@Override
        	protected List<Rezept> doInBackground(Void... params) {
        		List<Rezept> top20 = null;
        		try {
        			top20 = HttpHelper.getTop20(TopActivity.this);
				} catch (Exception e) {
					// publishProgress moves the error to the UI thread. The empty list returned
					// next still gets bound as the adapter.
					this.publishProgress(e);
					top20 = new ArrayList<Rezept>();
				}
				return top20;
        	}
        	
        	@Override
        	protected void onProgressUpdate(Exception... e) {
        		((TextView)findViewById(R.id.rezeptlist_emptytext)).setText("Daten konnten nicht abgerufen werden!");
        		((ProgressBar)findViewById(R.id.progressBar1)).setVisibility(ProgressBar.INVISIBLE);
        	}
        	
        	@Override
        	protected void onPostExecute(List<Rezept> result) {
        		mRezeptAdapter = new TopAdapter(TopActivity.this, R.layout.top_row, result);
				setListAdapter(mRezeptAdapter);
        	}
        }.execute();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The recipe id is sent as the event value before the package check, so taps are counted
		// even when the purchase dialog appears.
		GoogleAnalyticsHelper.trackEvent(this, "recipe_view", this.getLocalClassName(), "click", mRezeptAdapter.getItem(position).getId());
		
		if (!getApplication().getPackageName().equals("de.welsaria"))
			LiteHelper.showLiteDialog(this, "Diese Funktion steht nur in Vollversion zur Verfügung!\nMöchtest du diese jetzt Kaufen?", new Preferences.SimpleCallback() { @Override public void callback(boolean val) {} });
		else {
			Rezept rezept = mRezeptAdapter.getItem(position);
			Intent i = new Intent(this, RezeptActivity.class);
			i.putExtra("rezeptid", rezept.getId());
			this.startActivity(i);
		}
	}
	
	class TopAdapter extends RezeptAdapter {
		public TopAdapter(Context context, int textViewResourceId, List<Rezept> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The superclass inflates and fills the row, and this override only adds the rating
			// text in the shared font.
			v = super.getView(position, convertView, parent);
			TextView rating = (TextView)v.findViewById(R.id.rezeptRating);
			rating.setTypeface(tf);
			// The "0.0" pattern always gives exactly one decimal place, for example 4 becomes
			// "4.0" and 3.76 becomes "3.8".
			NumberFormat nf = new DecimalFormat("0.0");
			rating.setText(nf.format(getItem(position).getRating()));
			return v;
		}
	}
}
