/*
 * Slides the owning RefreshableView's header back up to its hidden top margin. The background loop
 * lowers the margin by 60 each step and waits 10 ms between steps through owner.pause. Each step
 * is published, and updateMargin applies it on the UI thread. The final margin goes to finishHide,
 * which sets it, marks status 3 and notifies the listener.
 */
package com.drateto.widget;

import android.os.AsyncTask;
import android.view.View;

class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {
    
    final RefreshableView owner;
    
    HideHeaderTask(RefreshableView owner){
        this.owner = owner;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return scrollBackInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        finishHide(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateMargin(values);
    }

    protected Integer scrollBackInBackground(Void... params) {
        
        int margin = owner.headerParams.topMargin;
        
        while(true){
            
            margin -= 60;

            // Clamps so the header never goes past the hidden margin. Starting at 100 with a
            // hidden margin of -150, the steps publish 40, -20, -80 and -140. The next step, -200,
            // is clamped to -150 and returned without being published.
            if(margin <= owner.hiddenTopMargin ){
                margin = owner.hiddenTopMargin;
                break;
            }
            
            publishProgress(margin);
            owner.pause(10);
        }
        
        return margin;
    }   
    
    protected void updateMargin(Integer... values){

        owner.headerParams.topMargin = values[0];
        owner.headerView.setLayoutParams(owner.headerParams);
    }
    
    protected void finishHide(Integer result){
        
        owner.headerParams.topMargin = result;
        owner.headerView.setLayoutParams(owner.headerParams);
        
        // 狀態：已收回
        RefreshableView.status = 3;
        if(owner.refreshListener != null){
            owner.refreshListener.onHideFinished();
            // The header is removed from layout only when a listener is set.
            owner.headerView.setVisibility(View.GONE);
        }
    }
}
