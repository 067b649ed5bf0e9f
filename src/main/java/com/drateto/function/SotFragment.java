/*
 * Screen for finding option underlyings. A configured product list and a free-text box both start
 * a query through search. SearchCallback2 parses the reply with parseProducts and posts it to
 * messageHandler, and showResultDialog then lists the rows for OptionItemClickListener. Listeners
 * set searching, selectedName and selectedIndex before a query, and the reply path reads them.
 * AppState.showMode 3 changes the action bar layout and the title source.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SimpleTextListAdapter;
import com.drateto.widget.text.DialogUtils;

public class SotFragment extends BaseFragment {
	/**
	 * Display labels from SOT_Name, paired by position with codes.
	 */
	private String[] names;
	String[] codes;
	DratetoEditText searchText;
	private String title;
	/**
	 * Set true for a free-text search and cleared by the reply handler, which then resets
	 * selectedIndex to -1.
	 */
	boolean searching;
	String selectedName;
	int selectedIndex;
	/**
	 * Built with the fragment, so it handles messages on the looper of the thread that constructed
	 * the fragment.
	 */
	Handler messageHandler = new MessageHandler4(this);

	ActionDialog resultDialog;
	InputMethodManager inputMethodManager;
	private View actionBarView;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the title lets onCreate restore it without rereading properties or config.
		outState.putString("title", title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// On first creation, showMode 3 takes the title from message properties and other modes
		// take it from the launch config; a recreated fragment reuses the saved title.
		if (savedInstanceState == null) {
			if (AppState.showMode == 3) {
				title = props.getProperty("STOCK_INFO_TITLE");
			} else {
				title = config.getString("title");
			}
		} else {
			title = savedInstanceState.getString("title");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		// The two layouts use different view ids, and setupActionBar looks them up with the same
		// showMode test.
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, viewGroup, false);
		} else {
			actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, viewGroup, false);
		}
		// Must follow the inflate above, since setupActionBar reads actionBarView; it also reads
		// title, which onCreate sets.
		setupActionBar();

		// The list shows names, but a tapped position indexes codes, so codes needs at least as
		// many entries as names.
		names = this.getConfigArray("SOT_Name");
		codes = this.getConfigArray("SOT_Code");
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		View root = inflater.inflate(
				LayoutIds.fragment_stock_option_target,
				viewGroup, false);

		searchText = (DratetoEditText) root.findViewById(ViewIds.search_text);
		searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 18));

		Button search = (Button) root.findViewById(ViewIds.search_button);
		search.setText(props.getProperty("SEARCH"));
		search.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 18));
		search.setOnClickListener(new SearchClickListener3(this));

		final SimpleTextListAdapter adapter = new SimpleTextListAdapter(this.activity,
				names);

		final ListView list = (ListView) root.findViewById(ViewIds.search_list);
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setDividerHeight(0);
		list.setBackgroundColor(
				SkinUtility.getSkinColor(ThemeKeys.keyA29));
		list.setContentDescription("ListView");
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ProductItemClickListener(this));

		return root;
	}

	/**
	 * Builds the request from the product code (null for free text) and the text, then sends it as
	 * an S query with SearchCallback2 handling the reply. A negative return is shown as a toast of
	 * its resource string, and the host data is cleared.
	 */
	void search(String config, String searchText) {
		String payload = TelegramRequestBuilder.getInstance().buildRequest(config,
				searchText, AppState.prodId);

		int r = PublishTelegram.getInstance().query(
				"S", payload, new SearchCallback2(this));

		if (r < 0) {
			ToastUtility.showToast(activity, this.getResString(r));
			host.clearData();
		}
	}

	/**
	 * Drops carriage returns, splits lines on newline and each line on '='. For example
	 * "A=x\r\nB=y" gives {{"A","x"},{"B","y"}}. An empty payload returns null, which the callback
	 * reports as no match.
	 */
	final String[][] parseProducts(String payload) {
		String[][] product = null;
		if (payload.length() > 0) {
			payload = payload.replaceAll("\r", "");
			String[] temp = payload.split("\n");

			product = new String[temp.length][];
			for (int i = 0; i < temp.length; i++) {
				product[i] = temp[i].split("=");
			}
		}
		return product;
	}

	/**
	 * Shows the search result in a selection dialog.
	 * 
	 * @param selectedIndex index of the chosen underlying, or -1 for a text search
	 * @param name dialog title
	 * @param stocklist rows of code and name
	 */
	public void showResultDialog(final int selectedIndex, final String name,
			final String[][] stocklist) {
		// Reached when the payload held only line breaks: "\r\n" becomes "\n", whose split drops
		// the trailing empty strings and yields zero rows instead of null.
		if (stocklist.length < 1) {
			DialogUtils.createSimpleDialog(activity,
					props.getProperty("NO_MATCH_PRODUCT"));
		} else {
			String[] listData = new String[stocklist.length];
			for (int i = 0; i < listData.length; i++) {
				// A row without '=' has one column and leaves its label null.
				if (stocklist[i].length >= 2) {
					listData[i] = stocklist[i][1];
				}
			}

			// The listener gets the full rows rather than only labels, so a tap can read column 0.
			// resultDialog is kept so that the listener can dismiss it.
			resultDialog = DialogUtils.createItemDialog(activity, name, listData, true,
					new OptionItemClickListener(this, selectedIndex, stocklist));
			resultDialog.show();
		}
	}

	private void setupActionBar() {
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);

		// In showMode 3, the left button becomes a 30dp menu toggle with a white title. Otherwise
		// it is a back button labelled from properties, with a centred title.
		if (AppState.showMode == 3) {
			TextView tvTitle = (TextView) actionBarView.findViewById(ViewIds.text);
			Button back = (Button) actionBarView.findViewById(ViewIds.left);
			back.setBackgroundResource(DrawableRes.btn_menu);
			((ViewGroup.MarginLayoutParams) back.getLayoutParams()).leftMargin = (int) DimensionTextUtility
					.scaleDp(activity, 5);
			((ViewGroup.MarginLayoutParams) back.getLayoutParams()).width = (int) DimensionTextUtility
					.scaleDp(activity, 30);
			((ViewGroup.MarginLayoutParams) back.getLayoutParams()).height = (int) DimensionTextUtility
					.scaleDp(activity, 30);
			back.setOnClickListener(new MenuClickListener11(this));
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.setText(title);
		} else {
			DratetoTextView tvTitle = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
			DratetoActionBarButton left = (DratetoActionBarButton) actionBarView
					.findViewById(ViewIds.actionbar_left);
			left.setText(props.getProperty("BACK", ""));
			left.setOnClickListener(new FragmentBackListener(this));

			tvTitle.setText(title);
			tvTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			tvTitle.setGravity(Gravity.CENTER);
		}
	}
}
