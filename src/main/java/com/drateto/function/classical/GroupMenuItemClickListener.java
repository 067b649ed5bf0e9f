/*
 * Handles a pick in the group menu. A tap on the back-list title while tradeCallback holds
 * parameters saves and clears them and closes the dialog. Any other tap switches group: the cached
 * stocks and reset/stop flags are cleared, and the chosen code is persisted per product and user.
 * The title is then resolved and shown, pull-down is turned off on every page, and reloadList(1)
 * is called.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.FinanceListExpanableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class GroupMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GroupMenuClickListener parent;

    final String[] titles;

    final String backTitle;

    GroupMenuItemClickListener(GroupMenuClickListener menuListener, String[] menuTitles , String backListTitle) {
        this.parent = menuListener;
        this.titles = menuTitles;
        this.backTitle = backListTitle;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        // Quote subscriptions and the push listener of the current group are dropped before anything
        // else. This keeps the old group's updates out of the new view.
        parent.host.unsubscribeQuotes();

        NetworkManager.getInstance().removePushListener(parent.host.dataListener);

        // position indexes titles, the same array the dialog shows, so the compare uses the tapped
        // text.
        if(parent.host.tradeCallback != null && parent.host.tradeCallback.hasParams() && titles[position].equals(backTitle)){
            parent.host.tradeCallback.saveParams();
            parent.host.tradeCallback.clearParams();
            if(parent.host.progressDialog.isShowing()){
                parent.host.progressDialog.dismiss();
            }
        }else{
            parent.host.myStocks = null;
            parent.host.resetFlag = false;
            parent.host.stopFlag = false;
            parent.host.groupId = parent.host.customCodes[position];

            // The key joins product and user ids as GID_<prodId>_<uniqueId>, so each pairing
            // remembers its own selected group.
            SqliteCacheUtility.putString(parent.host.activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId, parent.host.groupId);

            if (CustomStockUtility.shouldEditGroupName(parent.host.activity)) {
                for (int i = 0; i < parent.host.columnNames.length; i++) {
                    // Only entries containing name<groupId>: match. For example, groupId 3 matches
                    // name3:..., and the text after the first colon is URL-decoded as the title.
                    if (parent.host.columnNames[i].indexOf("name" + parent.host.groupId + ":") != -1) {

                        int startIndex = parent.host.columnNames[i].indexOf(":");

                        // The bundle name is set first, so a decoding failure still leaves a title
                        // for that group.
                        parent.host.titleText = parent.host.customNameBundle.getString(parent.host.groupId);

                        try {
                            parent.host.titleText = URLDecoder.decode(
                                    parent.host.columnNames[i].substring(startIndex + 1, parent.host.columnNames[i].length()), "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                parent.host.titleText = parent.host.customNameBundle.getString(parent.host.groupId);
            }

            parent.titleView.setText(parent.host.titleText);
            parent.container.setVisibility(View.VISIBLE);

            parent.host.pullDownEnabled = false;
            // Each page's list view is found by id and gets the same disabled pull-down state.
            int count = parent.host.pageViews.size();
            for (int i = 0; i < count; i++) {
                final View pageView = parent.host.pageViews.get(i);
                final FinanceListExpanableListView expandableListView = (FinanceListExpanableListView) pageView.findViewById(ViewIds.expanablelistview);

                expandableListView.setPullDownEnable(parent.host.pullDownEnabled);
            }

            parent.host.reloadList(1);
        }

    }

}
