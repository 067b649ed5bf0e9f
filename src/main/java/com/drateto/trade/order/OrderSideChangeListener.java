/*
 * Radio group listener on OptionOrderFragment2 that first gives both side buttons one fixed text
 * color. It then makes the checked side white and checked, and paints contentView with the
 * matching color resource of AbstractOrderFragment.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class OrderSideChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tints the panel background to reflect the chosen order side.
     */
    final OptionOrderFragment2 owner;

    OrderSideChangeListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setTextColor(-6050126);
        ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setTextColor(-6050126);
        // An id that is neither side button nor -1 leaves both buttons in the reset color and the
        // background as it was.
        if (checkedId == TradeViewIds.eo_rb_buy) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(true);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setTextColor(Color.WHITE);
            // getColor is given a resource id, so buyBackgroundColor, sellBackgroundColor and
            // noneBackgroundColor hold resource ids, not color values.
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
        } else if (checkedId == TradeViewIds.eo_rb_sell) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(true);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setTextColor(Color.WHITE);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
        } else if (checkedId == -1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(false);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(false);
            // RadioGroup reports -1 when its check is cleared; both buttons are then unchecked and
            // the neutral color is used.
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        }
    }
}
