package com.drateto.function;

/**
 * The right pane of the TV frame (events TV_STOCK_DETAIL and TV_RIGHT_MAIN, FrameMenuFragment's
 * tv_Right_layout). The first commit holds no view or job for it beyond its name, so it is the
 * plain page of BaseFragment; the pane's pages come through FrameMenuFragment's showFragment.
 */
public class StockDetailPriceFragment extends BaseFragment {
}
