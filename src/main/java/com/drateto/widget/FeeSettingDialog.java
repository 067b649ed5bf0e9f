/*
 * Shows an editable form of four charge values for an investment calculation: fee, discount, tax
 * and loan tax. The caller builds it with a charge info, may register a callback at any time, and
 * must run setupViews before any button is clicked, because that call inflates the layout and
 * fills the package-visible edit fields. The listener classes in this package read those fields
 * and the callback directly. The submitting listener calls validateInput, which shows an alert and
 * returns false on empty or malformed fields; otherwise it passes the raw texts on. Display mode 3
 * gets skinned styling and its own button wiring.
 */
package com.drateto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

public class FeeSettingDialog extends Dialog
{
	private Context context;
	private TextView titleView;
	private Button resetButton;
	private Button confirmButton;
	private Button cancelButton;
	private RelativeLayout headLayout;
	/**
	 * Package-visible so the sibling listeners can read and reset their text; all four stay null
	 * until setupViews runs.
	 */
	DratetoEditText feeEdit;
	DratetoEditText discountEdit;
	DratetoEditText taxEdit;
	DratetoEditText taxLoanEdit;
	private InvestProductChargeInfo chargeInfo;
	/**
	 * Read by the submitting listener at click time, so setting it before or after setupViews
	 * makes no difference; when null, a valid submit just dismisses.
	 */
	FeeSettingCallback callback;
	/**
	 * Used only in display mode 3, for the four separator lines.
	 */
	private final int lineColor = Color.parseColor("#42494d");
	/**
	 * Both flags are cleared at the start of each validateInput call, so they describe only the
	 * latest run.
	 */
	private boolean hasEmptyField = false;
	private boolean hasInvalidValue = false;

	/**
	 * Views are not touched here; the charge info is only stored for setupViews, and null is
	 * allowed there.
	 */
	public FeeSettingDialog(final Context context, final InvestProductChargeInfo content)
	{
		super(context);
		this.context = context;
		setChargeInfo(content);
	}

	/**
	 * Inflates and styles the dialog, fills the fields from the charge info and attaches the
	 * button listeners; it should run once, before the dialog is used.
	 */
	public void setupViews(final Activity activity)
	{
		// The window feature must be requested before setContentView, since Android refuses
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_invest_calculatiing_fee_setting);

