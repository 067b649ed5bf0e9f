package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.CatalogManager;

/**
 * Turns a click on a menu row into an "OverSeaSubMenu" event sent through the fragment.
 * CatalogManager is a shared singleton whose type the other tab may have switched, so the type is
 * reset from the tab index before the data, names and keys for the clicked position are read. The
 * title is added only when the position falls within the catalog names.
 */
class SubMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final OverseasFuturesFragment owner;
    final int tabIndex;
    SubMenuItemClickListener(OverseasFuturesFragment fragment,int index)
    {
        this.owner=fragment;
        this.tabIndex=index;
    }
    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id)
    {
        CatalogManager catalog=CatalogManager.getInstance();
        if(tabIndex==0)
            catalog.setType("ELIST");
        else
            catalog.setType("PLIST");

        String[] datas=catalog.getDatasAt(position);
        String[] names=catalog.getNamesAt(position);
        String[] keys=catalog.getKeysAt(position);

        Bundle data=new Bundle();
        data.putStringArray("Name",datas);
        data.putStringArray("Value",names);
        data.putStringArray("Market",keys);

        if(catalog.getCatalogNames()!=null&&
                catalog.getCatalogNames().length>position)
            data.putString("TitleName",catalog.getCatalogNames()[position]);

        owner.sendManagerEvent("OverSeaSubMenu",data);
    }	
}
