package com.drateto.function;

import android.os.Build;
import android.os.Message;
import android.view.ViewTreeObserver;

import com.drateto.variable.utility.DimensionTextUtility;

class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final BuySellAbilityFragment owner;

    LayoutMeasureListener(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // The listener removes itself so the measurement runs only once. The removal method was
        // renamed in API 16.
        if(Build.VERSION.SDK_INT >= 16)
            owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            owner.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        owner.bottomTitleHeight = owner.bottomTitleLayout.getHeight();
        // For example, with a root height of 1000, a scaled 30dp of 90 and a bottom title of 100,
        // rootHeight is 810 and diagramHeight is 405. listHeight is then 405 minus itemHeight.
        owner.rootHeight = (int) (owner.rootView.getHeight() - DimensionTextUtility.scaleDp(owner.activity, 30) - owner.bottomTitleHeight);
        owner.diagramHeight = owner.rootHeight / 2;
        owner.listHeight = owner.rootHeight - owner.diagramHeight - owner.itemHeight;
        Message message = Message.obtain();
        message.obj = owner.isListIcon;
        message.what = 2;
        owner.handler.sendMessage(message);
    }
}
