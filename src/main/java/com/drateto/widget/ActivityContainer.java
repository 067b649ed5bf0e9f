package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The menu layer of an activity: it lies over the activity's content and holds the left menu and
 * a stack of side panels on the right, each hidden until shown. With every menu hidden the
 * content shows and takes the touches.
 */
public class ActivityContainer extends FrameLayout {
	private View leftMenu;
	private int leftMenuLayout;
	private final ArrayList<View> panels = new ArrayList<>();

	public ActivityContainer(Context context) {
		super(context);
		if (context instanceof Activity) {
			ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
			if (content != null) {
				content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/** The left menu, inflated from layoutId the first time. */
	public View getMenuView(int layoutId) {
		if (leftMenu == null || leftMenuLayout != layoutId) {
			if (leftMenu != null) {
				removeView(leftMenu);
			}
			leftMenu = add(layoutId, Gravity.START);
			leftMenuLayout = layoutId;
		}
		return leftMenu;
	}

	/** Puts a side panel from layoutId on top of the panel stack and returns it, hidden. */
	public View inflateLayout(int layoutId) {
		View panel = add(layoutId, Gravity.END);
		panels.add(panel);
		return panel;
	}

	public View setSecondaryMenu(int layoutId) {
		return inflateLayout(layoutId);
	}

	private View add(int layoutId, int gravity) {
		View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, gravity);
		view.setVisibility(View.GONE);
		addView(view, params);
		return view;
	}

	public boolean hasPanels() {
		return !panels.isEmpty();
	}

	public void popPanel() {
		if (!panels.isEmpty()) {
			removeView(panels.remove(panels.size() - 1));
		}
	}

	/** Drops every side panel. */
	public void release() {
		while (!panels.isEmpty()) {
			popPanel();
		}
	}

	public void openMenu() {
		closeMenu();
		if (leftMenu != null) {
			leftMenu.setVisibility(View.VISIBLE);
			leftMenu.bringToFront();
		}
	}

	public void showMenu() {
		openMenu();
	}

	public void showRightMenu() {
		closeMenu();
		if (!panels.isEmpty()) {
			View panel = panels.get(panels.size() - 1);
			panel.setVisibility(View.VISIBLE);
			panel.bringToFront();
		}
	}

	public void closeMenu() {
		if (leftMenu != null) {
			leftMenu.setVisibility(View.GONE);
		}
		for (View panel : panels) {
			panel.setVisibility(View.GONE);
		}
	}

	public void close() {
		closeMenu();
	}

	public void hideMenu() {
		closeMenu();
	}

	public void showContent() {
		closeMenu();
	}

	public boolean isRightMenuShowing() {
		for (View panel : panels) {
			if (panel.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	public boolean isMenuShowing() {
		return (leftMenu != null && leftMenu.getVisibility() == View.VISIBLE) || isRightMenuShowing();
	}

	public boolean isOpened() {
		return isMenuShowing();
	}

	public boolean isMenuOpen() {
		return isMenuShowing();
	}

	public boolean isContentShown() {
		return !isMenuShowing();
	}

	/** Lays the menus out again after their contents changed. */
	public void updateMenu() {
		requestLayout();
		invalidate();
	}

	/** Closes the menus so the refreshed content shows. */
	public void refresh() {
		closeMenu();
		updateMenu();
	}
}
