/*
 * Edits which ingredients are at hand. loadZutaten asks DBHelper.getZutaten for each of the nine
 * groups and stores the lists in zutatKategorie under keys 1 to 9. BarAdapter reads those lists
 * and shows a group row whose check box comes from Preferences and child rows whose check boxes
 * come from each ingredient. A group tick writes both the database and the preference for that
 * type, then reloads every list and redraws. A single ingredient's tick writes only that
 * ingredient. The reset entry clears all nine groups the same way.
 */
package de.welsaria;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Zutat;
import de.welsaria.entities.ZutatKategorie;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.Preferences;

/**
 * "My bar": the ingredients in their nine groups, each with a check box for whether it is at
 * hand. A group's box sets the whole group.
 */
public class BarlistActivity extends ExpandableListActivity {
	/**
	 * Group names, in the order of the stored types 1 to 9.
	 */
	private static final String[] GROUPS = { "Spirituosen", "S\u00e4fte", "Obst & Kr\u00e4uter", "Milchprodukte",
			"Lik\u00f6re", "Sirup & Zucker", "Wein & Sekt", "Gew\u00fcrze", "Limonaden & Wasser" };

	/**
	 * Loaded once in onCreate and shared by every group and child row the adapter binds.
	 */
	private Typeface tf;
	/**
	 * The ingredients of each group, keyed by the stored type.
	 */
	private ZutatKategorie zutatKategorie = new ZutatKategorie();
	private BarAdapter mBarAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleAnalyticsHelper.trackPage(this);

		tf = Typeface.createFromAsset(getBaseContext().getAssets(), "font/PTN57F.ttf");
		setContentView(R.layout.bar_list);

		if (!getApplication().getPackageName().equals("de.welsaria")) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		TextView headerTitle = (TextView) findViewById(R.id.barlist_header_title);
		headerTitle.setTypeface(tf);

		// Must run before the adapter is set, since the list asks getChildrenCount for each group
		// straight away.
		loadZutaten();
		mBarAdapter = new BarAdapter();
		setListAdapter(mBarAdapter);
	}

	private void loadZutaten() {
		// getZutaten receives the zero-based loop index while the key is one-based. For example,
		// loop value 0 is stored under key 1, which getChildrenCount reads for group position 0,
		// "Spirituosen".
		for (int group = 0; group < GROUPS.length; group++) {
			zutatKategorie.getZutatKategorie().put(group + 1, DBHelper.getZutaten(this, group));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.barlistmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.barlistmenu_reset:
			// Clears types 1 to 9 in both places, then reloads so child boxes show the new
			// database state. notifyDataSetChanged redraws the group boxes from the cleared
			// preferences.
			for (int type = 1; type <= GROUPS.length; type++) {
				DBHelper.setZutatGroupAvailable(this, type, false);
				Preferences.setZutatCatAvailable(this, type, false);
			}
			loadZutaten();
			mBarAdapter.notifyDataSetChanged();
			return true;
		case R.id.barlistmenu_show:
			startActivity(new Intent(this, BarListAvailable.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class BarAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			// The group count is fixed by GROUPS, whatever the database holds.
			return GROUPS.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Group positions 0 to 8 map to keys 1 to 9.
			return zutatKategorie.getKategorie(groupPosition + 1).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return GROUPS[groupPosition];
		}

		@Override
		public Zutat getChild(int groupPosition, int childPosition) {
			return zutatKategorie.getKategorie(groupPosition + 1).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Group ids are positions and child ids are ingredient ids from the database; these
			// are what hasStableIds promises to the list.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return getChild(groupPosition, childPosition).getId();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Recycled rows are rebound in full, and the click listener is replaced each time so
			// it captures the current group's type.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.bar_list_group, parent, false);
			}
			// For example, group position 2 gives type 3, "Obst & Kräuter".
			final int type = groupPosition + 1;

			TextView text = (TextView) convertView.findViewById(R.id.bar_list_group_text);
			text.setText(GROUPS[groupPosition]);
			text.setTypeface(tf);

			CheckBox box = (CheckBox) convertView.findViewById(R.id.bar_list_group_checkbox);
			// The group box reflects only the stored preference, not the children. Unticking one
			// ingredient leaves its group box as it was.
			box.setChecked(Preferences.getZutatCatAvailable(BarlistActivity.this, type));
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The check box has already toggled itself when onClick runs, so isChecked is
					// the new state.
					boolean checked = ((CheckBox) v).isChecked();
					DBHelper.setZutatGroupAvailable(BarlistActivity.this, type, checked);
					Preferences.setZutatCatAvailable(BarlistActivity.this, type, checked);
					// The reload is needed because the group write changes database rows that the
					// cached Zutat objects still hold with their old values.
					loadZutaten();
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.bar_list_item, parent, false);
			}
			final Zutat zutat = getChild(groupPosition, childPosition);

			TextView text = (TextView) convertView.findViewById(R.id.bar_list_item_text);
			text.setText(zutat.getTitle());
			text.setTypeface(tf);

			TextView description = (TextView) convertView.findViewById(R.id.bar_list_item_description);
			description.setText(zutat.getDescription());
			description.setTypeface(tf);

			CheckBox box = (CheckBox) convertView.findViewById(R.id.bar_list_item_checkbox);
			// setChecked does not fire the click listener, so binding a recycled row writes
			// nothing to the database.
			box.setChecked(zutat.isAvailable());
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cached object is updated as well, so the row shows the new state when it
					// is rebound after scrolling, without a reload.
					zutat.setAvailable(((CheckBox) v).isChecked());
					DBHelper.setZutatAvailable(BarlistActivity.this, zutat.getId(), zutat.isAvailable());
				}
			});
			return convertView;
		}
	}
}
