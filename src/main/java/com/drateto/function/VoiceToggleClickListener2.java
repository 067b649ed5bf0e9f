/*
 * Toggles voice alerts for one row's item, stored per group through MessageRecordUtil, and updates
 * both the tapped button image and the row's left icon. Turning alerts on is capped by the
 * "TTS_Max_Limit" config value. At the cap, a dialog shows the "TTS_REACH_MAX_LIMIT" text
 * formatted with that limit.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.util.MessageRecordUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class VoiceToggleClickListener2 implements View.OnClickListener {
    final FinanceListAdapter outer;
    final NewsDetailViewHolder holder;
    final STKItem item;
    final int position;

    VoiceToggleClickListener2(FinanceListAdapter outer, int i, NewsDetailViewHolder newsDetailViewHolder, STKItem sTKItem) {
        this.outer = outer;
        this.position = i;
        this.holder = newsDetailViewHolder;
        this.item = sTKItem;
    }

    @Override
    public void onClick(View v) {
        ImageView leftImage;
        // Off-screen rows get a detached ImageView, so the icon changes below have no visible
        // effect; with first visible 10 and 6 children, position 16 takes this branch.
        if (this.position < this.outer.host.listView.getFirstVisiblePosition() || this.position >= this.outer.host.listView.getFirstVisiblePosition() + this.outer.host.listView.getChildCount()) {
            leftImage = new ImageView(this.outer.host.activity);
        } else {
            leftImage = this.holder.leftImage;
        }
        // When the code is already flagged, the flag is cleared, the row's voice icon hidden (INVISIBLE)
        // and the normal button shown.
        if (MessageRecordUtil.hasRecordFlag(this.outer.host.activity, this.outer.host.groupId, ((STKItem) this.outer.host.groupAdapter.getGroup(this.position)).code)) {
            leftImage.setVisibility(View.INVISIBLE);
            ((ImageView) v).setImageResource(DrawableRes.btn_slide_vol_normal);
            MessageRecordUtil.saveRecord(this.outer.host.activity, this.outer.host.groupId, ((STKItem) this.outer.host.groupAdapter.getGroup(this.position)).code, Boolean.valueOf(false));
        } else if (MessageRecordUtil.countFlaggedRecords(this.outer.host.activity, this.outer.host.groupId) < Integer.parseInt(this.outer.host.configProps.getProperty("TTS_Max_Limit"))) {
            ((ImageView) v).setImageResource(DrawableRes.btn_slide_vol_press);
            // The icon follows the global sound switch, voice-on or voice-off, and is made visible
            // in both cases.
            if (AppState.isSoundPlayOn) {
                leftImage.setImageResource(DrawableRes.ic_voice_on);
            } else {
                leftImage.setImageResource(DrawableRes.ic_voice_off);
            }
            leftImage.setVisibility(View.VISIBLE);
            // The flag is saved under the code of the item passed at construction, while the
            // checks above read the code of the group adapter item at position.
            MessageRecordUtil.saveRecord(this.outer.host.activity, this.outer.host.groupId, this.item.code, Boolean.valueOf(true));
        } else {
            DialogUtils.createOkDialog(this.outer.host.activity, String.format(this.outer.host.props.getProperty("TTS_REACH_MAX_LIMIT"), new Object[]{this.outer.host.configProps.getProperty("TTS_Max_Limit")}), null).show();
        }
    }
}
