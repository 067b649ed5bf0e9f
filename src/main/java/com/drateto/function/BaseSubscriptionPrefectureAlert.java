/*
 * Drives a screen with an on/off switch and an expandable list for alert settings, and talks to
 * the server over the "S" channel through PublishTelegram. onCreate builds the function-name and
 * stock-name bundles. onCreateView wires the views after the subclass's createContentView has
 * supplied the title, close and action views, and onActivityCreated sends the first query. Each
 * request type has its own ResponseHandler field; every send calls host.refreshContent first and
 * host.clearData if the send fails at once. The back key compares isChanged with wasChanged to
 * decide between saving through sendAlertTelegram and popping the back stack.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.DebugLog;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FunctionInfo;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SwitchButton;

import java.util.ArrayList;

public abstract class BaseSubscriptionPrefectureAlert extends BaseFragment {
   RelativeLayout titleLayout;
   SwitchButton switchButton;
   ArrayList<Bundle> alertItems;
   AlertExpandableListAdapter listAdapter;
   MenuGroup menuGroup;
   String alertText;
   Bundle functionNames;
   Bundle stkNames;
   protected View rootView;
   ExpandableListView listView;
   protected View titleView;
   private TextView contentTitleView;
   protected View closeButton;
   protected View actionView;
   protected View headerView;
   /**
    * onKey compares isChanged with wasChanged and sends an update only when they differ; both
    * start false, and sendAlertTelegram encodes isChanged in its request.
    */
   boolean isChanged;
   boolean wasChanged;
   private final String tagName = "BaseSubscriptionPrefectureAlert";
   private final boolean showActionBar = true;
   private final int modeNone = 0;
   private final int modeAlert = 1;
   /**
    * Messages posted to this handler are dispatched to AlertMessageHandler2 on the thread that
    * created the fragment; onDestroyView drops any that are still pending.
    */
   Handler handler = new Handler(new AlertMessageHandler2(this));
   /**
    * There is one response handler per request type: deleteCallback serves
    * sendDeleteAlertTelegram, addCallback serves sendAlertTelegram and sendCallback serves
    * sendQueryTelegram.
    */
   private ResponseHandler deleteCallback = new DeleteAlertCallback(this);
   private ResponseHandler addCallback = new NewProductStatusCallback(this);
   private ResponseHandler sendCallback = new QueryTwCallback(this);

   public BaseSubscriptionPrefectureAlert() {
      this.isChanged = false;
      this.wasChanged = false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState == null) {
         // Each comma-separated entry must hold a key and a value joined by an underscore. For
         // example "a_b,c_d" maps a to b and c to d, and parts after a second underscore are
         // dropped; an entry with no underscore throws ArrayIndexOutOfBoundsException.
         String[] lists = this.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_FUNCTION_NAME").split(",");
         int count = lists.length;
         this.functionNames = new Bundle();

         for (int i = 0; i < count; i++) {
            String[] list = lists[i].split("_");
            this.functionNames.putString(list[0], list[1]);
         }

         if (this.stkNames == null) {
            this.stkNames = new Bundle();
         }

         // stkNames ends up as whatever the config bundle holds under "stkNames".
         this.stkNames = this.config.getBundle("stkNames");
      } else {
         // On re-creation both bundles come back from onSaveInstanceState, so the property string
         // is not parsed again.
         this.functionNames = savedInstanceState.getBundle("functionNames");
         this.stkNames = savedInstanceState.getBundle("stkNames");
      }

      // The alert list starts empty on every creation; only the two name bundles survive a
      // restore.
      this.alertItems = new ArrayList<>();
      this.isChanged = false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.needRefresh = true;
      super.onCreateView(inflater, container, savedInstanceState);
      // The subclass must assign titleView, closeButton and actionView here, because the lines
      // below dereference them without null checks.
      this.createContentView(inflater, container);
      // In mode 3 the title is cast to a plain TextView, and otherwise to DratetoTextView.
      // createContentView must create the matching type.
      if (AppState.showMode == 3) {
         ((TextView)this.titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
         ((TextView)this.titleView).setText(this.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_TITLE"));
      } else {
         ((DratetoTextView)this.titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
         ((DratetoTextView)this.titleView).setText(this.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_TITLE"));
      }

      this.closeButton.setOnClickListener(new ToggleOrBackClickListener(this));
      // show the custom view in the action bar
      this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      this.getActionBar().setCustomView(this.actionView);
      // The layout is inflated with no parent, so the layout params of its root element are not
      // resolved against a container.
      this.rootView = inflater.inflate(LayoutIds.fragment_subscription_prefecture_alert, null);
      this.rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
      this.titleLayout = (RelativeLayout)this.rootView.findViewById(ViewIds.title_layout);
      this.contentTitleView = (TextView)this.rootView.findViewById(ViewIds.title);
      // The content title is fitted to the full screen width at an 18dp text size.
      DimensionTextUtility.setFittedTextColor(
         this.contentTitleView,
         this.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_CONTENT_TITLE"),
         (int)DimensionTextUtility.getScreenWidth(this.activity),
         DimensionTextUtility.scaleDp(this.activity, 18),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      this.switchButton = (SwitchButton)this.rootView.findViewById(ViewIds.switch_btn);
      // The switch is set off before its listener is attached, so this initial state is not
      // reported to CheckedChangeListener.
      this.switchButton.setOffState();
      this.switchButton.setOnCheckedChangeListener(new CheckedChangeListener(this));
      this.listView = (ExpandableListView)this.rootView.findViewById(ViewIds.expandable_listview);
      // A null group indicator removes the list's default expand arrow.
      this.listView.setGroupIndicator(null);
      this.listView.setOnGroupClickListener(new GroupClickBlocker3(this));
      this.listAdapter = new AlertExpandableListAdapter(this);
      this.listView.setAdapter(this.listAdapter);
      return this.rootView;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The first query is sent only when no menu group is held yet and the "S" connection is up;
      // otherwise nothing is requested here.
      if (this.menuGroup == null && NetworkManager.getInstance().isConnected("S")) {
         this.sendQueryTelegram();
      }
   }

   protected abstract void createContentView(LayoutInflater inflater, ViewGroup container);

   /**
    * Sends one FunctionInfo with an empty group name and value "34". Its action is "2147483647"
    * when isChanged is true and "0" otherwise. A negative return from query is an error code: it
    * is turned into a message through getResString and shown as a toast, followed by
    * host.clearData.
    */
   final void sendAlertTelegram() {
      this.host.refreshContent();
      String groupName = "";
      ArrayList<FunctionInfo> functions = new ArrayList<>();
      FunctionInfo alert = new FunctionInfo();
      alert.value = "34";
      alert.url = "";
      alert.icon = "";
      if (this.isChanged) {
         alert.action = "2147483647";
      } else {
         alert.action = "0";
      }

      functions.add(alert);
      int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildAlertRequest(groupName, functions), this.addCallback);
      if (result < 0) {
         ToastUtility.showToast(this.activity, this.getResString(result));
         this.host.clearData();
      }
   }

   /**
    * Asks the server for the current alert settings; the reply goes to sendCallback.
    */
   private void sendQueryTelegram() {
      this.host.refreshContent();
      PublishTelegram pt = PublishTelegram.getInstance();
      DebugLog.logNetwork("BaseSubscriptionPrefectureAlert sendTelegram prefecture alert=" + TelegramRequestBuilder.getInstance().buildAlertQuery());
      int result = pt.query("S", TelegramRequestBuilder.getInstance().buildAlertQuery(), this.sendCallback);
      if (result < 0) {
         ToastUtility.showToast(this.activity, this.getResString(result));
         this.host.clearData();
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBundle("functionNames", this.functionNames);
      outState.putBundle("stkNames", this.stkNames);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.host.clearData();
      // Removing callbacks and messages with a null token clears everything queued on this
      // handler, so AlertMessageHandler2 does not run after the view is gone.
      this.handler.removeCallbacksAndMessages(null);
   }

   /**
    * Builds the request from the given type and alert list and sends it with deleteCallback, using
    * the same error handling as the other sends.
    */
   void sendDeleteAlertTelegram(String type, ArrayList<FunctionInfo> alerts) {
      this.host.refreshContent();
      PublishTelegram pt = PublishTelegram.getInstance();
      DebugLog.logNetwork("BaseSubscriptionPrefectureAlert sendDeleteAlertTelegram=" + TelegramRequestBuilder.getInstance().buildAlertRequest(type, alerts));
      int result = pt.query("S", TelegramRequestBuilder.getInstance().buildAlertRequest(type, alerts), this.deleteCallback);
      if (result < 0) {
         ToastUtility.showToast(this.activity, this.getResString(result));
         this.host.clearData();
      }
   }

   @Override
   public boolean onKey(int keyCode, KeyEvent event) {
      boolean result = false;
      switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
            // back key: save a changed switch state before leaving
            if (this.isChanged != this.wasChanged) {
               // Here the key is consumed but the fragment stays on the back stack;
               // sendAlertTelegram is the only action taken.
               this.sendAlertTelegram();
               result = true;
               break;
            }

            this.getFragmentManager().popBackStack();
            result = true;
            break;
         default:
            result = super.onKey(keyCode, event);
      }

      return result;
   }

   @Override
   protected void onResponse(StatusEvent event) {
      // A state of 0 triggers a new sendQueryTelegram; any other state only clears host data.
      if (event.state == 0) {
         this.sendQueryTelegram();
      } else {
         this.host.clearData();
      }
   }
}
