package com.drateto.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ContentDialog extends Dialog {
    private View customView;

    public ContentDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * onCreate runs on the first show(), so setCustomView must be called before then. Later calls
     * do not replace the content.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(customView);
    }

    //Before we show the constructed dialog, we will set the view we create previously
    void setCustomView(View customView) {
        this.customView = customView;
    }
}
