package com.drateto.function;

public class ChartFragment extends BaseFragment {
}
