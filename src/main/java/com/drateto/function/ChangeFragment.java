package com.drateto.function;

/**
 * The page of the CHANGE event. The first commit holds no view or job for it beyond its name, so it
 * is the plain page of BaseFragment.
 */
public class ChangeFragment extends BaseFragment {
}
