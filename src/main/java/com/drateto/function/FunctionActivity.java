package com.drateto.function;

public class FunctionActivity extends BaseFragment {
}
