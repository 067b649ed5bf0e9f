/*
 * Shows one investment product's name and position type, with editable amount and net price
 * fields, and checks those two values before a confirm listener hands them to a callback.
 * setupViews must run before any click, because it fills the edit fields that the listeners read.
 * Validation checks the fields in order and alerts only on the first problem it finds.
 */
package com.drateto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;

import com.drateto.variable.object.RegexPatterns;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.text.DialogUtils;

public class StockAdjustDialog extends Dialog
{
	private Context context;
	private DratetoTextView titleView;
	private Button confirmButton;
	private Button cancelButton;
	private DratetoTextView productNameView;
	private DratetoTextView typeView;
	DratetoEditText amountEdit;
	DratetoEditText netPriceEdit;
	private InvestProductDataObject productData;
	StockAdjustCallback callback;
	/**
	 * Type codes compared with the product's type: "1" is shown in red, "2" in green, and any
	 * other value leaves the type view's text and colour as the layout set them.
	 */
	private final String longTypeCode = "1";
	private final String shortTypeCode = "2";
	
	public StockAdjustDialog(final Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Stores the product, inflates the layout and fills the views from it; the feature request has
	 * to come before setContentView.
	 */
	public void setupViews(final Activity activity, final InvestProductDataObject dataObject)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_invest_calculatiing_adjust_stocks);
		productData = dataObject;

		titleView = (DratetoTextView) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_title);
		confirmButton = (Button) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_btn_confirm);
		cancelButton = (Button)findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_btn_cancel);
		productNameView =(DratetoTextView) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_productname);
		typeView = (DratetoTextView) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_type);
		amountEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_amount);
		netPriceEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_adjust_stocks_net_price);
		
		titleView.setTextSize((int)DimensionTextUtility.scaleDp(activity, 20));
		titleView.setNormalText("庫存調整");
		productNameView.setTextSize((int)DimensionTextUtility.scaleDp(activity, 16));
		productNameView.setTextColor(Color.WHITE);
		productNameView.setGravity(Gravity.LEFT);
		typeView.setTextSize((int)DimensionTextUtility.scaleDp(activity, 16));
		typeView.setGravity(Gravity.CENTER);
		
		productNameView.setText(productData.getProductName());
		amountEdit.setText(productData.getAmount());
		// The price goes through NumberUtils.round with 2 and then Double.toString, so a whole
		// value appears with a trailing ".0", such as "12.0".
		netPriceEdit.setText(Double.toString(NumberUtils.round(productData.getNetPrice(), 2)));
		
		// getType is dereferenced directly, so the product must carry a non-null type.
		String productTypeString = productData.getType();
		if(productTypeString.equals(longTypeCode))
		{
			typeView.setText("多單");
			typeView.setTextColor(Color.RED);
		}
		else if(productTypeString.equals(shortTypeCode))
		{
			typeView.setText("空單");
			typeView.setTextColor(Color.GREEN);
		}
		
		titleView.invalidate();
		productNameView.invalidate();
		typeView.invalidate();
		
		confirmButton.setOnClickListener(new StockAdjustConfirmListener(this));
		cancelButton.setOnClickListener(new StockAdjustCancelListener(this));
	}

	public void setCallback(StockAdjustCallback callback)
	{
		this.callback = callback;
	}
	
	/**
	 * Returns true only when every check passes. hasEmptyField starts false and is set true only
	 * in the final else, so it holds the success result. Each failing branch shows its own alert
	 * and returns false.
	 */
	final boolean validateInput()
	{
		boolean hasEmptyField = false;
		String amountTextString = amountEdit.getText().toString().trim();
		String netPriceTextString = netPriceEdit.getText().toString().trim();
		if (amountEdit.getText().toString().trim().equals(""))
		{
			DialogUtils.createSimpleDialog(context, "請輸入股數欄位").show();
		}
		else if(!isValidInteger(amountTextString))
		{
			DialogUtils.createSimpleDialog(context, "股數欄位格式輸入錯誤").show();
		}
		else if(Double.valueOf(amountTextString) > 9999000)
		{
			DialogUtils.createSimpleDialog(context, "股數限制介於 1~9999000").show();
		}
		else if (netPriceEdit.getText().toString().trim().equals(""))
		{
			DialogUtils.createSimpleDialog(context, "請輸入成本價").show();
		}
		else if (!isValidNumber(netPriceTextString))
		{
			DialogUtils.createSimpleDialog(context, "成本價欄位輸入格式錯誤,輸入格式為 0 ~ 9999.99之間的數值").show();
		}
		else
		{
			hasEmptyField = true;
		}
		
		return hasEmptyField;
	}
	
	/**
	 * After the decimal pattern matches, only the part before the first dot is checked. A single
	 * character passes at once; otherwise isValidInteger decides. For example, "5.25" gives "5"
	 * and is true.
	 */
	public static boolean isValidNumber(final String payload) 
	{
		boolean isIntegerValid = payload.matches(RegexPatterns.DECIMAL_PATTERN);
		String tempPayload = payload;

		if (isIntegerValid) 
		{
			if (tempPayload.contains(".")) 
			{
				tempPayload = tempPayload.substring(0,tempPayload.indexOf("."));
			}
			// 長度為1直接回傳true
			if (tempPayload.length() == 1) 
			{
				return true;
			} 
			else 
			{
				// 是否為數字
				return isValidInteger(tempPayload);
			}
		} 
		else 
		{
			return false;
		}
	}

	/**
	 * "0" is accepted without a pattern match; anything else must match the shared integer
	 * pattern.
	 */
	public static boolean isValidInteger(final String payload) 
	{
		if (payload.equals("0")) 
		{
			return true;
		} 
		else 
		{
			return payload.matches(RegexPatterns.INTEGER_PATTERN);
		}
	}
}
