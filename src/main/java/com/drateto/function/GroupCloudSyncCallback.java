/*
 * Cloud sync listener that keeps a GroupEditHandler and a group key but does nothing when the sync
 * or its tasks finish.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupCloudSyncCallback implements ICloudSyncListener {
  final GroupEditHandler handler;
  
  final String groupKey;
  
  GroupCloudSyncCallback(GroupEditHandler handler, String groupKey) {
    this.handler = handler;
    this.groupKey = groupKey;
  }
  
  public void syncFinished() {}
  
  public void syncEachTaskCallback() {}
}
