/*
 * Covers start-up: the path from SplashActivity to StartActivity, the first copy and update of the
 * SQLite database, the rating prompt on a later start, and where the home screen's controls lead.
 * Tests that launch more than once call resetStatics between launches. The database checks run SQL
 * directly on the database that DBManager opens.
 */
package de.welsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.welsaria.db.DBHelper;
import de.welsaria.db.DBManager;
import de.welsaria.helper.Preferences;

import java.io.File;

public class StartTest extends AppTestBase {

	@Test
	public void launcherInstallsAndUpdatesTheDatabaseAndOpensTheHomeScreen() throws Exception {
		StartActivity start = launch();
		// A home screen opened by the splash screen carries fromsplash 42 and stays open, and the
		// launch has stored 2011083001 under OLDVERSION.
		assertEquals(42, start.getIntent().getIntExtra("fromsplash", 0));
		assertFalse(start.isFinishing());
		assertEquals(2011083001, Preferences.getInstance(start).getInt(Preferences.OLDVERSION, 0));

		SQLiteDatabase db = new DBManager(start).getReadableDatabase();
		// After the update, every ingredient has a type from 1 to 9, the same range as the nine My
		// Bar groups.
		Cursor c = db.rawQuery("SELECT count(*) FROM Zutat WHERE type IS NULL OR type NOT BETWEEN 1 AND 9", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		// Only two of the four ids remain, read in id order, and no RezeptZutat row refers to 168
		// or 252.
		c = db.rawQuery("SELECT title, type FROM Zutat WHERE _ID IN (168, 244, 252, 360) ORDER BY _ID", null);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("Triple Sec", c.getString(0));
		c.moveToNext();
		assertEquals("Cura\u00e7ao", c.getString(0));
		assertEquals(5, c.getInt(1));
		c = db.rawQuery("SELECT count(*) FROM RezeptZutat WHERE zutatid IN (168, 252)", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
	}

	@Test
	public void aFailedFirstCopyIsTriedAgainOnTheNextStart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File dbFile = app.getDatabasePath("rezepte.db");
		// A directory where the copy goes makes the first copy fail.
		assertTrue(dbFile.mkdirs());
		// The constructor throws when the copy cannot be written. Deleting the directory and
		// clearing the statics lets the next launch copy again and read recipe 1.
		assertThrows(RuntimeException.class, () -> new DBManager(app));
		assertTrue(dbFile.delete());
		resetStatics();
		StartActivity start = launch();
		assertEquals("Mojito", DBHelper.getRezept(start, 1).getTitle());
	}

	@Test
	public void thirdStartAsksForARatingAndGoesOnAfterTheAnswer() throws Exception {
		// Two plain launches come first. On the third, built from the launcher intent, the splash
		// screen shows a dialog and stays open until the negative button is pressed, then finishes
		// and starts the home screen.
		launch();
		resetStatics();
		launch();
		resetStatics();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertFalse(splash.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(splash::isFinishing);
		assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeScreenWithoutSplashExtraGoesToTheSplashScreen() {
		// Without the splash extra, the home screen finishes at once and starts SplashActivity.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertTrue(start.isFinishing());
		assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeScreenButtonsMenuAndSearchKeyOpenTheirScreens() throws Exception {
		StartActivity start = launch();
		// Button i must start screens[i]. getNextStartedActivity removes each started intent from
		// Robolectric's queue, so the checks stay paired in order.
		int[] buttons = { R.id.start_allkategorien, R.id.start_favoriten, R.id.start_search, R.id.start_top,
				R.id.start_meinebar, R.id.start_shaker };
		Class<?>[] screens = { CocktailRezepteActivity.class, FavoritesActivity.class, SearchActivity.class,
				TopActivity.class, BarlistActivity.class, BarListAvailable.class };
		for (int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}

		// Menu items follow the same pairing; start_menu_suche and the search key both reach
		// SearchActivity.
		int[] items = { R.id.start_menu_kategorien, R.id.start_menu_favoriten, R.id.start_menu_top,
				R.id.start_menu_suche, R.id.start_menu_bar, R.id.start_menu_settings, R.id.start_menu_about };
		Class<?>[] menuScreens = { CocktailRezepteActivity.class, FavoritesActivity.class, TopActivity.class,
				SearchActivity.class, BarlistActivity.class, PreferencesActivity.class, AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			select(start, items[i]);
			assertEquals(menuScreens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}

		start.onKeyUp(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
		assertEquals(SearchActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		// The category strip holds six buttons.
		assertEquals(6, ((LinearLayout) start.findViewById(R.id.topcategories)).getChildCount());
	}

	@Test
	public void settingsHoldTheUploadNameAndAboutOpensTheSite() throws Exception {
		StartActivity start = launch();
		select(start, R.id.start_menu_settings);
		PreferencesActivity settings = open(start, PreferencesActivity.class);
		// Settings hold a single preference, keyed USERNAME.
		assertEquals(1, settings.getPreferenceScreen().getPreferenceCount());
		assertEquals(Preferences.USERNAME, settings.getPreferenceScreen().getPreference(0).getKey());

		select(start, R.id.start_menu_about);
		AboutActivity about = open(start, AboutActivity.class);
		about.findViewById(R.id.about_homepagebutton).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.mixdrinks.example", site.getDataString());
	}
}
