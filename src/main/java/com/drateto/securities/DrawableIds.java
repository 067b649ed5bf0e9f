package com.drateto.securities;

/**
 * Drawable IDs of the active message popups. Each field copies the R.drawable entry of the same
 * name from R in this package.
 */
public final class DrawableIds {
    public static final int active_message_float_bg = R.drawable.active_message_float_bg;
    public static final int active_pop_msg_buy_deal = R.drawable.active_pop_msg_buy_deal;
    public static final int active_pop_msg_buy_order = R.drawable.active_pop_msg_buy_order;
    public static final int active_pop_msg_default = R.drawable.active_pop_msg_default;
    public static final int active_pop_msg_sell_deal = R.drawable.active_pop_msg_sell_deal;
    public static final int active_pop_msg_sell_order = R.drawable.active_pop_msg_sell_order;
}
