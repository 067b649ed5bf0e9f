/*
 * Flips the delete-checkbox state stored in the owner's checkedBundle under the tapped row's code,
 * and marks the owner as having changes. A code with no entry counts as unchecked, so the first
 * tap stores true and the next stores false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CheckClickListener2 implements android.view.View.OnClickListener {
	
	CheckClickListener2(EditRecyclerAdapter adapter, DragViewHolder holder)
  {
		this.holder=holder;
		this.adapter=adapter;
  }
	
  @Override
  public void onClick(View view)
  {
	  int i=this.holder.getAdapterPosition();
	  this.adapter.owner.hasChanges=true;	  
	  Bundle checkedBundle = this.adapter.owner.checkedBundle;
	  Bundle bundle=this.adapter.owner.checkedBundle;
	  String code=this.adapter.owner.codes[i];
	  boolean checked=checkedBundle.getBoolean(code, false)?false:true;
	  bundle.putBoolean(code,checked );
  }

  private final DragViewHolder holder;
  private final EditRecyclerAdapter adapter;

}
