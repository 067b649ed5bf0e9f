/*
 * Handles a pick in the owner's dialog that lists sosCodes. The tapped code becomes both the title
 * suffix and the securities filter of a WarrantParameter with query type 1. That parameter is sent
 * as a StockOptionListV2 manager event, and then the dialog closes.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.WarrantParameter;

class IssuerItemClickListener implements AdapterView.OnItemClickListener {

	final StockOptionV2 owner;

	IssuerItemClickListener(StockOptionV2 stockOptionV2) {
		super();
		this.owner = stockOptionV2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String title = "發行券商：" + owner.sosCodes[position];
		WarrantParameter param = new WarrantParameter();
		param.setSecurities(owner.sosCodes[position]);
		param.setSendQRYType(1);

		Bundle b = new Bundle();
		b.putSerializable("StockOptionParam", param);
		b.putString("StockOptionListTitle", title);
		owner.sendManagerEvent("StockOptionListV2", b);
		owner.dialog.dismiss();
	}
}
