/*
 * Turns message codes from the owning EdgeIndexUpdater into work on the given Looper: 1 refreshes
 * all data, 3 is a three-second tick that, while the visibility preference is true, pushes
 * indexItems to every panel of the provider and refreshes, 4 redraws every panel with force set,
 * and 5 fetches quotes at once. The tick re-posts itself whether or not the panel is visible, so
 * it starts after one code 3 message and then never stops by itself.
 */
package com.drateto.appwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;

// 边缘行情刷新的消息处理器，驱动各类刷新请求
class EdgeIndexHandler extends Handler {
	private Context context;
	final EdgeIndexUpdater updater;

	// 构造消息处理器
	public EdgeIndexHandler(EdgeIndexUpdater owner, Context ctx, Looper l) {
		super(l);
		updater = owner;
		context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 刷新全部数据
			updater.refreshAll();
			break;
		case 3: {
			// 每3秒检查一次是否需要更新显示
			ComponentName provider = 
					new ComponentName(context, updater.getProviderClass());
			SlookCocktailManager cocktailManager = 
					SlookCocktailManager.getInstance(context);
			// May be null when no panel is bound; both panel loops skip that case.
			int[] widgetIds = cocktailManager.getCocktailIds(provider);
			// 面板可见时才推送显示数据
			SharedPreferences prefs = updater.getPreferences();
			boolean visible = prefs.getBoolean("ShareEdgeIndexVisibile", false);
			if (visible) {
				if (widgetIds != null) {
					// 把最新指数数据推送到每个 Cocktail 面板
					for (int id : widgetIds) {
						EdgeIndexProvider.updateWidget(context, cocktailManager, id, 
								updater.indexItems, false, updater.getUpdaterClass());
					}
				}
				updater.refreshAll();
			}
			// 重新安排下一轮检查
			if (updater.handler.hasMessages(3)) {
				updater.handler.removeMessages(3);
			}
			updater.handler.sendEmptyMessageDelayed(3, 3000L);
			break;
		}
		case 4: {
			// 强制刷新所有 Cocktail 面板
			ComponentName provider = 
					new ComponentName(context, updater.getProviderClass());
			SlookCocktailManager cocktailManager = 
					SlookCocktailManager.getInstance(context);
			int[] widgetIds = cocktailManager.getCocktailIds(provider);
			if (widgetIds != null) {
				for (int id : widgetIds) {
					EdgeIndexProvider.updateWidget(context, cocktailManager, id, 
							updater.indexItems, true, updater.getUpdaterClass());
				}
			}
			break;
		}
		case 5:
			// 要求立即拉取最新报价
			updater.fetchQuotes(true);
			break;
		}
	}
}
