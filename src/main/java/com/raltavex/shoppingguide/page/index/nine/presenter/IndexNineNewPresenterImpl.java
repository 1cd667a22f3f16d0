/*
 * Fills the 9.9 tab from one nine/index request: the answer's navigation becomes the row's
 * adapter, and its tabs become a pager of IndexNineNewListFragment pages bound to the tab strip.
 * loadData uses loading to block overlapping requests and shows the loading layout unless the call
 * is a pull. Both outcomes go through loaded, which clears the flag and stops the loading and
 * refresh indicators. On each success, showTabs removes the pages the previous adapter made, which
 * it tracks in pages, before installing a new adapter, so a pull gives fresh lists.
 */
package com.raltavex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.index.nine.IndexNineNewListFragment;
import com.raltavex.shoppingguide.page.index.nine.IndexNineNewView;
import com.raltavex.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.raltavex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.raltavex.shoppingguide.page.index.nine.bean.NineTabBean;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexNineNewPresenterImpl implements IndexNineNewPresenter {

    private final IndexNineNewView view;
    /** The page asks for its data both from initView and once shown: one request at a time. */
    private boolean loading;
    /** The list pages the pager's adapter made, detached ones included, so a refresh can drop them. */
    private final List<Fragment> pages = new ArrayList<>();

    public IndexNineNewPresenterImpl(IndexNineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int requestCode) {
        // A call during a request is dropped, not queued; a pull during the first load, for
        // example, does nothing, and its spinner stops when the running request reaches loaded.
        if (loading) {
            return;
        }
        loading = true;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (requestCode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Set on every call, replacing the previous listener; the retry passes 70002, so it shows
        // the loading layout like a first load.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("nine/index"));
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestNineIndex(ApiParamSigner.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineIndexBean>>() {
                    @Override
                    public void call(ApiResponse<NineIndexBean> response) {
                        // loaded runs before the views are filled, so a new loadData may start as
                        // soon as the answer arrives.
                        loaded();
                        showNavigation(response.getData());
                        showTabs(response.getData().getTabs());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loaded();
                        // On failure the pager keeps its earlier pages; the error layout is shown,
                        // and the cleared flag lets the reload button start a new request.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        LogUtil.error("IndexNineNewPresenterImpl_loadData---HTTP_ERROR->" + throwable);
                    }
                });
    }

    private void loaded() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void showNavigation(NineIndexBean index) {
        // A new layout manager and adapter are set on every load, so the row always shows the
        // latest answer from its start.
        view.getNavigationRecyclerView().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecyclerView().setAdapter(new NineNavigationAdapter(view.getHostActivity(), index.getNavigation()));
    }

    private void showTabs(final List<NineTabBean> tabs) {
        ViewPager pager = view.getViewPager();
        FragmentManager manager = view.getChildManager();
        // A refresh builds new pages: the old ones go first, or the new adapter would find them by
        // their tags and show their old lists.
        if (pager.getAdapter() != null) {
            // The pager drops its adapter before the pages are removed, and commitNow applies the
            // removal at once, so it is done before the new setAdapter below.
            pager.setAdapter(null);
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment page : pages) {
                transaction.remove(page);
            }
            transaction.commitNow();
            pages.clear();
        }
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                Fragment page = IndexNineNewListFragment.newInstance(tabs.get(position));
                // Every page the adapter makes is recorded here so the next refresh can remove it;
                // the list is emptied only after those removals.
                pages.add(page);
                return page;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // Binds the strip to the pager again after each new adapter, so its tabs show the new
        // names.
        view.getTabLayout().setViewPager(pager);
    }
}
