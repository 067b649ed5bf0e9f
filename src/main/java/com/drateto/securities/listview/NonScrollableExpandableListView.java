/*
 * Expandable list view that measures itself against a very large AT_MOST height, so it takes the
 * height its content asks for rather than a limited one, then copies that height into its layout
 * params.
 */
package com.drateto.securities.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class NonScrollableExpandableListView extends ExpandableListView {

    public NonScrollableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NonScrollableExpandableListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The limit is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, so the size must fit in the remaining 30.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);                //設定允許最大高度
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();        //配置物件
        params.height = getMeasuredHeight();                    //取得高度
    }

}
