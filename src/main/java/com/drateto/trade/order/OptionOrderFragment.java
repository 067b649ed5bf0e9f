/*
 * Runs the overseas option order form: it loads the option product catalog, lets the user pick
 * market, item and contract, quotes the chosen item and sends a signed order. onCreateView sends
 * message 0 to initHandler, or defers it to onStatusEvent when restoring. loadProductData and
 * requestProductData send file queries with this fragment as ResponseHandler; onMessage dispatches
 * each reply by command and moves fetchState from 1 to 2. showMarketSelection, selectItemCode and
 * applyPresettings then fill the form through uiHandler messages. onOrderSent validates and builds
 * a TradeInfo; sendOrder signs it in fillAccountInfo and sendOrderRequest sends W1701. The static
 * listType and productCode decide how parseDataResponse reads a reply.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.CatalogManager;
import com.drateto.securities.object.QuoteRecord;
import com.drateto.securities.object.SizedRecord;
import com.drateto.securities.object.SubCatalog;
import com.drateto.securities.object.SubItem;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.R;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.SetupSession;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.PopOption;
import com.drateto.trade.widget.SegmentedRadioGroup;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class OptionOrderFragment extends AbstractOrderFragment implements ResponseHandler {
    /**
     * True only for a restored instance; initialization then waits until onStatusEvent sees the
     * server matching idCode, which clears the flag so message 0 is sent once.
     */
    boolean pendingInit;
    /**
     * Set in onCreate when the arguments carry an EODATA string array; onMessage then applies
     * pageArgs[8] as the option id after a GETOPTEX reply.
     */
    boolean hasEoData;
    boolean viewCreated;
    /**
     * stepPrice steps up only for 1; any other value, including the initial 0, steps down.
     */
    int priceDirection;
    int orderSide;
    View dialogView;

    /**
     * Same value as the literal OLIST that loadProductData and parseDataResponse compare listType
     * with.
     */
    private static final String OPTION_PRODUCT_LIST_FLAG = "OLIST";
    /**
     * Static, so it is shared by every instance: the catalog type of the last file query.
     * initOrderPage clears it, and parseDataResponse reads a reply as a catalog only when it is
     * ELIST or OLIST and no product request is pending.
     */
    private static String listType = "";
    /**
     * Static; set by requestProductData and cleared after parseDataResponse reads the price list.
     * While non-empty, every GETFILE reply parsed is treated as a price list.
     */
    static String productCode = "";

    /**
     * Built by applyItemInfo from the quoted item: code holds the default order price, name the
     * tick value, market the item's amount used for scaling, and openPrice the comma-separated
     * order-type codes that resolvePriceTypes turns into labels.
     */
    QuoteRecord orderInfo;
    /**
     * Filled by setKeyList, which splits its argument on semicolons.
     */
    String[] keyList;
    SetupSession orderSetup;
    /**
     * Enabled items of the current market, rebuilt by selectItemCode; its codes, names, types and
     * values arrays are parallel and each holds size entries.
     */
    SizedRecord itemList;
    /**
     * afterConfirm sets this to null; onOrderSent checks tradability only when it holds exactly
     * one non-null item.
     */
    private ArrayList<STKItem> selectedItems;
    /**
     * Market code to SubCatalog, rebuilt after each OLIST catalog parse; selectItemCode reads it.
     */
    private Hashtable<String, SubCatalog> itemsByMarket;
    /**
     * itemList.title split on semicolons, each entry shaped type[name]; findItemIndex compares the
     * bracketed part with an item code.
     */
    String[] itemNames;
    /**
     * Keys of the last price list, in reply order; buildOrderParams does nothing while this is
     * null.
     */
    String[] optionKeys;

    TextView marketText, itemText, dateText, strikePriceText, cpText;
    SegmentedRadioGroup bsGroup;
    private SegmentedRadioGroup tradeGroup;
    Button priceTypeButton;
    EditText touchPriceEdit;

    CatalogManager productCache;
    private OptionData optionData;

    /**
     * Placeholder labels; initOrderPage and showMarketSelection replace them with the catalog's
     * market names.
     */
    String[] marketNames = {"美國股市", "香港股市"};
    /**
     * Replaced by resolvePriceTypes. setPriceMode(2) reads index 2, so that mode needs a list of
     * at least three entries.
     */
    String[] priceTypes = {"限價", "市價"};
    private String[] defaultPriceTypes = {"限價", "市價"};
    /**
     * Labels for the position buttons set by bindOtradeButtons; while non-null, getTradeInfo reads
     * the selected button of tradeGroup and the confirm text adds a position line.
     */
    String[] positionTypes = {"自動", "新倉", "平倉"};

    /**
     * -1 until setPriceMode runs; 0 for the first price type, 1 for the market price, 2 for the
     * third entry of priceTypes.
     */
    int priceMode = -1;
    /** Set when the broker supports the order box; the order settings then preset the form. */
    boolean orderBoxMode;

    /**
     * Option key to prices, BigDecimal with the decimal point inserted beside the raw strings;
     * LinkedHashMap keeps the reply order, and buildOrderParams hands both maps to the order
     * setup.
     */
    private LinkedHashMap<String, BigDecimal[]> priceTable = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> stringPriceTable = new LinkedHashMap<>();
    private RadioButton[] otradeButtons = new RadioButton[3];
    /**
     * B for buy, S for sell, or empty when no side is chosen; validateOrder rewrites it from
     * bsGroup before each order.
     */
    private String bsType = "";

    /**
     * Side label for the confirm text, set by validateOrder together with bsType.
     */
    String orderTypeText = "";
    String itemCode = "";
    String marketCode = "";
    String marketName = "";
    /**
     * Product code of the last requestProductData; requestPriceTable uses it as the query key and
     * buildOrderParams as the title.
     */
    String queryCode = "";
    String productName = "";
    /**
     * Code of the item chosen in applyPresettings; saved as IDCODE, and a non-empty value makes
     * onResume repost message 6.
     */
    String selectedCode = "";
    /**
     * 0 before initialization, 1 while the catalog reply is awaited, 2 afterwards; onMessage and
     * loadProductData branch on it.
     */
    private int fetchState = 0;

    /**
     * Option chosen from pageArgs[8] or the restored OPTIONID; saved again by onSaveInstanceState.
     */
    String optionId = "";
    /**
     * This and the following fields are read back from the saved bundle in onCreate.
     */
    int marketIndex = 0;
    int itemIndex = 0;
    String dateArg = "";
    String stPriceArg = "";
    String cpArg = "";
    String bsArg = "";
    /**
     * Restored OPTIONID, applied once to optionId after the next GETOPTEX reply and then cleared.
     */
    private String optionIdArg = "";

    private View.OnClickListener orderClickListener = new OrderClickListener(this);
    private View.OnClickListener clearClickListener = new ClearInputClickListener3(this);

    /**
     * initHandler gets 0 to start initialization, from onCreateView or onStatusEvent, and 1 once
     * the catalog is in place.
     */
    @SuppressLint("HandlerLeak")
    Handler initHandler = new OrderPanelHandler(this);

    @SuppressLint("HandlerLeak")
    Handler dataHandler = new QuoteReplyHandler(this);

    /**
     * uiHandler gets 2 after the item list is built, 3 with the chosen item's type key, 5 and a
     * delayed 6 after a quote, 6 on resume, 7 on a quote push, 8 after an order reply when
     * isOrderAllowed, and 9 after an option id is chosen.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new OrderPanelEventHandler(this);

    private View.OnClickListener marketClickListener = new ShowQuickListDialogListener(this);
    private View.OnClickListener itemClickListener2 = new ContractClickListener(this);
    private RadioGroup.OnCheckedChangeListener bsCheckListener = new BsCheckedChangeListener(this);
    private View.OnClickListener touchDecListener = new TouchPriceDecreaseListener(this);
    private View.OnClickListener touchAddListener = new TouchPriceIncreaseListener(this);
    private View.OnClickListener optionItemListener = new PopOptionClickListener(this);

    @Override
    protected void onStatusEvent(StatusEvent statusEvent)
    {
        PublishTelegram telegram = PublishTelegram.getInstance();
        // Only state 0 from the server whose name equals the suffixed market code of idCode
        // counts. Clearing pendingInit before sending keeps later events from restarting
        // initialization.
        if (statusEvent.state == 0) {
            if (statusEvent.serverName.equals(telegram.getSuffixMarketCode(idCode, true))) {
                if (pendingInit) {
                    pendingInit = false;
                    initHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty selectedCode means an item was chosen earlier, so the same refresh posted
        // after a quote is requested again.
        if (!TextUtils.isEmpty(selectedCode)) {
            uiHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderSetup = SetupSession.getInstance();
        // Clears the shared order setup so values from an earlier order do not preset this form.
        orderSetup.resetOrder();
        productCache = CatalogManager.getInstance();
        userInfo = loadAccountInfo(accountSource, 3);
        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("EODATA");
            if (pageArgs != null) {
                hasEoData = true;
            }
        }
        // Drops any push listener left registered; requestQuote adds it back when an item is
        // quoted.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        // A fresh start clears idCode. A restore reads the keys written by onSaveInstanceState and
        // sets pendingInit, so onCreateView leaves initialization to onStatusEvent.
        if (savedInstanceState == null) {
            pendingInit = false;
            idCode = "";
        } else {
            idCode = savedInstanceState.getString("IDCODE");
            marketIndex = savedInstanceState.getInt("MARKET");
            itemIndex = savedInstanceState.getInt("ITEM");
            dateArg = savedInstanceState.getString("DATE");
            stPriceArg = savedInstanceState.getString("STPRICE");
            cpArg = savedInstanceState.getString("CP");
            bsArg = savedInstanceState.getString("BS");
            optionIdArg = savedInstanceState.getString("OPTIONID");
            pendingInit = true;
        }

    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.eo_order_option_v2, viewGroup, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        // Runs before the lookups below, which read rootView and actionBarView.
        super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        initWindowHelper();

        TextView title = (TextView) actionBarView.findViewById(R.id.tv_function_title);
        title.setText(accInfo.getMessage("EO_TRADE_OPTION_TITLE"));

        TextView marketBtn = (TextView) rootView.findViewById(R.id.tv_market);
        marketBtn.setOnClickListener(marketClickListener);
        itemText = (TextView) rootView.findViewById(R.id.tv_item);
        itemText.setOnClickListener(itemClickListener2);

        bsGroup = (SegmentedRadioGroup) rootView.findViewById(R.id.eo_rg_bs);
        bsGroup.setOnCheckedChangeListener(bsCheckListener);
        priceTypeButton = (Button) rootView.findViewById(R.id.btn_price);
        priceTypeButton.setOnClickListener(new OrderTypeClickListener(this));

        priceInput = ((EditText) rootView.findViewById(R.id.eo_et_price));
        priceInput.addTextChangedListener(priceTextWatcher);
        touchPriceEdit = (EditText) rootView.findViewById(R.id.eo_et_touch_price);

        priceInput.setOnClickListener(new ClearInputClickListener3(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // One RepeatTouchListener serves all four step buttons, price and volume alike.
        RepeatTouchListener priceButtonListener = new RepeatTouchListener(this);
        ((ImageButton) rootView.findViewById(R.id.eo_btn_price_add)).setOnTouchListener(priceButtonListener);
        ((ImageButton) rootView.findViewById(R.id.eo_btn_price_dec)).setOnTouchListener(priceButtonListener);

        rootView.findViewById(R.id.eo_btn_touch_price_dec).setOnClickListener(touchDecListener);
        rootView.findViewById(R.id.eo_btn_touch_price_add).setOnClickListener(touchAddListener);
        ((TableRow) rootView.findViewById(R.id.eo_option_tr_item1)).setOnClickListener(optionItemListener);

        quantityInput = (EditText) rootView.findViewById(R.id.eo_et_vol);
        quantityInput.setText("1");
        quantityInput.addTextChangedListener(quantityTextWatcher);
        ((ImageButton) rootView.findViewById(R.id.eo_btn_vol_add)).setOnTouchListener(priceButtonListener);
        ((ImageButton) rootView.findViewById(R.id.eo_btn_vol_dec)).setOnTouchListener(priceButtonListener);

        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        strikePriceText = (TextView) rootView.findViewById(R.id.tv_stprice);
        cpText = (TextView) rootView.findViewById(R.id.tv_cp);

        // With order box mode and no pageArgs, flag 0 of the order setup holds a value one above
        // the mode: a stored 2 becomes 1, which selectBsMode treats as buy. With pageArgs the
        // account default applies only while selectedItems is null.
        if (orderBoxMode) {
            if (pageArgs == null) {
                if (super.orderSetup.hasFlag(0)) {
                    selectBsMode(String.valueOf(Integer.parseInt(super.orderSetup.getValue(0)) - 1));
                } else {
                    selectBsMode(accInfo.getBsMode());
                }
            } else {
                if (selectedItems == null) {
                    selectBsMode(accInfo.getBsMode());
                }
            }
        } else {
            selectBsMode(accInfo.getBsMode());
        }
        // start loading the product data
        if (!pendingInit) {
            fetchState = 1;
            initHandler.sendEmptyMessage(0);
        }
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Restored into idCode by onCreate, which onStatusEvent compares with the server name.
        if (selectedCode != null) {
            bundle.putString("IDCODE", selectedCode);
        }
        bundle.putInt("MARKET", marketIndex);
        bundle.putInt("ITEM", itemIndex);
        bundle.putString("DATE", dateText.getText().toString());
        bundle.putString("STPRICE", strikePriceText.getText().toString());
        bundle.putString("CP", cpText.getText().toString());
        String bsReturn = "";
        // The checked radio button is saved as B, S, or an empty string when neither is checked.
        if (bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_buy) {
            bsReturn = "B";
        } else if (bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_sell) {
            bsReturn = "S";
        }
        bundle.putString("BS", bsReturn);
        bundle.putString("OPTIONID", optionId);
    }

    @Override
    public void initWindowHelper() {
        bestFiveView = (BestFiveView) rootView.findViewById(R.id.BestTen);
        // Sets up the quote ladder for the order page; its buy/sell clicks go to
        // StockPickListener2.
        bestFiveView.setStageMode(3);
        bestFiveView.setShowTenPrice(true);
        bestFiveView.setVirtual(false);
        bestFiveView.setIsOrderPage(true);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new StockPickListener2(this));
    }

    /**
     * Replaces the price with the value one tick away in the direction of priceDirection and
     * resets the text color to white.
     */
    private void updateFormattedPrice() {
        final String formatted = this.stepPrice(this.priceInput.getText().toString());
        this.priceInput.setText(formatted);
        this.priceInput.setTextColor(Color.WHITE);
    }

    /**
     * Returns the price unchanged when there is no quote or the text is empty; otherwise
     * TradeUtility.changePrice moves it one step using stkItem.
     */
    private String stepPrice(String price) {
        String adjusted = price;
        if (this.stkItem != null && !price.equals("")) {
            adjusted = TradeUtility.changePrice(price, this.stkItem, this.priceDirection == 1 ? TradeUtility.PriceChangeType.increase : TradeUtility.PriceChangeType.decrease);

        }
        return adjusted;
    }

    @Override
    public void onQuoteUpdate(STKItem stkItem2) {
        // Only pushes for the item on the form are merged into stkItem; others are ignored.
        if (this.stkItem != null && this.stkItem.code.equals(stkItem2.code)) {
            StockItemUtils.mergeItem(this.stkItem, stkItem2);
            this.uiHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Three paths: query the OLIST catalog, reuse an already parsed catalog and advance to
     * fetchState 2 with message 1, or, outside state 1, show the markets directly. Right after
     * initOrderPage clears listType the check at the top fails, so the catalog is queried.
     */
    void loadProductData() {
        boolean isRequest = true;
        if (listType.equals("OLIST") && CatalogManager.isDirty) {
            isRequest = false;
        }
        if (isRequest && (fetchState == 1)) {
            listType = "OLIST";
            String filePath = "PCOMS\\" + accInfo.getBrokerId();
            // The version stored for this list by parseDataResponse is sent with the query.
            String dateVersion = productCache.getDefault(listType);
            String query = TelegramRequestBuilder.getInstance().buildFileQuery(listType, dateVersion, filePath, ".txt");
            this.pendingRequest = PublishTelegram.getInstance().query("E", query, this);
        } else if (fetchState == 1) {
            this.productCache.setCurrentKey(listType);
            this.fetchState = 2;
            initHandler.sendEmptyMessage(1);
        } else {
            this.productCache.setCurrentKey(OPTION_PRODUCT_LIST_FLAG);
            this.showMarketSelection();
        }
    }

    /**
     * Two modes: while productCode is set the reply is a product price list; otherwise, for ELIST
     * or OLIST, it is a catalog kept in a local file named after listType.
     */
    private void parseDataResponse(ResponsePacket responsePacket) {
        Bundle bundle = ParserTelegram.parseBundle(responsePacket.payload);
        if ((!listType.equals("ELIST") && !listType.equals("OLIST")) || !productCode.equals("")) {
            // price list of the selected product: "key=decimals,count,value,value,..."
            if (!productCode.equals("")) {
                // Example line K1=2,2,150,275 gives decimals 2 and count 2, so the prices are 1.50
                // and 2.75 and the strings 150 and 275; with decimals 0 the values are used as
                // they are.
                String priceData = ConfigLoader.decodeUtf8(bundle.getByteArray("DATA"));
                String[] priceDataLines = priceData.split("\r\n");
                optionKeys = new String[priceDataLines.length];
                for (int i = 0; i < priceDataLines.length; i++) {
                    String[] productLines = priceDataLines[i].split("=");
                    optionKeys[i] = productLines[0];
                    String[] productCells = productLines[1].split(",");
                    BigDecimal[] priceValues = new BigDecimal[Integer.parseInt(productCells[1])];
                    String[] decimalValues = new String[Integer.parseInt(productCells[1])];
                    if (productCells[0].equals("0")) {
                        for (int j = 0; j < priceValues.length; j++) {
                            decimalValues[j] = productCells[j + 2];
                            priceValues[j] = new BigDecimal(productCells[j + 2]);
                        }
                    } else {
                        for (int j = 0; j < priceValues.length; j++) {
                            decimalValues[j] = productCells[j + 2];
                            StringBuilder priceValue = new StringBuilder(productCells[j + 2]);
                            // The point goes decimals places from the right, so each value needs
                            // at least as many digits as the decimal count or insert throws.
                            priceValue.insert(priceValue.length() - Integer.parseInt(productCells[0]), ".");
                            priceValues[j] = new BigDecimal(priceValue.toString());
                        }
                    }
                    // Entries are added without clearing the tables, so keys of earlier products
                    // stay unless the same key is sent again.
                    priceTable.put(optionKeys[i], priceValues);
                    stringPriceTable.put(optionKeys[i], decimalValues);
                }
                requestPriceTable();
                // Cleared after the table request is sent, so later GETFILE replies are again read
                // as catalogs.
                productCode = "";
            }
        } else {
            // product catalog, cached in a local file
            String file = listType + ".txt";
            CatalogManager catalogManager = this.productCache;
            byte[] data = null;
            boolean fromFile = false;
            try {
                // STATUS 0 or 2 prefers the local file and takes the reply data only when no file
                // exists yet, saving it. STATUS 1 takes the reply data, falling back to the file
                // when the reply has none.
                if (bundle.getByte("STATUS") == 0 || bundle.getByte("STATUS") == 2) {
                    fromFile = true;
                    data = ConfigLoader.readInternalFile(this.activity, file);
                    if (data == null) {
                        data = bundle.getByteArray("DATA");
                        ConfigLoader.writeInternalFile(this.activity, file, data);
                    }
                } else if (bundle.getByte("STATUS") == 1) {
                    data = bundle.getByteArray("DATA");
                    if (bundle.getByteArray("DATA") == null) {
                        fromFile = true;
                        data = ConfigLoader.readInternalFile(this.activity, file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure the file is read unless it was already the source.
                if (!fromFile) {
                    data = ConfigLoader.readInternalFile(activity, file);
                }
            }
            try {
                // Last fallback; with neither reply data nor a file the toast is shown and the
                // method returns before the catalog key is set.
                if (data == null) {
                    data = ConfigLoader.readInternalFile(this.activity, file);
                    if (data == null) {
                        ToastUtility.showToast(this.activity, this.messageProperties.getProperty("NO_MATCH_PRODUCT"));
                        return;
                    }
                }
                catalogManager.parseTelegram(ConfigLoader.decodeUtf8(data), listType);
                // Only fresh reply data is written back, together with its VERSION, which
                // loadProductData sends with the next query.
                if (bundle.getByte("STATUS") == 1 && !fromFile) {
                    ConfigLoader.writeInternalFile(activity, file, data);
                    catalogManager.putDefault(listType, ConfigLoader.decodeUtf8(bundle.getByteArray("VERSION")));
                }
                switch (listType) {
                    case "ELIST":
                        CatalogManager.isReady = true;
                        break;
                    case "PLIST":
                        CatalogManager.isLoaded = true;
                        break;
                    case "OLIST":
                        CatalogManager.isDirty = true;
                        break;
                    default:
                        break;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                ToastUtility.showToast(this.activity, this.messageProperties.getProperty("NO_MATCH_PRODUCT"));
            }
            // For the option list the market map is rebuilt, pairing each code with getCatalogAt
            // of the same index.
            if (listType.equals(OPTION_PRODUCT_LIST_FLAG)) {
                this.itemsByMarket = new Hashtable<>();
                String[] currentCodes = catalogManager.getCurrentCodes();
                if (currentCodes != null) {
                    for (int i = 0; i < currentCodes.length; i++) {
                        SubCatalog catalog = catalogManager.getCatalogAt(i);
                        this.itemsByMarket.put(currentCodes[i], catalog);
                    }
                }
            }
            CatalogManager.getInstance().setCurrentKey(listType);
        }
    }


    /**
     * Requires the account group keyed 3; without it only an error dialog is shown and nothing
     * loads.
     */
    void initOrderPage() {
        listType = "";
        if (userGroup.getAccountKeys(3) != null) {
            rootView.findViewById(R.id.eo_layout_group_overseas_option).setVisibility(View.VISIBLE);
            loadProductData();
            postUiRefresh();
            afterConfirm(true);
            // Order box mode needs broker support, an account code other than SUN, and
            // FORCE_DISABLE_ORDERBOX not set to Y.
            if (accInfo.isOrderBoxSupported() && !accountCode.equals("SUN") &&
                    !configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "N").equals("Y")) {
                orderBoxMode = true;
            }
            this.marketNames = productCache.getCurrentNames();
        } else {
            DialogUtils.createSimpleDialog(activity, accInfo.getMessage("NO_ACCOUNT_ERROR_MESSAGE")).show();
        }
    }


    /**
     * A market passed in pageArgs[0] is applied once and then cleared. If it is not found, the
     * previous marketIndex stays. Without pageArgs the first market is used.
     */
    void showMarketSelection() {
        this.marketNames = productCache.getCurrentNames();
        String[] currentCodes = productCache.getCurrentCodes();
        if (pageArgs != null) {
            if (pageArgs[0] != null && !pageArgs[0].equals("")) {
                // Expects currentCodes to be non-null whenever pageArgs is set.
                for (int i = 0; i < currentCodes.length; i++) {
                    if (currentCodes[i].equals(pageArgs[0])) {
                        marketIndex = i;
                        pageArgs[0] = "";
                        break;
                    }
                }
            }
        } else {
            marketIndex = 0;
        }
        this.marketText = (TextView) this.rootView.findViewById(R.id.tv_market);
        // marketIndex must fall inside marketNames; a restored index is used as it stands.
        this.marketText.setText(this.marketNames[this.marketIndex]);

        // Without codes the previous marketCode stays and is passed on below.
        if (currentCodes != null) {
            this.marketName = this.marketNames[this.marketIndex];
            this.marketCode = currentCodes[this.marketIndex];
        }
        // Builds the item list of the chosen market.
        selectItemCode(this.marketCode);
    }

    /**
     * Only a nine-entry pageArgs is used: [1] item code, [2] date, [3] quantity, [4] side, [5]
     * price, [6] strike, [7] call or put; [8] is read by onMessage. Any other length only logs the
     * values.
     */
    private void fillFromArgs() {
        if (this.pageArgs != null) {
            for (String value : this.pageArgs) {
                DratetoLog.debug("=====>[" + value + "]");
            }
            if (this.pageArgs.length == 9) {
                this.itemCode = this.pageArgs[1];
                if (this.pageArgs[2] != null) {
                    dateText.setText(this.pageArgs[2]);
                    // The shown date keeps its slashes; the tag holds it with every slash removed.
                    this.pageArgs[2] = this.pageArgs[2].replace("/", "");
                    dateText.setTag(this.pageArgs[2]);
                }
                String stPrice;
                if (this.pageArgs[6] != null) {
                    // Passing through BigDecimal drops leading zeros, so 0100 is shown as 100.
                    stPrice = new BigDecimal(this.pageArgs[6]).toString();
                    strikePriceText.setText(stPrice);
                }
                // B selects buy and S sell, each with its background; anything else leaves no side
                // and the neutral background.
                if (this.pageArgs[4] != null && this.pageArgs[4].equals("B")) {
                    this.bsType = "B";
                    bsGroup.setSelection(0);
                    rootView.setBackgroundColor(buyBackgroundColor);
                } else if (this.pageArgs[4] != null && this.pageArgs[4].equals("S")) {
                    this.bsType = "S";
                    bsGroup.setSelection(1);
                    rootView.setBackgroundColor(sellBackgroundColor);
                } else {
                    this.bsType = "";
                    rootView.setBackgroundColor(noneBackgroundColor);
                }
                // B or C means call and S or P means put; the tag set here is what getTradeInfo
                // sends as call or put.
                if (this.pageArgs[7] != null && (this.pageArgs[7].equals("B") || this.pageArgs[7].equals("C"))) {
                    this.cpText.setText(getString(R.string.eo_call) , TextView.BufferType.EDITABLE);
                    this.cpText.setTag("C");
                    this.cpText.getEditableText().setSpan(new ForegroundColorSpan(Color.RED), 0, getString(R.string.eo_call).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (this.pageArgs[7] != null && (this.pageArgs[7].equals("S") || this.pageArgs[7].equals("P"))) {
                    this.cpText.setText(getString(R.string.eo_put), TextView.BufferType.EDITABLE);
                    this.cpText.setTag("P");
                    this.cpText.getEditableText().setSpan(new ForegroundColorSpan(-16733696), 0, getString(R.string.eo_put).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.priceInput.setText(this.pageArgs[5]);
                // pageArgs[3] must not be null; an empty quantity keeps the current value.
                if (!this.pageArgs[3].equals("")) {
                    this.quantityInput.setText(this.pageArgs[3]);
                }
            }
        }
    }

    /**
     * null shows dashes, which validateOrder rejects as a missing date. Otherwise primary is the
     * date, rangeLow the strike, secondaryEnabled picks call over put and primaryEnabled picks buy
     * over sell.
     */
    void cacheScheduleDates(SwappableOptionData quote) {
        if (quote == null) {
            this.dateText.setText("--");
            this.strikePriceText.setText("--");
            this.cpText.setText("--");
            this.cpText.setTextColor(Color.BLACK);
        } else {
            this.dateText.setText(quote.primary);
            this.strikePriceText.setText(quote.rangeLow);
            if (quote.secondaryEnabled) {
                this.cpText.setText(getString(R.string.eo_call));
                this.cpText.setTag("C");
                this.cpText.setTextColor(Color.RED);
            } else {
                this.cpText.setText(getString(R.string.eo_put));
                this.cpText.setTag("P");
                this.cpText.setTextColor(Color.GREEN);
            }
            if (quote.primaryEnabled) {
                this.bsGroup.setSelection(0);
                this.rootView.setBackgroundColor(this.buyBackgroundColor);
            } else {
                this.bsGroup.setSelection(1);
                this.rootView.setBackgroundColor(this.sellBackgroundColor);
            }
            this.rootView.invalidate();
        }
    }

    void requestQuote(String code) {
        // Subscribes the item on channel e; unregisterNetworkCallback clears that channel. The
        // listener is added only once.
        PublishTelegram.getInstance().subscribe("e", code);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    @Override
    public void unregisterNetworkCallback() {
        super.unregisterNetworkCallback();
        PublishTelegram.getInstance().clearPush("e");
    }

    /**
     * With items: a pageArgs[1] code that matches is turned into itemIndex and cleared, so
     * fillFromArgs then sets itemCode to empty and the index is used. An unmatched code stays in
     * itemCode and is looked up through findItemIndex.
     */
    void applyPresettings() {
        if (this.itemList != null && this.itemList.size > 0) {
            this.itemNames = this.itemList.title.split(";");
            if (pageArgs != null && !pageArgs[1].equals("")) {
                for (int i = 0; i < this.itemList.codes.length; i++) {
                    if (this.itemList.codes[i].equals(pageArgs[1])) {
                        this.itemIndex = i;
                        pageArgs[1] = "";
                        break;
                    }
                }
                fillFromArgs();
            }
            // A local copy, so an index found by findItemIndex does not change the field saved in
            // the bundle.
            int itemIndex = this.itemIndex;

            if (itemCode != null && !itemCode.equals("")) {
                itemIndex = findItemIndex(itemCode);
            }
            this.itemText.setText(this.itemNames[itemIndex]);
            this.itemCode = this.itemList.codes[itemIndex];
            this.selectedCode = this.itemCode;
            Message message = new Message();
            message.what = 3;
            // Message 3 carries the item's type key from itemList.types.
            message.obj = this.itemList.types[itemIndex];
            this.uiHandler.sendMessage(message);
            return;
        }
        // An empty or missing list blocks ordering for this market.
        showErrorMessage("此交易所無可交易商品!不可下單!");
        this.itemText.setText("");
    }


    /**
     * Shows a status line and sends a stock query; its reply is read in onMessage.
     */
    void queryItemPrice(String code) {
        showStatus("商品價格資料查詢中...");
        String query = TelegramRequestBuilder.getInstance().buildStockQuery(code);
        this.pendingRequest = PublishTelegram.getInstance().query("E", query, this);
    }

    /**
     * pageArgs[9] holds a position value. It is mapped back to its key and to that key's place in
     * the shown list, then cleared so it applies once. A closing position clears the price.
     */
    void setReset() {
        this.resolvePriceTypes();
        if (this.stkItem != null) {
            this.refreshBestFive();
            if (TextUtils.equals("", this.priceInput.getText().toString())) {
                fillPrice(priceInput, stkItem);
            }
            // Needs a quote, a non-empty pageArgs[9] and a bound tradeGroup.
            if (this.stkItem != null && this.pageArgs != null && this.pageArgs.length > 9 && !TextUtils.isEmpty(this.pageArgs[9]) && this.hasOtradeGroup()) {
                // modes maps each shown label to its code, as getTradeInfo also uses it, so a code
                // in pageArgs[9] is mapped back to its label here.
                LinkedHashMap<String, String> modes = this.tpParameters.getEooTrade();
                String[] reverse = this.tpParameters.getEooTradeShow();
                ArrayAdapter arrayAdapter = this.createWhiteSpinnerAdapter(reverse);
                // getPosition returns -1 when the label is not in the shown list, and
                // reverse[position] would then throw, so the mapped label must be listed.
                int position = arrayAdapter.getPosition(this.findKeyByValue(modes, this.pageArgs[9]));
                this.bindOtradeButtons();

                this.tradeGroup.setSelection(position);

                this.pageArgs[9] = "";
                if (reverse[position].equals("平倉")) {
                    this.priceInput.setText("");
                }
            }
        }
    }

    boolean hasOtradeGroup() {
        return this.tradeGroup != null;
    }

    /**
     * Returns the first key, in insertion order, whose value matches, or an empty string when none
     * does; with duplicate values the earliest key wins.
     */
    private String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void refreshBestFive() {
        if (this.stkItem != null && this.bestFiveView != null) {
            this.showBestFive();
        }
    }


    void setKeyList(String keys) {
        this.keyList = keys.split(";");
    }


    @Override
    public void onAddClick() {
        // Accepts an optional minus, digits and an optional fraction: 12.5 passes, while 12., an
        // empty field and the market-price label fail, get the toast and clear the field.
        if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.priceInput.setText("");
            return;
        }
        if (this.priceInput.getText() != null && !this.priceInput.getText().toString().equals("市價")) {
            if (this.priceInput.getText().toString().trim().equals("")) {
                this.priceInput.setText("1");
            } else {
                // priceDirection 1 steps up one tick and 2 steps down, both in stepPrice.
                priceDirection = 1;
                updateFormattedPrice();
            }
        }
    }

    @Override
    public void onDecClick() {
        // Same format check as onAddClick; a valid price steps one tick down.
        if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.priceInput.setText("");
            return;
        }
        if (this.priceInput.getText() != null) {
            if (this.priceInput.getText().toString().trim().equals("")) {
                this.priceInput.setText("1");
            } else {
                if (!this.priceInput.getText().toString().trim().equals("市價")) {
                    priceDirection = 2;
                    updateFormattedPrice();
                }
            }
        }
    }

    /**
     * Empty or below 1 becomes 1, otherwise adds one: 3 becomes 4, 0 becomes 1. Integer.parseInt
     * throws on text that is not an integer.
     */
    @Override
    public void onVolAddClick() {
        if (this.quantityInput.getText() != null) {
            int currentVal = 0;
            if (this.quantityInput.getText().toString().trim().equals("")) {
                this.quantityInput.setText("1");
            } else {
                currentVal = Integer.parseInt(this.quantityInput.getText().toString());
                if (currentVal < 1) {
                    this.quantityInput.setText("1");
                } else {
                    this.quantityInput.setText(String.valueOf(currentVal + 1));
                }
            }
        }
    }

    /**
     * Never goes below 1: 2 becomes 1, 1 stays 1, empty becomes 1.
     */
    @Override
    public void onVolDecClick() {
        if (this.quantityInput.getText() != null) {
            int currentVal = 0;
            if (this.quantityInput.getText().toString().trim().equals("")) {
                this.quantityInput.setText("1");
            } else {
                currentVal = Integer.parseInt(this.quantityInput.getText().toString());
                if (currentVal <= 1) {
                    this.quantityInput.setText("1");
                } else {
                    this.quantityInput.setText(String.valueOf(currentVal - 1));
                }
            }
        }
    }

    /**
     * Needs both the price list and option data. The separator is the default item's deal, or
     * yClose when deal is null or empty. The order setup is updated only when a date other than --
     * is shown.
     */
    void buildOrderParams() {
        if (this.optionKeys == null || this.optionData == null) {
            return;
        }
        PopOptionData orderParams = orderSetup.getOrder();
        orderParams.items = this.optionKeys;
        orderParams.priceMap = this.priceTable;
        orderParams.codeMap = this.stringPriceTable;
        orderParams.title = this.queryCode;
        orderParams.code = this.productName;
        orderParams.styleType = PopOption.StyleType.Single;

        String deal = this.optionData.getDefaultItem().yClose;
        String newStr = this.optionData.getDefaultItem().deal;

        if (newStr != null && !newStr.equals("")) {
            deal = this.optionData.getDefaultItem().deal;
        }
        orderParams.separator = deal;
        String orderDate = this.dateText.getText().toString();
        if (!orderDate.equals("") && !orderDate.equals("--")) {


            orderParams.hint = orderDate;
            orderParams.unit = this.strikePriceText.getText().toString();
            boolean call = false;
            // enabled is true only when the call/put text is exactly CALL.
            if (this.cpText.getText().toString().equals("CALL")) {
                call = true;
            }
            orderParams.enabled = call;
            if (this.bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_buy) {
                orderParams.multiSelect = true;
            } else if (this.bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_sell) {
                orderParams.multiSelect = false;
            }
            this.orderSetup.setOrder(orderParams);
        }
    }

    /**
     * 1 checks buy, 2 checks sell, each with its background. Anything else clears the group with
     * the listener detached, so clearing does not fire bsCheckListener, and sets the neutral
     * background.
     */
    private void selectBsMode(String mode) {
        RadioButton ftBB = ((RadioButton) this.rootView.findViewById(R.id.eo_rb_buy));
        RadioButton ftSE = ((RadioButton) this.rootView.findViewById(R.id.eo_rb_sell));

        switch (mode) {
            case "1":
                ftBB.setChecked(true);
                ftSE.setChecked(false);
                this.rootView.setBackgroundColor(this.buyBackgroundColor);
                break;
            case "2":

                ftBB.setChecked(false);
                ftSE.setChecked(true);
                this.rootView.setBackgroundColor(this.sellBackgroundColor);
                break;
            default:
                this.bsGroup.setOnCheckedChangeListener(null);
                this.bsGroup.clearCheck();
                this.bsGroup.setOnCheckedChangeListener(this.bsCheckListener);
                this.rootView.setBackgroundColor(this.noneBackgroundColor);
                break;
        }
    }

    /**
     * waiting blocks a second submission while one is in progress and is cleared again
     * when validation fails.
     */
    @Override
    @SuppressLint({"InflateParams"})
    public void onOrderSent() {
        // A single selected item is checked first; a setup flag of N blocks the order with the
        // item's message or a default one.
        boolean singleItem = this.selectedItems != null && this.selectedItems.size() == 1 && this.selectedItems.get(0) != null;
        if (singleItem) {
            String[] parseNormalSetup = SetupSession.parseNormalSetup(this.selectedItems.get(0));
            if (parseNormalSetup != null && parseNormalSetup[0].equals("N")) {
                String msg = parseNormalSetup[1];
                if (msg == null || msg.equals("")) {
                    msg = accInfo.getMessage("ITEM_NOT_TRADABLE");
                }
                showErrorMessage(msg);
                return;
            }
        }
        if (!this.waiting) {
            this.waiting = true;
            if (!validateOrder()) {
                this.waiting = false;
                return;
            }
            this.tradeInfo = getTradeInfo(this.rootView);
            // The confirm layout is tinted by side and filled with the order summary.
            this.dialogView = LayoutInflater.from(this.activity).inflate(R.layout.accounts_check, null);
            if (this.tradeInfo.getBs().trim().equals("B")) {
                this.dialogView.setBackgroundColor(-72989);
            } else if (this.tradeInfo.getBs().trim().equals("S")) {
                this.dialogView.setBackgroundColor(tradeUtility.getDownColor());
            }
            ((TextView) this.dialogView.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);
            updateAccountView(dialogView);
            String confirmText = "交易所：" + this.marketName + "\n" +
                    "商品：" + tradeInfo.getStockName() + "\n" +
                    "履約月：" + tradeInfo.getDate() + "\n" +
                    "買賣：" + tradeInfo.getBuySellText() + "\n";
            if (this.positionTypes != null) {
                confirmText += "履約價：" + tradeInfo.getStPrice() + "\n";
                confirmText += "買賣權：" + tradeInfo.getCallPutText() + "\n";
                confirmText += "倉別：" + tradeInfo.getTradeTypeText() + "\n";
            } else {
                confirmText += "履約價：" + tradeInfo.getStPrice() + "\n";
                confirmText += "買賣權：" + tradeInfo.getCallPutText() + "\n";
            }
            confirmText += "類別：" + priceTypeButton.getText().toString() + "\n";
            if (tradeInfo.getPriceText().equals("市價")) {
                confirmText += "價格：" + tradeInfo.getPriceText() + "\n";
            } else {
                confirmText += "價格：" + tradeInfo.getPriceText() + "\n";
            }
            // Touch is non-empty only for the two stop price types, as set in getTradeInfo.
            if (!tradeInfo.getTouch().equals("")) {
                confirmText += accInfo.getMessage("TOUCH_PRICE") + tradeInfo.getTouch() + "\n";
            }
            confirmText += "數量：" + tradeInfo.getVol() + "口";

            ((TextView) this.dialogView.findViewById(R.id.TV_Data)).setText(confirmText);
            LinearLayout linearLayout = (LinearLayout) this.dialogView.findViewById(R.id.LinearLayout02);
            ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
            // Order box mode sends without the confirm dialog unless modification is allowed.
            // Without flag 14 the password settings decide: a hint dialog, a direct send, a
            // password dialog, or the stored password. With flag 14 confirmByMode takes over.
            if (this.orderBoxMode) {
                if (super.orderSetup.isAllowModify()) {
                    showConfirmDialog();
                    return;
                }
                // busy is set here, and sendOrderRequest refuses to send without it.
                if (!this.busy) {
                    this.busy = true;
                    if (super.orderSetup == null || !super.orderSetup.hasFlag(14)) {
                        if (TPParameters.getInstance().getTPwd() != 1 || !accInfo.isTradePasswordEnabled()) {
                            if (TPParameters.getInstance().getCaPwd() != 0) {
                                showTransactionPasswordHintDialog();
                                return;
                            } else {
                                sendOrder();
                                return;
                            }
                        } else if (CertManager.getStoredBytes(this.activity, SecurityUtil.buildKey("HideTradeDialog", this.userGroup.getUser().getId())) == null) {
                            showTpPasswordDialog();
                            return;
                        } else {
                            this.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(this.activity, SecurityUtil.buildKey("TWPD", this.userGroup.getUser().getId()))));
                            sendOrder();
                            return;
                        }
                    }
                    confirmByMode();
                    return;
                }
                // A second press while busy does nothing.
                return;
            }
            showConfirmDialog();
            return;
        }
        ToastUtility.showToast(this.activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
    }

    private void showConfirmDialog() {
        // The dialog cannot be cancelled by touching outside; its buttons and keys go to the
        // listeners given here.
        this.alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity).setCustomView(this.dialogView).setTitle("請確認下單資料!!").setCancelable(false).setPositiveButton(accInfo.getMessage("OK"), new DialogConfirmListener2(this)).setNegativeButton(this.messageProperties.getProperty("CANCEL", ""), new DialogCancelListener5(this)).setOnKeyListener(new DialogKeyListener2(this)).create();
        this.alertDialog.show();
    }


    @Override
    public void sendOrder() {
        // The confirm button stays disabled while signing and sending; an empty account password
        // stops here with resetFlags and notifyDismiss.
        this.confirmButton.setEnabled(false);
        fillAccountInfo();
        if (this.userInfo.getPassword().equals("")) {
            ToastUtility.showToast(this.activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
            return;
        }
        sendOrderRequest();
    }

    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }

    /**
     * The shown account must contain the current account code, busy must be set and a signature
     * present; otherwise the order is abandoned with resetFlags and notifyDismiss.
     */
    private void sendOrderRequest() {
        String userAc = this.userInfo.getECCurrentUDI().getAc();
        if (!tradeInfo.getAccountName().contains(userAc)) {
            showErrorMessage("下單程序失敗,下單帳號[" + userAc + "]");
            resetFlags();
            notifyDismiss();
        } else if (!this.busy || tradeInfo.getSign().equals("")) {
            showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            resetFlags();
            notifyDismiss();
        } else {
            // The W1701 request is built before the volume is cleared, so it still carries the
            // quantity; the reply comes back to onMessage.
            String rawData = TradeRequestBuilder2.buildW1701Request(this.userInfo, this.tradeInfo, AppState.getGKey(), DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), "G:" + this.accountCode);
            this.tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), rawData, this);
        }
    }

    /**
     * Clears the order form; with allClear the buy/sell choice is reset too.
     */
    void afterConfirm(boolean allClear) {
        // Removing the listener and, in clearPriceInput, stkItem means quote pushes are ignored
        // and price stepping does nothing until a new quote arrives.
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        this.selectedItems = null;
        this.orderInfo = null;
        this.priceInput.setText("");
        this.priceInput.setTextColor(Color.WHITE);
        this.priceTypeButton.setText(R.string.eo_text_price_default);
        this.quantityInput.setText("1");
        this.clearPriceInput();
        // The bsGroup check is cleared on every call below; allClear also sets the neutral
        // background.
        if (allClear) {
            selectBsMode("");
        }

        this.dateText.setText("--");
        this.strikePriceText.setText("--");
        this.cpText.setText("--");
        this.bsGroup.setOnCheckedChangeListener(null);
        this.bsGroup.clearCheck();
        this.bsGroup.setOnCheckedChangeListener(this.bsCheckListener);
        // The position group returns to its first button when it is bound.
        if (this.tradeGroup != null) {
            this.tradeGroup.setSelection(0);
        }
        clearBestFive();
    }

    private void clearPriceInput() {
        this.priceInput.setText("");
        this.priceInput.setTextColor(Color.WHITE);
        this.touchPriceEdit.setText("");
        this.stkItem = null;
    }

    /**
     * Checks run in order and stop at the first failure: price, side, touch price for stop types,
     * quantity, quantity limit and date, then certificate and the MLS stop rules.
     */
    boolean validateOrder() {
        String orderPrice;
        String orderQty;
        orderPrice = priceInput.getText().toString().trim();
        // Only an empty price or a literal 0 is rejected; 0.0 passes.
        if (orderPrice.equals("") || orderPrice.equals("0")) {
            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
            return false;
        }

        this.bsType = "";
        if (this.bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_buy) {
            this.bsType = "B";
            this.orderTypeText = "買進";
        } else if (this.bsGroup.getCheckedRadioButtonId() == R.id.eo_rb_sell) {
            this.bsType = "S";
            this.orderTypeText = "賣出";
        }
        if (this.bsType.equals("") || this.bsType.equals("--")) {
            showErrorMessage("請選擇買賣別!!");
            return false;
        }

        String originPriceType = priceTypeButton.getText().toString();
        if (originPriceType.equals("停損限價") || originPriceType.equals("停損市價")) {
            String touchPriceText = this.touchPriceEdit.getText().toString().trim();
            if (touchPriceText.equals("") || touchPriceText.equals("0")) {
                showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                return false;
            }
        }

        orderQty = quantityInput.getText().toString().trim();
        String orderLimit = accInfo.getMessage("EO_ORDER_LIMIT");
        if (orderQty.equals("") || orderQty.equals("0")) {
            showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
            return false;
        }
        // EO_ORDER_LIMIT must be numeric; a limit of 50 rejects a quantity of 51.
        if (Integer.parseInt(orderQty) > Integer.parseInt(orderLimit)) {
            showErrorMessage(accInfo.getMessage("EO_ORDER_OUT_OF_RANGE").replaceFirst("[0]", String.valueOf(orderLimit)));
            return false;
        }

        String dateText = this.dateText.getText().toString().trim();
        if (dateText.equals("") || dateText.equals("--")) {
            showErrorMessage(accInfo.getMessage("GO_DATESET_ERROR"));
            return false;
        }

        // A missing certificate leads either to the exit confirm or, when REDIRECT_CAAPPLY is Y,
        // to a login status check; the false result is returned only after the MLS checks run.
        boolean certValid = true;
        if (this.userInfo.getECCurrentUDI().isNeedCA()) {
            certValid = CertHelper.hasCert(activity, this.accountCode, this.userInfo.getId());
            if (!certValid) {
                String autoSwitch = null;
                if (this.accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    autoSwitch = ((String[]) this.accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                }
                if (autoSwitch == null || !autoSwitch.equals("Y")) {
                    showExitConfirm();
                } else {
                    TPLoginInfo tpLoginInfo = new TPLoginInfo();
                    tpLoginInfo.SN = "G:" + accInfo.getBrokerId() + AppState.getSn();
                    tpLoginInfo.TimeMargin = ConfigLoader.getLastRefreshTime();
                    tpLoginInfo.PhoneModel = DeviceInfo.model;
                    tpLoginInfo.PhoneIMEI = DeviceInfo.imei;
                    new LoginProcessor(this.accountManager.loginHelper, tpLoginInfo, this.accountManager.dialogCallback).checkPostLoginStatus();
                }
            }
        }

        // These checks read the quoted stkItem, so they need a quote. The reference
        // price is the last deal, or yClose when deal is null, "" or "0".
        if (accInfo.getBrokerId().toUpperCase().equals("MLS")) {
            if (originPriceType.equals("停損限價") || originPriceType.equals("停損市價")) {
                // compare the stop price with the last deal, or the previous close when there is none
                String touchPrice = getTouchPriceText();
                String dealPrice = this.stkItem.deal;

                if (this.stkItem.deal == null || this.stkItem.deal.equals("") || this.stkItem.deal.equals("0")) {
                    dealPrice = this.stkItem.yClose;
                }

                // Buy: with a reference of 10, a touch of 9 is refused, and a stop-limit price of
                // 11 with touch 11 is refused because the price must be above the touch. Sell
                // mirrors both with the opposite comparisons.
                if (bsType.equals("B")) {
                    if (Double.parseDouble(touchPrice) < Double.parseDouble(dealPrice)) {
                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG1"));
                        return false;
                    } else {
                        if (originPriceType.equals("停損限價") && Double.parseDouble(getPriceText()) <= Double.parseDouble(getTouchPriceText())) {
                            showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG2"));
                            return false;
                        }
                    }
                } else if (bsType.equals("S")) {
                    if (Double.parseDouble(touchPrice) > Double.parseDouble(dealPrice)) {
                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG3"));
                        return false;
                    } else {
                        if (originPriceType.equals("停損限價") && Double.parseDouble(getPriceText()) >= Double.parseDouble(getTouchPriceText())) {
                            showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG4"));
                            return false;
                        }
                    }
                }
            }
        }
        // Reached only when every earlier check passed; the certificate result decides.
        return certValid;
    }

    /**
     * When positionTypes is set, tradeGroup must be bound. cpText must carry the "C"/"P" tag set
     * by fillFromArgs or cacheScheduleDates.
     */
    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo info = new TradeInfo();
        info.setAccountName(this.accountTitleView.getText().toString());
        info.setMarketCode(this.marketCode);
        info.setStockId(this.itemCode);
        info.setStockName(this.itemText.getText().toString());
        info.setDate(this.dateText.getText().toString());
        info.setBuySellText(this.orderTypeText);
        info.setBs(this.bsType);
        // The shown label of the selected position is looked up in getEooTrade; a missing key
        // gives null rather than the exception path, which falls back to the label.
        if (this.positionTypes != null) {
            int selectedPosition = this.tradeGroup.getSelectedItemPosition();
            String selectedText = ((RadioButton) tradeGroup.getChildAt(selectedPosition)).getText().toString();
            try {
                info.setOTrade(this.tpParameters.getEooTrade().get(selectedText));
            } catch (Exception e) {
                info.setOTrade(selectedText);
                e.printStackTrace();
            }
            info.setTradeTypeText(selectedText);
        } else {
            info.setOTrade("");
            info.setTradeTypeText("");
        }
        info.setStPrice(this.strikePriceText.getText().toString());
        info.setCapu(this.cpText.getTag().toString());
        info.setCallPutText(this.cpText.getText().toString());
        String priceType = "";
        String orderPriceCode = "";
        String stopValue = "";
        // Limit types send the typed price; market types send M with the market label. Stop types
        // also send the touch price, and any other label leaves price and touch empty.
        switch (priceTypeButton.getText().toString()) {
            case "限價":
                priceType = priceInput.getText().toString().trim();
                orderPriceCode = priceInput.getText().toString().trim();
                break;
            case "市價":
                priceType = "市價";
                orderPriceCode = "M";
                break;
            case "停損市價":
                priceType = "市價";
                orderPriceCode = "M";
                stopValue = touchPriceEdit.getText().toString().trim();
                break;
            case "停損限價":
                priceType = priceInput.getText().toString().trim();
                orderPriceCode = priceInput.getText().toString().trim();
                stopValue = touchPriceEdit.getText().toString().trim();
                break;
            default:
                break;
        }
        info.setPriceText(priceType);
        info.setPrice(orderPriceCode);
        info.setPriceM("");
        info.setPriceS("");
        info.setTouch(stopValue);
        info.setTouchPriceM("");
        info.setTouchPriceS("");
        info.setVol(this.quantityInput.getText().toString().trim());
        info.setVol(this.quantityInput.getText().toString().trim());

        return info;
    }

    public void fillAccountInfo() {
        boolean isSelectCert = true;
        // Signing happens only when the current account needs a certificate; otherwise tradeInfo
        // is left as getTradeInfo built it.
        if (this.userInfo.getECCurrentUDI().isNeedCA()) {
            Base64Codec base64Encoder;
            // With a raw EO template the request data comes from buildRequestData, with sign mode
            // 0 stored as is and 1 as Base64 of its UTF-8 bytes; a signing failure leaves the sign
            // unset.
            if (TPParameters.getInstance().getRawEo() != null) {
                String rawData = buildRequestData(3, TPParameters.getInstance().getRawEo());
                base64Encoder = new Base64Codec();
                this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.userInfo.getId()));
                this.tradeInfo.setCaCn(CertHelper.getCertCn(this.activity, this.accountCode, this.userInfo.getId()));
                this.tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.activity, this.accountCode, this.userGroup.getUser().getId()));
                if (TPParameters.getInstance().getSign() == 0) {
                    this.tradeInfo.setRawData(rawData);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    this.tradeInfo.setRawData(base64Encoder.encode(ConfigLoader.encodeUtf8(rawData)));
                }
                CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, this.userInfo.getId());
                try {
                    this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.userInfo.getId(), rawData, TPParameters.getInstance().getP7() == 1 ? isSelectCert : false));
                } catch (Exception e) {

                }
            } else {
                TradeOrder order2 = new TradeOrder();
                order2.setAccountType(this.userInfo.getECCurrentUDI().getType());
                order2.setAccountBid(this.userInfo.getECCurrentUDI().getBid());
                order2.setAccountAc(this.userInfo.getECCurrentUDI().getAc());
                order2.setAccountId(this.userInfo.getId());
                order2.setAccountIp(this.userInfo.getIp());
                order2.setFoItem(this.tradeInfo.getStockId());
                order2.setFoDate1(this.tradeInfo.getDate());
                order2.setFoVol(this.tradeInfo.getVol());
                order2.setFoBs1(this.tradeInfo.getBs());
                order2.setTradeDate(DateUtil.formatNow("yyyyMMddHHmmss"));
                // The price and touch fields are copied only for broker id MLS.
                if (accInfo.getBrokerId().toUpperCase().equals("MLS")) {
                    order2.setFoPriceType(priceTypeButton.getText().toString());
                    order2.setDaytrade(this.tradeInfo.getDayTrade());
                    order2.setAccountPw(this.userInfo.getPassword());
                    order2.setPrice(this.tradeInfo.getPrice());
                    order2.setPriceM(this.tradeInfo.getPriceM());
                    order2.setPriceS(this.tradeInfo.getPriceS());
                    order2.setTouchPrice(this.tradeInfo.getTouch());
                    order2.setTouchPriceM(this.tradeInfo.getTouchPriceM());
                    order2.setTouchPriceS(this.tradeInfo.getTouchPriceS());
                }
                // The order must be stored in TradeRequestBuilder.rawData before buildRequest
                // runs; it returns the text to sign at index 0 and the raw data to record at index
                // 1.
                TradeRequestBuilder.rawData = order2;
                String[] buildRequest = TradeRequestBuilder.buildRequest(getContext(), this.accountCode, "11", ConfigLoader.getLastRefreshTime());
                base64Encoder = new Base64Codec();
                this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.userInfo.getId()));
                this.tradeInfo.setCaCn(CertHelper.getCertCn(this.activity, this.accountCode, this.userInfo.getId()));
                this.tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.activity, this.accountCode, this.userGroup.getUser().getId()));
                if (TPParameters.getInstance().getSign() == 0) {
                    this.tradeInfo.setRawData(buildRequest[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    this.tradeInfo.setRawData(base64Encoder.encode(ConfigLoader.encodeUtf8(buildRequest[1])));
                }
                try {
                    this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.userInfo.getId(), buildRequest[0], this.tpParameters.getP7() == 1 ? isSelectCert : false));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }
    }

    private String getPriceText() {
        String odPriceText = priceInput.getText().toString().trim();
        return odPriceText;
    }

    private String getTouchPriceText() {
        String touchPriceText = touchPriceEdit.getText().toString().trim();
        return touchPriceText;
    }

    private void postUiRefresh() {
        // RefreshItemTask runs on the UI thread, so this is safe to call from a reply callback.
        this.activity.runOnUiThread(new RefreshItemTask(this));
    }


    /**
     * Labels the first three children of tradeGroup from positionTypes and hides buttons beyond
     * its length: a two-entry list hides the third. A null list hides the whole eo_layout_otrade2
     * row.
     */
    void bindOtradeButtons() {
        this.tradeGroup = (SegmentedRadioGroup) this.rootView.findViewById(R.id.eo_rg_otrade);
        this.otradeButtons[0] = (RadioButton) this.rootView.findViewById(R.id.eo_rb_otrade1);
        this.otradeButtons[1] = (RadioButton) this.rootView.findViewById(R.id.eo_rb_otrade2);
        this.otradeButtons[2] = (RadioButton) this.rootView.findViewById(R.id.eo_rb_otrade3);
        String[] reverse = this.positionTypes;
        if (reverse != null) {
            for (int i = 0; i < this.otradeButtons.length; i++) {
                if (i < reverse.length) {
                    ((RadioButton) this.tradeGroup.getChildAt(i)).setText(reverse[i]);
                } else {
                    this.tradeGroup.getChildAt(i).setVisibility(View.GONE);
                }
            }
            return;
        }
        ((LinearLayout) this.rootView.findViewById(R.id.eo_layout_otrade2)).setVisibility(View.GONE);
    }

    /**
     * Sends a range query keyed by queryCode; the reply is read in onMessage.
     */
    void requestPriceTable() {
        String productQueryKey = this.queryCode;
        String query = TelegramRequestBuilder.getInstance().buildRangeQuery(productQueryKey, 0, 100, "");
        this.pendingRequest = PublishTelegram.getInstance().query("E", query, this);
    }

    private void applyItemInfo(STKItem item) {
        this.orderInfo = new QuoteRecord();
        // Without an I_1 value the code falls back to selectedCode minus its last six characters,
        // so an eight-character code keeps its first two; codes of six or fewer characters leave
        // itemCode null.
        this.itemCode = (String) item.userBundle.get("I_1");
        if (this.itemCode == null && this.selectedCode != null && this.selectedCode.length() > 6) {
            this.itemCode = this.selectedCode.substring(0, this.selectedCode.length() - 6);
        }

        // In order box mode the order setup chooses among deal, buy, sell and yClose; without a
        // quote the default price is empty. Otherwise the last deal is used.
        if (this.orderBoxMode) {
            if (this.stkItem != null) {
                this.orderInfo.code = tradeUtility.chooseValue(item.deal, item.buy, item.sell, item.yClose, super.orderSetup);
            } else {
                this.orderInfo.code = "";
            }
        } else {
            this.orderInfo.code = item.deal;
        }
        // An pageArgs price overrides the default once. pageArgs is then set to null, which also drops
        // every other passed value.
        if (this.pageArgs != null && this.pageArgs.length > 5 && this.pageArgs[5] != null && !this.pageArgs[5].equals("")) {
            this.orderInfo.code = this.pageArgs[5];
            this.pageArgs = null;
        }
        this.orderInfo.name = item.bidPrice;
        this.orderInfo.market = item.amount;
        // With a numeric amount the tick is scaled by it, and a whole value loses its zero
        // fraction: 5.00 becomes 5.
        if (ConfigLoader.isNumericText(item.amount)) {
            this.orderInfo.name = NumberUtils.scalePrice(item.bidPrice, this.orderInfo.market);
            if (this.orderInfo.name.matches("^\\d+\\.[0]+$")) {
                String tick = this.orderInfo.name;
                tick = tick.substring(0, tick.indexOf("."));
                this.orderInfo.name = tick;
            }
        }

        if (!TextUtils.isEmpty(this.orderInfo.name)) {
            // The float round trip normalizes the text, and a whole value is cut back again: 5
            // becomes 5.0 and then 5.
            float tickValue = Float.valueOf(this.orderInfo.name);
            this.orderInfo.name = String.valueOf(tickValue);
            if (this.orderInfo.name.matches("^\\d+\\.[0]+$")) {
                String tick = this.orderInfo.name;
                tick = tick.substring(0, tick.indexOf("."));
                this.orderInfo.name = tick;
            }
        }
        this.orderInfo.openPrice = (String) item.userBundle.get("I_E0");
        this.orderInfo.highPrice = (String) item.userBundle.get("I_E1");
        this.orderInfo.lowPrice = (String) item.userBundle.get("I_0");

        // The tick entries for this market type are replaced with one entry built from the tick
        // value; this.stkItem must be non-null here.
        TickInfoUtil.getInstance().removeTicks(this.stkItem.marketType, TickType.fromCode(this.stkItem.marketType));
        String tickData = "0,99999," + NumberUtils.toDecimal(this.orderInfo.name, this.orderInfo.market);
        TickInfoUtil.getInstance().loadTicks(this.stkItem.marketType, tickData, TickType.fromCode(this.stkItem.marketType));
    }

    /**
     * Maps LMT, MKT, STL and STP codes to their labels and leaves unknown codes as they are, so
     * LMT,MKT,STP becomes three labels in that order. Without codes the two default types apply.
     */
    private void resolvePriceTypes() {
        if (this.orderInfo != null && this.orderInfo.openPrice != null) {
            String[] orderTypeArray = this.orderInfo.openPrice.split(",");
            for (int i = 0; i < orderTypeArray.length; i++) {
                switch (orderTypeArray[i]) {
                    case "LMT":
                        orderTypeArray[i] = "限價";
                        break;
                    case "MKT":
                        orderTypeArray[i] = "市價";
                        break;
                    case "STL":
                        orderTypeArray[i] = "停損限價";
                        break;
                    case "STP":
                        orderTypeArray[i] = "停損市價";
                        break;
                    default:
                        break;
                }
            }
            this.priceTypes = orderTypeArray;
        } else {
            this.priceTypes = this.defaultPriceTypes;
        }

    }

    /**
     * Needs itemsByMarket to be built. An unknown market keeps any earlier list silently and shows
     * an error only when there is none.
     */
    void selectItemCode(String marketCode) {
        SubCatalog itemSet = this.itemsByMarket.get(marketCode);
        if (itemSet != null) {
            this.itemList = new SizedRecord();
            SubItem[] items = itemSet.getItems();
            int size = 0;
            String listTitle = "";
            // Two passes: the first counts enabled items so the arrays can be sized, the second
            // fills them in the same order.
            for (SubItem subItem : items) {
                if (subItem.enabled) {
                    size++;
                }
            }
            this.itemList.size = size;
            this.itemList.allocateArrays();
            int i = 0;

            for (SubItem item : items) {
                if (item.enabled) {
                    this.itemList.codes[i] = item.itemName;
                    this.itemList.names[i] = item.itemType;
                    this.itemList.types[i] = item.itemKey;
                    this.itemList.values[i] = "";
                    i++;
                    // Two enabled items of types T1 and T2 named A and B give the title
                    // T1[A];T2[B].
                    if (listTitle.length() == 0) {
                        listTitle = item.itemType + "[" + item.itemName + "]";
                    } else {
                        listTitle = listTitle + ";" + item.itemType + "[" + item.itemName + "]";
                    }
                }
            }
            this.itemList.title = listTitle;
            this.uiHandler.sendEmptyMessage(2);
        } else if (this.itemList == null) {
            showErrorMessage(accInfo.getMessage("EO_ITEM_NO"));
        }
    }

    /**
     * Setting the static productCode makes the next GETFILE reply be read as this product's price
     * list; the path is built from accountCode.
     */
    void requestProductData(String selectedProduct) {
        showStatus("取得商品資料中...");
        productCode = selectedProduct;
        String path = "PCOMS\\" + accountCode;
        queryCode = productCode;
        String query = TelegramRequestBuilder.getInstance().buildFileQuery(productCode, "00000000000000", path, ".txt");

        this.pendingRequest = PublishTelegram.getInstance().query("E", query, this);
    }

    /**
     * An unmatched code loses its suffix: XYZFF.IF drops five characters to XYZ, and any other
     * code longer than six drops six, so ABC123456 becomes ABC. The last bracketed name that
     * equals the code wins; with no match the index is 0.
     */
    private int findItemIndex(String itemCode) {
        String matchedName = "";
        int selectedIndex = 0;
        for (int i = 0; i < this.itemList.codes.length; i++) {
            if (this.itemList.codes[i].equals(itemCode)) {
                matchedName = this.itemList.names[i];
            }
        }

        if (matchedName.equals("")) {
            String adjustedCode;
            if (itemCode.contains("FF.IF")) {
                adjustedCode = itemCode.substring(0, itemCode.length() - 5);
            } else {
                adjustedCode = itemCode;
                if (itemCode.length() > 6) {
                    adjustedCode = itemCode.substring(0, itemCode.length() - 6);
                }
            }
            itemCode = adjustedCode;
        }
        if (this.itemNames.length > 0) {
            for (int i = 0; i < this.itemNames.length; i++) {
                String code = this.itemNames[i].substring(this.itemNames[i].indexOf("[") + 1, this.itemNames[i].indexOf("]"));
                if (code.equals(itemCode)) {
                    selectedIndex = i;
                }
            }
        }

        return selectedIndex;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // A transport error or non-zero code shows the topic, if any, and resets the flags;
        // notifyDismiss runs at the end in every case.
        if (responsePacket.errorCode != 0 || responsePacket.code != 0) {
            if (!(responsePacket.topic == null || responsePacket.topic.length() <= 0)) {
                showErrorMessage(responsePacket.topic);
            }
            resetFlags();
        } else {
            TpResponse response = ResponseParser.parseResponse(this.activity, responsePacket);
            // In state 1 a GETFILE reply is the catalog. STATUS 2 skips parsing once itemsByMarket
            // is built, but message 1 still advances the panel.
            if (response.command.equals("GETFILE") && this.fetchState == 1) {
                Bundle parseBundle = ParserTelegram.parseBundle(responsePacket.payload);
                if (parseBundle != null) {
                    this.fetchState = 2;
                    if (parseBundle.getByte("STATUS") != 2 || this.itemsByMarket == null) {
                        parseDataResponse(responsePacket);
                    }
                    this.initHandler.sendEmptyMessage(1);
                }
            } else if (response.command.equals("GETFILE") && this.fetchState == 2) {
                Bundle parseBundle2 = ParserTelegram.parseBundle(responsePacket.payload);
                if (parseBundle2 != null) {
                    this.fetchState = 2;
                    if (parseBundle2.getByte("STATUS") != 2) {
                        parseDataResponse(responsePacket);
                    }
                }
            } else if (response.command.equals("GETSTK")) {
                this.stkItem = new STKItem();
                // The parsed stock replaces the placeholder just created; a non-empty category2 is
                // an error text shown instead of the quote.
                this.stkItem = ParserTelegram.parseString(ParserType.QUERY, ConfigLoader.bytesToText(responsePacket.payload)).firstStock();
                if (this.stkItem == null || this.stkItem.category2 == null || this.stkItem.category2.equals("")) {
                    if (this.stkItem != null) {
                        applyItemInfo(this.stkItem);
                        this.uiHandler.sendEmptyMessage(5);
                        // Message 5 runs at once and 6 one second later, after applyItemInfo has
                        // set the tick and default price.
                        this.uiHandler.sendEmptyMessageDelayed(6, 1000);
                    } else {
                        showStatus(this.activity.getResources().getString(R.string.no_find_product));
                    }
                } else {
                    showErrorMessage(this.stkItem.category2);
                }
            } else if (response.command.equals("GETOPTEX")) {
                this.optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(responsePacket.payload));
                if (this.optionData != null) {
                    // Both sources post message 9; when both are set, the restored optionIdArg is
                    // applied second and wins.
                    if (this.hasEoData && this.pageArgs != null && this.pageArgs[8] != null && !this.pageArgs[8].equals("")) {
                        this.optionId = this.pageArgs[8];
                        this.uiHandler.sendEmptyMessage(9);
                    }
                    if (!this.optionIdArg.equals("")) {
                        this.optionId = this.optionIdArg;
                        this.optionIdArg = "";
                        this.uiHandler.sendEmptyMessage(9);
                    }
                } else {
                    ToastUtility.showToast(this.activity, responsePacket.topic);
                }
            } else if (response.command.equals("W1701")) {
                AccountsObject tpOrderResponse = (AccountsObject) response.data;
                // The reply is posted to the account view or shown as a message; isOrderAllowed
                // then decides between message 8 and resetting the flags.
                if (accInfo.isAccountMessageEnabled()) {
                    postAccounts(tpOrderResponse);
                } else if (tpOrderResponse.getMSG() != null) {
                    showErrorMessage(tpOrderResponse.getMSG());
                } else {
                    showErrorMessage(accInfo.getMessage("O_DONE"));
                }

                if (isOrderAllowed()) {
                    this.uiHandler.sendEmptyMessage(8);
                } else {
                    resetFlags();
                }

            }
        }
        notifyDismiss();
    }

    @Override
    public void onClose() {
        resetFlags();
        notifyDismiss();
        ToastUtility.showToast(this.activity, "callbackTimeout !! ");
    }

    /**
     * Mode 0 fills the default price from orderInfo and enables the step buttons; mode 1 shows the
     * market-price label and disables them; mode 2 shows the third price type and disables them.
     * Any other mode acts as 0 with an empty price.
     */
    void setPriceMode(int mode) {
        switch (mode) {
            case 0: {
                this.priceMode = 0;
                StringBuffer price = new StringBuffer("");
                if (this.orderInfo != null) {
                    price.append(this.orderInfo.code);
                }
                setPriceText(false, price);
                this.priceTypeButton.setText("限價");
                setPriceButtonsEnabled(true);
                break;
            }
            case 1: {
                this.priceMode = 1;
                StringBuffer price = new StringBuffer("市價");
                setPriceText(true, price);
                setPriceButtonsEnabled(false);
                this.priceTypeButton.setText(price);
                break;
            }
            case 2: {
                this.priceMode = 2;
                StringBuffer price = new StringBuffer(this.priceTypes[mode]);
                setPriceText(false, price);
                this.priceTypeButton.setText(price);
                setPriceButtonsEnabled(false);
                break;
            }
            default: {
                this.priceMode = 0;
                StringBuffer price = new StringBuffer("");
                setPriceText(false, price);
                this.priceTypeButton.setText("限價");
                setPriceButtonsEnabled(true);
                break;
            }
        }
    }

    /**
     * Enables or disables both price step buttons together.
     */
    private void setPriceButtonsEnabled(boolean allowed) {
        if (allowed) {
            this.rootView.findViewById(R.id.eo_btn_price_add).setEnabled(true);
            this.rootView.findViewById(R.id.eo_btn_price_dec).setEnabled(true);
        } else {
            this.rootView.findViewById(R.id.eo_btn_price_add).setEnabled(false);
            this.rootView.findViewById(R.id.eo_btn_price_dec).setEnabled(false);
        }
    }

}
