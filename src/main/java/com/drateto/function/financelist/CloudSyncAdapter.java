/*
 * Sync listener that holds only a reference to its GroupEditHandler owner and defines no callbacks
 * of its own.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncAdapter implements ICloudSyncListener
{
   final GroupEditHandler owner;

   CloudSyncAdapter(GroupEditHandler owner)
   {
      this.owner = owner;
   }
}
