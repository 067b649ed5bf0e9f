/*
 * Binds the fragment's note records to rows of the ListView used when the simple layout is off.
 * Each row shows the note text, its time and optional stock data, and shows a selection checkbox
 * only in edit mode. Rows are recycled through a NoteViewHolder kept in the view's tag, so
 * inflation and styling happen once per row view. Binding is redone for every position. In
 * composite mode each bind also installs a fresh gesture pipeline: NoteItemTouchListener feeds
 * NoteItemGestureListener, which opens the editor on a single tap.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoCheckBox;

import java.util.ArrayList;

class NoteAdapter extends BaseAdapter {
    final StockNoteFragment owner;
    /**
     * Stays null until ReloadHandlerCallback hands over the fragment's list, and getCount reports
     * 0 until then.
     */
    private ArrayList<Encryptable> notes;

    NoteAdapter(StockNoteFragment instance) {
        super();
        this.owner = instance;
    }

    public void setNotes(ArrayList<Encryptable> notes) {
        this.notes = notes;
    }

    @Override
    public int getCount() {
        return (this.notes == null ? 0 : this.notes.size());
    }

    @Override
    public Object getItem(int index) {
        return (this.notes.get(index));
    }

    @Override
    public long getItemId(int index) {
        return (index);
    }

    @Override
    public View getView(int pos, View itemContainer, ViewGroup parent) {
        NoteViewHolder itemHolder;
        // Sizes and colours are set only when a row is inflated; a recycled row keeps them and
        // only its content is rebound below.
        if (itemContainer == null) {
            itemHolder = new NoteViewHolder(this.owner);
            LayoutInflater inflater = this.owner.activity.getLayoutInflater();
            itemContainer = inflater.inflate(LayoutIds.big_list_stock_note, parent, false);
            itemHolder.checkBox = (DratetoCheckBox) itemContainer.findViewById(ViewIds.delete);
            itemHolder.contentView = (TextView) itemContainer.findViewById(ViewIds.content);
            itemHolder.dateView = (TextView) itemContainer.findViewById(ViewIds.date);
            itemHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 16));
            itemHolder.contentView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA02));
            itemHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 10));
            itemHolder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            itemHolder.stockDataView = (TextView) itemContainer.findViewById(ViewIds.stk_data);
            itemContainer.setTag(itemHolder);
        } else {
            itemHolder = (NoteViewHolder) itemContainer.getTag();
        }

        // Every entry is assumed to be a ListRecord; any other Encryptable makes this cast throw.
        ListRecord noteRecord = (ListRecord) this.getItem(pos);
        itemHolder.contentView.setText(noteRecord.getSource());
        // The calendar is shared with ReloadHandlerCallback, so it is reset before each use. The
        // category holds the note time as epoch milliseconds in text, and a non-numeric value
        // makes parseLong throw NumberFormatException.
        this.owner.calendar.clear();
        this.owner.calendar.setTimeInMillis(Long.parseLong(noteRecord.getCategory()));
        itemHolder.dateView.setText(this.owner.dateFormat.format(this.owner.calendar.getTime()));
        itemHolder.checkBox.setVisibility(this.owner.editMode ? View.VISIBLE : View.GONE);
        // A recycled checkbox still holds the listener from its previous row, so a new one is set
        // on every bind to make clicks act on this record.
        itemHolder.checkBox.setOnClickListener(new CheckClickListener(this, noteRecord));
        // The checked state comes from the selection list rather than the view, so a recycled row
        // cannot show another note's tick.
        itemHolder.checkBox.setChecked(this.owner.selectedNotes.contains(noteRecord));

        // The listeners capture pos and this row view, which is why they are replaced on every
        // bind.
        if (this.owner.composite) {
            GestureDetector gestureDetector = new GestureDetector(this.owner.activity, new NoteItemGestureListener(this.owner, itemContainer, pos));
            itemContainer.setOnTouchListener(new NoteItemTouchListener(this, itemContainer, gestureDetector));
            itemContainer.setBackgroundResource(android.R.drawable.list_selector_background);
        }

        // The row layout may not contain a stock data view, in which case findViewById left this
        // null and the step is skipped.
        if (itemHolder.stockDataView != null) {
            itemHolder.stockDataView.setText(((ListRecord) this.notes.get(pos)).getRemark());
            itemHolder.stockDataView.setTextColor(-15954993);
            itemHolder.stockDataView.setVisibility(View.VISIBLE);
        }

        return (itemContainer);
    }

}
