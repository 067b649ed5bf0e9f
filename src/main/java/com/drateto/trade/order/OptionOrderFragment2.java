package com.drateto.trade.order;

public class OptionOrderFragment2 extends OptionOrderFragment {
}
