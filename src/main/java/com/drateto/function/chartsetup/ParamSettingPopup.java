/*
 * Shows a dialog for one chart diagram that combines size controls (extend, shrink, revert) with
 * editing of that diagram's indicator parameters, and reports results to an
 * OnSelectionChangedListener keyed by diagramIndex. The constructor inflates the content once, and
 * fillParams builds one row per parameter: option rows as radio groups, integer and float rows as
 * edit fields. Each row is tagged with the params object and its index so that listeners write
 * changes straight into it. Confirm clears focus so pending text is applied through
 * ParamEditListener, then saves the params to TechSettings under key and sends code 0, while the
 * size buttons close the dialog and send codes 1, 2 or 3. Content is shown in a PopupWindow or
 * inside a host view, and close reverses whichever was used.
 */
package com.drateto.function.chartsetup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.finance.chart.widget.OnSelectionChangedListener;
import com.drateto.function.DimensionIds;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.widget.DratetoEditText;

import java.util.Properties;

public class ParamSettingPopup implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Shared message table for the class; all labels below are looked up in it by key.
	 */
	protected static Properties strings = MessageProperties.getProperties();

	private Context context;
	private OnSelectionChangedListener chartView;
	private int diagramIndex;
	private String key;
	/**
	 * Settings store: its layout value decides whether sub diagrams show the top panel, and
	 * saveChart plus commit persist edited params.
	 */
	private TechSettings store;
	private PopupWindow popup;
	
	private View hostView = null;
	private LayoutInflater inflater;
	private View contentView;
	
	private ParamEditListener editListener = new ParamEditListener(this);
	/**
	 * May be null, meaning the diagram has no parameters: the default button is hidden, a single
	 * placeholder row is shown and confirm saves nothing.
	 */
	private IndicatorParams params;
	/**
	 * Icon per parameter position; fillParams indexes it by i, so there are entries for six
	 * parameters.
	 */
	private int[] lineIcons = new int[]{
			DrawableRes.img_ico_line1,
			DrawableRes.img_ico_line2,
			DrawableRes.img_ico_line3,
			DrawableRes.img_ico_line4,
			DrawableRes.img_ico_line5,
			DrawableRes.img_ico_line6
	};

	public ParamSettingPopup(Context context,
			OnSelectionChangedListener chartView, int diagramIndex, int type,
			TechItem item, TechSettings store, String key, IndicatorParams params) {
		this.context = context;
		this.chartView = chartView;
		this.diagramIndex = diagramIndex;
		this.store = store;
		this.key = key;
		this.params = params;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater.inflate(LayoutIds.popwindow_tech_diagram_layer_param, null);
		TextView txtDefault = (TextView) contentView.findViewById(ViewIds.btn_default);
		txtDefault.setText(strings.getProperty("SET_DEFAULT"));
		contentView.findViewById(ViewIds.btn_close).setOnClickListener(this);
		contentView.findViewById(ViewIds.btn_cancel).setOnClickListener(this);
		contentView.findViewById(ViewIds.btn_confirm).setOnClickListener(this);
		Button btn = (Button) contentView.findViewById(ViewIds.btn_extend);
		// type picks the enabled size buttons: type 2 enables extend and shrink, type 3 only
		// revert, and any other type enables extend and revert.
		btn.setEnabled(type != 3);
		btn.setOnClickListener(this);
		btn = (Button) contentView.findViewById(ViewIds.btn_shrink);
		btn.setEnabled(type == 2);
		btn.setOnClickListener(this);
		btn = (Button) contentView.findViewById(ViewIds.btn_revert);
		btn.setEnabled(type != 2);
		btn.setOnClickListener(this);

		String upperText;
		String lowerText;
		// index 6 is the main diagram
		if (diagramIndex == 6) {
			upperText = strings.getProperty("MAIN_DIAGRAM_SIZE_CONTROL");
			lowerText = strings.getProperty("MAIN_DIAGRAM_VALUE_SETTING")
					+ "(" + item.name + ")";
			contentView.findViewById(ViewIds.pnl_top).setVisibility(View.GONE);
		} else {
			upperText = strings.getProperty("SUB_DIAGRAM_SIZE_CONTROL");
			lowerText = strings.getProperty("SUB_DIAGRAM_VALUE_SETTING") + "("
					+ item.name + ")";
			// Sub diagrams show the top panel only when store.layout is non-zero.
			if (this.store.layout == 0) {
				contentView.findViewById(ViewIds.pnl_top).setVisibility(View.GONE);
			} else {
				contentView.findViewById(ViewIds.pnl_top).setVisibility(View.VISIBLE);
			}
		}
		((TextView) contentView.findViewById(ViewIds.lbl_description)).setText(upperText);
		((TextView) contentView.findViewById(ViewIds.lbl_title)).setText(lowerText);
		if (params == null) {
			contentView.findViewById(ViewIds.btn_default).setVisibility(View.GONE);
		} else {
			contentView.findViewById(ViewIds.btn_default).setVisibility(View.VISIBLE);
			contentView.findViewById(ViewIds.btn_default).setOnClickListener(this);
		}
		fillParams((ViewGroup) contentView.findViewById(ViewIds.pnl_param), params);
	}

	private void fillParams(ViewGroup container, IndicatorParams params) {
		// Rebuilds every row from scratch, so it can run again after params.reset() to show
		// default values.
		container.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 5, 5, 5);

		if (params == null) {
			LinearLayout row = (LinearLayout) inflater.inflate(
					LayoutIds.tech_diagram_setting_row_none, null);
			((TextView) row.findViewById(ViewIds.txt_param_name)).setText(strings
					.getProperty("NONE_SEETING"));
			container.addView(row, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			for (int i = 0; i < params.size(); i++) {
				// A 1-pixel divider goes between rows, never before the first.
				if (i > 0) {
					View divider = new View(context);
					divider.setBackgroundResource(DrawableRes.shp_divider_line);
					container.addView(divider,
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 1));
				}

				LinearLayout row = null;
				// 0: option, 1: integer, 2: float
				switch (params.getType(i)) {
				case 0: {
					row = (LinearLayout) inflater.inflate(
							LayoutIds.tech_diagram_setting_row_option, null);
					((TextView) row.findViewById(ViewIds.txt_param_name)).setText(params.getLabel(i));
					((ImageView) row.findViewById(ViewIds.img_line)).setImageResource(lineIcons[i]);
					RadioGroup rgp = (RadioGroup) row
							.findViewById(ViewIds.rgp_param_value);
					String[] options = params.getOptions(i);
					// The stored value is the index of the selected option and must parse as an
					// integer; for example "1" checks the second button.
					int value = Integer.parseInt(params.getValueString(i));
					
					Resources res = context.getResources();
					for (int j = 0; j < options.length; j++) {
						RadioButton rdo = new RadioButton(context);
						rdo.setButtonDrawable(DrawableRes.slt_ico_select_accept);
						rdo.setText(options[j]);
						rdo.setTextColor(Color.BLACK);
						rdo.setTag(j);
						// Button ids equal option positions 0 to n-1, so a checked id maps
						// straight back to a position.
						rdo.setId(j);
						rdo.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(DimensionIds.dmn_txt_textsize));
						rgp.addView(rdo);
						// This initial check happens before the group listener is attached below,
						// so it does not write back into params.
						if (j == value) {
							rdo.setChecked(true);
						}
					}
					rgp.setTag(ViewIds.param_data, params);
					rgp.setTag(ViewIds.param_index, i);
					rgp.setOnCheckedChangeListener(this);
					container.addView(row, lp);
					break;
				}
				case 1: {
					row = (LinearLayout) inflater.inflate(
							LayoutIds.tech_diagram_setting_row_integer, null);
					((TextView) row.findViewById(ViewIds.txt_param_name)).setText(params.getLabel(i));
					((ImageView) row.findViewById(ViewIds.img_line)).setImageResource(lineIcons[i]);
					DratetoEditText edt = (DratetoEditText) row.findViewById(ViewIds.edt_param_value);
					edt.setText(params.getValueString(i));
					edt.setTag(ViewIds.param_data, params);
					edt.setTag(ViewIds.param_index, i);
					// Integer and float fields store their text through editListener when focus
					// moves, not on each keystroke.
					edt.setOnFocusChangeListener(editListener);
					if (Build.MODEL.equalsIgnoreCase("GT-P1010")) {
						// On that one device model the field also gets this dialog's touch
						// handler, which acts only on ACTION_OUTSIDE and otherwise lets the touch
						// through.
						edt.setOnTouchListener(this);
					}
					container.addView(row, lp);
					break;
				}
				case 2: {
					row = (LinearLayout) inflater.inflate(
							LayoutIds.tech_diagram_setting_row_float, null);
					((TextView) row.findViewById(ViewIds.txt_param_name)).setText(params.getLabel(i));
					((ImageView) row.findViewById(ViewIds.img_line)).setImageResource(lineIcons[i]);
					DratetoEditText edt = (DratetoEditText) row.findViewById(ViewIds.edt_param_value);
					edt.setText(params.getValueString(i));
					edt.setTag(ViewIds.param_data, params);
					edt.setTag(ViewIds.param_index, i);
					edt.setOnFocusChangeListener(editListener);
					if (Build.MODEL.equalsIgnoreCase("GT-P1010")) {
						edt.setOnTouchListener(this);
					}
					container.addView(row, lp);
					break;
				}
				}
				
				// row is assigned only for types 0, 1 and 2, so every parameter type must be one
				// of those.
				ImageView chk = (ImageView) row.findViewById(ViewIds.img_param_select);
				// Only parameters marked fixed get a visibility toggle; it shows isVisible and is
				// handled in onClick under img_param_select.
				if (params.isFixed(i)) {
					chk.setVisibility(View.VISIBLE);
					chk.setSelected(params.isVisible(i));
					chk.setOnClickListener(this);
					chk.setTag(ViewIds.param_data, params);
					chk.setTag(ViewIds.param_index, i);
				} else {
					chk.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * The context must be an Activity, because the window's soft input mode is switched to pan
	 * before showing and switched to ADJUST_NOTHING again in close.
	 */
	public void showPopup(View parent, int width, int height) {
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		((Activity) context).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		popup = new PopupWindow(context);
		popup.setContentView(contentView);
		popup.setWidth(width);
		popup.setHeight(height);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setTouchInterceptor(this);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
	}

	public void showInside(View parent) {
		hostView = parent;
		parent.setOnClickListener(this);
		parent.setVisibility(View.VISIBLE);
		ViewGroup container = (ViewGroup) parent.findViewById(ViewIds.pnl_popup_content);
		container.removeAllViews();
		container.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			close();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// This check sits outside the else-if chain, so after a host tap closes the dialog the
		// remaining checks run, and none of them match that id.
		if (id == ViewIds.pnl_popup_window) {
			close();
		}
		if (id == ViewIds.btn_close) {
			close();
		} else if (id == ViewIds.btn_extend) {
			close();
			// The dialog closes first, then the size code is sent: 1 extend, 2 shrink, 3 revert.
			chartView.onSelectionChanged(diagramIndex, 1);
		} else if (id == ViewIds.btn_shrink) {
			close();
			chartView.onSelectionChanged(diagramIndex, 2);
		} else if (id == ViewIds.btn_revert) {
			close();
			chartView.onSelectionChanged(diagramIndex, 3);
		} else if (id == ViewIds.btn_default) {
			// Focus moves to the button first, so a focused field's listener can run before reset
			// overwrites the values; the rows are then rebuilt from the defaults.
			v.requestFocus();
			params.reset();
			fillParams((ViewGroup) contentView.findViewById(ViewIds.pnl_param), params);
			contentView.invalidate();
			params.reset();
			fillParams((ViewGroup) contentView.findViewById(ViewIds.pnl_param), params);
			contentView.invalidate();
		} else if (id == ViewIds.btn_confirm) {
			// Clearing focus fires the focused field's onFocusChange, so its last edit reaches
			// params before saving.
			View view = contentView.findFocus();
			if (view != null) {
				view.clearFocus();
			}
			// Without params nothing is saved and the listener is not told, but the dialog still
			// closes.
			if (params != null) {
				store.saveChart(key, params);
				store.commit();
				chartView.onSelectionChanged(diagramIndex, 0);
			}
			close();
		} else if (id == ViewIds.btn_cancel) {
			close();
		} else if (id == ViewIds.img_param_select) {
			IndicatorParams value = (IndicatorParams) v.getTag(ViewIds.param_data);
			int i = (Integer) v.getTag(ViewIds.param_index);
			// Flips the parameter's visibility flag and mirrors it in the icon's selected state.
			boolean flag = value.isVisible(i) == false;
			value.setFlag(i, flag);
			v.setSelected(flag);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == ViewIds.rgp_param_value) {
			IndicatorParams para = (IndicatorParams) group.getTag(ViewIds.param_data);
			int no = (Integer) group.getTag(ViewIds.param_index);
			// checkedId is the button id that fillParams set to the option position; indexOfChild
			// yields the same position, which is stored as a string.
			para.setValue(no, String.valueOf(group.indexOfChild(group
					.findViewById(checkedId))));
		}
	}

	/**
	 * Hides and empties the host when embedded; otherwise it resets the activity's soft input mode
	 * and dismisses the popup. Both references are cleared afterwards.
	 */
	private void close() {
		if (hostView != null) {
			hostView.setVisibility(View.GONE);
			((ViewGroup) hostView.findViewById(ViewIds.pnl_popup_content)).removeAllViews();
		} else {
			((Activity) context).getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

			if (popup != null) {
				popup.dismiss();
			}
		}
		popup = null;
		hostView = null;
	}
}
