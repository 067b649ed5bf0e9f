/*
 * List adapter that turns server rows of string arrays into MessageItem objects and renders them.
 * Rows arrive through the constructor, setItems (replace) or appendItems (add), and each of these
 * converts the rows. In edit mode each row shows a checkbox tied to its item's selected flag, and
 * getSelectedIds and getSelectedCount read those flags. Outside edit mode a row tap opens the
 * message. getView reads the fragment's centerCode and editMode on every bind, so callers must
 * notify after changing them.
 */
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

class MessageAdapter extends BaseAdapter {
    final PersonalMessageListFragment outer;
    /**
     * Never null: set in the constructor and afterwards only cleared or extended, so the accessors
     * need no null check.
     */
    private ArrayList<MessageItem> items;

    public MessageAdapter(PersonalMessageListFragment outer, Vector rows) {
        super();
        this.outer = outer;
        this.items = convertItems(rows);
    }

    /**
     * Column order per row: 0 act, 1 serial number, 2 timestamp, 3 title, 4 attachment flag, 5
     * read flag, optional 6 type. Any value but "0" in columns 4 and 5 counts as true, and a row
     * shorter than six columns throws. Null or empty input yields an empty list.
     */
    private ArrayList<MessageItem> convertItems(Vector<String[]> rows) {
        int index = 0;
        ArrayList<MessageItem> converted = new ArrayList<MessageItem>();
        if ((rows == null) || (rows.isEmpty())) {
            return converted;
        }
        int i = rows.size();
        while (index < i) {
            MessageItem messageItem = new MessageItem(outer);
            messageItem.act = rows.get(index)[0];
            messageItem.serialNo = rows.get(index)[1];
            messageItem.dateTime = rows.get(index)[2];
            messageItem.title = rows.get(index)[3];
            messageItem.hasAttachment = !rows.get(index)[4].equals("0");
            messageItem.isRead = !rows.get(index)[5].equals("0");
            // A missing seventh column gives an empty type instead of an exception.
            messageItem.type = rows.get(index).length > 6 ? rows.get(index)[6] : "";
            messageItem.selected = false;
            converted.add(messageItem);
            index += 1;
        }

        return converted;
    }

    public void appendItems(Vector<String[]> rows) {
        items.addAll(convertItems(rows));
        notifyDataSetChanged();
    }

    /**
     * Unticks items but does not notify; callers follow with notifyDataSetChanged or setItems.
     */
    public void clearSelection() {
        if ((items != null) && (!items.isEmpty())) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                MessageItem messageItem = (MessageItem) iterator.next();
                if (messageItem.selected) {
                    messageItem.selected = false;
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
        // serialNo must parse as a long, or this throws NumberFormatException.
        return Long.parseLong(items.get(position).serialNo);
    }

    /**
     * Each selected serial number is followed by a comma: items 12 and 15 selected give "12,15,",
     * and no selection gives an empty string.
     */
    public String getSelectedIds() {
        StringBuffer ids = new StringBuffer();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            MessageItem messageItem = (MessageItem) iterator.next();
            if (messageItem.selected) {
                ids.append(messageItem.serialNo).append(",");
            }
        }
        return ids.toString();
    }

    public int getSelectedCount() {
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            MessageItem messageItem = (MessageItem) iterator.next();
            if (messageItem.selected) {
                i += 1;
            }
        }
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder messageViewHolder;
        MessageItem messageItem = items.get(position);
        // Row recycling: the holder is built once per inflated row and fetched from the tag on
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(outer.activity).inflate(LayoutIds.ui_mail_center_item, parent, false);
            messageViewHolder = new MessageViewHolder(outer);
            messageViewHolder.dateView = (TextView) convertView.findViewById(ViewIds.mail_date);
            messageViewHolder.typeView = (TextView) convertView.findViewById(ViewIds.mail_type);
            messageViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.mail_title);
            messageViewHolder.checkBox = ((DratetoCheckBox) convertView.findViewById(ViewIds.checkbox01));
            messageViewHolder.imageView = ((ImageView) convertView.findViewById(ViewIds.image01));
            convertView.setTag(messageViewHolder);
        } else {
            messageViewHolder = (MessageViewHolder) convertView.getTag();
        }
        // dateTime is yyyyMMddHHmmss, shown as yyyy/MM/dd  HH:mm:ss
        String date = messageItem.dateTime.substring(0, 4) + "/" + messageItem.dateTime.substring(4, 6) + "/" + messageItem.dateTime.substring(6, 8);
        // dateTime needs at least 14 characters, or substring throws.
        messageViewHolder.dateView.setText(date + "  " + messageItem.dateTime.substring(8, 10) + ":" + messageItem.dateTime.substring(10, 12) + ":" + messageItem.dateTime.substring(12, 14));
        // The unit is pixels, so the scaled value is used as is.
        messageViewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        // Only center "01" shows a type label, and that label is centerName applied to the item's
        // act code.
        if (!outer.centerCode.equals("01")) {
            messageViewHolder.typeView.setVisibility(View.GONE);
        } else {
            messageViewHolder.typeView.setVisibility(View.VISIBLE);
            messageViewHolder.typeView.setText(outer.centerName(messageItem.act));
            messageViewHolder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        }
        if (!messageItem.isRead) {
            // White for unread, dark gray for read.
            messageViewHolder.titleView.setTextColor(Color.WHITE);
        } else {
            messageViewHolder.titleView.setTextColor(Color.DKGRAY);
        }
        messageViewHolder.titleView.setText(messageItem.title);
        messageViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(outer.activity, 14));
        // Recycled rows may come from either mode, so each branch sets the visibility of both the
        // checkbox and the icon.
        if (!outer.editMode) {
            messageViewHolder.checkBox.setVisibility(View.GONE);
            messageViewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            messageViewHolder.checkBox.setVisibility(View.VISIBLE);
            messageViewHolder.imageView.setVisibility(View.GONE);
            messageViewHolder.checkBox.setChecked(messageItem.selected);
            // A new listener on each bind ties the checkbox to this item, since a recycled
            // checkbox may have served another one.
            messageViewHolder.checkBox.setOnClickListener(new CheckChangeListener(outer, messageItem));
        }
        // The row takes its own clicks, with the adapter position bound at bind time.
        convertView.setOnClickListener(new MessageItemOnClickListener(this, messageViewHolder, messageItem, position));
        convertView.setBackgroundResource(android.R.drawable.list_selector_background);
        return convertView;
    }

    /**
     * Null only clears; the notify still runs so the view empties.
     */
    public void setItems(Vector<String[]> rows) {
        items.clear();
        if (rows != null) {
            items.addAll(convertItems(rows));
        }
        notifyDataSetChanged();
    }
}
