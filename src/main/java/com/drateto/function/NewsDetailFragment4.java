/*
 * Shows one row of a parsed news table in a WebView, with previous and next buttons and a
 * hand-driven scroll bar. newsPosition picks the row: column 1 keys the content request, column 0
 * feeds the time header and column 4 is the title. onResume requests content through
 * PublishTelegram. NewsContentCallback4 posts message 0 to the handler's
 * NewsDetailMessageCallback2, which loads the HTML, fills the header and resets the bar. The
 * scroll fields are shared with that callback and with the page click listeners, which reset them
 * before each new request.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.DataMarker;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.NewsDetailWebView;

public class NewsDetailFragment4 extends BaseFragment
{

	/**
	 * Default WebView font size applied in onCreateView.
	 */
	private int fontSize = 30;
	/**
	 * Rows of the text table parsed from the "rawData" argument, indexed by newsPosition.
	 */
	String[][] newsData;
	int newsPosition;
	private String titleName;
	private View rootView;
	/**
	 * Static, so one value is shared by every instance of this fragment.
	 */
	private static DataMarker sharedCallback;
	private View.OnClickListener upClickListener;
	private View.OnClickListener downClickListener;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler;
	Button scrollBarImage;
	LinearLayout pageLayout;
	String newsContent = "";
	String newsContentCopy = "";
	
	NewsDetailWebView webView;
	RelativeLayout scrollBarLayout;
	/**
	 * Pixels the bar's top margin can travel, set by message 4 as layout height minus bar height.
	 */
	int scrollTrackRange;
	/**
	 * Scroll distance left for the content, set by message 4 as contentHeightScaled minus
	 * scrolledOffset. Page clicks reset it to 0.
	 */
	int contentScrollRange;
	/**
	 * Remainders of the two ranges modulo 5. A non-zero remainder makes the scroll step round up
	 * by one pixel.
	 */
	int trackStepRemainder;
	int contentStepRemainder;
	/**
	 * Zero means the loaded page is not yet measured, and syncScrollState keeps polling while it
	 * stays zero.
	 */
	int contentHeight;
	int contentHeightScaled;
	/**
	 * WebView height plus its scroll Y at the moment of measuring, that is, the bottom of the
	 * visible area.
	 */
	int scrolledOffset;

	private final boolean forceReload = false;

	private final String logTag = "TVStockNewaDetail";

	private TextView dateText;
	private TextView titleText;
	private TextView pageCountText;
	private TextView pageCountTotalText;

	private final int defaultPageStep = 1;

	TextView upButton;
	TextView downButton;
	private int horizontalMargin;
	int layoutWidth;
	private int screenHeight;
	private TextView categoryTitle;
	private final int minPageIndex = 0;
	
	/**
	 * Direction of the previous scroll step. A step in the other direction uses it to undo the
	 * one-step lead in barTopMargin and contentScrollOffset.
	 */
	boolean scrollingDown = false;
	boolean scrollingUp = false;
	/**
	 * Next bar margin and next content offset to apply. Each runs one step ahead of the position
	 * last applied.
	 */
	int barTopMargin = 0;
	int contentScrollOffset = 0;
	
	/**
	 * When false, the next zero-height poll skips reading the WebView height once and sets this
	 * back to true. Page clicks set it false.
	 */
	boolean skipNextLayout = true;

	public NewsDetailFragment4()
	{

		// Listeners and handler all keep a reference to this fragment and read or write its
		// package-private fields directly.
		this.upClickListener = new PrevPageClickListener5(this);

		this.downClickListener = new NextPageClickListener6(this);

		this.handler = new Handler(new NewsDetailMessageCallback2(this));
	}

	/**
	 * Only stores the value in the static field.
	 */
	public static void setSharedCallback(DataMarker callback)
	{
		sharedCallback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The raw table always comes from the arguments. A fresh start reads position and title
		// from them too; a restore brings back position and title.
		this.newsData = ParserTelegram.parseTextTable(this.config
				.getByteArray("rawData"));
		if (savedInstanceState == null)
		{
			this.newsPosition = this.config.getInt("NewsDataPosition");
			this.titleName = this.config.getString("TitleName");
		}
		else
		{
			this.newsPosition = savedInstanceState.getInt("NewsDataPosition");
			this.titleName = savedInstanceState.getString("TitleName");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Position and title are saved so a recreated fragment shows the same item. The table is
		// not saved, because onCreate reads it again from the arguments.
		outState.putInt("NewsDataPosition", this.newsPosition);
		outState.putString("TitleName", this.titleName);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		this.props = ConfigLoader.loadMessageProperties(this.activity);

		this.configProps = ConfigLoader.loadConfigProperties(this.activity);

		// 6 percent of the screen width, for example 115 for a 1920-pixel screen.
		this.horizontalMargin = ((int) (6 * DimensionTextUtility.getScreenWidth(this.activity) / 100));
		
		screenHeight = ((int) DimensionTextUtility.getScreenHeight(this.activity));

		getActionBar().hide();

		this.rootView = inflater.inflate(
				LayoutIds.tv_news_detail_content, container, false);

		this.pageLayout = ((LinearLayout) this.rootView
				.findViewById(ViewIds.change_page_layout));

		this.scrollBarLayout = ((RelativeLayout) this.rootView
				.findViewById(ViewIds.web_scrollview_bar_layout));
		
		this.categoryTitle = (TextView) this.rootView
				.findViewById(ViewIds.news_categoryTitle);
		
		DimensionTextUtility.setFittedText(
				this.categoryTitle, this.titleName,
				(int) DimensionTextUtility.getScreenWidth(this.activity),
				DimensionTextUtility.scaleDp(this.activity, 12));

		this.dateText = ((TextView) this.rootView.findViewWithTag("TextDate"));
		this.dateText.setTextSize(
				0,
				(int) DimensionTextUtility.scaleDp(this.activity,
						14));
		this.titleText = ((TextView) this.rootView.findViewWithTag("TextTitle"));
		this.titleText.setTextSize(
				0,
				(int) DimensionTextUtility.scaleDp(this.activity,
						18));
		
		this.scrollBarImage = (Button) this.rootView
				.findViewById(ViewIds.web_scroll_bar_img);
		this.scrollBarImage.setFocusable(true);
		ViewGroup.LayoutParams buttonParams = scrollBarImage.getLayoutParams();
		// The bar is a quarter of the screen height, for example 270 for 1080. This height also
		// shrinks scrollTrackRange.
		buttonParams.height = screenHeight/4;
		scrollBarImage.setLayoutParams(buttonParams);
		
		this.upButton = (TextView) this.rootView
				.findViewById(ViewIds.detailpage_up_btn);

		this.upButton.setOnClickListener(this.upClickListener);

		this.downButton = (TextView) this.rootView
				.findViewById(ViewIds.detailpage_down_btn);

		this.downButton.setOnClickListener(this.downClickListener);

		// Tables of 100 or more rows treat row 98 as the last reachable item, matching the "99"
		// total in the header. Here buttons are only disabled. updateNavButtons also re-enables
		// them.
		if (this.newsData.length >= 100)
		{
			if (this.newsPosition == 0)
			{
				this.upButton.setEnabled(false);
			}
			else if (this.newsPosition == 98)
			{
				this.downButton.setEnabled(false);
			}
		}
		else if (this.newsPosition == 0)
		{
			this.upButton.setEnabled(false);
		}
		else if (this.newsPosition == this.newsData.length - 1)
		{
			this.downButton.setEnabled(false);
		}

		this.pageCountText = ((TextView) this.rootView
				.findViewById(ViewIds.page_countA_txt));
		this.pageCountTotalText = ((TextView) this.rootView
				.findViewById(ViewIds.page_countC_txt));
		this.webView = ((NewsDetailWebView) this.rootView
				.findViewWithTag("Webview"));
		
		this.webView.setFocusable(false);

		this.webView.setBackgroundColor(3223857);

		this.webView.setWebViewClient(new ContentWebViewClient(this));

		this.webView.getSettings().setDefaultFontSize(this.fontSize);

		// Measures pageLayout once after layout so message 1 can size the page buttons from its
		// width.
		this.pageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new NewsLayoutListener2(this));

		return this.rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		getActionBar().hide();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Content is requested on every resume, so returning to the fragment reloads the current
		// row.
		requestNewsContent();
	}

	/**
	 * Same edge rules as onCreateView, but both states are set. Example: 20 rows at position 19
	 * enable up and disable down. At position 0, up is disabled and down enabled.
	 */
	protected void updateNavButtons()
	{
		if (this.newsData.length >= 100)
		{
			if (this.newsPosition == 0)
			{
				this.upButton.setEnabled(false);
				this.downButton.setEnabled(true);
			}
			else if (this.newsPosition == 98)
			{
				this.upButton.setEnabled(true);
				this.downButton.setEnabled(false);
			}
			else
			{
				this.upButton.setEnabled(true);
				this.downButton.setEnabled(true);
			}
		}
		else if (this.newsPosition == 0)
		{
			this.upButton.setEnabled(false);
			this.downButton.setEnabled(true);
		}
		else if (this.newsPosition == this.newsData.length - 1)
		{
			this.upButton.setEnabled(true);
			this.downButton.setEnabled(false);
		}
		else
		{
			this.upButton.setEnabled(true);
			this.downButton.setEnabled(true);
		}
	}

	/**
	 * Posted to the UI thread so it can be called from handler message 0.
	 */
	protected void resetScrollBar()
	{
		this.activity
				.runOnUiThread(new ScrollBarResetRunnable(this));
	}

	/**
	 * While contentHeight is 0, this reads the WebView height and schedules message 5, which calls
	 * back here every 200 ms. Once a non-zero height is stored, the next call recomputes it,
	 * scales it, records the visible bottom and sends message 4 to derive the scroll ranges.
	 */
	final void syncScrollState()
	{
		if (this.contentHeight == 0)
		{
			if (skipNextLayout){
				this.contentHeight = this.webView.getContentHeight();
			}else{
				skipNextLayout = true;
			}
			this.handler.sendEmptyMessageDelayed(5, 200L);
		}
		else
		{
			this.contentHeight = this.webView.getContentHeight();

			if (Build.VERSION.SDK_INT < 18)
			{
				// Example: content height 1500 at scale 2 gives 3000; the product is cut to an int
				// after multiplying.
				this.contentHeightScaled = (int) (this.contentHeight * 
						this.webView.getScale());
			}
			else
			{
				this.contentHeightScaled = (int) (this.contentHeight * 
						getResources().getDisplayMetrics().density);
			}
			
			// Example: a WebView 800 high at scroll Y 0 gives 800.
			this.scrolledOffset = this.webView.getHeight()
					+ this.webView.getScrollY();
			this.handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Builds the request from column 1 of the current row. If building fails, host data is cleared
	 * and nothing is sent. A negative query result shows the string for that code and clears host
	 * data. Otherwise the reply arrives in NewsContentCallback4.
	 */
	final void requestNewsContent()
	{
		String command = "";
		try
		{
			command = TelegramRequestBuilder.getInstance().getNewsContent(
					"STK", this.newsData[this.newsPosition][1]);
		}
		catch (Exception e)
		{
			e.printStackTrace();

			host.clearData();
			return;
		}

		int result = PublishTelegram.getInstance().query("S", command,
				new NewsContentCallback4(this));
		if (result < 0)
		{
			ToastUtility.showToast(this.activity, getResString(result));

			host.clearData();
		}
	}

	/**
	 * Characters 4 to 11 of column 0 become "ab/cd ef:gh" by position, so "xxxx12345678" shows
	 * "12/34 56:78". Column 0 needs at least 12 characters or substring throws.
	 */
	final void updateHeaderText()
	{
		StringBuffer sbDate = new StringBuffer();
		sbDate.append(this.newsData[this.newsPosition][0].substring(4, 6))
				.append("/");
		sbDate.append(this.newsData[this.newsPosition][0].substring(6, 8))
				.append(" ");
		sbDate.append(this.newsData[this.newsPosition][0].substring(8, 10))
				.append(":");
		sbDate.append(this.newsData[this.newsPosition][0].substring(10, 12));

		this.dateText.setText(sbDate.toString());

		// The counter is one-based. The total is fixed at "99" for tables of 100 or more rows,
		// matching the row-98 limit.
		DimensionTextUtility.setFittedTextColor(this.pageCountText,
				this.newsPosition + 1 + "", this.horizontalMargin,
				DimensionTextUtility.scaleDp(this.activity,
						10), Color.WHITE);

		if (this.newsData.length >= 100){
			
			DimensionTextUtility.setFittedTextColor(this.pageCountTotalText,
					"99", this.horizontalMargin,
					DimensionTextUtility.scaleDp(this.activity,
							10), Color.WHITE);
		}else{
			
			DimensionTextUtility.setFittedTextColor(this.pageCountTotalText,
					this.newsData.length + "", this.horizontalMargin,
					DimensionTextUtility.scaleDp(this.activity,
							10), Color.WHITE);
		}

		this.titleText.setText(this.newsData[this.newsPosition][4]);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Listeners 1 and 2 of FrameMenuFragment are registered again each time this view is
		// created.
		FrameMenuFragment.setPageListener(1, new FocusAdController(
				this));
		FrameMenuFragment.setPageListener(2,
				new FocusPageController(this));
	}
}
