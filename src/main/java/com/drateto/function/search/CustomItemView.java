/*
 * Lists quotes for the stocks of one custom list at a time, using a CustomItemAdapter on the
 * inflated list view. The constructor loads the properties, reads each custom list's title and
 * code array in listKeys order, and builds the views, but it sends a query only when the selected
 * list is 0; any other list waits for selectTab. loadSearchItems posts message 8 and sends a quote
 * query for the codes at currentIndex over one of two transports. The exchange callbacks reach
 * back through the static postDismiss and filterResults, and every message goes to one Handler
 * driven by SearchMessageHandler.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.financelist.CustomItemAdapter;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.Properties;

public class CustomItemView extends View {

  private final boolean useCache = false;

  private final String viewTag = "BaseCustomItemViewV3";
  private final int defaultPage = 0;
  private final int delayMillis = 200;
  private final int progressSize = 36;
  private final String overlayColor = "#77000000";

  private View rootView;
  FrameLayout progressLayout;
  ListView listView;

  Activity activity;
  Bundle extras;
  FragmentPageView listParams;

  /**
   * Parallel to listKeys: listTitleTexts[i] and listItemCodes[i] belong to the list whose key is
   * listKeys[i], so currentIndex indexes all three.
   */
  private String[] listKeys;
  private String[] listTitleTexts;
  private String[][] listItemCodes;
  private Bundle listTitles;
  private int buttonHeight;
  private int columnWidth;
  private int thirdColumnWidth;
  private int rightWidth;
  private int pendingIndex = 0;
  private int currentIndex = 0;
  Properties appProperties;
  private Properties settingsProperties;

  CustomItemAdapter adapter = null;

  int listType = 0;
  final private int msgIndex0 = 0;
  final private int msgIndex1 = 1;
  final private int msgIndex2 = 2;
  final private int msgIndex3 = 3;
  final private int msgIndex4 = 4;
  final private int msgIndex5 = 5;
  final private int msgIndex6 = 6;
  final private int msgIndex7 = 7;
  final private int msgIndex8 = 8;
  final private int msgIndex9 = 9;
  final private int msgIndex10 = 10;
  final private int msgIndex11 = 11;
  final private int msgIndex12 = 12;
  final private int msgIndex13 = 13;
  final private int msgIndex14 = 14;
  final private int msgIndex15 = 15;
  final private int msgIndex16 = 16;
  final private int msgIndex17 = 17;

  /**
   * Handler(Callback) binds to the looper of the constructing thread, so this view has to be built
   * on a thread with a looper; SearchMessageHandler decides what each message code does.
   */
  Handler handler = new Handler(new SearchMessageHandler(this));

  /**
   * The context is cast to Activity, so any other Context fails here with ClassCastException. The
   * fields are set before the init calls because initViews hands listParams and extras to the
   * adapter, and initLayoutSizes must run before loadSearchItems because that reads listItemCodes.
   */
  public CustomItemView(Context context, FragmentPageView listParams, Bundle extras, int selectedListId, int listType) {
    super(context);

    this.activity = (Activity) context;
    this.extras = extras;
    this.listParams = listParams;
    this.listType = listType;

    loadProperties();
    initLayoutSizes();
    initViews();

    this.currentIndex = selectedListId;
    if (this.currentIndex == 0) {
      loadSearchItems();
    }
  }

  private void loadProperties() {
    appProperties = ConfigLoader.loadMessageProperties(this.activity);
    settingsProperties = ConfigLoader.loadConfigProperties(this.activity);
  }

  public View getView()
  {
    return this.rootView;
  }

  private void initLayoutSizes()
  {
    // Subtracts six 5-dp gaps from the screen width: with a 1080 px screen and scaleDp(…, 5)
    // returning 15, listWidth is 1080 − 90 = 990 and columnWidth is 247, and if scaleDp(…, 30) is
    // 90, thirdColumnWidth is 990 − 247 − 90 = 653.
    int listWidth = (int)(DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 5) * 6.0F);
    this.buttonHeight = (int)DimensionTextUtility.scaleDp(this.activity, 48);
    this.columnWidth = (listWidth / 4);
    this.rightWidth = (int)DimensionTextUtility.scaleDp(this.activity, 30);
    this.thirdColumnWidth = (listWidth - this.columnWidth - this.rightWidth);
    this.listTitles = CustomListManager.buildNameBundle(this.activity, EnumSet.CustomListType.ALL);
    ArrayList allCodes = CustomListManager.getListCodes(this.activity, EnumSet.CustomListType.ALL);
    // The codes arrive as an ArrayList and become listKeys, whose order fixes the order of both
    // arrays built below.
    this.listKeys = ((String[])allCodes.toArray(new String[allCodes.size()]));
    int keyCount = this.listKeys.length;
    this.listTitleTexts = new String[keyCount];
    this.listItemCodes = new String[keyCount][];

    for (int index = 0; index < keyCount; index++)
    {
      this.listTitleTexts[index] = this.listTitles.getString(this.listKeys[index]);
      // A key missing from the bundle leaves a null entry here, and loadSearchItems treats that
      // list as having no data.
      this.listItemCodes[index] = CustomStockUtility.toBundle(this.activity).getStringArray(this.listKeys[index]);
    }
  }

  private void initViews() {
    this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.popupwindow_costum_item_v3, null);

    this.progressLayout = ((FrameLayout)this.rootView.findViewById(ViewIds.progress_bar_layout));
    this.progressLayout.setBackgroundColor(Color.parseColor("#77000000"));

    this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int)DimensionTextUtility.scaleDp(this.activity, 36);
    this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.activity, 36);

    this.adapter = new CustomItemAdapter(this.activity, this.listParams, this.extras);
    this.listView = ((ListView)this.rootView.findViewById(ViewIds.custom_listview));
    this.listView.setCacheColorHint(Color.TRANSPARENT);
    this.listView.setAdapter(this.adapter);
  }

  private void showLoading()
  {
    this.handler.sendEmptyMessage(8);
  }

  final void hideLoading()
  {
    postDismiss(false);
  }

  /**
   * The exchange callbacks' way to the private postDismiss and filterResults.
   */
  static void postDismiss(CustomItemView view, boolean delayed)
  {
    view.postDismiss(delayed);
  }

  static StockPage filterResults(CustomItemView view, StockPage page)
  {
    return view.filterResults(page);
  }

  /**
   * With delayed set, message 9 reaches the handler after delayMillis (200 ms); otherwise it is
   * queued at once.
   */
  private void postDismiss(boolean delayed)
  {
    if (delayed)
      this.handler.sendEmptyMessageDelayed(9, delayMillis);
    else
      this.handler.sendEmptyMessage(9);
  }

  /**
   * Moves back to the first list and empties the adapter by giving it null items before the
   * redraw; no query is sent.
   */
  final void resetList()
  {
    this.currentIndex = 0;
    int length = this.listTitleTexts.length;
    this.adapter.setItems(null);
    this.adapter.notifyDataSetChanged();
  }

  public void selectTab(int tabId)
  {
    this.currentIndex = tabId;
    loadSearchItems();
  }

  /**
   * Both paths begin by posting message 8. Whichever transport is used, an error code from it is
   * shown in a toast and then message 9 is posted.
   */
  private void loadSearchItems()
  {
    int result;
    this.showLoading();

    String[] codes = null;
    if ((this.listItemCodes != null) && (this.listItemCodes[this.currentIndex] != null))
      codes = this.listItemCodes[this.currentIndex];

    if (codes != null) {
      // With AppState.isUseRdx(), the codes are joined by commas ({"A","B"} becomes "A,B") for an
      // HTTP quote request that ExchangeCallbackPlain answers. Otherwise the array goes into an
      // "S" query that ExchangeCallbackConverted answers.
      if (AppState.isUseRdx())
        result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildQuoteRequest(android.text.TextUtils.join(",", codes)), new ExchangeCallbackPlain(this));
      else {
        result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(codes), new ExchangeCallbackConverted(this));
      }

      // AppHelper turns a negative result into the toast text.
      if (result < 0) {
        ToastUtility.showToast(this.activity, AppHelper.getErrorMessage(this.activity, result));
        this.hideLoading();
      }
    } else {
      // With no codes, an empty StockPage is posted as message 6. Message 9 is then posted once
      // after 200 ms and once at once, and the toast joins the list title with the
      // BASE_COMMON_SEARCH_VIEW_V2_NO_DATA text.
      Message msg = Message.obtain();
      msg.obj = new StockPage();
      msg.what = 6;
      this.handler.sendMessage(msg);
      postDismiss(true);

      ToastUtility.showToast(activity, listTitleTexts[currentIndex] + appProperties.getProperty("BASE_COMMON_SEARCH_VIEW_V2_NO_DATA"));
      this.hideLoading();
    }
  }

  // Keeps only the items whose market type contains "01", "02" or "06"
  private StockPage filterResults(StockPage page)
  {
    // Items with a null market type are dropped before the checks, and the source page is left as
    // it is. Both total and pageIndex are set to the kept count: market types "01", "05", null and
    // "06" keep two items, so both fields become 2.
    int size = page.stocks.size();
    ArrayList stocks = new ArrayList();
    for (int index = 0; index < size; index++) {
      if (page.stocks.get(index).marketType == null)
        continue;
      if ((!page.stocks.get(index).marketType.contains("01")) && (!page.stocks.get(index).marketType.contains("02")))
      {
        if (page.stocks.get(index).marketType.contains("06"))
        {
          stocks.add(page.stocks.get(index));
        }
      }
      else {
        stocks.add(page.stocks.get(index));
      }
    }

    StockPage pageResult = new StockPage();
    pageResult.stocks = stocks;
    pageResult.total = stocks.size();
    pageResult.pageIndex = stocks.size();
    return pageResult;
  }
}
