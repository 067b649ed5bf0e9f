/*
 * Fills the six static TradeRegistry slots with this package's implementations. It must run before
 * code that reads them, such as SyncResultCallback's use of TradeRegistry.plugin, and each call
 * replaces all six.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;

import com.drateto.trade.menu.AccountInfoBridge;
import com.drateto.trade.menu.TradeAccountHelper;
import com.drateto.trade.menu.TradeBridge;
import com.drateto.trade.menu.TradeMenuHandler;
import com.drateto.trade.menu.TradeSessionProvider;
import com.drateto.trade.menu.TpTradeHost;
import com.drateto.variable.object.trade.TradeRegistry;

public class TradeModuleInitializer
{
	public static void initTradeModules(Activity activity) {
		TradeRegistry.settings = new AccountInfoBridge();
		TradeRegistry.orderHandler = new TradeAccountHelper();
		TradeRegistry.plugin = new TradeBridge();
		// The host callbacks are the only slot given the activity.
		TradeRegistry.hostCallbacks = new TpTradeHost(activity);
		TradeRegistry.fragmentProvider = new TradeMenuHandler();
		TradeRegistry.environment = new TradeSessionProvider();
	}
}
