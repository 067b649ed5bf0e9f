/*
 * Shows a popup bubble holding a two-line description from message properties, placed beside an
 * anchor view with an arrow pointing at it. The constructor inflates the layout and builds the
 * text once. showAt then measures the content and picks a horizontal and a vertical position
 * against the screen, shrinking the scroll area when space runs short. It aims the visible arrow
 * at the anchor's centre and picks an enter animation before showing the window. Every later step
 * reads the layout fields set in inflateContent.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Uses the inherited context, windowManager, popupWindow and setContentView. The context must be
 * an Activity, since inflateContent casts it.
 */
public class DescriptionPopup extends BasePopup implements PopupWindow.OnDismissListener {

	private int textSize = 16;

	// 1:左 2:右 3:中 4:反射 5:依箭頭位置自動選擇
	private int animationMode;

	private View popupView;

	private ViewGroup contentLayout;

	private ImageView arrowDownView;

	private ImageView arrowUpView;

	/**
	 * showAt overrides this scroll view's layout width and height when the popup would not fit on
	 * screen.
	 */
	private ScrollView scrollView;
	
	/**
	 * onDismiss checks this for null, so leaving it unset just skips the notification.
	 */
	private DismissCallback dismissCallback;
	
	public DescriptionPopup(Context context) {
		super(context);
		inflateContent(LayoutIds.popup_dialog);

		// Mode 5 picks the animation from where the anchor sits across the screen; see
		// applyAnimation.
		animationMode = 5;
	}

	public void inflateContent(int layoutResource) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = (ViewGroup) inflater.inflate(layoutResource, null);
		contentLayout = (ViewGroup) popupView.findViewById(ViewIds.body);

		// text version
		StringBuilder sb = new StringBuilder();
		// Each of the two items starts with an ideographic full-width space as an indent, and a
		// newline separates them. A missing property yields only the indent.
		sb.append("\u3000").append(
				ConfigLoader.loadMessageProperties(context).getProperty(
						"MOBILE_AUTHORIZE_DESCRIPTION_ITEM1", ""));
		sb.append("\n");

		sb.append("\u3000").append(
				ConfigLoader.loadMessageProperties(context).getProperty(
						"MOBILE_AUTHORIZE_DESCRIPTION_ITEM2", ""));
		
		TextView tv = new TextView(context);
		tv.setTextColor(0xFF000000);
		// Casts the context to Activity for the screen-width helpers, so a non-Activity context
		// throws ClassCastException here.
		int width = (int) DimensionTextUtility.getScreenWidth((Activity)context);
		DimensionTextUtility.setFittedText(tv, "", width,
				DimensionTextUtility.scaleDp((Activity)context, textSize));
		tv.setText(sb.toString());
		tv.setPadding(10, 10, 10, 10);
		contentLayout.addView(tv);

		// 箭頭
		arrowDownView = (ImageView) popupView.findViewById(ViewIds.arrow_down);
		arrowUpView = (ImageView) popupView.findViewById(ViewIds.arrow_up);

