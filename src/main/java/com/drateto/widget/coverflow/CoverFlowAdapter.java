/*
 * Base adapter for CoverFlow that stores the item size and reflection settings pushed in by
 * CoverFlow.setAdapter and builds item views through subclass hooks: getItemView creates a view,
 * onItemViewCreated runs once per created view, and onItemViewBound runs each time getView hands
 * one out.
 */
package com.drateto.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CoverFlowAdapter extends BaseAdapter {
    private float itemViewWidth;
    private float itemViewHeight;

    private boolean useReflection;
    private float reflectionGap;
    private float reflectionRatio;

    public void setItemViewWidth(float w){
        this.itemViewWidth = w;
    }

    public void setItemViewHeight(float h){
        this.itemViewHeight = h;
    }

    public void setUseReflection(boolean use){
        this.useReflection = use;
    }

    public void setReflectionGap(float gap){
        this.reflectionGap = gap;
    }

    public void setReflectionRatio(float ratio){
        if (ratio > 1) {
            throw new IllegalArgumentException("Reflection ratio must less or equals to 1.");
        }
        this.reflectionRatio = ratio;
    }
    @Override
    public Object getItem(int position) {
        // Returns a newly built view rather than a data object, so every call creates another
        // view.
        View view = getItemView(position);
        onItemViewCreated(view, position);
        return view;
    }

    protected abstract View getItemView(int position);

    protected void onItemViewCreated(View itemView, int position) {
        //noOp
    }
    protected  void onItemViewBound(View itemView,int position){
        //noOp
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; only a null one triggers creation, while the
        // bind hook runs in both cases.
        if (convertView == null) {
            convertView = (View) getItem(position);
        }
        onItemViewBound(convertView, position);
        return convertView;
    }
}
