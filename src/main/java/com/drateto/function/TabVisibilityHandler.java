/*
 * Turns integer message codes into view updates for a fragment with four after-market panels, A to
 * D, and shows only one panel at a time. The owning fragment holds the state: the selected
 * indexes, the full-screen flag, the quote item, the period arrays, the precomputed heights and
 * the view references. The callback reads that state when each message runs and pushes it into
 * buttons, adapters, diagrams and layout params. Code 0 switches the main tab, and code 1 hides or
 * shows the whole root view on touch. Codes 2 to 13 come in threes per panel: highlight a sub-tab
 * and reload, feed the diagram, then relayout. Senders must update the owner's index fields before
 * posting, because each case reads them only when it runs.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.AfterMarketSecuritiesStock;

/**
 * Handles tab selection, data refresh and layout messages for the four
 * after-market panels (A to D) of the owning fragment.
 */
class TabVisibilityHandler implements Handler.Callback {
	/**
	 * Every case reads this fragment's fields directly. Its views, adapters and diagrams must
	 * exist before the first message arrives, or the first dereference throws
	 * NullPointerException.
	 */
	final AfterMarketSecuritiesStockFragment owner;

	/**
	 * Only stores the reference and reads nothing, so the callback can be built before the owner
	 * inflates its views.
	 */
	TabVisibilityHandler(AfterMarketSecuritiesStockFragment owner) {
		this.owner = owner;
	}

