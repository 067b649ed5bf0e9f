/*
 * Dialog without a title that shows one warrant's name with buy and sell buttons, up to four
 * function buttons and a close button. showWarrant builds the content and wires every button to a
 * forwarder that reads the matching listener field only when clicked, so the setOn...ClickListener
 * calls may come before or after showWarrant, but a listener must be set before its button is
 * pressed. The close button dismisses the dialog.
 */
package com.drateto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class WarrantFeatureDialog extends Dialog{
	/**
	 * Filled from warrantData by showWarrant; only name and alternateName reach the screen.
	 */
	private String name, code, price, alternateName;
	private Context context;
	private TextView nameView, titleView;
	private Button buyButton, sellButton, firstButton, secondButton, thirdButton, fourthButton, closeButton;
	
	/**
	 * Package-private so the forwarder classes can read them at click time.
	 */
	View.OnClickListener buyClickListener, sellClickListener, firstClickListener, secondClickListener, thirdClickListener, fourthClickListener;
	
	public WarrantFeatureDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * warrantData must have at least four entries: code, name, price and alternate name at indexes
	 * 0 to 3.
	 */
	public void showWarrant(int nameType, String[] warrantData, boolean showButtonThreeFour){
		// Requests no title before setContentView, since the platform requires window features to
		// be requested before content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutIds.dialog_warrant_feature);
		
		code=warrantData[0];
		name=warrantData[1];
		price=warrantData[2];
		alternateName=warrantData[3];
		
		nameView = (TextView)findViewById(ViewIds.text_warrant_name);
		titleView = (TextView)findViewById(ViewIds.title_text);
		
		buyButton = (Button)findViewById(ViewIds.title_button_buy);
		sellButton = (Button)findViewById(ViewIds.title_button_sell);
		findViewById(ViewIds.trade_function);
		firstButton = (Button)findViewById(ViewIds.button01);
		secondButton = (Button)findViewById(ViewIds.button02);
		thirdButton = (Button)findViewById(ViewIds.button03);
		fourthButton = (Button)findViewById(ViewIds.button04);
		closeButton = (Button)findViewById(ViewIds.button05);
		
		// nameType 0 shows the name and 1 the alternate name; any other value leaves the layout's
		// own text.
		if(nameType==0)
			nameView.setText(name);
		else if(nameType==1)
			nameView.setText(alternateName);
		
		// Pixel sizes from 20 dp and 18 dp, truncated to whole pixels and passed with
		// COMPLEX_UNIT_PX so they are not scaled again.
		int titleTextSize = (int)DimensionTextUtility.scaleDp((Activity)context, 20);
		int buttonTextSize = (int)DimensionTextUtility.scaleDp((Activity)context, 18);
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		thirdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		fourthButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		
		buyButton.setOnClickListener(new FirstClickForwarder(this));
		sellButton.setOnClickListener(new SecondClickForwarder(this));
		
		firstButton.setOnClickListener(new ThirdClickForwarder(this));
		secondButton.setOnClickListener(new FourthClickForwarder(this));
		// When false, the third and fourth buttons are GONE, taking no space, and get no
		// listeners.
		if (showButtonThreeFour) {
			thirdButton.setVisibility(View.VISIBLE);
			fourthButton.setVisibility(View.VISIBLE);
			thirdButton.setOnClickListener(new FifthClickForwarder(this));
			fourthButton.setOnClickListener(new SixthClickForwarder(this));
		} else {
			thirdButton.setVisibility(View.GONE);
			fourthButton.setVisibility(View.GONE);
		}
		
		closeButton.setOnClickListener(new DismissClickListener(this));
	}
	
	public void setOnBuyClickListener(View.OnClickListener listener) {
		this.buyClickListener = listener;
	}
	
	public void setOnSellClickListener(View.OnClickListener listener) {
		this.sellClickListener = listener;
	}

	public void setOnFirstClickListener(View.OnClickListener listener) {
		this.firstClickListener = listener;
	}
	
	public void setOnSecondClickListener(View.OnClickListener listener) {
		this.secondClickListener = listener;
	}

	public void setOnThirdClickListener(View.OnClickListener listener) {
		this.thirdClickListener = listener;
	}
	
	public void setOnFourthClickListener(View.OnClickListener listener) {
		this.fourthClickListener = listener;
	}

}
