package com.drateto.appwidget;

class SourceSelectBridge implements SourceSelectCallback {
   final SourceClickListener parent;
   final WidgetDataSourceDialog dialog;

   SourceSelectBridge(SourceClickListener clickListener, WidgetDataSourceDialog sourceDialog) {
      this.parent = clickListener;
      this.dialog = sourceDialog;
   }

   @Override
   public void onSourceSelected(String code, String name) {
      // Code and name are stored first; when the charge choice is rejected below, they and the
      // visible label are reset to the internet entry.
      this.parent.sourceItem.code = code;
      this.parent.sourceItem.name = name;
      this.parent.textView.setText(name);
      if(this.parent.sourceItem.type == WidgetDataSourceDialog.SourceType.Type_Charge) {
         // Only the plain internet connection is supported; fall back to the first entry
         if(!code.equals("Internet")) {
            WidgetHelper.showMessageDialog(this.parent.config, name + "\u8cc7\u8cbb\u9023\u7dda\u65b9\u5f0f\uff0c\u66ab\u4e0d\u63d0\u4f9b\u6b64\u529f\u80fd!!\u3002");
            // For charge sources, row 0 is the "Internet" entry.
            DataSourceEntry item = (DataSourceEntry)this.dialog.getAdapter().getItem(0);
            this.parent.sourceItem.code = item.code;
            this.parent.sourceItem.name = item.name;
            this.parent.textView.setText(item.name);
         }
      }
   }
}
