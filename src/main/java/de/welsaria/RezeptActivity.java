/*
 * Loads one recipe from the local database by the "rezeptid" intent extra and shows it as a single
 * list built by the inner adapter. The list runs: header, ingredient heading, ingredient rows,
 * preparation heading, preparation steps, then a footer with rating, photos and license text. Menu
 * items and header icons toggle the favorite flag, share the recipe as text or as a Facebook
 * status, start the camera, or open a rating dialog. Captured photos go through a fixed tmp.jpg in
 * app-specific external storage; onActivityResult resizes each one, saves it under a unique name,
 * records it, and uploads it in the background. The adapter writes the favorite, ratingBar and
 * ratingDetails fields as it builds the header and footer rows, and the menu and rating callbacks
 * later act on whichever views were stored last.
 */
package de.welsaria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Bild;
import de.welsaria.entities.Rezept;
import de.welsaria.entities.RezeptZubereitung;
import de.welsaria.entities.RezeptZutat;
import de.welsaria.exceptions.FacebookTokenExpiredException;
import de.welsaria.helper.Colors;
import de.welsaria.helper.FacebookHelper;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.HttpFileUploader;
import de.welsaria.helper.HttpHelper;
import de.welsaria.helper.ImageHelper;
import de.welsaria.helper.Preferences;
import de.welsaria.helper.TypeFace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * This activity shows the details (zubereitung, zutaten, description, picture)
 * of a recipe.
 */
