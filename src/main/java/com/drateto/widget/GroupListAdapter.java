/*
 * Expandable list adapter whose groups are strings copied from an array. Each group's children are
 * looked up in a map keyed by the group string. The choice mode picks the row layout: single
 * choice uses the single-choice item layout, anything else uses the plain dialog item layout. Rows
 * are recycled through holders kept in each view's tag, and child rows are drawn in dark gray.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupListAdapter extends BaseExpandableListAdapter{
	private Context context;
	private List<String> groups;
    private HashMap<String,ArrayList<String>>children;
    private int choiceMode = 0;

    
	public GroupListAdapter(Context context, String [] groups, int choiceMode){
		this.context = context; 
		this.choiceMode = choiceMode;
		// The array is copied into a new list, so later changes to the caller's array are not
		// seen.
		this.groups = new ArrayList<String>();
		for (int i = 0; i < groups.length; i++) {
			this.groups.add(groups[i]);
		}
	}
	
	public GroupListAdapter(Context context, String [] groups, int choiceMode, HashMap<String,ArrayList<String>> map){
		this.context = context; 
		this.choiceMode = choiceMode;
		this.groups = new ArrayList<String>();
		for (int i = 0; i < groups.length; i++) {
			this.groups.add(groups[i]);
		}
		// Children are keyed by group text, so groups with equal names share one child list.
		this.children = map;
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With no map, or no entry for this group, the group reports zero children.
		if(children != null && children.get(groups.get(groupPosition)) != null){
			return children.get(groups.get(groupPosition)).size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids equal group positions, and child ids equal the child's index within its group,
		// so child ids repeat across groups.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View rtn;
        GroupViewHolder holder;
        // A row is inflated only when there is no view to recycle; a recycled view already carries
        // its holder in its tag.
        if (convertView == null) {
        	if(this.choiceMode == ListView.CHOICE_MODE_SINGLE){
        		rtn = LayoutInflater.from(context).inflate(LayoutIds.list_item_single_choice_view, null);
        	} else {
        		rtn = LayoutInflater.from(context).inflate(LayoutIds.drateto_dialog_listview_item, null);
        	}
            holder = new GroupViewHolder(this);
            // The inflated root itself is cast to TextView, so both row layouts need a TextView at
            // their root.
            holder.text = (TextView)rtn;
            rtn.setTag(holder);
        } else {
            rtn = convertView;
            holder = (GroupViewHolder)rtn.getTag();
        }
        holder.text.setText(groups.get(groupPosition));
		return rtn;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View rtn;
        ChildViewHolder holder;
        if (convertView == null) {
        	if(this.choiceMode == ListView.CHOICE_MODE_SINGLE){
        		rtn = LayoutInflater.from(context).inflate(LayoutIds.list_item_single_choice_view, null);
        	} else {
        		rtn = LayoutInflater.from(context).inflate(LayoutIds.drateto_dialog_listview_item, null);
        	}
            holder = new ChildViewHolder(this);
            holder.text = (TextView)rtn;
            // The color is set only when the row is created; recycled child rows keep it.
            holder.text.setTextColor(Color.DKGRAY);
            rtn.setTag(holder);
        } else {
            rtn = convertView;
            holder = (ChildViewHolder)rtn.getTag();
        }
        // Reads the map directly, so this relies on getChildrenCount having found a list for the
        // group.
        holder.text.setText(children.get(groups.get(groupPosition)).get(childPosition));
		return rtn;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
