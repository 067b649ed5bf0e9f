package com.drateto.trade.order;

/**
 * 更新價格區、輸入欄位文字與月份按鈕狀態的 Runnable。
 */
class ProductTitleUpdater implements Runnable {

    final FuturesOrderFragment2 owner;
    private String text;
    private String tag;

    public ProductTitleUpdater(FuturesOrderFragment2 owner, String text, String tag) {
        this.owner = owner;
        this.text = text;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.owner.fillPrice(this.owner.priceInput, this.owner.stkItem);
        this.owner.itemIdInput.setText(this.text);
        this.owner.itemIdInput.setTag(this.tag);
        this.owner.monthText.setEnabled(true);
        this.owner.monthText2.setEnabled(true);
    }
}
