/*
 * Caches one edit row's checkbox, move icon, name and top views so recycled rows skip the tag
 * lookups.
 */
package com.drateto.function.mtkeasy;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class EditListViewHolder
{
	final EditManagerFragment owner;
	DratetoCheckBox deleteCheck;
	ImageView moveIcon;
	TextView nameView;
	TextView topView;

	EditListViewHolder(EditManagerFragment owner)
	{
		this.owner = owner;
	}
}