public class RezeptActivity extends ListActivity {
	/**
	 * Recipe that should show up on screen
	 * */
	private Rezept rezept;
	/**
	 * Custom adapter for showing the recipes content
	 * */
	private RezeptAdapter rezeptAdapter;
	/**
	 * Typeface to use
	 * */
	private Typeface tf;
	/**
	 * Request code for the image capturing intent
	 * */
	private int IMAGE_CAPTURE = 1;
	/**
	 * {@link RatingBar} holding the average user rating. Stored here to set
	 * rating on submission.
	 * */
	private RatingBar ratingBar;
	/**
	 * TextView showing {@see ratingBar} details. Stored here to set rating on
	 * submission.
	 * */
	private TextView ratingDetails;
	/**
	 * This recipes favorite icon. Stored here to change it on click.
	 * */
	public ImageView favorite;
	/**
	 * This recipes advertising element (AdMob element).
	 * */
	private AdView adView;
	/**
	 * Facebook connector
	 * */
	private Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	/**
	 * Order matters here: the recipe id is read first, then tf is created before the adapter
	 * exists, because every row the adapter builds applies it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Falls back to 0 when the extra is missing; that same id names the tracked page, e.g. 42
		// gives "rezept42", and is the database key below.
		int rezeptId = getIntent().getIntExtra("rezeptid", 0);
		GoogleAnalyticsHelper.trackPage(this, "rezept" + rezeptId);

		tf = Typeface.createFromAsset(getBaseContext().getAssets(),
				"font/PTN57F.ttf");
		setContentView(R.layout.rezeptdetails_list);

		// show an ad in every build except the full version
		if (!this.getApplication().getPackageName()
				.equals("de.welsaria")) {
			// The AdView is looked up and loaded only inside this branch, so adView stays unset in
			// the full build.
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}

		// The recipe is read synchronously on the UI thread. The adapter keeps this same object,
		// so later changes made through rezept, such as the favorite flag or added pictures,
		// appear when rows are rebuilt.
		rezept = DBHelper.getRezept(this, rezeptId);
		rezeptAdapter = new RezeptAdapter(this, this.rezept);
		setListAdapter(rezeptAdapter);
	}

	/**
	 * Positions 0 and 1 are the header and the ingredient heading, so ingredient index = position
	 * - 2. With 3 ingredients, positions 2 to 4 map to indexes 0 to 2, and the bounds check
	 * rejects every other row. A dialog opens only for an ingredient with a non-empty description.
	 * The ingredient rows also carry their own click listener that opens the same dialog.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (((position - 2) >= 0) && ((position - 2) < rezept.getZutaten().size())) {
			final RezeptZutat zutat = rezept.getZutaten().get(position - 2);
			if ((zutat != null) && (zutat.getDescription() != null)
					&& (zutat.getDescription().length() > 0)) {
				GoogleAnalyticsHelper.trackEvent(this, "zutat_view", this
						.getLocalClassName(), "click_" + zutat.getTitle(), 0);

				// show dialog
				final Dialog d = new Dialog(this);
				// requestWindowFeature has to be called before setContentView, or Android rejects
				// the request.
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.setContentView(R.layout.zutat_dialog);

				TextView title = (TextView) d
						.findViewById(R.id.zutat_dialog_title);
				title.setText(zutat.getTitle());
				title.setTypeface(tf);

				TextView text = (TextView) d
						.findViewById(R.id.zutat_dialog_text);
				text.setText(zutat.getDescription());
				text.setTypeface(tf);

				Button close = (Button) d
						.findViewById(R.id.zutat_dialog_close);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						d.dismiss();
					}
				});

				d.show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true lets the inflated rezept_activity menu be shown.
		inflater.inflate(R.menu.rezept_activity, menu);
		return true;
	}

	/**
	 * Each handled item logs an analytics event, acts, and returns true; any other item is passed
	 * to the superclass, which supplies the result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case R.id.rezept_menu_favorite:
			GoogleAnalyticsHelper.trackEvent(this, "options_selected",
					this.getLocalClassName(), "rezept_menu_favorite", 0);
			// The database receives the negated flag before the in-memory flag is flipped. Both
			// read the same old value, so they agree: a favorite recipe (true) is stored as false
			// and then set to false in memory.
			DBHelper.setFavorite(this, rezept.getId(), !rezept
					.isFavorite());
			rezept.setFavorite(!rezept.isFavorite());

			// show message to inform user about change
			if (rezept.isFavorite()) {
				// favorite is the header star stored by the adapter when it last built the header
				// row.
				favorite.setImageResource(R.drawable.star_button);
				Toast.makeText(
						this,
						rezept.getTitle() + " wurde zu deinen Favoriten hinzugef\u00fcgt.", Toast.LENGTH_SHORT).show();
			} else {
				favorite.setImageResource(R.drawable.star_off_button);
				Toast
						.makeText(
								this,
								rezept.getTitle() + " wurde aus deinen Favoriten entfernt.", Toast.LENGTH_SHORT)
						.show();
			}

			result = true;
			break;
		case R.id.rezept_menu_share:
			GoogleAnalyticsHelper.trackEvent(this, "options_selected",
					this.getLocalClassName(), "rezept_menu_share", 0);
			share();

			result = true;
			break;
		case R.id.rezept_menu_addimage:
			GoogleAnalyticsHelper.trackEvent(this, "options_selected",
					this.getLocalClassName(), "rezept_menu_addimage", 0);

			// the captured image is read from this file in onActivityResult
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// getExternalFilesDir(null) is the app-specific external directory. The footer's
			// add-picture button uses the same tmp.jpg, so every capture overwrites the previous
			// one.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					getExternalFilesDir(null), "tmp.jpg")));
			// The IMAGE_CAPTURE request code (1) lets onActivityResult tell camera results apart
			// from the other results it forwards to the Facebook SDK.
			startActivityForResult(intent, IMAGE_CAPTURE);

			result = true;
			break;
		case R.id.rezept_menu_rating:
			GoogleAnalyticsHelper.trackEvent(this, "options_selected",
					this.getLocalClassName(), "rezept_menu_rating", 0);
			openRateImageDialog();

			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Shows a rating dialog. Pressing rate starts a background POST and dismisses the dialog at
	 * once, without waiting for the reply. On success a toast appears and the average is fetched
	 * again into the footer views held in ratingBar and ratingDetails.
	 */
	private void openRateImageDialog() {
		GoogleAnalyticsHelper.trackPage(this, "RateImage");

		final Dialog d = new Dialog(RezeptActivity.this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.rating);

		LinearLayout layout = (LinearLayout) d
				.findViewById(R.id.rating_linearlayout);
		// Applies the shared font and brown text color to every child of the dialog layout.
		TypeFace.setTypefaceForChilds(tf, layout);
		Colors.setColorsForChilds(Colors.brown, layout);

		final RatingBar rb = (RatingBar) d
				.findViewById(R.id.ratint_ratingbar);

		Button rate = (Button) d.findViewById(R.id.rating_rate);
		rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// doInBackground runs the request on a worker thread; onPostExecute runs on the UI
				// thread, so the toast and the view updates happen there.
				new AsyncTask<Void, Void, Boolean>() {
					@Override
					protected void onPostExecute(Boolean success) {
						if (success) {
							Toast.makeText(getApplicationContext(),
									"Bewertung erfolgreich!", Toast.LENGTH_LONG)
									.show();
							setRating(ratingBar, ratingDetails);
						}
					}

					@Override
					protected Boolean doInBackground(Void... params) {
						HttpClient httpclient = new DefaultHttpClient();
						// All values travel as query parameters of a POST with no body; the bar's
						// float value is concatenated directly, so 3.5 becomes "rating=3.5", and
						// the user id comes from Preferences.getUID.
						HttpPost httppost = new HttpPost(
								"http://www.mixdrinks.example/api/rating.php?rezeptid="
										+ rezept.getId() + "&appauth="
										+ "YOUR_APP_AUTH" + "&rating="
										+ rb.getRating()
										+ "&comment=yoo&date=1234&user="
										+ Preferences.getUID(
												RezeptActivity.this));

						// Only an HTTP 200 reply counts as success. Any other status, or a
						// protocol or I/O exception, returns false, and onPostExecute then shows
						// nothing.
						try {
							return httpclient.execute(httppost).getStatusLine()
									.getStatusCode() == HttpStatus.SC_OK;
						} catch (ClientProtocolException e) {
						} catch (IOException e) {
						}

						return false;
					}
				}.execute();

				// The dialog closes as soon as the task starts; the running task still holds its
				// own reference to rb.
				d.dismiss();
			}
		});

		d.show();
	}

	/**
	 * Handles a successful camera capture by opening an upload dialog. Afterwards it always
	 * forwards every result to facebook.authorizeCallback, so the Facebook login started in
	 * shareViaFacebook gets its result regardless of request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// image capturing stuff
		if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {
			GoogleAnalyticsHelper.trackPage(this, "ImageCaptured");

			final Dialog d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.dialog_picture_upload);

			LinearLayout layout = (LinearLayout) d
					.findViewById(R.id.linearLayout3);
			TypeFace.setTypefaceForChilds(tf, layout);
			Colors.setColorsForChilds(Colors.brown, layout);
			// Gives each child of the dialog layout a light brown background, with brown passed as
			// the second color.
			Colors.setBackgroundColorForChilds(Colors.lightbrown,
					Colors.brown, layout);

			Button ccButton = (Button) d
					.findViewById(R.id.dialog_picture_upload_button_cc);
			// The two license buttons only open the license page in a browser; neither changes any
			// state of the dialog.
			ccButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://creativecommons.org/licenses/by-sa/3.0/de/"));
					startActivity(i);
				}
			});

			Button gnuButton = (Button) d
					.findViewById(R.id.dialog_picture_upload_button_gnu);
			gnuButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.gnu.org/licenses/fdl-1.3.html"));
					startActivity(i);
				}
			});

			final EditText name = (EditText) d
					.findViewById(R.id.dialog_picture_upload_textfield_name);
			// use the stored username
			if (Preferences.getUsername(this) != null) {
				// The name from the last successful save is filled in so the user does not retype
				// it.
				name.setText(Preferences.getUsername(this));
			}

			Button cancel = (Button) d
					.findViewById(R.id.dialog_picture_upload_button_cancel);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleAnalyticsHelper.trackPage(RezeptActivity.this,
							"ImageCaptured/cancel");
					d.dismiss();
				}
			});

			Button dSave = (Button) d
					.findViewById(R.id.dialog_picture_upload_button_save);
			dSave.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Save runs in this order: check the name, remember it, read tmp.jpg, write a
					// resized JPEG under a unique name, record a Bild in memory and in the
					// database, rebuild the list, close the dialog, and start the upload.
					try {
						// Check for empty name
						if (name.getText() == null | name.getText().length() == 0) {
							// An empty name only shows this toast; the dialog stays open and
							// nothing is written.
							Toast.makeText(RezeptActivity.this,
									"Fehler: Kein Name angegeben!",
									Toast.LENGTH_LONG).show();
						} else {
							// Store username
							Preferences.setUsername(RezeptActivity.this,
									name.getText() + "");

							GoogleAnalyticsHelper.trackPage(
									RezeptActivity.this,
									"ImageCaptures/success");

							File folder = getExternalFilesDir(null);
							File file = new File(folder, "tmp.jpg");
							// If the camera wrote no tmp.jpg, an empty file is created before it
							// is read.
							if (!file.exists()) {
								file.createNewFile();
							}

							Bitmap large;

							InputStream is = file.toURL().openStream();
							// The decoded photo is passed to ImageHelper.resizeBitmap with 900,
							// 900 and true; the scaling rule itself lives in that helper.
							large = ImageHelper.resizeBitmap(BitmapFactory
									.decodeStream(is),
									900, 900, true);
							is.close();

							folder = getExternalFilesDir(null);
							// URL encoding with UTF-8 lets the name sit in a file name and in the
							// upload request, e.g. "Anna Maria" becomes "Anna+Maria".
							final String userNameEnc = URLEncoder.encode(name.getText().toString(), "UTF-8");
							// The pattern is 300_<recipe id>_<millis>_<encoded name>.jpg, e.g.
							// 300_12_<millis>_Anna.jpg. The timestamp keeps repeated captures from
							// replacing one another, unlike tmp.jpg.
							final File file300 = new File(folder, "300_"
									+ rezept.getId() + "_"
									+ System.currentTimeMillis() + "_" + userNameEnc + ".jpg");
							OutputStream os = new FileOutputStream(file300);
							// Writes the resized bitmap as JPEG at quality 90.
							large
									.compress(CompressFormat.JPEG, 90,
											os);
							os.close();

							// Marking the picture external makes the footer load it from its file
							// path with BitmapFactory.decodeFile rather than as a bundled
							// drawable.
							Bild b = new Bild();
							b.setExternal(true);
							b.setFile(file300.getAbsolutePath());
							b.setUser(name.getText().toString());
							b.setWebsite("Die Cocktail App");
							rezept.getBilder().add(b);
							// The picture goes into the shared in-memory list and into the
							// database. The list is then rebuilt by setting the same adapter
							// again, because this adapter keeps no observers to notify.
							DBHelper.addBild(RezeptActivity.this,
									rezept.getId(), b, name.getText() + "");

							// update list
							setListAdapter(rezeptAdapter);

							// close parent
							d.dismiss();

							// upload
							new AsyncTask<Void, Void, Boolean>() {
								@Override
								protected void onPostExecute(Boolean success) {
									// The toast appears only if the upload succeeded and the
									// activity's window is still active.
									if (success && getWindow().isActive()) {
										Toast
												.makeText(
														getApplicationContext(),
														"Foto erfolgreich hochgeladen.\nVielen Dank!",
														Toast.LENGTH_LONG)
												.show();
									}
								}

								@Override
								protected Boolean doInBackground(Void... params) {
									// The uploader receives the upload endpoint, the fixed second
									// argument shown, the saved file's name, the encoded user name
									// and the recipe id; how each is sent is decided inside
									// HttpFileUploader.
									HttpFileUploader uploader = new HttpFileUploader(
											"http://www.mixdrinks.example/api/upload.php",
											"nix", file300.getName(),
											userNameEnc,
											rezept.getId());
									try {
										FileInputStream fis = new FileInputStream(
												file300);

										// The task reports success once doStart returns; only a
										// missing file is reported as failure.
										uploader.doStart(fis);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
										return false;
									}

									return true;
								}
							}.execute();

						}
					} catch (MalformedURLException e) {
						// A failure while reading or writing the photo is only logged. Because it
						// happens before d.dismiss, the dialog stays open and no Bild is recorded.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

			d.show();
		}

		// facebook stuff
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Joins Build.BRAND, PRODUCT and DEVICE with slashes and requires an exact, case-sensitive
	 * match in the list. For example, brand "generic", product "sdk" and device "generic" give
	 * "generic/sdk/generic", which matches.
	 */
	public boolean hasImageCaptureBug() {
		// list of known devices that have the bug
		ArrayList<String> devices = new ArrayList<String>();
		devices.add("android-devphone1/dream_devphone/dream");
		devices.add("generic/sdk/generic");
		devices.add("vodafone/vfpioneer/sapphire");
		devices.add("tmobile/kila/dream");
		devices.add("verizon/voles/sholes");
		devices.add("google_ion/google_ion/sapphire");

		return devices.contains(Build.BRAND + "/"
				+ Build.PRODUCT + "/" + Build.DEVICE);
	}

	/**
	 * Share the recipe via facebook
	 * */
	private void shareViaFacebook() {
		// Sets a stored access token if FacebookHelper has one, then asks for the publish_stream
		// permission. On completion it saves the token and its expiry, builds the recipe text and
		// posts it as a status. Errors and cancellation are silently ignored.
		try {
			String token = FacebookHelper.getToken(this);
			if (token != null) {
				facebook.setAccessToken(token);
			}
		} catch (FacebookTokenExpiredException e1) {
			// An expired token is only logged; the connector is then left without a stored token,
			// and authorize below handles the login.
			e1.printStackTrace();
		}

		facebook.authorize(RezeptActivity.this,
				new String[] { "publish_stream" },
				new DialogListener() {
					@Override
					public void onComplete(Bundle values) {
						FacebookHelper.saveToken(RezeptActivity.this, facebook
								.getAccessToken(), facebook.getAccessExpires());

						// The text starts "Heute: <title>", then lists each ingredient as
						// quantity, unit, title and addition separated by spaces and ended by ";
						// ".
						StringBuilder sb = new StringBuilder("Heute: "
								+ rezept.getTitle() + "\n\nZutaten:\n");

						for (RezeptZutat z : rezept.getZutaten()) {
							sb.append(z.getMenge()).append(" ").append(
									z.getEinheit()).append(" ").append(
									z.getTitle()).append(" ").append(
									z.getAddition()).append("; ");
						}
						// Removes the trailing "; " after the last ingredient, so "...Rum;
						// ...Limette; " ends in "...Limette".
						sb.delete(sb.length() - 2, sb.length());

						sb.append("\n\nZubereitung:\n");

						for (RezeptZubereitung z : rezept.getZubereitung()) {
							// Each step loses all its periods and the steps are joined with ", ",
							// e.g. "Shake well." and "Serve." give "Shake well, Serve".
							sb.append(z.getDescription().replace(".", ""))
									.append(", ");
						}
						// Removes the trailing ", " after the last step.
						sb.delete(sb.length() - 2, sb.length());

						sb
								.append("\n\nGefunden in: Die Cocktail App (http://www.mixdrinks.example)\n\nVerf\u00fcgbar im Android\u2122 Market:\nLite (kostenlos): https://market.android.com/details?id=de.welsaria.lite\nVollversion:      https://market.android.com/details?id=de.welsaria");
						// The license note ends with the recipe title with spaces replaced by
						// underscores, e.g. "Mai Tai" becomes "Mai_Tai".
						sb
								.append(
										"\n\nDieses Rezept ist verf\u00fcgbar unter CC BY-SA 3.0, Quelle: http://www.rezeptewiki.org/wiki/")
								.append(rezept.getTitle().replace(" ", "_"));

						// The finished text is posted through FacebookHelper.updateStatus using
						// the just-authorized connector.
						FacebookHelper
								.updateStatus(facebook, sb.toString());
					}

					// Facebook errors, dialog errors and cancellation all end silently with no
					// message to the user.
					@Override
					public void onFacebookError(FacebookError e) {

					}

					@Override
					public void onError(DialogError e) {

					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Fetches the recipe's average rating over the network on a worker thread and shows it on the
	 * views passed in. The null checks let it run before any footer has been built.
	 */
	private void setRating(final RatingBar ratingBar,
			final TextView ratingDetails) {
		new AsyncTask<Void, Void, Float>() {
			@Override
			protected void onPostExecute(Float result) {
				if (ratingBar != null) {
					ratingBar.setRating(result);
				}
				// "0.0" always shows one decimal, e.g. an average of 3.666 is shown as "3.7".
				NumberFormat nf = new DecimalFormat("0.0");

				if (ratingDetails != null) {
					ratingDetails.setText(nf.format(result) + " (Durchschnitt)");
				}
			}

			@Override
			protected Float doInBackground(Void... params) {
				// HttpHelper.getRating does the network call, so it must stay in doInBackground,
				// off the UI thread.
				return HttpHelper.getRating(rezept.getId());
			}
		}.execute();
	}

	/**
	 * Share the recipe using available services
	 * */
	private void share() {
		// Offers two targets. Index 0 starts the Facebook flow. Index 1 builds the same text as
		// the Facebook post and sends it as plain text through the system share chooser, with the
		// recipe title as subject.
		GoogleAnalyticsHelper.trackPage(this, "ShareRecipe");
		final CharSequence[] items = { "Facebook", "andere" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Teilen via...");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The index matches the position in items: 0 is "Facebook" and 1 is "andere".
				if (item == 0) {
					shareViaFacebook();

					GoogleAnalyticsHelper.trackPage(RezeptActivity.this,
							"ShareRecipe/facebook");
				} else if (item == 1) {
					GoogleAnalyticsHelper.trackPage(RezeptActivity.this,
							"ShareRecipe/other");

					Intent intent = new Intent(Intent.ACTION_SEND);

					String s = "http://www.rezeptewiki.org/wiki/"
								+ rezept.getTitle().replace(" ", "_");
					// Same layout as the Facebook post: title line, ingredients joined by "; ",
					// steps without periods joined by ", ", then the app note and the license
					// note.
					StringBuilder sb = new StringBuilder("Heute: "
							+ rezept.getTitle() + "\n\nZutaten:\n");					

					for (RezeptZutat z : rezept.getZutaten()) {
						sb.append(z.getMenge()).append(" ").append(z.getEinheit()).append(" ").append(z.getTitle()).append(" ").append(z.getAddition()).append("; ");
					}
					sb.delete(sb.length() - 2, sb.length());

					sb.append("\n\nZubereitung:\n");					

					for (RezeptZubereitung z : rezept.getZubereitung()) {
						sb.append(z.getDescription().replace(".", "")).append(", ");
					}
					sb.delete(sb.length() - 2, sb.length());

					sb.append("\n\nGefunden in: Die Cocktail App (http://www.mixdrinks.example)\n\nVerf\u00fcgbar im Android\u2122 Market:\nLite (kostenlos): https://market.android.com/details?id=de.welsaria.lite\nVollversion:      https://market.android.com/details?id=de.welsaria");
					sb.append("\n\nDieses Rezept ist verf\u00fcgbar unter CC BY-SA 3.0, Quelle: http://www.rezeptewiki.org/wiki/").append(rezept.getTitle().replace(" ", "_"));

					// The plain-text type limits the chooser to apps that accept text.
					intent.setType("text/plain");																
					intent.putExtra(Intent.EXTRA_SUBJECT,
							rezept.getTitle());
					intent
							.putExtra(Intent.EXTRA_TEXT, sb.toString());
					// createChooser shows the picker on every share instead of reusing a
					// remembered default app.
					startActivity(Intent.createChooser(intent,
							"Teilen..."));
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Adapter holding the data of a recipe and providing abilities to build the
	 * matching views.
	 * */
	class RezeptAdapter implements ListAdapter {
		/**
		 * Layout inflater used for constructing views
		 * */
		private LayoutInflater mLayoutInflater;
		/**
		 * Shown recipe
		 * */
		private Rezept rezept;

		/**
		 * Keeps the same Rezept instance the activity holds; the inflater comes from the enclosing
		 * activity.
		 */
		public RezeptAdapter(Context context, Rezept rezept) {
			this.rezept = rezept;
			mLayoutInflater = getLayoutInflater();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Only ingredient rows (type 2) are enabled, so they alone trigger onListItemClick and
			// show press feedback.
			int type = getItemViewType(position);
			return (type == 2);
		}

		@Override
		public int getCount() {
			// Counts the ingredients, header, ingredient heading, preparation heading, steps and
			// footer. With 3 ingredients and 4 steps this is 3+1+1+1+4+1 = 11.
			return rezept.getZutaten().size() + 1 + 1 + 1
					+ rezept.getZubereitung().size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The adapter exposes no item objects; getView reads the recipe directly by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int pos) {
			int result;
			if (pos == 0) {
				result = 0;
			} else if (pos == 1) {
				result = 1;
			} else if (pos < (rezept.getZutaten().size() + 2)) {
				result = 2;
			} else if (pos == (rezept.getZutaten().size() + 2)) {
				result = 3;
			} else if (pos < (getCount() - 1)) {
				result = 4;
			} else if (pos == (getCount() - 1)) {
				result = 5;
			} else {
				result = 0;
			}
			return result;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final View v = convertView;

			switch (getItemViewType(position)) {
			case 0:
				if (convertView != null) {
					convertView = v;
				} else {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_header, null);
				}
				// A header already bound to this position, found by the tag stored under the
				// header layout key, is returned without rebinding.
				if ((convertView.getTag() != null)
						&& convertView.getTag(R.layout.rezeptdetails_header)
								.equals(position)) {
					break;
				}

				TextView rezeptSchwierigkeit = (TextView) convertView
						.findViewById(R.id.rezeptdetails_header_schwierigkeit);
				rezeptSchwierigkeit.setText(rezept.getSchwierigkeit());
				rezeptSchwierigkeit.setTypeface(tf);

				TextView rezeptSchwierigkeitTitle = (TextView) convertView
						.findViewById(R.id.rezeptdetails_header_schwierigkeittitle);
				rezeptSchwierigkeitTitle.setTypeface(tf);

				TextView rezeptTitle = (TextView) convertView
						.findViewById(R.id.rezeptdetails_header_title);
				rezeptTitle.setText(rezept.getTitle().toUpperCase());
				rezeptTitle.setTypeface(tf);

				TextView rezeptDesc = (TextView) convertView
						.findViewById(R.id.rezeptdetails_header_description);
				rezeptDesc.setText(rezept.getDescription());
				rezeptDesc.setTypeface(tf);

				// Overwrites the activity's favorite field with this header's star, which the
				// menu's favorite item later updates.
				favorite = (ImageView) convertView
						.findViewById(R.id.rezeptdetails_header_favorite);
				if (rezept.isFavorite()) {
					favorite.setImageResource(R.drawable.star_button);
				} else {
					favorite.setImageResource(R.drawable.star_off_button);
				}
				// Same toggle as the menu item: the database gets the negated flag, the memory
				// flag flips, then the star icon and toast follow the new state.
				favorite.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GoogleAnalyticsHelper.trackEvent(RezeptActivity.this,
								"ui_click", RezeptActivity.this
										.getLocalClassName(), "add_favorite", 0);
						DBHelper.setFavorite(RezeptActivity.this, rezept
								.getId(), !rezept.isFavorite());
						rezept.setFavorite(!rezept.isFavorite());

						// show message to inform user about change
						if (rezept.isFavorite()) {
							favorite.setImageResource(R.drawable.star_button);
							Toast
									.makeText(
											RezeptActivity.this,
											rezept.getTitle() + " wurde zu deinen Favoriten hinzugef\u00fcgt.",
											Toast.LENGTH_SHORT).show();
						} else {
							favorite.setImageResource(R.drawable.star_off_button);
							Toast
									.makeText(
											RezeptActivity.this,
											rezept.getTitle() + " wurde aus deinen Favoriten entfernt.",
											Toast.LENGTH_SHORT).show();
						}
					}
				});

				ImageView share = (ImageView) convertView
						.findViewById(R.id.rezeptdetails_header_share);
				// The share icon opens the same chooser as the menu's share item.
				share.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						share();
					}
				});
				break;
			case 1:
				if (v == null) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zutaten_header, null);
				}
				// A recycled view whose plain tag holds a different layout id is replaced by a
				// fresh inflation of the ingredient heading.
				if ((convertView.getTag() != null)
						&& (((Integer) convertView.getTag())
								.intValue() != R.layout.rezeptdetails_zutaten_header)) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zutaten_header, null);
					convertView.setTag(R.layout.rezeptdetails_header);
				}

				TextView menge = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_header_menge);
				// The heading shows the recipe's overall quantity text next to the title.
				menge.setText(rezept.getMenge());
				menge.setTypeface(tf);

				TextView zutatenTitle = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_header_title);
				zutatenTitle.setTypeface(tf);
				break;
			case 2:
				if (v == null) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zutaten_row, null);
				}
				// Same reuse check for ingredient rows: a missing view, or one tagged with another
				// layout id, is inflated fresh and tagged with the row layout.
				if ((convertView == null)
						| (convertView.getTag() != null)
						&& (((Integer) convertView.getTag()).intValue() != R.layout.rezeptdetails_zutaten_row)) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zutaten_row, null);
					convertView.setTag(R.layout.rezeptdetails_zutaten_row);
				}

				// The same position - 2 mapping as onListItemClick, e.g. position 2 is the first
				// ingredient.
				final RezeptZutat zutat = rezept.getZutaten().get(position - 2);
				// The click listener sits on the row view itself and opens the description dialog
				// only when the ingredient has a non-empty description.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((zutat != null) && (zutat.getDescription() != null)
								&& (zutat.getDescription().length() > 0)) {
							GoogleAnalyticsHelper.trackEvent(
									RezeptActivity.this, "zutat_view", RezeptActivity.this
											.getLocalClassName(), "click_"
											+ zutat.getTitle(), 0);

							// show dialog
							final Dialog d = new Dialog(RezeptActivity.this);
							d.requestWindowFeature(Window.FEATURE_NO_TITLE);
							d.setContentView(R.layout.zutat_dialog);

							TextView title = (TextView) d
									.findViewById(R.id.zutat_dialog_title);
							title.setText(zutat.getTitle());
							title.setTypeface(tf);

							TextView text = (TextView) d
									.findViewById(R.id.zutat_dialog_text);
							text.setText(zutat.getDescription());
							text.setTypeface(tf);

							Button close = (Button) d
									.findViewById(R.id.zutat_dialog_close);
							close.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									d.dismiss();
								}
							});

							d.show();
						}
					}
				});

				RelativeLayout cont = (RelativeLayout) convertView;
				// Rows alternate by position: even positions (2, 4, ...) get the dark background,
				// odd ones the highlight.
				if (((position % 2) == 0) && (cont != null)
						&& (cont instanceof RelativeLayout)) {
					cont.setBackgroundResource(R.drawable.zutat_dark);
				} else {
					cont.setBackgroundResource(R.drawable.zutat_hightlight);
				}

				TextView zutatMenge = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_menge);
				zutatMenge.setText(zutat.getMenge());
				zutatMenge.setTypeface(tf);

				TextView zutatEinheit = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_einheit);
				zutatEinheit.setText(zutat.getEinheit());
				zutatEinheit.setTypeface(tf);

				TextView zutatAddition = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_addition);
				zutatAddition.setText(zutat.getAddition());
				zutatAddition.setTypeface(tf);

				TextView zutatName = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_name);
				zutatName.setText(zutat.getTitle());
				zutatName.setTypeface(tf);

				ImageView zutatInfo = (ImageView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_infoimg);
				// show info image only for zutaten that have a description
				if ((zutat.getDescription() != null)
						&& (zutat.getDescription().length() > 0)) {
					zutatInfo.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE, unlike GONE, keeps the icon's space so the row layout does not
					// shift.
					zutatInfo.setVisibility(View.INVISIBLE);
				}

				final ImageView availImg = (ImageView) convertView
						.findViewById(R.id.rezeptdetails_zutaten_avail);
				// The icon shows whether the ingredient is marked as available in the user's bar.
				if (zutat.isAvailable()) {
					availImg.setImageResource(R.drawable.yes);
				} else {
					availImg.setImageResource(R.drawable.no);
				}

				// A long press opens a one-entry menu whose text depends on availability. Choosing
				// it flips the icon, the in-memory flag and the database value. Returning true
				// consumes the long press, so no click follows.
				convertView.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ArrayList<String> items = new ArrayList<String>();
						if (!zutat.isAvailable()) {
							items.add("Zu meiner Bar hinzuf\u00fcgen");
						} else {
							items.add("Aus meiner Bar entfernen");
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(
								RezeptActivity.this);
						builder.setTitle(zutat.getTitle());
						// The list always holds exactly one entry, so toArray fills the
						// one-element array it is given.
						builder.setItems(items.toArray(new String[1]),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										// The icon is set from the old flag before the flag flips,
										// so it ends up showing the new state; the database then
										// receives the flipped value.
										if (zutat.isAvailable()) {
											availImg
													.setImageResource(R.drawable.no);
										} else {
											availImg
													.setImageResource(R.drawable.yes);
										}
										zutat.setAvailable(!zutat
												.isAvailable());

										DBHelper.setZutatAvailable(
												RezeptActivity.this, zutat
														.getId(), zutat
														.isAvailable());
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
						return true;
					}
				});
				break;
			case 3:
				if (v == null) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zubereitung_header, null);
				}
				// For the preparation heading the view id, not the tag, marks the layout: a view
				// without that id is inflated fresh and then given the layout id as its id.
				if ((convertView == null)
						| (convertView.getId() != R.layout.rezeptdetails_zubereitung_header)) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zubereitung_header, null);
					convertView.setId(R.layout.rezeptdetails_zubereitung_header);
				}

				TextView headerTitle = (TextView) convertView
						.findViewById(R.id.header_title);
				headerTitle.setTypeface(tf);
				break;
			case 4:
				if (v == null) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zubereitung_row, null);
				}
				// Same view-id marker scheme as the preparation heading, here with the step row
				// layout.
				if ((convertView == null)
						| (convertView.getId() != R.layout.rezeptdetails_zubereitung_row)) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_zubereitung_row, null);
					convertView.setId(R.layout.rezeptdetails_zubereitung_row);
				}

				// Step index = position - 3 - number of ingredients; with 3 ingredients, position
				// 6 is step 0 and position 9 is step 3.
				RezeptZubereitung rz = rezept.getZubereitung().get(
						position - 3 - rezept.getZutaten().size());

				TextView rzStep = (TextView) convertView
						.findViewById(R.id.rezeptdetails_zubereitung_step);
				rzStep.setText(rz.getDescription());
				rzStep.setTypeface(tf);
				break;
			case 5:
				if (v == null) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_footer, null);
				}
				if ((convertView == null)
						| (convertView.getId() != R.layout.rezeptdetails_footer)) {
					convertView = mLayoutInflater.inflate(
							R.layout.rezeptdetails_footer, null);
					convertView.setId(R.layout.rezeptdetails_footer);
				}

				TextView copyrightArticleText = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_basearticle);
				copyrightArticleText.setTypeface(tf);
				// The attribution text names the recipe and links to its wiki article, built from
				// the title with spaces replaced by underscores.
				copyrightArticleText
						.setText("Dieses Rezept basiert auf dem Artikel "
								+ rezept.getTitle() + " von www.rezepte-wiki.de");
				copyrightArticleText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Uri uri = Uri.parse("http://www.rezeptewiki.org/wiki/"
								+ rezept.getTitle().replace(" ", "_"));
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});

				TextView copyrightText = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_copyright);
				copyrightText.setTypeface(tf);
				copyrightText
						.setText("und ist unter der Lizenz 'Creative Commons Attribution-ShareAlike Lizenz 3.0 Deutschland' verf\u00fcgbar.");
				copyrightText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Uri uri = Uri
								.parse("http://creativecommons.org/licenses/by-sa/3.0/de/");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});

				TextView copyrightAuthor = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_author);
				copyrightAuthor.setTypeface(tf);
				copyrightAuthor
						.setText("Eine Liste der Versionen und Autoren ist hier einsehbar.");
				// Opens the article's version history, using the same title-with-underscores form.
				copyrightAuthor.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Uri uri = Uri
								.parse("http://www.rezeptewiki.org/index.php?title="
										+ rezept.getTitle()
												.replace(" ", "_")
										+ "&action=history");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});

				TextView ratingTitle = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_ratingtitle);
				ratingTitle.setTypeface(tf);

				// Stores this footer's rating views in the activity fields so a successful rating
				// in the dialog refreshes them.
				ratingDetails = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_ratingdetails);
				ratingDetails.setTypeface(tf);

				ratingBar = (RatingBar) convertView
						.findViewById(R.id.rezeptdetails_footer_ratingbar);
				ratingBar.setClickable(true);
				ratingBar.setEnabled(true);

				// The average rating is fetched again from the network every time the footer is
				// bound.
				setRating(ratingBar, ratingDetails);

				// Returning true consumes every touch, so the bar never changes under the finger;
				// only the ACTION_UP event opens the rating dialog.
				ratingBar.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							openRateImageDialog();
						}
						return true;
					}
				});

				TextView fotosTitle = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_fotostitle);
				fotosTitle.setTypeface(tf);

				final TextView imageCopyright = (TextView) convertView
						.findViewById(R.id.rezeptdetails_footer_imagecopyright);
				imageCopyright.setTypeface(tf);

				Button addImage = (Button) convertView
						.findViewById(R.id.rezeptdetails_footer_addpicture);
				addImage.setTypeface(tf);
				// Starts the same camera capture into tmp.jpg as the menu item; the result arrives
				// in onActivityResult.
				addImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// camera stuff
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						File folder = getExternalFilesDir(null);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
								.fromFile(new File(folder, "tmp.jpg")));

						startActivityForResult(intent, IMAGE_CAPTURE);
					}
				});

				// The source line first describes the picture at index 0; with several pictures,
				// the page listener below replaces it on each swipe.
				if (rezept.getBilder().size() > 0) {
					String copyright = "Quelle: "
							+ rezept.getBilder().get(0).getWebsite()
							+ " von Benuter \""
							+ rezept.getBilder().get(0).getUser() + "\"";
					imageCopyright.setText(copyright);
				}

				final SwipeView mSwipeView = (SwipeView) convertView
						.findViewById(R.id.swipeView1);
				// The SwipeView is initialized before any frames are added to it.
				mSwipeView.initSwipeView();

				final PageControl mPageControl = (PageControl) convertView
						.findViewById(R.id.page_control);

				final ImageView image = (ImageView) convertView
						.findViewById(R.id.rezeptdetails_image);

				// With two or more pictures a swipe pager is used. It gets one empty frame per
				// picture, but only the first two images are decoded now; the rest are loaded and
				// released as pages change.
				if (rezept.getBilder().size() >= 2) {
					// show SwipeView
					mSwipeView.setVisibility(View.VISIBLE);
					mPageControl.setVisibility(View.VISIBLE);
					image.setVisibility(View.GONE);

					mSwipeView.removeAllViews();

					for (int i = 0; i < rezept.getBilder().size(); i++) {
						FrameLayout frame = new FrameLayout(RezeptActivity.this);
						mSwipeView.addView(frame);
					}

					// add first two pictures
					ImageView i0 = new ImageView(RezeptActivity.this);
					ImageView i1 = new ImageView(RezeptActivity.this);

					// Bundled pictures are drawables named "img_<uuid>_300" and are found by name;
					// getIdentifier returns 0 when no such drawable exists. External pictures are
					// decoded from their file path.
					if (!rezept.getBilder().get(0).isExternal()) {
						int id = RezeptActivity.this.getResources().getIdentifier(
								"img_"
				        		+ rezept.getBilder().get(0).getUuid()
				        		+ "_300",
				        		"drawable",
				        		RezeptActivity.this.getApplicationContext().getPackageName());
						i0.setImageResource(id);
					} else {
						Bitmap bitmap = BitmapFactory.decodeFile(rezept.getBilder().get(0).getFile());
						i0.setImageBitmap(bitmap);
					}

					if (!rezept.getBilder().get(1).isExternal()) {
						int id = RezeptActivity.this.getResources().getIdentifier(
								"img_"
				        		+ rezept.getBilder().get(1).getUuid()
				        		+ "_300",
				        		"drawable",
				        		RezeptActivity.this.getApplicationContext().getPackageName());
						i1.setImageResource(id);
					} else {
						Bitmap bitmap = BitmapFactory.decodeFile(rezept.getBilder().get(1).getFile());
						i1.setImageBitmap(bitmap);
					}

					((FrameLayout) mSwipeView.getChildContainer().getChildAt(0)).removeAllViews();
					((FrameLayout) mSwipeView.getChildContainer().getChildAt(1)).removeAllViews();

					// Every frame is emptied before the first two images go in, so a rebuilt
					// footer starts with no leftover images.
					for(int i = 0; i < mSwipeView.getChildContainer().getChildCount(); i++) {
						((FrameLayout) mSwipeView.getChildContainer().getChildAt(i)).removeAllViews();
					}

					((FrameLayout) mSwipeView.getChildContainer().getChildAt(0)).addView(i0);
					((FrameLayout) mSwipeView.getChildContainer().getChildAt(1)).addView(i1);

					mSwipeView
							.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
								@Override
								public void onPageChanged(int oldPage, int newPage) {
									if (rezept.getBilder().size() >= newPage) {
										Bild bild = rezept.getBilder().get(newPage);
										String copyright = "Quelle: "
												+ bild.getWebsite()
												+ " von Benuter \""
												+ bild.getUser() + "\"";
										imageCopyright.setText(copyright);
									}

									// load the neighbouring page in swipe
									// direction and clean up the one left behind
									if (newPage > oldPage) {
										// On the last page there is no next page to preload.
										if (newPage != (mSwipeView.getPageCount() - 1)) {
											ImageView v = new ImageView(RezeptActivity.this);
											if (!rezept.getBilder().get(newPage + 1).isExternal()) {
												int id = RezeptActivity.this.getResources().getIdentifier(
														"img_"
										        		+ rezept.getBilder().get(newPage + 1).getUuid()
										        		+ "_300",
										        		"drawable",
										        		RezeptActivity.this.getApplicationContext().getPackageName());
												v.setImageResource(id);
											} else {
												Bitmap bitmap = BitmapFactory.decodeFile(rezept.getBilder().get(newPage + 1).getFile());
												v.setImageBitmap(bitmap);
											}
											((FrameLayout) mSwipeView
													.getChildContainer()
													.getChildAt(newPage + 1))
													.addView(v);
										}

										// Page oldPage - 1 exists only when oldPage is not the
										// first page.
										if (oldPage != 0) {
											((FrameLayout) mSwipeView
													.getChildContainer()
													.getChildAt(oldPage - 1))
													.removeAllViews();
										}
									} else {
										// On the first page there is no previous page to preload.
										if (newPage != 0) {
											ImageView v = new ImageView(RezeptActivity.this);
											if (!rezept.getBilder().get(newPage - 1).isExternal()) {
												int id = RezeptActivity.this.getResources().getIdentifier(
														"img_"
										        		+ rezept.getBilder().get(newPage - 1).getUuid()
										        		+ "_300",
										        		"drawable",
										        		RezeptActivity.this.getApplicationContext().getPackageName());
												v.setImageResource(id);
											} else {
												Bitmap bitmap = BitmapFactory.decodeFile(rezept.getBilder().get(newPage - 1).getFile());
												v.setImageBitmap(bitmap);
											}
											((FrameLayout) mSwipeView
													.getChildContainer()
													.getChildAt(newPage - 1))
													.addView(v);
										}

										// Page oldPage + 1 exists only when oldPage is not the
										// last page.
										if (oldPage != (mSwipeView.getPageCount() - 1)) {
											((FrameLayout) mSwipeView
													.getChildContainer()
													.getChildAt(oldPage + 1))
													.removeAllViews();
										}
									}
								}
							});
					// Links the dot indicator to the pager so it tracks the current page.
					mSwipeView.setPageControl(mPageControl);
				} else {
					// A single picture is shown in the plain ImageView; with none, the source line
					// is hidden.
					if (rezept.getBilder().size() > 0) {
						Bild b = rezept.getBilder().get(0);

						if (!b.isExternal()) {
							int id = RezeptActivity.this.getResources().getIdentifier("img_" + b.getUuid() + "_300", "drawable", RezeptActivity.this.getApplicationContext().getPackageName());
							image.setImageResource(id);
						} else {
							Bitmap bitmap = BitmapFactory.decodeFile(b.getFile());
							image.setImageBitmap(bitmap);
						}
						image.setVisibility(View.VISIBLE);
					} else {
						imageCopyright.setVisibility(View.GONE);
					}

					mSwipeView.setVisibility(View.GONE);
					mPageControl.setVisibility(View.GONE);
				}

				// With no pictures the placeholder image fills the image slot.
				if (rezept.getBilder().size() == 0) {
					image.setImageResource(R.drawable.nopicture);
					image.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}

			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			// Six types, matching the values 0 to 5 that getItemViewType returns, so recycled
			// views come back only to rows of the same type.
			return 6;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isEmpty() {
			// getCount is at least 4 (header, two headings, footer), so the list is never empty.
			return false;
		}

		/**
		 * No observer is kept, so the adapter never signals changes; the activity refreshes the
		 * list by calling setListAdapter again.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}
}
