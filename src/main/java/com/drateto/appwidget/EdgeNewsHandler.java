/*
 * Drives the news panels from messages on the given Looper: code 1 is a five-minute cycle that
 * fetches news while the visibility preference is true, 3 is a three-second cycle that, under the
 * same condition, pushes the updater's newsItems to every bound panel, 4 redraws every panel with
 * force set, and 5 fetches at once. Both cycles re-post themselves through updater.handler even
 * while hidden, so each keeps running once its first message is sent.
 */
package com.drateto.appwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;

// 新闻刷新的消息处理器，驱动各类新闻刷新请求
class EdgeNewsHandler extends Handler {
	final EdgeNewsUpdater updater;
	private Context context;

	// 构造消息处理器
	public EdgeNewsHandler(EdgeNewsUpdater owner, Context ctx, Looper l) {
		super(l);
		updater = owner;
		context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 每5分钟拉取一次最新新闻
			SharedPreferences prefs = updater.getPreferences();
			boolean visible = prefs.getBoolean("ShareEdgeNewsVisibile", false);
			if (visible) {
				updater.fetchNews();
			}
			// Removing a pending code 1 first leaves at most one fetch queued; 300000 ms is five
			// minutes.
			if (updater.handler.hasMessages(1)) {
				updater.handler.removeMessages(1);
			}
			updater.handler.sendEmptyMessageDelayed(1, 300000L);
			break;
		}
		case 3: {
			// 每3秒检查一次是否需要更新显示
			ComponentName provider = 
					new ComponentName(context, updater.getProviderClass());
			SlookCocktailManager cocktailManager = 
					SlookCocktailManager.getInstance(context);
			int[] cocktailIds = cocktailManager.getCocktailIds(provider);
			// 面板可见时才推送新闻数据
			SharedPreferences prefs = updater.getPreferences();
			boolean visible = prefs.getBoolean("ShareEdgeNewsVisibile", false);
			// Unlike the index tick, this one only redraws; new data is fetched by codes 1 and 5.
			if (visible && cocktailIds != null) {
					// 把最新新闻数据推送到每个 Cocktail 面板
					for (int id : cocktailIds) {
						EdgeNewsProvider.updateWidget
								(updater, cocktailManager, id, 
										updater.newsItems, false, 
										updater.getUpdaterClass());
					}
			}
			// 重新安排下一次检查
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
			int[] cocktailIds = cocktailManager.getCocktailIds(provider);
			if (cocktailIds != null) {
				for (int id : cocktailIds) {
					// Here the updater is passed as the first argument, where the index panels get
					// the plain Context.
					EdgeNewsProvider.updateWidget
							(updater, cocktailManager, id, 
									updater.newsItems, true, 
									updater.getUpdaterClass());
				}
			}
			break;
		}
		case 5:
			// 要求立即拉取最新新闻
			updater.fetchNews();
			break;
		}
	}
}
