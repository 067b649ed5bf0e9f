package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drateto.variable.object.WarrantParameter;
import com.drateto.widget.SimpleTextListAdapter;

/**
 * Warrants by issuer: the issuers of config SOS_Name (codes in SOS_Code) in a list; choosing one
 * opens the warrant list of that issuer, as StockOptionV2's issuer dialog does.
 */
public class SosFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    String[] names;
    String[] codes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        names = getConfigArray("SOS_Name");
        codes = getConfigArray("SOS_Code");
        if (names == null) {
            names = new String[0];
        }
        ListView list = new ListView(activity);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setAdapter(new SimpleTextListAdapter(activity, names));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WarrantParameter param = new WarrantParameter();
        param.setSecurities(codes[position]);
        param.setSendQRYType(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("StockOptionParam", param);
        bundle.putString("StockOptionListTitle", "發行券商：" + codes[position]);
        sendManagerEvent("StockOptionListV2", bundle);
    }
}