		// scroll
		scrollView = (ScrollView) popupView.findViewById(ViewIds.scroller);
		popupView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(popupView);
	}

	public void showAt(View anchor) {

		showWrapContent();

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// 量測實際高寬
		popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int height = popupView.getMeasuredHeight();
		int width = popupView.getMeasuredWidth();

		// 規劃提示窗座標
		int pX = 0;
		int pY = 0;

		// 規劃箭頭座標
		int aX = 0;

		// Step1. 規劃水平位置
		if (anchorRect.left + width > screenWidth) {
			pX = anchorRect.left - (width - anchor.getWidth());
			pX = (pX < 0) ? 0 : pX;
			// If right-aligning pushed it past the left edge, the scroll area is narrowed to 15/16
			// of the screen and centred. For 1080 that is 1012 wide at pX 34.
			if (pX == 0) {
				scrollView.getLayoutParams().width = (screenWidth * 15 / 16);
				pX = (screenWidth - scrollView.getLayoutParams().width) / 2;
			}

			aX = anchorRect.centerX() - pX;
		}
		else {
			// A popup narrower than the anchor is centred on it; otherwise it starts at the
			// anchor's left edge.
			if (anchor.getWidth() > width) {
				pX = anchorRect.centerX() - width / 2;
			}
			else {
				pX = anchorRect.left;
			}
			aX = anchorRect.centerX() - pX;
		}

		// Step2. 規劃垂直位置
		boolean isUpper = anchorRect.top > (screenHeight - anchorRect.bottom);
		if (isUpper) {
			// If the popup is too tall to fit above, the scroll area is capped at the anchor's top
			// minus its height, and the popup is pinned 15 px from the top.
			if (height > anchorRect.top) {
				scrollView.getLayoutParams().height = anchorRect.top
						- anchor.getHeight();
				pY = 15;
			}
			else {
				pY = anchorRect.top - height;
			}
		}
		else {
			// Below the anchor the popup starts at its bottom edge. The scroll area is limited to
			// the remaining screen height only when the content is taller; otherwise it wraps.
			pY = anchorRect.bottom;
			scrollView.getLayoutParams().height = screenHeight
					- anchorRect.bottom;
			if (height > scrollView.getLayoutParams().height) {
				scrollView.getLayoutParams().height = (screenHeight - anchorRect.bottom);
			}
			else {
				scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}

		// An upper popup points down with its lower arrow; a lower popup uses the upper arrow.
		int arrowId = (isUpper) ? ViewIds.arrow_down : ViewIds.arrow_up;
		setArrowPosition(arrowId, aX);
		applyAnimation(screenWidth, anchorRect.centerX(), isUpper);

		// With NO_GRAVITY, pX and pY act as absolute screen coordinates.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, pX, pY);
	}

	private void applyAnimation(int screenWidth, int anchorCenterX,
			boolean isUpper) {
		// Both arrows are taken to share the up arrow's width. pX here is the arrow's left edge on
		// screen, not the popup's.
		int arrowWidth = arrowUpView.getMeasuredWidth();
		int pX = anchorCenterX - arrowWidth / 2;
		switch (animationMode) {
		case 1:
			popupWindow
					.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Left
							: ResourceStyles.Animations_PopDownMenu_Left);
			break;
		case 2:
			popupWindow
					.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Right
							: ResourceStyles.Animations_PopDownMenu_Right);
			break;
		case 3:
			popupWindow
					.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Center
							: ResourceStyles.Animations_PopDownMenu_Center);
			break;
		case 4:
			popupWindow
					.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Reflect
							: ResourceStyles.Animations_PopDownMenu_Reflect);
			break;
		case 5:
			// The screen is split into quarters. For width 1080, an arrow left edge of 480 lies
			// between 270 and 810, so the centre style is used.
			if (pX <= screenWidth / 4) {
				popupWindow
						.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Left
								: ResourceStyles.Animations_PopDownMenu_Left);
			}
			else if (pX > screenWidth / 4 && pX < screenWidth / 4 * 3) {
				popupWindow
						.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Center
								: ResourceStyles.Animations_PopDownMenu_Center);
			}
			else {
				popupWindow
						.setAnimationStyle((isUpper) ? ResourceStyles.Animations_PopUpMenu_Right
								: ResourceStyles.Animations_PopDownMenu_Right);
			}
			break;
		}
	}

	/**
	 * arrowCenterX is relative to the popup's left edge, and the left margin shifts the arrow so
	 * its middle lands there. INVISIBLE keeps the hidden arrow's space in the layout.
	 */
	private void setArrowPosition(int arrowResId, int arrowCenterX) {
		View arrowView = null;
		View hiddenArrowView = null;

		if (arrowResId == ViewIds.arrow_up) {
			arrowView = arrowUpView;
		}
		else {
			arrowView = arrowDownView;
		}
		hiddenArrowView = (arrowResId == ViewIds.arrow_up) ? arrowDownView
				: arrowUpView;

		int arrowWidth = arrowUpView.getMeasuredWidth();
		arrowView.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowView
				.getLayoutParams();
		param.leftMargin = arrowCenterX - arrowWidth / 2;

		hiddenArrowView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDismiss() {
		if (dismissCallback != null) {
			dismissCallback.onDismissed();
		}
	}

}
