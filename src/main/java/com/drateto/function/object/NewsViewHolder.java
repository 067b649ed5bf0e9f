package com.drateto.function.object;

import android.view.View;
import android.widget.TextView;

import com.drateto.function.ViewIds;

/**
 * 新聞型態的View Holder
 */
public class NewsViewHolder {
    private TextView dateView;
    private TextView contentView;
    private View view;

    /**
     * 初始化
     */
    public NewsViewHolder(View view) {
        this.view = view;
    }

    /**
     * 取得時間標籤
     */
    public TextView getDateView() {
        // The view is looked up once and then cached. Later calls skip findViewById.
        if(this.dateView == null){
            this.dateView = (TextView) view.findViewById(ViewIds.news_date);
        }
        return dateView;
    }

    /**
     * 取得內容標籤
     */
    public TextView getContentView() {
        if(this.contentView == null){
            this.contentView = (TextView) view.findViewById(ViewIds.news_content);
        }
        return contentView;
    }

    /**
     * 複寫父容器
     * @param view 複寫父容器
     */
    public void setView(View view){
        // The parent changes here. Cached child views are cleared so the getters look them up
        // again against the new parent.
        this.view = view;
        this.dateView = null;
        this.contentView = null;
    }
}
