/*
 * Positive-button handler for the stock-dog declaration dialog. It sets the shared Properties
 * clickable flag, which MyDrateto checks in declaration mode 1 to skip the dialog later. Then it
 * opens the stock-dog page with the stored title and config.
 */
package com.syterio;

import android.content.DialogInterface;
import android.os.Bundle;

import com.drateto.securities.object.Properties;

class StockDogClickListener implements android.content.DialogInterface.OnClickListener {
    final MyDrateto activity;
    final String title;
    final Bundle config;

    StockDogClickListener(MyDrateto owner, String tempTitle, Bundle tempConfig ) {
        activity = owner;
        title = tempTitle;
        config = tempConfig;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Properties.getInstance().clickable = true;
        activity.showStockDog(title, config);
    }
}
