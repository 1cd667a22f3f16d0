/*
 * Fills the snap-up ranking screen's pager with one page per tab. init asks the snap-up/tabs route
 * for the tab titles on an IO thread and handles them on the main thread. showTabs sets a pager
 * adapter whose pages are SnapUpListFragment instances made from their position alone, and whose
 * titles are the returned strings. It then binds the tab strip to the pager. A failed request is
 * only logged, and the pager stays as it was.
 */
package com.raltavex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.rank.SnapUpListFragment;
import com.raltavex.shoppingguide.page.rank.SnapUpNewView;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SnapUpNewPresenterImpl implements SnapUpNewPresenter {

    private final SnapUpNewView view;

    public SnapUpNewPresenterImpl(SnapUpNewView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("snap-up/tabs"));
        // The activity sets its pager after init returns; the answer comes later, on the main thread.
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestSnapUpTabs(ApiParamSigner.buildParams(map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        showTabs(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SnapUpNewPresenterImpl_init---HTTP_ERROR->" + throwable);
                    }
                });
    }

    /**
     * Only the list's size and texts are used here; a page learns which tab it is only from its
     * index, so the order of the titles is the order of the pages.
     */
    private void showTabs(final List<String> tabs) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page's argument is its position, not its title, so the third tab's fragment
                // gets 2.
                return SnapUpListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });
        // Bound after the adapter is set, so the strip sees the pager with its pages in place.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
