/*
 * Static helpers that route pushed order and deal messages, and report JSON, to the right page.
 * showActiveMessage either passes a message to ActiveMessageManager and the current fragment, or
 * queues it on a shared popup. dispatchActiveMessage chooses between handing a message to the
 * current fragment and routing it. Routing maps the market letter to a list type and a message
 * text, sets the static AccountsDetail tab and menu command, then opens an order page through the
 * host's restoreState or runs an account command. Commands starting with "%" open a bottom dialog
 * of sub-buttons.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.message.SharedActiveMessagePopup;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.activemsg.ActiveMessageManager;
import com.drateto.trade.order.NewOrderFrame;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.widget.text.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveMessageHelper {
    /**
     * Empty messages are dropped. In new active-message mode the manager shows the message, and an
     * IActiveMessage fragment also gets it as ORDER or DEAL. Otherwise the shared popup is shown
     * and the message is queued there; the activity must implement ActiveMessageCallback for the
     * callback cast.
     */
    public static void showActiveMessage(Activity activity, View parentView, ActiveMessage activeMessage) {
        if (!TextUtils.isEmpty(activeMessage.message)) {
            if (ACCInfo.getInstance().isNewActiveMessage()) {
                ActiveMessageManager.getInstance().showMessage(activeMessage);
                FragmentPageView activityPage = (FragmentPageView) activity;
                Fragment fragment = activityPage.getCurrentFragment();
                if (fragment instanceof IActiveMessage) {
                    if (activeMessage.isOrder()) {
                        ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.ORDER, activeMessage);
                    } else if (activeMessage.isDeal()) {
                        ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.DEAL, activeMessage);
                    }
                }
            } else {
                SharedActiveMessagePopup activeMessagePopup = SharedActiveMessagePopup.getInstance();
                activeMessagePopup.show(activity, parentView, 45);
                activeMessagePopup.setCallback((ActiveMessageCallback) activity);
                activeMessagePopup.enqueueMessage(activeMessage);
            }
        }
    }

    /**
     * The activity must be a FragmentPageView. An IActiveMessage fragment gets the message
     * directly when it has a code whose popup text lacks "billing", and a NewOrderFrame gets it
     * either way. In every other case the message is routed only if getAck() is true.
     */
    public static void dispatchActiveMessage(Activity activity, ActiveMessage activeMessage) {
        Fragment fragment = ((FragmentPageView) activity).getCurrentFragment();

        if (fragment instanceof IActiveMessage) {
            // With an empty code the isEmpty check short-circuits, so getActivePopMsgText never
            // sees it.
            if (!TextUtils.isEmpty(activeMessage.code) && !getActivePopMsgText(activeMessage.type, activeMessage.code).contains("billing")) {
                if (activeMessage.isOrder()) {
                    ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.ORDER, activeMessage);
                } else if (activeMessage.isDeal()) {
                    ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.DEAL, activeMessage);
                }
            } else {
                if (fragment instanceof NewOrderFrame) {
                    if (activeMessage.isOrder()) {
                        ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.ORDER, activeMessage);
                    } else if (activeMessage.isDeal()) {
                        ((IActiveMessage) fragment).onActiveMessage(IActiveMessage.ActiveType.DEAL, activeMessage);
                    }
                } else {
                    if (activeMessage.getAck()) {
                        routeActiveMessage(activity, activeMessage);
                    }
                }
            }
        } else {
            if (activeMessage.getAck()) {
                routeActiveMessage(activity, activeMessage);
            }
        }
    }

    /**
     * Only messages with both code and type set are routed. The code serves as the market letter
     * and the token as subData.
     */
    private static void routeActiveMessage(Activity activity, ActiveMessage activeMessage) {
        String subData = activeMessage.code;
        String page = activeMessage.type;

        if ((subData != null) && (page != null)) {
            openAccountDetail(activity, getActivePopMsgText(activeMessage.type, activeMessage.code), getListType(activeMessage.code), activeMessage.code, activeMessage.getToken(), activeMessage);
        }
    }

    /**
     * Returns early when the market gives no popup text or list type. A code outside S, F, E and
     * G, for example, yields an empty list type.
     */
    private static void openAccountDetail(Activity activity, String menuList, String listType, String market, String subData, ActiveMessage activeMessage) {
        if (TextUtils.isEmpty(menuList) || TextUtils.isEmpty(listType))
            return;

        // The list type picks the tab the accounts detail page opens on: LIST gives 0, FOLIST 1,
        // GLIST 2 and ELIST 3.
        if (listType.equals("LIST")) {
            AccountsDetail.selectedTab = 0;
        } else if (listType.equals("FOLIST")) {
            AccountsDetail.selectedTab = 1;
        } else if (listType.equals("GLIST")) {
            AccountsDetail.selectedTab = 2;
        } else if (listType.equals("ELIST")) {
            AccountsDetail.selectedTab = 3;
        } else {
            AccountsDetail.selectedTab = 0;
        }

        // A billing text with billing enabled opens the order page for the market. For market E,
        // the future variant is chosen while AppState.isLocked is set.
        if (menuList.contains("billing") && AppState.billingEnabled) {
            Bundle events = new Bundle();
            events.putString("FunctionType", "EventManager");

            if (market.equals("S")) {
                events.putString("FunctionEvent", "SO_Order");
            } else if (market.equals("F")) {
                events.putString("FunctionEvent", "FO_Order_Future");
            } else if (market.equals("G")) {
                events.putString("FunctionEvent", "GO_Order");
            } else if (market.equals("E")) {
                if (AppState.isLocked) {
                    events.putString("FunctionEvent", "EO_Order_Future");
                } else {
                    events.putString("FunctionEvent", "EO_Order");
                }
            }

            Bundle config = new Bundle();
            // The message travels in the Config bundle; when called from handleReportJson it is
            // null.
            config.putParcelable("ActiveMessage", activeMessage);
            events.putBundle("Config", config);
            ((FragmentPageView) activity).restoreState(events);
        } else {
            // The text before the first "_" becomes the menu command with an "@" prefix, so
            // "ABC_DEF" gives "@ABC". It is also stored in AccountsDetail.menuCommand.
            String[] splitCommand = menuList.split("_");
            AccountsDetail.menuCommand = "@" + splitCommand[0];

            Fragment currFragment = ((FragmentPageView) activity).getCurrentFragment();
            // For a non-billing text, an IActiveMessage fragment has the command run in place.
            // Other fragments open a new AccountDialog with result code 100121, the command and
            // subData.
            if (currFragment instanceof IActiveMessage) {
                if (!menuList.contains("billing")) {
                    openAccountCommand(activity, 100121, "@" + splitCommand[0], subData);
                } else {
                    if (currFragment instanceof NewOrderFrame) {

                    }
                }
            } else {
                AccountDialog.create((FragmentPageView) activity).handleResultCodeWithSource(100121, "@" + splitCommand[0], subData);
            }
        }
    }

    /**
     * Maps the market letters S, F, E and G to their list types. Any other letter yields an empty
     * string, which makes openAccountDetail return.
     */
    private static String getListType(String market) {
        String listType = "";
        if (market.equals("S")) {
            listType = "LIST";
        } else if (market.equals("F")) {
            listType = "FOLIST";
        } else if (market.equals("E")) {
            listType = "ELIST";
        } else if (market.equals("G")) {
            listType = "GLIST";
        }
        return listType;
    }

    /**
     * Builds the key ActivePopMsg_<market>_<ORDER or DEAL> and looks it up through ACCInfo. Any
     * type other than ORDER, including an empty one, selects DEAL. An unknown market returns an
     * empty string without a lookup.
     */
    private static String getActivePopMsgText(String activeType, String market) {
        String msgResult = "";
        if (market.equals("S")) {
            if (activeType.equals("ORDER")) {
                msgResult = "ActivePopMsg_S_ORDER";
            } else {
                msgResult = "ActivePopMsg_S_DEAL";
            }
        } else if (market.equals("F")) {
            if (activeType.equals("ORDER")) {
                msgResult = "ActivePopMsg_F_ORDER";
            } else {
                msgResult = "ActivePopMsg_F_DEAL";
            }
        } else if (market.equals("E")) {
            if (activeType.equals("ORDER")) {
                msgResult = "ActivePopMsg_E_ORDER";
            } else {
                msgResult = "ActivePopMsg_E_DEAL";
            }
        } else if (market.equals("G")) {
            if (activeType.equals("ORDER")) {
                msgResult = "ActivePopMsg_G_ORDER";
            } else {
                msgResult = "ActivePopMsg_G_DEAL";
            }
        }
        return TextUtils.isEmpty(msgResult) ? "" : ACCInfo.getInstance().getMessage(msgResult);
    }

    /**
     * Wraps plain text in an ORDER-type message and queues it on the shared popup. Unlike
     * showActiveMessage, it first sets the flip interval from ACCInfo.
     */
    public static void showOrderMessage(Activity activity, View parentView, String message) {

        ActiveMessage m = new ActiveMessage();
        m.type = "ORDER";
        m.message = message;

        SharedActiveMessagePopup activeMessagePopup = SharedActiveMessagePopup.getInstance();
        activeMessagePopup.setFlipInterval(ACCInfo.getInstance().getActivePopMsgDuration());
        activeMessagePopup.show(activity, parentView, 45);
        activeMessagePopup.setCallback((ActiveMessageCallback) activity);
        activeMessagePopup.enqueueMessage(m);
    }

    /**
     * Invalid JSON is ignored. The page, market and subdata fields feed openAccountDetail with no
     * message object. optString reads missing fields as empty strings, so a missing market ends in
     * the early return.
     */
    public static void handleReportJson(Activity activity, String json) {
        JSONObject report;
        try {
            report = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }

        String page = report.optString("page");
        String market = report.optString("market");
        String pid = report.optString("pid");
        String subData = report.optString("subdata");
        String type = "";
        // Only orderReport and dealReport set a type. Any other page leaves it empty.
        if ("orderReport".equals(page)) {
            type = "ORDER";
        } else if ("dealReport".equals(page)) {
            type = "DEAL";
        }

        openAccountDetail(activity, getActivePopMsgText(type, market), getListType(market), market, subData, null);
    }

    /**
     * Resolves the command from a menu item matching menuCommand, falling back to the
     * link-function map. If that gives nothing, a lookup by itemName follows, which also replaces
     * menuCommand with that item's command code.
     */
    private static void openAccountCommand(Activity activity, int functionId, String menuCommand, String subData) {
        String itemName = null;
        String itemCommand = null;

        AccountsObject info = UserGroup.getInstance().getAccountsObject();
        AccountMenuHelper mMenuList = info.getAccountMenuHelper();

        if (!TextUtils.isEmpty(menuCommand)) {
            AccountMenuHelper.MenuItem item = mMenuList.findItemByCommand(menuCommand);
            if (item != null) {
                itemCommand = item.itemCommand;
                itemName = item.itemName;
            } else {
                itemCommand = info.getLinkFunc().get(menuCommand);
            }
        }

        if (TextUtils.isEmpty(itemCommand)) {
            AccountMenuHelper.MenuItem item = mMenuList.findItemByName(itemName);
            if (item != null) {
                itemCommand = item.itemCommand;
                menuCommand = item.itemCommandCode;
            }
        }

        if (!TextUtils.isEmpty(itemCommand)) {
            // The parameter carries "menuCommand=itemCommand" both as its constructor value and as
            // its page command, plus the title and function id.
            com.drateto.trade.account.AccountsDetail.Parameter parameter = new com.drateto.trade.account.AccountsDetail.Parameter(menuCommand + "=" + itemCommand);
            parameter.pageTitle = itemName;
            parameter.functionId = functionId;
            parameter.setPageCommand(menuCommand + "=" + itemCommand);

            // A "%" command refreshes the host and shows a bottom dialog of its sub-items. Any
            // other command goes straight to the current fragment, which must be an
            // IActiveMessage.
            if (menuCommand.startsWith("%")) {
                FragmentPageView nativePageView = (FragmentPageView) activity;
                nativePageView.refreshContent();

                showAccountButtonDialog(activity, menuCommand, itemName, subData, parameter);
            } else {
                ((IActiveMessage) ((FragmentPageView) activity).getCurrentFragment()).onMessageWithKeys(menuCommand, itemCommand, subData, parameter);
            }
        }

        // With function id 100250, a "%" command shows the sub-item dialog with a parameter built
        // only from the command and itemCommand.
        if (functionId == 100250) {
            if (menuCommand.startsWith("%")) {
                showAccountButtonDialog(activity, menuCommand, itemName, subData, new AccountsDetail.Parameter(menuCommand + "=" + itemCommand));
            }
        }
    }

    private static void showAccountButtonDialog(Activity activity, String key, String title, String subData, com.drateto.trade.account.AccountsDetail.Parameter parameter) {
        // No sub-list for the key means no dialog. Each row becomes a button labelled with entry 0
        // and tagged with the whole row, which AccountButtonClickListener reads on tap.
        String[][] items = UserGroup.getInstance().getAccountsObject().getSubList(key);

        if (items != null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            final Dialog dialog;
            View view = layoutInflater.inflate(TradeLayouts.androidcht_ui_account_bottom_dialog, null);

            dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);

            TextView txtViewTitle = (TextView) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_titleTextView);
            txtViewTitle.setText(title);

            LinearLayout btnContainer = (LinearLayout) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button_view);

            for (String[] data : items) {
                Button button = (Button) layoutInflater.inflate(TradeLayouts.androidcht_ui_account_button, null);
                button.setText(data[0]);
                button.setTag(data);
                button.setOnClickListener(new AccountButtonClickListener(activity, subData, parameter, dialog));
                btnContainer.addView(button);
            }

            // The cancel button only dismisses; because the dialog is cancelable, back also closes
            // it.
            Button cancelButton = (Button) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button);
            cancelButton.setOnClickListener(new DialogDismissListener(dialog));

            DialogUtils.showAtBottom(dialog, null);
        }
    }
}
