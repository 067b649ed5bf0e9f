/*
 * Opens the custom group picker dialog, whose items come from one of three sources. When the trade
 * plugin is editable, they are the host's custom names plus the back-list title appended last.
 * Otherwise they are decoded titles from columnNames when group names are editable, or else the
 * plain custom names. The dialog gets a GroupMenuItemClickListener holding the same array and back
 * title, so a tapped position maps to the shown entry. The activity is told of the sync button
 * state, and the dialog is stored on the host as progressDialog before it is shown.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.TextView;

import com.drateto.function.FinanceListFragment;
import com.drateto.function.kernal.MainActivity;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class GroupMenuClickListener implements View.OnClickListener {

    final ClassicalFinanceListFragment host;

    final View container;

    final TextView titleView;

    GroupMenuClickListener(ClassicalFinanceListFragment host, TextView view , View con) {
        this.host = host;
        this.titleView = view;
        this.container = con;
    }

    @Override
    public void onClick(View v) {

        String backListTitle = TradeRegistry.settings.getSetting("BACK_LIST_TITLE");
        String[] menuItem = null;

        // Example: three custom names give a four-entry array whose last entry is the back-list
        // title.
        if(TradeRegistry.plugin != null && TradeRegistry.plugin.isEditable()){
            menuItem = new String[host.customNames.length + 1];
            for(int i = 0; i < host.customNames.length; i++){
                menuItem[i] = host.customNames[i];
            }

            menuItem[menuItem.length-1] = backListTitle;
        }else{
            host.titleParts = new String[host.customNames.length];
            if (CustomStockUtility.shouldEditGroupName(host.activity)) {

                // Entries hold "name<id>:<URL-encoded title>"; fall back to the default name on failure.
                for (int i = 0; i < 5; i++) {
                    try {
                        // With no colon, indexOf gives -1 and the substring starts at 0, so the
                        // whole entry is decoded.
                        int startIndex = host.columnNames[i].indexOf(":");

                        host.titleParts[i] = URLDecoder.decode(
                                host.columnNames[i].substring(startIndex + 1, host.columnNames[i].length()), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                        // A decoding failure leaves that slot with the matching custom name, so
                        // the menu keeps one entry per group.
                        host.titleParts[i] = host.customNames[i];
                    } catch (Exception e) {
                        e.printStackTrace();

                        host.titleParts[i] = host.customNames[i];
                    }
                }

                menuItem = host.titleParts;
            } else {
                menuItem = host.customNames;
            }
        }

        if(host.activity instanceof CloudStockSync)
        {
            ((CloudStockSync)host.activity).syncAction(null, ICloudSyncListener.ActionType.SyncButtonState, null);
        }

        host.progressDialog = DialogUtils.createItemDialogCancelable(host.activity, host.getProps(host.activity).getProperty("CUSTOMER_GROUP_MENU", ""), menuItem, true, new GroupMenuItemClickListener(this, menuItem, backListTitle), FinanceListFragment.skipSwitch);

        ((MainActivity)host.activity).onDialogItemSelected(host.progressDialog, FinanceListFragment.defaultMarketScope);
        host.progressDialog.show();

    }

}
