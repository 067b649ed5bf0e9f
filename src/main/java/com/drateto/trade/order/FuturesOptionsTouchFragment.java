package com.drateto.trade.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.TradeStyles;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.BestFivePopup;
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
import com.drateto.widget.OnTabIdChangedListener;
import com.drateto.widget.TabContentFactory;
import com.drateto.widget.TabHost;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FuturesOptionsTouchFragment extends FuturesOptionsBaseTrade
    implements ResponseHandler,
    OnTabIdChangedListener,
    TabContentFactory
{
    BestFiveCallback bestView;
    ImageView bestButton;
    boolean restoring;
    boolean fileRequested;

    private ArrayList<STKItem> stockItems;
    ArrayList<ProductItem> productItems;
    OptionData optionData;

    public FuturesOptionsTouchFragment()
    {
        timeRangeMap = new LinkedHashMap<>();
        orderInProgress = false;
        priceHandler = new ActivityHandler(this);
        itemSelectedListener = new OrderSpinnerSelectedListener(this);
        uiHandler = new UiHandler(this);
        priceClickListener = new QuickPriceClickListener(this);
        typeClickListener = new SubTypeSelectClickListener(this);
        volAddListener = new QuantityIncrementClickListener(this);
        volDecListener = new QuantityDecrementClickListener(this);
        priceButtonListener = new FuncSelectClickListener(this);
        priceInListener = new PriceIncrementClickListener(this);
        priceDecListener = new PriceDecrementClickListener(this);
        orderBuyListener = new PriceTagClickListener(this);
        orderSellListener = new PriceTagClickListenerAlt(this);
        futuresLayoutListener = new SendQueryClickListener(this);
        optionLayoutListener = new SendQueryClickListenerAlt(this);
        setupClickListener = new TouchOrderClickListener(this);
        optionDateListener = new SubTypeSelectedListener(this);
        hourOptions = (new String[] {
            "08", "09", "10", "11", "12", "13"
        });
        hourOptionsDesc = (new String[] {
            "13", "12", "11", "10", "09", "08"
        });
        // Default execution window, in the same eight-digit form getTradeInfo produces after
        // stripping ":" and "-". saveTouchSetup replaces it with "HH:mm-HH:mm".
        tradeTime = "08451345";
        touchTypeCode = "0";
        bsChangeListener = new BuySellRadioGroupListener(this);
        bsCheckedListener = new BuySellRadioGroupListener(this);
    }

    static void selectProduct(FuturesOptionsTouchFragment fragment, int index)
    {
        fragment.loadQuote(index);
    }

    static void applyPriceMode(FuturesOptionsTouchFragment fragment, int mode)
    {
        fragment.setPriceMode(mode);
    }

    /**
     * Starts fresh when there is no bundle. Otherwise it restores the tab type saved under "TYPE"
     * and marks the screen as restoring, which onCreateView and onStatusEvent act on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tradeSetup = StrategyState.getInstance();
        priceTypeNames = (new String[] {
            accInfo.getMessage("LIMIT_PRICE"), accInfo.getMessage("MARKET_PRICE"), accInfo.getMessage("RANGE_MARKET")
        });
        userInfo = loadAccountInfo(accountSource, 1);
        if (savedInstanceState == null)
        {
            restoring = false;
            idCode = "";
        } else
        {
            touchType = savedInstanceState.getInt("TYPE");
            restoring = true;
        }
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType()
    {
        return FuturesOptionsBaseTrade.OrderType.FuturesOptions;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(TradeLayouts.fo_order_touch, container, false);
    }

    /**
     * Clears the price only for the first successful status from the server that serves
     * idCode while restoring, then ends the restoring state.
     */
    @Override
    protected void onStatusEvent(StatusEvent event)
    {
        PublishTelegram publisher = PublishTelegram.getInstance();
        if (event.state == 0 && event.serverName.equals(publisher.getSuffixMarketCode(idCode, true)) && restoring)
        {
            activity.runOnUiThread(new ClearPriceRunnable(this));
            restoring = false;
            idCode = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Set before the base view is built.
        viewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        initWindowHelper();
        ((TextView)actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("FO_TRADE_TOUCH_TITLE"));
        typeLayout = (LinearLayout)rootView.findViewById(TradeViewIds.fo_layout_type);
        typeLayout.setOnClickListener(typeClickListener);
        ((LinearLayout)rootView.findViewById(TradeViewIds.layout_future)).setOnClickListener(futuresLayoutListener);
        ((LinearLayout)rootView.findViewById(TradeViewIds.layout_option)).setOnClickListener(optionLayoutListener);
        buyPriceView = (TextView)rootView.findViewById(TradeViewIds.TV_PriceBuy);
        sellPriceView = (TextView)rootView.findViewById(TradeViewIds.TV_PriceSell);
        dealPriceView = (TextView)rootView.findViewById(TradeViewIds.TV_PriceDeal);
        futuresItemView = (TextView)rootView.findViewById(TradeViewIds.tv_item_f);
        futuresMonthView = (TextView)rootView.findViewById(TradeViewIds.tv_month_f);
        ((RadioGroup)rootView.findViewById(TradeViewIds.rg_bs)).setOnCheckedChangeListener(bsCheckedListener);
        optionItemView = (TextView)rootView.findViewById(TradeViewIds.tv_item_o);
        optionDateView = (TextView)rootView.findViewById(TradeViewIds.tv_date_o);
        strikePriceView = (TextView)rootView.findViewById(TradeViewIds.tv_stprice);
        callPutView = (TextView)rootView.findViewById(TradeViewIds.tv_cp);
        orderConditionSpinner = (Spinner)rootView.findViewById(TradeViewIds.sp_orcn);
        // The condition spinner gets its adapter before refreshTypeSpinner and the price setup,
        // since setPriceMode swaps this adapter later.
        orderConditionSpinner.setAdapter(createWhiteSpinnerAdapter(fullConditions));
        refreshTypeSpinner();
        priceButton = (Button)rootView.findViewById(TradeViewIds.btn_price);
        priceButton.setOnClickListener(priceButtonListener);
        setupButtonImage = (ImageView)rootView.findViewById(TradeViewIds.BTN_SETUPTOUCH);
        setupButtonImage.setOnClickListener(setupClickListener);
        priceInput = (EditText)rootView.findViewById(TradeViewIds.ET_Price);
        // The text watcher is attached only when a quote list is already present; applyStockPrice
        // attaches it otherwise.
        if (stockItems != null)
        {
            priceInput.setText(stockItems.get(0).deal);
            updatePriceViews();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
        priceInput.setOnClickListener(new ClearPriceClickListener7(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        priceDecButton = (ImageButton)rootView.findViewById(TradeViewIds.Price_Dec);
        priceDecButton.setOnClickListener(priceDecListener);
        priceInButton = (ImageButton)rootView.findViewById(TradeViewIds.Price_In);
        priceInButton.setOnClickListener(priceInListener);
        updateBsColor(accInfo.getBsMode());
        quantityInput = (EditText)rootView.findViewById(TradeViewIds.ET_VOL);
        ((ImageButton)rootView.findViewById(TradeViewIds.IV_VOL_DEC)).setOnClickListener(volDecListener);
        ((ImageButton)rootView.findViewById(TradeViewIds.IV_VOL_ADD)).setOnClickListener(volAddListener);
        resetExtras();
        loadFuturesNames();
        loadOptionNames();
        // After recreation, the product type saved in onSaveInstanceState selects the layout
        // again. touchTypeNames is indexed by it, so it must be 0 or 1.
        if (restoring)
        {
            selectedType = touchType;
            ((TextView)rootView.findViewById(TradeViewIds.fo_tv_type)).setText(touchTypeNames[selectedType]);
            updateTypeLayout();
        }
        if (timeRangeMap.size() == 0)
            requestPcomsQuote();
        return rootView;
    }

    /**
     * Saves the value that onCreate reads back under "TYPE".
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("TYPE", touchType);
    }

    @Override
    public void initWindowHelper()
    {
        bestButton = (ImageView)rootView.findViewById(TradeViewIds.btn_best);
        bestButton.setOnClickListener(new ToolbarClickListener(this));
        bestFivePopup = new BestFivePopup(activity);
        bestView = bestFivePopup.bestView;
        if (bestView != null)
        {
            bestView.setOrderBuyListener(orderBuyListener);
            bestView.setOrderSellListener(orderSellListener);
        }
    }

    /**
     * 0 shows the futures block and 1 shows the options block. The other block is GONE, so the
     * hidden block takes no space. touchType then mirrors selectedType for saving.
     */
    final void updateTypeLayout()
    {
        LinearLayout futureLayout = (LinearLayout)rootView.findViewById(TradeViewIds.layout_future);
        LinearLayout optionLayout = (LinearLayout)rootView.findViewById(TradeViewIds.layout_option);
        if (selectedType == 0)
        {
            futureLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else
        if (selectedType == 1)
        {
            futureLayout.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
        }
        touchType = selectedType;
        refreshTypeSpinner();
    }

    private void refreshTypeSpinner()
    {
        tradeTypeSpinner = (Spinner)rootView.findViewById(TradeViewIds.sp_otrade);
        int settingType = selectedType;
        // options use the settings of type 3
        if (selectedType == 1)
            settingType = 3;
        // Without configured names for this type, the spinner keeps its previous names.
        if (tpParameters.getOTradeName(settingType) != null)
            openCloseModes = tpParameters.getOTradeName(settingType);
        ArrayAdapter<String> adapter = createWhiteSpinnerAdapter(openCloseModes);
        tradeTypeSpinner.setAdapter(adapter);
    }

    @Override
    protected void setupStockInfo()
    {
    }

    /**
     * The first comma-separated entry of both properties is dropped, so the picker index maps
     * directly into futuresCodes. Example: "x,a,b" yields {"a","b"}. The option lists below keep
     * every entry.
     */
    private void loadFuturesNames()
    {
        String names[] = configProperties.getProperty("03_Name").split(",");
        String codes[] = configProperties.getProperty("03_Code").split(",");
        futuresNames = new String[names.length - 1];
        futuresCodes = new String[codes.length - 1];
        System.arraycopy(names, 1, futuresNames, 0, futuresNames.length);
        System.arraycopy(codes, 1, futuresCodes, 0, futuresCodes.length);
    }

    private void loadOptionNames()
    {
        optionNames = configProperties.getProperty("04_Name").split(",");
        optionCodes = configProperties.getProperty("04_Code").split(",");
    }

    @Override
    public void onAttach(Activity host)
    {
        super.onAttach(host);
        messageProperties = ConfigLoader.loadMessages(host);
        configProperties = ConfigLoader.loadConfig(host);
    }

    /**
     * The view is only inflated for selectedType 0 or 1, so any other value fails at the first
     * findViewById.
     */
    final void showItemPicker()
    {
        View view = null;
        StringBuffer title = new StringBuffer("\u5546\u54C1\u9078\u64C7");
        if (selectedType == 0)
            view = LayoutInflater.from(activity).inflate(TradeLayouts.order_fo_stop_fitem, null);
        else
        if (selectedType == 1)
            view = LayoutInflater.from(activity).inflate(TradeLayouts.order_fo_stop_oitem, null);
        itemSpinner = (Spinner)view.findViewById(TradeViewIds.Spinner_ITEM);
        ArrayAdapter<String> adapter = createSpinnerAdapter(selectedType == 0 ? futuresNames : optionNames);
        itemSpinner.setAdapter(adapter);
        itemSpinner.setOnItemSelectedListener(itemSelectedListener);
        dateSpinner = (Spinner)view.findViewById(TradeViewIds.Spinner_DATE);
        if (selectedType == 1)
        {
            // The date listener is only attached for options, whose date choice drives the strike
            // and call/put lists.
            dateSpinner.setOnItemSelectedListener(optionDateListener);
            strikeSpinner = (Spinner)view.findViewById(TradeViewIds.Spinner_STPRICE);
            callPutGroup = (RadioGroup)view.findViewById(TradeViewIds.RadioGroupCP);
        }
        alertDialog = DialogUtils.createViewConfirmDialog(activity, title.toString(), view, accInfo.getMessage("OK"), new ItemPickerConfirmListener(this), accInfo.getMessage("CANCEL"), new ItemPickerCancelListener(this));
        alertDialog.show();
    }

    /**
     * Index i must be valid for the chosen code array. Message 0 starts the futures load and
     * message 4 the options load.
     */
    private void loadQuote(int index)
    {
        if (selectedType == 0)
        {
            productCode = futuresCodes[index];
            uiHandler.sendEmptyMessage(0);
        } else
        if (selectedType == 1)
        {
            productCode = optionCodes[index];
            uiHandler.sendEmptyMessage(4);
        }
    }

    final void sendQuoteRequest()
    {
        String code = productCode;
        // Asks for entries 0 to 100 of the product's range; the GETRANGE reply fills stockItems
        // and productItems.
        pendingRequest = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100), this);
    }

    final void sendPriceRequest()
    {
        String code = productCode;
        PublishTelegram publisher = PublishTelegram.getInstance();
        pendingRequest = publisher.query(publisher.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100, ""), this);
    }

    /**
     * Asks for today's option file for productCode + "OPT"; OptionListCallback handles the reply,
     * not onMessage.
     */
    final void sendOptionRequest()
    {
        String date = SecurityUtil.getDate();
        String query = TelegramRequestBuilder.getInstance().buildFileQuery(productCode + "OPT", "00000000000000", date, "");
        // A negative result means the request was not sent.
        if (PublishTelegram.getInstance().query("S", query, new AccountDataResponseHandler(this)) < 0)
            ToastUtility.show(activity, "stockPackageNo : " + pendingRequest);
    }

    /**
     * Price rule: with orderSetupEnabled, PriceFormatter picks from deal, bid, ask and reference.
     * Otherwise the deal price is used, or the reference price when the deal price is empty. A
     * preset price overrides both and is cleared, so it applies only once.
     */
    final void applyStockPrice()
    {
        if (stkItem != null)
        {
            priceInput.setText(stkItem.deal);
            if (orderSetupEnabled)
            {
                if (stkItem != null)
                    priceInput.setText(tradeUtility.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell, stkItem.yClose, orderSetup));
                else
                    priceInput.setText("");
            } else
            if (stkItem.deal != null && stkItem.deal.length() > 0)
                priceInput.setText(stkItem.deal);
            else
                priceInput.setText(stkItem.yClose);
            if (tpParameters.getFivePrice() != null && !tpParameters.getFivePrice().equals(""))
            {
                priceInput.setText(tpParameters.getFivePrice());
                tpParameters.setFivePrice("");
            }
            priceInput.setTag("M1");
            updatePriceViews();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
    }

    /**
     * refPrice is parsed first on purpose. A missing or non-numeric value throws before any view
     * changes, so the screen and the best-five popup keep their old values.
     */
    final void updatePriceViews()
    {
        try
        {
            Float.parseFloat(stkItem.yClose);
            dealPriceView.setText(stkItem.deal);
            dealPriceView.setOnClickListener(priceClickListener);
            buyPriceView.setText(stkItem.buy);
            buyPriceView.setOnClickListener(priceClickListener);
            sellPriceView.setText(stkItem.sell);
            sellPriceView.setOnClickListener(priceClickListener);
            ((TextView)rootView.findViewById(TradeViewIds.tv_buy_vol)).setText(stkItem.bidVolume);
            ((TextView)rootView.findViewById(TradeViewIds.tv_sell_vol)).setText(stkItem.askVolume);
            if (bestView != null)
            {
                if (selectedType == 1)
                    bestFivePopup.updateItem(stkItem, BestFive.modeOption);
                else
                    bestFivePopup.updateItem(stkItem, BestFive.modeFutures);
            }
        }
        catch (Exception exception)
        {
            // quote not loaded or reference price not numeric
        }
    }

    /**
     * Only tabs whose feature settings exist are added. The last tab used, saved by saveTabState,
     * is reopened.
     */
    final void showTouchSetupDialog()
    {
        final Bundle bundle = savedTouchState == null ? null : new Bundle(savedTouchState);
        touchTabHost = (TabHost)activity.getLayoutInflater().inflate(TradeLayouts.order_fo_touch_setup_type, null);
        touchTabHost.setupDefault();
        if (userGroup.getTouchSettings().getPriceTouch() != null)
            touchTabHost.addTab(touchTabHost.newTabSpec("\u89F8\u50F9").setIndicator(createTabIndicator("\u89F8\u50F9")).setContent(this));
        if (userGroup.getTouchSettings().getVolumeTouch() != null)
            touchTabHost.addTab(touchTabHost.newTabSpec("\u89F8\u91CF").setIndicator(createTabIndicator("\u89F8\u91CF")).setContent(this));
        if (userGroup.getTouchSettings().getTimeSplit() != null)
            touchTabHost.addTab(touchTabHost.newTabSpec("\u5206\u6642\u5206\u91CF").setIndicator(createTabIndicator("\u5206\u6642\u5206\u91CF")).setContent(this));
        touchTabHost.setOnTabChangedListener(this);
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The tab host is sized to the visible window, which makes the dialog full screen.
        touchTabHost.setMinimumWidth(rect.width());
        touchTabHost.setMinimumHeight(rect.height());
        Dialog dialog = (new AlertDialog.Builder(activity, TradeStyles.Dialog_Fullscreen)).setTitle("\u89F8\u767C\u689D\u4EF6\u8A2D\u5B9A").setView(touchTabHost).setPositiveButton(accInfo.getMessage("OK"), new ConfirmDialogClickListener(this)).setNegativeButton(accInfo.getMessage("CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                savedTouchState = bundle;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                savedTouchState = bundle;
            }
        }).create();
        touchTabHost.setCurrentTabByTag(getSavedTab());
        dialog.show();
        // The window pans so that the keyboard does not cover the focused field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Returns false after showing the first problem found for the current tab. Unknown setupType
     * values pass. Time fields must hold "HH:mm": a missing ":" makes the [1] index throw, and
     * non-numeric text throws NumberFormatException.
     */
    final boolean validateTouchSetup()
    {
        switch (setupType)
        {
        default:
            break;

        case 0:
            EditText touchPrice1Input = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price1);
            EditText touchPrice2Input = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price2);
            RadioButton touchPrice1Radio = (RadioButton)touchTabHost.findViewById(TradeViewIds.rb_touch_price1);
            RadioButton touchPrice2Radio = (RadioButton)touchTabHost.findViewById(TradeViewIds.rb_touch_price2);
            // Only the field whose radio is checked has to hold a price; isEmptyText counts "0" as
            // no price.
            if (isEmptyText(touchPrice1Input) && touchPrice1Radio.isChecked() || isEmptyText(touchPrice2Input) && touchPrice2Radio.isChecked())
            {
                showErrorMessage(accInfo.getMessage("FO_STOP_TP_NOPRICE"));
                return false;
            }
            // only a warning, the setup is still accepted
            if (!isEmptyText(touchPrice1Input) && isOutOfLimit(touchPrice1Input.getText().toString()))
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_ALERT_MSG"));
            else
            if (!isEmptyText(touchPrice2Input) && isOutOfLimit(touchPrice2Input.getText().toString()))
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_ALERT_MSG"));
            EditText touchPriceStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price_start_time);
            EditText touchPriceEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price_end_time);
            String priceStartTime[] = touchPriceStartTimeInput.getText().toString().split(":");
            String priceEndTime[] = touchPriceEndTimeInput.getText().toString().split(":");
            if (!isTimeInRange(priceStartTime[0], priceStartTime[1], priceEndTime[0], priceEndTime[1]))
            {
                showTimeRangeError();
                return false;
            }
            break;

        case 1:
            EditText touchVolDealPriceInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_deal_price);
            if (isEmptyText(touchVolDealPriceInput))
            {
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_VOLS_ALERT_MSG_SPACE"));
                return false;
            }
            // Non-numeric text here throws NumberFormatException instead of returning false.
            if (Integer.parseInt(touchVolDealPriceInput.getText().toString()) <= 0)
            {
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_VOLS_ALERT_MSG_ZERO"));
                return false;
            }
            EditText touchVolStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_start_time);
            EditText touchVolEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_end_time);
            String volStartTime[] = touchVolStartTimeInput.getText().toString().split(":");
            String volEndTime[] = touchVolEndTimeInput.getText().toString().split(":");
            if (!isTimeInRange(volStartTime[0], volStartTime[1], volEndTime[0], volEndTime[1]))
            {
                showTimeRangeError();
                return false;
            }
            break;

        case 2:
            EditText touchTimeTotalVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_total_vols);
            EditText touchTimeEveryVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_every_vols);
            // Time-slice rules: the total is above 0, the per-batch volume is above 0 and no
            // larger than the total, and the interval is not 0 minutes and 0 seconds. A missing
            // per-batch volume falls to the final else message.
            if (isEmptyText(touchTimeTotalVolsInput) || Integer.parseInt(touchTimeTotalVolsInput.getText().toString()) <= 0)
            {
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG4"));
                return false;
            }
            if (!isEmptyText(touchTimeEveryVolsInput) && Integer.parseInt(touchTimeEveryVolsInput.getText().toString()) > 0)
            {
                if (Integer.parseInt(touchTimeEveryVolsInput.getText().toString()) > Integer.parseInt(touchTimeTotalVolsInput.getText().toString()))
                {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG1"));
                    return false;
                }
                EditText touchMinInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_min);
                EditText touchSecInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_sec);
                // Only the exact text "0" in both fields is rejected; an empty minute or second
                // field is not.
                if (touchMinInput.getText().toString().equals("0") && touchSecInput.getText().toString().equals("0"))
                {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG2"));
                    return false;
                }
                EditText touchTimeStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_start_time);
                EditText touchTimeEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_end_time);
                String sliceStartTime[] = touchTimeStartTimeInput.getText().toString().split(":");
                String sliceEndTime[] = touchTimeEndTimeInput.getText().toString().split(":");
                if (!isTimeInRange(sliceStartTime[0], sliceStartTime[1], sliceEndTime[0], sliceEndTime[1]))
                {
                    showTimeRangeError();
                    return false;
                }
            } else
            {
                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG3"));
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * Counts null, "" and "0" as empty, so a zero price or volume is treated as unset everywhere
     * this is used.
     */
    private boolean isEmptyText(EditText field)
    {
        return field.getText() == null || field.getText().toString().equals("") || field.getText().toString().equals("0");
    }

    /**
     * Like isEmptyText but accepts "0".
     */
    private boolean isBlankText(EditText field)
    {
        return field.getText() == null || field.getText().toString().equals("");
    }

    /**
     * Builds the one-line summary and a fresh savedTouchState from the dialog. Any earlier saved
     * state is dropped even when a branch below saves nothing.
     */
    final void saveTouchSetup()
    {
        touchSetupView = (TextView)rootView.findViewById(TradeViewIds.tv_touch_setup);
        touchSetupView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleSize(activity, 12));
        // COMPLEX_UNIT_PX matches the pixel value
        // from scaleSize.
        touchSetupView.setGravity(Gravity.START);
        savedTouchState = new Bundle();
        switch (setupType)
        {
        default:
            return;

        case 0:
            EditText touchPrice1Input = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price1);
            EditText touchPrice2Input = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price2);
            EditText touchPriceStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price_start_time);
            EditText touchPriceEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_price_end_time);
            StringBuilder priceCondition = new StringBuilder();
            // The first price wins when both are filled. touchTypeCode "0" means trade price >=
            // trigger and "1" means <=. buildConfirmText maps these codes to the operators, and
            // getTradeInfo sends them as the touch direction.
            if (!isEmptyText(touchPrice1Input))
            {
                String price1 = touchPrice1Input.getText().toString();
                savedTouchState.putString("PRICE_1", price1);
                touchTypeCode = "0";
                // The hint carries the trigger value. getTradeInfo reads it back as the touch
                // price, and validateInput uses a null hint to mean no condition.
                touchSetupView.setHint(price1);
                priceCondition.append("\u89F8\u3000\u3000\u50F9\uFF1A").append("\u6210\u4EA4\u50F9>=").append(price1);
            } else
            if (!isEmptyText(touchPrice2Input))
            {
                String price2 = touchPrice2Input.getText().toString();
                savedTouchState.putString("PRICE_2", price2);
                touchTypeCode = "1";
                touchSetupView.setHint(price2);
                priceCondition.append("\u89F8\u3000\u3000\u50F9\uFF1A").append("\u6210\u4EA4\u50F9<=").append(price2);
            }
            priceCondition.append("\n");
            StringBuilder priceTime = new StringBuilder();
            priceTime.append(touchPriceStartTimeInput.getText().toString()).append("-").append(touchPriceEndTimeInput.getText().toString());
            setTradeTime(priceTime.toString());
            priceCondition.append("\u57F7\u884C\u6642\u9593\uFF1A").append(priceTime.toString());
            savedTouchState.putString("PRICE_TIME_START", touchPriceStartTimeInput.getText().toString());
            savedTouchState.putString("PRICE_TIME_END", touchPriceEndTimeInput.getText().toString());
            touchConditionText = priceCondition.toString();
            touchSetupView.setText(touchConditionText);
            return;

        case 1:
            EditText touchVolDealPriceInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_deal_price);
            EditText touchVolStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_start_time);
            EditText touchVolEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_vol_end_time);
            StringBuilder volCondition = new StringBuilder();
            // With an empty or "0" volume, nothing is saved and the summary text stays as it was.
            // touchTypeCode keeps its last value, so the confirm text prints that direction.
            if (!isEmptyText(touchVolDealPriceInput))
            {
                touchSetupView.setHint(touchVolDealPriceInput.getText().toString());
                touchTypeCode = "0";
                volCondition.append("\u89F8\u3000\u3000\u91CF\uFF1A").append("\u6210\u4EA4\u7E3D\u91CF>=").append(touchVolDealPriceInput.getText().toString());
                savedTouchState.putString("VOL_PRICE_1", touchVolDealPriceInput.getText().toString());
                volCondition.append("\n");
                StringBuilder volTime = new StringBuilder();
                volTime.append(touchVolStartTimeInput.getText().toString()).append("-").append(touchVolEndTimeInput.getText().toString());
                setTradeTime(volTime.toString());
                volCondition.append("\u57F7\u884C\u6642\u9593\uFF1A").append(volTime.toString());
                savedTouchState.putString("VOL_TIME_START", touchVolStartTimeInput.getText().toString());
                savedTouchState.putString("VOL_TIME_END", touchVolEndTimeInput.getText().toString());
                touchConditionText = volCondition.toString();
                touchSetupView.setText(touchConditionText);
                return;
            }
            break;

        case 2:
            EditText touchTimeTotalVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_total_vols);
            EditText touchTimeEveryVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_every_vols);
            EditText touchMinInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_min);
            EditText touchSecInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_sec);
            EditText touchTimeStartTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_start_time);
            EditText touchTimeEndTimeInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_end_time);
            StringBuilder timeCondition = new StringBuilder();
            if (!isEmptyText(touchTimeEveryVolsInput))
            {
                timeCondition.append("\u5206\u6642\u5206\u91CF\uFF1A").append("\u6BCF\u7B46").append(touchTimeEveryVolsInput.getText().toString()).append("\u53E3");
                timeCondition.append("-");
                timeCondition.append("\u9593\u9694").append(touchMinInput.getText().toString()).append("\u5206").append(touchSecInput.getText().toString()).append("\u79D2");
            }
            timeCondition.append("\n");
            StringBuilder timeRange = new StringBuilder();
            timeRange.append(touchTimeStartTimeInput.getText().toString()).append("-").append(touchTimeEndTimeInput.getText().toString());
            setTradeTime(timeRange.toString());
            timeCondition.append("\u57F7\u884C\u6642\u9593\uFF1A").append(timeRange.toString());
            // Batch count for the confirm text, from total volume and volume per batch. Both are
            // checked as positive by validateTouchSetup beforehand.
            String batchCount = NumberUtils.divideCeil(touchTimeTotalVolsInput.getText().toString(), touchTimeEveryVolsInput.getText().toString());
            // The time-slice total overwrites the order quantity field, so the order is sent for
            // the whole amount.
            quantityInput.setText(touchTimeTotalVolsInput.getText().toString());
            savedTouchState.putString("TIME_VOLS_EVERY", touchTimeEveryVolsInput.getText().toString());
            savedTouchState.putString("TIME_BATCH", batchCount);
            savedTouchState.putString("TIME_MIN", touchMinInput.getText().toString());
            savedTouchState.putString("TIME_SEC", touchSecInput.getText().toString());
            savedTouchState.putString("TIME_TIME_START", touchTimeStartTimeInput.getText().toString());
            savedTouchState.putString("TIME_TIME_END", touchTimeEndTimeInput.getText().toString());
            TextView touchTotalBatchMinText = (TextView)touchTabHost.findViewById(TradeViewIds.tv_touch_total_batch_min);
            TextView touchTotalBatchSecText = (TextView)touchTabHost.findViewById(TradeViewIds.tv_touch_total_batch_sec);
            savedTouchState.putString("TIME_VALUE_MIN", touchTotalBatchMinText.getText().toString());
            savedTouchState.putString("TIME_VALUE_SEC", touchTotalBatchSecText.getText().toString());
            touchConditionText = timeCondition.toString();
            touchSetupView.setText(touchConditionText);
            // Cleared to "" rather than null, so validateInput still counts a condition as
            // set, and getTradeInfo passes an empty touch price.
            touchSetupView.setHint("");
            return;
        }
    }

    @Override
    void refreshTouchSetup()
    {
        computeTimeBatch();
    }

    /**
     * Updates the batch count and total-duration labels live while the time-slice tab is edited.
     * With either volume empty or "0", the batch count shown is left as is and the duration uses 1
     * batch.
     */
    final void computeTimeBatch()
    {
        EditText touchTimeTotalVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_total_vols);
        EditText touchTimeEveryVolsInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_time_every_vols);
        EditText touchMinInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_min);
        EditText touchSecInput = (EditText)touchTabHost.findViewById(TradeViewIds.et_touch_sec);
        TextView touchTotalBatchText = (TextView)touchTabHost.findViewById(TradeViewIds.tv_touch_total_batch);
        String batchCount;
        if (!isEmptyText(touchTimeTotalVolsInput) && !isEmptyText(touchTimeEveryVolsInput))
        {
            batchCount = NumberUtils.divideCeil(touchTimeTotalVolsInput.getText().toString(), touchTimeEveryVolsInput.getText().toString());
            touchTotalBatchText.setText(batchCount);
        } else
        {
            batchCount = "1";
        }
        // Uses isBlankText, not isEmptyText, because "0" minutes or "0" seconds is a valid part of
        // the interval.
        if (!isBlankText(touchMinInput) && !isBlankText(touchSecInput))
        {
            String minutes = touchMinInput.getText().toString();
            String seconds = touchSecInput.getText().toString();
            // total seconds = (minutes * batches * 60) + (seconds * batches)
            String totalSeconds = NumberUtils.add(NumberUtils.multiply(NumberUtils.multiply(minutes, batchCount), "60"), NumberUtils.multiply(seconds, batchCount)).toString();
            if (!totalSeconds.equals(""))
            {
                TextView touchTotalBatchMinText = (TextView)touchTabHost.findViewById(TradeViewIds.tv_touch_total_batch_min);
                TextView touchTotalBatchSecText = (TextView)touchTabHost.findViewById(TradeViewIds.tv_touch_total_batch_sec);
                BigDecimal minutesAndSeconds[] = NumberUtils.divideAndRemainder(totalSeconds, "60");
                String totalMinutesText = minutesAndSeconds[0].toString();
                String totalSecondsText = minutesAndSeconds[1].toString();
                touchTotalBatchMinText.setText(totalMinutesText);
                touchTotalBatchSecText.setText(totalSecondsText);
            }
        }
    }

    /**
     * Reads the last tab tag from the "fo_touch" preferences. When nothing has been stored yet,
     * the default is the tag for setupType 0.
     */
    public String getSavedTab()
    {
        EncryptedPreferences tabPrefs = new EncryptedPreferences(activity);
        tabPrefs.open("fo_touch", Context.MODE_PRIVATE);
        return tabPrefs.getString("fo_touch", "\u89F8\u50F9");
    }

    public View createTabIndicator(String label)
    {
        TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setText(label);
        // Shrinks the text so it fits the screen width, starting from 16 scaled.
        DimensionTextUtility.fitTextSize(indicator, label, (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleSize(activity, 16));
        indicator.setGravity(Gravity.CENTER);
        indicator.setBackgroundResource(TradeDrawables.cht_tab_indicator_background);
        return indicator;
    }

    @Override
    public void onTabIdChanged(String tabId)
    {
        saveTabState(tabId);
        createContent(tabId);
    }

    /**
     * TabContentFactory callback. The tag alone picks setupType 0, 1 or 2, shows that tab's layout
     * and hides the other two with INVISIBLE so they keep their space. Any other tag returns
     * null and leaves setupType unchanged.
     */
    @Override
    public View createContent(String tag)
    {
        View tabContent = null;
        if (tag.equals("\u89F8\u50F9"))
        {
            setupType = 0;
            tabContent = touchTabHost.findViewById(TradeViewIds.layout_touch1);
            tabContent.setVisibility(View.VISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch2).setVisibility(View.INVISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch3).setVisibility(View.INVISIBLE);
            EditText touchPrice1Input = (EditText)tabContent.findViewById(TradeViewIds.et_touch_price1);
            EditText touchPrice2Input = (EditText)tabContent.findViewById(TradeViewIds.et_touch_price2);
            // Prefills the first trigger price with the deal price, or the reference price, only
            // while the second price field is empty, so a saved second-direction price is not
            // shadowed.
            if (touchPrice2Input != null && touchPrice2Input.getText().toString().equals(""))
                touchPrice1Input.setText(getDefaultPrice());
            RadioButton touchPrice1Radio = (RadioButton)tabContent.findViewById(TradeViewIds.rb_touch_price1);
            RadioButton touchPrice2Radio = (RadioButton)tabContent.findViewById(TradeViewIds.rb_touch_price2);
            // With the first radio checked, the second price field cannot take focus.
            // ModeSelectClickListener and ModeSelectClickListenerAlt switch this when the radios
            // change.
            if (touchPrice1Radio.isChecked())
            {
                touchPrice2Input.setFocusable(false);
                touchPrice2Input.setFocusableInTouchMode(false);
            }
            touchPrice1Radio.setOnClickListener(new ModeSelectClickListener(this, touchPrice1Radio, touchPrice2Radio, touchPrice1Input, touchPrice2Input));
            touchPrice2Radio.setOnClickListener(new ModeSelectClickListenerAlt(this, touchPrice2Radio, touchPrice1Radio, touchPrice1Input, touchPrice2Input));
            LinearLayout touchStartTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_start_time);
            EditText touchPriceStartTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_price_start_time);
            bindTimePicker(touchStartTimeLayout, touchPriceStartTimeInput);
            LinearLayout touchEndTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_end_time);
            EditText touchPriceEndTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_price_end_time);
            bindTimePicker(touchEndTimeLayout, touchPriceEndTimeInput);
            if (savedTouchState == null || savedTouchState.keySet().size() <= 0)
            {
                initTimeFields(touchPriceStartTimeInput, touchPriceEndTimeInput);
            } else
            {
                String savedPrice1 = savedTouchState.getString("PRICE_1", "");
                String savedPrice2 = savedTouchState.getString("PRICE_2", "");
                if (savedPrice2.equals(""))
                {
                    touchPrice1Radio.setChecked(true);
                    touchPrice2Radio.setChecked(false);
                    touchPrice1Input.setText(savedPrice1);
                    if (touchPrice2Input != null)
                        touchPrice2Input.setText("");
                } else
                {
                    touchPrice1Radio.setChecked(false);
                    touchPrice2Radio.setChecked(true);
                    touchPrice1Input.setText("");
                    if (touchPrice2Input != null)
                        touchPrice2Input.setText(savedPrice2);
                }
                String savedPriceStart = savedTouchState.getString("PRICE_TIME_START", "");
                String savedPriceEnd = savedTouchState.getString("PRICE_TIME_END", "");
                if (!savedPriceStart.equals(""))
                    touchPriceStartTimeInput.setText(savedPriceStart);
                if (!savedPriceEnd.equals(""))
                    touchPriceEndTimeInput.setText(savedPriceEnd);
                // Each saved key is removed once applied, so the saved values are restored into
                // the dialog only on the first visit to this tab.
                savedTouchState.remove("PRICE_1");
                savedTouchState.remove("PRICE_2");
                savedTouchState.remove("PRICE_TIME_START");
                savedTouchState.remove("PRICE_TIME_END");
            }
        } else
        if (tag.equals("\u89F8\u91CF"))
        {
            setupType = 1;
            tabContent = touchTabHost.findViewById(TradeViewIds.layout_touch2);
            tabContent.setVisibility(View.VISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch1).setVisibility(View.INVISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch3).setVisibility(View.INVISIBLE);
            EditText touchVolDealPriceInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_vol_deal_price);
            LinearLayout touchVolStartTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_vol_start_time);
            EditText touchVolStartTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_vol_start_time);
            bindTimePicker(touchVolStartTimeLayout, touchVolStartTimeInput);
            LinearLayout touchVolEndTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_vol_end_time);
            EditText touchVolEndTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_vol_end_time);
            bindTimePicker(touchVolEndTimeLayout, touchVolEndTimeInput);
            if (savedTouchState == null || savedTouchState.keySet().size() <= 0)
            {
                initTimeFields(touchVolStartTimeInput, touchVolEndTimeInput);
            } else
            {
                String savedVolPrice = savedTouchState.getString("VOL_PRICE_1", "");
                if (!savedVolPrice.equals(""))
                    touchVolDealPriceInput.setText(savedVolPrice);
                String savedVolStart = savedTouchState.getString("VOL_TIME_START", "");
                String savedVolEnd = savedTouchState.getString("VOL_TIME_END", "");
                if (!savedVolStart.equals(""))
                    touchVolStartTimeInput.setText(savedVolStart);
                if (!savedVolEnd.equals(""))
                    touchVolEndTimeInput.setText(savedVolEnd);
                savedTouchState.remove("VOL_PRICE_1");
                savedTouchState.remove("VOL_TIME_START");
                savedTouchState.remove("VOL_TIME_END");
            }
        } else
        if (tag.equals("\u5206\u6642\u5206\u91CF"))
        {
            setupType = 2;
            tabContent = touchTabHost.findViewById(TradeViewIds.layout_touch3);
            tabContent.setVisibility(View.VISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch1).setVisibility(View.INVISIBLE);
            touchTabHost.findViewById(TradeViewIds.layout_touch2).setVisibility(View.INVISIBLE);
            LinearLayout touchTimeStartTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_time_start_time);
            EditText touchTimeStartTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_time_start_time);
            bindTimePicker(touchTimeStartTimeLayout, touchTimeStartTimeInput);
            LinearLayout touchTimeEndTimeLayout = (LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_time_end_time);
            EditText touchTimeEndTimeInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_time_end_time);
            bindTimePicker(touchTimeEndTimeLayout, touchTimeEndTimeInput);
            setTimeFieldClickHandler((LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_min), (EditText)tabContent.findViewById(TradeViewIds.et_touch_min));
            setTimeFieldClickHandler((LinearLayout)tabContent.findViewById(TradeViewIds.layout_touch_sec), (EditText)tabContent.findViewById(TradeViewIds.et_touch_sec));
            EditText touchTimeTotalVolsInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_time_total_vols);
            EditText touchTimeEveryVolsInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_time_every_vols);
            // The total volume starts from the order quantity unless that is empty or "0";
            // isEmptyText treats "0" as empty.
            if (!isEmptyText(quantityInput))
                touchTimeTotalVolsInput.setText(quantityInput.getText().toString());
            // Both watchers exist so that editing either volume can refresh the batch count and
            // total time shown.
            touchTimeTotalVolsInput.addTextChangedListener(new TotalVolumeWatcher(this));
            touchTimeEveryVolsInput.addTextChangedListener(new EveryVolumeWatcher(this));
            if (savedTouchState == null || savedTouchState.keySet().size() <= 0)
            {
                initTimeFields(touchTimeStartTimeInput, touchTimeEndTimeInput);
            } else
            {
                String savedEveryVols = savedTouchState.getString("TIME_VOLS_EVERY", "");
                if (!isEmptyText(quantityInput))
                    touchTimeTotalVolsInput.setText(quantityInput.getText().toString());
                if (!savedEveryVols.equals(""))
                    touchTimeEveryVolsInput.setText(savedEveryVols);
                EditText touchMinInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_min);
                EditText touchSecInput = (EditText)tabContent.findViewById(TradeViewIds.et_touch_sec);
                String savedMinutes = savedTouchState.getString("TIME_MIN", "");
                String savedSeconds = savedTouchState.getString("TIME_SEC", "");
                if (!savedMinutes.equals(""))
                    touchMinInput.setText(savedMinutes);
                if (!savedSeconds.equals(""))
                    touchSecInput.setText(savedSeconds);
                String savedTimeStart = savedTouchState.getString("TIME_TIME_START", "");
                String savedTimeEnd = savedTouchState.getString("TIME_TIME_END", "");
                if (!savedTimeStart.equals(""))
                    touchTimeStartTimeInput.setText(savedTimeStart);
                if (!savedTimeEnd.equals(""))
                    touchTimeEndTimeInput.setText(savedTimeEnd);
                // Recomputed after the restored values are in the fields, so the batch and
                // total-time labels match them before TIME_VALUE_MIN and TIME_VALUE_SEC are
                // dropped.
                computeTimeBatch();
                // Removes the time-slice keys after restoring them. getTradeInfo reads
                // TIME_VOLS_EVERY, TIME_MIN and TIME_SEC, and buildConfirmText reads TIME_BATCH,
                // TIME_VALUE_MIN and TIME_VALUE_SEC, so those readers see nulls or their defaults
                // until saveTouchSetup runs again or the dialog is cancelled (by its button or Back),
                // which puts the saved values back.
                savedTouchState.remove("TIME_BATCH");
                savedTouchState.remove("TIME_VOLS_EVERY");
                savedTouchState.remove("TIME_MIN");
                savedTouchState.remove("TIME_SEC");
                savedTouchState.remove("TIME_TIME_START");
                savedTouchState.remove("TIME_TIME_END");
                savedTouchState.remove("TIME_VALUE_MIN");
                savedTouchState.remove("TIME_VALUE_SEC");
            }
        }
        return tabContent;
    }

    private void setTimeFieldClickHandler(LinearLayout layout, EditText field)
    {
        layout.setOnClickListener(new TimeOptionClickListener(this, field));
    }

    private void bindTimePicker(LinearLayout layout, EditText field)
    {
        layout.setOnClickListener(new TimeFieldClickListener(this, field));
    }

    /**
     * Stores the tag under the same "fo_touch" name and key that getSavedTab reads, then switches
     * to that tab.
     */
    public void saveTabState(String tabId)
    {
        EncryptedPreferences tabPrefs = new EncryptedPreferences(activity);
        tabPrefs.open("fo_touch", Context.MODE_PRIVATE);
        tabPrefs.putString("fo_touch", tabId);
        touchTabHost.setCurrentTabByTag(tabId);
    }

    /**
     * True means out of limit. When stkItem is null the result is always true. A quote with no
     * refPrice, or with a marketType other than "03", is never out of limit. Otherwise the result
     * is true when the price is above refPrice times the UP factor or below refPrice times the
     * DOWN factor. Example: ref 100 with factors 1.1 and 0.9 flags prices above 110 or below 90.
     */
    private boolean isOutOfLimit(String price)
    {
        boolean outOfLimit = true;
        if (stkItem != null)
        {
            String yClose = stkItem.yClose;
            if (yClose == null || !stkItem.marketType.equals("03") || !(Double.valueOf(yClose) * Double.valueOf(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_VALUE_UP")) < Double.valueOf(price)) && !(Double.valueOf(yClose) * Double.valueOf(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_VALUE_DOWN")) > Double.valueOf(price)))
                outOfLimit = false;
        }
        return outOfLimit;
    }

    /**
     * A deal price of "" or "0" falls back to the reference price; with no quote the result is "".
     */
    final String getDefaultPrice()
    {
        String price = "";
        if (stkItem != null)
        {
            price = stkItem.deal;
            if (stkItem.deal.equals("") || stkItem.deal.equals("0"))
                price = stkItem.yClose;
        }
        return price;
    }

    private String getTradeTime()
    {
        return tradeTime;
    }

    private void setTradeTime(String time)
    {
        tradeTime = time;
    }

    /**
     * "1" selects buy, "2" selects sell, and anything else clears both radios, each with its own
     * background color.
     */
    private void updateBsColor(String side)
    {
        RadioButton buyRadio = (RadioButton)rootView.findViewById(TradeViewIds.rb_buy);
        RadioButton sellRadio = (RadioButton)rootView.findViewById(TradeViewIds.rb_sell);
        if (side.equals("1"))
        {
            buyRadio.setChecked(true);
            sellRadio.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
        } else
        if (side.equals("2"))
        {
            buyRadio.setChecked(false);
            sellRadio.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
        } else
        {
            buyRadio.setChecked(false);
            sellRadio.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
        }
    }

    private void resetExtras()
    {
    }

    /**
     * canSubmit guards against a second tap while one submission runs. It is cleared on entry, and
     * every path that ends without handing off to a dialog or a send sets it back, directly or
     * through resetFlags.
     */
    @Override
    public void onOrderSent()
    {
        String redirectFlag = null;
        if (stkItem != null && canSubmit)
        {
            canSubmit = false;
            // The summary shows "--" until a trigger condition has been saved; resetForm puts it
            // back.
            if (touchSetupView != null && !touchSetupView.getText().toString().contains("--"))
            {
                userInfo = getUserInfo();
                if (userInfo.getSelectedAccount() == null)
                {
                    showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                    canSubmit = true;
                } else
                {
                    if (userInfo.getSelectedAccount().isNeedCA())
                    {
                        // Without a stored certificate no order is sent. When the session holds
                        // REDIRECT_CAAPPLY with first value "Y", the post-login check is started
                        // instead; otherwise the exit confirmation is shown.
                        if (!CertHelper.hasCert(activity, accInfo.getBrokerId(), getUserInfo().getUserId()))
                        {
                            if (true == accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY"))
                                redirectFlag = ((String[])accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                            if (redirectFlag != null && redirectFlag.equals("Y"))
                            {
                                TPLoginInfo tploginfo = new TPLoginInfo();
                                tploginfo.SN = "G:" + accInfo.getBrokerId() + AppState.getSn();
                                tploginfo.TimeMargin = ConfigLoader.getTimeMargin();
                                tploginfo.PhoneModel = DeviceInfo.phoneModel;
                                tploginfo.PhoneIMEI = DeviceInfo.imei;
                                (new LoginProcessor(accountManager.loginHelper, tploginfo, accountManager.dialogCallback)).checkPostLoginStatus();
                            } else
                            {
                                showExitConfirm();
                            }
                            canSubmit = true;
                            return;
                        }
                    }
                    // An empty buffer means the form is complete; any text is the list of
                    // user-facing problems.
                    StringBuffer notifyMessage = validateInput(rootView);
                    if (notifyMessage.length() > 0)
                    {
                        canSubmit = true;
                        showErrorMessage(notifyMessage.toString());
                    } else
                    {
                        tradeInfo = getTradeInfo(rootView);
                        if (tpParameters.isCertTypeSelectable())
                            tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(activity, userInfo));
                        tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accInfo.getBrokerId(), userInfo.getUserId()));
                        confirmView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_check2, null);
                        if (tradeInfo.getBs().trim().equals("B"))
                            confirmView.setBackgroundColor(tradeUtility.getUpColor());
                        else
                        if (tradeInfo.getBs().trim().equals("S"))
                            confirmView.setBackgroundColor(tradeUtility.getDownColor());
                        ((TextView)confirmView.findViewById(TradeViewIds.TV_Data)).setText(buildConfirmText(tradeInfo));
                        ((TextView)confirmView.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
                        LinearLayout infoLayout = (LinearLayout)confirmView.findViewById(TradeViewIds.LinearLayout02);
                        ((ViewGroup)infoLayout.getParent()).removeView(infoLayout);
                        if (tradeInfo.getBs().trim().equals(""))
                        {
                            canSubmit = true;
                            showErrorMessage("\u8ACB\u9078\u64C7\u8CB7\u8CE3\u5225!!");
                        } else
                        {
                            // A non-empty option type marks an option order. Quantity is compared
                            // with strict >, so a quantity equal to the limit is accepted.
                            // Products listed in the *_OTHERID setting use the *_OTHER limit;
                            // every other product uses the base limit.
                            if (tradeInfo.getOptionType() != null && !tradeInfo.getOptionType().equals(""))
                            {
                                // Needs a numeric quantity; getTradeInfo only sets it when it is
                                // above 0.
                                int volume = Integer.parseInt(tradeInfo.getVol().trim());
                                int defaultLimit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT"));
                                int limit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT_OTHER"));
                                if (!containsCode(accInfo.getMessage("FO_O_LIMIT_OTHERID"), tradeInfo.getStockId()))
                                    limit = defaultLimit;
                                if (volume > limit)
                                {
                                    canSubmit = true;
                                    showErrorMessage(accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                                    return;
                                }
                            } else
                            {
                                int volume = Integer.parseInt(tradeInfo.getVol().trim());
                                int defaultLimit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT"));
                                int limit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT_OTHER"));
                                if (!containsCode(accInfo.getMessage("FO_F_LIMIT_OTHERID"), tradeInfo.getStockId()))
                                    limit = defaultLimit;
                                if (volume > limit)
                                {
                                    canSubmit = true;
                                    showErrorMessage(accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                                    return;
                                }
                            }
                            // With orderSetupEnabled and no confirm required, the order goes straight
                            // to signing and sending. Otherwise the confirm dialog comes first.
                            if (orderSetupEnabled)
                            {
                                if (orderSetup.isAllowModify())
                                {
                                    showConfirmDialog(confirmView);
                                } else
                                if (!signPending)
                                {
                                    // Set before sending. sendOrderTelegram refuses to send while
                                    // it is false, and a W1012 reply clears it again.
                                    signPending = true;
                                    // Mode 1: a stored HideTradeDialog record means the password
                                    // is read from storage and the dialog is skipped.
                                    if (tpParameters.getTPwd() == 1)
                                    {
                                        String hideDialogKey = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getUserId());
                                        if (CertManager.getStoredBytes(activity, hideDialogKey) != null)
                                        {
                                            byte storedPassword[] = CertManager.getStoredBytes(activity, SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getUserId()));
                                            tradeInfo.setTradePassword(FileStore.decodeUtf8(storedPassword));
                                            sendOrder();
                                        } else
                                        {
                                            showTpPasswordDialog();
                                        }
                                    } else
                                    if (tpParameters.getCaPwd() != 0)
                                    {
                                        // Sends directly only when a saved password exists and is
                                        // non-empty; otherwise the hint dialog asks for it.
                                        if (tradeUtility.isReady() && !getUserInfo().getCAMP().equals(""))
                                            sendOrder();
                                        else
                                            showTransactionPasswordHintDialog();
                                    } else
                                    {
                                        sendOrder();
                                    }
                                }
                            } else
                            {
                                showConfirmDialog(confirmView);
                            }
                        }
                    }
                }
            } else
            {
                showErrorMessage("\u8ACB\u9078\u64C7\u89F8\u767C\u689D\u4EF6");
                canSubmit = true;
            }
        }
    }

    /**
     * Not cancelable, so only the OK or Cancel listeners can close it, and each is then
     * responsible for restoring canSubmit.
     */
    private void showConfirmDialog(View view)
    {
        alertDialog = (ActionDialog)DialogUtils.createDialogBuilder(activity).setCustomView(view).setTitle("\u8ACB\u78BA\u8A8D\u4E0B\u55AE\u8CC7\u6599!!").setCancelable(false).setPositiveButton(accInfo.getMessage("OK"), new ConfirmOrderListener(this)).setNegativeButton(messageProperties.getProperty("CANCEL", ""), new ResetDialogListener(this)).setOnKeyListener(new DialogBackKeyListener2(this)).create();
        alertDialog.show();
    }

    /**
     * Signs first, then sends. An empty login password stops before any request is built and
     * restores the flags.
     */
    @Override
    public void sendOrder()
    {
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        confirmButton.setEnabled(false);
        signOrder();
        if (userInfo.getPassword().equals(""))
        {
            ToastUtility.show(activity, accInfo.getMessage("O_USERPWD_W"));
            signPending = false;
            resetFlags();
            notifyDismiss();
        } else
        {
            sendOrderTelegram();
        }
    }

    /**
     * Signs only when signing is forced or the selected account needs a certificate; otherwise
     * only the sign source is filled, when a template exists. When CertHelper.sign throws,
     * signPending is cleared, so sendOrderTelegram refuses the send afterwards.
     */
    public void signOrder()
    {
        boolean needCa = userInfo.getSelectedAccount().isNeedCA();
        if (accInfo.isSignFlag() || needCa)
        {
            if (tpParameters.getRawFo() != null)
            {
                String requestData = buildRequestData(1, tpParameters.getRawFo());
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getUserId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getUserId()));
                tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getUserId()));
                // The terminating NUL is added before encoding, so it is part of both the sign
                // source and the signed text.
                if (tpParameters.getCaZero() != 0)
                    requestData = requestData + '\0';
                tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), requestData));
                // Runs after the sign source is set, so only the text passed to sign gets this
                // formatting.
                if (tpParameters.getSign() == 2)
                    requestData = tradeUtility.toUtf8(requestData);
                CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getUserId());
                try
                {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getUserId(), requestData, tpParameters.getP7() == 1));
                }
                catch (Exception exception)
                {
                    signPending = false;
                    showErrorMessage("\u6191\u8B49\u7C3D\u7AE0\u5931\u6557,\u8ACB\u78BA\u8A8D\u60A8\u7684\u6191\u8B49\u662F\u5426\u6B63\u5E38!!");
                }
            } else
            {
                TradeOrder order = new TradeOrder();
                order.setAccountBid(userInfo.getSelectedAccount().getBid());
                order.setAccountBid(userInfo.getSelectedAccount().getBid());
                order.setAccountAc(userInfo.getSelectedAccount().getAc());
                order.setUserId(userInfo.getUserId());
                order.setAccountType(userInfo.getSelectedAccount().getType());
                order.setUserName(userInfo.getName());
                order.setStockTradeType(1);
                order.setFoItem(tradeInfo.getStockId());
                order.setFoBs1(tradeInfo.getBs());
                order.setStockMarket(tradeInfo.getMarketCode());
                order.setFoCp1(tradeInfo.getOptionType());
                order.setFoPriceType(tradeInfo.getPriceType());
                order.setOrderCategory(tradeInfo.getOrderCategory());
                order.setFoDate1(tradeInfo.getDate());
                order.setFoPrice1(tradeInfo.getStPrice());
                order.setFoOrcn(tradeInfo.getOrcn());
                order.setPositionEffect(tradeInfo.getOTrade());
                order.setQuantity(tradeInfo.getVol());
                order.setTriggerData(tradeInfo.getTriggerData());
                order.setMarket(getSelectedTrade());
                order.setTradeTime(DateUtil.format("yyyyMMddHHmmss"));
                // Hands the order to TradeRequestBuilder through a static field before
                // buildSignData is called. requestParts[0] is the text signed below, and
                // requestParts[1] becomes the sign source.
                TradeRequestBuilder.rawData = order;
                String requestParts[] = TradeRequestBuilder.buildRequest(getContext(), accountCode, "4", ConfigLoader.getTimeMargin());
                Base64Codec base64 = new Base64Codec();
                // For "DCN", the sign type is forced to 0 and the sign source is requestParts[1] in
                // Base64.
                if (accountCode.equals("DCN"))
                {
                    tpParameters.setP7(0);
                    tradeInfo.setCaSn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getUserId()));
                    tradeInfo.setCertIssuer(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getUserId()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getUserId()));
                    tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getUserId()));
                    tradeInfo.setRawData(base64.encode(ConfigLoader.toBytes(requestParts[1])));
                    CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getUserId());
                    try
                    {
                        tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getUserId(), requestParts[0], tpParameters.getP7() == 1));
                    }
                    catch (Exception exception1)
                    {
                        signPending = false;
                        showErrorMessage("\u6191\u8B49\u7C3D\u7AE0\u5931\u6557,\u8ACB\u78BA\u8A8D\u60A8\u7684\u6191\u8B49\u662F\u5426\u6B63\u5E38!!");
                    }
                } else
                {
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getUserId()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getUserId()));
                    tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getUserId()));
                    tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), requestParts[1]));
                    CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getUserId());
                    try
                    {
                        tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getUserId(), requestParts[0], tpParameters.getP7() == 1));
                    }
                    catch (Exception exception2)
                    {
                        signPending = false;
                        showErrorMessage("\u6191\u8B49\u7C3D\u7AE0\u5931\u6557,\u8ACB\u78BA\u8A8D\u60A8\u7684\u6191\u8B49\u662F\u5426\u6B63\u5E38!!");
                    }
                }
            }
        } else
        if (tpParameters.getRawFo() != null)
        {
            String rawRequestData = buildRequestData(1, tpParameters.getRawFo());
            tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), rawRequestData));
        }
    }

    /**
     * Sends only when the selected account number is contained in tradeInfo's accounts, signing
     * did not fail, and a quantity is present.
     */
    private void sendOrderTelegram()
    {
        String account = userInfo.getSelectedAccount().getAc();
        boolean accountAllowed = tradeInfo.getAccountName().contains(account);
        if (accountAllowed && signPending && !tradeInfo.getVol().equals(""))
        {
            String request = TradeRequestBuilder2.buildW1012Request(userInfo, tradeInfo, AppState.getSn(), DeviceInfo.imei, ConfigLoader.getTimeMargin(), "G:" + accountCode);
            // Clearing the quantity after building the request makes a second send with the same
            // tradeInfo fail the check above.
            tradeInfo.setVol("");
            pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), request, this);
        } else
        {
            if (!accountAllowed)
                showErrorMessage("\u4E0B\u55AE\u7A0B\u5E8F\u5931\u6557,\u4E0B\u55AE\u5E33\u865F[" + account + "]");
            else
                showErrorMessage("\u4E0B\u55AE\u7A0B\u5E8F\u5931\u6557,\u8ACB\u78BA\u8A8D\u60A8\u7684\u6191\u8B49\u662F\u5426\u6B63\u5E38!!");
            signPending = false;
            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * Reads the current form into a new TradeInfo. Order kind is "0" for futures and "3" for
     * options. It becomes "4" for the volume trigger and "5" for the time slice, whatever the
     * product type.
     */
    @Override
    protected TradeInfo getTradeInfo(View view)
    {
        TradeInfo info = new TradeInfo();
        if (selectedType == 0)
        {
            if (!futuresMonthView.getText().toString().equals("--"))
            {
                info.setDate(futuresMonthView.getText().toString());
                info.setMonthText(futuresMonthView.getText().toString());
                if (stkItem != null)
                {
                    String stockCode = stkItem.code;
                    // Example: "*ABC12" has the "*" dropped and then the last two characters cut,
                    // leaving "ABC".
                    if (stockCode.startsWith("*"))
                        stockCode = stockCode.substring(1);
                    info.setStockId(stockCode.substring(0, stockCode.length() - 2));
                }
            }
            // For futures the order kind is only set when a trigger hint exists.
            if (touchSetupView.getHint() != null)
            {
                String touchPrice = touchSetupView.getHint().toString();
                if (!touchPrice.equals("--"))
                    info.setTouch(touchPrice);
                info.setOrderKind("0");
            }
        } else
        if (selectedType == 1)
        {
            if (!optionDateView.getText().toString().equals("--"))
            {
                info.setDate(optionDateView.getText().toString());
                info.setMonthText(optionDateView.getText().toString());
                info.setStPrice(strikePriceView.getText().toString());
                info.setStrikePriceText(strikePriceView.getText().toString());
                info.setCapu(callPutView.getTag().toString());
                info.setCallPutText(callPutView.getText().toString());
            }
            info.setStockId(optionItemView.getHint().toString());
            if (touchSetupView.getHint() != null)
            {
                String touchVolume = touchSetupView.getHint().toString();
                if (!touchVolume.equals("--"))
                    info.setTouch(touchVolume);
            }
            info.setOrderKind("3");
        }
        if (setupType == 1)
            info.setOrderKind("4");
        else
        if (setupType == 2)
        {
            info.setOrderKind("5");
            // Interval in seconds from the saved minutes and seconds: "1" and "30" give 60 + 30 =
            // 90. A missing value counts as 0.
            info.setTouchVol(savedTouchState.getString("TIME_VOLS_EVERY"));
            String minutes = savedTouchState.getString("TIME_MIN");
            String seconds = savedTouchState.getString("TIME_SEC");
            String minuteSeconds = "0";
            if (minutes != null)
                minuteSeconds = NumberUtils.multiply(minutes, "60");
            String extraSeconds = "0";
            if (seconds != null)
                extraSeconds = seconds;
            info.setTouchInterval(NumberUtils.add(minuteSeconds, extraSeconds).toString());
        }
        if (((RadioButton)view.findViewById(TradeViewIds.rb_buy)).isChecked())
        {
            info.setBs("B");
            info.setBuySellText("\u8CB7");
        } else
        if (((RadioButton)view.findViewById(TradeViewIds.rb_sell)).isChecked())
        {
            info.setBs("S");
            info.setBuySellText("\u8CE3");
        }
        // "HH:mm-HH:mm" loses its separators: "08:44-13:41" becomes "08441341". The constructor
        // default for tradeTime already has this eight-digit shape.
        info.setExecuteTime(getTradeTime().replace(":", "").replace("-", ""));
        info.setTouchDir(touchTypeCode);
        // ROD leaves this empty; IOC is "2" and FOK is "1".
        info.setOrcn("");
        if (orderConditionSpinner.getSelectedItem().toString().equals("IOC"))
            info.setOrcn("2");
        else
        if (orderConditionSpinner.getSelectedItem().toString().equals("FOK"))
            info.setOrcn("1");
        int settingType = selectedType;
        if (selectedType == 1)
            settingType = 3;
        // Options use the open/close settings of type 3, the same as refreshTypeSpinner. The
        // spinner position indexes this array, so names and codes must line up one to one. With
        // nothing configured, only two codes exist.
        String openCloseCodes[] = tpParameters.getOTrade(settingType);
        if (openCloseCodes == null)
            openCloseCodes = (new String[] {
                "0", "1"
            });
        info.setOTrade(openCloseCodes[tradeTypeSpinner.getSelectedItemPosition()]);
        if (tradeTypeSpinner.getSelectedItem().toString().equals("\u7576\u6C96"))
            info.setDayTrade("Y");
        String price = priceInput.getText().toString();
        if (!price.equals(""))
            if (price.equals("\u5E02\u50F9"))
                info.setOrderPrice("M");
            else
            if (price.equals("\u7BC4\u570D\u5E02\u50F9"))
            {
                info.setOrderPrice("N");
            } else
            {
                // Any other text must parse as a number, or NumberFormatException escapes. An
                // empty price leaves the order price unset.
                Float.parseFloat(price);
                info.setOrderPrice(price);
                info.setPrice(price);
            }
        String volume = quantityInput.getText().toString();
        // A quantity of 0 or less is not set at all.
        if (!volume.equals("") && Integer.parseInt(volume) > 0)
            info.setVol(volume);
        info.setAccountName(accountTitleView.getText().toString());
        if (selectedType == 0)
            info.setStockName(futuresItemView.getText().toString());
        else
            info.setStockName(optionItemView.getText().toString());
        info.setConditionText(orderConditionSpinner.getSelectedItem().toString());
        info.setTradeTypeText(tradeTypeSpinner.getSelectedItem().toString());
        // The final day-trade flag comes only from position 1 and overwrites the name check above.
        if (tradeTypeSpinner.getSelectedItemPosition() == 1)
            info.setDayTrade("Y");
        else
            info.setDayTrade("");
        info.setPriceText(price);
        applyTradingTime(view, info);
        return info;
    }

    /**
     * A missing product, month or trigger returns that single message at once. When neither buy
     * nor sell is checked, only that message is returned. Otherwise empty price and empty quantity
     * messages are joined with a newline.
     */
    protected StringBuffer validateInput(View view)
    {
        StringBuffer message = new StringBuffer();
        if (selectedType == 0)
        {
            if (futuresItemView == null || futuresItemView.getText().toString().equals("--"))
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            if (futuresMonthView.getText().toString().equals("--"))
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            if (touchSetupView.getHint() == null)
                return message.append(accInfo.getMessage("FO_STOP_W"));
        } else
        if (selectedType == 1)
        {
            if (optionItemView == null || optionItemView.getText().toString().equals("--"))
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            if (optionDateView.getText().toString().equals("--"))
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            if (touchSetupView.getHint() == null)
                return message.append(accInfo.getMessage("FO_STOP_W"));
        }
        if (!((RadioButton)view.findViewById(TradeViewIds.rb_buy)).isChecked() && !((RadioButton)view.findViewById(TradeViewIds.rb_sell)).isChecked())
        {
            message = message.append(accInfo.getMessage("FO_BS_W"));
        } else
        {
            if (priceInput.getText().toString().equals(""))
            {
                if (message.length() > 0)
                    message.append("\n");
                message.append(accInfo.getMessage("FO_P_EMPTY"));
            }
            if (quantityInput.getText().toString().equals("") || Integer.parseInt(quantityInput.getText().toString()) <= 0)
            {
                if (message.length() > 0)
                    message.append("\n");
                message.append(accInfo.getMessage("FO_Q_EMPTY"));
            }
        }
        return message;
    }

    /**
     * Builds the confirmation text. The trigger part uses setupType, and its operator comes from
     * the touch direction code. Missing time-slice values show as "1".
     */
    protected String buildConfirmText(TradeInfo info)
    {
        StringBuffer text = new StringBuffer();
        String direction = "";
        if (info.getTouchDir().equals("0"))
            direction = ">=";
        else
        if (info.getTouchDir().equals("1"))
            direction = "<=";
        // Runs before the text is built, so the check layout is adjusted for the same trade info.
        updateAccountView(confirmView);
        StringBuilder condition = new StringBuilder();
        if (setupType == 0)
        {
            condition.append('\n').append("\u89F8\u767C\u689D\u4EF6\uFF1A").append("\u89F8\u50F9").append('\n').append("\u3000").append("\u6210\u4EA4\u50F9").append(direction).append(info.getTouch());
        } else
        if (setupType == 1)
        {
            condition.append('\n').append("\u89F8\u767C\u689D\u4EF6\uFF1A").append("\u89F8\u91CF").append('\n').append("\u3000").append("\u6210\u4EA4\u7E3D\u91CF").append(direction).append(info.getTouch());
        } else
        if (setupType == 2)
        {
            String batchCount = savedTouchState.getString("TIME_BATCH", "1");
            String minutes = savedTouchState.getString("TIME_VALUE_MIN", "1");
            String seconds = savedTouchState.getString("TIME_VALUE_SEC", "1");
            condition.append('\n').append("\u89F8\u767C\u689D\u4EF6\uFF1A").append("\u5206\u6642\u5206\u91CF").append('\n').append("\u3000").append("\u6BCF\u7B46").append(info.getTouchVol()).append("\u53E3").append('\n').append("\u3000").append("\u5171\u5206").append(batchCount).append("\u7B46").append("\u5171\u9700").append(minutes).append("\u5206").append(seconds).append("\u79D2");
        }
        if (selectedType == 0)
        {
            text.append("\u5546\u54C1\uFF1A" + info.getStockName() + "\n\u6708\u4EFD\uFF1A" + info.getMonthText() + "\n\u8CB7\u8CE3\uFF1A" + info.getBuySellText() + "\n\u689D\u4EF6\uFF1A" + info.getConditionText() + "\n\u5009\u5225\uFF1A" + info.getTradeTypeText() + "\n\u50F9\u683C\uFF1A" + info.getPriceText() + "\n\u6578\u91CF\uFF1A" + info.getVol() + "\u3000\u53E3\n---------------------------------\n\u59D4\u8A17\u65E5\u671F\uFF1A" + tradeUtility.formatDate(ConfigLoader.getTimeMargin()) + "\n\u57F7\u884C\u6642\u9593\uFF1A" + getTradeTime() + condition.toString());
            // 0x400 marks an item with an extra note to show
            if (stkItem != null && (Integer.parseInt(stkItem.productStatus) & 0x400) > 0 && stkItem.remark != null)
                text.append("(" + stkItem.remark + ")");
            text.append("\n---------------------------------");
        } else
        if (selectedType == 1)
        {
            text.append("\u5546\u54C1\uFF1A" + info.getStockName() + "\n---------------------------------\n\u8CB7\u8CE3\uFF1A" + info.getBuySellText() + "\n\u6708\u4EFD\uFF1A" + info.getMonthText() + "(\u5C65\u7D04\u50F9\u683C:" + info.getStrikePriceText() + ")\nC\uFF0FP\uFF1A" + info.getCallPutText() + "\n\u689D\u4EF6\uFF1A" + info.getConditionText() + "\n\u5009\u5225\uFF1A" + info.getTradeTypeText() + "\n\u50F9\u683C\uFF1A" + info.getPriceText() + "\n\u6578\u91CF\uFF1A" + info.getVol() + "\u3000\u53E3\n---------------------------------\n\u59D4\u8A17\u65E5\u671F\uFF1A" + tradeUtility.formatDate(ConfigLoader.getTimeMargin()) + "\n\u57F7\u884C\u6642\u9593\uFF1A" + getTradeTime() + condition.toString());
            if (stkItem != null && (Integer.parseInt(stkItem.productStatus) & 0x400) > 0 && stkItem.remark != null)
                text.append("(" + stkItem.remark + ")");
            text.append("\n---------------------------------");
        }
        return text.toString();
    }

    @Override
    public void closePage()
    {
        super.closePage();
    }

    private UserInfo getUserInfo()
    {
        return userGroup.getCurrentUser();
    }

    private String getSelectedTrade()
    {
        tradeTypeSpinner.getSelectedItem().toString();
        return "";
    }

    /**
     * True only when the product id exactly matches one comma-separated entry. Example: "A,B" with
     * "B" gives true and with "C" gives false; an empty list matches only an empty id.
     */
    private boolean containsCode(String codes, String code)
    {
        String codeList[] = codes.split(",");
        boolean found = false;
        for (int i = 0; i < codeList.length; i++)
        {
            if (code.equals(codeList[i]))
                found = true;
        }
        return found;
    }

    /**
     * 2 is range market and 1 is market: both fix the text, lock price entry and restrict
     * conditions to IOC/FOK. 0 is limit, prefilled with the deal price only once a quote list is
     * loaded. Any other value clears the price and allows all conditions, but leaves the +/-
     * buttons as they were.
     */
    void setPriceMode(int mode)
    {
        switch (mode)
        {
        case 2:
            priceMode = 2;
            StringBuffer rangeMarketText = new StringBuffer("\u7BC4\u570D\u5E02\u50F9");
            priceInput.setText(rangeMarketText, TextView.BufferType.EDITABLE);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either
            // edge is not colored.
            priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, rangeMarketText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceInput.setEnabled(false);
            priceInput.setInputType(InputType.TYPE_NULL);
            priceInput.postInvalidate();
            priceInButton.setEnabled(false);
            priceDecButton.setEnabled(false);
            orderConditionSpinner.setAdapter(createWhiteSpinnerAdapter(marketConditions));
            return;

        case 1:
            priceMode = 1;
            StringBuffer marketText = new StringBuffer("\u5E02\u50F9");
            priceInput.setText(marketText, TextView.BufferType.EDITABLE);
            priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, marketText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceInput.setEnabled(false);
            priceInButton.setEnabled(false);
            priceDecButton.setEnabled(false);
            priceInput.setInputType(InputType.TYPE_NULL);
            priceInput.postInvalidate();
            orderConditionSpinner.setAdapter(createWhiteSpinnerAdapter(marketConditions));
            return;

        case 0:
            priceMode = 0;
            StringBuffer dealText = new StringBuffer("");
            if (stockItems != null && stkItem != null)
                dealText.append(stkItem.deal);
            priceInput.setText(dealText, TextView.BufferType.EDITABLE);
            priceInput.setEnabled(true);
            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            priceInput.postInvalidate();
            priceInButton.setEnabled(true);
            priceDecButton.setEnabled(true);
            orderConditionSpinner.setAdapter(createWhiteSpinnerAdapter(fullConditions));
            return;
        }
        priceMode = 0;
        priceInput.setText("", TextView.BufferType.EDITABLE);
        priceInput.setEnabled(true);
        priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceInput.postInvalidate();
        orderConditionSpinner.setAdapter(createWhiteSpinnerAdapter(fullConditions));
    }

    /**
     * Drops the push listener first, so pushes for the previous item stop arriving before the new
     * quote is requested.
     */
    public void requestStockQuote(String code)
    {
        if (NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().removePushListener(networkCallback);
        PublishTelegram publisher = PublishTelegram.getInstance();
        pendingRequest = publisher.query(publisher.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
    }

    /**
     * Dispatches replies by command. Any non-zero error or code shows the topic, when there is
     * one, and restores the flags. notifyDismiss runs for every reply.
     */
    @Override
    public void onMessage(ResponsePacket packet)
    {
        int index = 0;
        if (packet.errorCode == 0 && packet.code == 0)
        {
            TpResponse response = ResponseParser.parseResponse(activity, packet);
            if (response.command.equals("GETRANGE"))
            {
                stockItems = new ArrayList<>();
                stockItems = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, ConfigLoader.toText(packet.payload)).stocks;
                productItems = new ArrayList<>();
                int productIndex = 0;
                for (; index < stockItems.size(); index++)
                {
                    ProductItem product = new ProductItem(this);
                    // productCode is used as a regular expression here, so codes with regex
                    // metacharacters would not be removed literally.
                    product.code = stockItems.get(index).code.replaceAll(productCode, "");
                    product.dealPrice = stockItems.get(index).deal;
                    product.refPrice = stockItems.get(index).yClose;
                    // skip spread contracts
                    if (product.code.indexOf("/") == -1)
                    {
                        product.name = tradeUtility.parseDateCode(product.code);
                        productItems.add(productIndex, product);
                        productIndex++;
                    }
                }
                uiHandler.sendEmptyMessage(1);
            } else
            if (response.command.equals("GETSTK"))
            {
                stkItem = new STKItem();
                stkItem = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, ConfigLoader.toText(packet.payload)).firstStock();
                if (stkItem != null && stkItem.category2 != null && !stkItem.category2.equals(""))
                    showErrorMessage(stkItem.category2);
                else
                if (stkItem != null)
                {
                    String i2Field = getItemField(stkItem, "I_2");
                    boolean needsReQuery = !TextUtils.isEmpty(i2Field) && i2Field.equalsIgnoreCase("Y");
                    // When field I_2 is "Y", the quote is requested again with a "*" prefix, and
                    // the file is requested. fileRequested limits this to the first such reply, so
                    // the second reply takes the else branch.
                    if (!fileRequested && needsReQuery)
                    {
                        requestStockQuote("*" + stkItem.code);
                        fileRequested = true;
                        requestFoeFile(0, productCode);
                    } else
                    {
                        uiHandler.sendEmptyMessage(6);
                        // Message 7 follows message 6 after one second.
                        uiHandler.sendEmptyMessageDelayed(7, 1000L);
                    }
                }
            } else
            if (response.command.equals("GETOPTEX"))
            {
                optionData = ParserTelegram.parseOptionData(packet.payload);
                if (optionData == null)
                    ToastUtility.show(activity, packet.topic);
                uiHandler.sendEmptyMessage(2);
            } else
            if (response.command.equals("W1012"))
            {
                AccountsObject reply = (AccountsObject)response.data;
                // W1012 is the order reply; clearing signPending allows the next submission to
                // sign again.
                signPending = false;
                if (accInfo.isMessageAddAccount)
                    postAccounts(reply);
                else
                if (reply.getMSG() != null)
                    showErrorMessage(reply.getMSG());
                else
                    showErrorMessage(accInfo.getMessage("FO_DONE"));
                // Either way canSubmit ends up true again: through message 8's handler or through
                // resetFlags.
                if (isOrderAllowed())
                    uiHandler.sendEmptyMessage(8);
                else
                    resetFlags();
            }
        } else
        {
            if (packet.topic != null && packet.topic.length() > 0)
                showErrorMessage(packet.topic);
            resetFlags();
        }
        notifyDismiss();
    }

    /**
     * Response timeout: closes the progress display and restores the flags so the user can submit
     * again.
     */
    @Override
    public void onClose()
    {
        notifyDismiss();
        resetFlags();
        ToastUtility.show(activity, "callbackTimeout !! ");
    }

    /**
     * Same fallback as getDefaultPrice, but it also tolerates a null deal price.
     */
    final String getPriceText()
    {
        String price = "";
        if (stkItem != null && stkItem.deal != null)
        {
            price = stkItem.deal;
            if (stkItem.deal.equals("") || stkItem.deal.equals("0"))
                price = stkItem.yClose;
        }
        return price;
    }

    /**
     * savedTouchState is created by saveTouchSetup, so it is only cleared here when it exists.
     */
    final void resetForm()
    {
        touchConditionText = "";
        if (touchSetupView != null)
        {
            touchSetupView.setText("--");
            touchSetupView.setTag(null);
            if (savedTouchState != null)
                savedTouchState.clear();
        }
    }

    /**
     * Also sets stkItem to null, so submitOrder does nothing until a new quote arrives.
     */
    final void resetTouchForm()
    {
        if (NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().removePushListener(networkCallback);
        resetForm();
        if (selectedType == 0)
        {
            futuresItemView.setText("--");
            futuresMonthView.setText("--");
            if (quantityInput != null)
                quantityInput.setText("");
        } else
        if (selectedType == 1)
        {
            optionItemView.setText("--");
            optionDateView.setText("--");
            if (strikePriceView != null && callPutView != null)
            {
                strikePriceView.setText("--");
                callPutView.setText("--");
            }
            if (quantityInput != null)
                quantityInput.setText("");
        }
        if (bestView != null)
            bestView.clear();
        stkItem = null;
        buyPriceView.setText("--");
        sellPriceView.setText("--");
        dealPriceView.setText("--");
        ((TextView)rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView)rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
    }

    @Override
    protected void resetFlags()
    {
        super.resetFlags();
        canSubmit = true;
    }

    @Override
    public int getDefaultAccountIndex()
    {
        return 1;
    }

    /**
     * Fetches the trading-hours table that getSessionTime reads through timeRangeMap. onCreateView
     * only calls this while that map is still empty.
     */
    private void requestPcomsQuote()
    {
        String query = TelegramRequestBuilder.getInstance().buildFileQuery("FOOCT", "00000000000000", "PCOMS", "");
        if (PublishTelegram.getInstance().query("S", query, new TradingHoursCallback(this)) < 0)
            ToastUtility.show(activity, "stockPackageNo : " + pendingRequest);
    }

    /**
     * Looks up the session "HHmm~HHmm" by contractCode minus its last two characters. It falls
     * back to the "DEFAULT" entry once timeRangeMap is loaded, and to "0845~1340" before that.
     * Example: "0845~1340" becomes "08451340", giving "0845" for the start and "1340" for the end.
     * Returns "" when stkItem is null, and the substring calls in getStartTime and getEndTime then
     * throw, so callers need a loaded quote.
     */
    private String getSessionTime(boolean start)
    {
        String time = "";
        if (stkItem != null)
        {
            String productKey = contractCode.substring(0, contractCode.length() - 2);
            String range = timeRangeMap.get(productKey);
            if (range == null)
                if (timeRangeMap.size() > 0)
                    range = timeRangeMap.get("DEFAULT");
                else
                    range = "0845~1340";
            // "HHmm~HHmm" -> start or end part
            String digits = range.replace("~", "");
            time = start ? digits.substring(0, 4) : digits.substring(4, 8);
        }
        return time;
    }

    /**
     * Fills the start and end fields only while the summary still shows "--", meaning no condition
     * has been saved, so a saved window is never overwritten by the session defaults.
     */
    private void initTimeFields(EditText startInput, EditText endInput)
    {
        touchSetupView = (TextView)rootView.findViewById(TradeViewIds.tv_touch_setup);
        if (touchSetupView != null && touchSetupView.getText().toString().contains("--"))
        {
            String startTime = (new SimpleDateFormat("HH:mm", Locale.TAIWAN)).format(getStartTime().getTime());
            String endTime = (new SimpleDateFormat("HH:mm", Locale.TAIWAN)).format(getEndTime().getTime());
            startInput.setText(startTime);
            endInput.setText(endTime);
        }
    }

    private Calendar getStartTime()
    {
        String sessionStart = getSessionTime(true);
        int hour = Integer.parseInt(sessionStart.substring(0, 2));
        int minute = Integer.parseInt(sessionStart.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 2, 5, hour, minute);
        // The allowed start is one minute before the session opens: 0845
        // gives 08:44. MILLISECOND and SECOND are zeroed so that comparisons
        // ignore the current clock.
        calendar.add(Calendar.MINUTE, -1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private Calendar getEndTime()
    {
        String sessionEnd = getSessionTime(false);
        int hour = Integer.parseInt(sessionEnd.substring(0, 2));
        int minute = Integer.parseInt(sessionEnd.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 2, 5, hour, minute);
        // One minute after the session end: 1340 gives 13:41.
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Accepts a window that starts no earlier than getStartTime, ends no later than getEndTime and
     * does not end before it starts. Equal start and end pass. With the default session
     * "0845~1340", 08:44-13:41 passes and 08:43-09:00 fails. Non-numeric parts throw
     * NumberFormatException.
     */
    private boolean isTimeInRange(String startHour, String startMinute, String endHour, String endMinute)
    {
        Calendar start = Calendar.getInstance();
        // Calendar.set(year, month, day, hour, minute) with a fixed year 1, month index 2, day 5,
        // so only hour and minute decide the comparison. getStartTime and getEndTime use the same
        // date, and both sides must keep matching it.
        start.set(1, 2, 5, Integer.parseInt(startHour), Integer.parseInt(startMinute));
        start.set(Calendar.MILLISECOND, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(1, 2, 5, Integer.parseInt(endHour), Integer.parseInt(endMinute));
        end.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.SECOND, 0);
        Calendar earliest = getStartTime();
        Calendar latest = getEndTime();
        boolean inRange;
        if (start.before(earliest))
            inRange = false;
        else
        if (end.after(latest))
            inRange = false;
        else
        if (end.before(start))
            inRange = false;
        else
            inRange = true;
        return inRange;
    }

    private void showTimeRangeError()
    {
        String startTime = (new SimpleDateFormat("HH:mm", Locale.TAIWAN)).format(getStartTime().getTime());
        String endTime = (new SimpleDateFormat("HH:mm", Locale.TAIWAN)).format(getEndTime().getTime());
        // The message template holds the literal times "08:44" and "13:46". They are replaced with
        // the bounds actually in force, so the template text must keep those exact substrings.
        showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_MSG").replace("08:44", startTime).replace("13:46", endTime));
    }

    final void requestStockDetail()
    {
        if (stkItem != null)
            subscribeStock(stkItem.code);
    }

    /**
     * Adds the push listener only once, however often the stock is subscribed.
     */
    private void subscribeStock(String code)
    {
        PublishTelegram.getInstance().subscribe("P", code);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().addPushListener(networkCallback);
    }

    /**
     * Merges the pushed fields into the current stkItem in place, then asks the handler to refresh
     * with message 9.
     */
    @Override
    public void onQuoteUpdate(STKItem item)
    {
        StockItemUtils.merge(stkItem, item);
        uiHandler.sendEmptyMessage(9);
    }

    /**
     * Static, so every instance shares this value and it outlives one screen. createContent sets
     * it from the tab tag. validateTouchSetup, saveTouchSetup, getTradeInfo and buildConfirmText
     * all branch on it: 0 for the price trigger, 1 for the volume trigger, 2 for the time-slice
     * trigger.
     */
    private static int setupType = 0;
    private StrategyState tradeSetup;
    String priceTypeNames[];
    private String futuresNames[];
    String futuresCodes[];
    private String optionNames[];
    String optionCodes[];
    String optionDateCodes[];
    private LinearLayout typeLayout;
    private TextView buyPriceView;
    private TextView sellPriceView;
    private TextView dealPriceView;
    TextView futuresItemView;
    TextView futuresMonthView;
    TextView optionItemView;
    TextView optionDateView;
    TextView strikePriceView;
    TextView callPutView;
    private TextView touchSetupView;
    private Spinner tradeTypeSpinner;
    private Spinner orderConditionSpinner;
    Spinner itemSpinner;
    Spinner dateSpinner;
    Spinner strikeSpinner;
    RadioGroup callPutGroup;
    private Button priceButton;
    private ImageButton priceInButton;
    private ImageButton priceDecButton;
    private ImageView setupButtonImage;
    EditText pendingEdit1;
    EditText pendingEdit2;
    /**
     * 0 is futures and 1 is options. The layouts, code arrays, order kind and touchTypeNames all
     * index by it.
     */
    int selectedType = 0;
    private int priceMode = -1;
    /**
     * Limit orders allow all three conditions. Market and range-market orders allow only IOC and
     * FOK; see setPriceMode.
     */
    private String fullConditions[] = {
        "ROD", "IOC", "FOK"
    };
    private String marketConditions[] = {
        "IOC", "FOK"
    };
    private String openCloseModes[] = {
        "\u81EA\u52D5", "\u65B0\u5009", "\u5E73\u5009"
    };
    LinkedHashMap<String, BigDecimal[]> priceRanges = new LinkedHashMap<>();
    LinkedHashMap<String, String[]> timeRanges = new LinkedHashMap<>();
    private String productCode = "";
    /**
     * getSessionTime drops its last two characters to find the trading-hours key.
     */
    String contractCode = "";
    /**
     * Cleared when a submission starts and set back by every end path and by resetFlags.
     */
    boolean canSubmit = true;
    /**
     * True only while a sign-and-send is in progress. sendOrderTelegram requires it, and signing
     * failures and order replies clear it.
     */
    boolean signPending = false;
    String touchTypeNames[] = {
        "\u89F8\u50F9-\u671F\u8CA8", "\u89F8\u50F9-\u9078\u64C7\u6B0A"
    };
    String touchConditionText = "";
    private int touchType = 0;
    private final String touchTag = "fo_touch";
    private TabHost touchTabHost;
    LinkedHashMap<String, String> timeRangeMap;
    private boolean orderInProgress;
    private Bundle savedTouchState;
    Handler priceHandler;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private AdapterView.OnItemSelectedListener optionDateListener;
    Handler uiHandler;
    private View.OnClickListener priceClickListener;
    private View.OnClickListener typeClickListener;
    private View.OnClickListener volAddListener;
    private View.OnClickListener volDecListener;
    private View.OnClickListener priceButtonListener;
    private View.OnClickListener priceInListener;
    private View.OnClickListener priceDecListener;
    private View.OnClickListener orderBuyListener;
    private View.OnClickListener orderSellListener;
    private View.OnClickListener futuresLayoutListener;
    private View.OnClickListener optionLayoutListener;
    private View.OnClickListener setupClickListener;
    private String hourOptions[];
    private String hourOptionsDesc[];
    private String tradeTime;
    private String touchTypeCode;
    private RadioGroup.OnCheckedChangeListener bsChangeListener;
    private RadioGroup.OnCheckedChangeListener bsCheckedListener;

}
