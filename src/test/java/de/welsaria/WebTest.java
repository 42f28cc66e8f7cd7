/*
 * Tests the features that use the web API: posting ratings, the top list ordered by rating, the
 * top list's error text when nothing answers, and photo uploads. Tests that need the API start an
 * ApiServer on port 80, and the @After method stops it. Results show up later than the triggering
 * click, so each check polls with waitFor until a toast or a view shows them.
 */
package de.welsaria;

import static de.welsaria.ListsTest.text;
import static de.welsaria.RezeptTest.openKlassiker;
import static de.welsaria.RezeptTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import example.mixdrinks.api.ApiServer;

public class WebTest extends AppTestBase {
	/**
	 * Stays null until startServer runs, so stopServer does nothing for tests without a server.
	 */
	private ApiServer server;

	private void startServer() throws Exception {
		server = new ApiServer();
		server.start(80);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Rates through the rating dialog and waits until the footer shows the new average. */
	private static void rate(RezeptActivity activity, boolean fromMenu, float stars, String average) throws Exception {
		// Takes the footer row first so the same view can be watched for the new average. The
		// dialog opens from the menu or from an ACTION_UP touch on the footer's rating bar.
		View footer = row(activity, activity.getListAdapter().getCount() - 1);
		if (fromMenu) {
			activity.onOptionsItemSelected(new RoboMenuItem(R.id.rezept_menu_rating));
		} else {
			footer.findViewById(R.id.rezeptdetails_footer_ratingbar)
					.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.ratint_ratingbar)).setRating(stars);
		dialog.findViewById(R.id.rating_rate).performClick();
		// Waits for both the success toast and the footer text, which shows the average with one
		// decimal, as in 3.0.
		waitFor(() -> "Bewertung erfolgreich!".equals(ShadowToast.getTextOfLatestToast())
				&& (average + " (Durchschnitt)").equals(text(footer, R.id.rezeptdetails_footer_ratingdetails)));
		assertEquals(Float.parseFloat(average),
				((RatingBar) footer.findViewById(R.id.rezeptdetails_footer_ratingbar)).getRating(), 0.01);
	}

	@Test
	public void ratingsSetTheAverageAndTheTopListOrder() throws Exception {
		startServer();
		StartActivity start = launch();
		RezeptActivity mojito = openKlassiker(start, 4);
		rate(mojito, true, 4, "4.0");
		// Mojito's 4 and 2 average 3.0, and Cuba Libre's single 5 gives 5.0, so the top list puts
		// Cuba Libre first.
		rate(mojito, false, 2, "3.0");
		rate(openKlassiker(start, 2), true, 5, "5.0");

		start.findViewById(R.id.start_top).performClick();
		TopActivity top = open(start, TopActivity.class);
		waitFor(() -> top.getListAdapter() != null);
		assertEquals(java.util.Arrays.asList("Cuba Libre", "Mojito"), ListsTest.titles(top));
		View second = top.getListAdapter().getView(1, null, top.getListView());
		assertEquals("3.0", text(second, R.id.rezeptRating));

		ListsTest.click(top, 0, RezeptActivity.class);
	}

	@Test
	public void topListShowsItsErrorTextWhenTheServerIsDown() throws Exception {
		StartActivity start = launch();
		select(start, R.id.start_menu_top);
		TopActivity top = open(start, TopActivity.class);
		// With no server the list still gets an adapter; the error text shows and the progress bar
		// is hidden.
		waitFor(() -> top.getListAdapter() != null);
		assertEquals("Daten konnten nicht abgerufen werden!", text(top.getWindow().getDecorView(), R.id.rezeptlist_emptytext));
		assertEquals(View.INVISIBLE, top.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void savedPhotoArrivesAtTheServerWithRecipeAndUser() throws Exception {
		startServer();
		RezeptTest.addPhoto("Anna M");
		waitFor(() -> server.getUploads().size() == 1);
		ApiServer.Upload upload = server.getUploads().get(0);
		// The user name arrives form-encoded, with a space becoming +. The file name starts with
		// 300_4_ and ends with the encoded name.
		assertEquals("4", upload.fields.get("rezeptid"));
		assertEquals("Anna+M", upload.fields.get("user"));
		assertTrue(upload.fileName.startsWith("300_4_") && upload.fileName.endsWith("_Anna+M.jpg"));
		assertTrue(upload.data.length > 0);
		waitFor(() -> "Foto erfolgreich hochgeladen.\nVielen Dank!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
