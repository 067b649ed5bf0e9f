/*
 * Handles the order button with side S. It closes its popup, then routes by broker and app state.
 * For broker code MTK it shows the order-type menu from TradeRegistry.orderHandler, and
 * SellOrderMenuItemListener handles the tap. Otherwise it either dispatches BUTTOM_B51 or opens
 * SO_Order for this item through callback.restoreState.
 */
package com.drateto.function.util;

import android.os.Bundle;

import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

final class SellOrderTypeClickListener implements android.view.View.OnClickListener
{
    final android.widget.PopupWindow window;
    final android.app.Activity activity;
    final com.drateto.variable.object.FragmentPageView callback;
    final com.drateto.variable.object.STKItem item;

    SellOrderTypeClickListener(android.widget.PopupWindow window, android.app.Activity activity, com.drateto.variable.object.FragmentPageView callback,com.drateto.variable.object.STKItem item)
    {
        this.window=window;
        this.activity=activity;
        this.callback=callback;
        this.item=item;
    }

    @Override
    public void onClick(android.view.View v)
    {
        window.dismiss();

        // The broker code alone decides between the menu path and the direct paths below.
        if (TradeRegistry.settings.getBrokerCode().equals("MTK"))
        {
            String productTypeName=ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_DIALOG_TITLE", "\u4e0b\u55ae\u9078\u64c7");

            // A fresh bundle per menu keeps event keys from an earlier menu from carrying over.
            Bundle bundle=new Bundle();
            // This one array is both shown and passed to the item listener, so the tapped position
            // maps back to its label.
            String[] methodNames= TradeRegistry.orderHandler.getOrderTypeNames(activity);

            // Storing the dialog in the static progressWidget lets SellOrderMenuItemListener
            // cancel it. Opening another menu replaces that reference.
            PopupWindowHelper.progressWidget=DialogUtils.createMenuDialogFromItems(activity, methodNames, productTypeName, true, new SellOrderMenuItemListener(this, methodNames, bundle));
            PopupWindowHelper.progressWidget.show();
        }
        else
        {
            // Only productType 100003 with demo mode off goes through dispatchMenuEvent; every
            // other case opens SO_Order directly.
            if(com.drateto.variable.object.AppState.productType==100003&&!com.drateto.variable.object.AppState.isDemoMode)
            {
                MainMenuHelper.dispatchMenuEvent(activity, "BUTTOM_B51", null,callback, null);
            }
            else
            {
                Bundle bundle = new Bundle();
                Bundle config = new Bundle();

                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "SO_Order");
                // SODATA has six slots: the item code first, S fifth, and empty strings elsewhere.
                // For example, item code 2330 gives {"2330", "", "", "", "S", ""}.
                config.putStringArray("SODATA", new String[]{this.item.code, "", "", "", "S", ""});
                bundle.putBundle("Config",config);
                callback.restoreState(bundle);
            }
        }
    }
}
