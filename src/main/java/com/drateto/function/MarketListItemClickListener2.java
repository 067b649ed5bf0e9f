/*
 * Handles taps on a two-level market menu. At layer 1, tapping code "11", "12" or "13" does not
 * open anything. It moves to layer 2, records the chosen group, replaces functionIds and
 * functionNames with that group's comma-separated lists from configProps, and sends message 0 to
 * uiHandler so the list redraws. Any tap at layer 2, and any other code at layer 1, asks the host
 * to run the EventManager's FinanceListManager. It passes the tapped code as MarketType, the
 * tapped name as FunctionName and isUSQuote true. For example, tapping "12" at layer 1 shows the
 * 12_Code/12_Name list, and tapping any row there opens FinanceListManager for that row's code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Reads and writes the owner's layer, functionIds, functionNames and current function fields
 * directly, so the list's state lives in the fragment.
 */
class MarketListItemClickListener2 implements AdapterView.OnItemClickListener
{
    final BaseTypeQuoteFragment3 owner;

    MarketListItemClickListener2(BaseTypeQuoteFragment3 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        // 更新該這個 List 的標題，萬一有需要的話
        if (owner.functionIds[position].equals("11"))
        {
            // Only layer 1 drills down. At layer 2 the same code opens the finance list instead.
            if (owner.layer == 1)
            {
                // Set before the arrays are swapped, so the next tap on the new list takes the
                // layer 2 branch.
                owner.layer = 2;
                owner.currentFunctionId = "11";
                owner.currentFunctionName = owner.functionNames[position];

                // 更換項目
                owner.functionIds = owner.configProps.getProperty("11_Code").split(",");
                // Both lists are indexed by the same row position, so 11_Code and 11_Name must
                // hold the same number of comma-separated entries.
                owner.functionNames = owner.configProps.getProperty("11_Name").split(",");

                // 資料狀態改變要更新列表
                owner.uiHandler.sendEmptyMessage(0);
            }
            else
            {
                // 第二層列表使用 EventManager 處理事件
                Bundle bundle = new Bundle();
                // A layer 2 row with code "11" is handled like any other sub-item: it is passed on
                // with its own code and name.
                bundle.putString("FunctionType", "EventManager");

                Bundle config = new Bundle();
                config.putString("MarketType", owner.functionIds[position]);
                config.putString("FunctionName", owner.functionNames[position]);
                config.putBoolean("isUSQuote", true);

                // 設定 EventManager 的交易功能
                bundle.putString("FunctionEvent", "FinanceListManager");
                bundle.putBundle("Config", config);

                // 事件管理員使用
                owner.host.restoreState(bundle);
            }
        }
        else if (owner.functionIds[position].equals("12"))
        {
            if (owner.layer == 1)
            {
                // Same as the "11" branch, but with the 12_Code and 12_Name properties.
                owner.layer = 2;
                owner.currentFunctionId = "12";
                owner.currentFunctionName = owner.functionNames[position];

                // 更換項目
                owner.functionIds = owner.configProps.getProperty("12_Code").split(",");
                // The name list drives the row count in the adapter, and taps index the code list.
                // Unequal lengths put rows and codes out of step.
                owner.functionNames = owner.configProps.getProperty("12_Name").split(",");

                // 資料狀態改變要更新列表
                owner.uiHandler.sendEmptyMessage(0);
            }
            else
            {
                // 第二層列表使用 EventManager 處理事件
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                Bundle config = new Bundle();
                config.putString("MarketType", owner.functionIds[position]);
                config.putString("FunctionName", owner.functionNames[position]);
                config.putBoolean("isUSQuote", true);

                // 設定 EventManager 的交易功能
                bundle.putString("FunctionEvent", "FinanceListManager");
                bundle.putBundle("Config", config);

                // 事件管理員使用
                owner.host.restoreState(bundle);
            }
        }
        else if (owner.functionIds[position].equals("13"))
        {
            if (owner.layer == 1)
            {
                // Same drill-down as "11" and "12", here for group "13".
                owner.layer = 2;
                owner.currentFunctionId = "13";
                owner.currentFunctionName = owner.functionNames[position];

                // 更換項目
                owner.functionIds = owner.configProps.getProperty("13_Code").split(",");
                // Both arrays are replaced together before the redraw message, so the adapter
                // never sees one group's codes with another group's names.
                owner.functionNames = owner.configProps.getProperty("13_Name").split(",");

                // 資料狀態改變要更新列表
                owner.uiHandler.sendEmptyMessage(0);
            }
            else
            {
                // 第二層列表使用 EventManager 處理事件
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                Bundle config = new Bundle();
                config.putString("MarketType", owner.functionIds[position]);
                config.putString("FunctionName", owner.functionNames[position]);
                config.putBoolean("isUSQuote", true);

                // 設定 EventManager 的交易功能
                bundle.putString("FunctionEvent", "FinanceListManager");
                bundle.putBundle("Config", config);

                // 事件管理員使用
                owner.host.restoreState(bundle);
            }
        }
        else
        {
            // At layer 2 the layer and title are left alone. Elsewhere the state is reset to layer
            // 1 with the US title from props before opening the finance list.
            if (owner.layer != 2)
            {
                owner.layer = 1;
                owner.currentFunctionId = "US";
                owner.currentFunctionName = owner.props.getProperty("TYPE_QUOTE_US_TITLE");
            }

            // 使用 EventManager 處理事件
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");

            Bundle config = new Bundle();
            // At layer 2 this is a code from the swapped-in sub-list. At layer 1 it is a top-level
            // code.
            config.putString("MarketType", owner.functionIds[position]);
            config.putString("FunctionName", owner.functionNames[position]);
            config.putBoolean("isUSQuote", true);

            // 設定 EventManager 的交易功能
            bundle.putString("FunctionEvent", "FinanceListManager");
            bundle.putBundle("Config", config);

            // 事件管理員使用
            owner.host.restoreState(bundle);
        }
    }
}
