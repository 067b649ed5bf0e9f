package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * List adapter over MessageItem rows, built from string-array rows.
 */
class MessageAdapter extends BaseAdapter {
    final PersonalMessageListFragment outer;
    private ArrayList<MessageItem> items;

    public MessageAdapter(PersonalMessageListFragment outer, Vector paramVector) {
        super();
        this.outer = outer;
        this.items = convertItems(paramVector);
    }

    /**
     * Each row needs at least six fields, and the seventh is optional. A null or empty vector
     * gives an empty list.
     */
    private ArrayList<MessageItem> convertItems(Vector<String[]> paramVector) {
        int index = 0;
        ArrayList<MessageItem> localArrayList = new ArrayList<MessageItem>();
        if ((paramVector == null) || (paramVector.isEmpty())) {
            return localArrayList;
        }
        int i = paramVector.size();
        while (index < i) {
            MessageItem localMessageItem = new MessageItem(outer);
            localMessageItem.act = paramVector.get(index)[0];
            localMessageItem.serialNo = paramVector.get(index)[1];
            localMessageItem.dateTime = paramVector.get(index)[2];
            localMessageItem.title = paramVector.get(index)[3];
            // Flag fields are "0" for false. Any other value counts as true.
            localMessageItem.hasAttachment = !paramVector.get(index)[4].equals("0");
            localMessageItem.isRead = !paramVector.get(index)[5].equals("0");
            // Rows with only six fields get an empty type.
            localMessageItem.type = paramVector.get(index).length > 6 ? paramVector.get(index)[6] : "";
            localMessageItem.selected = false;
            localArrayList.add(localMessageItem);
            index += 1;
        }

        return localArrayList;
    }

    /**
     * Adds to the end and keeps the rows already loaded.
     */
    public void appendItems(Vector<String[]> paramVector) {
        items.addAll(convertItems(paramVector));
        notifyDataSetChanged();
    }

    /**
     * Only clears flags. The caller must call notifyDataSetChanged to redraw.
     */
    public void clearSelection() {
        if ((items != null) && (!items.isEmpty())) {
            Iterator localIterator = items.iterator();
            while (localIterator.hasNext()) {
                MessageItem localMessageItem = (MessageItem) localIterator.next();
                if (localMessageItem.selected) {
                    localMessageItem.selected = false;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // serialNo must be a decimal number that fits a long. Otherwise parseLong throws.
        return Long.parseLong(items.get(position).serialNo);
    }

    /**
     * Selected serial numbers, each followed by a comma, e.g. "12,34,". Returns an empty string
     * when nothing is selected.
     */
    public String getSelectedIds() {
        StringBuffer localStringBuffer = new StringBuffer();
        Iterator localIterator = items.iterator();
        while (localIterator.hasNext()) {
            MessageItem localMessageItem = (MessageItem) localIterator.next();
            if (localMessageItem.selected) {
                localStringBuffer.append(localMessageItem.serialNo).append(",");
            }
        }
        return localStringBuffer.toString();
    }

    public int getSelectedCount() {
        int i = 0;
        Iterator localIterator = items.iterator();
        while (localIterator.hasNext()) {
            MessageItem localMessageItem = (MessageItem) localIterator.next();
            if (localMessageItem.selected) {
                i += 1;
            }
        }
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder localMessageViewHolder;
        // dateTime must have at least 14 characters, or substring throws.
        MessageItem localMessageItem = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(outer.activity).inflate(LayoutIds.ui_mail_center_item, parent, false);
            localMessageViewHolder = new MessageViewHolder(outer);
            localMessageViewHolder.dateView = (TextView) convertView.findViewById(ViewIds.mail_date);
            localMessageViewHolder.typeView = (TextView) convertView.findViewById(ViewIds.mail_type);
            localMessageViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.mail_title);
            localMessageViewHolder.checkBox = ((DratetoCheckBox) convertView.findViewById(ViewIds.checkbox01));
            localMessageViewHolder.imageView = ((ImageView) convertView.findViewById(ViewIds.image01));
            convertView.setTag(localMessageViewHolder);
        } else {
            localMessageViewHolder = (MessageViewHolder) convertView.getTag();
        }
        // dateTime is yyyyMMddHHmmss, shown as yyyy/MM/dd  HH:mm:ss
        String str = localMessageItem.dateTime.substring(0, 4) + "/" + localMessageItem.dateTime.substring(4, 6) + "/" + localMessageItem.dateTime.substring(6, 8);
        localMessageViewHolder.dateView.setText(str + "  " + localMessageItem.dateTime.substring(8, 10) + ":" + localMessageItem.dateTime.substring(10, 12) + ":" + localMessageItem.dateTime.substring(12, 14));
        // The unit is pixels, so the scaled value is used as is.
        localMessageViewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        // The type column is shown only for center "01", labelled with the act's center name.
        if (!outer.centerCode.equals("01")) {
            localMessageViewHolder.typeView.setVisibility(View.GONE);
        } else {
            localMessageViewHolder.typeView.setVisibility(View.VISIBLE);
            localMessageViewHolder.typeView.setText(outer.centerName(localMessageItem.act));
            localMessageViewHolder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        }
        if (!localMessageItem.isRead) {
            // White for unread, dark gray for read.
            localMessageViewHolder.titleView.setTextColor(Color.WHITE);
        } else {
            localMessageViewHolder.titleView.setTextColor(Color.DKGRAY);
        }
        localMessageViewHolder.titleView.setText(localMessageItem.title);
        localMessageViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        if (!outer.editMode) {
            localMessageViewHolder.checkBox.setVisibility(View.GONE);
            localMessageViewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            localMessageViewHolder.checkBox.setVisibility(View.VISIBLE);
            localMessageViewHolder.imageView.setVisibility(View.GONE);
            localMessageViewHolder.checkBox.setChecked(localMessageItem.selected);
            // The checkbox listener is set only in edit mode. Outside edit mode the box is hidden.
            localMessageViewHolder.checkBox.setOnClickListener(new CheckChangeListener(outer, localMessageItem));
        }
        // A new listener on each bind, so recycled views point at the current item and position.
        convertView.setOnClickListener(new MessageItemOnClickListener(this, localMessageViewHolder, localMessageItem, position));
        convertView.setBackgroundResource(android.R.drawable.list_selector_background);
        return convertView;
    }

    /**
     * Replaces all rows. null leaves the list empty.
     */
    public void setItems(Vector<String[]> paramVector) {
        items.clear();
        if (paramVector != null) {
            items.addAll(convertItems(paramVector));
        }
        notifyDataSetChanged();
    }
}
