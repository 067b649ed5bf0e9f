package com.drateto.function;

public class ChartController extends BaseFragment {
}
