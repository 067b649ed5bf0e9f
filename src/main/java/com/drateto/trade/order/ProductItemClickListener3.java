package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener3 implements AdapterView.OnItemClickListener {
    final ProductDialogClickListener listener;

    ProductItemClickListener3(ProductDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.listener.fragment.resetForm();
        this.listener.fragment.setProductId(position);
        this.listener.fragment.alertDialog.cancel();
    }
}
