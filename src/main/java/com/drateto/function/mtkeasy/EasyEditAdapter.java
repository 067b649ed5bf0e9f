/*
 * Adapts the fragment's infoCodes array to fixed-height edit rows, each with a delete checkbox, a
 * fitted name, a move icon and a top button. Column widths and several sizes come from the
 * fragment and are applied once per newly inflated row. Binding reads the shared deleteSet to
 * restore each checkbox. Binding also attaches a CheckClickListener and a MoveTopClickListener
 * that capture the row position. The listeners write back into that fragment state, so the array
 * order and the delete flags are the data this adapter shows.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

public class EasyEditAdapter extends BaseAdapter
{
    final InfoManageFragment fragment;
    /**
     * Kept at -1 when no row is hidden; getView makes the row whose position equals this value
     * invisible and shows every other row.
     */
    int movingPosition = -1; // 要移動的position
    /**
     * Pixel sizes for the top button and the checkbox, computed once here from 30 and 25 dp so
     * getView does not recompute them per row.
     */
    private int topSize;
    private int checkSize;

    //建構子
    public EasyEditAdapter(InfoManageFragment fragment)
    {
        super();
        this.fragment = fragment;

        topSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 30);
        checkSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 25);
    }

    //回傳全部個數
    public int getCount()
    {
        // A first code that is the empty string counts as an empty list, so an array of {""} shows
        // no rows rather than one blank row.
        if(fragment.infoCodes == null || fragment.infoCodes[0].isEmpty())
            return 0;

        return fragment.infoCodes.length;
    }

    //回傳資料位置
    public Object getItem(int position)
    {
        return fragment.infoCodes[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        EditViewHolder vh;
        // A recycled row already has its holder and layout sizes, so views are looked up and sized
        // only when a new row is inflated.
        if(convertView == null)
        {
            vh = new EditViewHolder(fragment);

            //繫結view
            convertView = fragment.activity.getLayoutInflater().inflate(
                    LayoutIds.easyedit_adapter_layout, parent, false);
            vh.checkBox = (DratetoCheckBox) convertView.findViewWithTag("ImageDelete");
            vh.moveView = (ImageView) convertView.findViewWithTag("ImageMove");

            vh.nameView = (TextView) convertView.findViewWithTag("TextName");
            vh.topView = (TextView) convertView.findViewWithTag("TextTop");

            //設置view
            convertView.findViewWithTag("ViewDelete").setLayoutParams(new LinearLayout.LayoutParams(
                    fragment.chooseWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            // Each column cell gets its width from the fragment; the delete and move cells both
            // use chooseWidth, so the two edge columns stay the same width.
            convertView.findViewWithTag("ViewName").setLayoutParams(new LinearLayout.LayoutParams(
                    fragment.productWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            convertView.findViewWithTag("ViewAlert").setLayoutParams(new LinearLayout.LayoutParams(
                    fragment.nameWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            convertView.findViewWithTag("ViewTop").setLayoutParams(new LinearLayout.LayoutParams(
                    fragment.noticeWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            convertView.findViewWithTag("ViewMove").setLayoutParams(new LinearLayout.LayoutParams(
                    fragment.chooseWidth, ViewGroup.LayoutParams.MATCH_PARENT));


            vh.moveView.setBackgroundResource(DrawableRes.ic_move_v3);

            ViewGroup.LayoutParams para_checkbox = vh.checkBox.getLayoutParams();
            para_checkbox.width = checkSize;
            para_checkbox.height = checkSize;
            vh.checkBox.setLayoutParams(para_checkbox);


            ViewGroup.LayoutParams para_move = vh.moveView.getLayoutParams();
            // The move icon is sized 25 by 10 dp, so it is wider than it is tall, unlike the
            // square checkbox and top button.
            para_move.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 25);
            para_move.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 10);
            vh.moveView.setLayoutParams(para_move);


            ViewGroup.LayoutParams lp = vh.topView.getLayoutParams();
            lp.width = topSize;
            lp.height = topSize;
            vh.topView.setLayoutParams(lp);

            // Every row is fixed at 48 dp high and fills the list width, replacing whatever height
            // the inflated layout declared.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(fragment.activity, 48)));


            // The holder is stored on the row so later getView calls with this recycled row can
            // reuse its looked-up views.
            convertView.setTag(vh);
        }
        else
            vh = (EditViewHolder) convertView.getTag();

        // Colors alternate by position parity, so position 0, 2, 4 share one color and 1, 3, 5 the
        // other, regardless of recycling.
        if (position % 2 == 0) {
            //奇數背景色
            convertView.setBackgroundColor(0xFF111416);
        } else {
            //偶數背景色
            convertView.setBackgroundColor(0xFF090A0B);
        }

        //勾選
        vh.checkBox.setOnClickListener(new CheckClickListener(this, position));

        // The listener set just above is rebuilt on every bind so a recycled checkbox acts on its
        // current position, and its checked state is restored from deleteSet, defaulting to false.
        vh.checkBox.setChecked(fragment.deleteSet.getBoolean(fragment.infoCodes[position], false));

        //顯示內容
        DimensionTextUtility.setFittedText(vh.nameView, fragment.infoCodes[position],
                (int)DimensionTextUtility.getScreenWidth(fragment.activity)*2/5, (int) DimensionTextUtility.scaleDp(fragment.activity, 14));
        // The name is fitted to two fifths of the screen width at 14 dp; on a 1080 px wide screen
        // that limit is 432 px.
        vh.nameView.invalidate();

        // 移動後的正確位置要隱藏
        convertView.setVisibility(movingPosition == position ? View.INVISIBLE : View.VISIBLE);
        // The top button also gets a fresh listener per bind, so it moves the row now shown here,
        // not the one the view first held.
        convertView.findViewWithTag("TextTop").setOnClickListener(new MoveTopClickListener(this, position));

        return convertView;
    }
}