		titleView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_title);
		resetButton = (Button) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_btn_resetdefault);
		confirmButton = (Button) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_btn_confirm);
		cancelButton = (Button) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_btn_cancel);
		feeEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_fee);
		discountEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_discount);
		taxEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_tax);
		taxLoanEdit = (DratetoEditText) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_tax_loan);
		headLayout = (RelativeLayout) findViewById(ViewIds.head);
		headLayout.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 48);
		final TextView feeTitleView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_fee_title);
		feeTitleView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_ERROR_SIX"));
		final LinearLayout.LayoutParams feeTitleParams = (LinearLayout.LayoutParams) feeTitleView.getLayoutParams();
		// One 5dp spacing, converted to pixels once, is reused for the title margins and, in mode
		// 3, for the edit-field margins.
		int scalePx = (int)DimensionTextUtility.scaleDp(activity, 5);
		feeTitleParams.setMargins(scalePx, scalePx, 0, scalePx);

		final TextView discountTitleView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_discount_title);
		discountTitleView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_ERROR_SEVEN"));
		final LinearLayout.LayoutParams discountTitleParams = (LinearLayout.LayoutParams) discountTitleView.getLayoutParams();
		discountTitleParams.setMargins(scalePx, scalePx, 0, scalePx);
		final TextView discountReailTextView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_discount_rail);
		discountReailTextView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_RAIL_TWO_HINT"));

		final TextView taxTitleView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_tax_title);
		taxTitleView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_ERROR_EIGHT"));
		final LinearLayout.LayoutParams taxTitleParams = (LinearLayout.LayoutParams) taxTitleView.getLayoutParams();
		taxTitleParams.setMargins(scalePx, scalePx, 0, scalePx);

		final TextView taxLoanTitleView = (TextView) findViewById(ViewIds.androidcht_ui_invest_calculating_fee_setting_edit_tax_loan_title);
		taxLoanTitleView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_ERROR_NINE"));
		final LinearLayout.LayoutParams taxLoanTitleParams = (LinearLayout.LayoutParams) taxLoanTitleView.getLayoutParams();
		taxLoanTitleParams.setMargins(scalePx, scalePx, 0, scalePx);

		// Display mode 3 takes button backgrounds, text colours and field colours from the skin,
		// and shows the four separator lines that other modes leave as the layout defines them.
		if(AppState.showMode == 3)
		{
			resetButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
			resetButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
			confirmButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
			confirmButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
			cancelButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
			cancelButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);

			feeTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
			discountTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
			discountReailTextView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
			taxTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
			taxLoanTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
			feeEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			feeEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			final LinearLayout.LayoutParams feeEditParams = (LinearLayout.LayoutParams) feeEdit.getLayoutParams();
			feeEditParams.setMargins(scalePx, scalePx, scalePx, scalePx);

			discountEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			discountEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			final LinearLayout.LayoutParams discountEditParams = (LinearLayout.LayoutParams) discountEdit.getLayoutParams();
			discountEditParams.setMargins(scalePx, scalePx, scalePx, scalePx);

			taxEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			taxEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			final LinearLayout.LayoutParams taxEditParams = (LinearLayout.LayoutParams) taxEdit.getLayoutParams();
			taxEditParams.setMargins(scalePx, scalePx, scalePx, scalePx);

			taxLoanEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			taxLoanEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			final LinearLayout.LayoutParams taxLoanEditParams = (LinearLayout.LayoutParams) taxLoanEdit.getLayoutParams();
			taxLoanEditParams.setMargins(scalePx, scalePx, scalePx, scalePx);

			findViewById(ViewIds.main_table).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			findViewById(ViewIds.bottomLayout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));

			findViewById(ViewIds.line_one).setVisibility(View.VISIBLE);
			findViewById(ViewIds.line_one).setBackgroundColor(lineColor);
			final LinearLayout.LayoutParams lineOneParams = (LinearLayout.LayoutParams) findViewById(ViewIds.line_one).getLayoutParams();
			// Separators get 2dp side margins and no vertical margin, so each one spans its row
			// minus a small inset.
			final int lineScalePx = (int)DimensionTextUtility.scaleDp(activity, 2);
			lineOneParams.setMargins(lineScalePx, 0, lineScalePx, 0);
			findViewById(ViewIds.line_two).setVisibility(View.VISIBLE);
			findViewById(ViewIds.line_two).setBackgroundColor(lineColor);
			final LinearLayout.LayoutParams lineTwoParams = (LinearLayout.LayoutParams) findViewById(ViewIds.line_two).getLayoutParams();
			lineTwoParams.setMargins(lineScalePx, 0, lineScalePx, 0);
			findViewById(ViewIds.line_three).setVisibility(View.VISIBLE);
			findViewById(ViewIds.line_three).setBackgroundColor(lineColor);
			final LinearLayout.LayoutParams lineThreeParams = (LinearLayout.LayoutParams) findViewById(ViewIds.line_three).getLayoutParams();
			lineThreeParams.setMargins(lineScalePx, 0, lineScalePx, 0);
			findViewById(ViewIds.line_four).setVisibility(View.VISIBLE);
			findViewById(ViewIds.line_four).setBackgroundColor(lineColor);
			final LinearLayout.LayoutParams lineFourParams = (LinearLayout.LayoutParams) findViewById(ViewIds.line_four).getLayoutParams();
			lineFourParams.setMargins(lineScalePx, 0, lineScalePx, 0);
		}
		else
		{
			// Outside mode 3 the buttons get only fixed sizes here: 60x35dp for reset and 100x40dp
			// for the other two.
			resetButton.setWidth((int)DimensionTextUtility.scaleDp(activity, 60));
			resetButton.setHeight((int)DimensionTextUtility.scaleDp(activity, 35));
			confirmButton.setWidth((int)DimensionTextUtility.scaleDp(activity, 100));
			confirmButton.setHeight((int)DimensionTextUtility.scaleDp(activity, 40));
			cancelButton.setWidth((int)DimensionTextUtility.scaleDp(activity, 100));
			cancelButton.setHeight((int)DimensionTextUtility.scaleDp(activity, 40));
		}

		// 設定「設定手續費」
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(activity, 20));

		// The title is fitted to the screen width minus 20dp at a 20dp text size.
		DimensionTextUtility.setFittedTextColor(titleView, ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_SETTING_CHARGE")
				, (int)(DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 20))
				, DimensionTextUtility.scaleDp(activity, 20), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		// 設定「回復預設」
		resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(activity, 12));

		// The reset label may use at most a quarter of the screen width.
		DimensionTextUtility.setFittedTextColor(resetButton, ConfigLoader.loadMessageProperties(activity).getProperty("INVESTCALCULATING_RECOVERY")
				, (int)(DimensionTextUtility.getScreenWidth(activity) / 4f)
				, DimensionTextUtility.scaleDp(activity, 12), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		// In mode 3 the labels are crossed: confirmButton shows the CANCEL text and cancelButton
		// the CONFIRM text. The listener wiring below follows the same swap, so any change to
		// labels and listeners must be made together.
		if (AppState.showMode == 3)
		{
			DimensionTextUtility.setFittedTextColor(confirmButton, ConfigLoader.loadMessageProperties(activity).getProperty("CANCEL")
					, (int)(DimensionTextUtility.getScreenWidth(activity) / 2f)
					, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

			DimensionTextUtility.setFittedTextColor(cancelButton, ConfigLoader.loadMessageProperties(activity).getProperty("CONFIRM")
					, (int)(DimensionTextUtility.getScreenWidth(activity) / 2f)
					, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		}
		else
		{
			confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(activity, 14));
			confirmButton.setText(ConfigLoader.loadMessageProperties(activity).getProperty("CONFIRM"));
			cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(activity, 14));
			cancelButton.setText(ConfigLoader.loadMessageProperties(activity).getProperty("CANCEL"));
		}
		// With no charge info supplied, a freshly constructed one provides the initial field
		// values instead of risking a null dereference.
		if (chargeInfo == null)
		{
			chargeInfo = new InvestProductChargeInfo();
		}
		feeEdit.setText(chargeInfo.getCharge());
		discountEdit.setText(chargeInfo.getDiscount());
		taxEdit.setText(chargeInfo.getTransactionTax());
		taxLoanEdit.setText(chargeInfo.getLoanTax());

		// Mode 3 puts the validating submit listener on cancelButton, the button labelled CONFIRM
		// above, and the plain dismiss on confirmButton. Other modes wire the buttons by their
		// names.
		if(AppState.showMode == 3)
		{
			cancelButton.setOnClickListener(new FeeSubmitListener(this));
			confirmButton.setOnClickListener(new FeeDismissListener(this));
		}
		else 
		{
			confirmButton.setOnClickListener(new FeeConfirmListener(this));
			cancelButton.setOnClickListener(new FeeCloseListener(this));
		} 
		
		// Reset behaves the same in every mode.
		resetButton.setOnClickListener(new FeeResetListener(this));
	}

	/**
	 * Takes effect at the next click even if setupViews has already run, because the listeners
	 * look the field up when clicked.
	 */
	public void setCallback(FeeSettingCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Returns true only when all four fields are non-empty and well-formed. At most one alert is
	 * shown per call, and empty fields take priority over malformed ones.
	 */
	final boolean validateInput()
	{
		StringBuffer stringBuffer = new StringBuffer();
		hasEmptyField = false;
		hasInvalidValue = false;

		// This else-if chain records only the first malformed field, in the order fee, discount,
		// discount range, tax, loan tax; later problems stay unreported until the earlier ones are
		// fixed.
		String foolValueAlertMessage = null;
		if (!feeEdit.getText().toString().trim().equals("") && !isValidNumber(feeEdit.getText().toString().trim()))
		{
			hasInvalidValue = true;
			foolValueAlertMessage = ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_ONE");
		}
		else if (!discountEdit.getText().toString().trim().equals("") && !isValidNumber(discountEdit.getText().toString().trim()))
		{
			hasInvalidValue = true;
			foolValueAlertMessage = ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_TWO");
		}
		else if (!discountEdit.getText().toString().trim().equals("")
				&& (Double.valueOf(discountEdit.getText().toString().trim()) > 10 || Double.valueOf(discountEdit.getText().toString().trim()) < 0.1))
		{
			hasInvalidValue = true;
			foolValueAlertMessage = ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_THREE");
		}
		else if (!taxEdit.getText().toString().trim().equals("") && !isValidNumber(taxEdit.getText().toString().trim()))
		{
			hasInvalidValue = true;
			foolValueAlertMessage = ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_FOUR");
		}
		else if (!taxLoanEdit.getText().toString().trim().equals("") && !isValidNumber(taxLoanEdit.getText().toString().trim()))
		{
			hasInvalidValue = true;
			foolValueAlertMessage = ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_FIVE");
		}

		// Every empty field is checked, not just the first. The labels are joined with "、" and the
		// ERROR_TEN text is appended; for example, empty fee and tax give SIX + "、" + EIGHT + TEN.
		if (feeEdit.getText().toString().trim().equals(""))
		{
			stringBuffer.append(ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_SIX"));
			hasEmptyField = true;
		}
		if (discountEdit.getText().toString().trim().equals(""))
		{
			if(hasEmptyField)
			{
				stringBuffer.append("、");
			}
			stringBuffer.append(ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_SEVEN"));
			hasEmptyField = true;
		}
		if (taxEdit.getText().toString().trim().equals(""))
		{
			if(hasEmptyField)
			{
				stringBuffer.append("、");
			}
			stringBuffer.append(ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_EIGHT"));
			hasEmptyField = true;
		}
		if (taxLoanEdit.getText().toString().trim().equals(""))
		{
			if(hasEmptyField)
			{
				stringBuffer.append("、");
			}
			stringBuffer.append(ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_NINE"));
			hasEmptyField = true;
		}

		// An empty field hides any format error. With fee "abc" and discount empty, only the
		// empty-field alert appears, and the call still returns false.
		if (hasEmptyField)
		{
			stringBuffer.append(ConfigLoader.loadMessageProperties(context).getProperty("INVESTCALCULATING_ERROR_TEN"));
			DialogUtils.createSimpleDialog(this.getContext(), stringBuffer.toString()).show();
		}
		else if (hasInvalidValue)
		{
			DialogUtils.createSimpleDialog(this.getContext(), foolValueAlertMessage).show();
		}

		// 如果沒有空值或值錯誤
		return !hasEmptyField && !hasInvalidValue;
	}

	/**
	 * Only affects the fields on a later setupViews call, since that is where the values are
	 * copied into the edit texts.
	 */
	public void setChargeInfo(InvestProductChargeInfo chargeInfo)
	{
		this.chargeInfo = chargeInfo;
	}

	/**
	 * Accepts an optional minus, digits and an optional fraction, then checks the integer part for
	 * leading zeros. "0.001425" gives "0", length 1, so it is true. "12.5" gives "12", which is
	 * true. "007" is false. Any negative is rejected, because "-3" has a two-character integer
	 * part that fails isValidInteger.
	 */
	private boolean isValidNumber(final String content)
	{
		boolean isValid = content.matches("^(-?\\d+)(\\.\\d+)?$");
		if (isValid)
		{
			String targetString = content;
			if (targetString.contains("."))
			{
				// Only the digits before the first dot are kept for the leading-zero check; the
				// fraction has already been checked by the pattern.
				targetString = targetString.substring(0, targetString.indexOf("."));
			}

			if (targetString.length() == 1)
			{
				return true;
			}
			else
			{
				return isValidInteger(targetString);
			}
		}
		return isValid;
	}

	/**
	 * "0" is accepted on its own; otherwise the first character must be 1 to 9, so "10" passes and
	 * "01" fails.
	 */
	private boolean isValidInteger(final String content)
	{
		return content.equals("0") ? true : content.matches("^[1-9]{1,}[0-9]*$");
	}
}
