/*
 * Message dispatcher for the order frame, where each msg.what picks one action on the shared
 * NewOrderFrame. The actions are: reloading the current account web page with the user's identity
 * fields, showing an error title and re-querying, showing notifications or confirm dialogs,
 * reattaching the current page, opening a quote-choice dialog for a stock, forwarding active order
 * or deal messages, and switching tabs. Message 99 queues message 12, whose branch calls
 * refreshUi. Codes with no branch are ignored.
 */
package com.drateto.trade.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.accounts.IActiveMessage.ActiveType;
import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.trade.view.AccountWebFragment;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.WarrantFeatureDialog;
import com.drateto.widget.text.DialogUtils;

import java.util.HashMap;

class OrderFrameHandler extends Handler {
    final NewOrderFrame frame;

    OrderFrameHandler(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Same filter update as in AccountPickListener, run only while the current tab lies
            // beyond the static pages.
            if (this.frame.tabIndex > this.frame.staticPageCount) {
                HashMap filterMap = ((AccountWebFragment) this.frame.pageFragments
                        .get(this.frame.tabIndex)).getWebView().getFilterResult();
                filterMap.put("IDNO", this.frame.userGroup.getUser().getPersonalID());
                filterMap.put("BID", this.frame.userGroup.getUser().getCurrentUDI(this.frame.orderCategory).getBid());
                filterMap.put("ACC", this.frame.userGroup.getUser().getCurrentUDI(this.frame.orderCategory).getAc());
                filterMap.put("PWD", this.frame.userGroup.getUser().getPassword());
                ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex)).refresh();
            }
        } else if (msg.what == 20) {
            // This branch casts the current page to AccountWebFragment without checking tabIndex,
            // so it throws if another fragment is current.
            String errorMessage = ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex))
                    .getAccountInfo().title;
            // lastMessage keeps the full title before its prefixes are cut off.
            this.frame.lastMessage = new String(errorMessage);
            // Cuts through the first "]", then through the first "}" of what remains. Example:
            // "[A]{B}text" becomes "{B}text" and then "text". A title with neither mark is shown
            // whole.
            if (errorMessage.indexOf("]") != -1) {
                errorMessage = errorMessage.substring(errorMessage.indexOf("]") + 1);
            }
            if (errorMessage.indexOf("}") != -1) {
                errorMessage = errorMessage.substring(errorMessage.indexOf("}") + 1);
            }
            ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex)).setForceMode(true);
            this.frame.accountManager.loginHelper.showMessage(errorMessage);
            this.frame.accountManager.loginHelper.showProgress("重新查詢中請稍候...");
        } else if (msg.what == 22) {
            // A null obj is skipped. A non-null obj must be a PendingOrderItem, or the cast
            // throws.
            PendingOrderItem item = (PendingOrderItem) msg.obj;
            if (item != null) {
                this.frame.showNotification(item.name, item.value);
            }
        } else if (msg.what == 99) {
            // Unlike code 22, obj is used without a null check, so a null obj throws at
            // newOrderItem.selected.
            PendingOrderItem newOrderItem = (PendingOrderItem) msg.obj;
            ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex)).refresh();
            ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex))
                    .setForceMode(newOrderItem.selected);
            // Queues message 12, which runs refreshUi after 4500 ms.
            this.frame.uiHandler.sendEmptyMessageDelayed(12, 4500);
            if (this.frame.activity instanceof ActiveMessageCallback) {
                ((ActiveMessageCallback) this.frame.activity).onMessageAction(newOrderItem.name);
            }
            if (this.frame.accInfo.isActive()) {
                this.frame.cancelDelayedTask();
            }
        } else if (msg.what == 17) {
            // obj must be an AccountsObject for the confirm dialog.
            this.frame.showConfirmDialog((AccountsObject) msg.obj);
        } else if (msg.what == 10) {
            this.frame.accountManager.loginHelper.dismissProgress();
            // The reattach needs both a current page fragment and a fragment manager. Progress is
            // dismissed even when they are missing.
            if (this.frame.pageFragments.get(this.frame.tabIndex) != null && this.frame.getFragmentManager() != null) {
                // When set, skipNextReattach skips exactly one reattach and then clears itself.
                if (NewOrderFrame.skipNextReattach) {
                    NewOrderFrame.skipNextReattach = false;
                    return;
                }
                // Detaching and reattaching the same fragment rebuilds its view.
                // commitAllowingStateLoss lets this commit even after the activity has saved its
                // state.
                this.frame.isTabSwitching = true;
                this.frame.getFragmentManager().beginTransaction().detach(this.frame.pageFragments.get(this.frame.tabIndex))
                        .attach(this.frame.pageFragments.get(this.frame.tabIndex)).commitAllowingStateLoss();
            }
        } else if (msg.what == 12) {
            this.frame.refreshUi();
        } else if (msg.what == 2) {
            STKItem stkItem = (STKItem) msg.obj;
            // Four-entry array with the stock code at index 2 and a fixed heading at index 3,
            // shown through showWarrant in mode 1.
            String[] testChoiceData = new String[]{"", "", stkItem.code, "選擇報價功能"};
            WarrantFeatureDialog warrantFeatureDialog = new WarrantFeatureDialog(this.frame.activity);
            warrantFeatureDialog.showWarrant(1, testChoiceData, true);
            // The dialog's callbacks are bound with the stock's name and code before it is shown
            // at the bottom with the given ColorDrawable.
            this.frame.bindDialogCallbacks(warrantFeatureDialog, stkItem.name, stkItem.code);
            DialogUtils.showAtBottom(warrantFeatureDialog, new ColorDrawable(-530817956));
        } else if (msg.what == 4) {
            // Code 4 forwards a deal message and code 3 an order message; obj must be an
            // ActiveMessage in both.
            this.frame.onActiveMessage(ActiveType.DEAL, (ActiveMessage) msg.obj);
        } else if (msg.what == 3) {
            this.frame.onActiveMessage(ActiveType.ORDER, (ActiveMessage) msg.obj);
        } else if (msg.what == 5) {
            // obj must be an Integer tab index; any other type throws ClassCastException.
            this.frame.switchToTab(((Integer) msg.obj).intValue());
        }
    }
}
