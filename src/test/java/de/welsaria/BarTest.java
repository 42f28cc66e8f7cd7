/*
 * Drives the My Bar screen (BarlistActivity) with Robolectric. It ticks group and ingredient
 * checkboxes in its expandable list and checks that the availability stored through DBHelper
 * follows them. groupBox and itemBox build each row from the adapter with no recycled view, so a
 * box they return shows the state at the time of the call. The tests then open the shaker screen
 * (BarListAvailable) from the options menu and check which recipes it lists.
 */
package de.welsaria;

import static de.welsaria.ListsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Zutat;

import java.util.Arrays;

public class BarTest extends AppTestBase {

	/**
	 * The group index is 0-based here, while the comment inside the first test counts groups from
	 * 1.
	 */
	static CheckBox groupBox(BarlistActivity bar, int group) {
		ExpandableListAdapter adapter = bar.getExpandableListAdapter();
		View v = adapter.getGroupView(group, false, null, bar.getExpandableListView());
		return (CheckBox) v.findViewById(R.id.bar_list_group_checkbox);
	}

	/**
	 * The title must match the database spelling exactly, with the sharp s written as an escape.
	 * An absent title fails the test with that title as the message.
	 */
	static CheckBox itemBox(BarlistActivity bar, int group, String title) {
		ExpandableListAdapter adapter = bar.getExpandableListAdapter();
		for (int c = 0; c < adapter.getChildrenCount(group); c++) {
			if (((Zutat) adapter.getChild(group, c)).getTitle().equals(title)) {
				View v = adapter.getChildView(group, c, false, null, bar.getExpandableListView());
				return (CheckBox) v.findViewById(R.id.bar_list_item_checkbox);
			}
		}
		throw new AssertionError(title);
	}

	@Test
	public void tickedIngredientsMakeTheirRecipeAppearInTheShaker() throws Exception {
		StartActivity start = launch();
		start.findViewById(R.id.start_meinebar).performClick();
		BarlistActivity bar = open(start, BarlistActivity.class);
		assertEquals(9, bar.getExpandableListAdapter().getGroupCount());

		// Cuba Libre: Weisser Rum (group 1), Limette (group 3), Cola (group 9)
		groupBox(bar, 8).performClick();
		// Ticking a group box marks every ingredient of that group as available in the database.
		for (Zutat z : DBHelper.getZutaten(bar, 8)) {
			assertTrue(z.isAvailable());
		}
		itemBox(bar, 0, "Wei\u00dfer Rum").performClick();
		CheckBox limette = itemBox(bar, 2, "Limette");
		limette.performClick();
		// Reads the box from a newly built row, which shows the tick was stored and is not only on
		// the clicked view.
		assertTrue(itemBox(bar, 2, "Limette").isChecked());

		bar.onOptionsItemSelected(new RoboMenuItem(R.id.barlistmenu_show));
		BarListAvailable shaker = open(bar, BarListAvailable.class);
		assertEquals(Arrays.asList("Cuba Libre"), titles(shaker));

		// Clicking the kept view again unticks Limette, so Cuba Libre lacks an ingredient and the
		// shaker shows its empty view.
		limette.performClick();
		bar.onOptionsItemSelected(new RoboMenuItem(R.id.barlistmenu_show));
		shaker = open(bar, BarListAvailable.class);
		assertEquals(0, shaker.getListAdapter().getCount());
		assertEquals(View.VISIBLE, shaker.findViewById(android.R.id.empty).getVisibility());

		shaker.onOptionsItemSelected(new RoboMenuItem(R.id.baravailmenu_add));
		open(shaker, BarlistActivity.class);
	}

	@Test
	public void groupBoxIsRememberedAndResetClearsEverything() throws Exception {
		StartActivity start = launch();
		select(start, R.id.start_menu_bar);
		BarlistActivity bar = open(start, BarlistActivity.class);
		// Ticks all of group 0 and, separately, Limette in group 2. Wodka's box later shows that
		// the group tick reached its items.
		groupBox(bar, 0).performClick();
		itemBox(bar, 2, "Limette").performClick();

		select(start, R.id.start_menu_bar);
		BarlistActivity again = open(start, BarlistActivity.class);
		assertTrue(groupBox(again, 0).isChecked());
		assertFalse(groupBox(again, 1).isChecked());
		assertTrue(itemBox(again, 0, "Wodka").isChecked());

		again.onOptionsItemSelected(new RoboMenuItem(R.id.barlistmenu_reset));
		assertFalse(groupBox(again, 0).isChecked());
		assertFalse(itemBox(again, 0, "Wodka").isChecked());
		assertFalse(itemBox(again, 2, "Limette").isChecked());
		for (int group = 0; group < 9; group++) {
			for (Zutat z : DBHelper.getZutaten(again, group)) {
				assertFalse(z.getTitle(), z.isAvailable());
			}
		}
	}
}
