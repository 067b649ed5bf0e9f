/*
 * Screen for choosing warrant filter conditions, backed by WarrantFilterAdapterV3. onCreateView
 * builds an action bar whose layout depends on AppState.showMode, then the filter list. Tapping a
 * row calls showOptionDialog through WarrantFilterV3ItemListener, and the dialog's listener writes
 * the chosen position back into the adapter. The V3 button listener then reads filterAdapter and
 * uses hasSelection to decide whether to open the result list. The title is chosen in onCreate and
 * kept across recreation in the saved state.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.WarrantFilterAdapterV3;
import com.drateto.widget.text.DialogUtils;

public class WarrantFilterV3Fragment extends BaseFragment {

    private LinearLayout filterLayout;
    private View actionBarView;
    private String title;

    /**
     * Option dialog currently shown; FilterOptionV3ItemListener dismisses it after a pick, so it
     * is assigned before the dialog is shown.
     */
    ActionDialog dialog;
    /**
     * Holds the per-row selections that the option and button listeners write and read; it stays
     * null until onCreateView runs.
     */
    WarrantFilterAdapterV3 filterAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Properties are loaded on attach, so they are ready before onCreate reads props for the
        // title.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation, showMode 3 takes the title from the message properties and other
        // modes take it from config's "title" entry; after recreation the saved title is reused.
        if (savedInstanceState == null) {
            if (AppState.showMode == 3) {
                title = props.getProperty("STOCK_INFO_TITLE");
            } else {
                title = config.getString("title");
            }
        } else {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        }
        // setupActionBar reads actionBarView, so it must run after the inflate above.
        setupActionBar();

        filterLayout = (LinearLayout) inflater.inflate(LayoutIds.fragment_warrant_filter_v3, container, false);
        Button filterButton = (Button) filterLayout.findViewById(ViewIds.warrant_filter_button);
        filterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 17));
        filterButton.setOnClickListener(new WarrantFilterV3ButtonListener(this));

        filterAdapter = new WarrantFilterAdapterV3(activity, configProps);
        ListView listView = (ListView) filterLayout.findViewById(ViewIds.warrant_filter_list);
        listView.setBackgroundColor(Color.WHITE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(filterAdapter);
        listView.setOnItemClickListener(new WarrantFilterV3ItemListener(this));

        // Set ListView based on adapter
        if (filterAdapter != null) {
            int totalHeight = 0;

            // The list is sized to show every row without scrolling: each row view is built and
            // measured against a width limit taken from the list's current width, the heights are
            // summed, and one divider is added per gap between rows.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);

            for (int i = 0; i < filterAdapter.getCount(); i++) {
                View listItem = filterAdapter.getView(i, null, listView);
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 5 rows of 50 px with a 1 px divider give 250 + 1 × 4 = 254 px.
            params.height = totalHeight + (listView.getDividerHeight() * (filterAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        }

        return filterLayout;
    }

    /**
     * Returns true at the first non-zero entry; an empty array or all zeros gives false. Example:
     * {0, 0, 3} gives true.
     */
    boolean hasSelection(int[] selections) {
        boolean hasSelection = false;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != 0) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }

    /**
     * Options come from the config array named by the filter code plus "_Name", and nothing is
     * shown when that array is absent. For SOS and SOT an extra label is inserted at position 0,
     * so a pick of position 0 leaves the row's selection at 0, and the config entries start at
     * position 1.
     */
    void showOptionDialog(final int index, String filterCode, final WarrantFilterAdapterV3 adapter) {

        String[] items = getConfigArray(filterCode + "_Name");
        if (items != null){
            if (filterCode.equals("SOS")) {
            items = insertItem(items, "不限", 0);
            } else if(filterCode.equals("SOT")) {
                items = insertItem(items, "全部產業", 0);
            }
            dialog = null;
            // The listener carries the row index, so the adapter records the pick against the
            // tapped row.
            dialog = DialogUtils.createItemDialog(activity, null, items, true, new FilterOptionV3ItemListener(this,adapter,index));
            dialog.show();
        }
    }

    /**
     * Returns a new array one element longer, with value at index and the old elements from index
     * onward shifted right by one; index must lie in 0..array.length. Example: {A, B} with X at 1
     * gives {A, X, B}.
     */
    private String[] insertItem(String[] array, String value, int index) {
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index, result, index + 1, array.length - index);
        result[index] = value;
        return result;
    }

    /**
     * The custom view replaces the home area and the bar's background. In showMode 3 the left
     * button toggles the host menu, is sized to a scaled 30 by 30 with a scaled 5 margin, and the
     * right button is hidden.
     */
    private void setupActionBar() {
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        TextView titleTextView;
        if (AppState.showMode == 3) {
            titleTextView = (TextView) actionBarView.findViewById(ViewIds.text);
            Button left = (Button) actionBarView.findViewById(ViewIds.left);
            left.setBackgroundResource(DrawableRes.btn_menu);
            Button right = (Button) actionBarView.findViewById(ViewIds.right);
            right.setVisibility(View.INVISIBLE);

            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            left.setOnClickListener(new WarrantFilterV3LeftListener(this));
        } else {
            // Outside showMode 3, views are found by tag rather than id, so the inflated layout
            // must tag them Text, BtnLeft and BtnRight.
            titleTextView = (TextView) actionBarView.findViewWithTag("Text");

            Button left = (Button) actionBarView.findViewWithTag("BtnLeft");
            left.setText(props.getProperty("BACK", ""));

            Button right = (Button) actionBarView.findViewWithTag("BtnRight");
            right.setVisibility(View.INVISIBLE);

            left.setOnClickListener(new WarrantFilterV3BackListener(this));
        }

        // Both branches assign titleTextView, so the white color and the title apply in every
        // mode.
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setText(this.title);
    }
}
