/*
 * Runs on the fragment's handler after the charts are built. It lays out the tabs, registers the
 * fragment for push data only if not already registered, and subscribes to marketType followed by
 * "00", so POW becomes POW00.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;

class RefreshRunnable2 implements Runnable {
    final JiangBoDiagramFragment fragment;

    RefreshRunnable2(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void run() {
       this.fragment.buildTabs();
       if(!NetworkManager.getInstance().containsPushListener(this.fragment)) {
          NetworkManager.getInstance().addPushListener(this.fragment);
       }

       PublishTelegram.getInstance().subscribe("P", this.fragment.marketType + "00");
    }
 }
