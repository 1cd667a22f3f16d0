/*
 * setUserVisibleHint, onHiddenChanged in BaseChildFragment and onViewCreated all reach showPage or
 * onInvisible, so onVisible and lazyLoad always run as a pair and isPageVisible tracks them. A
 * hint that comes before the view exists is only stored, and onViewCreated acts on it later.
 */
package com.raltavex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages of a pager, loaded lazily. The page is inflated once through inflateLayout and
 * kept while the pager destroys and recreates its view, so a page that comes back keeps its list.
 * Visibility comes from setUserVisibleHint; onVisible/onInvisible run only while the view exists,
 * and lazyLoad follows each onVisible.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    /** The page is visible to the user. */
    protected boolean isVisibleToUser = true;
    /** The page's views are set up; subclasses set it in initView. */
    protected boolean isPrepared;
    /** Set just before onVisible and cleared just after onInvisible. */
    protected boolean isPageVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so initView can use the
        // presenter.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            inflateLayout(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            // A kept page is only rebound, so bound fields point at its views again and initView
            // is not repeated; lazyLoad still runs on each showing.
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hidden child tab is not shown here; onHiddenChanged shows it later.
        if (isVisibleToUser && !isHidden()) {
            showPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    /** Records the new visibility and, once the view exists, tells the page. */
    protected void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        if (getView() == null) {
            return;
        }
        if (visible) {
            showPage();
        } else {
            onInvisible();
            // Cleared only after onInvisible, so the page still reads as visible while it handles
            // going away.
            isPageVisible = false;
        }
    }

    private void showPage() {
        isPageVisible = true;
        onVisible();
        lazyLoad();
    }

    /** Inflates the page into rootView. */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets up the bound views, once per inflated page. */
    protected abstract void initView();

    public abstract void initPresenter();

    /** Loads the page's data once it is visible and prepared. */
    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
