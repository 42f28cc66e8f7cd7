/*
 * Checks the recipe lists reached from the home screen: the category strip, the list of all
 * categories, live title search and favourites. Each list is compared against titles read straight
 * from its ListAdapter. The static helpers titles, text and click are shared with the other test
 * classes. click performs an item click and returns the screen it opened, which the tests inspect
 * through its intent extras.
 */
package de.welsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Rezept;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListsTest extends AppTestBase {

	/**
	 * Assumes every adapter item is a Rezept. An empty adapter gives an empty list, so results
	 * compare directly with Arrays.asList.
	 */
	static List<String> titles(ListActivity activity) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = activity.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((Rezept) adapter.getItem(i)).getTitle());
		}
		return titles;
	}

	/**
	 * A view that is not a TextView gives a ClassCastException, and an id not under root gives a
	 * NullPointerException.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks a row as a user would and returns the screen that opens. */
	static <T extends android.app.Activity> T click(ListActivity list, int position, Class<T> cls) {
		// Passes null for the row view and 0 for the row id, so only the position identifies the
		// clicked row.
		list.getListView().performItemClick(null, position, 0);
		return open(list, cls);
	}

	@Test
	public void stripButtonShowsExactlyItsCategorysRecipes() throws Exception {
		StartActivity start = launch();
		LinearLayout strip = (LinearLayout) start.findViewById(R.id.topcategories);
		strip.getChildAt(0).performClick();
		CategoryActivity klassiker = open(start, CategoryActivity.class);
		// The first strip button opens category 27, whose recipes are listed alphabetically.
		assertEquals(27, klassiker.getIntent().getIntExtra("cat", 0));
		assertEquals("Klassiker", text(klassiker.getWindow().getDecorView(), R.id.rezeptlist_header_title));
		assertEquals(Arrays.asList("Americano", "Caipirinha", "Cuba Libre", "Margarita", "Mojito", "Tequila Sunrise"),
				titles(klassiker));

		strip.getChildAt(2).performClick();
		CategoryActivity shooter = open(start, CategoryActivity.class);
		assertEquals(Arrays.asList("B-52", "Kamikaze"), titles(shooter));

		// Position 1 of the shooter list is Kamikaze, which reaches the recipe screen as rezeptid
		// 11.
		RezeptActivity rezept = click(shooter, 1, RezeptActivity.class);
		assertEquals(11, rezept.getIntent().getIntExtra("rezeptid", 0));
	}

	@Test
	public void allCategoriesListEveryCategoryAndOpenTheClickedOne() throws Exception {
		StartActivity start = launch();
		start.findViewById(R.id.start_allkategorien).performClick();
		CocktailRezepteActivity all = open(start, CocktailRezepteActivity.class);
		ListAdapter adapter = all.getListAdapter();
		// The row count must equal the number of categories DBHelper returns, which is eight in
		// the bundled data.
		assertEquals(DBHelper.getCategories(all).size(), adapter.getCount());
		assertEquals(8, adapter.getCount());
		View row = adapter.getView(0, null, all.getListView());
		assertEquals("Aperitifs", text(row, R.id.categoryName));

		CategoryActivity aperitifs = click(all, 0, CategoryActivity.class);
		assertEquals(29, aperitifs.getIntent().getIntExtra("cat", 0));
		assertEquals(Arrays.asList("Americano", "Aperol Spritz"), titles(aperitifs));
	}

	@Test
	public void searchFollowsTheTypedTitleText() throws Exception {
		StartActivity start = launch();
		start.findViewById(R.id.start_search).performClick();
		SearchActivity search = open(start, SearchActivity.class);
		EditText field = (EditText) search.findViewById(R.id.search_text);

		field.setText("cuba");
		assertEquals(Arrays.asList("Cuba Libre"), titles(search));
		// The match ignores case and may fall anywhere in the title. "ca" finds Americano in the
		// middle of its title and Caipirinha at the start.
		field.setText("ca");
		assertEquals(Arrays.asList("Americano", "Caipirinha"), titles(search));
		field.setText("xyz");
		assertEquals(0, search.getListAdapter().getCount());

		field.setText("Mojito");
		RezeptActivity rezept = click(search, 0, RezeptActivity.class);
		assertEquals(1, rezept.getIntent().getIntExtra("rezeptid", 0));
	}

	@Test
	public void favouritesListShowsTheDatabasesFavouritesAndDeleteAllClearsThem() throws Exception {
		StartActivity start = launch();
		// Recipes 2 and 8 are made favourites directly in the database before the screen opens.
		// They are listed by title, B-52 before Cuba Libre, not by id.
		DBHelper.setFavorite(start, 2, true);
		DBHelper.setFavorite(start, 8, true);
		start.findViewById(R.id.start_favoriten).performClick();
		FavoritesActivity favorites = open(start, FavoritesActivity.class);
		assertEquals(Arrays.asList("B-52", "Cuba Libre"), titles(favorites));

		// rows: the recipe's first picture as thumbnail, nopicture without one
		View row = favorites.getListAdapter().getView(1, null, favorites.getListView());
		assertEquals("Cuba Libre", text(row, R.id.rezeptName));
		// Cuba Libre has no picture, so its thumbnail is the nopicture drawable, compared by the
		// resource id Robolectric records.
		assertEquals(R.drawable.nopicture,
				shadowOf(((android.widget.ImageView) row.findViewById(R.id.rezept_img)).getDrawable()).getCreatedFromResId());

		// Deleting all favourites empties both the adapter and the database and shows the list's
		// empty view.
		favorites.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.deleteFav));
		assertEquals(0, favorites.getListAdapter().getCount());
		assertTrue(DBHelper.getFavorites(favorites).isEmpty());
		assertEquals(View.VISIBLE, favorites.findViewById(android.R.id.empty).getVisibility());
	}
}
