// Stand-in for the small pager library's SwipeView: a horizontal scroll view whose pages are as wide as itself and which snaps to the nearest page on release.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {
	public static interface OnPageChangedListener {
		void onPageChanged(int oldPage, int newPage);
	}

	private LinearLayout container;
	private int currentPage;
	private int pageWidth;
	private OnPageChangedListener pageChangedListener;
	private PageControl pageControl;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSwipeView();
	}

	public void initSwipeView() {
		if (container == null) {
			container = new LinearLayout(getContext());
			container.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (container.getParent() != this) {
			super.addView(container, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		setHorizontalScrollBarEnabled(false);
	}

	public LinearLayout getChildContainer() {
		return container;
	}

	@Override
	public void addView(View child) {
		int width = pageWidth > 0 ? pageWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
		container.addView(child, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void removeAllViews() {
		container.removeAllViews();
		currentPage = 0;
	}

	public int getPageCount() {
		return container.getChildCount();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setOnPageChangedListener(OnPageChangedListener l) {
		pageChangedListener = l;
	}

	public void setPageControl(PageControl pc) {
		pageControl = pc;
		pc.setPageCount(getPageCount());
		pc.setCurrentPage(getCurrentPage());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size the pages to this view's width before they are measured.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
			pageWidth = width;
			for (int i = 0; i < container.getChildCount(); i++) {
				container.getChildAt(i).getLayoutParams().width = width;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void fling(int velocityX) {
		// Pages snap on release instead of flinging freely.
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			snapToNearestPage();
		}
		return true;
	}

	private void snapToNearestPage() {
		int width = getWidth();
		int page = width > 0 ? Math.round((float) getScrollX() / width) : currentPage;
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		scrollTo(page * width, 0);
		if (page != currentPage) {
			int oldPage = currentPage;
			currentPage = page;
			if (pageChangedListener != null) {
				pageChangedListener.onPageChanged(oldPage, page);
			}
			if (pageControl != null) {
				pageControl.setCurrentPage(page);
			}
		}
	}
}
