/*
 * Handles the server reply to a custom-list update that removes one stock, as sent by
 * SubMenuActionListener. When the connection closes, the host's data is cleared and a timeout
 * dialog is shown. When a reply succeeds, in custom mode the cached item loses hasOptions, the
 * item's code is dropped from the temporary bundle if there is one, and message 102 goes to the
 * subscribe handler with the item name, both group strings and the GSN.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

public class DeleteResponseCallback
  implements ResponseHandler
{
  final FinanceListManagerFragment2 owner;
  /**
   * The group string SubMenuActionListener computed for the update, which is either the
   * host-formatted keyword or the remaining codes.
   */
  private String groupId;
  /**
   * The server-time stamp that was sent with the update, passed on as the message's GSN.
   */
  private String gsn;
  private STKItem item;

  public DeleteResponseCallback(FinanceListManagerFragment2 owner, String groupId, String gsn, STKItem item)
  {
    this.owner = owner;
    this.groupId = groupId;
    this.gsn = gsn;
    this.item = item;
  }

  @Override
  public void onClose()
  {
    owner.host.clearData();
    DialogUtils.createOkDialog(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
  }

  @Override
  public void onMessage(ResponsePacket packet)
  {
    // Any nonzero error or status code ends handling silently, and no message is posted.
    if ((packet.errorCode != 0) || (packet.code != 0))
      return;
    if (this.owner.config.getBoolean("Custom"))
    {
      // position maps the deleted item's code to its index in codes; that cached item gets
      // hasOptions cleared.
      STKItem stockItem = (STKItem)this.owner.mCustomItemData.getParcelable(this.owner.codes[this.owner.position.getInt(this.item.code)]);
      stockItem.hasOptions = false;
      if (this.owner.customManager != null)
        this.owner.customManager.setItem(this.owner.position.getInt(this.item.code), stockItem);
    }
    if (this.owner.tempBundle != null)
      this.owner.tempBundle.remove(((STKItem)this.owner.mCustomItemData.getParcelable(this.owner.codes[this.owner.position.getInt(this.item.code)])).code);
    // Receivers of message 102 read obj as a three-element array in this order: name, the passed
    // group string, then the fragment's current group id.
    String[] messageData = { this.item.name, this.groupId, this.owner.groupId };
    Message message = new Message();
    message.what = 102;
    message.obj = messageData;
    Bundle data = new Bundle();
    data.putString("GSN", this.gsn);
    message.setData(data);
    this.owner.subscribeHandler.sendMessage(message);
  }
}
