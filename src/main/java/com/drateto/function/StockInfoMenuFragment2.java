/*
 * Extends StockDetailMenuFragment with its own action bar: a back button, a centred header and,
 * when stockInfoType is 0, page-up and page-down buttons. The body comes from super.onCreateView,
 * and list rows get StockInfoItemClickListener through bindItemClickListener. newStockDetail and
 * stockInfoType come from saved state when present, otherwise from the arguments, and are saved
 * again in onSaveInstanceState. The bar is shown in onActivityCreated and hidden in onDestroyView.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

public class StockInfoMenuFragment2 extends StockDetailMenuFragment {

    /**
     * A single instance, reused by every bindItemClickListener call.
     */
    private AdapterView.OnItemClickListener itemClickListener = new StockInfoItemClickListener(this);

    /**
     * A value of 0 turns on the name and code rows and the page buttons; any other value hides the
     * name and code root.
     */
    int stockInfoType = 0;

    View rootView2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActionBar().hide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isNewStockDetail", newStockDetail);
        outState.putInt("Stockinfo_Type", stockInfoType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //---------------------------------------------------------Restore UI Status---------------------------------------------------------
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean and getInt return false and 0 for missing keys, so arguments without
        // Stockinfo_Type get the page buttons.
        if (savedInstanceState == null) {
            newStockDetail = config.getBoolean("isNewStockDetail");
            stockInfoType = config.getInt("Stockinfo_Type");
        } else {
            newStockDetail = savedInstanceState.getBoolean("isNewStockDetail");
            stockInfoType = savedInstanceState.getInt("Stockinfo_Type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View actionbarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        DratetoButton leftBtn = (DratetoButton) actionbarView.findViewById(ViewIds.BtnLeft);
        leftBtn.setText(getProps(activity).getProperty("BACK"));
        leftBtn.setOnClickListener(new BackClickListener18(this));
        TextView headerView = (TextView) actionbarView.findViewById(ViewIds.headerName);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFFFFFFFF);
        headerView.setText(getProps(activity).getProperty("STOCK_INFO_MENU"));
        // The right button is hidden, leaving only the back button and, for type 0, the page
        // control bar.
        actionbarView.findViewById(ViewIds.BtnRight).setVisibility(View.GONE);

        rootView2 = super.onCreateView(inflater, container, savedInstanceState);

        //判斷是否為新版個股頁，新個股檔加左右頁功能
        if (stockInfoType == 0) {

            rootView2.findViewById(ViewIds.stock_detail_name_code_root).setVisibility(View.VISIBLE);
            rootView2.findViewById(ViewIds.stock_detail_name_code_menu).setVisibility(View.VISIBLE);

            //新增"左右頁"
            actionbarView.findViewWithTag("PageControlBar").setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) actionbarView.findViewWithTag("PageControlBar").getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // The page control bar and its buttons are found by tag rather than by ID, and the bar
            // is pinned to the right edge of its RelativeLayout parent. Each button shows the
            // previous or next item and then calls onDismiss.
            DratetoButton bottomBarUpButton = ((DratetoButton) actionbarView.findViewWithTag("BtnPageUp"));
            bottomBarUpButton.setText(getResources().getString(StringIds.menu_header_pre));
            bottomBarUpButton.setTextColor(0xFFffffff);
            bottomBarUpButton.setOnClickListener(new PageUpClickListener3(this));

            DratetoButton bottomBarDownButton = ((DratetoButton) actionbarView.findViewWithTag("BtnPageDown"));
            bottomBarDownButton.setText(getResources().getString(StringIds.menu_header_next));
            bottomBarDownButton.setTextColor(0xFFffffff);
            bottomBarDownButton.setOnClickListener(new PageDownClickListener3(this));
        } else {
            rootView2.findViewById(ViewIds.stock_detail_name_code_root).setVisibility(View.GONE);
        }

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionbarView);
        // NewsMenuFragment passes true here, but this screen turns the host's menu off.
        host.setMenuEnabled(false);
        return rootView2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the hide in onDestroyView, so the bar is visible only while this view
        // exists.
        getActionBar().show();
    }

    @Override
    public void bindItemClickListener(ListView listView) {
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent keyEvent) {
        boolean flag = true;
        // Back always pops the back stack and reports the key as handled; other keys return the
        // base result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getFragmentManager().popBackStack();
        } else {
            flag = super.onKey(keyCode, keyEvent);
        }
        return flag;
    }
}
