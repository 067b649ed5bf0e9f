/*
 * Hook that inspects a fragment, with optional menu code and name, and reports whether it handled
 * it.
 */
package com.drateto.function.kernal;

import android.support.v4.app.Fragment;

public interface FragmentInterceptor {
    boolean interceptFragment(Fragment currentFragment, String menuCode, String menuName);
}
