/*
 * Shows a paged news list. On each resume it sends a news query built from the app's product id
 * and the third "_" part of marketType. NewsListCallback2 parses the reply into rawData,
 * newsRecords and newsItems, then hands off to handler8, a NewsListHandler2, which computes paging
 * and refreshes the adapter. Row clicks go through NewsItemClickListener3 to the parent fragment.
 * Title and market type come from the fragment config on first creation and from saved state after
 * that.
 */
package com.drateto.function;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.List;

import org.apache.http.NameValuePair;

public class NewsListFragment4 extends NewsListFragment5 {

	private View rootView;
	/**
	 * Cleared each time onResume sends a request, and set again once the response is handled,
	 * whether it succeeded, failed or timed out.
	 */
	boolean loading = false;
	private final String screenName = "TVFinanceNewsList";

	String titleName;
	String marketType;
	private String[] functionParts;

	List<NameValuePair> newsItems;

	byte[] rawData;
	/**
	 * Page count and final page size, both recomputed by NewsListHandler2 from newsItems; these
	 * initial values hold until the first response arrives.
	 */
	int pageCount2 = 1;
	int lastPageSize = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.props = ConfigLoader.loadMessageProperties(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes priority over config, so a recreated fragment keeps the market and
		// title it was showing.
		if (savedInstanceState != null) {
			this.marketType = savedInstanceState.getString("marketType");
			this.titleName = savedInstanceState.getString("titleName");
		} else {
			this.marketType = this.config.getString("FunctionID");
			this.titleName = this.config.getString("FunctionName");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("marketType", this.marketType);
		outState.putString("titleName", this.titleName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActionBar().hide();

		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		setTitle(this.titleName);
		return this.rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActionBar().hide();
	}

	@Override
	public void onResume() {
		getListView().setOnItemClickListener(this.itemClickListener);

		super.onResume();
		// marketType must split on "_" into at least three parts, because the third part is the
		// request argument; "A_B_C" sends "C", and fewer parts throw
		// ArrayIndexOutOfBoundsException.
		this.functionParts = this.marketType.split("_");
		this.loading = false;

		String request = TelegramRequestBuilder.getInstance().buildNewsRequest(AppState.prodId,
				"NEWS", this.functionParts[2], "", "100");
		int res = PublishTelegram.getInstance().query("S", request,
				new NewsListCallback2(this));
		// A negative result is reported as a toast through getResString, and host data is cleared
		// here, as the callback does on failure.
		if (res < 0) {
			ToastUtility.showToast(this.activity,
					getResString(res));
			this.host.clearData();
		} 
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops queued messages from handler8, so a list update posted by the callback is not
		// applied after the view is gone.
		this.handler8.removeCallbacksAndMessages(null);
	}

	String[][] newsRecords;
	/**
	 * Created during field initialization, so the handler binds to the Looper of the thread that
	 * constructs the fragment; the callback reaches the list through it.
	 */
	Handler handler8 = new NewsListHandler2(this);
	private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener3(this);
}
