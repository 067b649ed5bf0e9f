/*
 * Fragment showing a two-column ranking list for the tab named by tabCode, either UpDownRank or
 * UpDownFiveMinute. refresh blanks the list and sends the query for that tab. The query's callback
 * posts the parsed ItemSection as message 0 to handler, where RankingMessageHandler installs it.
 * Messages 2 and 3 show and hide the progress bar around each request, and one GestureDetector on
 * both the root view and the list routes double taps to RankingGestureListener.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemSection;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;

public class RankingFrame extends BaseFragment {

    private final String tag = "RankingFrame";
    private final boolean enabled = false;

    /**
     * Replaced by each message 0. onCreate starts it as an empty section so that message 1 can
     * zero rowCount before any reply arrives.
     */
    ItemSection data;
    private String[] codes;
    private String tabCode;
    RankingAdapter adapter;

    private View rootView;

    private int rowIndex = 0;
    private int rowHeight = 0;
    int itemHeight = 0;
    ListView listView;

    private final int MODE_ALL = 0;
    private final int MODE_UP = 1;
    private final int MODE_DOWN = 2;
    private final int MODE_FLAT = 3;

    /**
     * Bound to the looper of the thread that creates the fragment. The callbacks post here so that
     * view changes run on that thread.
     */
    Handler handler = new Handler(new RankingMessageHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ItemSection();
        String codeString = configProps.getProperty("RANKING_CODE");

        this.codes = codeString.split(",");

        // A restored instance keeps the tab saved by onSaveInstanceState; a fresh instance reads
        // RankTabCode from config.
        if (savedInstanceState == null) {
                tabCode = config.getString("RankTabCode");
        } else {
                tabCode = savedInstanceState.getString("RankTabCode");
        }
    }

    RelativeLayout progressBar;

    private ResponseHandler upDownCallback = new UpDownRankCallback(this);

    private void loadUpDownRank() {
        handler.sendEmptyMessage(2);

        String codes = "000001.SH,399001.SZ";
        // Queries both index codes with request flag 0 under "SSQ"; the reply arrives later on
        // upDownCallback.
        int respond = PublishTelegram.getInstance().query(
                "SSQ",
                TelegramRequestBuilder.getInstance().buildRequest(codes, "0"),
                upDownCallback);

        // A negative return is treated as a failed send. Its text is looked up with getResString
        // and shown, and message 3 hides the progress bar here.
        if (respond < 0) {
                ToastUtility.showToast(activity, getResString(respond));

                handler.sendEmptyMessage(3);
        }
    }

    private ResponseHandler fiveMinuteCallback = new UpDownFiveMinuteCallback(this);

    private void loadUpDownFiveMinute() {
        handler.sendEmptyMessage(2);

        String codes = "000001.SH,399001.SZ";
        int respond = PublishTelegram.getInstance().query(
                "SSQ",
                TelegramRequestBuilder.getInstance().buildRequest(codes, "1"),
                fiveMinuteCallback);

        if (respond < 0) {
                ToastUtility.showToast(activity, getResString(respond));

                handler.sendEmptyMessage(3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // rowHeight is twenty 30 dp rows plus 20 px. If scaleDp returns 60, that is 60 * 20 +
            // 20 = 1220, and itemHeight below becomes 1220 / 20 = 61 px.
            rowHeight = (int)DimensionTextUtility.scaleDp(activity, 30) * 20 + 20;

            rootView = inflater.inflate(LayoutIds.fragment_ranking_layout_v2, container, false);
            rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
            progressBar = (RelativeLayout)rootView.findViewById(ViewIds.progressbar);

            adapter = new RankingAdapter(this);

            listView = (ListView)rootView.findViewById(ViewIds.listview);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            listView.setCacheColorHint(Color.TRANSPARENT);
            itemHeight = rowHeight/20;

            GestureDetector gestureDetector =
                    new GestureDetector(activity, new RankingGestureListener(this));
            rootView.setOnTouchListener(new ChartTouchListener2(this, gestureDetector));
            listView.setOnTouchListener(new ListTouchListener3(this, gestureDetector));

            return rootView;
    }

    @Override
    public void onDestroyView() {
            super.onDestroyView();

            // The hide is queued before the queue is cleared, so removeCallbacksAndMessages(null)
            // drops every pending message, including this one if it has not yet run.
            handler.sendEmptyMessage(3);

            handler.removeCallbacksAndMessages(null);
    }

    private void loadCurrentRank() {
        // Any tabCode other than these two names loads nothing.
        if (tabCode.equals("UpDownRank")) {
                loadUpDownRank();
        } else if (tabCode.equals("UpDownFiveMinute")) {
                loadUpDownFiveMinute();
        }
    }

    @Override
    public void refresh() {
            super.refresh();

            handler.sendEmptyMessage(1);

            loadCurrentRank();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            outState.putString("RankTabCode", tabCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Only a composite frame with showMode 3 and Medium set reports its FunctionCode to
            // the parent fragment, as onActivityResult with request 1 and result 0.
            if (composite && AppState.showMode == 3) {
                    if (config.getBoolean("Medium")) {
                            Intent intent = new Intent();
                            intent.putExtra("FunctionCode", config.getString("FunctionCode"));
                            getParentFragment().onActivityResult(1,
                                    0,
                                    intent);
                    }
            }
    }
}
