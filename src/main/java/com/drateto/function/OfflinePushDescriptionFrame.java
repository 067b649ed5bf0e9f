/*
 * Fragment that shows three indented paragraphs from the message properties, under a custom action
 * bar with a back button and a title. onCreate loads the properties and the text size, and the
 * fragment lifecycle runs it before onCreateView reads them. The action bar layout and its view
 * ids depend on AppState.showMode. The back button pops this fragment through
 * OfflinePushBackClickListener.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class OfflinePushDescriptionFrame extends BaseFragment {

    private final String tag = "OfflinePushDescriptionFrame";
    private final boolean isDismissable = false;
    private View contentView = null;
    private View actionBarView = null;
    private View leftButton;
    private TextView item1View, item2View, item3View;
    private int textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads props for the title and every paragraph. Missing keys fall back to
        // the empty strings passed to getProperty.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        applyTextSize();
    }

    private void applyTextSize() {
        // This is an integer resource value that is later scaled by DimensionTextUtility.scaleDp
        // before use.
        this.textSize = AppHelper.getIntegerValue(activity, DimenIds.offline_push_description_context_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(LayoutIds.fragment_system_info_common, container, false);

        // A showMode of 3 selects the v2 action bar, with a drawable back button and a white
        // title. Any other value selects the simple layout, with a BACK text button and a centred
        // title scaled from 20. The two layouts use different view ids for the same roles.
        if (AppState.showMode == 3){
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            this.leftButton = this.actionBarView.findViewById(ViewIds.left);
            this.leftButton.setBackgroundResource(DrawableRes.btn_back_2);
            TextView actionbar_title = (TextView) this.actionBarView.findViewById(ViewIds.text);
            actionbar_title.setTextColor(Color.WHITE);
            actionbar_title.setText(props.getProperty("OFFLINE_PUSH_DESCRIPTION_TITLE", ""));
        } else {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            this.leftButton = this.actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) this.leftButton).setText(props.getProperty("BACK", ""));
            DratetoTextView actionbar_title = (DratetoTextView) this.actionBarView.findViewById(ViewIds.actionbar_title);
            actionbar_title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            actionbar_title.setGravity(Gravity.CENTER);
            actionbar_title.setText(props.getProperty("OFFLINE_PUSH_DESCRIPTION_TITLE", ""));
        }


        // Both branches above assign leftButton, so there is always a view to attach the listener
        // to.
        this.leftButton.setOnClickListener(new OfflinePushBackClickListener(this));

        LinearLayout itemContent = (LinearLayout) this.contentView.findViewById(ViewIds.contentView);

        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so actionBarView takes
        // the place of the default title and home views.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        /** paragraph 1*/
        this.item1View = (TextView) itemContent.findViewById(ViewIds.system_info_item1);

        // Called with an empty string, the screen width and the scaled text size, before setText
        // below puts in the property text.
        DimensionTextUtility.setFittedText(
                this.item1View
                , ""
                , (int) DimensionTextUtility.getScreenWidth(activity)
                , DimensionTextUtility.scaleDp(activity, textSize));
        // Two ideographic spaces indent the first line, so a missing OFFLINE_PUSH_ITEM1 leaves
        // only the indent.
        this.item1View.setText("　　" + props.getProperty("OFFLINE_PUSH_ITEM1",""));

        /** paragraph 2 */
        this.item2View = (TextView) itemContent.findViewById(ViewIds.system_info_item2);

        DimensionTextUtility.setFittedText(
                this.item2View
                , ""
                , (int) DimensionTextUtility.getScreenWidth(activity)
                , DimensionTextUtility.scaleDp(activity, textSize));
        // Same indent and empty fallback as the first paragraph.
        this.item2View.setText("　　" + props.getProperty("OFFLINE_PUSH_ITEM2",""));

        /** paragraph 3 */
        this.item3View = (TextView) itemContent.findViewById(ViewIds.system_info_item3);

        DimensionTextUtility.setFittedText(
                this.item3View
                , ""
                , (int) DimensionTextUtility.getScreenWidth(activity)
                , DimensionTextUtility.scaleDp(activity, textSize));
        // Same indent and empty fallback as the first paragraph.
        this.item3View.setText("　　" + props.getProperty("OFFLINE_PUSH_ITEM3",""));

        return this.contentView;
    }


}
