package com.drateto.trade.order;

public class OrderParams2 {
  final FuturesOrderFragment3 orderPage;
  int position;
  public String code;
  public String name;
  public String price;
  
  protected OrderParams2(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
    position = 0;
    code = "";
    name = "";
    price = "";
  }
}
