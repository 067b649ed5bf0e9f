/*
 * Turns an item event into a request for the host to open the alert-notification event screen for
 * that item, then closes the owning fragment's popup window.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class AlertNotificationListener
    implements ItemListener
{
    final TaskClickListener owner;
    AlertNotificationListener( TaskClickListener owner )
    {
        this.owner = owner;
    }

    @Override
    public void onItemEvent( STKItem stkItem, int status )
    {
        Bundle bundle = new Bundle();
        bundle.putString( "FunctionType", "EventManager" );
        bundle.putString( "FunctionEvent", "AlertNotification" );
        Bundle config = new Bundle();
        config.putParcelable( "stkItem", stkItem );
        // The item sits in the nested "Config" bundle, so the receiver must read it from there,
        // not from the top level.
        bundle.putBundle( "Config", config );
        owner.fragment.host.restoreState( bundle );
        owner.fragment.popupWindow.dismiss();
    }
}
