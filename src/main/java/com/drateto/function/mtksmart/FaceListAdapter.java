/*
 * Backs the condition popup's drop-down list: row count and items come from the popup's
 * conditionList, and each row shows one condition's name. getView inflates a fixed-height row
 * once, keeps its name view in a ViewHolder stored as the row's tag, and reuses it when the list
 * recycles the row. The row at the popup's current position is drawn in a highlight color, and
 * every other row in a second color.
 */
package com.drateto.function.mtksmart;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

public class FaceListAdapter extends BaseAdapter {
    final SmartGroupFragment popup;
    private ArrayList<SmartFace> faces;

    protected FaceListAdapter(final SmartGroupFragment popup) {
        this.popup = popup;
    }

    public void setFaces(final ArrayList<SmartFace> faces) {
        this.faces = faces;
    }

    @Override
    public int getCount() {
        // An absent list gives an empty drop-down rather than a crash.
        return (popup.conditionList == null) ? 0 : popup.conditionList.size();
    }

    @Override
    public Object getItem(final int position) {
        return (popup.conditionList == null) ? null : popup.conditionList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and styled once; recycled rows only need their holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder(popup);
            final LayoutInflater li = popup.activity.getLayoutInflater();
            convertView = li.inflate(LayoutIds.smart_list_title_popup, parent, false);
            convertView.setBackgroundDrawable(popup.getResources().getDrawable(DrawableRes.popupwindow_listview_pressdrawable));

            holder.nameView = (TextView) convertView.findViewWithTag("TextName");
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(popup.activity, 16));
            holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // AbsListView.LayoutParams fixes each row at 48 scaled dp tall, because the list needs
            // its own params type for its children.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (DimensionTextUtility.scaleDp(popup.activity, 48))));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (popup.conditionList != null) {
            // 目前選取的項目以不同顏色顯示
            if (position == popup.currentPosition % popup.conditionList.size()) {
                DimensionTextUtility.setFittedTextColor(
                        holder.nameView,
                        popup.conditionList.get(position).name,
                        popup.popupWidth,
                        (int) (DimensionTextUtility.scaleDp(popup.activity, 14)),
                        0xFFEADB22);
            } else {
                DimensionTextUtility.setFittedTextColor(
                        holder.nameView,
                        popup.conditionList.get(position).name,
                        popup.popupWidth,
                        (int) (DimensionTextUtility.scaleDp(popup.activity, 14)),
                        0xFFD34D44);
            }
        }

        return convertView;
    }

}
