/*
 * Clickable span on the underlying's text that opens that stock's detail page. A tap first passes
 * the parent fragment a result intent with this fragment's group and page positions. It then asks
 * the host to restore a StockDetail event over a one-item list.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockLinkSpan extends ClickableSpan {
    final CompanyListAdapter adapter;
    final String code;
    final String name;

    StockLinkSpan(CompanyListAdapter adapter, String code, String name) {
        this.adapter = adapter;
        this.code = code;
        this.name = name;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.putExtra("NativeBackGroup", adapter.fragment.nativeGroupPos);
        intent.putExtra("NativeBackIndex", adapter.fragment.pagePos);
        intent.putExtra("NativeBackTab", 0);
        adapter.fragment.getParentFragment().onActivityResult(1031, 0, intent);

        ArrayList<STKItem> stockSet = new ArrayList<STKItem>();
        STKItem si = new STKItem();
        si.code = code;
        // A null name, or one of a single character, falls back to the code, e.g. a null name with
        // code "1234" gives the name "1234".
        if (name != null && name.length() > 1) {
            si.name = name;
        } else {
            si.name = code;
        }
        stockSet.add(si);

        Bundle datas = new Bundle();
        Bundle conf = new Bundle();
        datas.putString("FunctionType", "EventManager");
        datas.putString("FunctionEvent", "StockDetail");
        conf.putParcelableArrayList("ItemSet", stockSet);
        conf.putInt("ItemPosition", 0);
        datas.putBundle("Config", conf);
        adapter.fragment.host.restoreState(datas);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
