/*
 * Handles a tap in the order-type menu that SellOrderTypeClickListener builds for broker code MTK.
 * The tapped label is compared, in order, with labels from the message properties. The phone
 * entries open the dialer with a stored number, and the event entries fill the bundle and hand it
 * to the parent's callback.restoreState. After any branch, or when nothing matches, the menu
 * dialog in PopupWindowHelper.progressWidget is cancelled.
 */
package com.drateto.function.util;

import android.content.Intent;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class SellOrderMenuItemListener implements android.widget.AdapterView.OnItemClickListener
{
    /**
     * Gives access to the activity and page callback of the listener that opened this menu.
     */
    final SellOrderTypeClickListener parent;
    /**
     * The array the menu displays, so pos indexes it directly.
     */
    final String[] options;
    /**
     * Created by SellOrderTypeClickListener for this menu; branches add their event keys to this
     * one object.
     */
    final Bundle bundle;

    SellOrderMenuItemListener(SellOrderTypeClickListener parent, String[] options, Bundle bundle)
    {
        this.parent=parent;
        this.options=options;
        this.bundle=bundle;
    }
    @Override
    public void onItemClick(android.widget.AdapterView<?> parentView, android.view.View v, int pos, long id)
    {
        // Each comparison reloads the properties, and the first equal label wins. Keys read
        // without a default return null when missing, and a null never equals an option.
        if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("ORDER_VOICE", "\u8a9e\u97f3\u4e0b\u55ae")))
        {
            String orderTel=SqliteCacheUtility.getString(parent.activity, "OrderTel");
            // A null or empty stored OrderTel shows the ORDER_VOICE_ALERT_MSG alert instead of
            // dialing.
            if(orderTel!=null&&!orderTel.equals(""))
            {
                if(DateUtil.hasTelephony(parent.activity))
                {
                    // ACTION_DIAL only fills the number into the dialer; for example, stored
                    // 0212345678 becomes tel:0212345678, and the user still places the call.
                    Intent intent=new Intent("android.intent.action.DIAL", android.net.Uri.parse("tel:"+orderTel));
                    parent.activity.startActivity(intent);
                }
                else
                {
                    // A device without telephony gets this toast instead of the dialer.
                    ToastUtility.showToast(parent.activity, ConfigLoader.loadMessageProperties(parent.activity).getProperty("NO_TEL_MSG", "\u60a8\u76ee\u524d\u7684\u88dd\u7f6e\u7121\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd\u3002"));
                }
            }
            else
            {
                AppHelper.showAlertDialog(parent.activity, ConfigLoader.loadMessageProperties(parent.activity).getProperty("ORDER_VOICE_ALERT_MSG", "\u8acb\u8f38\u5165\u96fb\u8a71\u865f\u78bc!!"));
            }
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("ORDER_SALES", "\u71df\u696d\u54e1\u96fb\u8a71\u4e0b\u55ae")))
        {
            // Same handling as the voice entry, but it uses the number stored under SaleTel.
            String saleTel=SqliteCacheUtility.getString(parent.activity, "SaleTel");
            if(saleTel!=null&&!saleTel.equals(""))
            {
                if(DateUtil.hasTelephony(parent.activity))
                {
                    Intent intent=new Intent("android.intent.action.DIAL", android.net.Uri.parse("tel:"+saleTel));
                    parent.activity.startActivity(intent);
                }
                else
                {
                    ToastUtility.showToast(parent.activity, ConfigLoader.loadMessageProperties(parent.activity).getProperty("NO_TEL_MSG", "\u60a8\u76ee\u524d\u7684\u88dd\u7f6e\u7121\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd\u3002"));
                }
            }
            else
            {
                AppHelper.showAlertDialog(parent.activity, ConfigLoader.loadMessageProperties(parent.activity).getProperty("ORDER_SALES_ALERT_MSG", "\u8acb\u8f38\u5165\u96fb\u8a71\u865f\u78bc!!"));
            }
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("SO_ORDER")))
        {
            // Each event branch sets FunctionType EventManager and its own FunctionEvent, then
            // hands the bundle to the parent's callback.
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "SO_Order");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("FO_ORDER_FUTURE")))
        {
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "FO_Order_Future");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("FO_ORDER_OPTION")))
        {
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "FO_Order_Option");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("FO_ORDER_STOP")))
        {
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "FO_Order_Stop");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("FO_ORDER_TOUCH", "\u671f\u6b0a\u689d\u4ef6\u4e0b\u55ae")))
        {
            // A new local Bundle shadows the field here, so only these two keys reach restoreState
            // and nothing from the shared bundle goes along.
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "FO_Order_Touch");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("GO_ORDER")))
        {
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "GO_Order");
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("OVERSEAS_FUTURES_NAME")+"\u4e0b\u55ae"))
        {
            bundle.putString("FunctionType", "EventManager");

            // AppState.isLocked chooses EO_Order_Future when true and EO_Order when false for this
            // same menu entry.
            if(AppState.isLocked)
            {
                bundle.putString("FunctionEvent", "EO_Order_Future");
            }
            else
            {
                bundle.putString("FunctionEvent", "EO_Order");

            }
            parent.callback.restoreState(bundle);
        }
        else if(options[pos].equals(ConfigLoader.loadMessageProperties(parent.activity).getProperty("OVERSEAS_OPTION_NAME")+"\u4e0b\u55ae"))
        {
            // This entry always sends EO_Order_Option, whatever isLocked is.
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "EO_Order_Option");
            parent.callback.restoreState(bundle);
        }

        // Cancels the menu after any branch, including no match. It relies on progressWidget still
        // holding the dialog that SellOrderTypeClickListener stored.
        PopupWindowHelper.progressWidget.cancel();
    }
}
