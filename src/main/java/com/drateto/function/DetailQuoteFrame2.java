/*
 * Shows a quote screen as two stacked panes, each holding one child fragment: a RtDiagramFragment
 * and a DetailQuoteFragment. The static AppState.showMode sets the pane weights, which pane each
 * child goes into, the background and whether the host is visible. In composite mode with showMode
 * 2, or showMode 1 in new-one mode, onCreateView registers for WINDOW_CHANGE and WINDOW_TOUCH
 * notifications. onNotify turns these into handler messages for DetailQuoteHandlerCallback, and
 * onDestroyView unregisters in composite mode. onActivityCreated gives both children one shared
 * argument bundle. The PageCallbacks methods at the end pass each call to the lower child first,
 * then the upper.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.StatusEvent;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

public class DetailQuoteFrame2 extends BaseFragment implements ObserverListener {

	// number of "into stock detail" results received in block mode
	private int resultCount;

	/**
	 * Used as the key for the layout-debug listener and as the name of the behavior event logged
	 * in onActivityResult.
	 */
	final private String tag = "DetailQuoteFrame";

	View rootView;

	/**
	 * Both are null until onActivityCreated assigns them, which is why every callback checks them
	 * before casting to PageCallbacks.
	 */
	private Fragment upperFragment, lowerFragment;
	/**
	 * quoteUp is package-visible so DetailQuoteHandlerCallback can show or hide the upper pane.
	 */
	View quoteUp; private View quoteDown;

	final private int defaultStatus = 0, alternateStatus = 1;

	// drawClassical
	private boolean drawClassical = false;

	/**
	 * Window status 2 hides the upper pane, both in onActivityCreated and in the handler callback;
	 * the value is seeded from AppState.stateBundle and updated by WINDOW_CHANGE notifications.
	 */
	int windowStatus;
	/**
	 * Read from config on first creation and from saved state afterwards, then written back in
	 * onSaveInstanceState under the same key.
	 */
	private boolean volumeTypeOut = false;

	@Override
	public void onNotify(EnumSet.ObserverType type, Bundle data, Bundle body) {
		// WINDOW_CHANGE becomes message 0, with the before and after statuses in arg1 and arg2 so
		// the callback can tell whether anything changed.
		if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = data.getInt("BEFORE_STATUS");
			msg.arg2 = data.getInt("AFTER_STATUS");

			// windowStatus takes the new status at once, on the notifying thread, before the
			// queued message is handled.
			windowStatus = msg.arg2;
			// The handler was built with Handler(Callback), so it is bound to the looper of the
			// thread that constructed this fragment; the view changes run there.
			handler.sendMessage(msg);
		} else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
			// WINDOW_TOUCH becomes message 1, carrying the notification body, whose "TOUCH "
			// string the callback reads.
			Message msg = new Message();
			msg.what = 1;
			msg.setData(body);
			handler.sendMessage(msg);
		}

	}

	private Handler handler = new Handler(new DetailQuoteHandlerCallback(this));

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);

		if (composite) {
			// listen for window change and touch notifications
			if (com.drateto.variable.object.AppState.showMode == 1 && com.drateto.variable.object.AppState.isNewOneMode
					|| com.drateto.variable.object.AppState.showMode == 2) {
				// Seeds windowStatus from the shared state bundle, so onActivityCreated can decide
				// whether the upper pane is visible before any notification arrives.
				windowStatus = AppState.stateBundle
						.getInt(ConfigKeys.KEY_ITEM_POSITION);
				AppState.bgrHelper.register(this,
						EnumSet.ObserverType.WINDOW_CHANGE);
				AppState.bgrHelper.register(this,
						EnumSet.ObserverType.WINDOW_TOUCH);
			}

		}

		// Keys match those written in onSaveInstanceState, so a recreated fragment keeps its own
		// flags and does not fall back to the config values.
		if (savedInstanceState == null) {
			volumeTypeOut = config.getBoolean("VolumeTypeOut");
			drawClassical = config.getBoolean("isDrawClassical");
		} else {
			volumeTypeOut = savedInstanceState
					.getBoolean("VolumeTypeOut");
			drawClassical = savedInstanceState
					.getBoolean("isDrawClassical");
		}
		props = ConfigLoader.loadMessageProperties((Context) activity);

		rootView = inflater.inflate(LayoutIds.fragment_detail_quote_frame,
				container, false);
		if (ConfigLoader.isLayoutDebugEnabled(activity))
			ConfigLoader.addLayoutListener(tag, rootView);

		// showMode 3 draws transparent. Every other mode draws on opaque black.
		if (com.drateto.variable.object.AppState.showMode == 3)
			rootView.setBackgroundColor(Color.TRANSPARENT);
		else
			rootView.setBackgroundColor(0xFF000000);

		quoteUp = rootView.findViewById(ViewIds.detail_quote_up);
		quoteDown = rootView.findViewById(ViewIds.detail_quote_down);
		// Upper:lower weight ratios are 2:3 in showMode 3, 3:2 in showModes other than 0 and 3,
		// and 5:2 in showMode 0.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) quoteUp
				.getLayoutParams();

		if (com.drateto.variable.object.AppState.showMode != 0) {
			if (com.drateto.variable.object.AppState.showMode == 3)
				params.weight = 2;
			else
				params.weight = 3;

			quoteUp.setLayoutParams(params);

			params = (LinearLayout.LayoutParams) quoteDown.getLayoutParams();

			if (com.drateto.variable.object.AppState.showMode == 3)
				params.weight = 3;
			else
				params.weight = 2;

			quoteDown.setLayoutParams(params);

		} else {
			if (com.drateto.variable.object.AppState.showMode == 0) {
				params.weight = 5;
				quoteUp.setLayoutParams(params);

				params = (LinearLayout.LayoutParams) quoteDown
						.getLayoutParams();
				params.weight = 2;
				quoteDown.setLayoutParams(params);
			}
		}

		quoteUp = rootView.findViewById(ViewIds.detail_quote_up);
		quoteDown = rootView.findViewById(ViewIds.detail_quote_down);

		GestureDetector detector = new GestureDetector(activity,
				new DetailQuoteGestureListener(this));

		rootView.setOnTouchListener(new DetailQuoteTouchListener(this,
				detector));

		// Starting in landscape gets the same treatment as rotating to landscape in
		// onConfigurationChanged: the lower pane, the action bar and the host are hidden.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			quoteDown.setVisibility(View.GONE);
			getActionBar().hide();
			setHostVisible(false);
		}

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Only hiding is passed on, and only to the upper child; becoming visible is not
		// forwarded.
		if (!isVisibleToUser && upperFragment != null) {
			upperFragment.setUserVisibleHint(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// In showMode 0, a composite frame that is not newStockDetail reports request 105 to its
		// parent each time it resumes.
		if (com.drateto.variable.object.AppState.showMode == 0 && composite
				&& !newStockDetail)
			this.getParentFragment().onActivityResult(105, 0, null);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (composite) {
			AppState.bgrHelper.unregister(this,
					EnumSet.ObserverType.WINDOW_CHANGE);
			AppState.bgrHelper.unregister(this,
					EnumSet.ObserverType.WINDOW_TOUCH);

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host is visible only in showMode 0.
		if (com.drateto.variable.object.AppState.showMode == 0)
			setHostVisible(true);
		else
			setHostVisible(false);

		Bundle bundle = new Bundle();
		// showMode 3 passes Simple, Medium and the optional Area to the children; the other modes
		// pass the entry flags, the drawing style and the FRAME name instead.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			bundle.putBoolean("Composite", true);
			bundle.putBoolean("VolumeTypeOut", false);
			bundle.putBoolean("CompositeChild", true);
			bundle.putBoolean("Simple", config.getBoolean("Simple"));
			bundle.putBoolean("Medium", config.getBoolean("Medium"));
			if (config.containsKey("Area")) {
				bundle.putInt("Area",
						config.getInt("Area"));
			}
		} else {
			if (com.drateto.variable.object.AppState.showMode == 0)
				bundle.putBoolean("VolumeTypeOut", true);
			else
				bundle.putBoolean("VolumeTypeOut", false);

			bundle.putBoolean("Composite", true);
			bundle.putBoolean("CompositeChild", true);
			bundle.putBoolean("isStockMainCome",
					config.getBoolean("isStockMainCome"));

			bundle.putBoolean("IsFirst", true);
			bundle.putBoolean("isDrawClassical", drawClassical);
			bundle.putString("FRAME", config.getString("FRAME"));
		}

		// up
		upperFragment = this.getChildFragmentManager().findFragmentByTag(
				RtDiagramFragment.class.getName());
		// Children are tagged with their class names, so a child restored after recreation is
		// found here and is not added a second time.
		if (upperFragment == null) {
			upperFragment = new RtDiagramFragment();
			upperFragment.setArguments(bundle);
			// In showMode 3 the slots are swapped, so the diagram goes into the lower container,
			// which has the larger weight in that mode.
			this.getChildFragmentManager()
					.beginTransaction()
					.add(com.drateto.variable.object.AppState.showMode == 3 ? ViewIds.detail_quote_down
							: ViewIds.detail_quote_up, upperFragment,
							upperFragment.getClass().getName())
					.commitAllowingStateLoss();
		} else {
			Fragment.instantiate(activity,
					upperFragment.getClass().getName(), bundle);
		}

		// down
		lowerFragment = this.getChildFragmentManager().findFragmentByTag(
				DetailQuoteFragment.class.getName());
		if (lowerFragment == null) {
			lowerFragment = new DetailQuoteFragment();
			lowerFragment.setArguments(bundle);
			this.getChildFragmentManager()
					.beginTransaction()
					.add(com.drateto.variable.object.AppState.showMode == 3 ? ViewIds.detail_quote_up
							: ViewIds.detail_quote_down, lowerFragment,
							lowerFragment.getClass().getName())
					.commitAllowingStateLoss();
		} else {
			Fragment.instantiate(activity,
					lowerFragment.getClass().getName(), bundle);
		}

		// Full-screen mode always shows the upper pane; otherwise the same status-2 rule as the
		// handler callback applies.
		if (isFullScreenMode()) {
			quoteUp.setVisibility(View.VISIBLE);
		} else {
			quoteUp.setVisibility(windowStatus == 2 ? View.GONE
					: View.VISIBLE);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// In showMode 3, results go up to the parent: 100 is re-sent with Area as the result code,
		// 101 without data, 1 is counted, and any other code is passed on unchanged.
		if (com.drateto.variable.object.AppState.showMode == 3) {
			if (requestCode == 100) {
				this.getParentFragment().onActivityResult(100,
						config.getInt("Area"), null);
			} else if (requestCode == 101) {
				this.getParentFragment().onActivityResult(101, 0, null);
			} else if (requestCode == 1) {
				// resultCount is never reset here, so request 1 results are forwarded from the
				// second one on when Medium is set. For example, the first result makes the count
				// 1 and sends nothing; the second and third make it 2 and 3 and each sends a
				// FunctionCode intent.
				++resultCount;
				if (resultCount >= 2 && composite
						&& com.drateto.variable.object.AppState.showMode == 3
						&& config.getBoolean("Medium")) {
					Intent intent = new Intent();
					intent.putExtra("FunctionCode",
							config.getString("FunctionCode"));
					this.getParentFragment().onActivityResult(
							1, 0,
							intent);
				}
			} else {
				this.getParentFragment().onActivityResult(requestCode,
						resultCode, data);
			}
		}

		// This check runs in every showMode, after the forwarding above.
		if (requestCode == BehaviorUtility.versionTag) {
			BehaviorUtility.getInstance().addEventWithSuffix(activity,
					tag, BehaviorUtility.versionTag);
		}
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		boolean isConsume = false;
		// In landscape, Back switches to portrait and consumes the key instead of leaving the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			isConsume = true;
		} else
			isConsume = super.onKey(keyCode, event);

		return isConsume;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Only showMode 0 changes the layout on rotation.
		if (com.drateto.variable.object.AppState.showMode == 0) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				quoteDown.setVisibility(View.GONE);
				getActionBar().hide();
				setHostVisible(false);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				quoteDown.setVisibility(View.VISIBLE);
				getActionBar().show();
				setHostVisible(true);
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putBoolean("VolumeTypeOut", volumeTypeOut);
		outState.putBoolean("isDrawClassical", drawClassical);
	}

	@Override
	protected void onResponse(StatusEvent msg) {

		// State 0 refreshes both children, except in showMode 0; any other state clears the host's
		// data.
		if (msg.state == 0) {

			if (com.drateto.variable.object.AppState.showMode != 0) {
				refresh();
			}

		} else {
			host.clearData();
		}
	}

	@Override
	public void onItemSelected(STKItem item) {

		// Lower child first, then upper; the same order is used in refresh, onItemPairSelected and
		// onDismiss.
		if (lowerFragment != null)
			((PageCallbacks) lowerFragment).onItemSelected(item);

		if (upperFragment != null)
			((PageCallbacks) upperFragment).onItemSelected(item);

	}

	@Override
	public void refresh() {

		if (lowerFragment != null)
			((PageCallbacks) lowerFragment).refresh();

		if (upperFragment != null)
			((PageCallbacks) upperFragment).refresh();

	}

	@Override
	public void onItemPairSelected(STKItem item, STKItem item2) {

		if (lowerFragment != null)
			((PageCallbacks) lowerFragment).onItemPairSelected(item, item2);

		if (upperFragment != null)
			((PageCallbacks) upperFragment).onItemPairSelected(item, item2);

	}

	@Override
	public void onDismiss() {

		if (lowerFragment != null)
			((PageCallbacks) lowerFragment).onDismiss();

		if (upperFragment != null)
			((PageCallbacks) upperFragment).onDismiss();

	}
}