	/**
	 * Handles exactly one case per message code. Codes 0 to 13 return true, so the Handler treats
	 * the message as consumed. Any other code returns false, and the Handler then runs its own
	 * handleMessage. Every case touches views, so the Handler built around this callback must use
	 * the Looper of the thread that created those views.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Only the default branch sets this to false.
		boolean returnValue = true;

		// Codes 2 to 13 repeat one pattern per panel, offset by three. Panel p, counting A as 0,
		// uses 2+3p to select, 3+3p to refresh data and 4+3p to relayout. For example, C is p=2
		// and uses 8, 9 and 10. A change to one panel's case usually needs the same change in the
		// other three.
		switch (msg.what) {
		// Main tab switch. The selected button gets the pressed background and keyZ06 text color,
		// and the other three get the normal background and keyA04. Only the matching panel layout
		// is VISIBLE. The others become GONE, so they take no space. Any tabIndex other than 0, 1
		// or 2, such as 3 or -1, falls to the last branch and selects D.
		case 0:
			if (this.owner.tabIndex == 0) {
				this.owner.tabButtonA
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.tabButtonA.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.tabButtonB
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonB.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonC
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonC.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonD
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonD.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));

				// Looked up by id on every message rather than cached. rootView must contain all
				// four panel layouts, or findViewById returns null and setVisibility throws.
				this.owner.rootView.findViewById(ViewIds.a_main_layoyt)
						.setVisibility(View.VISIBLE);
				this.owner.rootView.findViewById(ViewIds.b_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.c_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.d_main_layoyt)
						.setVisibility(View.GONE);
			} else if (this.owner.tabIndex == 1) {
				this.owner.tabButtonA
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonA.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonB
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.tabButtonB.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.tabButtonC
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonC.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonD
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonD.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));

				this.owner.rootView.findViewById(ViewIds.a_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.b_main_layoyt)
						.setVisibility(View.VISIBLE);
				this.owner.rootView.findViewById(ViewIds.c_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.d_main_layoyt)
						.setVisibility(View.GONE);
			} else if (this.owner.tabIndex == 2) {
				this.owner.tabButtonA
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonA.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonB
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonB.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonC
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.tabButtonC.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.tabButtonD
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonD.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));

				this.owner.rootView.findViewById(ViewIds.a_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.b_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.c_main_layoyt)
						.setVisibility(View.VISIBLE);
				this.owner.rootView.findViewById(ViewIds.d_main_layoyt)
						.setVisibility(View.GONE);
			} else {
				this.owner.tabButtonA
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonA.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonB
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonB.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonC
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.tabButtonC.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.tabButtonD
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.tabButtonD.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));

				this.owner.rootView.findViewById(ViewIds.a_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.b_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.c_main_layoyt)
						.setVisibility(View.GONE);
				this.owner.rootView.findViewById(ViewIds.d_main_layoyt)
						.setVisibility(View.VISIBLE);
			}

			break;
		// Touch toggle for the whole root view. The view is hidden while the press is down and
		// shown for any other TOUCH value. This happens only when the stored page differs from the
		// frame type.
		case 1:
			// Both values come from the same config object. When the stored PAGE entry equals the
			// frame type that AppHelper derives, the message does nothing and the root view keeps
			// its current visibility.
			if (this.owner.config.getInt("PAGE ") != AppHelper
					.getFrameType(this.owner.config)) {
				// The Bundle must carry a string under this key, because equals is called on it
				// directly. The key and the compared value each end in a space, and the sender
				// must use exactly the same strings.
				String touch = msg.getData().getString("TOUCH ");

				// Any other string, including one that differs only in spacing, takes the show
				// branch.
				if (touch.equals("TOUCH_DOWN ")) {
					// GONE rather than INVISIBLE, so the root view gives up its layout space while
					// the press lasts.
					this.owner.rootView.setVisibility(View.GONE);
				} else {
					this.owner.rootView.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Panel A sub-tab select. One of the four period buttons is highlighted by aTabIndex. Then
		// the list size and diagram period are set, and the current quote item is rebound to the
		// adapter.
		case 2:
			// As with the main tabs, any aTabIndex outside 0 to 2 falls to the last branch and
			// lights the fourth button. This matches the periodOptions[3] choice below.
			if (this.owner.aTabIndex == 0) {
				this.owner.aTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.aTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.aTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.aTabIndex == 1) {
				this.owner.aTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.aTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.aTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.aTabIndex == 2) {
				this.owner.aTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.aTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.aTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else {
				this.owner.aTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.aTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.aTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.aTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
			}

			// In full screen, the period follows the lit button; for example, aTabIndex 2 uses
			// periodOptions[2]. In the compact view, periodOptions[0] is always used, whichever
			// button is lit, so the highlight and the period can disagree.
			if (this.owner.isFullScreen) {
				if (this.owner.aTabIndex == 0) {
					// The item count and the diagram period take the same entry, which keeps the
					// list's rows and the diagram's points in step.
					this.owner.aAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[0]);
					this.owner.aDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
				} else if (this.owner.aTabIndex == 1) {
					this.owner.aAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[1]);
					this.owner.aDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[1]);
				} else if (this.owner.aTabIndex == 2) {
					this.owner.aAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[2]);
					this.owner.aDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[2]);
				} else {
					this.owner.aAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[3]);
					this.owner.aDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[3]);
				}
			} else {
				this.owner.aAdapter
						.setItemCount(AfterMarketSecuritiesStock.periodOptions[0]);
				this.owner.aDiagram
						.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
			}

			// The model is set after the count, so the single notifyDataSetChanged redraws with
			// both the new size and the current quoteItem.
			this.owner.aAdapter.setModel(this.owner.quoteItem);
			this.owner.aAdapter.notifyDataSetChanged();

			break;
		// Panel A data refresh. Pushes the current quoteItem into the diagram and the list without
		// touching buttons or sizes. Unlike code 2, the period comes from the owner's periodArray
		// and is indexed directly by aTabIndex. aTabIndex must therefore be a valid index into
		// that array, or the lookup throws ArrayIndexOutOfBoundsException.
		case 3:
			if (this.owner.isFullScreen) {
				this.owner.aDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[this.owner.aTabIndex]);
			} else {
				this.owner.aDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[0]);
			}

			// The adapter gets the same quoteItem as the diagram, so the list and the chart show
			// the same data after this message.
			this.owner.aAdapter.setModel(this.owner.quoteItem);
			this.owner.aAdapter.notifyDataSetChanged();

			break;
		// Panel A relayout. Titles are refreshed first, then one of three layouts applies. In full
		// screen with visible true, the sub-tab strip, diagram, title and list are shown at the
		// owner's precomputed heights. In full screen with visible false, only the title and list
		// are shown, and the list wraps its content. Outside full screen, only the diagram period
		// is reset and its container shown.
		case 4:
			this.owner.refreshADiagramTitles();
			// Declared here but in scope for the whole switch block, so cases 7, 10 and 13 reuse
			// it by plain assignment. Moving this case below them or wrapping it in braces would
			// stop them compiling. A null obj counts as visible. Any other obj must be a Boolean,
			// or the cast throws ClassCastException.
			boolean visible = (msg.obj == null) ? true : ((Boolean) msg.obj)
					.booleanValue();

			if (this.owner.isFullScreen) {
				if (visible) {
					// Period and item count both come from periodArray[aTabIndex], so aTabIndex
					// must be a valid index into periodArray here as well.
					this.owner.aDiagram
							.setPeriod(this.owner.periodArray[this.owner.aTabIndex]);
					this.owner.aAdapter
							.setItemCount(this.owner.periodArray[this.owner.aTabIndex]);
					this.owner.aAdapter.notifyDataSetChanged();

					// Setting height on the existing LayoutParams has no effect until
					// requestLayout runs, and postInvalidate then queues a redraw. The 34 dp strip
					// height is converted by the owner's activity and cast to int, which
					// truncates: a result of 50.9 becomes 50.
					this.owner.rootView.findViewById(ViewIds.atab_layout)
							.getLayoutParams().height = (int) DimensionTextUtility
							.scaleDp(this.owner.activity, 34);
					this.owner.rootView.findViewById(ViewIds.atab_layout)
							.requestLayout();
					this.owner.rootView.findViewById(ViewIds.atab_layout)
							.postInvalidate();

					// upWindowHeight, bottomTitleHeight and downWindowHeight are used as stored,
					// so the owner must have computed them before this message. A stored 0 gives
					// the view a fixed height of zero.
					this.owner.aDiagramLayout.getLayoutParams().height = this.owner.upWindowHeight;
					this.owner.aDiagramLayout.requestLayout();
					this.owner.aDiagramLayout.postInvalidate();

					this.owner.aTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.aTitleLayout.requestLayout();
					this.owner.aTitleLayout.postInvalidate();

					this.owner.aListView.getLayoutParams().height = this.owner.downWindowHeight;
					this.owner.aListView.requestLayout();
					this.owner.aListView.postInvalidate();

					// Only this branch makes the sub-tab strip visible; the other two leave its
					// visibility as it was.
					this.owner.rootView.findViewById(ViewIds.atab_layout)
							.setVisibility(View.VISIBLE);
					this.owner.aDiagramLayout.setVisibility(View.VISIBLE);
					this.owner.aTitleLayout.setVisibility(View.VISIBLE);
					this.owner.aListView.setVisibility(View.VISIBLE);
				} else {
					// Hidden-diagram layout. The list gets periodArray[3] rows whatever aTabIndex
					// is. The diagram container and sub-tab strip keep whatever visibility and
					// height they already had.
					this.owner.aAdapter
							.setItemCount(this.owner.periodArray[3]);
					this.owner.aAdapter.notifyDataSetChanged();

					this.owner.aTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.aTitleLayout.requestLayout();
					this.owner.aTitleLayout.postInvalidate();

					// WRAP_CONTENT is the ViewGroup.LayoutParams constant inherited through
					// RadioGroup. It lets the list size itself to its rows instead of the fixed
					// downWindowHeight.
					this.owner.aListView.getLayoutParams().height = RadioGroup.LayoutParams.WRAP_CONTENT;
					this.owner.aListView.requestLayout();
					this.owner.aListView.postInvalidate();

					this.owner.aTitleLayout.setVisibility(View.VISIBLE);
					this.owner.aListView.setVisibility(View.VISIBLE);
				}
			} else {
				// Compact layout. The diagram period is reset to periodArray[0], and the diagram
				// is re-measured and redrawn. List and title heights are left untouched.
				this.owner.aDiagram
						.setPeriod(this.owner.periodArray[0]);
				this.owner.aDiagram.requestLayout();
				this.owner.aDiagram.postInvalidate();
				this.owner.aDiagramLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Panel B sub-tab select. Same steps as code 2, driven by bTabIndex with B's buttons,
		// bAdapter and bDiagram.
		case 5:
			if (this.owner.bTabIndex == 0) {
				this.owner.bTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.bTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.bTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.bTabIndex == 1) {
				this.owner.bTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.bTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.bTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.bTabIndex == 2) {
				this.owner.bTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.bTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.bTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else {
				this.owner.bTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.bTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.bTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.bTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
			}

			// Full screen uses periodOptions[bTabIndex]; for example, bTabIndex 1 gives
			// periodOptions[1] and anything outside 0 to 2 gives periodOptions[3]. The compact
			// view always uses periodOptions[0].
			if (this.owner.isFullScreen) {
				if (this.owner.bTabIndex == 0) {
					this.owner.bAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[0]);
					this.owner.bDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
				} else if (this.owner.bTabIndex == 1) {
					this.owner.bAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[1]);
					this.owner.bDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[1]);
				} else if (this.owner.bTabIndex == 2) {
					this.owner.bAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[2]);
					this.owner.bDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[2]);
				} else {
					this.owner.bAdapter
							.setItemCount(AfterMarketSecuritiesStock.periodOptions[3]);
					this.owner.bDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[3]);
				}
			} else {
				this.owner.bAdapter
						.setItemCount(AfterMarketSecuritiesStock.periodOptions[0]);
				this.owner.bDiagram
						.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
			}

			// The model is set after the count so the one notifyDataSetChanged reflects both.
			this.owner.bAdapter.setModel(this.owner.quoteItem);
			this.owner.bAdapter.notifyDataSetChanged();

			break;
		// Panel B data refresh, as in code 3. Uses periodArray[bTabIndex] in full screen and
		// periodArray[0] otherwise, so bTabIndex must be a valid index into periodArray.
		case 6:
			if (this.owner.isFullScreen) {
				this.owner.bDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[this.owner.bTabIndex]);
			} else {
				this.owner.bDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[0]);
			}

			this.owner.bAdapter.setModel(this.owner.quoteItem);
			this.owner.bAdapter.notifyDataSetChanged();

			break;
		// Panel B relayout, as in code 4, with btab_layout and B's diagram container, title and
		// list.
		case 7:
			this.owner.refreshBDiagramTitles();
			// Assigns the variable declared under code 4. A null obj means visible, and a
			// non-Boolean obj throws ClassCastException on the cast.
			visible = (msg.obj == null) ? true : ((Boolean) msg.obj)
					.booleanValue();

			if (this.owner.isFullScreen) {
				if (visible) {
					this.owner.bDiagram
							.setPeriod(this.owner.periodArray[this.owner.bTabIndex]);
					this.owner.bAdapter
							.setItemCount(this.owner.periodArray[this.owner.bTabIndex]);
					this.owner.bAdapter.notifyDataSetChanged();

					// The same 34 dp strip height as panel A, truncated to whole pixels.
					this.owner.rootView.findViewById(ViewIds.btab_layout)
							.getLayoutParams().height = (int) DimensionTextUtility
							.scaleDp(this.owner.activity, 34);
					this.owner.rootView.findViewById(ViewIds.btab_layout)
							.requestLayout();
					this.owner.rootView.findViewById(ViewIds.btab_layout)
							.postInvalidate();

					this.owner.bDiagramLayout.getLayoutParams().height = this.owner.upWindowHeight;
					this.owner.bDiagramLayout.requestLayout();
					this.owner.bDiagramLayout.postInvalidate();

					this.owner.bTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.bTitleLayout.requestLayout();
					this.owner.bTitleLayout.postInvalidate();

					// The list takes the fixed downWindowHeight only in this full-screen visible
					// branch. The hidden branch switches it to WRAP_CONTENT.
					this.owner.bListView.getLayoutParams().height = this.owner.downWindowHeight;
					this.owner.bListView.requestLayout();
					this.owner.bListView.postInvalidate();

					this.owner.rootView.findViewById(ViewIds.btab_layout)
							.setVisibility(View.VISIBLE);
					this.owner.bDiagramLayout.setVisibility(View.VISIBLE);
					this.owner.bTitleLayout.setVisibility(View.VISIBLE);
					this.owner.bListView.setVisibility(View.VISIBLE);
				} else {
					// When the diagram is hidden, the list is capped at periodArray[3] rows,
					// independent of bTabIndex.
					this.owner.bAdapter
							.setItemCount(this.owner.periodArray[3]);
					this.owner.bAdapter.notifyDataSetChanged();

					this.owner.bTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.bTitleLayout.requestLayout();
					this.owner.bTitleLayout.postInvalidate();

					this.owner.bListView.getLayoutParams().height = RadioGroup.LayoutParams.WRAP_CONTENT;
					this.owner.bListView.requestLayout();
					this.owner.bListView.postInvalidate();

					this.owner.bTitleLayout.setVisibility(View.VISIBLE);
					this.owner.bListView.setVisibility(View.VISIBLE);
				}
			} else {
				// Compact view. The diagram period comes from periodArray[0], and list and title
				// sizes stay as they were.
				this.owner.bDiagram
						.setPeriod(this.owner.periodArray[0]);
				this.owner.bDiagram.requestLayout();
				this.owner.bDiagram.postInvalidate();
				this.owner.bDiagramLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Panel C sub-tab select. Same highlight rule as codes 2 and 5, but C's adapter is sized
		// with setMaxRows and filled with setData, not setItemCount and setModel.
		case 8:
			if (this.owner.cTabIndex == 0) {
				this.owner.cTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.cTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.cTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.cTabIndex == 1) {
				this.owner.cTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.cTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.cTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.cTabIndex == 2) {
				this.owner.cTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.cTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.cTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else {
				this.owner.cTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.cTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.cTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.cTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
			}

			// Full screen picks periodOptions[cTabIndex], with any index outside 0 to 2 taking
			// periodOptions[3]. The compact view always takes periodOptions[0].
			if (this.owner.isFullScreen) {
				if (this.owner.cTabIndex == 0) {
					this.owner.cAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[0]);
					this.owner.cDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
				} else if (this.owner.cTabIndex == 1) {
					this.owner.cAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[1]);
					this.owner.cDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[1]);
				} else if (this.owner.cTabIndex == 2) {
					this.owner.cAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[2]);
					this.owner.cDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[2]);
				} else {
					this.owner.cAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[3]);
					this.owner.cDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[3]);
				}
			} else {
				this.owner.cAdapter
						.setMaxRows(AfterMarketSecuritiesStock.periodOptions[0]);
				this.owner.cDiagram
						.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
			}

			// Data is bound after the row limit, so the single notifyDataSetChanged reflects both.
			this.owner.cAdapter.setData(this.owner.quoteItem);
			this.owner.cAdapter.notifyDataSetChanged();

			break;
		// Panel C data refresh. In full screen, cTabIndex indexes periodArray directly, so it must
		// be within the array's bounds.
		case 9:
			if (this.owner.isFullScreen) {
				this.owner.cDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[this.owner.cTabIndex]);
			} else {
				this.owner.cDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[0]);
			}

			this.owner.cAdapter.setData(this.owner.quoteItem);
			this.owner.cAdapter.notifyDataSetChanged();

			break;
		// Panel C relayout, mirroring code 4 with ctab_layout and C's views. The adapter limit
		// changes through setMaxRows.
		case 10:
			this.owner.refreshCDiagramTitles();
			visible = (msg.obj == null) ? true : ((Boolean) msg.obj)
					.booleanValue();

			if (this.owner.isFullScreen) {
				if (visible) {
					this.owner.cDiagram
							.setPeriod(this.owner.periodArray[this.owner.cTabIndex]);
					// The diagram period and the adapter's row limit share periodArray[cTabIndex],
					// keeping the chart and list lengths equal.
					this.owner.cAdapter
							.setMaxRows(this.owner.periodArray[this.owner.cTabIndex]);
					this.owner.cAdapter.notifyDataSetChanged();

					this.owner.rootView.findViewById(ViewIds.ctab_layout)
							.getLayoutParams().height = (int) DimensionTextUtility
							.scaleDp(this.owner.activity, 34);
					this.owner.rootView.findViewById(ViewIds.ctab_layout)
							.requestLayout();
					this.owner.rootView.findViewById(ViewIds.ctab_layout)
							.postInvalidate();

					this.owner.cDiagramLayout.getLayoutParams().height = this.owner.upWindowHeight;
					this.owner.cDiagramLayout.requestLayout();
					this.owner.cDiagramLayout.postInvalidate();

					this.owner.cTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.cTitleLayout.requestLayout();
					this.owner.cTitleLayout.postInvalidate();

					this.owner.cListView.getLayoutParams().height = this.owner.downWindowHeight;
					this.owner.cListView.requestLayout();
					this.owner.cListView.postInvalidate();

					this.owner.rootView.findViewById(ViewIds.ctab_layout)
							.setVisibility(View.VISIBLE);
					this.owner.cDiagramLayout.setVisibility(View.VISIBLE);
					this.owner.cTitleLayout.setVisibility(View.VISIBLE);
					this.owner.cListView.setVisibility(View.VISIBLE);
				} else {
					// With the diagram hidden, the row limit is periodArray[3] whatever cTabIndex
					// is, and the list wraps its content.
					this.owner.cAdapter
							.setMaxRows(this.owner.periodArray[3]);
					this.owner.cAdapter.notifyDataSetChanged();

					this.owner.cTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.cTitleLayout.requestLayout();
					this.owner.cTitleLayout.postInvalidate();

					this.owner.cListView.getLayoutParams().height = RadioGroup.LayoutParams.WRAP_CONTENT;
					this.owner.cListView.requestLayout();
					this.owner.cListView.postInvalidate();

					this.owner.cTitleLayout.setVisibility(View.VISIBLE);
					this.owner.cListView.setVisibility(View.VISIBLE);
				}
			} else {
				// Compact view. Only the diagram is reset to periodArray[0] and relaid out. The
				// sub-tab strip, title and list keep their current state.
				this.owner.cDiagram
						.setPeriod(this.owner.periodArray[0]);
				this.owner.cDiagram.requestLayout();
				this.owner.cDiagram.postInvalidate();
				this.owner.cDiagramLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Panel D sub-tab select, as in code 8, with dTabIndex and D's buttons. dAdapter also uses
		// setMaxRows and setData.
		case 11:
			if (this.owner.dTabIndex == 0) {
				this.owner.dTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.dTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.dTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.dTabIndex == 1) {
				this.owner.dTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.dTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.dTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else if (this.owner.dTabIndex == 2) {
				this.owner.dTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.dTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
				this.owner.dTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
			} else {
				this.owner.dTabTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabSixty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabSixty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabOneTwenty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
				this.owner.dTabOneTwenty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyA04));
				this.owner.dTabTwoFourty
						.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
				this.owner.dTabTwoFourty.setTextColor(SkinUtility
						.getSkinColor(ThemeKeys.keyZ06));
			}

			// Example: in full screen, dTabIndex 3 falls to the last branch and uses
			// periodOptions[3]. With full screen off, periodOptions[0] is used even though the
			// fourth button stays lit.
			if (this.owner.isFullScreen) {
				if (this.owner.dTabIndex == 0) {
					this.owner.dAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[0]);
					this.owner.dDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
				} else if (this.owner.dTabIndex == 1) {
					this.owner.dAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[1]);
					this.owner.dDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[1]);
				} else if (this.owner.dTabIndex == 2) {
					this.owner.dAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[2]);
					this.owner.dDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[2]);
				} else {
					this.owner.dAdapter
							.setMaxRows(AfterMarketSecuritiesStock.periodOptions[3]);
					this.owner.dDiagram
							.setPeriod(AfterMarketSecuritiesStock.periodOptions[3]);
				}
			} else {
				this.owner.dAdapter
						.setMaxRows(AfterMarketSecuritiesStock.periodOptions[0]);
				this.owner.dDiagram
						.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);
			}

			// The row limit is set before the data, so the one notifyDataSetChanged shows both.
			this.owner.dAdapter.setData(this.owner.quoteItem);
			this.owner.dAdapter.notifyDataSetChanged();

			break;
		// Panel D data refresh. In full screen, dTabIndex must be a valid index into periodArray.
		case 12:
			if (this.owner.isFullScreen) {
				this.owner.dDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[this.owner.dTabIndex]);
			} else {
				this.owner.dDiagram.setData(this.owner.quoteItem,
						this.owner.periodArray[0]);
			}

			this.owner.dAdapter.setData(this.owner.quoteItem);
			this.owner.dAdapter.notifyDataSetChanged();

			break;
		// Panel D relayout, mirroring code 4 with dtab_layout and D's diagram container, title and
		// list.
		case 13:
			this.owner.refreshDDiagramTitles();
			// Assigns the variable declared under code 4. A null obj counts as visible, and a
			// non-Boolean obj throws ClassCastException.
			visible = (msg.obj == null) ? true : ((Boolean) msg.obj)
					.booleanValue();

			if (this.owner.isFullScreen) {
				if (visible) {
					this.owner.dDiagram
							.setPeriod(this.owner.periodArray[this.owner.dTabIndex]);
					this.owner.dAdapter
							.setMaxRows(this.owner.periodArray[this.owner.dTabIndex]);
					this.owner.dAdapter.notifyDataSetChanged();

					// The strip height is recomputed from 34 dp on every such message rather than
					// cached, with the same truncation to int.
					this.owner.rootView.findViewById(ViewIds.dtab_layout)
							.getLayoutParams().height = (int) DimensionTextUtility
							.scaleDp(this.owner.activity, 34);
					this.owner.rootView.findViewById(ViewIds.dtab_layout)
							.requestLayout();
					this.owner.rootView.findViewById(ViewIds.dtab_layout)
							.postInvalidate();

					this.owner.dDiagramLayout.getLayoutParams().height = this.owner.upWindowHeight;
					this.owner.dDiagramLayout.requestLayout();
					this.owner.dDiagramLayout.postInvalidate();

					this.owner.dTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.dTitleLayout.requestLayout();
					this.owner.dTitleLayout.postInvalidate();

					this.owner.dListView.getLayoutParams().height = this.owner.downWindowHeight;
					this.owner.dListView.requestLayout();
					this.owner.dListView.postInvalidate();

					this.owner.rootView.findViewById(ViewIds.dtab_layout)
							.setVisibility(View.VISIBLE);
					this.owner.dDiagramLayout.setVisibility(View.VISIBLE);
					this.owner.dTitleLayout.setVisibility(View.VISIBLE);
					this.owner.dListView.setVisibility(View.VISIBLE);
				} else {
					// The hidden-diagram layout always uses periodArray[3] rows for D's list.
					this.owner.dAdapter
							.setMaxRows(this.owner.periodArray[3]);
					this.owner.dAdapter.notifyDataSetChanged();

					this.owner.dTitleLayout.getLayoutParams().height = this.owner.bottomTitleHeight;
					this.owner.dTitleLayout.requestLayout();
					this.owner.dTitleLayout.postInvalidate();

					this.owner.dListView.getLayoutParams().height = RadioGroup.LayoutParams.WRAP_CONTENT;
					this.owner.dListView.requestLayout();
					this.owner.dListView.postInvalidate();

					this.owner.dTitleLayout.setVisibility(View.VISIBLE);
					this.owner.dListView.setVisibility(View.VISIBLE);
				}
			} else {
				// Compact view. The diagram period comes from periodArray[0], and list and title
				// heights are left unchanged.
				this.owner.dDiagram
						.setPeriod(this.owner.periodArray[0]);
				this.owner.dDiagram.requestLayout();
				this.owner.dDiagram.postInvalidate();
				this.owner.dDiagramLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Unknown codes report false, so the Handler passes the message on to its own
		// handleMessage instead of treating it as consumed.
		default:
			returnValue = false;
		}

		return returnValue;
	}

}
