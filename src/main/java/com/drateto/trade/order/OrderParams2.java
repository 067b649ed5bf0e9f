package com.drateto.trade.order;

public class OrderParams2 {
  final FuturesOrderFragment3 orderPage;
  int position;
  public String code;
  public String name;
  public String price;
  /** The month text of the leg and its side ("B" or "S", "" for none), set by fillOrderInfo. */
  public String date = "";
  public String buySell = "";
  
  protected OrderParams2(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
    position = 0;
    code = "";
    name = "";
    price = "";
  }
}
