/*
 * Runs the UI work for QuotePriceFragment on its handler, keyed by message.what. Each case finds
 * the current page's view by the tag "ViewPage" plus the pager index, which QuotePagerAdapter sets
 * when it creates the page. Cases then adjust that page: closing, opening or toggling the drawer,
 * sizing layout and fonts, binding prices, and setting the underline and alert icon. Messages come
 * from the fragment, the alert callbacks and the page change listener. Message 3 chains into 6,
 * and message 11 delivers the deferred settled-page report.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;
import com.drateto.widget.UpDownImage;

class QuotePageMessageHandler implements Handler.Callback {

    final QuotePriceFragment fragment;

    QuotePageMessageHandler(QuotePriceFragment quotePriceFragment) {
        super();
        fragment = quotePriceFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            // Message 3 closes the drawer immediately, reloads currentStock from items at the
            // stored position, then queues 6 to resize and resubscribe. It expects the current
            // page view to be attached.
            case 3: {
                ((MultipleOrientationSlidingDrawer)fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()).findViewById(ViewIds.drawer)).close();
                fragment.currentStock = fragment.items.get(fragment.position);
                fragment.handler.sendEmptyMessage(6);
                break;
            }
            case 6: {
                View itemView;
                // If the page view is missing, the sizing below is skipped but refreshAll still
                // runs.
                if((itemView = fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem())) != null) {
                    DratetoTextView priceView = (DratetoTextView)itemView.findViewById(ViewIds.quotePrice);
                    LinearLayout upDownLayout = (LinearLayout)itemView.findViewById(ViewIds.upDnlayout);

                    // Items of type "ZZ" give the price 48% of the parent's height and the up/down
                    // row 50%. All other items, including a null currentStock, use 60% and 38%.
                    if(fragment.currentStock != null && fragment.currentStock.type != null && fragment.currentStock.type.equals("ZZ")) {
                        PercentRelativeLayout.LayoutParams priceParams = (PercentRelativeLayout.LayoutParams)priceView.getLayoutParams();
                        priceParams.getPercentLayoutInfo().heightPercent = 0.48f;
                        priceView.setLayoutParams(priceParams);

                        PercentRelativeLayout.LayoutParams upDownParams = (PercentRelativeLayout.LayoutParams)upDownLayout.getLayoutParams();
                        upDownParams.getPercentLayoutInfo().heightPercent = 0.5f;
                        upDownLayout.setLayoutParams(upDownParams);
                        // Show mode 2 uses size_4 for the quote and size_3 for the sub text; other
                        // modes use size_2 and size_4.
                        if(AppState.showMode == 2) {
                            fragment.quoteFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_4);
                            fragment.subFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_3);
                        }
                        else {
                            fragment.quoteFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_2);
                            fragment.subFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_4);
                        }
                    }
                    else {
                        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)priceView.getLayoutParams();
                        layoutParams.getPercentLayoutInfo().heightPercent = 0.6f;
                        priceView.setLayoutParams(layoutParams);
                        layoutParams = (PercentRelativeLayout.LayoutParams)upDownLayout.getLayoutParams();
                        layoutParams.getPercentLayoutInfo().heightPercent = 0.38f;
                        upDownLayout.setLayoutParams(layoutParams);
                        // For non-"ZZ" items, show mode 2 uses size_2 and size_5; other modes use
                        // the base size and size_3.
                        if(AppState.showMode == 2) {
                            fragment.quoteFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_2);
                            fragment.subFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_5);
                        }
                        else {
                            fragment.quoteFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size);
                            fragment.subFontSize = AppHelper.getIntegerValue(fragment.activity, DimenIds.quote_price_frame_font_size_3);
                        }
                    }
                }

                // refreshAll runs whether or not the page view was found, so the font sizes may
                // keep their previous values.
                fragment.refreshAll();
                // Only items whose category2 is null are subscribed. Otherwise, or when
                // currentStock is null, the alert icon is hidden if the page view exists.
                if(fragment.currentStock != null && fragment.currentStock.category2 == null) {
                    fragment.subscribeQuote();
                }
                else if(itemView != null) {
                    itemView.findViewById(ViewIds.imgAlert).setVisibility(View.INVISIBLE);
                }

                break;
            }
            case 7: {
                ((MultipleOrientationSlidingDrawer)fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()).findViewById(ViewIds.drawer)).animateClose();
                break;
            }
            case 8: {
                // Message 8 builds a page view for the current pager index through createItemView.
                fragment.createItemView(fragment.viewPager.getCurrentItem());
                break;
            }
            case 9: {
                ((MultipleOrientationSlidingDrawer)fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()).findViewById(ViewIds.drawer)).animateToggle();
                break;
            }
            case 10: {
                // Message 10 points the change and range text views at the current stock under
                // their keys, so each draws from the matching field.
                View itemView = fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem());
                if(itemView != null) {
                    DratetoTextView upDownPriceView = (DratetoTextView)itemView.findViewById(ViewIds.upDnPrice);
                    DratetoTextView rangeView = (DratetoTextView)itemView.findViewById(ViewIds.range);
                    UpDownImage upDownImage = (UpDownImage)itemView.findViewById(ViewIds.imgUpDn);

                    upDownPriceView.setStkItemKey("UPDN_PRICE_LAND");
                    upDownPriceView.setSTKItem(fragment.currentStock);
                    rangeView.setStkItemKey("RANGE");
                    rangeView.setSTKItem(fragment.currentStock);
                }

                break;
            }
            case 4: {
                // Message 4 does nothing when the current page view is missing.
                if(fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()) != null) {
                    View underLine = fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()).findViewById(ViewIds.quotePrice_under_line);
                    ImageView alertImage = (ImageView)fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem()).findViewById(ViewIds.imgAlert);
                    try {
                        // The underline appears through showWithDelay only when the stock's
                        // payload has a DEAL entry. A null stock or payload throws, and the catch
                        // hides the underline.
                        if(fragment.currentStock.payloadBundle.containsKey("DEAL")) {
                            fragment.showWithDelay(underLine);
                        }
                        else {
                            underLine.setVisibility(View.INVISIBLE);
                        }
                    }
                    catch(Exception e) {
                        underLine.setVisibility(View.INVISIBLE);
                    }

                    // The quote redraw and alert icon update run after the underline decision,
                    // even when that decision threw.
                    fragment.refreshQuote(true);
                    fragment.setAlertVisible(alertImage);
                }

                // This case returns false even after handling the message, unlike message 11.
                return false;
            }
            // The alert callbacks post the entry keyed by the stock code. Non-null shows the icon;
            // null (no entry) hides it, and isOpened follows.
            case 0: {
                // If the page view is gone, nothing changes and isOpened keeps its old value.
                View itemView = fragment.viewPager.findViewWithTag("ViewPage" + fragment.viewPager.getCurrentItem());
                if(itemView != null) {
                    ImageView alertImage = (ImageView)itemView.findViewById(ViewIds.imgAlert);
                    if(message.obj != null) {
                        alertImage.setVisibility(View.VISIBLE);
                        fragment.isOpened = true;
                    }
                    else {
                        alertImage.setVisibility(View.INVISIBLE);
                        fragment.isOpened = false;
                    }
                }

                break;
            }
            case 11: {
                // Only the first queued 11 after the flags are set sends the report. It clears
                // flagAs, so later copies from repeated idle states fall through; a non-idle
                // scroll in the meantime also clears flagAs and cancels the report.
                if(fragment.flagAs) {
                    fragment.flagAr = false;
                    fragment.flagAs = false;
                    fragment.getParentFragment().onActivityResult(1002, fragment.position, null);
                    // Returning true marks the message as consumed, so the Handler's own
                    // handleMessage is skipped.
                    return true;
                }
            }

        }

        // Every other case, and message 11 with flagAs false, returns false, so the Handler's own
        // handleMessage also receives the message.
        return false;
    }
}
