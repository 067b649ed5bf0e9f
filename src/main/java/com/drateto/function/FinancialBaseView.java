/*
 * Builds a scrollable financial table screen. The constructor loads settings and labels, sizes the
 * shared row and text widgets from the screen, then inflates the layout and sets up the selection
 * label and the expandable list. loadData sends a request whose text comes from getcommend().
 * TelegramResponseListener posts the parsed items to handler, where FinancialMessageCallback
 * builds the header columns and a new FinancialListAdapter. ScrollSyncListener then keeps the
 * header and every row at one horizontal offset through the shared scroller. Overridable hooks
 * supply the header text, the command, the row titles and the reaction to a menu choice.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.ChartCallback;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView_V2;
import com.drateto.widget.DratetoButton;

import java.util.Properties;

public class FinancialBaseView extends View{
	
	/**
	 * Expandable list whose groups are the table rows; each visible row holds a right_data layout
	 * that is scrolled in step with titleDataLayout.
	 */
	FinanceListExpanableListView listView;
	protected Activity activity;
	View rootView;
	protected Properties settings;
	protected Properties labels;
	protected	String commandArg;

	/**
	 * Width of one table column: a quarter of the screen, so the name column takes one quarter and
	 * three data columns fit in the rest.
	 */
	protected int columnWidth;
	protected String[] columnTitles;
	protected TextView titleNameView;
	protected FinanceDataLayout titleDataLayout;
	/**
	 * Shared by the title data layout and every row's data layout, so one fling moves them all
	 * from the same position.
	 */
	protected ScrollerCompat scroller;
	/**
	 * Number of columns beyond the three visible ones; multiplied by columnWidth it gives the
	 * largest horizontal scroll.
	 */
	protected int maxScrollColumns = 0;
	/**
	 * Current horizontal scroll in pixels, kept with the title row so that rows bound later start
	 * at the same place.
	 */
	protected int scrollOffset = 0;
	/**
	 * While true, ScrollSyncListener ignores drags and flings.
	 */
	boolean scrollLocked = false;
	
	/**
	 * Packed ARGB color ints, in the form Android's color setters take.
	 */
	protected final int colorBackground = -15195867;
	protected final int colorText = -6050126;
	protected final int colorButtonBackground = -13880779;
	protected final int colorLightText = -1973791;
	protected final int colorSelectedText = -15954993;
	
	/**
	 * Index of the chosen menu entry; once data arrives, 0 shows itemsA and any other value shows
	 * itemsB.
	 */
	int selectedIndex = 0;
	/**
	 * Items whose t field is "A", split off by FinancialMessageCallback; itemsB holds the rest.
	 */
	protected FinancialItem[] itemsA;
	protected FinancialItem[] itemsB;
	private final int defaultMode = 1;
	protected Drawable openIcon;
	protected Drawable closeIcon;
	protected String[] menuItems;
	protected FinancialListAdapter adapter ;
	protected ActionDialog menuDialog;
	TextView spinnerText;
	
	private ChartCallback scrollListener = new ScrollSyncListener(this);
	
	/**
	 * Bound to the Looper of the thread that builds the view, so parsed responses are handled on
	 * that thread by FinancialMessageCallback.
	 */
	Handler handler = new Handler(new FinancialMessageCallback(this));
	protected ResponseHandler responseListener = new TelegramResponseListener(this);
	
	public FinancialBaseView(Context context , String command){
		super(context);
		activity = (Activity)context;
		commandArg = command;
		
		settings = ConfigLoader.loadSettings(context);
		labels = ConfigLoader.loadLabels(context);
		
		// Sizes must be set before initViews, because setupListView and setupSpinner read
		// columnWidth and the row sizes.
		initDimensions();
		initViews();
	}
	
	public void initDimensions(){
		float weight = DimensionTextUtility.getScreenWidth(activity);
		float height = DimensionTextUtility.getScreenHeight(activity);
		FinanceRowLayout.initRowHeights(activity, weight, height);
		FinanceDataLayout.initDimensions(activity, weight, height);
		FinanceTextView_V2.initDefaults(activity, weight, height);
		// Example: a screen 1080 pixels wide gives 270.
		columnWidth = (int)(DimensionTextUtility.getScreenWidth(activity) / 4);
	}
	
	public void initViews() {
		rootView = activity.getLayoutInflater().inflate(LayoutIds.stockinfo_financial_base, null);
		((DratetoButton) rootView.findViewById(ViewIds.BtnRight)).setText(labels.getProperty("CLOSE"));
		
		((TextView)rootView.findViewById(ViewIds.headerName)).setText( get_header());
		spinnerText = (TextView)rootView.findViewById(ViewIds.spinner_item_text);

		
		// These bounds do not last: setupSpinner loads both icons again and sets them to 12 by 12
		// dp.
		openIcon = getResources().getDrawable(DrawableIds.stockinfo_btn_open);
		openIcon.setBounds(0,0, DimensionTextUtility.dpToPx(activity, 15), DimensionTextUtility.dpToPx(activity, 12));
		closeIcon =  getResources().getDrawable(DrawableIds.stockinfo_btn_close);
		closeIcon.setBounds(0,0, DimensionTextUtility.dpToPx(activity, 15), DimensionTextUtility.dpToPx(activity, 12));
		
		setupSpinner();
		setupListView();
	}
	
	public View getView(){
		return rootView;
	}
	
	/**
	 * Uses requestSubscribe when AppState.isUseRdx() is true and requestQuery otherwise; both
	 * deliver results to responseListener.
	 */
	public void loadData() {
		if (AppState.isUseRdx()) {
			requestSubscribe();
		}
		else {
			requestQuery();
		}
	}

	private void setupListView(){
		// Created only once, so the title row and the rows the adapter inflates share the same
		// instance.
		if(scroller == null)
			scroller = ScrollerCompat.create(activity);
		
		((FinanceDataLayout)rootView.findViewById(ViewIds.title_column_data)).setScroller(scroller);
		titleNameView = (TextView)rootView.findViewById(ViewIds.title_column_name);
		titleDataLayout =(FinanceDataLayout)rootView.findViewById(ViewIds.title_column_data);
		
		// The title data area is three columns wide; rows are wider and are scrolled inside it.
		titleDataLayout.getLayoutParams().width = columnWidth*3;
		titleDataLayout.getLayoutParams().height = DimensionTextUtility.dpToPx(activity, 20);
		
		listView = (FinanceListExpanableListView)rootView.findViewById(ViewIds.expanablelistview);
		listView.setColumnNameWidth(columnWidth);
		// Gives the list scrollListener, the ChartCallback that moves the title row and all rows
		// together.
		listView.initialize(activity , scrollListener);
		listView.setSelected(false);
		listView.setOnScrollListener(new FinancialScrollListener(this));
		// Pull-down is turned off, and its distance is also set to zero.
		listView.setMaxPullDownDistance(0);
		listView.setPullDownEnable(false);
		// Null removes the expand indicator; groups are expanded after data loads, and clicks on
		// them are consumed.
		listView.setGroupIndicator(null);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnGroupExpandListener(null);
	
	}
	
	protected void buildHeaderColumns(FinancialItem[] items){
		// Three columns are visible and the rest set the scroll limit. For example, 8 titles give
		// 5, and with 270-pixel columns the limit is 1350.
		maxScrollColumns = columnTitles.length-3;

		int height = titleDataLayout.getLayoutParams().height;
		for(int i=0 ; i<columnTitles.length ; i++){
			TextView column = new TextView(activity);
			column.setTextColor(colorText);
			column.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			column.setBackgroundColor(colorBackground);
			// Fits each title into one column width, passing 12 dp as the text size.
			DimensionTextUtility.setTextFitWidth(column, columnTitles[i], columnWidth, DimensionTextUtility.dpToPx(activity, 12));
			column.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, height));
			column.setTag(columnTitles[i]);
			titleDataLayout.addView(column);
		}
	}
	
	protected FinancialListAdapter getAdapter(){
		return new FinancialListAdapter(this);
	}
	/**
	 * Empty by default; overridable to supply the request text that requestSubscribe and
	 * requestQuery send.
	 */
	protected String getcommend() {
		return "";
	}
	public void requestSubscribe() {
		int errorCode = PublishTelegram.getInstance().queryHttp(getcommend(), responseListener);		
		// A negative return is treated as an error, and its message is shown as a toast.
		if (errorCode < 0)
			ToastUtility.showMessage(activity, AppHelper.getErrorMessage((Context) activity, errorCode));
	}

	public void requestQuery() {
		int errorCode = PublishTelegram.getInstance().query("S" , getcommend(), responseListener);
		if (errorCode < 0)
			ToastUtility.showMessage(activity, AppHelper.getErrorMessage((Context) activity, errorCode));
	}
	/**
	 * Empty by default; initViews sets the result as the header text.
	 */
	protected String get_header() {
		return "";
	}
	
	
	/**
	 * menuItems must be non-null and hold at least one entry here, because both branches read it.
	 */
	protected void setupSpinner(){
		
		//單一下拉選單
		openIcon = getResources().getDrawable(DrawableIds.stockinfo_btn_open);
		openIcon.setBounds(0,0, DimensionTextUtility.dpToPx(activity, 12), DimensionTextUtility.dpToPx(activity, 12));
		closeIcon =  getResources().getDrawable(DrawableIds.stockinfo_btn_close);
		closeIcon.setBounds(0,0, DimensionTextUtility.dpToPx(activity, 12), DimensionTextUtility.dpToPx(activity, 12));
	
		// With several entries the label works as a drop-down, with button colors, the open icon
		// and a click that opens the menu; with a single entry it is a plain label.
		if(menuItems.length > 1){
			int padding = DimensionTextUtility.dpToPx(activity, 5);
			spinnerText.setPadding(padding, 0, padding, 0);
			spinnerText.setBackgroundColor(colorButtonBackground);
			spinnerText.setTextColor(colorLightText);
			spinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, 12));
			spinnerText.setText(menuItems[selectedIndex]);
			spinnerText.setCompoundDrawables(null, null, openIcon, null);
			// The cast applies to the screen width before the multiply, so a width of 1080 gives
			// 1080*3/10 = 324 in integer math.
			spinnerText.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity)*3/10;
			spinnerText.setOnClickListener(new MenuClickListener12(this));
		}else{
			spinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, 12));
			spinnerText.setText(menuItems[0]);
			spinnerText.setTextColor(colorLightText);
			spinnerText.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity)*3/10;
		}
		
		
	}
	
	/**
	 * Called with the new selectedIndex after a menu pick; does nothing by default.
	 */
	protected void onIndexChanged(int index){};
	/**
	 * The adapter indexes this by group position, so an override must return at least one title
	 * per row key.
	 */
	protected String[] getRowtitle(){return new String[0];};


}
