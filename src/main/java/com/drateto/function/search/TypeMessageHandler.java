/*
 * Turns the codes posted by CustomTypeView and its button listeners into changes to the owner's
 * button row and list. Code 0 rebuilds the button row for the current tab, then posts the value
 * code of that group: 1 for futures or 5 for options. Codes 1 to 4 show the futures categories and
 * codes 5 to 8 the options categories. Every case reads owner.tabIndex when the message is
 * handled, not when it was posted.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TypeMessageHandler
        implements Handler.Callback {

    final CustomTypeView owner;

    TypeMessageHandler(CustomTypeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 0 to 7 return true. Code 8 and any unknown code reach the final return false,
        // which lets Handler call its own handleMessage as well.
        switch (msg.what) {
            case 0:
                owner.valueButton.setVisibility(View.GONE);
                owner.changeButton.setVisibility(View.GONE);
                owner.stockButton.setVisibility(View.GONE);
                owner.etfButton.setVisibility(View.GONE);
                owner.optionValueButton.setVisibility(View.GONE);
                owner.optionChangeButton.setVisibility(View.GONE);
                owner.optionStockButton.setVisibility(View.GONE);
                owner.optionEtfButton.setVisibility(View.GONE);

                // Only a tab whose name exactly matches the futures or options label gets a
                // visible group and a follow-up message; any other tab leaves all eight buttons
                // hidden.
                if ("期貨".equals(owner.marketNames[owner.tabIndex])) {
                    owner.valueButton.setVisibility(View.VISIBLE);
                    owner.changeButton.setVisibility(View.VISIBLE);
                    owner.stockButton.setVisibility(View.VISIBLE);
                    owner.etfButton.setVisibility(View.VISIBLE);
                    owner.handler.sendEmptyMessage(1);
                } else if ("選擇權".equals(owner.marketNames[owner.tabIndex])) {
                    owner.optionValueButton.setVisibility(View.VISIBLE);
                    owner.optionChangeButton.setVisibility(View.VISIBLE);
                    owner.optionStockButton.setVisibility(View.VISIBLE);
                    owner.optionEtfButton.setVisibility(View.VISIBLE);
                    owner.handler.sendEmptyMessage(5);
                }
                return true;
            case 1:
                // Each category case stores the category names in itemNames[tabIndex] but passes
                // the codes straight to the adapter, so itemCodes[tabIndex] is left unchanged. It
                // then notifies the adapter and lets setbtnColor mark the button.
                owner.itemNames[owner.tabIndex] = owner.futuresValueNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.futuresValueCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.valueButton);
                return true;
            case 2:
                owner.itemNames[owner.tabIndex] = owner.futuresChangeNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.futuresChangeCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.changeButton);
                return true;
            case 3:
                owner.itemNames[owner.tabIndex] = owner.futuresStockNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.futuresStockCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.stockButton);
                return true;
            case 4:
                owner.itemNames[owner.tabIndex] = owner.futuresEtfNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.futuresEtfCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.etfButton);
                return true;
            case 5:
                // The options arrays used from here on stay null unless the view was built on the
                // options tab, just as the futures arrays stay null unless it was built on the
                // futures tab.
                owner.itemNames[owner.tabIndex] = owner.optionValueNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.optionValueCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.optionValueButton);
                return true;
            case 6:
                owner.itemNames[owner.tabIndex] = owner.optionChangeNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.optionChangeCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.optionChangeButton);
                return true;
            case 7:
                owner.itemNames[owner.tabIndex] = owner.optionStockNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.optionStockCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.optionStockButton);
                return true;
            case 8:
                owner.itemNames[owner.tabIndex] = owner.optionEtfNames;
                owner.typeAdapter.setItems(owner.itemNames[owner.tabIndex]);
                owner.typeAdapter.setItemCodes(owner.optionEtfCodes);
                owner.typeAdapter.notifyDataSetChanged();
                owner.setbtnColor(owner.optionEtfButton);
        }

        return false;
    }
}
