/*
 * Collects views while an animation runs. When the animation ends, it clears each view's
 * animation, empties the list and asks the owning tool bar to lay out again. Start and repeat
 * events are ignored.
 */
package com.drateto.widget;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

class CellToolBarAnimationListener implements Animation.AnimationListener
{
    final CellToolBarV2 mToolBar;

    private ArrayList<View> mAnimatingViews;

    public CellToolBarAnimationListener(CellToolBarV2 parent)
    {
        mToolBar = parent;
        mAnimatingViews = new ArrayList<View>();
    }

    public void addAnimatedView(View v)
    {
        mAnimatingViews.add(v);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        for (int i = 0; i < mAnimatingViews.size(); i++)
        {
            mAnimatingViews.get(i).clearAnimation();
        }
        mAnimatingViews.clear();
        // Relayout follows the clearing so positions are recomputed without the finished
        // animations applied.
        mToolBar.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

}
