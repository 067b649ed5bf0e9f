/*
 * Shows one news article at a time in a web view, stepping through a table of records that
 * onAttach parses from the fragment's arguments. onResume calls requestContent, and its reply
 * callback stores the body in htmlBody and signals handler. loadContent wraps that body with a
 * stylesheet and loads it, and bindHeader fills the date, title and page counters. The up and down
 * listeners change newsIndex, reset the shared scroll fields and call requestContent again, while
 * updateNavButtons keeps the buttons in step with the index. adjustScroll polls the web view until
 * a content height is known, then derives sizes for the handler.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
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

public class NewsDetailFragment3
  extends BaseFragment
{
  private final String logTag = "TVFinanceNewsDetail";
  private final boolean enabled = false;
  /**
   * Static, so every instance shares it; it is only set through setMarketInfo.
   */
  private static DataMarker marketInfo;
  /**
   * HTML of the latest reply; NewsContentCallback3 writes it and loadContent reads it.
   */
  String htmlBody;
  private String titleName;
  private int retryCount = 3;
  /**
   * One row per record: column 0 is a string of at least 12 characters that bindHeader slices,
   * column 1 is the id sent with the content request, and column 4 is the title.
   */
  String[][] newsRecords;
  /**
   * The NewsMarket argument split on underscores; element 1 goes into every content request, and
   * whether element 0 is null chooses how the body is handled and shown.
   */
  String[] newsMarkets;
  /**
   * Zero-based index of the record on screen; the page counter shows it plus one.
   */
  int newsIndex;
  /**
   * Both pending flags are cleared by each click listener on every page change.
   */
  boolean pendingScroll = false;
  boolean pendingLoad = false;
  /**
   * Unscaled web content height; 0 means not yet measured, and the click listeners set it back to
   * 0 for each new article.
   */
  int contentHeight;
  /**
   * Content height in screen pixels, set by adjustScroll.
   */
  int scaledHeight;
  /**
   * Bottom of the visible area in content pixels, set by adjustScroll.
   */
  int viewportBottom;
  int scrollPosition;
  /**
   * Width of the page-change bar, written once by LayoutReadyListener4 after layout.
   */
  int layoutWidth;
  int contentSpan;
  int lastScroll;
  int pageHeight;
  int scrollStep = 0;
  int loadStep = 0;
  /**
   * When false, the next adjustScroll pass that has no height only sets this back to true instead
   * of reading the height.
   */
  boolean contentReady = true;
  private TextView dateText;
  private TextView titleText;
  private TextView pageCurrentText;
  private TextView pageTotalText;
  TextView categoryTitle;
  TextView upButton;
  TextView downButton;
  Button scrollBarButton;
  LinearLayout pageChangeLayout;
  RelativeLayout scrollBarLayout;
  NewsDetailWebView webView;
  private View rootView;
  private int baseSize;
  private int pageCountSize;
  private int fontSize = 30;
  /**
   * One listener instance per button, created with the fragment and attached in onCreateView.
   */
  private View.OnClickListener upClickListener = new PreviousPageClickListener(this);
  private View.OnClickListener downClickListener = new NextPageClickListener4(this);
  Handler handler = new ScrollHandler(this);
  
  public static void setMarketInfo(DataMarker dataMarker)
  {
    marketInfo = dataMarker;
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // NewsMarket must contain at least one underscore, because requestContent reads element 1.
    this.newsMarkets = this.config.getString("NewsMarket").split("_");
    this.newsIndex = this.config.getInt("newsIndex");
    // The raw byte table from the arguments is parsed into rows and columns once here.
    this.newsRecords = ParserTelegram.parseTextTable(this.config.getByteArray("rawData"));
    this.titleName = this.config.getString("TitleName");
    this.props = ConfigLoader.loadMessageProperties(activity);
    this.configProps = ConfigLoader.loadConfigProperties(activity);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    getActionBar().hide();
    // The page counter gets 6 percent of the screen width; for example, 1920 px gives 115 px.
    this.pageCountSize = ((int)(DimensionTextUtility.getScreenWidth(this.activity) * 6.0F / 100.0F));
    this.baseSize = ((int)DimensionTextUtility.getScreenHeight(this.activity));
    // Both property sets are loaded again here, even though onAttach already loaded them.
    this.configProps = ConfigLoader.loadConfigProperties(this.activity);
    this.props = ConfigLoader.loadMessageProperties(this.activity);
    this.rootView = inflater.inflate(LayoutIds.tv_news_detail_content, container, false);
    this.pageChangeLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.change_page_layout));
    this.scrollBarLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.web_scrollview_bar_layout));
    this.categoryTitle = ((TextView)this.rootView.findViewById(ViewIds.news_categoryTitle));
    DimensionTextUtility.setFittedText(this.categoryTitle, this.titleName, (int)DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 12));
    this.dateText = ((TextView)this.rootView.findViewWithTag("TextDate"));
    this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(this.activity, 14));
    this.titleText = ((TextView)this.rootView.findViewWithTag("TextTitle"));
    this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(this.activity, 18));
    this.scrollBarButton = ((Button)this.rootView.findViewById(ViewIds.web_scroll_bar_img));
    this.scrollBarButton.setFocusable(true);
    ViewGroup.LayoutParams layoutParams = this.scrollBarButton.getLayoutParams();
    // The scroll bar thumb is a quarter of the screen height; for example, 1080 px gives 270 px.
    layoutParams.height = (this.baseSize / 4);
    this.scrollBarButton.setLayoutParams(layoutParams);
    this.upButton = ((TextView)this.rootView.findViewById(ViewIds.detailpage_up_btn));
    this.upButton.setOnClickListener(this.upClickListener);
    this.downButton = ((TextView)this.rootView.findViewById(ViewIds.detailpage_down_btn));
    this.downButton.setOnClickListener(this.downClickListener);
    // With 100 or more records only indexes 0 to 98 can be reached, matching the total of 99 that
    // bindHeader shows. This block only disables buttons; updateNavButtons is the one that also
    // enables them.
    if (this.newsRecords.length >= 100)
    {
      if (this.newsIndex == 0) {
        this.upButton.setEnabled(false);
      } else if (this.newsIndex == 98) {
        this.downButton.setEnabled(false);
      }
    }
    else if (this.newsIndex == 0) {
      this.upButton.setEnabled(false);
    }
    else if (this.newsIndex == this.newsRecords.length - 1) {
      this.downButton.setEnabled(false);
    }
    this.pageCurrentText = ((TextView)this.rootView.findViewById(ViewIds.page_countA_txt));
    this.pageTotalText = ((TextView)this.rootView.findViewById(ViewIds.page_countC_txt));
    this.webView = ((NewsDetailWebView)this.rootView.findViewWithTag("Webview"));
    // Taking the web view out of focus navigation leaves key focus moving only among the buttons
    // and the scroll bar.
    this.webView.setFocusable(false);
    this.webView.setBackgroundColor(3223857);
    this.webView.setWebViewClient(new NewsWebViewClient3(this));
    this.webView.getSettings().setDefaultFontSize(this.fontSize);
    // The bar's width is read in a layout listener, because before layout getWidth returns 0.
    this.pageChangeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener4(this));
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
    // Each resume sends a fresh request for the current record, including returns to this screen.
    requestContent();
  }
  
  @Override
  public void onDestroyView()
  {
    // Posted to the activity's UI thread queue rather than changed directly.
    this.activity.runOnUiThread(new HideCategoryTitleTask(this));
    super.onDestroyView();
  }
  
  final void requestContent()
  {
    // The record id comes from column 1 of the current row and the market from element 1. A
    // negative result means the query failed: its code is turned into toast text by getResString,
    // and the host data is cleared.
    int i = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().getNewsContent(this.newsMarkets[1], this.newsRecords[this.newsIndex][1]), new NewsContentCallback3(this));
    if (i < 0)
    {
      ToastUtility.showToast(this.activity, getResString(i));
      this.host.clearData();
    }
  }
  
  final void bindHeader()
  {
    // Builds text of the form AA/BB CC:DD from characters 4-5, 6-7, 8-9 and 10-11 of column 0, so
    // that string must have at least 12 characters or substring throws.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(this.newsRecords[this.newsIndex][0].substring(4, 6)).append("/");
    stringBuffer.append(this.newsRecords[this.newsIndex][0].substring(6, 8)).append(" ");
    stringBuffer.append(this.newsRecords[this.newsIndex][0].substring(8, 10)).append(":");
    this.dateText.setText(stringBuffer.append(this.newsRecords[this.newsIndex][0].substring(10, 12)).toString());
    // The counter is one-based; for example, index 0 shows 1.
    DimensionTextUtility.setFittedTextColor(this.pageCurrentText, this.newsIndex+1+"", this.pageCountSize, DimensionTextUtility.scaleDp(this.activity, 10), Color.WHITE);
    // With 100 or more records the total is shown as 99, the count of reachable indexes 0 to 98.
    if (this.newsRecords.length >= 100) {
      DimensionTextUtility.setFittedTextColor(this.pageTotalText, "99", this.pageCountSize, DimensionTextUtility.scaleDp(this.activity, 10), Color.WHITE);
    } else {
      DimensionTextUtility.setFittedTextColor(this.pageTotalText, this.newsRecords.length+"", this.pageCountSize, DimensionTextUtility.scaleDp(this.activity, 10), Color.WHITE);
    }
    this.titleText.setText(this.newsRecords[this.newsIndex][4]);
  }
  
  final void adjustScroll()
  {
    // On the first pass of an article the height is read only if contentReady is true; otherwise
    // the flag is flipped, so at least one extra 200 ms round passes after a page change.
    if (this.contentHeight == 0)
    {
      if (this.contentReady) {
        this.contentHeight = this.webView.getContentHeight();
      } else {
        this.contentReady = true;
      }
      // Message 5 brings the check back after 200 ms; this repeats until getContentHeight returns
      // something nonzero.
      this.handler.sendEmptyMessageDelayed(5, 200L);
      return;
    }
    this.contentHeight = this.webView.getContentHeight();
    // Before API 18 the web view's own zoom scale converts its height to pixels; from API 18 the
    // display density is used, so a height of 1000 at density 1.5 gives 1500.
    if (Build.VERSION.SDK_INT < 18) {
      this.scaledHeight = ((int)(this.contentHeight * this.webView.getScale()));
    } else {
      this.scaledHeight = ((int)(this.contentHeight * getResources().getDisplayMetrics().density));
    }
    // The visible height plus the current vertical scroll offset gives the bottom edge of the
    // viewport.
    this.viewportBottom = (this.webView.getHeight() + this.webView.getScrollY());
    this.handler.sendEmptyMessage(4);
  }
  
  final void loadContent()
  {
    // The web view is shown only when the first market entry is present; otherwise it is hidden
    // and nothing is loaded.
    if (this.newsMarkets[0] != null)
    {
      this.webView.setVisibility(View.VISIBLE);
      // If the stylesheet file cannot be read, an empty string is used and the body loads
      // unstyled.
      byte[] css = ConfigLoader.readInternalFile(this.activity, "news_content.css");
      String style = css != null ? new String(css) : "";
      // The stylesheet file's text goes verbatim between the opening html tag and the article
      // body, and closing body and html tags are added after it.
      StringBuffer page = new StringBuffer().append("<html>").append(style).append(this.htmlBody).append("</body></html>");
      String filesDir = this.activity.getFilesDir().getPath();
      // The base URL is the app's files directory with a trailing slash, so relative references in
      // the HTML resolve to files stored there.
      this.webView.loadDataWithBaseURL("file://" + filesDir + "/", page.toString(), "text/html", "UTF-8", null);
      return;
    }
    this.webView.setVisibility(View.GONE);
  }
  
  /**
   * Sets both buttons every time, so a button disabled for the previous article is turned back on.
   * Example: with 150 records, index 98 enables up and disables down.
   */
  protected void updateNavButtons()
  {
    if (this.newsRecords.length >= 100)
    {
      if (this.newsIndex == 0)
      {
        this.upButton.setEnabled(false);
        this.downButton.setEnabled(true);
        return;
      }
      if (this.newsIndex == 98)
      {
        this.upButton.setEnabled(true);
        this.downButton.setEnabled(false);
        return;
      }
      this.upButton.setEnabled(true);
      this.downButton.setEnabled(true);
      return;
    }
    if (this.newsIndex == 0)
    {
      this.upButton.setEnabled(false);
      this.downButton.setEnabled(true);
      return;
    }
    if (this.newsIndex == this.newsRecords.length - 1)
    {
      this.upButton.setEnabled(true);
      this.downButton.setEnabled(false);
      return;
    }
    this.upButton.setEnabled(true);
    this.downButton.setEnabled(true);
  }
  
  protected void postRefreshPage()
  {
    this.activity.runOnUiThread(new ResetTopMarginTask(this));
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Registers this fragment's scroll and focus listeners with FrameMenuFragment under slots 1
    // and 2.
    FrameMenuFragment.setPageListener(1, new ScrollEventListener(this));
    FrameMenuFragment.setPageListener(2, new ButtonFocusListener(this));
  }
}
