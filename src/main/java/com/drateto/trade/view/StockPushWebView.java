/*
 * TradeWebView that shows a stock list page fed with live quotes. A redirect reply handled by
 * PushCallback fills stockCodes, and then queryStockList fetches snapshots while subscribePush
 * starts the live feed. QueryCallback and PushListener both post items to PushHandler, which calls
 * pushStockToPage on the handler's thread. Each intercepted URL schedules the init command one
 * second later, and tagged records that it was sent.
 */
package com.drateto.trade.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockPushWebView extends TradeWebView {
	boolean tagged;
	private ProgressBar progressBar;
	String[] stockCodes;
	private ImageView filterBtn;
	private boolean filterPending;
	/**
	 * Message codes shared with PushHandler, PushCallback and PushListener, which use the raw
	 * numbers.
	 */
	private final int MSG_INIT = 0;
	private final int MSG_FILTER = 1;
	private final int MSG_REFRESH = 2;
	private final int MSG_PUSH = 3;
	private final int MSG_HIDE_PROGRESS = 4;
	private final int MSG_UNUSED = 5;
	/**
	 * Created per instance on the thread that builds the view; every page update coming from a
	 * network callback passes through it.
	 */
	Handler handler = new PushHandler(this);

	private StockPage pushParser;
	String pushData;
	Activity activity;

	public StockPushWebView(Activity activity) {
		super(activity);
		tagged = false;
		filterPending = false;
		pushData = "";
		this.activity = activity;
		pushParser = new StockPage();
		pushParser.stocks = new ArrayList<STKItem>();

		if (NetworkManager.getInstance().containsPushListener(pushListener))
			NetworkManager.getInstance().removePushListener(pushListener);
	}

	/**
	 * Marks a filter as pending only while the init command has not yet been sent.
	 */
	public void initUserInfo() {
		if (!tagged)
			filterPending = true;

	}

	@Override
	protected boolean shouldInterceptUrl(WebView view, String url) {
		// the page gets its init command one second later
		handler.sendEmptyMessageDelayed(MSG_INIT, 1000);
		return super.shouldInterceptUrl(view, url);
	}

	@Override
	public void onLoadingChanged(boolean state) {
			// filterBtn is optional; it is visible while state is true and hidden (GONE)
			// otherwise.
			if (filterBtn != null) {
				if (!state) {
					filterBtn.setVisibility(View.GONE);
				} else
					filterBtn.setVisibility(View.VISIBLE);
			}
	}

	@Override
	public void onRedirect(String callbackId, String type, String id) {
		if (type.toUpperCase().equals(""))
			PublishTelegram.getInstance().queryWithType("",
					"TP_SERVER",
					ACCInfo.getInstance().getTpProdId(), id,
					new PushCallback(this, callbackId));
	}

	/**
	 * Builds a single query for all current stockCodes, and the replies arrive in QueryCallback.
	 */
	final void queryStockList() {
		String strChannel = com.drateto.telegram.builder.TelegramRequestBuilder.getInstance().buildStockQuery(stockCodes);
		PublishTelegram.getInstance().query("", strChannel,
				new QueryCallback(this));
	}

	final void subscribePush() {
		// The listener is added only when absent, so repeated subscriptions do not register it
		// twice.
		PublishTelegram.getInstance().subscribeList("", stockCodes);
		if (!NetworkManager.getInstance().containsPushListener(pushListener))
			NetworkManager.getInstance().addPushListener(pushListener);
	}

	/**
	 * Like every field initializer, this one runs before the constructor body.
	 */
	public DataListener pushListener = new PushListener(this);

	/**
	 * Calls the page's StockPush(code, deal, '0', yClose), converting each value with
	 * String.valueOf and quoting it with jsString.
	 */
	void pushStockToPage(STKItem stkItem) {
		JSONObject item = new JSONObject();
		try {
			item.put("stkid", stkItem.code);
			item.put("deal", stkItem.deal);
			item.put("flag", stkItem.extraA);
			item.put("yclose", stkItem.yClose);

			loadUrlOnUiThread("javascript:StockPush("
					+ jsString(String.valueOf(stkItem.code)) + ","
					+ jsString(String.valueOf(stkItem.deal)) + ",'0',"
					+ jsString(String.valueOf(stkItem.yClose)) + ")");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same quoting as PushCallback: a JSON string literal with '%' escaped so the javascript: URL
	 * leaves it intact.
	 */
	private static String jsString(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025");
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	/**
	 * Only a bar that is currently shown is hidden, and INVISIBLE keeps its layout space.
	 */
	final void hideProgressBar() {
		 if (progressBar != null && progressBar.isShown())
			 progressBar.setVisibility(View.INVISIBLE);
	}

	public boolean getisAleadyTag() {
		return tagged;
	}

	public void setFilterBtn(ImageView fb) {
		filterBtn = fb;
	}
}
