/*
 * Click handler for the left menu. It tells the parent fragment what to show by calling its
 * onActivityResult with intents that carry an "EventChange" bundle. Rows 0 to 3 first send result
 * code 0 with EventType "LeftChild" and the row index as ChildPage. Rows 1 to 3 then send result
 * code 1 with a page event. Row 4 sends only a code 1 event, and row 5 asks the handler to show
 * the exit popup.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

class ThemeClickListener implements AdapterView.OnItemClickListener {

    private final LeftMainFragment fragment;

    ThemeClickListener(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The static listener may be unset. When set, it is notified before any event goes out.
        if (LeftMainFragment.itemClickListener != null)
            LeftMainFragment.itemClickListener.onDismiss();

        // LayoutListener reads this flag when choosing whether the list keeps focus.
        AppState.tvCenterItemClick = false;

        // 清除記住程式移動到的位置
        AppState.tvFocusCurrentWhere = 0;

        Intent intent = null;
        Intent eventIntent = null;
        Bundle event = null;

        Bundle bundle = new Bundle();
        // This bundle is used by the LeftChild event of rows 0 to 3 and by the row 4 event, so all
        // of them carry isLeftItemClick.
        bundle.putBoolean("isLeftItemClick", true);

        if (position == 0) {
            // leftCount is set to 1 only for rows 0 to 3.
            AppState.leftCount = 1;

            intent = new Intent();
            bundle.putString("EventType", "LeftChild");
            bundle.putInt("ChildPage", 0);
            intent.putExtra("EventChange", bundle);
            fragment.getParentFragment().onActivityResult(0, 0, intent );
        }
        else if (position == 1) {
            AppState.leftCount = 1;

            intent = new Intent();
            bundle.putString("EventType", "LeftChild");
            bundle.putInt("ChildPage", 1);
            intent.putExtra("EventChange", bundle);
            fragment.getParentFragment().onActivityResult(0, 0, intent );

            // Row 1 opens the finance list page.
            eventIntent = new Intent();
            event = new Bundle();
            event.putString("EventType", "TVFinanceList");
            event.putBoolean("isFinanceList", true);
            event.putBoolean("isLeftItemClick", true);
            eventIntent.putExtra("EventChange", event);
            fragment.getParentFragment().onActivityResult(0, 1, eventIntent );

        }
        else if (position == 2) {
            AppState.leftCount = 1;

            intent = new Intent();
            bundle.putString("EventType", "LeftChild");
            bundle.putInt("ChildPage", 2);
            intent.putExtra("EventChange", bundle);
            fragment.getParentFragment().onActivityResult(0, 0, intent );

            eventIntent = new Intent();
            event = new Bundle();
            event.putString("EventType", "TVStockOffers");
            event.putBoolean("isFromStockOffer", true);

            event.putString("tabID", "TW");
            // Uses the first market code and name from LeftMainFragment.
            event.putString("MarketType", fragment.marketCodes[0]);
            event.putString("FunctionName", fragment.marketNames[0]);
            event.putBoolean("isLeftItemClick", true);
            eventIntent.putExtra("EventChange", event);
            fragment.getParentFragment().onActivityResult(0, 1, eventIntent );
        }
        // 新聞資訊
        else if (position == 3) {
            AppState.leftCount = 1;

            intent = new Intent();
            bundle.putString("EventType", "LeftChild");
            bundle.putInt("ChildPage", 3);
            intent.putExtra("EventChange", bundle);
            fragment.getParentFragment().onActivityResult(0, 0, intent );

            eventIntent = new Intent();
            event = new Bundle();

            event.putBoolean("isToNews", true);
            event.putString("EventType", "TVFinanceNewsList");
            // Uses the first news code and name, which depend on NewsKey in
            // translateObjectsFromConfig.
            event.putString("FunctionID", fragment.newsCodes[0]);
            event.putString("FunctionName", fragment.newsNames[0]);
            event.putBoolean("isLeftItemClick", true);
            eventIntent.putExtra("EventChange", event);
            fragment.getParentFragment().onActivityResult(0, 1, eventIntent );
        }
        // 行動認證
        else if (position == 4) {
            // Row 4 sends no LeftChild page switch. Its event goes in the shared bundle and is
            // sent with result code 1 only.
            intent = new Intent();
            bundle.putString("EventType", "TVMobileAuthorize");
            bundle.putBoolean("isLeftItemClick", true);
            intent.putExtra("EventChange", bundle);
            fragment.getParentFragment().onActivityResult(0, 1, intent);
        }
        // 離開App
        else if (position == 5) {
            // Message 1 makes LeftMainHandlerCallback show the exit popup.
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
