/*
 * Shows a short preview of the list inside a parent screen. It reuses CorpFragment's layout but
 * hides the chart and the icon background, shrinks the tab row to 30dp and binds a SeeMoreAdapter
 * that caps the row count. A footer row, labeled from the SEE_MORE property, opens the full screen
 * through SeeMoreClickListener, which reads funId from here. The highlight methods swap the
 * pressed and normal drawables between the hold and in/out buttons, and the title methods give the
 * three column headers fixed text and color.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

public class InstitutionalFragment extends CorpFragment {
    /**
     * The fun_id value from the config bundle, which SeeMoreClickListener forwards when it opens
     * the full screen.
     */
    String funId;
    private View.OnClickListener seeMoreListener;

    public InstitutionalFragment() {
        super();
        this.seeMoreListener = new SeeMoreClickListener(this);
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    protected void highlightHoldButton() {
        // In each highlight method, exactly one of the two buttons gets the pressed drawable and
        // the other gets the normal one.
        holdButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v3_pressed);
        inOutButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    protected void highlightInOutButton() {
        inOutButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v3_pressed);
        holdButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    protected void updateDealerTitle() {
        dealerTitle.setTextColor(-8946047);
        dealerTitle.setText("\u81ea\u71df\u5546");
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    protected void updateForeignTitle() {
        foreignTitle.setTextColor(-8946047);
        foreignTitle.setText("\u5916\u8cc7");
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    protected void updateInvestTitle() {
        investTitle.setTextColor(-8946047);
        investTitle.setText("\u6295\u4fe1");
    }

    @Override  // com.drateto.function.profitloss.CorpFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // funId and isShowChart are assigned before super.onCreateView runs, and rootView and
        // chartLayout are read only after it returns.
        this.funId = this.config.getString("fun_id");
        this.isShowChart = false;
        super.onCreateView(inflater, container, savedInstanceState);
        ((LinearLayout)this.rootView.findViewById(ViewIds.tab_layout)).getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        ((RelativeLayout)this.rootView.findViewById(ViewIds.icon_background)).setVisibility(View.GONE);
        this.chartLayout.setVisibility(View.GONE);
        this.listView = (ListView)this.rootView.findViewById(ViewIds.basedata_listview);
        this.adapter = new SeeMoreAdapter(this);
        View footerView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(com.drateto.function.LayoutIds.diagram_footer, null, false);
        footerView.setOnClickListener(this.seeMoreListener);
        // The footer's own notice text is hidden, and hint_message becomes a full-width,
        // 30dp-high, centered see-more label sized from 12dp.
        footerView.findViewById(ViewIds.notification_patent_text).setVisibility(View.GONE);
        TextView hintMessage = (TextView)footerView.findViewById(ViewIds.hint_message);
        hintMessage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        hintMessage.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        hintMessage.setGravity(Gravity.CENTER);
        hintMessage.setTextColor(-8089709);
        hintMessage.setText(getProps(this.activity).getProperty("SEE_MORE"));
        hintMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int)DimensionTextUtility.scaleDp(this.activity, 12)));
        // The footer is added before setAdapter, an order that ListView required on older Android
        // versions.
        this.listView.addFooterView(footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setFocusable(false);
        this.listView.setFocusableInTouchMode(false);
        return this.rootView;
    }
}
