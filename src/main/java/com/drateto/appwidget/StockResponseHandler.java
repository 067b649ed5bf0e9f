/*
 * Folds the result of one batch quote request, for the codes given at construction, into the
 * owning EdgeIndexUpdater. On success each returned stock object goes to updater.parseIndex; codes
 * the response left out, like every code on timeout or failure, have their item in indexItems
 * flagged with dataStale cleared and needsUpdate set. Timeout, failure and a parsed success then
 * post code 4 so the updater's handler redraws every panel.
 */
package com.drateto.appwidget;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

// 批次查询股票报价的回调处理器，更新边缘行情面板上的股票数据
class StockResponseHandler implements TaskCallback {
	/**
	 * Codes in this batch; one code means the response's stk field is read as an object, more
	 * means an array.
	 */
	final String[] stockCodes;
	final EdgeIndexUpdater updater;

	// 构造回调处理器
	StockResponseHandler(EdgeIndexUpdater owner, String[] str) {
		updater = owner;
		stockCodes = str;
	}

	@Override
	public void onTimeout(int requestId, boolean success, String data, long elapsed) {
		// An empty indexItems means nothing to flag; otherwise each code is mapped through
		// indexPositions to its item, which is marked as needing an update.
		if (! updater.indexItems.isEmpty()) {
			for (int i = 0; i < stockCodes.length; i++) {
				IndexItem item = updater.indexItems.get
						(updater.indexPositions.get(stockCodes[i]));
				if (item != null) {
					item.dataStale = false;
					item.needsUpdate = true;
				}
			}
		}
		
		updater.handler.obtainMessage(4).sendToTarget();
	}

	// 服务器返回股票数据后进行解析
	@Override
	public void onSuccess(int requestId, boolean success, Object data) {
		try {
			// 仅处理 requestId 为 1 的 JSON 响应
			if (requestId == 1 && data instanceof JSONObject) {
				JSONObject resp = (JSONObject) data;
				JSONObject singleObj;
				
				// 区分单只或多只返回，单只时 stk 字段为 object，多只时为 array
				if (stockCodes.length == 1) {
					// 单只股票情况
					singleObj = resp.getJSONObject("stk");
					if (singleObj != null) {
						// parseIndex records each code it handled in existPool; the loop below
						// uses it to find codes the response left out.
						HashSet<String> existPool = new HashSet<String>();
						IndexItem idxItem = new IndexItem();
						updater.parseIndex(idxItem, singleObj, existPool);
						
						// 对服务器没返回的股票重新标记状态
						for (int i = 0; i < stockCodes.length; i++) {
							if (! existPool.contains(stockCodes[i]) && 
									! updater.indexItems.isEmpty()) {
								IndexItem tempItem = updater.indexItems.get
										(updater.indexPositions.get(stockCodes[i]));
								if (tempItem != null) {
									tempItem.dataStale = false;
									tempItem.needsUpdate = true;
								}
							}
						}
					}
				} else {
					// 多只股票情况，stk 字段是 array
					JSONArray stkArray = resp.getJSONArray("stk");
					int total = stkArray.length();
					if (stkArray != null) {
						HashSet<String> existPool = new HashSet<String>();
						for (int i = 0; i < total; i++) {
							IndexItem idxItem = new IndexItem();
							JSONObject stkObj = stkArray.getJSONObject(i);
							updater.parseIndex(idxItem, stkObj, existPool);
						}
						
						// 对服务器没返回的股票重新标记状态
						for (int i = 0; i < stockCodes.length; i++) {
							// Example: a batch of A, B and C where only A and C came back leaves B
							// out of existPool, so only B's item is flagged.
							if (! existPool.contains(stockCodes[i]) && 
									! updater.indexItems.isEmpty()) {
								IndexItem tempItem = updater.indexItems.
										get(updater.indexPositions.get(stockCodes[i]));
								if (tempItem != null) {
									tempItem.dataStale = false;
									tempItem.needsUpdate = true;
								}
							}
						}
					}
				}
				
				// Reached only for a requestId 1 JSON response that parsed without throwing;
				// anything else leaves the panels as they were.
				updater.handler.obtainMessage(4).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int requestId, boolean success, Object data) {
		// Failure is handled exactly as a timeout.
		if (! updater.indexItems.isEmpty()) {
			for (int i = 0; i < stockCodes.length; i++) {
				IndexItem idxItem = updater.
						indexItems.get(updater.indexPositions.get(stockCodes[i]));
				if (idxItem != null) {
					idxItem.dataStale = false;
					idxItem.needsUpdate = true;
				}
			}
		}
		
		updater.handler.obtainMessage(4).sendToTarget();
	}
}
