/*
 * Shows an ETF menu screen: a custom action bar with a back button and a fixed title, above a
 * two-column grid of eight entries. Three parallel arrays describe the entries by index.
 * EtfGridAdapter draws each entry, and EtfItemClickListener sends the URL at the tapped index as a
 * web page event. The grid is wrapped in a plain LinearLayout, which is returned as the fragment's
 * view.
 */
package com.syterio;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class EtfZoneFragment extends AccountFragment {
    /**
     * Parallel to icons and titles: index i in all three arrays describes one grid cell, so the
     * arrays must keep the same length and order.
     */
    final String[] urls = {
            "https://www.cmoney.tw/finance/etf/quotation.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/filter.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/technical.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/chips.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/fundamental.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/chart.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/stockdetail.aspx?fs=TSS",
            "https://www.cmoney.tw/finance/etf/baseinfo.aspx?fs=TSS"
    };
    final int[] icons = {R.drawable.quotation, R.drawable.filter, R.drawable.technical, R.drawable.chips,
            R.drawable.fundamental, R.drawable.chart, R.drawable.stockdetail, R.drawable.baseinfo};
    final String[] titles = {"行情", "篩選", "技術面排行", "籌碼面排行", "基本面排行", "折溢價圖", "持股明細", "基本資料"};
    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout webViewPadding = new LinearLayout(getContext());
        webViewPadding.removeAllViews();

        View action = inflater.inflate(R.layout.actionbar_style_simple, container, false);

        DratetoActionBarButton left = (DratetoActionBarButton) action.findViewById(R.id.actionbar_left);
        // The back label comes from messageProperties under BACK, or is an empty string if that
        // key is absent.
        left.setText(messageProperties.getProperty("BACK", ""));
        left.setOnClickListener(new EtfBackClickListener(this));

        DratetoTextView title = (DratetoTextView) action.findViewById(R.id.actionbar_title);
        title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        title.setGravity(Gravity.CENTER);
        title.setText("ETF專區");

        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the action bar shows
        // nothing but the inflated custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(action);

        gridView = new GridView(getContext());
        // Two columns with four rows give the eight cells. The 1-pixel spacing lets the gray
        // background show through as lines between the cells.
        gridView.setNumColumns(2);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setBackgroundColor(Color.GRAY);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A transparent selector hides the default highlight when a cell is pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(new EtfGridAdapter(this, getContext()));
        gridView.setOnItemClickListener(new EtfItemClickListener(this));


        LinearLayout.LayoutParams gite = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webViewPadding.addView(gridView, gite);
        return webViewPadding;
    }
}
