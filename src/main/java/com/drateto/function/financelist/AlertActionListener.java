/*
 * Callbacks an alert row uses to ask for its alert to be deleted or edited.
 */
package com.drateto.function.financelist;

public interface AlertActionListener
{
   /**
    * 刪除這則推播
    */
   void onDeleteAlert(int childPosition, String code);

   /**
    * 進入推播設定表
    */
   void onEditAlert(int childPosition, String code);
}
