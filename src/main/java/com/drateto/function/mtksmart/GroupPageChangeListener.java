/*
 * Applies a page swipe to SmartGroupFragment only once the ViewPager has settled. A selection made
 * mid-scroll is remembered in pendingChange and applied when the scroll state returns to idle. A
 * selection made while idle is applied at once through setCurrentGroup.
 */
package com.drateto.function.mtksmart;

import android.support.v4.view.ViewPager;

class GroupPageChangeListener implements ViewPager.OnPageChangeListener {

    final SmartGroupFragment owner;

    GroupPageChangeListener(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //當使用者選擇某一頁的時候會呼叫這個方法
        owner.pendingChange = true;
        owner.currentPosition = position;
        if(owner.scrollState == ViewPager.SCROLL_STATE_IDLE){
            owner.pendingChange = false;
            owner.setCurrentGroup(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //用來選擇是不是要更新 title 的文字
        //使用 state 為 ViewPager.SCROLL_STATE_IDLE(0) 的判斷方式即可
        owner.scrollState = state;
        if(state == ViewPager.SCROLL_STATE_IDLE && owner.pendingChange){
            owner.pendingChange = false;
            owner.setCurrentGroup(owner.currentPosition);
        }
    }
}
