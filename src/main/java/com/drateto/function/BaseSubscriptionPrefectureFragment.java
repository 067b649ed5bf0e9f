/*
 * Abstract fragment that shows a list of subscription entries fetched over the "S" channel.
 * onCreate picks a menu name from config, and onCreateView lets the subclass inflate the title,
 * alert button and custom action-bar view through inflateContent before building the list and its
 * adapter. onActivityCreated starts a query when no data is held yet. PrefectureTelegramCallback
 * receives the reply and posts the parsed TabTypeInfo to handler, where PrefectureMessageCallback
 * stores it in subscriptionData and refreshes the adapter. PrefectureAlertClickListener later
 * reads that same data, and onDestroyView drops any messages still queued.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.kernal.TradeMainActivity;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;

public abstract class BaseSubscriptionPrefectureFragment extends BaseFragment {
    private final String tag;
    private final boolean loaded;
    private final int requestCode;
    protected View titleView;
    private ListView listView;
    protected View rootView;
    protected View alertButton;
    protected View actionView;
    protected View customView;
    /**
     * Shared with both callbacks; its queued messages are removed in onDestroyView.
     */
    Handler handler;
    /**
     * Stays null until a reply arrives or a query fails; once it is non-null, onActivityCreated no
     * longer queries.
     */
    TabTypeInfo subscriptionData;
    SubscriptionPrefectureAdapter adapter;
    private String menuName;
    /**
     * Created lazily by the alert click listener and reused across clicks, so codes from earlier
     * clicks stay in it.
     */
    Bundle stockNamesBundle;
    private ResponseHandler responseCallback;

    public BaseSubscriptionPrefectureFragment() {
        this.tag = "BaseSubscriptionPrefecture";
        this.loaded = false;
        this.requestCode = 0;
        // Both callbacks hold this fragment and write straight into its package-private fields.
        this.handler = new Handler(new PrefectureMessageCallback(this));
        this.responseCallback = new PrefectureTelegramCallback(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MENU_Code and MENU_Name are parallel comma lists: the name at the index of MENU_I29
        // becomes menuName, e.g. codes "A,MENU_I29" with names "X,Y" give "Y".
        final String menuCode = ConfigLoader.loadConfigProperties(this.getContext()).getProperty("MENU_Code");
        try {
            if(!TextUtils.isEmpty(menuCode)) {
                String[] subs = menuCode.split(",");
                for(int i = 0, size = subs.length; i < size; i++) {
                    if(subs[i].equals("MENU_I29")) {
                        this.menuName = ConfigLoader.loadConfigProperties(this.getContext()).getProperty("MENU_Name").split(",")[i];
                        break;
                    }

                }
            }
        }catch(Exception e) {
            // Any failure, such as a missing MENU_Name or a shorter name list, is only logged;
            // menuName stays null and the configured title is used.
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.needRefresh = true;
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The subclass must assign alertButton, titleView and customView here; the next line needs
        // alertButton to be an ImageButton.
        inflateContent(layoutInflater, viewGroup);
        ((ImageButton) this.alertButton).setImageResource(DrawableRes.btn_menu_alert_setting_normal_v2);
        this.alertButton.setBackgroundColor(Color.TRANSPARENT);
        this.alertButton.setContentDescription("申購鬧鐘");
        // The button is enabled only when the held data has entries; on a first creation the data
        // is still null, so it starts disabled until PrefectureMessageCallback enables it.
        if(this.subscriptionData != null && this.subscriptionData.count != 0) {
            this.alertButton.setEnabled(true);
        } else {
            this.alertButton.setEnabled(false);
        }

        this.alertButton.setOnClickListener(new PrefectureAlertClickListener(this));
        // In showMode 3 titleView is handled as a plain TextView; otherwise it must be a
        // DratetoTextView.
        if(AppState.showMode == 3) {
            ((TextView) this.titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            ((TextView) this.titleView).setText(this.props.getProperty("SUBSCRIPTION_PREFECTURE_TITLE"));
        } else {
            ((DratetoTextView) this.titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            ((DratetoTextView) this.titleView).setText(this.props.getProperty("SUBSCRIPTION_PREFECTURE_TITLE"));
        }

        // Online with a configured menu name, this name replaces the title, and this cast needs
        // titleView to be a DratetoTextView in every mode.
        if(AppState.isOnline && !TextUtils.isEmpty(this.menuName)) {
            ((DratetoTextView) this.titleView).setText(this.menuName);
        }

        // Setting only DISPLAY_SHOW_CUSTOM clears the other display options.
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getActionBar().setCustomView(customView);
        // Inflated without a parent, so the root has default layout params until its container
        // attaches it.
        this.rootView = layoutInflater.inflate(LayoutIds.fragment_subscription_prefecture, (ViewGroup) null);
        this.rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        this.listView = (ListView) this.rootView.findViewById(ViewIds.listview);
        this.adapter = new SubscriptionPrefectureAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first creation queries; retained data, even the empty data left by a failed
        // query, skips the query.
        if(this.subscriptionData == null) {
            boolean connected = NetworkManager.getInstance().isConnected("S");
            if(connected) {
                this.loadSubscriptionData();
            }

        }
    }

    private void loadSubscriptionData() {
        // refreshContent runs before the query, and clearData ends it on the failure branch here
        // and in each method of the callback.
        this.host.refreshContent();
        int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().build(), this.responseCallback);
        // A negative result means the query was not sent: the data is reset to count 0 so the
        // alert logic sees no entries, and getResString turns the result into the toast text.
        if(result < 0) {
            if(this.subscriptionData == null) {
                this.subscriptionData = new TabTypeInfo();
            }

            this.subscriptionData.count = 0;
            ToastUtility.showToast(this.activity, this.getResString(result));
            this.host.clearData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.host.clearData();
        // A null token removes every pending callback and message, so queued replies cannot reach
        // the adapter after the view is gone.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // State 0 retries the query; any other state only ends the loading display.
        if(event.state == 0) {
            this.loadSubscriptionData();
        } else {
            this.host.clearData();
        }

    }

    /**
     * Called from onCreateView after the base view exists; it must set titleView, alertButton and
     * customView.
     */
    protected abstract void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Does nothing unless the activity is a TradeMainActivity and props is non-empty.
     */
    public static void openPrefecture(Activity activity, String props) {
        if(activity instanceof TradeMainActivity && !TextUtils.isEmpty(props)) {
            ((TradeMainActivity) activity).logEvent("MENU_I29", 100179, props);
        }

    }
}
