/*
 * Turns handler messages into screen updates for the alert-setting fragment. Messages 101 to 104
 * each fill one page through setPageData. Their codes come from the message object or a one-item
 * no-match placeholder, and when searchItems qualifies for that page, codes and names are rebuilt
 * from it instead. Page updates and message 13 end with host.clearData, while 9, 203, 501 and 502
 * only refresh the host or change a view's visibility.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * Applies UI updates on the handler's thread. message.what picks the action: 9 and 501 come from
 * ListItemClickListener, 101 from ResultHandler and 104 from AlertListQueryCallback.
 */
class UiMessageCallback implements Handler.Callback {
    final AlertSettingFragment owner;

    UiMessageCallback(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        String[] codes;
        String[] names;
        switch (message.what) {
            case 9:
                this.owner.host.refreshContent();
                break;
            case 13:
                // obj is a stock list converted to codes and names, arg1 names the target page,
                // and then currentPage is shown.
                this.owner.setPageData(this.owner.toCodes(((ArrayList) message.obj).size(), (ArrayList) message.obj),
                        this.owner.toNames(((ArrayList) message.obj).size(), (ArrayList) message.obj), message.arg1);
                this.owner.showPage(this.owner.currentPage);
                this.owner.host.clearData();
                break;
            case 101:
                // When obj is null, the page gets one no-match code, and a toast is shown as well.
                codes = new String[]{this.owner.props.getProperty("NO_FIND_MATCH_ITEM", "")};
                names = new String[]{""};
                if (message.obj == null) {
                    ToastUtility.makeToast(this.owner.activity, this.owner.props.getProperty("NO_MATCH_PRODUCT")).show();
                } else {
                    codes = (String[]) message.obj;
                }

                // Search page: a non-empty searchItems overrides the codes from the message, so
                // names come only from the stock list.
                if (this.owner.searchItems != null && this.owner.searchItems.size() != 0) {
                    names = this.owner.toNames(this.owner.searchItems.size(), this.owner.searchItems);
                    codes = this.owner.toCodes(this.owner.searchItems.size(), this.owner.searchItems);
                    this.owner.setPageData(codes, names, 101);
                } else {
                    // Without results, only codes are passed, with null names.
                    this.owner.setPageData(codes, null, 101);
                }

                this.owner.host.clearData();
                break;
            case 102:
                codes = new String[]{this.owner.props.getProperty("NO_FIND_MATCH_ITEM", "")};
                names = new String[]{""};
                if (message.obj == null) {
                    ToastUtility.makeToast(this.owner.activity, this.owner.props.getProperty("NO_MATCH_PRODUCT")).show();
                } else {
                    codes = (String[]) message.obj;
                }

                // Names are shown only while owner.customLayer is 2. ResultAdapter uses the same test to
                // pick its two-column layout for 102.
                if (this.owner.customLayer == 2 && this.owner.searchItems != null && this.owner.searchItems.size() != 0) {
                    names = this.owner.toNames(this.owner.searchItems.size(), this.owner.searchItems);
                    codes = this.owner.toCodes(this.owner.searchItems.size(), this.owner.searchItems);
                    this.owner.setPageData(codes, names, 102);
                } else {
                    this.owner.setPageData(codes, null, 102);
                }

                this.owner.host.clearData();
                break;
            case 103:
                codes = new String[]{this.owner.props.getProperty("NO_FIND_MATCH_ITEM", "")};
                names = new String[]{""};
                if (message.obj == null) {
                    ToastUtility.makeToast(this.owner.activity, this.owner.props.getProperty("NO_MATCH_PRODUCT")).show();
                } else {
                    codes = (String[]) message.obj;
                }

                // Names are used only at the third category level, where ResultAdapter also
                // switches to two columns for 103.
                if (this.owner.itemGroups[2].size() == 3 && this.owner.searchItems != null && this.owner.searchItems.size() != 0) {
                    names = this.owner.toNames(this.owner.searchItems.size(), this.owner.searchItems);
                    codes = this.owner.toCodes(this.owner.searchItems.size(), this.owner.searchItems);
                    this.owner.setPageData(codes, names, 103);
                } else {
                    this.owner.setPageData(codes, null, 103);
                }

                this.owner.host.clearData();
                break;
            case 104:
                codes = new String[]{this.owner.props.getProperty("NO_FIND_MATCH_ITEM", "")};
                names = new String[]{""};
                if (message.obj == null) {
                    ToastUtility.makeToast(this.owner.activity, this.owner.props.getProperty("NO_MATCH_PRODUCT")).show();
                } else {
                    codes = (String[]) message.obj;
                }

                // Unlike 101 to 103, an empty but non-null searchItems still takes this branch.
                if (this.owner.searchItems != null) {
                    names = this.owner.toNames(this.owner.searchItems.size(), this.owner.searchItems);
                    codes = this.owner.toCodes(this.owner.searchItems.size(), this.owner.searchItems);
                    this.owner.setPageData(codes, names, 104);
                } else {
                    this.owner.setPageData(codes, null, 104);
                }

                this.owner.host.clearData();
                break;
            // obj must be a ListView here, and a Button for 501 and 502; any other type throws
            // ClassCastException.
            case 203:
                ((ListView) message.obj).setVisibility(View.VISIBLE);
                break;
            case 501:
                ((Button) message.obj).setVisibility(View.VISIBLE);
                break;
            // INVISIBLE, so the button keeps its layout space.
            case 502:
                ((Button) message.obj).setVisibility(View.INVISIBLE);
                break;
            default:
                // Returning false lets the Handler pass the message on to its own handleMessage.
                handled = false;
                break;
        }

        return handled;
    }
}
