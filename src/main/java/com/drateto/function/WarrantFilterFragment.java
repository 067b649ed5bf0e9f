/*
 * Screen for choosing warrant filter conditions. onCreateView builds an action bar whose layout
 * depends on AppState.showMode, then a list backed by WarrantFilterAdapter. Tapping a row calls
 * showOptionDialog through WarrantFilterItemListener, and the dialog's listener writes the chosen
 * position back into the adapter. The filter button listener later reads those selections from
 * filterAdapter and uses hasSelection to decide whether to open the result list. The title is
 * chosen once in onCreate and carried across recreation in the saved state.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.WarrantFilterAdapter;
import com.drateto.widget.text.DialogUtils;

public class WarrantFilterFragment extends BaseFragment {

    private LinearLayout filterLayout;
    private View actionBarView;
    private String title;

    /**
     * Option dialog currently shown; FilterOptionItemListener dismisses it after a pick, so it is
     * assigned before the dialog is shown.
     */
    ActionDialog dialog;
    /**
     * Holds the per-row selections that the option and button listeners write and read; it stays
     * null until onCreateView runs.
     */
    WarrantFilterAdapter filterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both property sets are loaded on each creation, before the title lookup below reads
        // props.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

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
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        }
        // setupActionBar reads actionBarView, so it must run after the inflate above.
        setupActionBar();

        filterLayout = (LinearLayout) inflater.inflate(LayoutIds.fragment_warrant_filter, container, false);
        Button filterButton = (Button) filterLayout.findViewById(ViewIds.warrant_filter_button);
        filterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 17));
        filterButton.setOnClickListener(new WarrantFilterButtonListener(this));

        filterAdapter = new WarrantFilterAdapter(activity, configProps);
        ListView listView = (ListView) filterLayout.findViewById(ViewIds.warrant_filter_list);
        listView.setBackgroundColor(Color.WHITE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(filterAdapter);
        listView.setOnItemClickListener(new WarrantFilterItemListener(this));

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
            // Example: 4 rows of 60 px with a 2 px divider give 240 + 2 × 3 = 246 px.
            params.height = totalHeight + (listView.getDividerHeight() * (filterAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
            listView.invalidate();
        }

        return filterLayout;
    }

    /**
     * Returns true at the first non-zero entry; an empty array or all zeros gives false. Example:
     * {0, 2, 0} gives true, {0, 0} gives false.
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
    void showOptionDialog(final int index, String filterCode, final WarrantFilterAdapter adapter) {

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
            dialog = DialogUtils.createItemDialog(activity, null, items, true, new FilterOptionItemListener(this,adapter,index));
            dialog.show();
        }
    }

    /**
     * Returns a new array one element longer, with value at index and the old elements from index
     * onward shifted right by one; index must lie in 0..array.length. Example: {A, B} with X at 0
     * gives {X, A, B}.
     */
    private String[] insertItem(String[] array, String value, int index) {
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index, result, index + 1, array.length - index);
        result[index] = value;
        return result;
    }

    /**
     * In showMode 3 the left button toggles the host menu, is sized to a scaled 30 by 30 with a
     * scaled 5 left margin, and the right button is hidden. Other modes use a back button that
     * pops the back stack and a centered title.
     */
    private void setupActionBar() {
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
        if (AppState.showMode == 3) {
            TextView title = (TextView) actionBarView.findViewById(ViewIds.text);
            Button left = (Button) actionBarView.findViewById(ViewIds.left);
            left.setBackgroundResource(DrawableRes.btn_menu);
            Button right = (Button) actionBarView.findViewById(ViewIds.right);
            right.setVisibility(View.INVISIBLE);

            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            left.setOnClickListener(new WarrantFilterLeftListener(this));

            title.setTextColor(Color.WHITE);
            title.setText(this.title);
        } else {
            DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            DratetoActionBarButton left = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
            // The BACK label falls back to an empty string when the property is missing.
            left.setText(props.getProperty("BACK", ""));
            left.setOnClickListener(new WarrantFilterBackListener(this));

            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(this.title);
        }
    }
}
