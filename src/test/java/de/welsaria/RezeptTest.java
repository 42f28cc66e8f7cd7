/*
 * Exercises the recipe detail screen (RezeptActivity), opened from a row of the first strip
 * category. It covers the header, ingredient and step rows, the favourite star, ingredient
 * dialogs, a photo added through a faked camera result, and sharing. All detail rows come from one
 * adapter. The tests index into it by that layout: the header at 0, an amount row at 1, then the
 * ingredients, one more row, the steps, and a footer last. WebTest reuses takePhoto and addPhoto
 * to check the upload on the server side.
 */
package de.welsaria;

import static de.welsaria.ListsTest.click;
import static de.welsaria.ListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.android.Facebook;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Rezept;
import de.welsaria.exceptions.FacebookTokenExpiredException;
import de.welsaria.helper.FacebookHelper;

import java.io.FileOutputStream;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class RezeptTest extends AppTestBase {

	/** Opens the recipe at the given row of the "Klassiker" strip category. */
	static RezeptActivity openKlassiker(int position) throws Exception {
		// Launches a new home screen on each call; the overload below reuses a given one.
		return openKlassiker(launch(), position);
	}

	/**
	 * Positions follow the alphabetical Klassiker list: 2 is Cuba Libre, 3 is Margarita and 4 is
	 * Mojito.
	 */
	static RezeptActivity openKlassiker(StartActivity start, int position) throws Exception {
		((LinearLayout) start.findViewById(R.id.topcategories)).getChildAt(0).performClick();
		return click(open(start, CategoryActivity.class), position, RezeptActivity.class);
	}

	/**
	 * Builds the row at the given position with no recycled view; the header and footer are rows
	 * of this same list.
	 */
	static View row(RezeptActivity activity, int position) {
		return activity.getListAdapter().getView(position, null, activity.getListView());
	}

	/**
	 * Returns the drawable resource id that Robolectric recorded, so images are compared by
	 * resource rather than by pixels.
	 */
	static int resId(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void detailShowsTheRecipeAndTheStarKeepsTheFavourite() throws Exception {
		RezeptActivity cuba = openKlassiker(2);
		Rezept rezept = DBHelper.getRezept(cuba, 2);
		assertEquals("Cuba Libre", rezept.getTitle());
		int zutaten = rezept.getZutaten().size();
		ListAdapter adapter = cuba.getListAdapter();
		// Four rows come besides ingredients and steps. For example, ingredient 1 lands at row 3,
		// and step 0 at row zutaten + 3.
		assertEquals(zutaten + rezept.getZubereitung().size() + 4, adapter.getCount());

		View header = row(cuba, 0);
		assertEquals("CUBA LIBRE", text(header, R.id.rezeptdetails_header_title));
		assertEquals(rezept.getSchwierigkeit(), text(header, R.id.rezeptdetails_header_schwierigkeit));
		assertEquals(rezept.getMenge(), text(row(cuba, 1), R.id.rezeptdetails_zutaten_header_menge));
		assertEquals(rezept.getZutaten().get(1).getTitle(), text(row(cuba, 3), R.id.rezeptdetails_zutaten_name));
		assertEquals(rezept.getZubereitung().get(0).getDescription(),
				text(row(cuba, zutaten + 3), R.id.rezeptdetails_zubereitung_step));
		assertEquals(R.drawable.nopicture, resId(row(cuba, adapter.getCount() - 1).findViewById(R.id.rezeptdetails_image)));

		ImageView star = (ImageView) header.findViewById(R.id.rezeptdetails_header_favorite);
		// The star starts off. One click switches its drawable and stores recipe 2 as the only
		// favourite, and the menu item turns it off again.
		assertEquals(R.drawable.star_off_button, resId(star));
		star.performClick();
		assertEquals(R.drawable.star_button, resId(star));
		assertEquals(1, DBHelper.getFavorites(cuba).size());
		assertEquals(2, DBHelper.getFavorites(cuba).get(0).getId());

		cuba.onOptionsItemSelected(new RoboMenuItem(R.id.rezept_menu_favorite));
		assertEquals(R.drawable.star_off_button, resId(star));
		assertTrue(DBHelper.getFavorites(cuba).isEmpty());
	}

	@Test
	public void ingredientRowShowsItsInfoAndLongClickTogglesMyBar() throws Exception {
		RezeptActivity mojito = openKlassiker(4);
		Rezept rezept = DBHelper.getRezept(mojito, 1);
		// Finds the first Mojito ingredient whose description is not empty, because only such a
		// row shows text in its dialog.
		int withInfo = 0;
		while (rezept.getZutaten().get(withInfo).getDescription() == null
				|| rezept.getZutaten().get(withInfo).getDescription().isEmpty()) {
			withInfo++;
		}
		// Ingredient rows start at position 2, after the header and the amount row.
		row(mojito, withInfo + 2).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(rezept.getZutaten().get(withInfo).getTitle(), text(info.getWindow().getDecorView(), R.id.zutat_dialog_title));
		assertEquals(rezept.getZutaten().get(withInfo).getDescription(),
				text(info.getWindow().getDecorView(), R.id.zutat_dialog_text));

		View zutat = row(mojito, 2);
		int zutatId = rezept.getZutaten().get(0).getId();
		// The first ingredient starts outside My Bar. Item 0 of the long-click menu adds it, which
		// switches the drawable to yes and stores the availability.
		assertEquals(R.drawable.no, resId(zutat.findViewById(R.id.rezeptdetails_zutaten_avail)));
		zutat.performLongClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(R.drawable.yes, resId(zutat.findViewById(R.id.rezeptdetails_zutaten_avail)));
		assertTrue(DBHelper.getZutat(mojito, zutatId).isAvailable());

		zutat.performLongClick();
		// Once the ingredient is in the bar, the same item offers removal, and clicking it clears
		// the availability.
		assertEquals("Aus meiner Bar entfernen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertFalse(DBHelper.getZutat(mojito, zutatId).isAvailable());
	}

	/** Plays the camera: writes a JPEG where the app asked for it and returns RESULT_OK. */
	static Dialog takePhoto(RezeptActivity activity) throws Exception {
		// The menu item must start ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT Uri. A 120 by 80 JPEG
		// is written to that path and RESULT_OK is delivered with null data, so the picture is
		// taken from the file the app named.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.rezept_menu_addimage));
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream out = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		// The dialog shown after the result is the upload dialog that addPhoto fills in.
		return ShadowDialog.getLatestDialog();
	}

	/** Adds a photo to the Margarita, which has one picture, and returns its recipe screen. */
	static RezeptActivity addPhoto(String user) throws Exception {
		RezeptActivity margarita = openKlassiker(3);
		Dialog upload = takePhoto(margarita);
		EditText name = (EditText) upload.findViewById(R.id.dialog_picture_upload_textfield_name);
		// Saving with the empty name shows an error toast and leaves the dialog open.
		assertEquals("", name.getText().toString());
		upload.findViewById(R.id.dialog_picture_upload_button_save).performClick();
		assertEquals("Fehler: Kein Name angegeben!", ShadowToast.getTextOfLatestToast());
		assertTrue(upload.isShowing());

		name.setText(user);
		upload.findViewById(R.id.dialog_picture_upload_button_save).performClick();
		assertFalse(upload.isShowing());
		return margarita;
	}

	@Test
	public void photoNeedsANameIsStoredAndShownInTheSwipeView() throws Exception {
		RezeptActivity margarita = addPhoto("Anna");
		// Margarita is recipe 4. The new picture follows its existing one, is marked external and
		// keeps its file on disk.
		Rezept rezept = DBHelper.getRezept(margarita, 4);
		assertEquals(2, rezept.getBilder().size());
		assertEquals("Anna", rezept.getBilder().get(1).getUser());
		assertTrue(rezept.getBilder().get(1).isExternal());
		assertTrue(new java.io.File(rezept.getBilder().get(1).getFile()).exists());

		View footer = row(margarita, margarita.getListAdapter().getCount() - 1);
		SwipeView swipe = (SwipeView) footer.findViewById(R.id.swipeView1);
		assertEquals(View.VISIBLE, swipe.getVisibility());
		assertEquals(2, swipe.getPageCount());
		assertTrue(text(footer, R.id.rezeptdetails_footer_imagecopyright).contains("shakermax"));

		// A row from getView is not attached, so it gets no layout pass. Measuring it at 300 px
		// wide and laying it out by hand gives SwipeView a width to page by.
		footer.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		footer.layout(0, 0, 300, footer.getMeasuredHeight());
		// Scrolling three quarters of a page and releasing makes SwipeView settle on page 1, the
		// new photo, whose credit line names its uploader.
		swipe.scrollTo(swipe.getWidth() * 3 / 4, 0);
		swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
		assertEquals(1, swipe.getCurrentPage());
		assertEquals("Quelle: Die Cocktail App von Benuter \"Anna\"", text(footer, R.id.rezeptdetails_footer_imagecopyright));

		// A second photo prefills the name used last time.
		Dialog again = takePhoto(margarita);
		assertEquals("Anna", ((EditText) again.findViewById(R.id.dialog_picture_upload_textfield_name)).getText().toString());
	}

	@Test
	public void listRowOfAPhotoWhoseFileIsGoneShowsNoPicture() throws Exception {
		// Decodes as a device does: a missing file gives no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		StartActivity start = launch();
		Dialog upload = takePhoto(openKlassiker(start, 2));
		((EditText) upload.findViewById(R.id.dialog_picture_upload_textfield_name)).setText("Anna");
		upload.findViewById(R.id.dialog_picture_upload_button_save).performClick();
		// Deletes the file of picture 2 and requires the deletion to succeed, so the list row must
		// be built without that file.
		assertTrue(new java.io.File(DBHelper.getBild(start, 2).getFile()).delete());

		((LinearLayout) start.findViewById(R.id.topcategories)).getChildAt(0).performClick();
		CategoryActivity klassiker = open(start, CategoryActivity.class);
		View cubaLibre = klassiker.getListAdapter().getView(2, null, klassiker.getListView());
		assertEquals("Cuba Libre", text(cubaLibre, R.id.rezeptName));
		// The missing file decodes to no bitmap, so the thumbnail is a BitmapDrawable that holds
		// null.
		assertNull(((BitmapDrawable) ((ImageView) cubaLibre.findViewById(R.id.rezept_img)).getDrawable()).getBitmap());
	}

	@Test
	public void shareOffersOtherAppsAndFacebook() throws Exception {
		RezeptActivity mojito = openKlassiker(4);
		row(mojito, 0).findViewById(R.id.rezeptdetails_header_share).performClick();
		// Item 1 of the share dialog starts a chooser around a plain ACTION_SEND. The subject is
		// the title, and the body starts with a fixed heading and the ingredients.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(mojito).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Mojito", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("Heute: Mojito\n\nZutaten:\n"));

		// POSTS is static, so it is cleared before counting. Item 0 posts the same text to me/feed
		// with the token FacebookHelper holds.
		Facebook.POSTS.clear();
		mojito.onOptionsItemSelected(new RoboMenuItem(R.id.rezept_menu_share));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(1, Facebook.POSTS.size());
		Bundle post = Facebook.POSTS.get(0);
		assertEquals("me/feed", post.getString("graphPath"));
		assertEquals(text, post.getString("message"));
		assertEquals(post.getString("access_token"), FacebookHelper.getToken(mojito));
		// A token that runs until 2100 is valid; one that ran out in 1970 is not.
		FacebookHelper.saveToken(mojito, "valid", 4102444800000L);
		assertEquals("valid", FacebookHelper.getToken(mojito));
		FacebookHelper.saveToken(mojito, "expired", 1000L);
		// An expired stored token makes getToken throw instead of returning the token.
		assertThrows(FacebookTokenExpiredException.class, () -> FacebookHelper.getToken(mojito));
	}
}
