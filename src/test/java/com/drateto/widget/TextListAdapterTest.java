package com.drateto.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextListAdapterTest {

	@Test
	public void rowsShowTheirTextsAndARecycledRowIsBoundAgain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextListAdapter adapter = new TextListAdapter(activity,
				new String[] {"Quotes", "Orders", "News"}, new String[] {"Q", "O"});
		FrameLayout parent = new FrameLayout(activity);

		// the rows follow items; each shows the text at its position
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, parent);
		TextView title = (TextView) row.findViewById(ViewIds.androidcht_ui_listitem1_text);
		assertEquals("Quotes", title.getText().toString());

		// a recycled row keeps its views and shows the new position's text
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Orders", title.getText().toString());
	}
}
