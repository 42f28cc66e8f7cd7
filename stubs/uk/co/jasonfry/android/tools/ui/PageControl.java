// Stand-in for the small pager library's PageControl: a centered row of dots, one per page, the current one darker.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class PageControl extends LinearLayout {
	private static final int CURRENT_COLOR = 0xFF444444;
	private static final int OTHER_COLOR = 0xFFCCCCCC;

	private int currentPage;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setPageCount(int n) {
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		int size = Math.round(8 * density);
		int margin = Math.round(4 * density);
		for (int i = 0; i < n; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(margin, margin, margin, margin);
			addView(new View(getContext()), lp);
		}
		updateDots();
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		updateDots();
	}

	private void updateDots() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(i == currentPage ? CURRENT_COLOR : OTHER_COLOR);
		}
	}
}
