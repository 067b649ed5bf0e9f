package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.CatalogManager;

/**
 * Turns a tapped catalog row into an "OverSeaOptionSubMenu" event. Its bundle carries the Name,
 * Value and Market keys that the sub-menu fragments read in onCreate.
 */
class OverSeaOptionItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeaOptionFragment owner;

    OverSeaOptionItemClickListener(OverSeaOptionFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CatalogManager cm = CatalogManager.getInstance();
        // OLIST is selected first so the per-row lookups below read that catalog.
        cm.setType("OLIST");
        String[] catalogNames = cm.getDatasAt(position);
        String[] values = cm.getNamesAt(position);
        String[] catalogKeys = cm.getKeysAt(position);
        Bundle config = new Bundle();
        config.putStringArray("Name", catalogNames);
        config.putStringArray("Value", values);
        config.putStringArray("Market", catalogKeys);
        // TitleName is added only when the position exists among the catalog names; otherwise the
        // key is left out.
        if (cm.getCatalogNames() != null && cm.getCatalogNames().length > position) {
            config.putString("TitleName", cm.getCatalogNames()[position]);
        }
        this.owner.sendManagerEvent("OverSeaOptionSubMenu", config);
    }
}
