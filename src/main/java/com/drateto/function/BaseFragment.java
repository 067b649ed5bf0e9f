/*
 * Gives page fragments a common base: it binds the host activity, reads its flags from the
 * argument or saved Config bundle, sets the window's soft input mode, and keeps message and config
 * properties that onDetach drops and the getters reload. A push listener is registered in
 * onCreateView when needRefresh is set and removed in onDestroyView, and it delivers responses to
 * onResponse on the UI thread. Events reach the host as bundles with FunctionType, FunctionEvent
 * and Config, routed to restoreState or showFragment by panel id. Tips from the message properties
 * show as a chain of popups, each dismissal opening the next, and their version is stored once the
 * chain ends.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Properties;

public class BaseFragment extends Fragment implements PageCallbacks {
    protected final int textSizeLarge = 18, textSizeMedium = 16, textSizeSmall = 12, marginSmall = 5;
    /**
     * Set in onCreate to a value from 0 to 99.
     */
    protected int randomId = 0;

    public Activity activity;
    private ActionBar actionBar;

    /**
     * Points at this instance; set in onCreate and set again on restore if it is null.
     */
    public Fragment selfFragment;
    /**
     * Null when the attaching activity does not implement FragmentPageView.
     */
    public FragmentPageView host;
    public boolean composite = false;
    protected boolean compositeChild = false;

    /**
     * When true, onCreateView registers the push listener.
     */
    protected boolean needRefresh;
    protected PushListener responseListener;
    /**
     * Holds the arguments taken in onAttach, or the Config bundle saved in onSaveInstanceState
     * when the fragment is restored.
     */
    public Bundle config;
    public Properties props, configProps;
    protected boolean newStockDetail = false;
    protected WindowManager windowManager = null;
    protected WindowManager.LayoutParams layoutParams = null;

    public PopupWindow tipsPopup;
    public ImageView tipsImage;
    /**
     * Index of the next entry of tipsLines for showNextTip; it is never reset, so each instance
     * runs the sequence at most once.
     */
    public int tipIndex = 0;
    protected final int heightTips = 60;
    protected final int widthTips = 35;
    /**
     * Guards showTips so the tip sequence starts at most once per instance.
     */
    public boolean tipsShown = false;
    public String tipsKey;
    /**
     * Tip lines of the form view index, direction, position and text separated by colons, filled
     * by showTips.
     */
    public String[] tipsLines;
    /**
     * Views picked by a non-negative index in a tip line.
     */
    public ArrayList tipViews;
    /**
     * False from onCreateView or onStart until onStop.
     */
    public boolean stopped = false;
    protected STKItem stkItem;
    public boolean isLoaded = false;
    protected boolean viewCreated = false;
    /**
     * Set by onItemSelected; nothing in this class clears it.
     */
    protected boolean itemChanged = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // hideActionBarTitle throws when the activity is not an AppCompatActivity or has no
        // support action bar; either case lands in the catch and leaves actionBar null, so
        // getActionBar can retry later.
        try {
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            hideActionBarTitle(actionBar);
        } catch (Exception e) {
            actionBar = null;
        }

        try {
            host = (FragmentPageView) activity;
        } catch (ClassCastException e) {
            host = null;
        }
        // Arguments become config here, before onCreate reads its flags.
        if (getArguments() != null) {
            config = getArguments();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActionBar() != null) {
            getActionBar().show();
        }

        // Runs only when hostCallbacks is set and accepts the adapter it creates. The top offset
        // is the toolbar height while the host layout is not GONE, and 0 otherwise; the other
        // three arguments are passed as -1.
        if (TradeRegistry.hostCallbacks != null) {
            Object searchResult = TradeRegistry.hostCallbacks.createHostAdapter(activity);
            if (TradeRegistry.hostCallbacks.checkSelfHostAdapter(searchResult)) {
                int top = 0;
                if (host.getLayout() != null && host.getLayout().getVisibility() != View.GONE)
                    top = this.getResources().getDimensionPixelSize(DimensionIds.toolbar_height);
                TradeRegistry.hostCallbacks.updateHostAdapter(searchResult, -1, top, -1, -1);
            }
        }
    }

    /**
     * Overridable hook; the base consumes no key.
     */
    public boolean onKey(int keyCode, KeyEvent event) {

        return false;
    }

    /**
     * Retries the lookup done in onAttach, so an action bar that was missing then can still be
     * found; it returns null if the bar is still unavailable.
     */
    public ActionBar getActionBar() {
        if (actionBar == null) {
            try {
                actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                hideActionBarTitle(actionBar);
            } catch (Exception e) {
                actionBar = null;
            }
        }
        return actionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        randomId = (int) (Math.random() * 100);

        setHasOptionsMenu(true);
        selfFragment = this;

        // Both property sets are loaded again on every create, because onDetach nulls them.
        configProps = ConfigLoader.loadConfigProperties(activity);
        props = ConfigLoader.loadMessageProperties(activity);

        // On a fresh create the flags come from the arguments. Composite keeps its field default
        // of false when the key is absent, and getBoolean returns false for a missing
        // CompositeChild or NewStockDetail.
        if (savedInstanceState == null) {
            if (config != null) {
                if (config.containsKey("Composite"))
                    composite = config.getBoolean("Composite");

                compositeChild = config.getBoolean("CompositeChild");

                newStockDetail = config.getBoolean("NewStockDetail");
            }
        } else {
            if (activity == null)
                activity = getActivity();

            if (selfFragment == null)
                selfFragment = this;

            if (host == null) {
                try {
                    host = (FragmentPageView) activity;
                } catch (ClassCastException e) {
                    host = null;
                }
            }

            if (savedInstanceState.containsKey("Config")) {
                config = savedInstanceState.getBundle("Config");

                if (config.containsKey("Composite"))
                    composite = config.getBoolean("Composite");

                if (config.containsKey("NewStockDetail"))
                    newStockDetail = config.getBoolean("NewStockDetail");

                compositeChild = config.getBoolean("CompositeChild");
            }
        }

        // On API 11 and later, useSoftInputAdjust chooses between ADJUST_NOTHING (the base returns
        // true) and ADJUST_PAN; older APIs always use ADJUST_PAN.
        if (DeviceInfo.sdkVersion >= 11) {
            // Composite children leave the window's input mode to their parent
            if (!composite) {
                if (useSoftInputAdjust())
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                else
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // stkItem and ItemSet are removed from the live config bundle, not from a copy, so config
        // also lacks them after saving; the rest is stored under Config for onCreate to restore.
        if (config != null) {
            if (config.containsKey("stkItem"))
                config.remove("stkItem");
            if (config.containsKey("ItemSet"))
                config.remove("ItemSet");
            outState.putBundle("Config", config);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // getProps, getConfigProps, getConfigArray and hasConfig load these again on demand.
        props = null;
        configProps = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // windowManager is non-null only after showTipsWindow has added tipsImage; nulling it
        // stops a later pause from removing the view a second time.
        if (windowManager != null) {
            windowManager.removeView(tipsImage);
            windowManager = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to each view creation and paired with unregisterListener in
        // onDestroyView.
        if (true == needRefresh) {
            registerListener();
        }
        stopped = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkLogger.log("base, BaseFragment: " +
                getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the push listener together with the view, then asks the host to clear its data.
        unregisterListener();
        if (host != null)
            host.clearData();
    }

    protected void registerListener() {
        // Unregistering first keeps at most one listener under this fragment's key; both calls use
        // toString() as that key.
        unregisterListener();
        responseListener = new FragmentResponseListener(this);
        NetworkManager.getInstance().registerListener(this.toString(),
                responseListener);
    }

    /**
     * Returns true only when a listener was registered and has now been removed; a second call
     * returns false.
     */
    public boolean unregisterListener() {
        boolean result = false;
        if (null != responseListener) {
            NetworkManager.getInstance().unregisterListener(this.toString());
            result = true;
            responseListener = null;
        }
        return result;
    }

    /**
     * Hook for subclasses; FragmentResponseListener calls it on the UI thread for each push.
     */
    protected void onResponse(StatusEvent status) {
    }

    public String getResString(int key) {
        return AppHelper.getErrorMessage(activity, key);
    }

    public void onPageChanged(int toPage, Bundle selectedItems) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The host receives the event through restoreState, with the bundle keys FunctionType,
     * FunctionEvent and Config.
     */
    protected void sendEvent(String eventType, String eventId, Bundle config) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", eventType);
        bundle.putString("FunctionEvent", eventId);
        bundle.putBundle("Config", config);
        host.restoreState(bundle);
    }

    public void sendManagerEvent(String eventId, Bundle config) {
        sendEvent("EventManager", eventId, config);
    }

    /**
     * A string value is split on commas, so "A,B,C" gives [A, B, C]. A non-string value makes
     * getProperty return null, and the raw object is then cast to String[]. A missing key, or a
     * failed cast that the catch swallows, yields null.
     */
    protected String[] getConfigArray(String key) {
        if (configProps == null)
            configProps = ConfigLoader.loadConfigProperties(activity);

        String[] result = null;
        try {
            if (configProps.getProperty(key) == null)
                result = (String[]) configProps.get(key);
            else
                result = configProps.getProperty(key).split(",");

        } catch (Exception ex) {
        }

        return result;
    }

    protected void sendEventToPanel(String eventId, Bundle config, int panelId, FragmentManager fm) {
        sendEventWithFlag(eventId, config, false, panelId, fm);
    }

    /**
     * Routes the event through sendFunctionEvent with FunctionType EventManager.
     */
    protected void sendEventWithFlag(String eventId, Bundle config, boolean isReopen, int panelId, FragmentManager fm) {
        sendFunctionEvent("EventManager", eventId, config, panelId, fm);
    }

    protected void sendFunctionEvent(String functionType, String eventId, Bundle config, int panelId, FragmentManager fm) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", functionType);
        bundle.putString("FunctionEvent", eventId);
        bundle.putBundle("Config", config);

        // Panels 1, 2 and 3 map to the left, center and right containers; 0 and any other value go
        // to restoreState.
        if (panelId == 0) {
            host.restoreState(bundle);
        } else if (panelId == 1) {
            host.showFragment(bundle, fm, ViewIds.tv_Left_layout);
        } else if (panelId == 2) {
            host.showFragment(bundle, fm, ViewIds.tv_Center_layout);
        } else if (panelId == 3) {
            host.showFragment(bundle, fm, ViewIds.tv_Right_layout);
        } else {
            host.restoreState(bundle);
        }
    }

    public void sendFunctionEventTo(String functionType, String eventId, Bundle config, boolean isReopen, int panelId, FragmentManager fm) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", functionType);
        bundle.putString("FunctionEvent", eventId);
        bundle.putBundle("Config", config);

        // A reopen targets the root tab container and uses this fragment's own FragmentManager
        // when none is given. Otherwise panelId 0 means restoreState, and any other value is used
        // directly as the container id.
        if (isReopen) {
            if (fm == null) {
                host.showFragment(bundle, getFragmentManager(), ViewIds.root_tab);
            } else {
                host.showFragment(bundle, fm, ViewIds.root_tab);
            }
        } else {
            if (panelId == 0)
                host.restoreState(bundle);
            else {
                host.showFragment(bundle, fm, panelId);
            }
        }
    }

    /**
     * Loads the config properties first if onDetach has cleared them.
     */
    protected boolean hasConfig(String key) {
        if (configProps == null)
            configProps = ConfigLoader.loadConfigProperties(activity);
        return configProps.containsKey(key);
    }

    /**
     * Throws on a null action bar; both callers catch that and keep actionBar null.
     */
    private void hideActionBarTitle(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        itemChanged = true;
    }

    @Override
    public void onItemPairSelected(STKItem firstStkItem, STKItem secondStkItem) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * True only when showMode is 1 and isNewOneMode is off.
     */
    public boolean isFullScreenMode() {
        return AppState.showMode == 1 && !AppState.isNewOneMode;
    }

    public void setHostVisible(boolean isEnabled) {
        if (isEnabled)
            host.setEnabled(true);
        else
            host.setEnabled(false);
    }

    public boolean handlesAddCustomRequest() {
        return false;
    }

    public boolean handlesOrderRequest() {
        return false;
    }

    public STKItem getStkItem() {
        return stkItem;
    }

    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a 64 by 64 overlay at the window origin. FLAG_NOT_FOCUSABLE combined with
     * FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the windows beneath it.
     * setupTipsView runs before addView so a subclass can configure tipsImage first, and onPause
     * removes the overlay.
     */
    protected void showTipsWindow() {
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = 64;
        layoutParams.height = 64;

        tipsImage = new ImageView(activity);
        setupTipsView();

        windowManager.addView(tipsImage, layoutParams);
    }

    protected void setupTipsView() {

    }

    public boolean useSoftInputAdjust() {
        return true;
    }

    /**
     * Starts the tip chain for key at most once. The key_Tips value in props is split at its first
     * comma into a version and the tip lines, and the chain runs only when the stored key_tipsTime
     * differs from that version. For example, "2,0:down:0.5:Hi/n-1:up:0.3,0.6:Bye" gives version 2
     * and two lines. The first tip is posted to the view, so it shows after layout; any exception
     * is printed and the chain does not start.
     */
    public void showTips(String key) {
        try {
            if (!tipsShown) {
                tipsShown = true;
                tipsKey = key;
                // Value format: "<version>,<tip>/n<tip>..."; shown once per version
                String props_value = props.getProperty(key + "_Tips");
                if (props_value != null) {
                    String tips_key = props_value.split(",", 2)[0];

                    EncryptedPreferences preferences = new EncryptedPreferences(activity);
                    preferences.openDefault();

                    if ((preferences.getString(key + "_tipsTime", "").length() <= 0 || !preferences.getString(key + "_tipsTime", "").equals(tips_key))
                            && props_value.length() > 0) {
                        // The separator is the two characters slash and n, not a newline.
                        tipsLines = props_value.split(",", 2)[1].split("/n");

                        getView().post(new TipsRunnable(this));
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each tip popup's dismiss listener calls back here, so tipIndex advances one line per popup;
     * once it passes the last line, the version is recorded.
     */
    public void showNextTip() {
        if (tipIndex < tipsLines.length) {
            // Tip line: "<view index, negative for screen position>:<down|up>:<position>:<text>"
            String tips[] = tipsLines[tipIndex].split(":", 4);
            // A negative index places the tip by screen fractions, and the third part holds the
            // width and height fractions. Otherwise the index selects a view from tipViews, and
            // the third part is the width.
            if (Integer.parseInt(tips[0]) < 0) {
                if (tips[1].equals("down"))
                    showTipAtScreen(tips[3], tips[2].split(",")[0], tips[2].split(",")[1], false);
                else if (tips[1].equals("up"))
                    showTipAtScreen(tips[3], tips[2].split(",")[0], tips[2].split(",")[1], true);
            } else {
                if (tips[1].equals("down"))
                    showTipAt((View) tipViews.get(Integer.parseInt(tips[0])), tips[3], tips[2]);
                else if (tips[1].equals("up"))
                    showTipAtView((View) tipViews.get(Integer.parseInt(tips[0])), tips[3], tips[2], true);
            }

            tipIndex = tipIndex + 1;
        } else
            markTipsShown();
    }

    public void showTipAt(View view, String content, String width) {
        showTipAtView(view, content, width, false);

    }

    /**
     * Anchors a popup to view. offsetX is the midpoint of the view's left and right edges in its
     * parent, computed with integer division, and is raised to paddingLeft + 10 when it is smaller
     * than the layout's left padding.
     */
    public void showTipAtView(View view, String content, String width, boolean isUpTips) {
        int[] viewLocation = new int[2];

        view.getLocationOnScreen(viewLocation);
        float offsetX = (view.getLeft() + view.getRight()) / 2;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout;

        if (isUpTips)
            layout = (RelativeLayout) layoutInflater.inflate(LayoutIds.popup_tips_up_layout, null);
        else
            layout = (RelativeLayout) layoutInflater.inflate(LayoutIds.popup_tips_layout, null);


        View mask = layout.findViewById(ViewIds.tips_left);
        if (offsetX < (layout.getPaddingLeft()))
            offsetX = layout.getPaddingLeft() + 10;

        // A width of two or more characters is read as a screen fraction: with 1080 px, "0.5" and
        // a padding of 20, the mask is 540 - 20 = 520 px. A one-character width makes the mask
        // reach offsetX instead.
        if (width.length() > 1)
            ((LinearLayout.LayoutParams) mask.getLayoutParams()).width = (int) (metrics.widthPixels * Double.valueOf(width)) - layout.getPaddingLeft();
        else
            ((LinearLayout.LayoutParams) mask.getLayoutParams()).width = (int) (offsetX) - layout.getPaddingLeft();

        TextView tv_tips = (TextView) layout.findViewById(ViewIds.tips_text);
        tv_tips.setText(content);
        tv_tips.bringToFront();
        tv_tips.setTextSize(DimensionTextUtility.scaleDp(activity, 6));

        // The popup spans the screen width and wraps its content height. Any touch in the layout
        // dismisses it, and the dismiss listener then shows the next tip.
        tipsPopup = new PopupWindow(layout, metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, false);


        layout.setOnTouchListener(new PopupTouchDismissListener(this));
        tipsPopup.setFocusable(true);

        tipsPopup.setBackgroundDrawable(new ColorDrawable());
        tipsPopup.setOnDismissListener(new TipDismissListener(this));

        // Up tips are shown from the bottom edge, with bottom padding equal to the screen height
        // minus the view's top. Down tips drop below the view, shifted right by offsetX.
        if (isUpTips) {
            layout.setPadding(layout.getPaddingLeft(), 0, layout.getPaddingRight(), metrics.heightPixels - view.getTop());
            tipsPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, metrics.heightPixels);
        } else
            tipsPopup.showAsDropDown(view, (int) offsetX, 0);
    }

    /**
     * Places a tip by screen fractions alone: width sizes the mask as in showTipAtView, and height
     * sets the vertical position.
     */
    public void showTipAtScreen(String content, String width, String height, boolean isUpTips) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout;

        if (isUpTips)
            layout = (RelativeLayout) layoutInflater.inflate(LayoutIds.popup_tips_up_layout, null);
        else
            layout = (RelativeLayout) layoutInflater.inflate(LayoutIds.popup_tips_layout, null);


        View mask = layout.findViewById(ViewIds.tips_left);
        ((LinearLayout.LayoutParams) mask.getLayoutParams()).width = (int) (metrics.widthPixels * Double.valueOf(width)) - layout.getPaddingLeft();

        TextView tv_tips = (TextView) layout.findViewById(ViewIds.tips_text);
        tv_tips.setText(content);
        tv_tips.bringToFront();
        tv_tips.setTextSize(DimensionTextUtility.scaleDp(activity, 6));

        tipsPopup = new PopupWindow(layout, metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, false);


        layout.setOnTouchListener(new ScreenTipTouchListener(this));
        tipsPopup.setFocusable(true);

        tipsPopup.setBackgroundDrawable(new ColorDrawable());
        tipsPopup.setOnDismissListener(new ScreenTipDismissListener(this));

        // With a 1920 px screen and a height of "0.6", an up tip gets 768 px of bottom padding
        // from the bottom edge, and a down tip is shown at y = 1152.
        if (isUpTips) {
            layout.setPadding(layout.getPaddingLeft(), 0, layout.getPaddingRight(), (int) ((1 - Double.parseDouble(height)) * (double) (metrics.heightPixels)));
            tipsPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, metrics.heightPixels);
        } else
            tipsPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, (int) (metrics.heightPixels * Double.parseDouble(height)));

    }

    /**
     * Stores the version part of key_Tips under key_tipsTime, so showTips skips this tip set until
     * the version changes. It also appends the preference name and a comma to tipsList; a second
     * call appends a second entry.
     */
    public void markTipsShown() {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        preferences.putString(tipsKey + "_tipsTime", props.getProperty(tipsKey + "_Tips").split(",")[0]);
        preferences.putString("tipsList", preferences.getString("tipsList", "") + tipsKey + "_tipsTime" + ",");
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Returns the message properties, loading them with c when they are not set.
     */
    public Properties getProps(Context c) {
        if (props == null)
            props = ConfigLoader.loadMessageProperties(c);

        return props;
    }

    public Properties getConfigProps(Context c) {
        if (configProps == null)
            configProps = ConfigLoader.loadConfigProperties(c);

        return configProps;
    }

    public Bundle getConfig() {
        return config;
    }
}
