/*
 * Builds the app's home screen: it sends the user to the splash screen first unless that screen
 * launched it, then loads an ad for any package other than de.welsaria. It wires each image button
 * and menu entry to the screen it opens and fills a horizontal strip with six category buttons.
 * When the screen opens, a background task scrolls the strip from the right back to its start.
 * Category taps pass a numeric id to CategoryActivity, except that a restricted lite setup only
 * allows the classics category.
 */
package de.welsaria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.helper.DefaultAdListener;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.LiteHelper;
import de.welsaria.helper.Preferences;

public class StartActivity extends Activity {
	private Typeface tf = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        GoogleAnalyticsHelper.trackPage(this);
        // The UID from Preferences is sent as the event label with the prefix "uid_", and the
        // event value is fixed at 0.
        GoogleAnalyticsHelper.trackEvent(this, "start", this.getLocalClassName(),"uid_"+ Preferences.getUID(this), 0);
        
        // A missing extra reads as 0, so a plain launch without the extra always takes the
        // redirect below.
        int startfromsplash = getIntent().getIntExtra("fromsplash", 0);
		if (startfromsplash != 42) { // not started from the splash screen: show it first
			Intent i = new Intent(this, SplashActivity.class);
			startActivity(i);
			this.finish();
		}
		
        setContentView(R.layout.start);
        // The same asset font is used for the header text and is kept in the field.
        tf = Typeface.createFromAsset(this.getBaseContext().getAssets(), "font/PTN57F.ttf");
        
