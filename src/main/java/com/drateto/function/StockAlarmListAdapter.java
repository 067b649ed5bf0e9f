package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class StockAlarmListAdapter extends BaseAdapter {
	final AlertConditionSettingFragment host;
	private final char startMarker;
	private final char endMarker;
	private ArrayList<String> stockCodes;
	private ArrayList<String> stockNames;
	private ArrayList<Integer> conditionCounts;
	ArrayList<Boolean> editStates;
	String conditionString;
	private String stockCode;
	private String stockName;
	private Context context;
	private ResponseHandler telegramCallback;

	public StockAlarmListAdapter(AlertConditionSettingFragment host, Context context, ArrayList codes, ArrayList names, ArrayList counts, ArrayList states) {
		startMarker = '\u0002';
		endMarker = '\u0003';
		stockCodes = new ArrayList();
		stockNames = new ArrayList();
		conditionCounts = new ArrayList();
		editStates = new ArrayList();
		conditionString = "";
		telegramCallback = new ExchangeAckCallback(this);
		this.host = host;
		this.context = context;
		this.stockCodes.addAll(codes);
		this.stockNames.addAll(names);
		this.conditionCounts.addAll(counts);
		this.editStates.addAll(states);
	}

	public int getCount() {
		return this.stockNames == null ? 0 : this.stockNames.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(this.context).inflate(LayoutIds.include_alert_item, (ViewGroup) null);
		DimensionTextUtility.setFittedTextColor((TextView) itemView.findViewById(ViewIds.stk_name), String.valueOf(position + 1) + "." + this.stockNames.get(position), this.host.screenWidth * 3 / 5, DimensionTextUtility.scaleDp(this.host.activity, this.host.stkNameTextSize), this.host.getResources().getColor(ColorRes.white));
		LinearLayout nameLayout = (LinearLayout) itemView.findViewById(ViewIds.stk_name_layout);
		nameLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.host.activity, 48);
		nameLayout.setOnClickListener(new ItemClickListener7(this, position));
		ImageView newsView = (ImageView) itemView.findViewById(ViewIds.add_delete_news_imgview);
		newsView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		newsView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		if (this.editStates.get(position).booleanValue()) {
			newsView.setBackgroundResource(DrawableRes.img_finance_edit_news_on);
		} else {
			newsView.setBackgroundResource(DrawableRes.img_finance_edit_news_off);
		}

		newsView.setOnClickListener(new AlarmToggleClickListener(this, position));
		ImageView alarmView = (ImageView) itemView.findViewById(ViewIds.alarm_setting_number_imgview);
		alarmView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		alarmView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		alarmView.setOnClickListener(new ItemClickListener8(this, position));
		TextView counterView = (TextView) itemView.findViewById(ViewIds.condition_counter_tv);
		if (this.conditionCounts.get(position).intValue() == 0) {
			alarmView.setBackgroundResource(DrawableRes.img_finance_edit_warn_add_off);
			counterView.setVisibility(View.INVISIBLE);
		} else {
			alarmView.setBackgroundResource(DrawableRes.img_finance_edit_warn_add_on);
			counterView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
			counterView.setVisibility(View.VISIBLE);
			counterView.setText(String.valueOf(this.conditionCounts.get(position)));
		}

		ImageButton deleteButton = (ImageButton) itemView.findViewById(ViewIds.delete_alarm_imgview);
		deleteButton.setBackgroundResource(0);
		deleteButton.setImageResource(DrawableRes.img_finance_edit_func_del_b);
		deleteButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		deleteButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.host.activity, 30);
		deleteButton.setOnClickListener(new ItemClickListener9(this, position));
		return itemView;
	}

	final void queryStock(int position) {
		if (this.stockCodes != null) {
			int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(this.stockCodes.get(position)), new StockQueryCallback3(this));
			if (result < 0) {
				ToastUtility.showToast(this.host.activity, this.host.getResString(result));
				this.host.host.clearData();
			}
		} else {
			this.host.host.clearData();
		}

	}

	final void updateItems(ArrayList<String> codes, ArrayList<String> names, ArrayList<Integer> counts, ArrayList<Boolean> states) {
		this.stockCodes.clear();
		this.stockNames.clear();
		this.conditionCounts.clear();
		this.editStates.clear();
		this.stockCodes.addAll(codes);
		this.stockNames.addAll(names);
		this.conditionCounts.addAll(counts);
		this.editStates.addAll(states);
	}

	final void submitAlarm(int position) {
		this.stockCode = this.stockCodes.get(position);
		this.stockName = this.stockNames.get(position);
		StringBuilder conditions = new StringBuilder();
		Bundle condition = new Bundle();

		for (int index = 0; index < this.conditionCounts.get(position).intValue(); ++index) {
			condition = ((Bundle) this.host.savedState.getParcelableArrayList(this.stockCode).get(index));
			if (!this.host.savedState.isEmpty() && !"33".equals(condition.getString("ConditionType"))) {
				conditions.append(condition.getString("ConditionType")).append("_");
				conditions.append(condition.getString("ConditionValue")).append("__");
				conditions.append(condition.getString("ConditionCount")).append(",");
			}
		}

		this.conditionString = "33_1__2147483647";
		conditions.append(this.conditionString);
		this.host.handler.sendEmptyMessage(2);
		int result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().setAlert(this.stockCode, conditions.toString(), PhoneInfo.phoneNumber), this.telegramCallback);
		if (result < 0) {
			ToastUtility.showToast(this.host.activity, this.host.getResString(result));
			this.host.host.clearData();
		}

	}

	final void saveAlarmConditions(int position) {
		this.stockCode = this.stockCodes.get(position);
		this.stockName = this.stockNames.get(position);
		StringBuilder conditions = new StringBuilder();
		Bundle condition = new Bundle();

		for (int index = 0; index < this.conditionCounts.get(position).intValue(); ++index) {
			condition = ((Bundle) this.host.savedState.getParcelableArrayList(this.stockCode).get(index));
			if (!condition.getString("ConditionType").equals("33")) {
				conditions.append(condition.getString("ConditionType")).append("_");
				conditions.append(condition.getString("ConditionValue")).append("__");
				conditions.append(condition.getString("ConditionCount")).append(",");
			}
		}

		conditions.append(this.conditionString);
		this.host.handler.sendEmptyMessage(2);
		int result;
		if (this.conditionString.length() > 0) {
			result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().setAlert(this.stockCode, conditions.toString(), PhoneInfo.phoneNumber), this.telegramCallback);
		} else {
			result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().clearAlert(this.stockCode, PhoneInfo.phoneNumber), this.telegramCallback);
		}

		this.conditionString = "";
		if (result < 0) {
			ToastUtility.showToast(this.host.activity, this.host.getResString(result));
			this.host.host.clearData();
		}

	}

	final void deleteStock(int position) {
		this.host.host.refreshContent();
		int result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().clearAlert(this.stockCodes.get(position), PhoneInfo.phoneNumber), new DeleteAllCallback2(this, position));
		if (result < 0) {
			ToastUtility.showToast(this.host.activity, this.host.getResString(result));
			this.host.host.clearData();
		}

	}
}
