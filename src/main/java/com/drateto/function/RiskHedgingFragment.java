/*
 * Builds and runs the risk hedging query form: item id, strategy, unit count, date and trade unit,
 * plus a custom action bar with back and query buttons. The package's listener classes each hold
 * this fragment and read or write its package-private fields, and many of them clear item id focus
 * first, which can start the item name lookup. Replies arrive in onMessage, which parses them and
 * posts codes to a Handler whose callback updates the screen or opens the hedging table; onClose
 * shows the timeout message.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

public class RiskHedgingFragment extends BaseFragment implements ResponseHandler {
   /**
    * Text and width multiplier set in onAttach; onCreateView reads it, so onAttach must come
    * first.
    */
   private float scale;
   private float scaleDivisor = 3.0F;
   private View contentView;
   private Button strategyButton1;
   private Button strategyButton2;
   /**
    * onCreateView replaces this default with a config value; updateStrategyButtons styles only 1
    * and 2.
    */
   int strategyOption = 2;
   /**
    * Row count from the first reply line, or 0 when the reply had no data.
    */
   int hedgeCount;
   /**
    * Index into the date menu options; sent as a string in queries and the table config.
    */
   int dateIndex = 0;
   int tradeUnitIndex = 0;
   /**
    * Holds whichever menu is shown, date or trade unit, so its item listener can dismiss it.
    */
   ActionDialog dialog;
   DratetoEditText itemIdInput;
   DratetoEditText unitInput;
   TextView itemNameText;
   TextView dateSelection;
   TextView tradeUnitSelection;
   TelegramRequestBuilder requestBuilder;
   PublishTelegram publisher;
   /**
    * Parsed rows, each one reply line split on "_"; refilled in place by parseHedgeData and sent
    * to the table as a Serializable.
    */
   ArrayList<String[]> hedgeItems = new ArrayList<>();
   /**
    * Built without a Looper, so it binds to the constructing thread's Looper; onMessage posts here
    * so screen updates run there.
    */
   private Handler messageHandler;

   public RiskHedgingFragment() {
      this.messageHandler = new Handler(new HedgeMessageCallback(this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Screen height in inches at the logical density, divided by scaleDivisor. Example: 1920 px
      // at density 3.0 gives 1920 / 480 = 4.0, then / 3 = 1.33, so 14sp text becomes about 18.7sp.
      this.scale = (float)metrics.heightPixels / (metrics.density * 160.0F) / this.scaleDivisor;
      this.props = ConfigLoader.loadMessageProperties(activity);
      this.requestBuilder = TelegramRequestBuilder.getInstance();
      this.publisher = PublishTelegram.getInstance();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Action bar views are found by tag: BtnLeft goes back, BtnRight starts the query, Text
      // holds the title.
      View actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
      Button backButton = (Button)actionBarView.findViewWithTag("BtnLeft");
      backButton.setText(this.props.getProperty("BACK", ""));
      backButton.setOnClickListener(new BackClickListener33(this));
      Button queryButton = (Button)actionBarView.findViewWithTag("BtnRight");
      queryButton.setText(this.props.getProperty("RISK_HEDGING_RIGHT_BUTTON"));
      queryButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
      queryButton.setOnClickListener(new QueryClickListener(this));
      TextView titleText = (TextView)actionBarView.findViewWithTag("Text");
      titleText.setTextColor(Color.WHITE);
      titleText.setText("風險對沖");
      this.getActionBar().setDisplayShowCustomEnabled(true);
      this.getActionBar().setDisplayShowHomeEnabled(false);
      this.getActionBar().setBackgroundDrawable(null);
      this.getActionBar().setCustomView(actionBarView);
      this.contentView = inflater.inflate(LayoutIds.fragment_risk_hedging, container, false);
      TextView itemIdLabel = (TextView)this.contentView.findViewById(ViewIds.ItemID_Text);
      itemIdLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_ITEM_ID")));
      itemIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.itemIdInput = (DratetoEditText)this.contentView.findViewById(ViewIds.ItemID_Input);
      this.itemIdInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.itemIdInput.setWidth((int)(300.0F * this.scale));
      this.itemIdInput.setOnClickListener(new ItemIdClickListener(this));
      this.itemIdInput.setOnFocusChangeListener(new ItemIdFocusListener(this));
      this.itemNameText = (TextView)this.contentView.findViewById(ViewIds.ItemName_Text);
      this.itemNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      TextView strategyLabel = (TextView)this.contentView.findViewById(ViewIds.Strategy_Text);
      strategyLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_STRATEGY")));
      strategyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.strategyButton1 = (Button)this.contentView.findViewById(ViewIds.Strategy_Button1);
      this.strategyButton1.setText(this.props.getProperty("RISK_HEDGING_STRATEGY_BTN1"));
      this.strategyButton1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.strategyButton1.setWidth((int)(100.0F * this.scale));
      this.strategyButton1.setOnClickListener(new Strategy1ClickListener(this));
      this.strategyButton2 = (Button)this.contentView.findViewById(ViewIds.Strategy_Button2);
      this.strategyButton2.setText(this.props.getProperty("RISK_HEDGING_STRATEGY_BTN2"));
      this.strategyButton2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.strategyButton2.setWidth((int)(100.0F * this.scale));
      this.strategyButton2.setOnClickListener(new Strategy2ClickListener(this));
      // The default must parse as an integer; it is set before updateStrategyButtons, which needs
      // both buttons and the option in place.
      this.strategyOption = Integer.parseInt(this.props.getProperty("RISK_HEDGING_STRATEGY_OPTION_DEFAULT"));
      this.updateStrategyButtons();
      TextView unitLabel = (TextView)this.contentView.findViewById(ViewIds.ItemUnit_Text);
      unitLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_ITEM_UNIT")));
      unitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.unitInput = (DratetoEditText)this.contentView.findViewById(ViewIds.ItemUnit_Input);
      // Set before UnitTextWatcher is attached, so this first value is not clamped by it.
      this.unitInput.setText(this.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT"));
      this.unitInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      this.unitInput.setWidth((int)(200.0F * this.scale));
      this.unitInput.clearFocus();
      this.unitInput.setOnClickListener(new UnitInputClickListener(this));
      this.unitInput.addTextChangedListener(new UnitTextWatcher(this));
      ImageButton decreaseButton = (ImageButton)this.contentView.findViewById(ViewIds.ItemUnit_Decrease);
      decreaseButton.setOnClickListener(new UnitDecreaseListener(this));
      ImageButton increaseButton = (ImageButton)this.contentView.findViewById(ViewIds.ItemUnit_Increase);
      increaseButton.setOnClickListener(new UnitIncreaseListener(this));
      // Square buttons sized to the height of the unit label
      int buttonSize = unitLabel.getLayoutParams().height;
      // buttonSize is the height value in the label's layout params, reused below for the date and
      // trade unit buttons.
      increaseButton.getLayoutParams().width = buttonSize;
      increaseButton.getLayoutParams().height = buttonSize;
      decreaseButton.getLayoutParams().width = buttonSize;
      decreaseButton.getLayoutParams().height = buttonSize;
      TextView conditionLabel = (TextView)this.contentView.findViewById(ViewIds.Condition_Text);
      conditionLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_ITEM_CONDITION")));
      conditionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      // This default must parse as an integer and be a valid index into the comma-split date menu,
      // since it also picks the shown text. Example: menu "A,B,C" with default "1" shows B and
      // sets dateIndex 1.
      this.dateIndex = Integer.parseInt(this.props.getProperty("RISK_HEDGING_ITEM_DATE_MENU_DEFAULT"));
      TextView dateLabel = (TextView)this.contentView.findViewById(ViewIds.ItemDate_Text);
      dateLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_ITEM_DATE")));
      dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      String[] dateOptions = this.props.getProperty("RISK_HEDGING_ITEM_DATE_MENU").split(",");
      this.dateSelection = (TextView)this.contentView.findViewById(ViewIds.ItemDate_Selection);
      this.dateSelection.setText(dateOptions[Integer.parseInt(this.props.getProperty("RISK_HEDGING_ITEM_DATE_MENU_DEFAULT"))]);
      this.dateSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      ImageButton dateQueryButton = (ImageButton)this.contentView.findViewById(ViewIds.ItemDate_Query);
      dateQueryButton.getLayoutParams().width = buttonSize;
      dateQueryButton.getLayoutParams().height = buttonSize;
      dateQueryButton.setOnClickListener(new DateMenuClickListener(this, dateOptions));
      // Same rule as the date menu: the default must index the comma-split trade unit options.
      this.tradeUnitIndex = Integer.parseInt(this.props.getProperty("RISK_HEDGING_TRADE_UNIT_MENU_DEFAULT"));
      TextView tradeUnitLabel = (TextView)this.contentView.findViewById(ViewIds.TradeUnit_Text);
      tradeUnitLabel.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_TRADE_UNIT")));
      tradeUnitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      String[] tradeUnitOptions = this.props.getProperty("RISK_HEDGING_TRADE_UNIT_MENU").split(",");
      this.tradeUnitSelection = (TextView)this.contentView.findViewById(ViewIds.TradeUnit_Selection);
      this.tradeUnitSelection.setText(tradeUnitOptions[Integer.parseInt(this.props.getProperty("RISK_HEDGING_TRADE_UNIT_MENU_DEFAULT"))]);
      this.tradeUnitSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F * this.scale);
      ImageButton tradeUnitQueryButton = (ImageButton)this.contentView.findViewById(ViewIds.TradeUnit_Query);
      tradeUnitQueryButton.getLayoutParams().width = buttonSize;
      tradeUnitQueryButton.getLayoutParams().height = buttonSize;
      tradeUnitQueryButton.setOnClickListener(new TradeUnitMenuClickListener(this, tradeUnitOptions));
      TextView descriptionText = (TextView)this.contentView.findViewById(ViewIds.Description);
      descriptionText.setText(Html.fromHtml(this.props.getProperty("RISK_HEDGING_DESCRIPTION")));
      descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F * this.scale);
      ScrollView scrollView = (ScrollView)this.contentView.findViewById(ViewIds.layout);
      // Touches on the scroll area drop item id focus, which can start the name lookup.
      scrollView.setOnTouchListener(new ScrollTouchListener2(this));
      return this.contentView;
   }

   @Override
   public void onMessage(ResponsePacket packet) {
      if (this.host.isLoading()) {
         this.host.clearData();
      }

      if (packet.isSuccess()) {
         // A successful reply whose errorMessage is "GETSTK" is the stock lookup from
         // ItemIdFocusListener; its payload is copied and parsed, and the first stock is posted as
         // code 1, so the list must hold at least one stock.
         if (packet.errorMessage.equals("GETSTK")) {
            STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
            this.messageHandler.sendMessage(this.messageHandler.obtainMessage(1, item));
         } else {
            // Any other success is a hedge reply: parsing runs on this thread and finishes before
            // code 0 is posted, because the callback reads hedgeCount and hedgeItems.
            this.parseHedgeData(packet.payload);
            this.messageHandler.sendEmptyMessage(0);
         }
      } else {
         // Failure blanks the name here and posts the packet as code 2 for its error dialog.
         this.itemNameText.setText("");
         this.messageHandler.sendMessage(this.messageHandler.obtainMessage(2, packet));
      }

   }

   @Override
   public void onClose() {
      if (this.host.isLoading()) {
         this.host.clearData();
      }

      // The timeout text comes from configProps rather than props.
      DialogUtils.createSimpleDialog(this.activity, this.configProps.getProperty("ERROR_PUBLISH_TIMEOUT")).show();
   }

   /**
    * Option 1 highlights button 2 in green and grays button 1; option 2 highlights button 1 in red
    * and grays button 2; any other value leaves both as they are. Strategy1ClickListener sets 2
    * and Strategy2ClickListener sets 1, so the tapped button lights up.
    */
   final void updateStrategyButtons() {
      switch(this.strategyOption) {
      case 1:
         this.strategyButton1.setBackgroundResource(DrawableRes.btn_gray_left);
         this.strategyButton1.setTextColor(Color.GRAY);
         this.strategyButton2.setBackgroundResource(DrawableRes.btn_green_right);
         this.strategyButton2.setTextColor(Color.WHITE);
         break;
      case 2:
         this.strategyButton1.setBackgroundResource(DrawableRes.btn_red_left);
         this.strategyButton1.setTextColor(Color.WHITE);
         this.strategyButton2.setBackgroundResource(DrawableRes.btn_gray_right);
         this.strategyButton2.setTextColor(Color.GRAY);
      }

   }

   // Skips the 11-byte header; the first line holds the count, each further line one "_"-separated item
   private void parseHedgeData(byte[] data) {
      String text;
      emptyHeader: {
         text = FileStore.decodeUtf8RangeTrimmed(data, 11, data.length - 11);
         String[] lines = text.split("\r\n");
         if (lines != null) {
            // An empty first line means no data; the break leads to setting the count to 0.
            if (lines[0].equals("")) {
               break emptyHeader;
            }

            // Rows need at least one line after the count; a lone count line sets 0 without
            // clearing hedgeItems, and the callback sends rows only when the count is above 0.
            if (lines.length > 1) {
               // The count comes from the first line, not from the number of lines read. Example:
               // "2\r\nA_1\r\nB_2" gives hedgeCount 2 and rows [A,1] and [B,2].
               this.hedgeCount = Integer.parseInt(lines[0]);
               this.hedgeItems.clear();

               for(int index = 1; index < lines.length; ++index) {
                  this.hedgeItems.add(lines[index].split("_"));
               }

               return;
            }
         }

         this.hedgeCount = 0;
         return;
      }

      this.hedgeCount = 0;
   }
}
