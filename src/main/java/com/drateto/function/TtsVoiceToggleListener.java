/*
 * Toggles voice reading for one stock in the current group. A flagged stock is unflagged and its
 * row icon hidden. An unflagged stock is flagged and shown with the sound-on or sound-off icon
 * while the group's flagged count is under TTS_Max_Limit. At the limit, a dialog reports the limit
 * instead. The tapped button's image follows the new state.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.util.MessageRecordUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class TtsVoiceToggleListener implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final int position;
	final ItemViewHolder2 viewHolder;
	final STKItem item;

	TtsVoiceToggleListener(FinanceExpandableAdapter owner, int position,
			ItemViewHolder2 viewHolder, STKItem item) {
		this.owner = owner;
		this.position = position;
		this.viewHolder = viewHolder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Rows off screen may have had their views reused by the list, so the updates then go to a
		// new ImageView that is never shown.
		ImageView iconView;
		// Reuse the row's icon only while the row is on screen
		if ((this.position >= owner.fragment.expandableList.getFirstVisiblePosition())
				&& (this.position < owner.fragment.expandableList
						.getFirstVisiblePosition()
						+ owner.fragment.expandableList.getChildCount())) {
			iconView = this.viewHolder.voiceIcon;
		} else {
			iconView = new ImageView(owner.fragment.activity);
		}
		// The check and the clearing use the adapter's code at position, while setting the flag
		// uses the item given at construction.
		if (MessageRecordUtil.hasRecordFlag(owner.fragment.activity, owner.fragment.groupId,
				((STKItem) this.owner.fragment.listAdapter.getGroup(this.position)).code)) {
			iconView.setVisibility(View.INVISIBLE);
			((ImageView) view)
					.setImageResource(DrawableRes.btn_slide_vol_normal);
			MessageRecordUtil.saveRecord(owner.fragment.activity, owner.fragment.groupId,
					((STKItem) this.owner.fragment.listAdapter.getGroup(this.position)).code,
					Boolean.valueOf(false));
		} else if (MessageRecordUtil.countFlaggedRecords(owner.fragment.activity,
				owner.fragment.groupId) < Integer.parseInt(owner.fragment.configProps
				.getProperty("TTS_Max_Limit"))) {
			((ImageView) view)
					.setImageResource(DrawableRes.btn_slide_vol_press);
			// The icon shown reflects the app-wide sound switch at the moment of the tap.
			if (AppState.isSoundPlayOn) {
				iconView.setImageResource(DrawableRes.ic_voice_on);
			} else {
				iconView.setImageResource(DrawableRes.ic_voice_off);
			}
			iconView.setVisibility(View.VISIBLE);
			MessageRecordUtil.saveRecord(owner.fragment.activity, owner.fragment.groupId, item.code,
					Boolean.valueOf(true));
		} else {
			// Example: with TTS_Max_Limit 5 and five stocks already flagged, this dialog appears
			// with the limit filled into the message's format placeholder.
			DialogUtils.createOkDialog(
					owner.fragment.activity,
					String.format(
							owner.fragment.props.getProperty("TTS_REACH_MAX_LIMIT"),
							new Object[] { owner.fragment.configProps
									.getProperty("TTS_Max_Limit") }), null)
					.show();
		}
	}
}
