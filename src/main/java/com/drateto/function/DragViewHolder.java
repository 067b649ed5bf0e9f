/*
 * Holds the views of one draggable row in a RecyclerView list and sizes them once, at
 * construction. The constructor finds each child by tag, gives the name column the screen width
 * left over after five fixed-width action columns, and shrinks the checkbox and icons to fixed
 * scaled sizes. Touching the move icon asks the FunctionActivity's itemTouchHelper to start
 * dragging this holder. highlight and clearHighlight change the row background.
 */
package com.drateto.function;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.DratetoTextView;

class DragViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    final FunctionActivity adapter;
    DratetoCheckBox deleteCheckBox;
    ImageView hornIcon;
    ImageView moveIcon;
    TextView alertText;
    TextView newsText;
    DratetoTextView nameText;
    TextView nameSubText1;
    TextView nameSubText2;

    private int iconSize;
    private int checkBoxSize;
    private int actionWidth;
    private int nameWidth;

    /**
     * The item layout must contain a view for every tag looked up here. findViewWithTag returns
     * null for a missing tag, and the later calls on that view would then throw a
     * NullPointerException.
     */
    public DragViewHolder(FunctionActivity adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconSize = (int)(DimensionTextUtility.scaleDp(adapter.context, 30));
        this.checkBoxSize = (int)(DimensionTextUtility.scaleDp(adapter.context, 25));
        this.actionWidth = (int)(DimensionTextUtility.scaleDp(adapter.context, 50));
        // Five columns get actionWidth (delete, horn, news, alert, move), so the name column takes
        // what remains. For example, a 1080-pixel screen with an actionWidth of 150 pixels leaves
        // 330 pixels.
        this.nameWidth = ((int)(DimensionTextUtility.getScreenWidth(adapter.context)) - (actionWidth * 5));
        this.deleteCheckBox = (DratetoCheckBox)itemView.findViewWithTag("ImageDelete");
        this.hornIcon = (ImageView)itemView.findViewWithTag("ImageHorn");
        this.moveIcon = (ImageView)itemView.findViewWithTag("ImageMove");
        this.nameText = (DratetoTextView)itemView.findViewWithTag("TextName");
        this.nameText.setStkItemKey("NAME");
        this.nameSubText1 = (TextView)itemView.findViewWithTag("TextNameSub1");
        this.nameSubText2 = (TextView)itemView.findViewWithTag("TextNameSub2");
        this.newsText = (TextView)itemView.findViewWithTag("TextNews");
        this.alertText = (TextView)itemView.findViewWithTag("TextAlert");
        // These new LinearLayout.LayoutParams replace any sizes set in the layout, so the tagged
        // columns are expected to sit in a LinearLayout parent.
        itemView.findViewWithTag("ViewDelete").setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.findViewWithTag("ViewName").setLayoutParams(new LinearLayout.LayoutParams(nameWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.findViewWithTag("ViewHorn").setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.findViewWithTag("ViewNews").setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.findViewWithTag("ViewAlert").setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.findViewWithTag("ViewMove").setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        // The checkbox and icons keep their existing layout params, which must be non-null, and
        // only the width and height change. setLayoutParams is called again so that the new size
        // takes effect.
        ViewGroup.LayoutParams params = this.deleteCheckBox.getLayoutParams();
        params.width = checkBoxSize;
        params.height = checkBoxSize;
        this.deleteCheckBox.setLayoutParams(params);

        params = this.hornIcon.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        this.hornIcon.setLayoutParams(params);

        params = this.moveIcon.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        this.moveIcon.setLayoutParams(params);

        params = this.newsText.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        this.newsText.setLayoutParams(params);

        params = this.alertText.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        this.alertText.setLayoutParams(params);

        this.moveIcon.setOnTouchListener(this);
    }

    public void highlight() {
        // A fixed ARGB background marks the row, and clearHighlight sets it back to transparent.
        this.itemView.setBackgroundColor(0xA010A010);
    }

    public void clearHighlight() {
        this.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    // Pressing the move handle starts dragging this row.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN consumes the press, so dragging starts as soon as the
        // handle is touched. Any other action returns false and is left unconsumed by this
        // listener.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.adapter.itemTouchHelper.startDrag(this);
                return true;
        }
        return false;
    }
}
