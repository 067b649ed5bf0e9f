/*
 * Slides the owning RefreshableView's header down to a top margin of 0 from a background thread.
 * It moves 60 per step and waits 10 ms between steps. updateMargin applies each published step on
 * the UI thread, refreshing the header view first.
 */
package com.drateto.widget;

import android.os.AsyncTask;

/**
 * 將 header 移動到刷新位置的工作
 * */
class RefreshStartTask extends AsyncTask<Void, Integer, Void>{
    
    final RefreshableView owner;
    
    RefreshStartTask(RefreshableView owner){
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return scrollToRefreshing(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateMargin(values);
    }

    protected Void scrollToRefreshing(Void... params){
        
        int margin = owner.headerParams.topMargin;
        
        while(true){
            
            margin = margin - 60;
            // When the next step would reach or pass 0, status becomes 2 and 0 is published.
            // Starting at 130, the published values are 70, 10 and then 0. onRefreshStart then
            // runs on the background thread, possibly before the UI thread has applied that last
            // margin.
            if(margin <= 0){
                
                // 狀態：刷新中
                RefreshableView.status = 2;
                publishProgress(0);
                
                if(owner.refreshListener != null){
                    owner.refreshListener.onRefreshStart();
                }
                
                break;
                
            }
            
            publishProgress(margin);
            owner.pause(10);            
        }       
        
        return null;
    }    
    
    protected void updateMargin(Integer... values){
        
        owner.updateHeaderView();
        
        owner.headerParams.topMargin = values[0];
        owner.headerView.setLayoutParams(owner.headerParams);
    }
    
    
}