        // Only the full package de.welsaria skips ads; every other package name loads the banner
        // and attaches the listener.
        if (!getApplication().getPackageName().equals("de.welsaria")) {
            // Look up the AdView as a resource and load a request.
            AdView adView = (AdView)this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest();
            if (adRequest != null && adView != null)
            	adView.loadAd(adRequest);
            
            if (adView != null)
            	adView.setAdListener(new DefaultAdListener(this));
        }
        
        
        TextView textView1 = (TextView)findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        
        ImageView allCategories = (ImageView)findViewById(R.id.start_allkategorien);
        allCategories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, CocktailRezepteActivity.class);
				startActivity(i);
			}
		});
        
        ImageView favoriten = (ImageView)findViewById(R.id.start_favoriten);
        favoriten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, FavoritesActivity.class);
				startActivity(i);
			}
		});
        
        ImageView search = (ImageView)findViewById(R.id.start_search);
        search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, SearchActivity.class);
				startActivity(i);
			}
		});
        
        ImageView top = (ImageView)findViewById(R.id.start_top);
        top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, TopActivity.class);
				startActivity(i);
			}
		});
        
        ImageView bar = (ImageView)findViewById(R.id.start_meinebar);
        bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, BarlistActivity.class);
				startActivity(i);
			}
		});

        ImageView shaker = (ImageView)findViewById(R.id.start_shaker);
        shaker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(StartActivity.this, BarListAvailable.class);
				startActivity(i);
			}
		});
        
        
        // The order of this array sets the order of the buttons in the strip, left to right.
        final int topCats[] = {R.drawable.klassiker_button, R.drawable.ibacocktails_button, R.drawable.shooter_button, R.drawable.aperativs_button, R.drawable.rumhaltig_button, R.drawable.vodkahaltig_button };
        LinearLayout topCategories = (LinearLayout)findViewById(R.id.topcategories);
        
        // The density turns dp into pixels, and adding 0.5 before the cast rounds to the nearest
        // pixel. With 0 dp the padding is 0 px at any density, for example (int)(0 * 2.0 + 0.5) =
        // 0.
        final float scale = this.getResources().getDisplayMetrics().density;
        final int padding_in_dp = 0;
        final int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
        
        // Each button captures its own drawable id in cat, and the click handler later maps that
        // id to a category.
        for (final int cat : topCats)  {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setPadding(0, 0, padding_in_px, padding_in_px);
			
			iv.setImageResource(cat);
			topCategories.addView(iv);
						
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int catID = 0;
					StartActivity sa = StartActivity.this;
					
					// A tap is blocked only when all three hold: the verylite flag is set, the
					// package is de.welsaria.lite, and the button is not the classics one. The
					// dialog's callback does nothing, so the user just stays on this screen.
					if (Preferences.verylite & sa.getApplicationContext().getPackageName().equals("de.welsaria.lite") && cat != R.drawable.klassiker_button)
						LiteHelper.showLiteDialog(sa, "In dieser eingeschränkten Lite-Version ist nur die Kategorie 'Klassiker' verfügbar!\n\nBitte aktiviere das Internet bzw. deaktiviere deine Werbeblocker um den vollen Umfang dieser Lite-Version zu nutzen. Oder kaufe die Vollversion jetzt im Market!", new Preferences.SimpleCallback() { @Override public void callback(boolean val) { return; }});
					else {
					
						// map the category button to its category id
						switch (cat) {
							// For example, tapping the shooter button sends the extra "cat" = 118.
							// A drawable not listed here would leave catID at 0.
							case R.drawable.aperativs_button: catID = 29; break;
							case R.drawable.ibacocktails_button: catID = 48; break;
							case R.drawable.klassiker_button: catID = 27; break;
							case R.drawable.rumhaltig_button: catID = 31; break;
							case R.drawable.shooter_button: catID = 118; break;
							case R.drawable.vodkahaltig_button: catID = 81; break;
						}
						
						
						Intent i = new Intent(sa, CategoryActivity.class);
						i.putExtra("cat", catID);
						sa.startActivity(i);
					
					}
				}
			});
		}
        
        HorizontalScrollView hscroll = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
        
        // The task runs 241 steps, i = 240 down to 0, and publishes i * 5, so the strip moves from
        // x = 1200 back to 0. Each step sleeps 2 ms, so the whole scroll takes at least about half
        // a second.
        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
        	@Override
        	protected Void doInBackground(Void... arg0) {
        		for (int i = 240; i >= 0; i--) {
        			try {
        				// If the sleep is interrupted, that step's progress is skipped and the
        				// loop goes on.
        				Thread.sleep(2);
        				this.publishProgress(i * 5);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        		}
        		return null;
        	}
        	
        	@Override
        	protected void onProgressUpdate(Integer... x) {
        		// This runs on the UI thread, so it is the only place the scroll view is touched
        		// while the task runs.
        		hscroll.smoothScrollTo(x[0], 0);
        	}
        };
        
        task.execute();
        
        ImageView leftArrow = (ImageView)findViewById(R.id.start_arrow_left);
        ImageView rightArrow = (ImageView)findViewById(R.id.start_arrow_right);
        
        hscroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// The arrows are hidden only when the strip is scrolled away from its left edge at
				// the moment of a touch. Once hidden, nothing here shows them again.
				if (hscroll.getScrollX() > 0) {
					rightArrow.setVisibility(ImageView.INVISIBLE);
					leftArrow.setVisibility(ImageView.INVISIBLE);
				}
				
				// Returning false leaves the touch unconsumed, so the scroll view still scrolls
				// normally.
				return false;
			}
		});
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start_acitivity, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// The hardware search key opens the same search screen as the search button. Any other key
    	// goes to the default handling.
    	if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			Intent i = new Intent(StartActivity.this, SearchActivity.class);
			this.startActivity(i);
			return false;
    	}
    	return super.onKeyUp(keyCode, event);
    } 
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	// Each entry opens the screen that matches its button on the start layout, plus settings
    	// and about. An unknown item goes to the superclass.
    	switch (item.getItemId()) {
    		case R.id.start_menu_kategorien:
    			Intent i = new Intent(this, CocktailRezepteActivity.class);
    			this.startActivity(i);
    			return true;
    		case R.id.start_menu_favoriten:
    			Intent f = new Intent(this, FavoritesActivity.class);
    			this.startActivity(f);
    			return true;
    		case R.id.start_menu_top:
    			Intent t = new Intent(this, TopActivity.class);
    			this.startActivity(t);
    			return true;
    		case R.id.start_menu_suche:
    			Intent s = new Intent(this, SearchActivity.class);
    			this.startActivity(s);
    			return true;
    		case R.id.start_menu_bar:
    			Intent b = new Intent(this, BarlistActivity.class);
    			this.startActivity(b);
    			break;
    		case R.id.start_menu_settings:
    			Intent settings = new Intent(this, PreferencesActivity.class);
    			this.startActivity(settings);
    		    return true;
    		case R.id.start_menu_about:
    			Intent about = new Intent(this, AboutActivity.class);
    			this.startActivity(about);
    			return true;
    	}
    	return super.onMenuItemSelected(featureId, item);
    }
}
