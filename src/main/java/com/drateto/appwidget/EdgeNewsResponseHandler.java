package com.drateto.appwidget;

import android.content.SharedPreferences;

import com.drateto.appwidget.layout.NewsItem;

import java.util.ArrayList;

// 新闻请求的回调处理器，解析返回的新闻数据并更新显示
class EdgeNewsResponseHandler implements TaskCallback {
	final EdgeNewsUpdater updater;

	// 构造回调处理器
	EdgeNewsResponseHandler(EdgeNewsUpdater owner) {
		updater = owner;
	}

	@Override
	public void onTimeout(int requestId, boolean success, 
                       String data, long elapsed) {
		// 超时清除标记，触发显示更新
		updater.getPreferences().edit().
		putBoolean("ShareEdgeNewsRefresh", false).commit();
		updater.handler.obtainMessage(4).sendToTarget();
	}

	// 服务器返回新闻列表后解析并写入 newsItems 列表
	@Override
	public void onSuccess(int requestId, boolean success, Object data) {
		if (requestId != 1) {
			return;
		}
		String newsData = (String) data;
		if (newsData.length() > 0) {
			// 服务器返回的新闻用分隔符分割，每段一篇新闻
			String[] newsLines = newsData.split(String.valueOf('\u0002'));
			ArrayList<NewsItem> newItems = new ArrayList<NewsItem>();
			int idx = 0;
			for (String line : newsLines) {
				NewsItem newsItem = new NewsItem();
				String[] parts = line.split("@@");
				if (parts.length > 0) {
					newsItem.id = parts[0];
				}
				// 解析新闻发布时间（年月日时分秒各自解析，失败有默认值）
				if (parts.length > 1) {
					newsItem.timestamp = parts[1];
					try {
						newsItem.year = parts[1].substring(0, 4);
					} catch (Exception e) {
						newsItem.year = "--";
					}
					try {
						newsItem.month = parts[1].substring(4, 6);
					} catch (Exception e) {
						newsItem.month = "--";
					}
					try {
						newsItem.day = parts[1].substring(6, 8);
					} catch (Exception e) {
						newsItem.day = "--";
					}
					try {
						newsItem.hour = parts[1].substring(8, 10);
					} catch (Exception e) {
						newsItem.hour = "--";
					}
					try {
						newsItem.minute = parts[1].substring(10, 12);
					} catch (Exception e) {
						newsItem.minute = "--";
					}
					try {
						newsItem.second = parts[1].substring(12, 14);
					} catch (Exception e) {
						newsItem.second = "--";
					}
				}
				if (parts.length > 2) {
					newsItem.title = parts[2];
				}
				newItems.add(newsItem);
				if (++idx >= 5) {
					break;
				}
			}
			// 如果新闻条数变了，重置到第一条
			if (updater.newsItems == null || newItems.size() != updater.newsItems.size()) {
				SharedPreferences prfs = updater.getPreferences();
				prfs.edit().putInt("ShareEdgeNewsItemPosition", 1).commit();
			}
			// 清除刷新标记，触发显示
			SharedPreferences prfs = updater.getPreferences();
			prfs.edit().putBoolean("ShareEdgeNewsRefresh", false).commit();
			updater.newsItems = newItems;
			updater.handler.obtainMessage(4).sendToTarget();
		}
	}

	@Override
	public void onFailure(int requestId, boolean success, Object data) {
		// 失败清除标记，触发显示更新
		updater.getPreferences().edit().
		putBoolean("ShareEdgeNewsRefresh", false).commit();
		updater.handler.obtainMessage(4).sendToTarget();
	}
}
