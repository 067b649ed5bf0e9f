package com.drateto.widget.gridview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drateto.widget.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChannelGridAdapterTest {

	@Test
	public void rowsShowTheirNamesAndFollowMovesIntoAndOutOfTheGrid() {
		Context context = RuntimeEnvironment.getApplication();
		List<ChannelItem> channels = new ArrayList<>();
		channels.add(new ChannelItem(3, "Deal", 0, 1));
		channels.add(new ChannelItem(0, "Change", 1, 1));
		ChannelGridAdapter adapter = new ChannelGridAdapter(context, channels, false);
		FrameLayout parent = new FrameLayout(context);

		View row = adapter.getView(1, null, parent);
		assertEquals("Change", ((TextView) row.findViewById(ViewIds.text_item)).getText().toString());

		// A channel moving in is added hidden until its animation has landed.
		adapter.setItemVisible(false);
		adapter.addItem(new ChannelItem(7, "Volume", 2, 0));
		assertEquals(View.INVISIBLE, adapter.getView(2, null, parent).getVisibility());
		adapter.setItemVisible(true);
		assertEquals(View.VISIBLE, adapter.getView(2, null, parent).getVisibility());

		// A drag from 0 to 2 moves the first channel last; one moving out is removed when done.
		adapter.exchange(0, 2);
		assertEquals("0,7,3", adapter.getColumnString());
		adapter.setRemovePosition(1);
		adapter.removeChannel();
		assertEquals("0,3", adapter.getColumnString());
		assertEquals(true, adapter.isListChanged());
	}
}
