/*
 * When a cloud sync finishes, posts message 4 to the fragment's refresh handler if the config's
 * Custom flag is set; per-task callbacks do nothing.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncCallback implements ICloudSyncListener {
  final GroupEditHandler handler;
  
  CloudSyncCallback(GroupEditHandler handler) {
    this.handler = handler;
  }
  
  public void syncFinished() {
    if (this.handler.fragment.config.getBoolean("Custom", false))
      this.handler.fragment.refreshHandler.sendEmptyMessage(4); 
  }
  
  public void syncEachTaskCallback() {}
}
