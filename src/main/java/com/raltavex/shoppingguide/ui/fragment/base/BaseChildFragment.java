/*
 * Feeds show and hide events into BaseFragment's visibility path, so onVisible, lazyLoad and
 * onInvisible follow a tab being shown or hidden.
 */
package com.raltavex.shoppingguide.ui.fragment.base;

/**
 * Base of the main screen's tabs, which are shown and hidden rather than paged: visibility comes
 * from onHiddenChanged.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }
}
