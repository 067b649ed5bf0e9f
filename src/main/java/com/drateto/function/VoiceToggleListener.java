/*
 * Toggles text-to-speech for a tapped row's code. A code already in ttsBundle is removed, its horn
 * is set to off, and a false record is saved under the owner's recordKey. Otherwise the code is
 * added with a true record, but only while ttsBundle holds fewer entries than the TTS_Max_Limit
 * config value; past that, a dialog reports the limit. After either change, refreshVoice runs only
 * when sound play is on.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.MessageRecordUtil;
import com.drateto.variable.object.AppState;
import com.drateto.widget.text.DialogUtils;

class VoiceToggleListener implements android.view.View.OnClickListener {

  VoiceToggleListener(EditRecyclerAdapter adapter, DragViewHolder holder)
  {
	  this.adapter = adapter;
	  this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
	  int i = this.holder.getAdapterPosition();
	  
	  // 含有代號
	  if (this.adapter.owner.ttsBundle.containsKey(this.adapter.owner.codes[i]))
    {
	  // 移除清單
      this.adapter.owner.ttsBundle.remove(this.adapter.owner.codes[i]);
      this.holder.hornIcon.setImageResource(DrawableRes.ic_horn_off);
      MessageRecordUtil.saveRecord(this.adapter.owner.activity,this.adapter.owner.recordKey, this.adapter.owner.codes[i], Boolean.valueOf(false));
      if (AppState.isOpenSoundPlay) {
    	  this.adapter.owner.refreshVoice();
      }
      // Returning here keeps a removal from falling into the add path below.
      return;
    }
    // Example: with TTS_Max_Limit 5 and five codes on, a sixth tap shows the dialog. A missing or
    // non-numeric value makes parseInt throw.
    if (this.adapter.owner.ttsBundle.size() < Integer.parseInt(this.adapter.owner.configProps.getProperty("TTS_Max_Limit")))
    {
    	this.holder.hornIcon.setImageResource(DrawableRes.ic_horn_on);
    	this.adapter.owner.ttsBundle.putBoolean(this.adapter.owner.codes[i], true);
    	MessageRecordUtil.saveRecord(this.adapter.owner.activity,this.adapter.owner.recordKey, this.adapter.owner.codes[i], Boolean.valueOf(true));
      
      if (AppState.isOpenSoundPlay) {
    	  this.adapter.owner.refreshVoice();
      }
    }
    else
    {
      // The limit value is filled into the TTS_REACH_MAX_LIMIT message format.
      String message = String.format(this.adapter.owner.props.getProperty("TTS_REACH_MAX_LIMIT"), new Object[] { this.adapter.owner.configProps.getProperty("TTS_Max_Limit") });
      DialogUtils.createOkDialog(this.adapter.owner.activity, message, null).show();

    }
  }
  
  final EditRecyclerAdapter adapter;
  private final DragViewHolder holder;

}
