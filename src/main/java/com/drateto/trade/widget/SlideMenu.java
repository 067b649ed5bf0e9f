/*
 * A RelativeLayout that, after its XML children are inflated, inflates the slidemenu layout and
 * appends it as one more child. It also stores the previous and next click listeners that callers
 * set.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.trade.LayoutIds;

public class SlideMenu extends RelativeLayout {

    View.OnClickListener previousListener = null;
    View.OnClickListener nextListener = null;

    public SlideMenu(Context context) {
        super(context);

    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflateMenu();
    }

    /**
     * Each call appends another copy, so calling it again after inflation adds a second menu.
     */
    public void inflateMenu() {
        View slideMenu = View.inflate(getContext(), LayoutIds.slidemenu, null);
        if (slideMenu != null) {
            addView(slideMenu);
        }
    }

    public void setPreviousListener(View.OnClickListener previousListener) {
        this.previousListener = previousListener;
    }

    public void setNextListener(View.OnClickListener nextListener) {
        this.nextListener = nextListener;
    }


}
