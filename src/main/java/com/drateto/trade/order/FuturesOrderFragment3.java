package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickType;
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
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.DimenIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.StringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class FuturesOrderFragment3 extends FuturesOptionsBaseTrade implements ResponseHandler {
   RadioGroup modeGroup;
   private StrategyState strategyState;
   String[] priceTypeNames;
   String[] limitPriceNames;
   String[] limitMarketPriceNames;
   String[] productNames;
   private String[] productCodes;
   ArrayList<FutureDateItem> monthList;
   ArrayList<FutureDateItem> spreadMonthList;
   ArrayList<STKItem> stockItems;
   TextView productView;
   TextView monthView;
   TextView monthView2;
   private RadioGroup buySellGroup;
   private RadioGroup buySellGroup2;
   private RadioGroup positionGroup;
   private RadioGroup conditionGroup;
   Button priceTypeButton;
   OrderParams2 orderInfo;
   OrderParams2 orderInfo2;
   ViewPagerPopWindow popWindow;
   private RadioButton[] positionButtons = new RadioButton[4];

   private LinkedHashMap<String, String> productLimits = new LinkedHashMap<String, String>();
   int priceType = -1;
   String marketPriceFlag = "N";
   int marketType = 0;
   boolean canOrder = true;
   String[] monthLines = null;
   boolean monthLoadEnabled = true;
   String[] limitLines = null;
   private int firstMonthIndex = 0;
   private int secondMonthIndex = 0;
   boolean limitFileRequested = false;
   String productCode = "";
   String productName = "";
   boolean needProductRefresh = true;
   boolean needMonthRefresh = true;
   boolean needPriceRefresh = true;
   boolean needModeRefresh = true;
   private boolean hasCurrency = false;
   String savedOrderPrice = "";
   int savedPriceType = -1;
   boolean restoredState = false;
   boolean orderPending = false;
   String savedMonthText;
   int selectedProductIndex = 0;
   protected PriceDetailView priceDetailView = null;
   protected boolean restoredFromData = false;
   boolean accountsFlag;
   boolean afterHours;
   /** Session types answered by the product query before an order. */
   String[] sessionTypes;
   boolean sReceived;
   boolean pReceived;
   /** 1: step up, 2: step down, 0: none (set by the up/down buttons). */
   int pendingTrigger;
   /** The date list locks a leg once one of its rows is picked. */
   boolean firstLegLocked;
   boolean secondLegLocked;
   /** The buy/sell radio listeners of the two legs set these to keep from re-entering each other. */
   boolean firstLegLinked;
   boolean secondLegLinked;

   @SuppressLint({"HandlerLeak"})
   Handler uiHandler = new OrderMessageHandler5(this);
   private View.OnClickListener buyClickListener = new FuturesBuyClickListener(this);
   private View.OnClickListener orderUpListener = new OrderUpClickListener(this);
   private View.OnClickListener orderDownListener = new OrderDownClickListener(this);
   private View.OnClickListener sellClickListener = new FuturesSellClickListener(this);
   private SeekBar.OnSeekBarChangeListener seekListener = new OrderSeekListener(this);
   private View.OnClickListener itemClickListener = new DelegatingClickListener(this);
   @SuppressLint({"InflateParams"})
   private View.OnClickListener monthClickListener = new ItemListClickListener(this);
   private View.OnClickListener setPriceClickListener = new SelectDialogClickListener2(this);
   private RadioGroup.OnCheckedChangeListener modeCheckListener = new ModeCheckListener(this);
   private RadioGroup.OnCheckedChangeListener buySellCheckListener = new BuySellCheckedListener(this);
   private RadioGroup.OnCheckedChangeListener buySellCheckListener2 = new BuySellSecondCheckedListener(this);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.strategyState = StrategyState.getInstance();
      this.strategyState.applyParameters(this.tpParameters);
      this.userInfo = this.loadAccountInfo(this.accountSource, 1);
      String limitPriceName = this.accInfo.getMessage("LIMIT_PRICE");
      String marketPriceName = this.accInfo.getMessage("MARKET_PRICE");
      this.priceTypeNames = new String[]{limitPriceName, marketPriceName, this.accInfo.getMessage("RANGE_MARKET")};
      this.limitPriceNames = new String[]{limitPriceName};
      this.limitMarketPriceNames = new String[]{limitPriceName, marketPriceName};
      StrategyInfo.clearInstance();
      byte[] file = FileStore.readFile(this.activity, "strategy.txt");
      if (file != null) {
         SecurityUtil.loadStrategies(FileStore.bytesToString(file).split("\r\n"), StrategyInfo.getInstance());
      }

      file = FileStore.readFile(this.activity, "strat_detail.txt");
      if (file != null) {
         SecurityUtil.loadStrategyDetails(FileStore.bytesToString(file).split("\r\n"), StrategyInfo.getInstance());
      }

      if(this.getArguments() != null) {
         this.pageArgs = this.getArguments().getStringArray("FODATA");
         if(this.pageArgs != null) {
            DratetoLog.log("===== DATA BEGIN =====");

            for(int i = 0; i < this.pageArgs.length; ++i) {
               DratetoLog.log("[" + i + "]=" + this.pageArgs[i]);
               if(i == 1 && this.pageArgs[i].startsWith("*")) {
                  this.pageArgs[i] = this.pageArgs[i].substring(1);
               }
            }

            DratetoLog.log("===== DATA END=====");
            this.fromArgs = true;
            this.accountsFlag = this.getArguments().getBoolean("ACCOUNTS", false);
         }
      }

      if(NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
         NetworkManager.getInstance().removePushListener(this.networkCallback);
      }

      if(savedInstanceState == null) {
         this.idCode = "";
      } else {
         this.idCode = savedInstanceState.getString("IDCODE");
      }

      this.popWindow = new ViewPagerPopWindow(this.activity, ViewPagerPopWindow.StockType.Future);
      this.popWindow.setListener(new ResultCallback(this));

   }

   @Override
   public FuturesOptionsBaseTrade.OrderType getOrderType() {
      return FuturesOptionsBaseTrade.OrderType.Futures;
   }

   @Override
   protected View createContentView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(LayoutIds.fo_order_future_v3, container, false);
   }

   @Override
   protected void onStatusEvent(StatusEvent ret) {
      if(ret.state == 0) {
         if(ret.serverName.equals("S")) {
            this.activity.runOnUiThread(new DefaultIndexRunnable(this));
            this.sReceived = true;
         } else if(ret.serverName.equals("P")) {
            this.pReceived = true;
         }

         if(this.sReceived && this.pReceived) {
            if(!TextUtils.isEmpty(this.idCode)) {
               this.queryStock(this.idCode);
               this.orderPending = true;
            }

            this.sReceived = false;
            this.pReceived = false;
         }

      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.viewCreated = true;
      super.onCreateView(inflater, container, savedInstanceState);
      this.setupViews();
      this.initWindowHelper();
      this.initPriceDetailView();
      this.setupSeekBar(1);
      this.modeGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.SRG_MODE);
      this.modeGroup.setEnabled(false);
      ((TextView)actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(this.accInfo.getMessage("FO_TRADE_FUTURE_TITLE"));
      this.marketType = this.tpParameters.getFo();
      if(this.marketType == 1) {
         this.rootView.findViewById(TradeViewIds.RB_MULT).setEnabled(false);
         this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      }

      this.monthView = (TextView)this.rootView.findViewById(TradeViewIds.tv_month);
      this.monthView.setOnClickListener(this.monthClickListener);
      this.monthView2 = (TextView)this.rootView.findViewById(TradeViewIds.tv_month2);
      this.monthView2.setOnClickListener(this.monthClickListener);
      this.buySellGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.FO_SRG_BS);
      this.buySellGroup.setOnCheckedChangeListener(this.buySellCheckListener);
      this.buySellGroup2 = (RadioGroup)this.rootView.findViewById(TradeViewIds.FO_SRG_BS2);
      this.buySellGroup2.setOnCheckedChangeListener(this.buySellCheckListener2);
      this.positionGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.SRG_OTRADE);
      this.positionButtons[0] = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_otrade1);
      this.positionButtons[1] = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_otrade2);
      this.positionButtons[2] = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_otrade3);
      this.positionButtons[3] = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_otrade4);
      this.strategyState.setLeftButtons(this.positionButtons);
      this.strategyState.showLeftOptions(0);
      this.conditionGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.SRG_ORCN);
      if(this.orderSetupEnabled) {
         this.applyRodSetting();
      }

      this.priceTypeButton = (Button)this.rootView.findViewById(TradeViewIds.btn_f_setprice);
      this.priceTypeButton.setOnClickListener(this.setPriceClickListener);
      this.priceInput = (EditText)this.rootView.findViewById(TradeViewIds.ET_Price);
      if(this.stockItems != null) {
         this.priceInput.setText(this.stockItems.get(0).deal);
         this.updatePriceBar();
         this.priceInput.addTextChangedListener(this.priceTextWatcher);
      }

      this.priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      RepeatTouchListener repeatListener = new RepeatTouchListener(this);
      this.rootView.findViewById(TradeViewIds.Price_In).setOnTouchListener(repeatListener);
      this.rootView.findViewById(TradeViewIds.Price_Dec).setOnTouchListener(repeatListener);
      this.priceInput.setOnEditorActionListener(new EditorActionListener2(this));
      this.priceInput.setOnFocusChangeListener(new FocusChangeListener(this));
      if(!this.fromArgs && this.pageArgs != null && this.pageArgs.length != 0) {
         if(super.orderSetup.hasFlag(0)) {
            if(super.orderSetup.getOrderType() == 2) {
               this.buySellGroup.check(TradeViewIds.f_rb_buy);
            } else if(super.orderSetup.getOrderType() == 3) {
               this.buySellGroup.check(TradeViewIds.f_rb_sell);
            }
         } else if(!TextUtils.isEmpty(this.accInfo.getBsMode()) && TextUtils.equals(this.accInfo.getBsMode(), "1")) {
            this.buySellGroup.check(TradeViewIds.f_rb_buy);
         } else if(!TextUtils.isEmpty(this.accInfo.getBsMode()) && TextUtils.equals(this.accInfo.getBsMode(), "2")) {
            this.buySellGroup.check(TradeViewIds.f_rb_sell);
         }
      } else if(this.pageArgs == null || this.pageArgs.length == 0) {
         this.setBuySellByCode("0");
      }

      this.quantityInput = (EditText)this.rootView.findViewById(TradeViewIds.ET_VOL);
      this.quantityInput.setText("1");
      if(this.orderSetupEnabled) {
         this.quantityInput.setText(super.orderSetup.getNoteText());
      }

      this.quantityInput.addTextChangedListener(this.quantityTextWatcher);
      this.rootView.findViewById(TradeViewIds.IV_VOL_ADD).setOnTouchListener(repeatListener);
      this.rootView.findViewById(TradeViewIds.IV_VOL_DEC).setOnTouchListener(repeatListener);
      this.initTradeSetup();
      this.bindInfoButton();
      this.loadProductNames();
      if(this.fromArgs) {
         if(!this.pageArgs[3].equals("")) {
            this.isSpread = true;
            this.modeGroup.check(TradeViewIds.RB_MULT);
            this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.setupSpreadView();
         }

         if(this.accountsFlag) {
            boolean found = false;

            RadioButton rb;
            for(int i = 0; i < this.positionButtons.length; ++i) {
               rb = this.positionButtons[i];
               if(this.strategyState.isLeftChecked(i) && rb.getTag().equals(this.pageArgs[0])) {
                  rb.setChecked(true);
                  found = true;
                  break;
               }
            }

            if(!found) {
               rb = this.positionButtons[0];
               ToastUtility.showMessage(this.getActivity(), "無法判斷選擇權下單倉別");
               rb.setChecked(true);
            }
         }
      }

      this.modeGroup.setOnCheckedChangeListener(this.modeCheckListener);
      this.addLayoutListener();
      return this.rootView;
   }

   boolean validatePrice(CharSequence text) {
      boolean isValid = this.isValidPrice(text.toString());
      if(!isValid) {
         this.showErrorMessage(this.accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
      }

      return isValid;
   }

   @Override
   public void setupViews() {
      super.setupViews();
      this.showAfterHoursSelector(this.rootView, false);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("IDCODE", this.idCode);
      outState.putInt("selectedProductIndex", this.selectedProductIndex);
      outState.putString("saveMonthText", this.monthView.getText().toString());
      outState.putBoolean("ACCOUNTS", this.accountsFlag);
      outState.putString("savedOrderPrice", this.priceInput.getText().toString());
      outState.putInt("savedPriceType", this.savedPriceType);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 100 && data != null) {
         this.pageArgs = data.getStringArrayExtra("futureData");
         this.fromArgs = true;
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if(savedInstanceState != null) {
         this.idCode = savedInstanceState.getString("IDCODE", "");
         this.accountsFlag = savedInstanceState.getBoolean("ACCOUNTS", false);
         this.savedPriceType = savedInstanceState.getInt("savedPriceType", -1);
         this.savedOrderPrice = savedInstanceState.getString("savedOrderPrice");
         this.selectedProductIndex = savedInstanceState.getInt("selectedProductIndex", 0);
         this.savedMonthText = savedInstanceState.getString("saveMonthText");
         this.restoredState = true;
         this.pageArgs = null;
         this.fromArgs = false;
      }

      if(TextUtils.isEmpty(this.idCode)) {
         this.loadProduct(0);
      }

   }

   @Override
   public void initWindowHelper() {
      this.bestFiveView = (BestFiveView)this.rootView.findViewById(TradeViewIds.BestFive);
      if(this.stkItem == null) {
         this.bestFiveView.setItemData(new STKItem());
      } else {
         this.bestFiveView.setItemData(this.stkItem);
      }

      this.bestFiveView.setStageMode(3);
      this.bestFiveView.setIsOrderPage(true);
      this.bestFiveView.setVisibility(View.VISIBLE);
      this.bestFiveView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 16));
      this.bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(this.activity, 16));
      this.bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(this.activity, 20));
      this.bestFiveView.invalidate();
      this.bestFiveView.setOnBuySellClick(new PriceUpdateListener(this));
   }

   @Override
   protected void setupStockInfo() {
      this.productView = (AutoResizeTextView)this.rootView.findViewById(TradeViewIds.ET_ITEMID_INPUT);
      this.productView.setOnClickListener(this.itemClickListener);
   }

   private void loadProductNames() {
      String[] names = this.configProperties.getProperty("03_Name").split(",");
      String[] codes = this.configProperties.getProperty("03_Code").split(",");
      this.productNames = new String[names.length - 1];
      this.productCodes = new String[codes.length - 1];
      System.arraycopy(names, 1, this.productNames, 0, this.productNames.length);
      System.arraycopy(codes, 1, this.productCodes, 0, this.productCodes.length);
   }

   private void setupSeekBar(int mode) {
      this.priceSeekBar = (PriceSeekBar)this.rootView.findViewById(TradeViewIds.SeekBar);
      this.priceSeekBar.setMode(mode);
      if(this.priceSeekBar != null) {
         this.priceSeekBar.resetToCenter();
         if(this.isSpread) {
            if(this.buySellGroup2 != null) {
               if(this.buySellGroup2.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy2) {
                  this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
                  this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
               } else if(this.buySellGroup2.getCheckedRadioButtonId() == TradeViewIds.f_rb_sell2) {
                  this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
                  this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
               }
            }
         } else if(this.buySellGroup != null) {
            if(this.buySellGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy) {
               this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
            } else if(this.buySellGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_sell) {
               this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
            }
         }
      }

      if(this.stkItem != null && this.priceSeekBar != null && this.stkItem.marketType != null && this.stkItem.type != null) {
         if(!TickInfoUtil.getInstance().isTickMapEmpty(TickType.FUTURES)) {
            if(mode == 0) {
               this.priceSeekBar.setOrderUPListener(this.orderUpListener);
               this.priceSeekBar.setOrderDNListener(this.orderDownListener);
            } else {
               this.priceSeekBar.setPriceOnTouchAddListener(new RepeatTouchListener2(this));
               this.priceSeekBar.setPriceOnTouchDecListener(new LongPressTouchListener(this));
            }

            this.priceSeekBar.setOrderSeekListener(this.seekListener);
            boolean isEtf = false;

            try {
               Iterator<String> iterator = this.popWindow.getCodesForTab("ETF").iterator();

               while(iterator.hasNext()) {
                  String prefix = iterator.next();
                  int len = prefix.length();
                  if(this.stkItem.code.length() >= len && this.stkItem.code.substring(0, len).equals(prefix)) {
                     isEtf = true;
                     break;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               isEtf = false;
            }

            this.priceSeekBar.bindPriceData(this.stkItem.marketType, this.stkItem.type, this.stkItem.yClose, this.stkItem.limitUp, this.stkItem.limitDown, this.productCode, isEtf);
         }
      } else {
         this.priceSeekBar.resetToCenter();
      }

   }

   final void showLimitUpPrice() {
      this.priceInput.setText("漲停價");
      this.quantityInput.requestFocus();
      this.priceInput.setTextColor(Color.RED);
   }

   final void showLimitDownPrice() {
      this.priceInput.setText("跌停價");
      this.quantityInput.requestFocus();
      this.priceInput.setTextColor(-16751104);
   }

   final String buildOrderInfoText() {
      StringBuffer sb = new StringBuffer();
      sb.append(this.productCode).append(this.orderInfo.code);
      if(this.isSpread && this.orderInfo2 != null && !TextUtils.isEmpty(this.orderInfo2.code)) {
         sb.append("/");
         if(this.orderInfo.code.length() == 3 || this.orderInfo2.code.length() == 3) {
            sb.append(this.productCode);
         }

         sb.append(this.orderInfo2.code);
      }

      if(this.afterHours) {
         sb.insert(0, "*");
      }

      return sb.toString();
   }

   void subscribeQuote(String id) {
      PublishTelegram source = PublishTelegram.getInstance();
      source.subscribe("P", id);
      if(!NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
         NetworkManager.getInstance().addPushListener(this.networkCallback);
      }

   }

   @Override
   public void unregisterNetworkCallback() {
      super.unregisterNetworkCallback();
      PublishTelegram source = PublishTelegram.getInstance();
      source.clearPush("P");
   }

   void loadProduct(int defaultMarket) {
      int pos = defaultMarket;
      if(this.fromArgs) {
         boolean found = false;

         int index;
         for(index = 0; index < this.productNames.length; ++index) {
            if(this.pageArgs[1].equals(this.productCodes[index])) {
               pos = index;
               found = true;
               break;
            }
         }

         if(!found) {
            this.fromArgs = false;
            this.pageArgs = null;

            this.showErrorMessage("下單資料異常，請重新選擇您要下單的商品資料!");
            return;
         }
      }

      this.selectProduct(pos, "");
   }

   void selectProduct(int pos, String marketCode) {
      if(!TextUtils.isEmpty(marketCode)) {
         for(int index = 0; index < this.productNames.length; ++index) {
            if(marketCode.equals(this.productCodes[index])) {
               pos = index;
               break;
            }
         }
      }

      this.selectedProductIndex = pos;
      String code = this.productCodes[pos];
      String name = this.productNames[pos];
      this.afterHours = this.isFullMarketProduct(code, BestFive.modeFutures);
      this.showAfterHoursSelector(this.rootView, this.afterHours);
      this.productView.setText(name);
      this.productView.setTag(code);
      this.monthView.setEnabled(true);
      this.monthView2.setEnabled(true);
      this.productName = name;
      this.productCode = code;
      this.uiHandler.sendEmptyMessage(0);
   }

   final void sendStockRequest() {
      String id = this.productView.getTag().toString();
      this.pendingRequest = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(id, 0, 100), new OrderQueryCallback(this));
      if(this.pendingRequest < 0) {
         ToastUtility.showMessage(this.activity, "stockPackageNo : " + this.pendingRequest);
      }

   }

   void loadMonth(int pos) {
      this.orderInfo = new OrderParams2(this);
      if(this.isSpread) {
         this.orderInfo2 = new OrderParams2(this);
      }

      if(pos == -1) {
         this.showErrorMessage("商品帶下單資料查詢異常，請重新選擇您要下單的履約月份!");
         this.fromArgs = false;
         this.pageArgs = null;
      } else if(this.monthLoadEnabled) {
         String[] months;
         if(!this.isSpread) {
            this.orderInfo.code = this.monthList.get(pos).code;
            this.monthView.setTag(this.orderInfo.code);
            this.orderInfo.date = this.monthList.get(pos).date;
            this.orderInfo.buySell = "";
            if(this.fromArgs) {
               this.orderInfo.buySell = this.pageArgs[6];
            }
         } else {
            this.orderInfo2 = new OrderParams2(this);
            months = this.spreadMonthList.get(pos).code.split("/");
            this.orderInfo.code = months[0];
            this.orderInfo2.code = months[1];
            this.monthView.setTag(this.orderInfo.code);
            this.monthView2.setTag(this.orderInfo2.code);
            this.orderInfo.date = this.spreadMonthList.get(pos).date;
            this.orderInfo2.date = this.spreadMonthList.get(pos).name;
            DratetoLog.log("fo_f_list2.get(" + pos + ").date: " + this.spreadMonthList.get(pos).date + ", date2: " + this.spreadMonthList.get(pos).name);
            this.orderInfo.position = 0;
            this.orderInfo.buySell = "S";
            this.orderInfo2.position = 1;
            this.orderInfo2.buySell = "B";
            if(this.fromArgs) {
               this.orderInfo.buySell = this.pageArgs[6];
               this.orderInfo2.buySell = this.pageArgs[7];
            }
         }

         this.refreshMonthView();
         this.uiHandler.sendEmptyMessage(1);
      }
   }

   @Override
   public void onQuoteUpdate(STKItem stkItem) {
      StockItemUtils.merge(this.stkItem, stkItem);
      this.uiHandler.sendEmptyMessage(2);
   }

   final void sendFutureRequest() {
      String body = TelegramRequestBuilder.getInstance().buildFileQuery("FUT", "00000000000000", "", "");

      this.pendingRequest = PublishTelegram.getInstance().query("S", body, this);
   }

   final void sendPopupRequest() {
      String body = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_F", "00000000000000", "", "");

      this.pendingRequest = PublishTelegram.getInstance().query("S", body, this);
   }

   final void refreshMonthView() {
      this.activity.runOnUiThread(new SelectionRefreshRunnable(this));
   }

   final void refreshPrice() {
      if(this.stkItem != null) {
         this.priceInput.setText(this.stkItem.deal);
         if(this.orderSetupEnabled) {
            if(this.stkItem != null) {
               if(this.isSpread) {
                  String deal = this.stkItem.deal;
                  if(deal != null && !deal.equals("")) {
                     this.priceInput.setText(deal);
                  } else {
                     this.priceInput.setText(this.stkItem.yClose);
                  }
               } else {
                  String price = tradeUtility.chooseValue(this.stkItem.deal, this.stkItem.buy, this.stkItem.sell, this.stkItem.yClose, super.orderSetup);
                  this.priceInput.setText(price);
               }
            } else {
               this.priceInput.setText("");
            }
         } else {
            this.fillPrice(this.priceInput, this.stkItem);
         }

         if(this.tpParameters.getFivePrice() != null && !this.tpParameters.getFivePrice().equals("")) {
            this.priceInput.setText(this.tpParameters.getFivePrice());
            this.tpParameters.setFivePrice("");
         }

         this.updateCurrencyView();
         this.clearBestFive();
         this.setupSeekBar(1);
         this.updatePriceBar();
         if(!TextUtils.equals(this.priceTypeButton.getText().toString(), "限價") && !TextUtils.equals(this.priceTypeButton.getText().toString(), "範圍限價")) {
            this.priceInput.setText(this.priceTypeButton.getText().toString());
         }

         this.priceInput.addTextChangedListener(this.priceTextWatcher);
      }
   }

   final void setupSpreadView() {
      LinearLayout mLayout = (LinearLayout)this.rootView.findViewById(TradeViewIds.layout_month2);
      TextView mTextView = (TextView)this.rootView.findViewById(TradeViewIds.tv_title_month);
      LinearLayout pLayout = (LinearLayout)this.rootView.findViewById(TradeViewIds.layout_priceseekbar);
      if(this.isSpread) {
         this.strategyState.showLeftOptions(1);
         mLayout.setVisibility(View.VISIBLE);
         mTextView.setText(StringIds.fo_title_text_month1);
         mTextView.setTextSize(ConfigLoader.pxToDp(this.activity, this.activity.getResources().getDimensionPixelSize(DimenIds.title_font_size_small)));
         mTextView.invalidate();
         pLayout.setVisibility(View.VISIBLE);
      } else {
         this.strategyState.showLeftOptions(0);
         mLayout.setVisibility(View.GONE);
         mTextView.setText(StringIds.fo_title_text_month);
         mTextView.setTextSize(ConfigLoader.pxToDp(this.activity, this.activity.getResources().getDimensionPixelSize(DimenIds.title_font_size)));
         mTextView.invalidate();
         pLayout.setVisibility(View.VISIBLE);
      }

   }

   protected void onPageEnter() {
   }

   final void saveOrderInfo() {
      this.orderInfo.date = this.monthView.getText().toString();
      this.orderInfo.code = this.monthView.getTag().toString();

      int i;
      for(i = 0; i < this.monthList.size(); ++i) {
         if(this.monthList.get(i).date.equals(this.orderInfo.date)) {
            this.orderInfo.position = i;
            this.firstMonthIndex = i;
            break;
         }
      }

      if(((RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
         this.orderInfo.buySell = "B";
      } else if(((RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
         this.orderInfo.buySell = "S";
      }

      if(this.isSpread) {
         this.orderInfo2.date = this.monthView2.getText().toString();
         this.orderInfo2.code = this.monthView2.getTag().toString();

         for(i = 0; i < this.monthList.size(); ++i) {
            if(this.monthList.get(i).date.equals(this.orderInfo2.date)) {
               this.orderInfo2.position = i;
               this.secondMonthIndex = i;
               break;
            }
         }

         if(((RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
            this.orderInfo2.buySell = "B";
         } else if(((RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
            this.orderInfo2.buySell = "S";
         }
      }

   }

   private void initPriceDetailView() {
      this.priceDetailView = (PriceDetailView)this.rootView.findViewById(TradeViewIds.PriceView);
      this.priceDetailView.clear();
   }

   final void resetOrderForm() {
      if(NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
         NetworkManager.getInstance().removePushListener(this.networkCallback);
      }

      this.setPriceType(-1);
      this.setRodType(-1);
      this.stkItem = null;
      if(this.accountCode.equals("TCB")) {
         this.orderInfo = new OrderParams2(this);
      } else {
         this.orderInfo = null;
      }

      this.monthView.setText("");
      this.priceInput.setText("");
      if(this.isSpread) {
         this.monthView2.setText("");
      }

      if(this.orderSetupEnabled) {
         this.applyRodSetting();
         this.positionGroup.check(TradeViewIds.f_rb_otrade1);
         this.quantityInput.setText(super.orderSetup.getNoteText());
      } else {
         this.positionGroup.check(TradeViewIds.f_rb_otrade1);
         ((RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_rod)).setChecked(true);
         this.quantityInput.setText("1");
      }

      this.clearStockView();
      this.priceDetailView.clear();
      this.bestFiveView.setItemData(new STKItem());
      this.bestFiveView.invalidate();
      this.resetFlags();
   }

   void setBuySellByCode(String code) {
      RadioButton buy = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_buy);
      RadioButton sell = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_sell);
      switch(code) {
      case "1":
         buy.setChecked(true);
         sell.setChecked(false);
         this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
         this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
         break;
      case "2":
         buy.setChecked(false);
         sell.setChecked(true);
         this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
         this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
         break;
      default:
         this.buySellGroup.setOnCheckedChangeListener(null);
         this.buySellGroup.clearCheck();
         this.buySellGroup.setOnCheckedChangeListener(this.buySellCheckListener);
         this.rootView.setBackgroundColor(this.getResources().getColor(this.noneBackgroundColor));
         this.priceSeekBar.setBarStyle(0, this.noneBackgroundColor);
      }

   }

   private void initTradeSetup() {
   }

   @Override
   @SuppressLint({"InflateParams"})
   public void onOrderSent() {
      this.sessionTypes = null;
      if(this.priceType == 0 && !this.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$") && !this.priceInput.getText().toString().equals("漲停價") && !this.priceInput.getText().toString().equals("跌停價")) {
         DialogUtils.createSimpleDialog(this.activity, this.accInfo.getMessage("FO_P_EMPTY")).show();
      } else if(this.stkItem != null) {
         if(!Properties.getInstance().nullable && this.afterHours) {
            this.showStatus("");
            this.publishOrder(this.stkItem, this.orderInfo.code, "03", new ProductQueryCallback2(this));
         } else {
            this.uiHandler.sendEmptyMessage(9);
         }
      } else if(this.stkItem == null) {
         this.showErrorMessage("請選擇商品");
      }

   }

   protected void submitOrder() {
      if(this.canOrder) {
         this.canOrder = false;
         this.userInfo = this.getUserInfo();
         if(this.userInfo.getSelectedAccount() == null) {
            this.showErrorMessage(this.accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
            this.canOrder = true;
         } else if(this.userInfo.getSelectedAccount().isNeedCA() && !CertHelper.hasCert(this.activity, this.accInfo.getBrokerCode(), this.getUserInfo().getId())) {
            String redirect = null;
            if(accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
               redirect = ((String[])accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
            }

            if(redirect != null && redirect.equals("Y")) {
               TPLoginInfo loginInfo = new TPLoginInfo();
               loginInfo.SN = "G:" + this.accInfo.getBrokerCode() + AppState.getSn();
               loginInfo.TimeMargin = ConfigLoader.getTimeMargin();
               loginInfo.PhoneModel = DeviceInfo.model;
               loginInfo.PhoneIMEI = DeviceInfo.imei;
               LoginProcessor process = new LoginProcessor(accountManager.loginHelper, loginInfo, accountManager.dialogCallback);
               process.checkPostLoginStatus();
            } else {
               this.showExitConfirm();
            }

            this.canOrder = true;
         } else {
            StringBuffer msg = this.validateInput(this.rootView);
            if(msg.length() > 0) {
               this.canOrder = true;
               this.showErrorMessage(msg.toString());
            } else {
               this.tradeInfo = this.getTradeInfo(this.rootView);
               if(this.tpParameters.isExtraInfoEnabled()) {
                  this.tradeInfo.setAccountName(TradeUtility.fetchAccountText(this.activity, this.userInfo));
               }

               this.tradeInfo.setCn(CertificateHelper.getCertCn(this.activity, this.accInfo.getBrokerCode(), this.userInfo.getId()));
               if(this.tradeInfo.getBs().trim().equals("")) {
                  this.canOrder = true;
                  this.showErrorMessage("請選擇買賣別!!");
               } else {
                  if(this.accInfo.getBrokerCode().equals("PLS")) {
                     if(this.tradeInfo.getCapu() != null && !this.tradeInfo.getCapu().equals("")) {
                        if(Integer.parseInt(this.tradeInfo.getVol()) > 200) {
                           this.showErrorMessage("選擇權委託數量不可大於200口");
                           this.canOrder = true;
                           return;
                        }
                     } else if(Integer.parseInt(this.tradeInfo.getVol()) > 100) {
                        this.showErrorMessage("期貨委託數量不可大於100口");
                        this.canOrder = true;
                        return;
                     }
                  } else if(this.tradeInfo.getCapu() == null || this.tradeInfo.getCapu().equals("")) {
                     int maxQuantity = Integer.parseInt(this.tradeInfo.getVol().trim());
                     int dealerQtyLmt = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT"));
                     int otherQtyLmt = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT_OTHER"));
                     int limit = dealerQtyLmt;
                     if(this.isFullMarketProductOf(this.accInfo.getMessage("FO_F_LIMIT_OTHERID"), this.tradeInfo.getStockId())) {
                        limit = otherQtyLmt;
                     }

                     if(maxQuantity > limit) {
                        this.canOrder = true;
                        this.showErrorMessage(this.accInfo.formatMessage("FO_F_OUT_OF_RANGE_NEW", "\n", String.valueOf(limit)));
                        return;
                     }
                  }

                  this.confirmView = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_check, null);
                  this.confirmView = this.fillConfirmView(this.confirmView, this.tradeInfo);
                  boolean proceed = true;
                  if(this.accInfo.isColdProductWarning()) {
                     proceed = !this.checkPositionLimit();
                     if(!proceed) {
                        (new AlertDialog.Builder(this.activity)).setTitle("下單警示").setMessage(this.buildWarningText(this.tradeInfo)).setPositiveButton(this.accInfo.getMessage("OK"), new WarningOkListener(this)).setNegativeButton(this.accInfo.getMessage("CANCEL"), new DialogFlagListener(this)).show();
                     }
                  }

                  if(proceed) {
                     this.confirmOrder();
                  }
               }
            }
         }
      }

   }

   /**
    * Goes on with a checked order: the confirm dialog, or the preset path without it. Also run
    * by WarningOkListener once the cold-month warning is accepted.
    */
   void confirmOrder() {
      if(this.orderSetupEnabled) {
         if(super.orderSetup.isAllowModify()) {
            this.showConfirmDialog(this.confirmView);
         } else if(!this.busy) {
            this.canOrder = true;
            this.busy = true;
            if(this.tpParameters.getTPwd() == 1) {
               String hideKey = SecurityUtil.buildUserKey("HideTradeDialog", this.userGroup.getCurrentUser().getId());
               if(CertManager.getStoredBytes(this.activity, hideKey) != null) {
                  byte[] passwordBytes = CertManager.getStoredBytes(this.activity, SecurityUtil.buildUserKey("TWPD", this.userGroup.getCurrentUser().getId()));
                  this.tradeInfo.setTradePassword(FileStore.bytesToString(passwordBytes));
                  this.sendOrder();
               } else {
                  this.showTpPasswordDialog();
               }
            } else if(this.tpParameters.getTPwd() != 0) {
               if(tradeUtility.isReady() && !this.getUserInfo().getTradePassword().equals("")) {
                  this.sendOrder();
               } else {
                  this.showTransactionPasswordHintDialog();
               }
            } else {
               this.sendOrder();
            }
         }
      } else {
         this.showConfirmDialog(this.confirmView);
      }
   }

   protected View fillConfirmView(View confirmView, TradeInfo tradeInfo) {
      this.colorConfirmView(confirmView, tradeInfo);
      String confirmData = this.buildConfirmText(tradeInfo);
      this.showTimePeriod(confirmView, tradeInfo);
      ((TextView)confirmView.findViewById(TradeViewIds.TV_Data)).setText(confirmData);
      this.checkTradeInfo(confirmView, tradeInfo);
      return confirmView;
   }

   protected void colorConfirmView(View confirmView, TradeInfo tradInfo) {
      TradeUtility ut = TradeUtility.getInstance();
      if(TextUtils.isEmpty(tradInfo.getCapu()) && !TextUtils.isEmpty(tradInfo.getBs()) && !TextUtils.isEmpty(tradInfo.getBs2())) {
         if(tradInfo.getBs().trim().equals("B") && tradInfo.getBs2().trim().equals("S")) {
            confirmView.setBackgroundColor(ut.getDownColor());
         } else if(tradInfo.getBs().trim().equals("S") && tradInfo.getBs2().trim().equals("B")) {
            confirmView.setBackgroundColor(ut.getUpColor());
         }
      } else if(tradInfo.getBs().trim().equals("B")) {
         confirmView.setBackgroundColor(ut.getUpColor());
      } else if(this.tradeInfo.getBs().trim().equals("S")) {
         confirmView.setBackgroundColor(ut.getDownColor());
      }

      ((TextView)confirmView.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
      LinearLayout rowTemp = (LinearLayout)confirmView.findViewById(TradeViewIds.LinearLayout02);
      ViewGroup vGroup = (ViewGroup)rowTemp.getParent();
      vGroup.removeView(rowTemp);
   }

   @Override
   protected boolean checkTradeInfo(View confirmView, TradeInfo tradeInfo) {
      return false;
   }

   protected String buildConfirmText(TradeInfo tradeInfo) {
      StringBuilder sb = new StringBuilder();
      this.updateAccountView(this.confirmView);
      if(!this.isSpread) {
         sb.append("商品：").append(tradeInfo.getStockName()).append('\n');
         sb.append("月份：").append(tradeInfo.getMonthText()).append('\n');
         sb.append("買賣：").append(tradeInfo.getBuySellText()).append('\n');
         sb.append("條件：").append(tradeInfo.getConditionText()).append('\n');
         sb.append("倉別：").append(tradeInfo.getTradeTypeText()).append('\n');
         if(this.hasCurrency) {
            sb.append("價格：").append(tradeInfo.getPriceText()).append("(").append(this.stkItem.shareClass).append(")").append('\n');
         } else {
            sb.append("價格：").append(tradeInfo.getPriceText()).append('\n');
         }

         sb.append("數量：").append(tradeInfo.getVol()).append("　口");
      } else {
         sb.append("商品：").append(tradeInfo.getStockName()).append('\n');
         sb.append("月份：").append(tradeInfo.getMonthText()).append(" 及 ").append(tradeInfo.getMonthText2()).append('\n');
         sb.append("買賣：").append(tradeInfo.getBuySellText()).append(" / ").append(tradeInfo.getBuySellText2()).append('\n');
         sb.append("條件：").append(tradeInfo.getConditionText()).append('\n');
         sb.append("倉別：").append(tradeInfo.getTradeTypeText()).append('\n');
         if(this.hasCurrency) {
            sb.append("價格：").append(tradeInfo.getPriceText()).append("(").append(this.stkItem.shareClass).append(")").append('\n');
         } else {
            sb.append("價格：").append(tradeInfo.getPriceText()).append('\n');
         }

         sb.append("數量：").append(tradeInfo.getVol()).append("　口");
      }

      return sb.toString();
   }

   void showConfirmDialog(View confirmView) {
      this.confirmDialog = (ActionDialog)DialogUtils.createDialogBuilder(this.activity).setCustomView(confirmView).setTitle("請確認下單資料!!").setCancelable(false).setPositiveButton(this.accInfo.getMessage("OK"), new HideTradeDialogListener2(this)).setNegativeButton(this.messageProperties.getProperty("CANCEL", ""), new DialogCloseListener(this)).setOnKeyListener(new BackKeyListener7(this)).create();
      this.confirmDialog.show();
   }

   @Override
   public void sendOrder() {
      this.showStatus(this.accInfo.getMessage("ORDER_PROCESSING"));
      this.confirmButton.setEnabled(false);
      this.signOrder();
      if(this.userInfo.getPassword().equals("")) {
         ToastUtility.showMessage(this.activity, this.accInfo.getMessage("O_USERPWD_W"));
         this.closePage();
         this.notifyDismiss();
      } else {
         this.sendOrderToServer();
      }

   }

   @Override
   public int getDefaultAccountIndex() {
      return 1;
   }

   public void signOrder() {
      boolean certRequired = this.userInfo.getSelectedAccount().isNeedCA();
      if(this.accInfo.isSignFlag() || certRequired) {
         if(this.tpParameters.getRawFo() != null) {
            String signData = this.buildRequestData(1, this.tpParameters.getRawFo());
            this.tradeInfo.setCert(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getId()));
            this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
            this.tradeInfo.setCaCn(CertificateHelper.getCertCn(this.activity, this.accountCode, this.userInfo.getId()));
            if(this.tpParameters.getCaZero() != 0) {
               signData = signData + '\u0000';
            }

            this.tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), signData));
            if(this.tpParameters.getSign() == 2) {
               signData = tradeUtility.toUtf8(signData);
            }

            CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());

            try {
               this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), signData, this.tpParameters.getP7() == 1));
            } catch (Exception e) {
               this.busy = false;
               this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
            }
         } else {
            TradeOrder order = new TradeOrder();
            order.setAccountBid(this.userInfo.getSelectedAccount().getBid());
            order.setAccountBid(this.userInfo.getSelectedAccount().getBid());
            order.setAccountAc(this.userInfo.getSelectedAccount().getAccount());
            order.setUserId(this.userInfo.getId());
            order.setAccountType(this.userInfo.getSelectedAccount().getType());
            order.setUserName(this.userInfo.getName());
            order.setStockTradeType(1);
            if(this.accountCode.equals("CSC") && (this.tradeInfo.getCapu() == null || this.tradeInfo.getCapu().equals(""))) {
               if(this.monthLines != null) {
                  String mappedCode = this.findPriceByMonth(this.tradeInfo.getStockId());
                  this.tradeInfo.setStockId(mappedCode);
                  order.setFoItem(mappedCode);
               } else {
                  order.setFoItem(this.tradeInfo.getStockId());
               }
            } else {
               order.setFoItem(this.tradeInfo.getStockId());
            }

            order.setFoBs1(this.tradeInfo.getBs());
            order.setFoDate1(this.tradeInfo.getDate());
            order.setFoCp1(this.tradeInfo.getCapu());
            order.setFoPrice1(this.tradeInfo.getStPrice());
            order.setFoBs2(this.tradeInfo.getBs2());
            order.setFoDate2(this.tradeInfo.getDate2());
            order.setFoCp2(this.tradeInfo.getCapu2());
            order.setFoPrice2(this.tradeInfo.getStPrice2());
            order.setPrice(this.tradeInfo.getOrderPrice());
            order.setQuantity(this.tradeInfo.getVol());
            order.setFoOrcn(this.tradeInfo.getOrcn());
            order.setPositionEffect(this.getOrderTypeCode());
            order.setTradeTime(DateUtil.formatNow("yyyyMMddHHmmss"));
            if(this.isSpread) {
               order.setOrderKind("2");
            }

            if(this.accountCode.equals("TCS")) {
               order.setAccountSecondAc(this.userInfo.getSelectedAccount().getSubAccountNo());
            }

            if(this.accountCode.equals("MLS")) {
               if(this.isSpread) {
                  order.setFoDouble(true);
               }

               order.setAccountPw(this.userInfo.getPassword());
            }

            TradeRequestBuilder.rawData = order;
            String[] requestData = TradeRequestBuilder.buildRequest(this.getContext(), this.accountCode, "4", ConfigLoader.getTimeMargin());
            Base64Codec codec = new Base64Codec();
            if(this.accountCode.equals("DCN")) {
               this.tpParameters.setP7(0);
               this.tradeInfo.setCert(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
               this.tradeInfo.setCaCn(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getId()));
               this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
               this.tradeInfo.setCaCn(CertificateHelper.getCertCn(this.activity, this.accountCode, this.userInfo.getId()));
               this.tradeInfo.setRawData(codec.encode(ConfigLoader.encodeUtf8(requestData[1])));
               CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());

               try {
                  this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), requestData[0], this.tpParameters.getP7() == 1));
               } catch (Exception e) {
                  this.busy = false;
                  this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
               }
            } else {
               this.tradeInfo.setCert(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getId()));
               this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
               this.tradeInfo.setCaCn(CertificateHelper.getCertCn(this.activity, this.accountCode, this.userInfo.getId()));
               this.tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), requestData[1]));
               CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());

               try {
                  this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), requestData[0], this.tpParameters.getP7() == 1));
               } catch (Exception e) {
                  this.busy = false;
                  this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
               }
            }
         }
      } else if(this.tpParameters.getRawFo() != null) {
         String signData = this.buildRequestData(1, this.tpParameters.getRawFo());
         this.tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), signData));
      }

   }

   private void sendOrderToServer() {
      String account = this.userInfo.getSelectedAccount().getAccount();
      boolean hasAccount = this.tradeInfo.getAccountName().contains(account);
      if(hasAccount && this.busy && !this.tradeInfo.getVol().equals("")) {
         String packet = TradeRequestBuilder2.buildW1011RequestDefault(this.userInfo, this.tradeInfo, AppState.getSn(), DeviceInfo.imei, ConfigLoader.getTimeMargin(), "G:" + this.accountCode);
         this.tradeInfo.setVol("");
         this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", this.accInfo.getBrokerCode(), packet, this);
      } else {
         if(!hasAccount) {
            this.showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
         } else {
            this.showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
         }

         this.closePage();
         this.notifyDismiss();
      }

   }

   @Override
   protected TradeInfo getTradeInfo(View rootView) {
      TradeInfo tradeInfo = new TradeInfo();
      String buySellValue;
      String buySellText;
      if(!this.isSpread) {
         if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked() || ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
            if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
               buySellValue = "B";
               buySellText = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).getText().toString();
            } else if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
               buySellValue = "S";
               buySellText = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).getText().toString();
            } else {
               buySellText = "";
               buySellValue = "";
            }

            tradeInfo.setBs(buySellValue);
            tradeInfo.setBuySellText(buySellText);
            tradeInfo.setDate(this.monthView.getText().toString());
            tradeInfo.setDate(tradeInfo.getDate());
            tradeInfo.setStockId(this.productCode);
         }

         tradeInfo.setOrcn(this.getRodCodeForTelegram());
      } else {
         buySellValue = "";
         buySellText = "";
         String buySellValue2 = "";
         String buySellText2 = "";
         if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
            buySellText = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).getText().toString();
            buySellValue = "B";
         } else if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
            buySellText = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).getText().toString();
            buySellValue = "S";
         }

         if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
            buySellValue2 = "B";
            buySellText2 = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy2)).getText().toString();
         } else if(((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
            buySellValue2 = "S";
            buySellText2 = ((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell2)).getText().toString();
         }

         tradeInfo.setBs(buySellValue);
         tradeInfo.setBuySellText(buySellText);
         tradeInfo.setBs2(buySellValue2);
         tradeInfo.setBuySellText2(buySellText2);
         tradeInfo.setDate(this.monthView.getText().toString());
         tradeInfo.setDate(tradeInfo.getDate());
         tradeInfo.setDate2(this.monthView2.getText().toString());
         tradeInfo.setDate2(tradeInfo.getDate2());
         tradeInfo.setStockId(this.productCode);
         tradeInfo.setOrcn(this.getRodCodeForTelegram());
      }

      try {
         tradeInfo.setOTrade(this.strategyState.getSelectedTag(this.positionGroup));
      } catch (Exception e) {
         e.printStackTrace();
      }

      String price;
      if(this.priceInput.getText().toString().equals("漲停價")) {
         price = this.stkItem.limitUp;
      } else if(this.priceInput.getText().toString().equals("跌停價")) {
         price = this.stkItem.limitDown;
      } else {
         price = this.priceInput.getText().toString();
      }

      if(!price.equals("")) {
         switch(price) {
         case "市價":
            tradeInfo.setPrice("M");
            break;
         case "範圍市價":
            tradeInfo.setPrice("N");
            break;
         default:
            try {
               if(price.matches("^[0]+(\\.[0]+)?$")) {
                  price = "0";
               }

               tradeInfo.setPrice(price);
               tradeInfo.setPrice(price);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      String quantity = ((TextView)rootView.findViewById(TradeViewIds.ET_VOL)).getText().toString();
      if(!quantity.equals("") && Integer.parseInt(quantity) > 0) {
         tradeInfo.setVol(String.valueOf(Integer.parseInt(quantity)));
      }

      if(this.hasCurrency) {
         TextView tag = (TextView)rootView.findViewById(TradeViewIds.tv_curr);
         if(tag != null && tag.getTag() != null) {
            tradeInfo.currency = (String)tag.getTag();
         }
      }

      tradeInfo.setAccountName(this.accountTitleView.getText().toString());
      tradeInfo.setStockName(this.productName);
      tradeInfo.setConditionText(this.getRodCode());
      tradeInfo.setOTrade(this.getOrderTypeCode());
      tradeInfo.setPriceText(price);
      this.applyTradingTime(rootView, tradeInfo);
      return tradeInfo;
   }

   protected StringBuffer validateInput(View rootView) {
      StringBuffer msg = new StringBuffer();
      if(!this.isSpread && !((RadioButton)rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked() && !((RadioButton)rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
         msg = msg.append(this.accInfo.getMessage("FO_PRODUCTS_W"));
      } else {
         String price;
         String quantity;
         if(this.productCode.equals("")) {
            if(msg.length() > 0) {
               msg.append("\n");
            }

            msg.append(this.accInfo.getMessage("FUTURES_IDCODE_EMPTY"));
         }

         if(this.priceInput.getText().toString().equals("漲停價")) {
            price = this.stkItem.limitUp;
         } else if(this.priceInput.getText().toString().equals("跌停價")) {
            price = this.stkItem.limitDown;
         } else {
            price = this.priceInput.getText().toString();
         }

         if(price.equals("")) {
            msg = this.appendError(msg, "FO_P_EMPTY");
         } else if(price.matches("^[0]+(\\.[0]+)?$") && !this.isSpread) {
            msg = this.appendError(msg, "FO_P_IS_ZERO");
         }

         quantity = ((TextView)rootView.findViewById(TradeViewIds.ET_VOL)).getText().toString();
         if(quantity.equals("")) {
            msg = this.appendError(msg, "FO_Q_EMPTY");
         } else if(Integer.parseInt(quantity) < 1) {
            msg = this.appendError(msg, "FO_Q_IS_ZERO");
         }
      }

      return msg;
   }

   private StringBuffer appendError(StringBuffer msg, String errKey) {
      if(msg.length() > 0) {
         msg.append("\n");
      }

      msg.append(this.accInfo.getMessage(errKey));
      return msg;
   }

   private String buildWarningText(TradeInfo tradeInfo) {
      String productTxt = tradeInfo.getStockName() + tradeInfo.getMonthText();
      if(this.isSpread) {
         productTxt = tradeInfo.getStockName() + tradeInfo.getMonthText2();
      }

      String message = "親愛的客戶您好\n提醒您 " + productTxt + " 為冷門商品，若下市價單可能因流動性不足，而增加交易風險。\n";
      message = message + "請問是否繼續完成本次下單?";
      return message;
   }

   final void fillOrderInfo(OrderParams2 info, int index, String monthCode, String monthText, String side) {
      info.position = index;
      info.code = monthCode;
      info.date = monthText;
      info.buySell = side;
   }

   private void bindInfoButton() {
      ((ImageButton)this.rootView.findViewById(TradeViewIds.ib_info)).setOnClickListener(new MessageClickListener(this));
   }

   private UserInfo getUserInfo() {
      return this.userGroup.getCurrentUser();
   }

   private String getRodCodeForTelegram() {
      String rodCode = "";
      if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_rod) {
         rodCode = "";
      } else if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
         rodCode = "1";
      } else if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
         rodCode = "2";
      }

      return rodCode;
   }

   private String getRodCode() {
      String rodCode = "";
      if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_rod) {
         rodCode = "ROD";
      } else if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
         rodCode = "IOC";
      } else if(this.conditionGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
         rodCode = "FOK";
      }

      return rodCode;
   }

   private String getOrderTypeCode() {
      return this.strategyState.getSelectedTag(this.positionGroup);
   }

   private String findPriceByMonth(String marketCode) {
      if(marketCode != null) {
         String[] lines = this.monthLines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = lines[i];
            if(line.substring(0, line.indexOf("=")).equals(marketCode)) {
               marketCode = line.substring(line.indexOf("=") + 1, line.length());
               break;
            }
         }
      } else {
         this.showErrorMessage(this.accInfo.getMessage("FO_NO_DATA"));
      }

      return marketCode;
   }

   private boolean isFullMarketProductOf(String list, String marketCode) {
      boolean find = false;
      String[] vAry = list.split(",");
      int count = vAry.length;

      for(int i = 0; i < count; ++i) {
         String v = vAry[i];
         if(marketCode.equals(v)) {
            find = true;
         }
      }

      return find;
   }

   private boolean checkPositionLimit() {
      boolean allow = false;
      String itemInfo = this.productLimits.get(this.productCode);
      if(itemInfo == null) {
         itemInfo = this.productLimits.get("FITEM");
      }

      String limit = itemInfo.split(",")[0];
      int positionLimit = Integer.parseInt(limit);
      if(this.stkItem != null && this.stkItem.code.contains("MTX")) {
         for(int i = 0; i < this.monthList.size(); ++i) {
            if(this.monthList.get(i).code.length() == 3 && !this.monthList.get(i).code.contains("/")) {
               ++positionLimit;
            }
         }
      }

      if(this.firstMonthIndex >= positionLimit) {
         allow = true;
      } else if(limit.equals("9")) {
         allow = true;
      } else if(this.isSpread && this.firstMonthIndex + this.secondMonthIndex + 1 >= positionLimit) {
         allow = true;
      }

      return allow;
   }

   final void updateSpreadState() {
      String itemInfo = this.productLimits.get(this.productCode);
      if(itemInfo == null) {
         itemInfo = this.productLimits.get("FITEM");
      }

      if(!this.isSpread) {
         if(itemInfo.split(",")[1].equals("Y")) {
            this.marketPriceFlag = "Y";
            this.setPriceType(0);
            this.setRodType(0);
         } else {
            this.marketPriceFlag = "N";
         }
      } else {
         this.setPriceType(0);
         this.setRodType(0);
      }

   }

   void setPriceType(int priceType) {
      StringBuffer buffer;
      switch(priceType) {
      case 0:
         this.priceType = 0;
         buffer = new StringBuffer("");
         if(this.stkItem != null) {
            if(this.isSpread) {
               String dealPrice = this.stkItem.deal;
               if(dealPrice != null && !dealPrice.equals("")) {
                  buffer.append(dealPrice);
               } else {
                  buffer.append(this.stkItem.yClose);
               }
            } else {
               buffer.append(tradeUtility.chooseValue(this.stkItem.deal, this.stkItem.buy, this.stkItem.sell, this.stkItem.yClose, super.orderSetup));
            }
         }

         this.setPriceText(false, buffer);
         this.priceTypeButton.setText("限價");
         this.priceInput.setTextColor(Color.WHITE);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
         break;
      case 1:
         this.priceType = 1;
         buffer = new StringBuffer("市價");
         this.setPriceText(true, buffer);
         this.priceTypeButton.setText(buffer);
         this.priceInput.setInputType(InputType.TYPE_NULL);
         this.priceInput.postInvalidate();
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
         break;
      case 2:
         this.priceType = 2;
         buffer = new StringBuffer("範圍市價");
         this.setPriceText(true, buffer);
         this.priceTypeButton.setText(buffer);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(false);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(false);
         break;
      default:
         this.priceType = 0;
         this.priceTypeButton.setText("限價");
         this.priceInput.setText("", TextView.BufferType.EDITABLE);
         this.priceInput.setTextColor(Color.WHITE);
         this.priceInput.setEnabled(true);
         this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
         ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
         this.priceInput.postInvalidate();
      }

      if(this.priceType == 0) {
         this.priceSeekBar.setEnable(true);
      } else {
         this.priceSeekBar.setEnable(false);
      }

   }

   void setRodType(int rodType) {
      switch(rodType) {
      case 0:
         this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
         this.conditionGroup.check(TradeViewIds.f_rb_rod);
         break;
      case 1:
         this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
         this.conditionGroup.check(TradeViewIds.f_rb_ioc);
         break;
      case 2:
         this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
         this.conditionGroup.check(TradeViewIds.f_rb_ioc);
         break;
      default:
         this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
         this.conditionGroup.check(TradeViewIds.f_rb_rod);
         this.applyRodSetting();
      }

   }

   private void applyRodSetting() {
      if(this.orderSetupEnabled) {
         int savedRod = super.orderSetup.getQtyOffset();
         if(savedRod == 0) {
            this.conditionGroup.check(TradeViewIds.f_rb_rod);
         } else if(savedRod == 1) {
            this.conditionGroup.check(TradeViewIds.f_rb_ioc);
         } else if(savedRod == 2) {
            this.conditionGroup.check(TradeViewIds.f_rb_fok);
         }
      }

   }

   // Steps the price one tick up or down (or reports the tick size) based on pendingTrigger
   final String adjustPriceByTick(String curPrice) {
      if(this.stkItem != null && !curPrice.equals("")) {
         if(curPrice.contains("漲停") || curPrice.contains("跌停") || curPrice.contains("定價") || curPrice.contains("平盤")) {
            if(this.pendingTrigger == 0) {
               curPrice = "";
               return curPrice;
            }

            if(this.pendingTrigger == 1 || this.pendingTrigger == 2) {
               if(curPrice.contains("漲停")) {
                  curPrice = this.stkItem.limitUp;
               } else if(curPrice.contains("跌停")) {
                  curPrice = this.stkItem.limitDown;
               } else if(curPrice.contains("定價") || curPrice.contains("平盤")) {
                  curPrice = this.stkItem.yClose;
                  if(this.stkItem.deal.equals("0") || this.stkItem.deal.equals("")) {
                     curPrice = this.stkItem.yClose;
                  }
               }
            }

            this.priceInput.setTextColor(Color.WHITE);
            this.priceInput.setEnabled(true);
         }

         String basePrice = curPrice;
         if(this.priceSeekBar.getLimitUpDown()) {
            if(this.priceSeekBar.upPrices != null && this.priceSeekBar.downPrices != null) {
               List pricelist = new ArrayList<>();
               List<Float> priceFloatlist = new ArrayList<>();

               for(int i = 0; i < this.priceSeekBar.downPrices.size(); ++i) {
                  pricelist.add(this.priceSeekBar.downPrices.get(this.priceSeekBar.downPrices.size() - 1 - i));
               }

               pricelist.add(this.stkItem.yClose);
               pricelist.addAll(this.priceSeekBar.upPrices);

               for(String price : (List<String>)pricelist) {
                  priceFloatlist.add(Float.valueOf(price));
               }

               float curPriceFloat = Float.valueOf(basePrice);
               float minDiff = Math.abs(priceFloatlist.get(0).floatValue() - curPriceFloat);
               int index = 0;

               for(int i = 0; i < priceFloatlist.size(); ++i) {
                  float diff = Math.abs(priceFloatlist.get(i).floatValue() - curPriceFloat);
                  if(minDiff > diff) {
                     minDiff = diff;
                     index = i;
                  }
               }

               String result;
               if(this.pendingTrigger == 0) {
                  int next = index + 1;

                  try {
                     float upTick = priceFloatlist.get(next) - priceFloatlist.get(index);
                     float downTick = priceFloatlist.get(index) - priceFloatlist.get(index - 1);
                     if(upTick == downTick) {
                        result = Float.toString(upTick);
                     } else {
                        result = "向上:" + Float.toString(upTick) + "向下" + Float.toString(downTick);
                     }
                  } catch (IndexOutOfBoundsException e) {
                     e.printStackTrace();
                     result = "";
                  }
               } else if(this.pendingTrigger == 1) {
                  int next = index + 1;

                  try {
                     result = (String)pricelist.get(next);
                  } catch (IndexOutOfBoundsException e) {
                     result = this.stkItem.limitUp;
                  }
               } else if(this.pendingTrigger == 2) {
                  int previous = index - 1;

                  try {
                     result = (String)pricelist.get(previous);
                  } catch (IndexOutOfBoundsException e) {
                     result = this.stkItem.limitDown;
                  }
               } else {
                  result = "";
               }

               this.pendingTrigger = 0;
               curPrice = result;
               return curPrice;
            }
         } else if(this.priceSeekBar.upPrices != null && this.priceSeekBar.downPrices != null) {
            List pricelist = new ArrayList<>();
            List<Float> mainPriceFloatlist = new ArrayList<>();

            for(int i = 0; i < this.priceSeekBar.downPrices.size(); ++i) {
               pricelist.add(this.priceSeekBar.downPrices.get(this.priceSeekBar.downPrices.size() - 1 - i));
            }

            pricelist.add(this.stkItem.yClose);
            pricelist.addAll(this.priceSeekBar.upPrices);

            for(String price : (List<String>)pricelist) {
               mainPriceFloatlist.add(Float.valueOf(price));
            }

            float curPriceFloat = Float.valueOf(basePrice);
            float minDiff = Math.abs(mainPriceFloatlist.get(0).floatValue() - curPriceFloat);
            int index = 0;

            for(int i = 0; i < mainPriceFloatlist.size(); ++i) {
               float diff = Math.abs(mainPriceFloatlist.get(i).floatValue() - curPriceFloat);
               if(minDiff > diff) {
                  minDiff = diff;
                  index = i;
               }
            }

            String tick = "0.01";

            try {
               tick = this.priceSeekBar.findTickInfoByMarket(this.stkItem.marketType, this.priceSeekBar.getKey(), this.stkItem.type, basePrice, true).tick;
            } catch (NullPointerException e) {
            }

            String result;
            if(this.pendingTrigger == 0) {
               int next = index + 1;

               try {
                  float upTick = mainPriceFloatlist.get(next) - mainPriceFloatlist.get(index);
                  float downTick;
                  if(index != 0) {
                     downTick = mainPriceFloatlist.get(index) - mainPriceFloatlist.get(index - 1);
                  } else {
                     downTick = 0.01F;
                  }

                  if(upTick == downTick) {
                     result = Float.toString(upTick);
                  } else {
                     result = "向上:" + Float.toString(upTick) + "向下" + Float.toString(downTick);
                  }
               } catch (IndexOutOfBoundsException e) {
                  result = "" + tick;
               }
            } else if(this.pendingTrigger == 1) {
               try {
                  if(index < pricelist.size()) {
                     result = (String)pricelist.get(index + 1);
                  } else {
                     result = basePrice;
                  }
               } catch (IndexOutOfBoundsException e) {
                  result = NumberUtils.add(basePrice, tick);
               }
            } else if(this.pendingTrigger == 2) {
               int previous = index - 1;

               try {
                  result = (String)pricelist.get(previous);
               } catch (IndexOutOfBoundsException e) {
                  result = Float.valueOf(basePrice).floatValue() > 0.01D ? NumberUtils.subtract(basePrice, tick) : basePrice;
               }
            } else {
               result = "";
            }

            this.pendingTrigger = 0;
            curPrice = result;
            return curPrice;
         }

         curPrice = basePrice;
      }

      return curPrice;
   }

   private boolean isValidPrice(String price) {
      boolean isValid = false;
      if(this.stkItem == null) {
         isValid = true;
      } else if(!price.equals("") && price.matches("^[-]?\\d+(\\.\\d+)?$")) {
         if(price.contains("漲停") || price.contains("跌停")) {
            isValid = true;
         } else if(this.priceSeekBar.getLimitUpDown()) {
            if(this.priceSeekBar.upPrices == null || this.priceSeekBar.downPrices == null) {
               return isValid;
            }

            List pricelist = new ArrayList<>();

            int i;
            for(i = 0; i < this.priceSeekBar.downPrices.size(); ++i) {
               pricelist.add(this.priceSeekBar.downPrices.get(this.priceSeekBar.downPrices.size() - 1 - i));
            }

            pricelist.add(this.stkItem.yClose);
            pricelist.addAll(this.priceSeekBar.upPrices);

            for(i = 0; i < pricelist.size(); ++i) {
               if(Double.parseDouble((String)pricelist.get(i)) == Double.parseDouble(price)) {
                  isValid = true;
                  break;
               }
            }

            return isValid;
         } else if(this.priceSeekBar.upPrices != null && this.priceSeekBar.downPrices != null) {
            List pricelist1 = new ArrayList<>();

            for(int i = 0; i < this.priceSeekBar.downPrices.size(); ++i) {
               pricelist1.add(this.priceSeekBar.downPrices.get(this.priceSeekBar.downPrices.size() - 1 - i));
            }

            pricelist1.add(this.stkItem.yClose);
            pricelist1.addAll(this.priceSeekBar.upPrices);

            for(int i = 0; i < pricelist1.size(); ++i) {
               if(((String)pricelist1.get(i)).equals(price)) {
                  isValid = true;
                  break;
               }
            }
         }
      } else {
         isValid = true;
      }

      return isValid;
   }

   @Override
   public void updatePriceBar() {
      String priceText = this.priceInput.getText().toString();
      if(priceText.contains("市價")) {
         this.priceSeekBar.resetToCenter();
      } else {
         this.priceSeekBar.setProgressByPrice(priceText);
      }

   }

   final void clearStockView() {
      if(this.bestFiveView != null) {
         this.bestFiveView.setItemData(new STKItem());
         this.bestFiveView.invalidate();
      }

      if(this.priceDetailView != null) {
         this.priceDetailView.clear();
      }

   }

   public void restoreFromArguments() {
      this.fromArgs = false;
      if(this.pageArgs != null) {
         if(!TextUtils.isEmpty(this.pageArgs[10])) {
            this.quantityInput.setText(this.pageArgs[10]);
         }

         RadioButton buy;
         if(!TextUtils.isEmpty(this.pageArgs[6])) {
            if(this.pageArgs[6].equals("B")) {
               buy = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_buy);
               buy.setChecked(true);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
            } else if(this.pageArgs[6].equals("S")) {
               buy = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_sell);
               buy.setChecked(true);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
            }
         } else if(this.pageArgs[6].equals("")) {
            this.buySellGroup.setOnCheckedChangeListener(null);
            this.buySellGroup.clearCheck();
            this.buySellGroup.setOnCheckedChangeListener(this.buySellCheckListener);
            this.rootView.setBackgroundColor(this.getResources().getColor(this.noneBackgroundColor));
            this.priceSeekBar.setBarStyle(0, this.noneBackgroundColor);
         }

         if(!TextUtils.isEmpty(this.pageArgs[7])) {
            this.isSpread = true;
            ((RadioGroup)this.rootView.findViewById(TradeViewIds.SRG_MODE)).check(TradeViewIds.RB_MULT);
            if(this.pageArgs[7].equals("B")) {
               buy = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_buy2);
               buy.setChecked(true);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
            } else if(this.pageArgs[7].equals("S")) {
               buy = (RadioButton)this.rootView.findViewById(TradeViewIds.f_rb_sell2);
               buy.setChecked(true);
               this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
            }
         } else if(this.pageArgs[6].equals("") && this.pageArgs[7].equals("")) {
            this.buySellGroup2.setOnCheckedChangeListener(null);
            this.buySellGroup2.clearCheck();
            this.buySellGroup2.setOnCheckedChangeListener(this.buySellCheckListener2);
         }

         this.pageArgs = null;
      }

   }

   public void queryStock(String id) {
      if(NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
         NetworkManager.getInstance().removePushListener(this.networkCallback);
      }

      this.uiHandler.sendEmptyMessage(10);
      PublishTelegram source = PublishTelegram.getInstance();
      String channel = source.getSuffixMarketCode(id, true);
      String body = TelegramRequestBuilder.getInstance().buildStockQuery(id);
      this.pendingRequest = source.query(channel, body, this);

      this.idCode = id;
   }

   @Override
   public void onMessage(ResponsePacket packet) {
      if(packet.errorCode == 0 && packet.code == 0) {
         TpResponse rsp = ResponseParser.parseResponse(this.activity, packet);
         byte[] data;
         Bundle bundle;
         switch(rsp.command) {
         case "GETFILE":
            bundle = ParserTelegram.parseBundle(packet.payload);
            if(bundle != null) {
               data = bundle.getByteArray("DATA");
               String content = ConfigLoader.decodeUtf8(data);
               if(this.limitFileRequested && this.accInfo.isColdProductWarning()) {
                  this.limitLines = content.split("\r\n");
                  String[] lines = this.limitLines;
                  int count = lines.length;

                  for(int i = 0; i < count; ++i) {
                     String line = lines[i];
                     String[] ll = line.split("=", -1);
                     if(ll.length < 2) {
                        continue;
                     }
                     String code = ll[0];
                     String limit = ll[1];
                     this.productLimits.put(code, limit);
                  }
               } else {
                  this.monthLines = content.split("\r\n");
               }
            }
            break;
         case "GETSTK":
            this.stkItem = new STKItem();
            this.stkItem = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, ConfigLoader.decodeText(packet.payload)).firstStock();
            if(this.stkItem != null) {
               String state = this.getItemField(this.stkItem, "I_2");
               boolean isNightSession = !TextUtils.isEmpty(state) && state.equalsIgnoreCase("Y");
               if(!this.afterHours && isNightSession) {
                  this.queryStock("*" + this.stkItem.code);
                  this.afterHours = true;
                  this.requestFoeFile(0, this.productCode);
                  break;
               }

               this.notifyDismiss();
               this.uiHandler.sendEmptyMessage(3);
               this.uiHandler.sendEmptyMessageDelayed(8, 1000L);
               if(this.strategyState.loaded && this.stkItem.marketType.equals("03")) {
                  this.uiHandler.sendEmptyMessage(4);
               } else if(this.accInfo.isColdProductWarning()) {
                  if(this.limitLines == null) {
                     this.uiHandler.sendEmptyMessage(5);
                  } else {
                     this.uiHandler.sendEmptyMessage(6);
                  }
               }
            } else {
               this.notifyDismiss();
            }
            break;
         case "W1011":
            AccountsObject result = (AccountsObject)rsp.data;
            if(this.accInfo.isMessageAddAccount) {
               this.postAccounts(result);
            } else if(result != null && result.getMSG() != null) {
               this.showErrorMessage(result.getMSG());
            } else {
               this.showErrorMessage(this.accInfo.getMessage("FO_DONE"));
            }

            if(this.isClosing()) {
               this.uiHandler.sendEmptyMessage(7);
            } else {
               this.closePage();
            }
            break;
         default:

         }
      } else {
         if(packet.topic != null && packet.topic.length() > 0) {
            this.showErrorMessage(packet.topic);
         }

         this.closePage();
      }

      this.notifyDismiss();
   }

   @Override
   public void onClose() {
      this.closePage();
      this.notifyDismiss();
      this.showErrorMessage("伺服器回應逾時,請重新確認您設定的期貨商品。");
   }

   private void updateCurrencyView() {
      TextView tv = (TextView)this.rootView.findViewById(TradeViewIds.tv_curr);
      if(tv != null && this.stkItem != null && !TextUtils.isEmpty(this.stkItem.productStatus)) {
         boolean types = (Long.parseLong(this.stkItem.productStatus) & 1024L) > 0L;
         if(types) {
            String region = this.stkItem.region;
            String shareClass = this.stkItem.shareClass;
            if(region != null && shareClass != null && !region.equals("") && !shareClass.equals("")) {
               tv.setVisibility(View.VISIBLE);
               tv.setText("(" + shareClass + ")");
               tv.setTag(region);
               this.hasCurrency = true;
            }
         } else if(tv.getVisibility() == View.VISIBLE) {
            tv.setVisibility(View.GONE);
            this.hasCurrency = false;
         }
      }

   }

   @Override
   public void onAddClick() {
      if(this.validateLimitPriceInput()) {
         this.pendingTrigger = 1;
         this.priceInput.setText(this.adjustPriceByTick(this.priceInput.getText().toString()));
         this.priceInput.setTextColor(Color.WHITE);
         this.updatePriceBar();
      }

   }

   @Override
   public void onDecClick() {
      if(this.validateLimitPriceInput()) {
         this.pendingTrigger = 2;
         this.priceInput.setText(this.adjustPriceByTick(this.priceInput.getText().toString()));
         this.priceInput.setTextColor(Color.WHITE);
         this.updatePriceBar();
      }

   }

   @Override
   public void onVolAddClick() {
      if(this.quantityInput.getText() != null) {
         int vol;
         if(this.quantityInput.getText().toString().trim().equals("")) {
            this.quantityInput.setText("1");
         } else {
            vol = Integer.parseInt(this.quantityInput.getText().toString());
            if(vol < 1) {
               this.quantityInput.setText("1");
            } else {
               this.quantityInput.setText(String.valueOf(++vol));
            }
         }

      }
   }

   @Override
   public void onVolDecClick() {
      if(this.quantityInput.getText() != null) {
         int vol;
         if(this.quantityInput.getText().toString().trim().equals("")) {
            this.quantityInput.setText("1");
         } else {
            vol = Integer.parseInt(this.quantityInput.getText().toString());
            if(vol <= 1) {
               this.quantityInput.setText("1");
            } else {
               this.quantityInput.setText(String.valueOf(--vol));
            }
         }

      }
   }

   private boolean validateLimitPriceInput() {
      boolean input = false;
      if(this.priceTypeButton.getText().equals("限價")) {
         if(this.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$") || this.priceInput.getText().toString().contains("漲停") || this.priceInput.getText().toString().contains("跌停")) {
            input = true;
         } else {
            Toast.makeText(this.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.priceInput.setText("");
         }
      }

      return input;
   }

   @Override
   public void loadOrderData(String[] data) {
      this.resetOrderForm();
      this.stkItem = null;
      this.pageArgs = data.clone();
      if(this.pageArgs[1].startsWith("*")) {
         this.pageArgs[1] = this.pageArgs[1].substring(1);
      }

      this.fromArgs = true;
      this.accountsFlag = true;
      this.quantityInput.setText(this.pageArgs[10]);
      if(NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
         NetworkManager.getInstance().removePushListener(this.networkCallback);
      }

      this.loadProductNames();
      this.loadProduct(0);
      if(this.fromArgs) {
         if(!this.pageArgs[3].equals("")) {
            this.isSpread = true;
            this.modeGroup.check(TradeViewIds.RB_MULT);
            this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.setupSpreadView();
         } else {
            this.isSpread = false;
            this.modeGroup.check(TradeViewIds.RB_SINGLE);
            this.setupSpreadView();
         }

         if(this.accountsFlag) {
            boolean found = false;
            RadioButton[] buttons = this.positionButtons;
            int length = this.positionButtons.length;

            for(int i = 0; i < length; ++i) {
               RadioButton rb = buttons[i];
               if(rb.isShown() && rb.getTag().equals(this.pageArgs[0])) {
                  found = true;
                  rb.setChecked(true);
                  break;
               }
            }

            if(!found) {
               this.positionButtons[0].setChecked(true);
            }
         }
      }

      this.restoredFromData = true;

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.priceInput.setOnFocusChangeListener(null);
   }
}
