/*
 * Steps back one level: pops the frame's fragment back stack when it has entries, otherwise hands
 * control to the hosting activity.
 */
package com.drateto.trade.order;

import com.drateto.variable.object.FragmentPageView;

public class BackNavigator {
    final NewOrderFrame frame;

    public BackNavigator( NewOrderFrame frame ) {
        this.frame = frame;
    }

    public void goBack() {
        // With zero entries there is nothing to pop, so handleFingerTouch is called on the
        // activity, which must be a FragmentPageView.
        if ( frame.getFragmentManager().getBackStackEntryCount() > 0 ) {
            frame.getFragmentManager().popBackStack();
        } else {
            ( ( FragmentPageView ) frame.activity ).handleFingerTouch( frame.activity );
        }
    }

}
