package com.raltavex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Contract for a pager screen: its pager, indicator, fragment manager, and the root, loading,
 * error and reload views.
 */
public interface IndexDdqView {

    Activity getOwnerActivity();

    FragmentManager getPagerFragmentManager();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    RelativeLayout getRelativeRoot();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
