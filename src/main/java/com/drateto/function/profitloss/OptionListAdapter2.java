package com.drateto.function.profitloss;

import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Choices for the fourth column of SpNewLoanFragment; a click stores the index as column4ShowMode
 * and redraws.
 */
class OptionListAdapter2 extends BaseAdapter {
    final SpNewLoanFragment fragment;
    final String[] items;

    OptionListAdapter2(SpNewLoanFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }
        TextView textView = (TextView) view.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(fragment.activity, 11));
        textView.setText(items[position]);
        view.setBackgroundColor(position == fragment.column4ShowMode ? 0xFF0C8BCE : 0xFF2D3236);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.column4ShowMode = position;
                fragment.setInt(SpNewLoanFragment.TAG + "column4ShowMode", position);
                fragment.columnPopup.dismiss();
                Message message = fragment.handler.obtainMessage();
                message.what = 0;
                fragment.handler.sendMessage(message);
            }
        });
        return view;
    }
}
