/*
 * Shows a paged news list with ten rows per full page, page-up and page-down buttons and a
 * current/total page counter. Button clicks change currentPage and post message 8 to the handler,
 * whose callback refreshes the adapter and moves focus, while the layout listener posts message 9
 * to size the buttons. Title and page totals arrive through setters that post their view updates
 * to the UI thread, and the two page listeners registered in onViewCreated move focus between the
 * list and the buttons.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

public class NewsListFragment5 extends BaseFragment {
	private final String placeholder = "";
	private final boolean isDefaultMode = false;
	private final int textSizeSmall = 16, textSizeLarge = 18;
	protected RelativeLayout progressBar;
	
	protected NewsAdapter adapter;
	private String title = "";
	TextView whatsNewText;
	/**
	 * This is the 1-based page shown, and the adapter offsets rows by (currentPage-1)*10.
	 */
	protected int currentPage = 1;
	ListView listView;
	TextView pageUpButton, pageDownButton, currentPageText, totalPageText;
	int pageCount = 1;
	/**
	 * Gates NewsAdapter.isEmpty, so the empty view only appears once this is true.
	 */
	protected boolean showEmpty = false;
	protected View.OnClickListener prevClickListener = new PrevPageClickListener4(this), nextClickListener = new NextPageClickListener5(this);
	int lastPageItemCount;

	LinearLayout changePageLayout;
	int layoutWidth, layoutHeight;
	/**
	 * NewsMessageHandler3 handles messages 6 to 9, posted here by the click listeners and the
	 * layout listener.
	 */
	Handler handler = new Handler(new NewsMessageHandler3(this));
	int itemHeight, screenWidth;

	private View rootView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		configProps = ConfigLoader.loadConfigProperties(activity);
		props = ConfigLoader.loadMessageProperties(activity);
		// Each row is a thirteenth of the screen height; for example, 1920 px gives 147 px.
		itemHeight = (int) (DimensionTextUtility.getScreenHeight(activity) / 13.0F);
		screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);

		rootView = inflater.inflate(LayoutIds.tv_finance_newslist_layout, container, false);

		progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
		
		rootView.setId(getId());
		changePageLayout = rootView.findViewById(ViewIds.change_page_layout);
		
		whatsNewText = rootView.findViewById(ViewIds.tv_whatsnews);
		
		DimensionTextUtility.setFittedText(whatsNewText, title, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12));
		
		listView = rootView.findViewById(ViewIds.tv_news_listview);
		View emptyText = rootView.findViewById(android.R.id.empty);
		((TextView)emptyText).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, textSizeLarge));
		((TextView)emptyText).setText(props.getProperty("LISTVIEW_NO_DATA"));
		// The list shows this view in place of rows whenever the adapter reports isEmpty.
		listView.setEmptyView(emptyText);
		adapter = new NewsAdapter(this);
		listView.setAdapter(adapter);
		
		pageUpButton = rootView.findViewById(ViewIds.newspage_up_btn);
		pageUpButton.setOnClickListener(prevClickListener);
		pageDownButton = rootView.findViewById(ViewIds.newspage_down_btn);
		pageDownButton.setOnClickListener(nextClickListener);
		currentPageText = rootView.findViewById(ViewIds.page_countA_txt);
		currentPageText.setText(currentPage+"");
		totalPageText = rootView.findViewById(ViewIds.page_countC_txt);
		totalPageText.setText(pageCount+"");
		// Only one button is disabled here. With a single page the first check wins, leaving
		// page-down enabled, and its listener's bound check ignores the click.
		if(currentPage==1)
			pageUpButton.setEnabled(false);
		else if(currentPage==pageCount)
			pageDownButton.setEnabled(false);
		// Button sizes depend on the bar's measured width, which is known only after layout, so
		// this listener sets them.
		changePageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NewsLayoutListener(this));
		return rootView;
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners go into slots 1 and 2 through FrameMenuFragment's static setter each time the
		// view is created.
		FrameMenuFragment.setPageListener(1, new NewsListListener(this));
		FrameMenuFragment.setPageListener(2, new PageButtonListener(this));
	}
	
	protected void updateButtons(){
		if(currentPage==1){
			pageUpButton.setEnabled(false);
			pageDownButton.setEnabled(true);
		}else if(currentPage==pageCount){
			pageUpButton.setEnabled(true);
			pageDownButton.setEnabled(false);
		}
		else
			{
			pageUpButton.setEnabled(true);
			pageDownButton.setEnabled(true);
			}
	}

	/**
	 * Stores the title and posts the text change, so the view update happens on the UI thread
	 * whichever thread calls this.
	 */
	protected void setTitle(String title){
		this.title = title;
		activity.runOnUiThread(new SetTitleRunnable(this, title));
	}

	protected void setPageCount(int count){
		pageCount = count;
		activity.runOnUiThread(new SetPageCountRunnable(this, count));
	}

	/**
	 * The update is not posted: the adapter reads it on the next getCount, so set it before the
	 * refresh message.
	 */
	protected void setLastPageItemCount(int count){
		lastPageItemCount = count;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		listView.setOnScrollListener(null);
		listView.setOnItemClickListener(null);
		listView.setAdapter(null);
	}

	protected NewsAdapter getAdapter(){return adapter;}


	protected ListView getListView(){return listView;}


	protected void refreshList(){
		// Only redraws the list; new data reaches the rows through the adapter's
		// notifyDataSetChanged on message 8.
		listView.invalidate();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// In composite showMode 3 with the Medium flag set, the parent receives request code 1,
		// result 0 and this function's FunctionCode.
		if(composite && AppState.showMode==3 && config.getBoolean("Medium")){
			Intent data = new Intent();
			data.putExtra("FunctionCode", config.getString("FunctionCode"));
			getParentFragment().onActivityResult(1, 0, data);
		}
	}
}
