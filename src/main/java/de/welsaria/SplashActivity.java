/*
 * Installs and updates the recipe data off the main thread, then hands over to the home screen.
 * doInBackground opens and closes a DBManager, then runs UpdateHelper.doUpdate, whose callbacks go
 * through publishProgress to the bar and label on the main thread. onPostExecute counts the start
 * with Preferences.incrementStarts. It then opens StartActivity through that method's callback
 * when it returns true, or directly when it returns false.
 */
package de.welsaria;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.welsaria.db.DBManager;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.Preferences;
import de.welsaria.helper.ProgressCallback;
import de.welsaria.helper.UpdateHelper;

/**
 * Launcher screen: installs the recipe database, brings it up to date while showing the
 * progress, counts the start and then opens the home screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);
		setContentView(R.layout.splash);

		final ProgressBar progress = (ProgressBar) findViewById(R.id.splash_progress);
		final TextView progressText = (TextView) findViewById(R.id.splash_progresstext);

		// Progress arrives as {message, percent}; a null message keeps the last one shown.
		new AsyncTask<Void, Object, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				new DBManager(SplashActivity.this).close();
				new UpdateHelper(SplashActivity.this, new ProgressCallback() {
					@Override
					public void callback(int percent) {
						publishProgress(null, percent);
					}

					@Override
					public void callback(String file, int percent) {
						publishProgress(file, percent);
					}
				}).doUpdate();
				return null;
			}

			@Override
			protected void onProgressUpdate(Object... values) {
				if (values[0] != null) {
					progressText.setText((String) values[0]);
				}
				// values[1] is the autoboxed percent passed to publishProgress.
				progress.setProgress((Integer) values[1]);
			}

			@Override
			protected void onPostExecute(Void result) {
				boolean shown = Preferences.incrementStarts(SplashActivity.this, new Preferences.SimpleCallback() {
					@Override
					public void callback(boolean marketClicked) {
						openStart();
					}
				});
				// When incrementStarts returns true, opening the home screen is left to its
				// callback.
				if (!shown) {
					openStart();
				}
			}
		}.execute();
	}

	private void openStart() {
		Intent i = new Intent(this, StartActivity.class);
		i.putExtra("fromsplash", 42);
		startActivity(i);
		// finish removes the splash from the back stack, so Back from the home screen does not
		// return to it.
		finish();
	}
}
