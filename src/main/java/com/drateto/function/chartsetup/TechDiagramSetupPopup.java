/*
 * Builds and runs a tabbed chart-settings popup with four tabs: the layout of the sub-charts, main
 * bar style and full-view switch; the indicator layers, with a preferred list that can be
 * reordered for each chart; the parameters of each indicator for each period; and the refresh
 * frequency. The constructor inflates a single root view, fills its labels from the shared message
 * properties, loads a TechSettings object into config and then sets up each tab in turn. This one
 * instance is the click, touch, radio-group and switch listener for nearly every control, and it
 * routes each event by view id. Edits change config and the IndicatorParams objects directly; only
 * the save button writes them out, and show must be called to put the view on screen.
 */
package com.drateto.function.chartsetup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.finance.chart.widget.OnCheckedChangingListener;
import com.drateto.finance.chart.widget.OnSelectionChangedListener;
import com.drateto.finance.chart.widget.SegmentedRadioGroup;
import com.drateto.finance.chart.widget.SwitchButton;
import com.drateto.function.DimensionIds;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.StyleIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.TouchInterceptor;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Implements four listener interfaces so that one object can receive every kind of event the
 * popup's controls raise; each callback compares view ids to decide what an event means.
 */
public class TechDiagramSetupPopup implements View.OnClickListener,
        View.OnTouchListener, RadioGroup.OnCheckedChangeListener,
        OnCheckedChangingListener {
    /**
     * Replaced in the constructor by a ContextThemeWrapper carrying a chart theme, so the radio
     * buttons and dividers created later in code take on that theme.
     */
    private Context context;
    /**
     * Used for the window's soft-input mode, the requested orientation, the screen height and dp
     * scaling, none of which the themed context is asked for.
     */
    private Activity activity;
    /**
     * Null until show creates it, and set back to null by dismiss.
     */
    private PopupWindow popup;

    /**
     * Gates the Log.d calls in selectPeriod.
     */
    private boolean debugLog = false;
    private String logTag = "TechniqueDiagramSetup";

    /**
     * When non-null, dismiss hides this view and empties its content panel instead of closing the
     * popup; dismiss always resets it to null.
     */
    private View fullScreenView = null;

    /**
     * Index of the chosen period tab, passed to config.getChart: 0 one minute, 1 day, 2 week, 3
     * month, 4 five, 5 fifteen, 6 thirty and 7 sixty minutes.
     */
    private int period;
    /**
     * Index of the chart chosen in the layer tab; -1 means none yet, so the first selectChart(0)
     * counts as a change and loads the preferred list.
     */
    private int selectedChart = -1;
    /**
     * Same role for the parameter tab; -1 makes the first selectParamChart(0) build the parameter
     * rows.
     */
    private int selectedParamChart = -1;

    /**
     * Passed together with chart to config.saveAsync when the user saves.
     */
    private int chartId;
    private OnSelectionChangedListener chart;

    /**
     * One line icon per parameter position; fillParamOptions indexes this array by parameter
     * position, so it covers positions 0 to 5.
     */
    private int[] lineIcons = {
            DrawableRes.img_ico_line1, DrawableRes.img_ico_line2,
            DrawableRes.img_ico_line3, DrawableRes.img_ico_line4,
            DrawableRes.img_ico_line5, DrawableRes.img_ico_line6
    };

    /**
     * Comes from the themed context, so every inflated layout uses the chosen chart theme.
     */
    LayoutInflater inflater;
    /**
     * Both adapters are built with a reference to this popup and are attached to their lists in
     * setupLayerTab.
     */
    SelectedOptionAdapter layerListAdapter = new SelectedOptionAdapter(this);
    PreferredOptionAdapter preferredAdapter = new PreferredOptionAdapter(this);
    /**
     * A single focus listener shared by every integer and decimal edit field; each field carries
     * its IndicatorParams and parameter index as tags.
     */
    private ParamFocusListener focusListener = new ParamFocusListener(this);

    /**
     * Inflated once in the constructor; show refuses to run while it is null.
     */
    private View rootView;

    /**
     * Static, so the message properties are fetched once for the class; every visible label is
     * looked up here by key.
     */
    protected static Properties strings = MessageProperties.getProperties();
    /**
     * Created by loadSettings; all four tabs read from it and write into it.
     */
    private TechSettings config = null;

    /**
     * Adds one block for an indicator to param_list, made of a header with the name, a preferred
     * marker and a default button, followed by its value rows, but only when the configuration
     * condition below allows it.
     */
    private void addParamRow(ViewGroup param_list, TechItem param_item,
                             IndicatorParams chart, boolean isPreferred) {
        // The config properties are loaded again for every row added.
        Properties properties = ConfigLoader.loadConfigProperties(context);
        // && binds tighter than ||, so a row is added when (TechDiagramIncludeNewSub is "Y" and
        // ForceIncludeNewSub is not "Y") or when the item has no group or belongs to the
        // PRICE_AND_VOLUME group. For example, with "Y"/"N" every item gets a row, and with
        // "Y"/"Y" only ungrouped and price-and-volume items do.
        if (properties.getProperty("TechDiagramIncludeNewSub") != null
                && properties.getProperty("TechDiagramIncludeNewSub")
                .equals("Y")
                && !"Y".equals(properties.getProperty("ForceIncludeNewSub"))
                || param_item != null
                && (param_item.group == null || param_item.group
                .equals(strings.getProperty("PRICE_AND_VOLUME")))) {
            // Inflated with no parent, so the row is attached later by addView.
            LinearLayout pnl_row = (LinearLayout) inflater.inflate(
                    LayoutIds.tech_diagram_setting_frame, null);

            ViewGroup pnl_param_head = (ViewGroup) pnl_row
                    .findViewById(ViewIds.pnl_param_head);
            TextView txt_name = (TextView) pnl_param_head
                    .findViewById(ViewIds.txt_name);
            // param_item is used without a null check here, even though the first half of the
            // condition never tests it, so callers pass a non-null item.
            txt_name.setText(param_item.getFullName());
            TextView txt_preferred = (TextView) pnl_param_head
                    .findViewById(ViewIds.txt_preferred);
            // True only for rows that selectPeriod builds from the preferred list.
            txt_preferred.setVisibility(isPreferred ? View.VISIBLE
                    : View.GONE);
            Button btn_default = (Button) pnl_param_head
                    .findViewById(ViewIds.btn_default);
            btn_default.setText(strings.getProperty("SET_DEFAULT"));
            // A null chart means the indicator has no parameters: the default button is hidden and
            // fillParamOptions shows a "none" placeholder instead.
            if (chart == null) {
                btn_default.setVisibility(View.GONE);
            } else {
                btn_default.setVisibility(View.VISIBLE);
                btn_default.setOnClickListener(this);
                // The tag lets the btn_default branch of onClick find which IndicatorParams to
                // reset.
                btn_default.setTag(chart);
            }

            ViewGroup pnl_param_value = (ViewGroup) pnl_row
                    .findViewById(ViewIds.pnl_param_value);
            fillParamOptions(pnl_param_value, chart);
            param_list.addView(pnl_row);
        }
    }

    /**
     * Rebuilds the value panel for one indicator with one row per parameter, using a radio group
     * for type 0, an edit field for types 1 and 2, plus an optional visibility toggle on each row.
     * It is called when a block is first built and again after a default reset.
     */
    private void fillParamOptions(ViewGroup pnl_param_value, IndicatorParams chart) {
        // Clearing first lets a second call replace the rows instead of adding a duplicate set.
        pnl_param_value.removeAllViews();

        if (chart == null) {
            LinearLayout pnl_value = (LinearLayout) inflater.inflate(
                    LayoutIds.tech_diagram_setting_row_none, null);
            TextView txt_value = (TextView) pnl_value
                    .findViewById(ViewIds.txt_param_name);
            txt_value.setText(strings.getProperty("NONE_SEETING"));
            pnl_param_value.addView(pnl_value, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            int param_i;
            for (param_i = 0; param_i < chart.size(); param_i++) {
                // A 1-pixel divider goes between parameters, never before the first, so n
                // parameters get n-1 dividers.
                if (param_i > 0) {
                    View divider = new View(context);
                    divider.setBackgroundResource(DrawableRes.shp_divider_line);
                    pnl_param_value.addView(divider, new LayoutParams(
                            LayoutParams.FILL_PARENT, 1));
                }

                LinearLayout pnl_value = null;

                switch (chart.getType(param_i)) {
                    case 0: { // choice among options
                        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        layoutParam.setMargins(5, 5, 5, 5);
                        pnl_value = (LinearLayout) inflater.inflate(
                                LayoutIds.tech_diagram_setting_row_option, null);
                        TextView txt_value = (TextView) pnl_value
                                .findViewById(ViewIds.txt_param_name);
                        txt_value.setText(chart.getLabel(param_i));
                        ImageView img_line = (ImageView) pnl_value
                                .findViewById(ViewIds.img_line);
                        img_line.setImageResource(lineIcons[param_i]);
                        RadioGroup rgp_param_value = (RadioGroup) pnl_value
                                .findViewById(ViewIds.rgp_param_value);
                        String[] options = chart.getOptions(param_i);
                        // The stored value is the index of the chosen option, kept as a string;
                        // for example options {A, B, C} with value "1" leaves B checked.
                        int current = Integer
                                .parseInt(chart.getValueString(param_i));
                        for (int option_i = 0; option_i < options.length; option_i++) {
                            RadioButton rdo_option = new RadioButton(context);
                            rdo_option
                                    .setButtonDrawable(DrawableRes.slt_ico_select_accept);
                            rdo_option.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            rdo_option.setText(options[option_i] + " ");
                            rdo_option.setTextColor(Color.BLACK);

                            // Tag and id are both the option's position, so ids run from 0 to n-1
                            // inside each group.
                            rdo_option.setTag(option_i);
                            rdo_option.setId(option_i);
                            rdo_option.setSingleLine();
                            rdo_option.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    context
                                            .getResources()
                                            .getDimensionPixelSize(
                                                    DimensionIds.dmn_txt_textsize));
                            rgp_param_value.addView(rdo_option);
                            // The group's listener is only attached after this loop, so checking
                            // the current option here does not call back into setValue.
                            if (option_i == current) {
                                rdo_option.setChecked(true);
                            }
                        }

                        // The chart and the parameter index ride on the group as keyed tags so
                        // onCheckedChanged can write the chosen index back to them.
                        rgp_param_value.setTag(ViewIds.param_data, chart);
                        rgp_param_value.setTag(ViewIds.param_index, param_i);
                        rgp_param_value.setOnCheckedChangeListener(this);
                        pnl_param_value.addView(pnl_value, new LayoutParams(
                                LayoutParams.FILL_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    }
                    break;

                    case 1: { // integer value
                        pnl_value = (LinearLayout) inflater.inflate(
                                LayoutIds.tech_diagram_setting_row_integer, null);
                        TextView txt_value = (TextView) pnl_value
                                .findViewById(ViewIds.txt_param_name);
                        txt_value.setText(chart.getLabel(param_i));
                        ImageView img_line = (ImageView) pnl_value
                                .findViewById(ViewIds.img_line);

                        img_line.setImageResource(lineIcons[param_i]);

                        DratetoEditText edt_param_value = (DratetoEditText) pnl_value
                                .findViewById(ViewIds.edt_param_value);
                        // Shows the current value; the value is read back through focusListener
                        // when the field's focus changes.
                        edt_param_value
                                .setText(chart.getValueString(param_i));
                        edt_param_value.setTag(ViewIds.param_data, chart);
                        edt_param_value.setTag(ViewIds.param_index, param_i);
                        edt_param_value.setOnFocusChangeListener(focusListener);

                        // On one specific device model, touches on the field also go to onTouch,
                        // which clears focus from whatever view currently holds it.
                        if (android.os.Build.MODEL.equalsIgnoreCase("GT-P1010")) {
                            edt_param_value.setOnTouchListener(this);
                        }

                        pnl_param_value.addView(pnl_value);
                    }
                    break;

                    case 2: { // decimal value
                        pnl_value = (LinearLayout) inflater.inflate(
                                LayoutIds.tech_diagram_setting_row_float, null);
                        TextView txt_value = (TextView) pnl_value
                                .findViewById(ViewIds.txt_param_name);
                        txt_value.setText(chart.getLabel(param_i));
                        ImageView img_line = (ImageView) pnl_value
                                .findViewById(ViewIds.img_line);

                        img_line.setImageResource(lineIcons[param_i]);

                        DratetoEditText edt_param_value = (DratetoEditText) pnl_value
                                .findViewById(ViewIds.edt_param_value);
                        edt_param_value
                                .setText(chart.getValueString(param_i));
                        edt_param_value.setTag(ViewIds.param_data, chart);
                        edt_param_value.setTag(ViewIds.param_index, param_i);
                        edt_param_value.setOnFocusChangeListener(focusListener);

                        if (android.os.Build.MODEL.equalsIgnoreCase("GT-P1010")) {
                            edt_param_value.setOnTouchListener(this);
                        }
                        pnl_param_value.addView(pnl_value);
                    }
                    break;
                }

                // Every row layout has this toggle; it is shown only for fixed parameters, and its
                // selected state mirrors whether that parameter's line is visible.
                ImageView img_param_select = (ImageView) pnl_value
                        .findViewById(ViewIds.img_param_select);
                if (chart.isFixed(param_i)) {
                    img_param_select.setVisibility(View.VISIBLE);
                    img_param_select.setSelected(chart.isVisible(param_i));
                    img_param_select.setOnClickListener(this);
                    img_param_select.setTag(ViewIds.param_data, chart);
                    img_param_select.setTag(ViewIds.param_index, param_i);
                } else {
                    // INVISIBLE rather than GONE keeps the space, so the rows line up whether or
                    // not they have a toggle.
                    img_param_select.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Routes every click by view id: close and save, the four main tabs, layout, bar type and
     * full-view rows, reset all, layer sub-tabs, period tabs, per-indicator defaults, frequency
     * rows and parameter visibility toggles.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_close) {
            dismiss();
        } else if (v.getId() == ViewIds.btn_confirm) {
            // Clearing focus first makes a field that is still being edited get its focus-change
            // callback before the settings are saved.
            View focused = rootView.findFocus();
            if (focused != null)
                focused.clearFocus();
            config.saveAsync(this, chart, chartId);
            config.persist();
            dismiss();
        } else if (v.getId() == ViewIds.tab_layout) {
            // Each tab branch selects exactly one tab header and makes exactly one of the four
            // frames visible.
            rootView.findViewById(ViewIds.tab_layout).setSelected(true);
            rootView.findViewById(ViewIds.tab_layer).setSelected(false);
            rootView.findViewById(ViewIds.tab_param).setSelected(false);
            rootView.findViewById(ViewIds.tab_frequency).setSelected(false);

            rootView.findViewById(ViewIds.frame_layout).setVisibility(
                    View.VISIBLE);
            rootView.findViewById(ViewIds.frame_layer).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_param).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_frequency).setVisibility(
                    View.GONE);
        } else if (v.getId() == ViewIds.tab_layer) {
            rootView.findViewById(ViewIds.tab_layout).setSelected(false);
            rootView.findViewById(ViewIds.tab_layer).setSelected(true);
            rootView.findViewById(ViewIds.tab_param).setSelected(false);
            rootView.findViewById(ViewIds.tab_frequency).setSelected(false);

            rootView.findViewById(ViewIds.frame_layout)
                    .setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_layer).setVisibility(
                    View.VISIBLE);
            rootView.findViewById(ViewIds.frame_param).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_frequency).setVisibility(
                    View.GONE);
        } else if (v.getId() == ViewIds.tab_param) {
            rootView.findViewById(ViewIds.tab_layout).setSelected(false);
            rootView.findViewById(ViewIds.tab_layer).setSelected(false);
            rootView.findViewById(ViewIds.tab_param).setSelected(true);
            rootView.findViewById(ViewIds.tab_frequency).setSelected(false);

            rootView.findViewById(ViewIds.frame_layout)
                    .setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_layer).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_param).setVisibility(
                    View.VISIBLE);
            rootView.findViewById(ViewIds.frame_frequency).setVisibility(
                    View.GONE);
        } else if (v.getId() == ViewIds.tab_frequency) {
            rootView.findViewById(ViewIds.tab_layout).setSelected(false);
            rootView.findViewById(ViewIds.tab_layer).setSelected(false);
            rootView.findViewById(ViewIds.tab_param).setSelected(false);
            rootView.findViewById(ViewIds.tab_frequency).setSelected(true);

            rootView.findViewById(ViewIds.frame_layout)
                    .setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_layer).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_param).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.frame_frequency).setVisibility(
                    View.VISIBLE);
        } else if (v.getId() == ViewIds.row_layout) {
            // The tag is the row's position among the layout rows, set by refreshChartOptions; for
            // example, the third layout row stores 2.
            int chartIndex = ((Integer) v.getTag()).intValue();
            config.layout = (byte) chartIndex;
            refreshChartOptions();
        } else if (v.getId() == ViewIds.text_line_kbar) {
            // Bar types 1, 2 and 3 belong to the three bar rows; refreshChartOptions then moves
            // the tick to the chosen row.
            config.mainChartType = 1;
            refreshChartOptions();
        } else if (v.getId() == ViewIds.text_line_usbar) {
            config.mainChartType = 2;
            refreshChartOptions();
        } else if (v.getId() == ViewIds.text_line_closebar) {
            config.mainChartType = 3;
            refreshChartOptions();
        } else if (v.getId() == ViewIds.pnl_chart_full) {
            // A tap anywhere on the panel flips the setting and updates the switch to match.
            config.hasFull = !config.hasFull;
            ((SwitchButton) v.findViewById(ViewIds.btn_chart_full))
                    .setChecked(config.hasFull);
        } else if (v.getId() == ViewIds.btn_default_all) {
            resetDefaults();
        } else if (v.getId() == ViewIds.tab_layer_list) {
            selectLayerTab(0);
        } else if (v.getId() == ViewIds.tab_layer_preferred) {
            selectLayerTab(1);
        } else if (v.getId() == ViewIds.tab_param_minute) {
            // The period indices are not in tab order: minute is 0, day 1, week 2, month 3, and
            // the five, fifteen, thirty and sixty minute tabs are 4 to 7.
            selectPeriod(0);
        } else if (v.getId() == ViewIds.tab_param_day) {
            selectPeriod(1);
        } else if (v.getId() == ViewIds.tab_param_week) {
            selectPeriod(2);
        } else if (v.getId() == ViewIds.tab_param_month) {
            selectPeriod(3);
        } else if (v.getId() == ViewIds.tab_param_five_minute) {
            selectPeriod(4);
        } else if (v.getId() == ViewIds.tab_param_fifteen_minute) {
            selectPeriod(5);
        } else if (v.getId() == ViewIds.tab_param_thirty_minute) {
            selectPeriod(6);
        } else if (v.getId() == ViewIds.tab_param_sixty_minute) {
            selectPeriod(7);
        } else if (v.getId() == ViewIds.btn_default) {
            // The button's parent is the header panel and its grandparent is the whole block, so
            // the value panel is found from the grandparent.
            IndicatorParams chart = (IndicatorParams) v.getTag();
            chart.reset();
            ViewGroup pnl_param_value = (ViewGroup) ((View) v.getParent()
                    .getParent()).findViewById(ViewIds.pnl_param_value);
            fillParamOptions(pnl_param_value, chart);
            chart.reset();
            fillParamOptions(pnl_param_value, chart);
        } else if (v.getId() == ViewIds.row_refresh) {
            // The tag is the row's position among the frequency rows, set by refreshFrequency.
            int interval = (Integer) v.getTag();
            config.refreshInterval = (byte) interval;
            refreshFrequency();
        } else if (v.getId() == ViewIds.img_param_select) {
            // Flips whether one parameter's line is shown, both in the chart params and in the
            // toggle's selected state.
            IndicatorParams chart = (IndicatorParams) v
                    .getTag(ViewIds.param_data);
            int param_i = (Integer) v.getTag(ViewIds.param_index);
            boolean isVisible = !chart.isVisible(param_i);
            chart.setFlag(param_i, isVisible);
            v.setSelected(isVisible);
        }
    }

    /**
     * Puts every setting back to its default and rebuilds all four tabs from config.
     */
    private void resetDefaults() {
        // Clearing focus first makes any focus-change callback run now, before the defaults are
        // applied, rather than later.
        View v = rootView.findFocus();
        if (v != null)
            v.clearFocus();
        config.resetDefaults();
        // Going back to -1 makes selectChart(0) and selectParamChart(0) treat index 0 as a change,
        // so the preferred list and the parameter rows reload.
        selectedChart = -1;
        selectedParamChart = -1;
        refreshChartOptions();
        setupLayerTab();
        setupParamTab();
        refreshFrequency();
    }

    /**
     * Marks the chosen layout row and bar type with a tick and syncs the full-view switch with
     * config; it also attaches the listeners each time it runs.
     */
    private void refreshChartOptions() {
        View pnl_layout = rootView.findViewById(ViewIds.frame_layout);
        ViewGroup parent = (ViewGroup) pnl_layout
                .findViewById(ViewIds.pnl_layout);
        int count = 0;
        // Only children whose id is row_layout are counted, so other children do not shift the
        // index; with one header and three rows, layout 1 ticks the second row.
        for (int row_i = 0; row_i < parent.getChildCount(); row_i++) {
            View row_layout = parent.getChildAt(row_i);
            if (row_layout.getId() == ViewIds.row_layout) {
                ImageView img_layer_select = (ImageView) row_layout
                        .findViewById(ViewIds.img_layer_select);
                if (count == config.layout) {
                    img_layer_select
                            .setImageResource(DrawableRes.img_ico_tick_black);
                    row_layout.setSelected(true);
                } else {
                    img_layer_select.setImageDrawable(null);
                    row_layout.setSelected(false);
                }
                row_layout.setTag(count);
                row_layout.setOnClickListener(this);
                count++;
            }
        }

        View pnl_chart_full = pnl_layout.findViewById(ViewIds.pnl_chart_full);
        pnl_chart_full.setOnClickListener(this);
        SwitchButton btn_chart_full = (SwitchButton) pnl_chart_full
                .findViewById(ViewIds.btn_chart_full);
        btn_chart_full.setChecked(config.hasFull);
        btn_chart_full.setOnCheckedChangingListener(this);

        pnl_layout.findViewById(ViewIds.btn_default_all)
                .setOnClickListener(this);

        ImageView img_line_kbar = (ImageView) pnl_layout
                .findViewById(ViewIds.img_line_kbar);
        ImageView img_line_usbar = (ImageView) pnl_layout
                .findViewById(ViewIds.img_line_usbar);
        ImageView img_line_closebar = (ImageView) pnl_layout
                .findViewById(ViewIds.img_line_closebar);
        // Exactly one of the three bar icons gets the tick, or none if mainChartType is outside 1
        // to 3.
        if (config.mainChartType == 1) {
            img_line_kbar.setImageResource(DrawableRes.img_ico_tick_black);
        } else {
            img_line_kbar.setImageDrawable(null);
        }

        if (config.mainChartType == 2) {
            img_line_usbar.setImageResource(DrawableRes.img_ico_tick_black);
        } else {
            img_line_usbar.setImageDrawable(null);
        }

        if (config.mainChartType == 3) {
            img_line_closebar.setImageResource(DrawableRes.img_ico_tick_black);
        } else {
            img_line_closebar.setImageDrawable(null);
        }
    }

    /**
     * Wires the layer tab's segmented groups, sub-tabs and two lists, then picks the first chart,
     * the list sub-tab and the first type.
     */
    private void setupLayerTab() {
        View pnl_layer = rootView.findViewById(ViewIds.frame_layer);

        ((SegmentedRadioGroup) rootView.findViewById(ViewIds.srg_layer_chart))
                .setOnCheckedChangeListener(this);
        ((SegmentedRadioGroup) rootView.findViewById(ViewIds.srg_layer_type))
                .setOnCheckedChangeListener(this);

        pnl_layer.findViewById(ViewIds.tab_layer_list).setOnClickListener(this);
        pnl_layer.findViewById(ViewIds.tab_layer_preferred).setOnClickListener(
                this);

        ListView lst_layer_list = (ListView) rootView
                .findViewById(ViewIds.lst_layer_list);
        lst_layer_list.setAdapter(layerListAdapter);
        lst_layer_list.setOnItemClickListener(layerListAdapter);

        TouchInterceptor lst_layer_preferred = (TouchInterceptor) rootView
                .findViewById(ViewIds.lst_layer_preferred);
        // The preferred list takes its drop and drag callbacks from the same adapter, so
        // reordering updates the adapter's items.
        lst_layer_preferred.setAdapter(preferredAdapter);
        lst_layer_preferred.setDropListener(preferredAdapter);
        lst_layer_preferred.setDragListener(preferredAdapter);

        // selectChart must come first, because selectLayerType indexes itemGroups by selectedChart
        // + 1.
        selectChart(0);
        selectLayerTab(0);
        selectLayerType(0);
    }

    /**
     * Wires the parameter tab's chart selector and all eight period tabs, then builds the rows for
     * the first chart.
     */
    private void setupParamTab() {
        View pnl_param = rootView.findViewById(ViewIds.frame_param);

        ((SegmentedRadioGroup) rootView.findViewById(ViewIds.srg_param_chart))
                .setOnCheckedChangeListener(this);

        pnl_param.findViewById(ViewIds.tab_param_minute).setOnClickListener(
                this);
        pnl_param.findViewById(ViewIds.tab_param_day).setOnClickListener(this);
        pnl_param.findViewById(ViewIds.tab_param_week).setOnClickListener(this);
        pnl_param.findViewById(ViewIds.tab_param_month).setOnClickListener(
                this);
        pnl_param.findViewById(ViewIds.tab_param_five_minute)
                .setOnClickListener(this);
        pnl_param.findViewById(ViewIds.tab_param_fifteen_minute)
                .setOnClickListener(this);
        pnl_param.findViewById(ViewIds.tab_param_thirty_minute)
                .setOnClickListener(this);
        pnl_param.findViewById(ViewIds.tab_param_sixty_minute)
                .setOnClickListener(this);

        // Since selectedParamChart starts at -1, this call always rebuilds the rows, using the
        // period given to the constructor.
        selectParamChart(0);
    }

    /**
     * Ticks the row whose position equals config.refreshInterval and tags each row with its
     * position for onClick; only children with the row_refresh id are counted.
     */
    private void refreshFrequency() {
        ViewGroup pnl_refresh = (ViewGroup) rootView
                .findViewById(ViewIds.pnl_refresh);
        int freq_i = 0;
        for (int row_i = 0; row_i < pnl_refresh.getChildCount(); row_i++) {
            View row_refresh = pnl_refresh.getChildAt(row_i);
            if (row_refresh.getId() == ViewIds.row_refresh) {
                ImageView img_frequency_select = (ImageView) row_refresh
                        .findViewById(ViewIds.img_frequency_select);
                if (freq_i == config.refreshInterval) {
                    img_frequency_select
                            .setImageResource(DrawableRes.img_ico_tick_black);
                    row_refresh.setSelected(true);
                } else {
                    img_frequency_select.setImageDrawable(null);
                    row_refresh.setSelected(false);
                }
                row_refresh.setTag(freq_i);
                row_refresh.setOnClickListener(this);
                freq_i++;
            }
        }
    }

    /**
     * Selects a chart in the layer tab and decides whether the type selector is shown: never for
     * index 0, and for other indices only when TechDiagramIncludeNewSub or ForceIncludeNewSub is
     * "Y".
     */
    private void selectChart(int chart_i) {
        View pnl_layer = rootView.findViewById(ViewIds.frame_layer);
        ((SegmentedRadioGroup) pnl_layer.findViewById(ViewIds.srg_layer_chart))
                .setSelection(chart_i);
        SegmentedRadioGroup srg_layer_type = ((SegmentedRadioGroup) pnl_layer
                .findViewById(ViewIds.srg_layer_type));
        if (chart_i == 0) {
            srg_layer_type.setVisibility(View.GONE);
        } else {
            Properties properties = ConfigLoader
                    .loadConfigProperties(context);
            String TechDiagramIncludeNewSub = properties
                    .getProperty("TechDiagramIncludeNewSub");
            // The properties are loaded a second time here.
            if ("Y".equals(ConfigLoader.loadConfigProperties(context)
                    .getProperty("ForceIncludeNewSub"))) {
                // A forced "Y" overrides the base flag, so the pairs "N"/"Y" and "Y"/"N" both show
                // the type selector.
                TechDiagramIncludeNewSub = "Y";
            }
            if (TechDiagramIncludeNewSub != null
                    && TechDiagramIncludeNewSub.equals("Y")) {
                srg_layer_type.setVisibility(View.VISIBLE);
            } else
                srg_layer_type.setVisibility(View.GONE);
        }
        // Only a real change resets the type to 0 and swaps the preferred list, which is indexed
        // by the chart index with no offset.
        if (selectedChart != chart_i) {
            selectedChart = chart_i;
            srg_layer_type.setSelection(0);
            selectLayerType(0);
            preferredAdapter.setItems(config.preferredItems[selectedChart]);
        }
    }

    /**
     * Tab 0 shows the full indicator list; any other value shows the preferred list.
     */
    private void selectLayerTab(int tab_i) {
        View pnl_layer = rootView.findViewById(ViewIds.frame_layer);

        View tab_layer_list = pnl_layer.findViewById(ViewIds.tab_layer_list);
        View tab_layer_preferred = pnl_layer.findViewById(ViewIds.tab_layer_preferred);
        View pnl_layer_list = pnl_layer.findViewById(ViewIds.pnl_layer_list);
        View pnl_layer_preferred = pnl_layer
                .findViewById(ViewIds.pnl_layer_preferred);

        if (tab_i == 0) {
            tab_layer_list.setSelected(true);
            tab_layer_preferred.setSelected(false);
            pnl_layer_list.setVisibility(View.VISIBLE);
            pnl_layer_preferred.setVisibility(View.GONE);
        } else {
            tab_layer_list.setSelected(false);
            tab_layer_preferred.setSelected(true);
            pnl_layer_list.setVisibility(View.GONE);
            pnl_layer_preferred.setVisibility(View.VISIBLE);
        }
    }

    private void selectLayerType(int type_i) {
        View pnl_layer = rootView.findViewById(ViewIds.frame_layer);
        ((SegmentedRadioGroup) pnl_layer.findViewById(ViewIds.srg_layer_type))
                .setSelection(type_i);
        // itemGroups has one more leading row than there are charts, hence the +1; a type index
        // past the chart's groups leaves the list as it was.
        if (type_i < TechSettings.itemGroups[selectedChart + 1].length) {
            layerListAdapter
                    .setItems(TechSettings.itemGroups[selectedChart + 1][type_i]);
        }
    }

    /**
     * Selects a chart in the parameter tab and rebuilds its rows for the stored period only when
     * the index actually changes.
     */
    private void selectParamChart(int index) {
        ((SegmentedRadioGroup) rootView.findViewById(ViewIds.frame_param)
                .findViewById(ViewIds.srg_param_chart)).setSelection(index);
        if (selectedParamChart != index) {
            selectedParamChart = index;
            selectPeriod(period);
        }
    }

    /**
     * Stores the period, relabels and marks the period tabs, then rebuilds the parameter rows:
     * preferred indicators first, then every other indicator in group order.
     */
    private void selectPeriod(int period_i) {
        period = period_i;
        View pnl_param = rootView.findViewById(ViewIds.frame_param);

        TextView tab_param_minute = (TextView) pnl_param.findViewById(ViewIds.tab_param_minute);
        TextView tab_param_five_minute = (TextView) pnl_param.findViewById(ViewIds.tab_param_five_minute);
        TextView tab_param_fifteen_minute = (TextView) pnl_param.findViewById(ViewIds.tab_param_fifteen_minute);
        TextView tab_param_thirty_minute = (TextView) pnl_param.findViewById(ViewIds.tab_param_thirty_minute);
        TextView tab_param_sixty_minute = (TextView) pnl_param.findViewById(ViewIds.tab_param_sixty_minute);
        TextView tab_param_day = (TextView) pnl_param.findViewById(ViewIds.tab_param_day);
        TextView tab_param_week = (TextView) pnl_param.findViewById(ViewIds.tab_param_week);
        TextView tab_param_month = (TextView) pnl_param.findViewById(ViewIds.tab_param_month);
        // In landscape the labels use short keys fitted to the minute tab's width and text size;
        // in any other orientation they use the full-length keys.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            float textSize = tab_param_minute.getTextSize();
            int width = tab_param_minute.getWidth();
            DimensionTextUtility.setFittedText(tab_param_minute, strings.getProperty("PARM_ONE"), width, textSize);
            DimensionTextUtility.setFittedText(tab_param_five_minute, strings.getProperty("PARM_FIVE"), width, textSize);
            DimensionTextUtility.setFittedText(tab_param_fifteen_minute, strings.getProperty("PARM_FIFTEEN"), width, textSize);
            DimensionTextUtility.setFittedText(tab_param_thirty_minute, strings.getProperty("PARM_THIRTY"), width, textSize);
            DimensionTextUtility.setFittedText(tab_param_sixty_minute, strings.getProperty("PARM_SIXTY"), width, textSize);
            // On screens 480 pixels high or less, day, week and month are fitted to 7, 7 and 8 dp
            // instead of the minute tab's width.
            if (DimensionTextUtility.getScreenHeight(activity) <= 480) {
                DimensionTextUtility.setFittedText(tab_param_day, strings.getProperty("PARM_DAY"), (int) DimensionTextUtility.scaleDp(activity, 7), textSize);
                DimensionTextUtility.setFittedText(tab_param_week, strings.getProperty("PARM_WEEK"), (int) DimensionTextUtility.scaleDp(activity, 7), textSize);
                DimensionTextUtility.setFittedText(tab_param_month, strings.getProperty("PARM_MONTH"), (int) DimensionTextUtility.scaleDp(activity, 8), textSize);
            } else {
                DimensionTextUtility.setFittedText(tab_param_day, strings.getProperty("PARM_DAY"), width, textSize);
                DimensionTextUtility.setFittedText(tab_param_week, strings.getProperty("PARM_WEEK"), width, textSize);
                DimensionTextUtility.setFittedText(tab_param_month, strings.getProperty("PARM_MONTH"), width, textSize);
            }
        } else {
            tab_param_minute.setText(strings.getProperty("PARM_ONE_MINUTE"));
            tab_param_five_minute.setText(strings.getProperty("PARM_FIVE_MINUTE"));
            tab_param_fifteen_minute.setText(strings.getProperty("PARM_FIFTEEN_MINUTE"));
            tab_param_thirty_minute.setText(strings.getProperty("PARM_THIRTY_MINUTE"));
            tab_param_sixty_minute.setText(strings.getProperty("PARM_SIXTY_MINUTE"));
            tab_param_day.setText(strings.getProperty("PARM_DAY"));
            tab_param_week.setText(strings.getProperty("PARM_WEEK"));
            tab_param_month.setText(strings.getProperty("PARM_MONTH"));
        }

        // The tab whose index matches period_i is selected and all the others are cleared.
        if (period_i == 0) {
            tab_param_minute.setSelected(true);
        } else {
            tab_param_minute.setSelected(false);
        }

        if (period_i == 1) {
            tab_param_day.setSelected(true);
        } else {
            tab_param_day.setSelected(false);
        }

        if (period_i == 2) {
            tab_param_week.setSelected(true);
        } else {
            tab_param_week.setSelected(false);
        }

        if (period_i == 3) {
            tab_param_month.setSelected(true);
        } else {
            tab_param_month.setSelected(false);
        }

        if (period_i == 4) {
            tab_param_five_minute.setSelected(true);
        } else {
            tab_param_five_minute.setSelected(false);
        }

        if (period_i == 5) {
            tab_param_fifteen_minute.setSelected(true);
        } else {
            tab_param_fifteen_minute.setSelected(false);
        }

        if (period_i == 6) {
            tab_param_thirty_minute.setSelected(true);
        } else {
            tab_param_thirty_minute.setSelected(false);
        }

        if (period_i == 7) {
            tab_param_sixty_minute.setSelected(true);
        } else {
            tab_param_sixty_minute.setSelected(false);
        }

        // The same +1 offset as the layer tab applies to itemGroups, while preferredItems is
        // indexed directly.
        TechItem[][] list_all = TechSettings.itemGroups[this.selectedParamChart + 1];
        ArrayList<TechItem> list_preferred = config.preferredItems[this.selectedParamChart];

        ViewGroup pnl_params = (ViewGroup) pnl_param
                .findViewById(ViewIds.pnl_params);
        // Cleared so that each period or chart change rebuilds the list rather than adding to it.
        pnl_params.removeAllViews();

        if (debugLog)
            Log.d(logTag, "list_preferred.size()=" + list_preferred.size());

        for (int param_i = 0; param_i < list_preferred.size(); param_i++) {
            TechItem param_item = list_preferred.get(param_i);

            // A linear search by code finds the indicator's position in selectableItems, which
            // getChart needs; an item with no match gets no row.
            int itemIndex = -1;
            for (int index = 0; index < TechSettings.selectableItems.length; index++)
                if (param_item.code == TechSettings.selectableItems[index].code) {
                    itemIndex = index;
                    break;
                }

            if (itemIndex == -1)
                continue;

            addParamRow(pnl_params, param_item, config.getChart(itemIndex, period), true);
        }

        if (debugLog)
            Log.d(logTag, "list_all.length=" + list_all.length);

        for (int group_i = 0; group_i < list_all.length; group_i++) {
            TechItem[] group = list_all[group_i];
            for (int param_i = 0; param_i < group.length; param_i++) {
                TechItem param_item = group[param_i];

                int itemIndex = -1;
                for (int index = 0; index < TechSettings.selectableItems.length; index++)
                    if (param_item.code == TechSettings.selectableItems[index].code) {
                        itemIndex = index;
                        break;
                    }

                if (itemIndex == -1)
                    continue;

                // indexOf relies on TechItem.equals, which is identity unless it is overridden; an
                // item already shown as preferred is skipped so it is not listed twice.
                if (list_preferred.indexOf(param_item) == -1)
                    addParamRow(pnl_params, param_item, config.getChart(itemIndex, period), false);
            }
        }
    }

    /**
     * Every group is resolved by the position of its checked child, not by the child's id.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == ViewIds.srg_layer_chart) {
            selectChart(group.indexOfChild(group.findViewById(checkedId)));
        } else if (group.getId() == ViewIds.srg_layer_type) {
            selectLayerType(group.indexOfChild(group.findViewById(checkedId)));
        } else if (group.getId() == ViewIds.srg_param_chart) {
            int index = group.indexOfChild(group.findViewById(checkedId));
            ((SegmentedRadioGroup) group).setSelection(index);
            // The parameter tab keeps its segmented selection in sync and then rebuilds rows only
            // if the chart changed.
            selectParamChart(index);
        } else if (group.getId() == ViewIds.rgp_param_value) {
            IndicatorParams chart = (IndicatorParams) group
                    .getTag(ViewIds.param_data);
            int param_i = (Integer) group.getTag(ViewIds.param_index);
            // Stores the checked option's position as a string, which is the form fillParamOptions
            // parses back.
            chart.setValue(param_i,
                    String.valueOf(group.indexOfChild(group
                            .findViewById(checkedId))));
        }
    }

    /**
     * Copies the new switch state into config and pushes it back onto the switch.
     */
    @Override
    public boolean onCheckedChanging(SwitchButton view, boolean checked) {
        if (view.getId() == ViewIds.btn_chart_full) {
            config.hasFull = checked;
            view.setChecked(config.hasFull);
        }
        return false;
    }

    /**
     * Creates a fresh focusable PopupWindow around rootView on every call and shows it centred, 30
     * pixels lower; panning is set on both the activity and the popup so the keyboard does not
     * cover the edit fields.
     */
    public void show(View parent, int width, int height) {
        if (rootView == null)
            throw new IllegalStateException(
                    "setContentView was not called with a view to display.");

        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popup = new PopupWindow(context);
        popup.setContentView(rootView);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Routes the popup's touches to onTouch, where a touch outside the popup dismisses it.
        popup.setTouchInterceptor(this);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popup.showAtLocation(parent, Gravity.CENTER, 0, 30);
    }

    /**
     * Tears down whichever container is in use; a second call finds both fields null and does
     * nothing.
     */
    public void dismiss() {
        // reset the soft input mode flag
        if (fullScreenView != null) {
            fullScreenView.setVisibility(View.GONE);
            ViewGroup frmContent = (ViewGroup) fullScreenView
                    .findViewById(ViewIds.pnl_popup_content_full);
            frmContent.removeAllViews();
        } else if (popup != null) {
            // The activity's soft-input mode is reset only when a popup is closed, not in the
            // full-screen branch.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            popup.dismiss();
        }

        popup = null;
        fullScreenView = null;
    }


    /**
     * Edit fields only clear focus and let the touch go on by returning false; for the popup
     * interceptor, a touch outside dismisses the popup and is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == ViewIds.edt_param_value) {
            View focused = rootView.findFocus();
            if (focused != null)
                focused.clearFocus();
        } else {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the whole popup: a themed context and inflater, the root view, the labels and
     * listeners, then the settings and the four tabs. It does not show anything; show does that.
     */
    public TechDiagramSetupPopup(Context context, Activity activity, boolean isSmallView, int period, OnSelectionChangedListener chart, int chartId) {
        this.context = context;
        this.activity = activity;
        this.period = period;
        this.chart = chart;
        this.chartId = chartId;
        // isSmallView only picks between the small and regular chart themes.
        if(isSmallView) {
            this.context = new ContextThemeWrapper(context, StyleIds.theme_chart_small);
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            this.context = new ContextThemeWrapper(context, StyleIds.theme_chart);
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.rootView = inflater.inflate(LayoutIds.popwindow_tech_diagram_setup, null);

        LinearLayout pnl_chart_bar_type = (LinearLayout) rootView.findViewById(ViewIds.pnl_chart_bar_type);
        // With showMode 0 the bar type panel is hidden, and the listeners for the bar type rows
        // are attached only when showMode is not 0.
        if( AppState.showMode == 0 )
        {
            pnl_chart_bar_type.setVisibility(View.GONE);
        }

        TextView setting_header_name =  (TextView) rootView.findViewById(ViewIds.setting_header_name);
        setting_header_name.setText(strings.getProperty("SETTING"));
        // 16 dp converted to pixels, because the size is given in COMPLEX_UNIT_PX.
        setting_header_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        setting_header_name.setTextColor(Color.WHITE);
        Button btn_close = (Button) rootView.findViewById(ViewIds.btn_close);

        btn_close.setText(strings.getProperty("CANCEL"));
        btn_close.setOnClickListener(this);

        Button btn_confirm = (Button) rootView.findViewById(ViewIds.btn_confirm);
        btn_confirm.setText(strings.getProperty("SAVE"));
        btn_confirm.setOnClickListener(this);

        TextView tab_layout = (TextView)rootView.findViewById(ViewIds.tab_layout);
        tab_layout.setText(strings.getProperty("TAB_1"));
        tab_layout.setSelected(true);
        tab_layout.setOnClickListener(this);

        TextView tab_layer = (TextView)rootView.findViewById(ViewIds.tab_layer);
        tab_layer.setText(strings.getProperty("TAB_2"));
        tab_layer.setOnClickListener(this);

        TextView tab_param = (TextView)rootView.findViewById(ViewIds.tab_param);
        tab_param.setText(strings.getProperty("TAB_3"));
        tab_param.setOnClickListener(this);

        TextView tab_frequency = (TextView) rootView.findViewById(ViewIds.tab_frequency);
        tab_frequency.setText(strings.getProperty("TAB_4"));
        tab_frequency.setOnClickListener(this);

        ((TextView) rootView.findViewById(ViewIds.one_main_one_sub))
                .setText(strings.getProperty("ONE_MAIN_ONE_SUB"));
        ((TextView) rootView.findViewById(ViewIds.one_main_two_sub))
                .setText(strings.getProperty("ONE_MAIN_TWO_SUB"));
        ((TextView) rootView.findViewById(ViewIds.one_main_three_sub))
                .setText(strings.getProperty("ONE_MAIN_THREE_SUB"));
        TextView txt_main_navigation = ((TextView) rootView.findViewById(ViewIds.main_navigation));
        txt_main_navigation
                .setText(strings.getProperty("MAIN_NAVIGATION"));
        txt_main_navigation.setOnClickListener(this);

        ((Button) rootView.findViewById(ViewIds.btn_default_all))
                .setText(strings.getProperty("RECOVERY_ALL_DEFAULT"));
        ((RadioButton) rootView.findViewById(ViewIds.radio_main_chart))
                .setText(strings.getProperty("MAIN_CHART"));

        ((RadioButton) rootView.findViewById(ViewIds.radio_sub_chart))
                .setText(strings.getProperty("SUB_CHART"));

        TextView tab_layer_list = (TextView) rootView.findViewById(ViewIds.tab_layer_list);
        tab_layer_list.setText(strings.getProperty("INDEX_LIST"));
        // Any orientation other than portrait, on a screen 480 pixels high or less, shrinks both
        // layer sub-tab labels to 12 sp.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && (DimensionTextUtility.getScreenHeight(activity)<=480) ) {
            tab_layer_list.setTextSize(12);
        }
        TextView tab_layer_preferred = (TextView) rootView.findViewById(ViewIds.tab_layer_preferred);
        tab_layer_preferred.setText(strings.getProperty("TAB_2"));
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && (DimensionTextUtility.getScreenHeight(activity)<=480) ) {
            tab_layer_preferred.setTextSize(12);
        }


        ((RadioButton) rootView.findViewById(ViewIds.sub_chart_type_button1))
                .setText(strings.getProperty("PRICE_VOL"));
        ((RadioButton) rootView.findViewById(ViewIds.sub_chart_type_button2))
                .setText(strings.getProperty("BARGAINING"));
        ((RadioButton) rootView.findViewById(ViewIds.sub_chart_type_button3))
                .setText(strings.getProperty("FINANCE"));
        ((TextView) rootView.findViewById(ViewIds.sub_chart_index_title1))
                .setText(strings.getProperty("CHART_INDEX_LIST"));
        ((TextView) rootView.findViewById(ViewIds.sub_chart_index_title2))
                .setText(strings.getProperty("ADD_CHART_INDEX"));
        ((TextView) rootView.findViewById(ViewIds.sub_chart_index_title3))
                .setText(strings.getProperty("CHART_INDEX_REMOVE"));
        ((TextView) rootView.findViewById(ViewIds.sub_chart_index_title4))
                .setText(strings.getProperty("CHART_INDEX_LIST"));
        ((TextView) rootView.findViewById(ViewIds.sub_chart_index_title5))
                .setText(strings.getProperty("ORDER"));
        if( AppState.showMode != 0 ) {
            TextView txt_line_kbar = ((TextView) rootView
                    .findViewById(ViewIds.text_line_kbar));
            txt_line_kbar.setText(strings
                    .getProperty("SETTING_KBAR"));
            txt_line_kbar.setOnClickListener(this);
            TextView txt_line_usbar = ((TextView) rootView
                    .findViewById(ViewIds.text_line_usbar));
            txt_line_usbar.setText(strings
                    .getProperty("SETTING_USBAR"));
            txt_line_usbar.setOnClickListener(this);
            TextView txt_line_closebar = ((TextView) rootView
                    .findViewById(ViewIds.text_line_closebar));
            txt_line_closebar.setText(strings
                    .getProperty("SETTING_CLOSEBAR"));
            txt_line_closebar.setOnClickListener(this);
        }

        ((RadioButton) rootView.findViewById(ViewIds.srg_param_chart_main))
                .setText(strings.getProperty("MAIN_CHART"));
        ((RadioButton) rootView.findViewById(ViewIds.srg_param_chart_sub))
                .setText(strings.getProperty("SUB_CHART"));

        rootView.findViewById(ViewIds.frame_layout).setVisibility(
                View.VISIBLE);

        ((TextView) rootView.findViewById(ViewIds.refresh_five))
                .setText(strings.getProperty("FREQ_FIVE"));
        ((TextView) rootView.findViewById(ViewIds.refresh_ten))
                .setText(strings.getProperty("FREQ_TEN"));
        ((TextView) rootView.findViewById(ViewIds.refresh_twenty))
                .setText(strings.getProperty("FREQ_TWENTY"));
        ((TextView) rootView.findViewById(ViewIds.refresh_thirty))
                .setText(strings.getProperty("FREQ_THIRTY"));
        ((TextView) rootView.findViewById(ViewIds.refresh_norefresh))
                .setText(strings.getProperty("FREQ_NO"));

        // Must run before the refresh and setup calls below, since all of them read config.
        loadSettings();

        refreshChartOptions();
        setupLayerTab();
        setupParamTab();
        refreshFrequency();
    }

    /**
     * Replaces config with a fresh TechSettings, builds its charts and then restores saved values
     * into them, in that order; calling it again later does not refresh the views already on
     * screen.
     */
    public void loadSettings() {
        config = new TechSettings(context);
        config.initCharts();
        config.restore();
    }
}
