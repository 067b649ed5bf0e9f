package com.drateto.function.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.SubItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A code typed in the search box: the stocks of the search reply are the rows the list shows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PopupSearchViewTest {

    @Test
    public void typedCodeShowsTheMatchesOfTheReply() {
        // The markets the login grants; the search offers Taiwan stocks (01, 02).
        AppState.setMarket(new String[] {"01", "02"});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupSearchView view = new PopupSearchView(activity, null, new Bundle(), 0);
        view.searchEditText.setText("23");
        // The search key sends the request and keeps the market filter the reply is read with.
        view.confirmButton.performClick();

        ResponsePacket reply = new ResponsePacket();
        reply.symbol = "{\"root\":{\"rc\":\"000\",\"cnt1\":\"2\",\"cnt2\":\"0\",\"stock\":["
                + "{\"stk\":\"2330\",\"n\":\"TSMC\",\"mid\":\"1\"},"
                + "{\"stk\":\"2303\",\"n\":\"UMC\",\"mid\":\"1\"}]}}";
        new SearchResponseCallback(view).onMessage(reply);
        ShadowLooper.idleMainLooper();

        assertEquals(2, view.adapter.getCount());
        assertEquals("2330", ((SubItemInfo) view.adapter.getItem(0)).code);
        assertEquals("UMC", ((SubItemInfo) view.adapter.getItem(1)).name);
    }
}
