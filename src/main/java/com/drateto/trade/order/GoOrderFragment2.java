/*
 * An order-entry screen built on GoOrderFragment. It inflates its own content and action-bar
 * layouts, wires the buy/sell group, one shared repeat-touch listener and the price and quantity
 * watchers, and can prefill itself once from pending order data. When an item finishes loading,
 * onItemLoaded fills in the name and code and resets the price. It then uses the market together
 * with the AppState quote-type flags to show the live price view, the best-five panel or neither.
 * Finally it either requests stock data or falls back to locally loaded tick rules.
 * initOrderViews, refreshBestFiveVisibility and onItemLoaded all set the visibility of the same
 * panels, so whichever runs last decides what is shown.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.network.ResponseHandler;
import com.drateto.securities.object.TickType;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.ToggleListener;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

public class GoOrderFragment2 extends GoOrderFragment implements ResponseHandler, ToggleListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.go_order_v4, container, false);
    }

    @Override
    protected View createActionBarView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.actionbar_trade_order_v2, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The code below reads rootView and actionBarView but never assigns them, so they must be
        // set by the time this call returns.
        super.onCreateView(inflater, container, savedInstanceState);

        // Pending data is used once. It moves into pageArgs and is cleared, so a later
        // onCreateView won't apply it again. An empty array sets it but restores nothing.
        if (pendingOrderData != null) {
            pageArgs = pendingOrderData;
            pendingGoData = pendingOrderData.length > 0;
            fromSavedData = true;
            pendingOrderData = null;
        }
        // setupViews runs before initWindowHelper, whose override uses bestFiveView straight after
        // its own super call.
        setupViews();
        initPriceDetailView();
        initWindowHelper();

        // The title is the account's ACCOUNT_TAB_GO_NAME message with a fixed suffix appended.
        String accountTitle = accInfo.getMessage("ACCOUNT_TAB_GO_NAME") + "交易";
        TextView titleText = (TextView) actionBarView.findViewById(TradeViewIds.tv_function_title);
        titleText.setText(accountTitle);
        // The change-account button and the buy/sell group get their listeners here, before any
        // side is selected below.
        changeAccountButton = (ImageView) rootView.findViewById(TradeViewIds.But_Change);
        changeAccountButton.setOnClickListener(changeAccountClick);
        initOrderViews();
        updateIntervalViews();
        buySellGroup = (RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS);
        buySellGroup.setOnCheckedChangeListener(buySellCheckListener);
        // One RepeatTouchListener instance handles the four step buttons and the scroll layout.
        // Only the layout carries the "background" tag, which sets it apart from the buttons.
        RepeatTouchListener touchListener = new RepeatTouchListener(this);
        volIncButton.setOnTouchListener(touchListener);
        volDecButton.setOnTouchListener(touchListener);
        priceIncButton.setOnTouchListener(touchListener);
        priceDecButton.setOnTouchListener(touchListener);
        itemNameView2 = (DratetoTextView) rootView.findViewById(TradeViewIds.tv_item_name);
        LinearLayout layout = (LinearLayout) rootView.findViewById(TradeViewIds.scroll_view_layout);
        layout.setTag("background");
        layout.setOnTouchListener(touchListener);
        initItemInput();
        // initItemInput and initMarketSelector run before the side is chosen, so the selection
        // below sees the item input and market already set up.
        initMarketSelector();

        // pageArgs[3] holds the side: "B" selects "1" and any other non-empty value selects "2".
        // It is read only with at least four entries and a loaded stkItem; otherwise the default
        // side applies.
        if (pendingGoData) {
            if (pageArgs != null && pageArgs.length >= 4 && stkItem != null && !TextUtils.isEmpty(pageArgs[3])) {
                setBuySellSelection(TextUtils.equals(pageArgs[3], "B") ? "1" : "2");
            } else {
                // Both fallbacks use the account's configured side mode from getBsMode.
                setBuySellSelection(accInfo.getBsMode());
            }
        } else {
            setBuySellSelection(accInfo.getBsMode());
        }

        // The watchers are attached before restoreFromArguments, so any text it puts into the
        // price or quantity fields passes through them.
        priceInput.addTextChangedListener(priceTextWatcher2);
        quantityInput.addTextChangedListener(volumeTextWatcher);
        if (pendingGoData) {
            restoreFromArguments();
        }
        // The hosting activity is told about the finished view, the page arguments and the current
        // item only if it implements TradeLoginCallbacks. The last argument is the fixed value 2.
        if (activity instanceof TradeLoginCallbacks) {
            ((TradeLoginCallbacks) activity).onItemAction(rootView, pageArgs, stkItem, null, 2);
        }
        return rootView;
    }

    @Override
    protected void onItemInputSubmit() {
        String currentCode = itemCodeInput.getText().toString();
        // A code equal to pendingItemCode, ignoring case, is not submitted again. An empty field
        // does nothing.
        if (!TextUtils.isEmpty(currentCode) && !currentCode.equalsIgnoreCase(pendingItemCode) && currentCode.length() >= 1) {
            onItemCodeEntered(itemCodeInput.getText().toString());
        }
    }

    protected void initPriceDetailView() {
        priceDetailView = (PriceDetailView) rootView.findViewById(TradeViewIds.PriceDetailView);
        // Starts each new view with an empty price detail.
        priceDetailView.clear();
    }

    @Override
    public void initWindowHelper() {
        super.initWindowHelper();
        // These settings are applied after the base setup in super.initWindowHelper, so they
        // override it and leave the best-five view visible.
        bestFiveView.setStageMode(2);
        bestFiveView.setVirtual(false);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.invalidate();
    }

    @Override
    protected void refreshBestFiveVisibility() {
        // Visibility follows isBestFiveEnabled: when enabled, the best-five and detail layouts
        // show and the price view hides, and the reverse when disabled.
        bestFiveVisible = isBestFiveEnabled();
        if (bestFiveVisible) {
            rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.VISIBLE);
            bestFiveView.setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
        } else {
            rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.GONE);
            bestFiveView.setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so each market is paired with its own flag. A market whose
        // quote type is "0" hides every quote panel, including bestfive_go, whatever the branch
        // above chose.
        if (isHkMarket() && AppState.hkType.equals("0") || isUsMarket() && AppState.usType.equals("0") || isShanghaiMarket() && AppState.cnType.equals("0")) {
            rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
            bestFiveView.setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.bestfive_go).setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.GONE);
            rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.GONE);
        }
        // Best-five data is cleared on every call, whichever panels end up shown.
        clearBestFive();
        bestFiveView.requestLayout();
    }

    @Override
    protected void initOrderViews() {
        super.initOrderViews();
        // With flagJ set, the panel visibility from the base setup stays as it is.
        if (tradeSetup.isFlagJ()) {
            return;
        }
        rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.VISIBLE);
        rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onItemLoaded(boolean detailLoaded) {
        if (itemInfo != null) {
            if (itemInfo.productCode != null) {
                itemNameView2 = (DratetoTextView) rootView.findViewById(TradeViewIds.tv_item_name);
                itemNameView2.setNormalText(itemInfo.productName);
                itemNameView2.setGravity(Gravity.LEFT);
                itemNameView2.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
                itemNameView2.postInvalidate();
                itemCodeInput.setText(itemInfo.productCode);
                itemCodeInput.setTag(itemInfo.productCode);
            }
            showItemLimits(itemInfo);
            resetPriceFromRequest();
            updatePriceFromItem(itemInfo);
            priceInput.removeTextChangedListener(priceTextWatcher);
            priceInput.addTextChangedListener(priceTextWatcher);
            // Quote type for the foreign markets; "0" means no quote service
            String marketType = "S";
            // Example: an HK market with hkType "1" keeps detailLoaded true and sets marketType to
            // "HKQ". hkType "2" gives "DHKQ". hkType "0" turns detailLoaded false and keeps "S".
            // Any other market, or detailLoaded already false, ends with detailLoaded false.
            if (detailLoaded) {
                if (isHkMarket()) {
                    detailLoaded = !AppState.hkType.equals("0");
                    if (detailLoaded) {
                        marketType = AppState.hkType.equals("1") ? "HKQ" : "DHKQ";
                    }
                } else if (isUsMarket()) {
                    detailLoaded = !AppState.usType.equals("0");
                    if (detailLoaded) {
                        marketType = AppState.usType.equals("1") ? "USQ" : "DUSQ";
                    }
                } else if (isShanghaiMarket()) {
                    detailLoaded = !AppState.cnType.equals("0");
                    if (detailLoaded) {
                        marketType = AppState.cnType.equals("1") ? "SSQ" : "DSSQ";
                    }
                } else {
                    detailLoaded = false;
                }
            } else {
                detailLoaded = false;
            }
            if (!tradeSetup.isFlagJ())
                updatePriceDetail(detailLoaded);
            // With live detail, isPriceViewEnabled picks exactly one panel, either the price view
            // or the best-five group, and the choice is recorded in bestFiveVisible. Without live
            // detail, all four panels hide and bestFiveVisible is left unchanged.
            if (detailLoaded) {
                if (isPriceViewEnabled()) {
                    rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.VISIBLE);
                    rootView.findViewById(TradeViewIds.bestfive_go).setVisibility(View.GONE);
                    rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.GONE);
                    rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.GONE);
                    bestFiveVisible = false;
                } else {
                    rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
                    rootView.findViewById(TradeViewIds.bestfive_go).setVisibility(View.VISIBLE);
                    rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.VISIBLE);
                    rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
                    bestFiveVisible = true;
                }
            } else {
                rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
                rootView.findViewById(TradeViewIds.bestfive_go).setVisibility(View.GONE);
                rootView.findViewById(TradeViewIds.go_layout_bestfive).setVisibility(View.GONE);
                rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.GONE);
            }

            updatePriceDetail(detailLoaded);
            // Yesterday's close is updated with the final detailLoaded value worked out above.
            updateYesterdayClose(itemInfo, (ViewGroup) rootView, detailLoaded);

            // With live detail, quotes are requested with extraInfo and the marketType derived
            // above. Otherwise the reference price and tick table load locally and onPriceChanged
            // runs at once.
            if (detailLoaded) {
                requestStockData(itemInfo.extraInfo, marketType);
            } else {
                updateReferencePrice(itemInfo, rootView);
                String ssmc = itemInfo.productName;
                // The tick key is normally the product name. It becomes stkItem's marketType only
                // when tpParameters has a mark group for that type, and the chosen key is used
                // both as the load key and for TickType.fromCode.
                if (stkItem != null && tpParameters.hasMarkGroup(stkItem.marketType)) {
                    ssmc = stkItem.marketType;
                }
                TickInfoUtil.getInstance().loadTicks(ssmc, itemInfo.tickRule, TickType.fromCode(ssmc));
                onPriceChanged();
            }

            // Only when flagC is 1 is the currency spinner refilled from the item's sessionTimes
            // and the pre-amount display updated. The spinner state and the buy/sell buttons are
            // refreshed in every case.
            if (tradeSetup.getFlagC() == 1) {
                ArrayAdapter<String> adapter = createWhiteSpinnerAdapter(itemInfo.sessionTimes);
                currencySpinner.setAdapter(adapter);
                updatePreAmountDisplay();
            }
            updateCurrencySpinnerState();
            updateBuySellButtons();
        } else {
            // With no item info, only the now-price title and value are hidden; the other panels
            // keep their current state.
            hideNowPriceViews((ViewGroup) rootView);
        }
    }

    @Override
    protected void clearViewData() {
        super.clearViewData();
        // Reset so the same code can be entered again after a clear; onItemInputSubmit skips a
        // code equal to it.
        pendingItemCode = "";
        // Hides the now-price views after the base clear, so a cleared screen shows no stale
        // price.
        hideNowPriceViews(rootView);
    }

    protected void hideNowPriceViews(View view) {
        View titleView = view.findViewById(TradeViewIds.go_nowprice2_nowprice_title);
        View valueView = view.findViewById(TradeViewIds.go_nowprice2_TV_NOWPRICE);

        // Either view may be missing from the layout passed in, so each one is null-checked.
        // INVISIBLE keeps the space they take in the layout.
        if (titleView != null) {
            titleView.setVisibility(View.INVISIBLE);
        }
        if (valueView != null) {
            valueView.setVisibility(View.INVISIBLE);
        }
    }


}
