package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

import java.util.ArrayList;
import java.util.Vector;

class MessageAdapter2 extends BaseAdapter {
    final PersonalMessageFragment owner;
    /**
     * Never null after construction, since toItemList always returns a new list; setItems and
     * appendItems change it in place.
     */
    private ArrayList<MessageItem2> items;

    public MessageAdapter2(PersonalMessageFragment owner, Vector vector) {
        this.owner = owner;
        this.items = toItemList(vector);
    }

    /**
     * Replaces all rows; a null vector just empties the list, and listeners are notified either
     * way.
     */
    public void setItems(Vector<String[]> vector) {
        items.clear();
        if (vector != null) {
            items.addAll(toItemList(vector));
        }
        notifyDataSetChanged();
    }

    /**
     * Adds rows after the current ones; a null or empty vector adds nothing but still notifies.
     */
    public void appendItems(Vector<String[]> vector) {
        items.addAll(toItemList(vector));
        notifyDataSetChanged();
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
        // The serial number string is parsed as the row id, so a non-numeric serial throws
        // NumberFormatException.
        return Long.parseLong(items.get(position).serialNumber);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItem2 item = items.get(position);
        MessageViewHolder2 holder;
        // A row is inflated and its child views cached in a holder only when no recycled view is
        // offered; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.ui_mail_center_item, parent, false);
            holder = new MessageViewHolder2(owner);
            holder.dateView = (TextView) convertView.findViewById(R.id.mail_date);
            holder.typeView = (TextView) convertView.findViewById(R.id.mail_type);
            holder.titleView = (TextView) convertView.findViewById(R.id.mail_title);
            holder.checkBox = (DratetoCheckBox) convertView.findViewById(R.id.checkbox01);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image01);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder2) convertView.getTag();
        }
        // dateTime must hold at least 14 characters: a value laid out as yyyyMMddHHmmss prints as
        // yyyy/MM/dd  HH:mm:ss, and a shorter one makes substring throw.
        String date = item.dateTime.substring(0, 4) + "/" + item.dateTime.substring(4, 6) + "/" + item.dateTime.substring(6, 8);
        String time = item.dateTime.substring(8, 10) + ":" + item.dateTime.substring(10, 12) + ":" + item.dateTime.substring(12, 14);
        holder.dateView.setText(date + "  " + time);
        // The unit is pixels, so the scaled value is applied as raw pixels.
        holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(owner.activity, 14));
        // The type label shows only in category 01, where it holds getMailCenterName of the row's
        // act value.
        if (!owner.currentCode.equals("01")) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(owner.getMailCenterName(item.act));
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(owner.activity, 14));
        }
        // White for read rows, dark gray for unread rows.
        if (!item.unread) {
            holder.titleView.setTextColor(Color.WHITE);
        } else {
            holder.titleView.setTextColor(Color.DKGRAY);
        }
        holder.titleView.setText(item.title);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(owner.activity, 14));
        // Edit mode swaps the trailing image for a checkbox showing the item's checked flag; the
        // checkbox listener is replaced only in this branch.
        if (owner.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.checkBox.setChecked(item.checked);
            holder.checkBox.setOnClickListener(new CheckBoxClickListener2(owner, item));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // A new row listener is made on every bind, so it holds the item and position of this
        // binding rather than those of an earlier use of the recycled view.
        convertView.setOnClickListener(new MessageRowClickListener(this, holder, item, position));
        convertView.setBackgroundResource(android.R.drawable.list_selector_background);
        return convertView;
    }

    /**
     * Each inner array needs at least seven entries in the order act, serial, date time, title,
     * attachment flag, unread flag, extra. A flag is false only for exactly "0": entries 4 and 5
     * of "1" and "0" give hasAttachment true and unread false.
     */
    private ArrayList<MessageItem2> toItemList(Vector<String[]> vector) {
        ArrayList<MessageItem2> result = new ArrayList<>();
        if (vector != null && !vector.isEmpty()) {
            int size = vector.size();
            for (int i = 0; i < size; i++) {
                MessageItem2 item = new MessageItem2(owner);
                item.act = vector.get(i)[0];
                item.serialNumber = vector.get(i)[1];
                item.dateTime = vector.get(i)[2];
                item.title = vector.get(i)[3];
                item.hasAttachment = !vector.get(i)[4].equals("0");
                item.unread = !vector.get(i)[5].equals("0");
                item.extra = vector.get(i)[6];
                item.checked = false;
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Puts a comma after each checked serial, e.g. checked serials 12 and 15 give "12,15,".
     */
    public String getCheckedSerials() {
        StringBuffer buffer = new StringBuffer();
        for (MessageItem2 item : items) {
            if (item.checked) {
                buffer.append(item.serialNumber).append(",");
            }
        }
        return buffer.toString();
    }

    public void clearChecked() {
        if (items != null && !items.isEmpty()) {
            for (MessageItem2 item : items) {
                if (item.checked) {
                    item.checked = false;
                }
            }
        }
    }

    /**
     * Counts rows whose checked flag is set, e.g. two ticked rows out of ten give 2.
     */
    public int countChecked() {
        int count = 0;
        for (MessageItem2 item : items) {
            if (item.checked) {
                count++;
            }
        }
        return count;
    }
}
