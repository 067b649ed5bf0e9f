package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Result of the warrant calculator: the warrant's basic data and the eleven calculated values,
 * which ResponseHandler hands on as the string arrays "BasicData" and "CalculateResult", one
 * titled row each.
 */
public class WarrantResultFragment extends BaseFragment implements View.OnClickListener {

	private static final String[] BASIC_DATA_TITLES = {"權證名稱", "類型", "標的", "履約價", "行使比", "最後交易日", "到期日", "剩餘日"};
	private static final String[] RESULT_TITLES = {"理論價", "價內外", "Delta", "Gamma", "Theta", "Vega", "Rho",
			"有效槓桿", "隱含波動率", "內含價值", "時間價值"};

	int titleColor = 0xFFB0B0B0;
	int valueColor = Color.WHITE;
	int backgroundColor = Color.BLACK;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setCustomView(actionBarView);
		((TextView) actionBarView.findViewWithTag("Text")).setText(props.getProperty("WARRANT_CALCULATOR_RESULT_TITLE", "試算結果"));
		Button back = (Button) actionBarView.findViewWithTag("BtnLeft");
		back.setBackgroundResource(DrawableRes.btn_back);
		back.setOnClickListener(this);

		LinearLayout table = new LinearLayout(activity);
		table.setOrientation(LinearLayout.VERTICAL);
		addRows(table, BASIC_DATA_TITLES, config.getStringArray("BasicData"));
		addRows(table, RESULT_TITLES, config.getStringArray("CalculateResult"));
		ScrollView root = new ScrollView(activity);
		root.setBackgroundColor(backgroundColor);
		root.addView(table);
		return root;
	}

	/** One row a title; a missing value shows as "--". */
	private void addRows(LinearLayout table, String[] titles, String[] values) {
		int padding = (int) DimensionTextUtility.scaleDp(activity, 8);
		for (int i = 0; i < titles.length; i++) {
			LinearLayout row = new LinearLayout(activity);
			row.setPadding(padding, padding, padding, padding);
			TextView title = new TextView(activity);
			title.setTextColor(titleColor);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			title.setText(titles[i]);
			row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView value = new TextView(activity);
			value.setTextColor(valueColor);
			value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			value.setGravity(Gravity.END);
			value.setText(values != null && i < values.length && values[i] != null ? values[i] : "--");
			row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			table.addView(row);
		}
	}

	@Override
	public void onClick(View view) {
		getFragmentManager().popBackStack();
	}
}
