/*
 * Fills the group-buy screen's pager with one page per category. init asks the pin/tabs route for
 * the categories on an IO thread and handles the answer on the main thread. showTabs then sets a
 * pager adapter over the returned list: each page is a PinListFragment made from the category's id
 * and banner, and each tab title is the category's name. It then binds the tab strip to the pager.
 * A failed request is only logged, so the pager stays as it was and nothing is shown to the user.
 */
package com.raltavex.shoppingguide.page.pin.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltavex.shoppingguide.model.PinCategoryBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.pin.PinListFragment;
import com.raltavex.shoppingguide.page.pin.PinTabView;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinTabPresenterImpl implements PinTabPresenter {

    private final PinTabView view;

    public PinTabPresenterImpl(PinTabView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("pin/tabs"));
        // The request parameters here and the fragment manager in showTabs both come from
        // getBaseActivity, so the view's activity is needed both now and when the answer lands.
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestPinTabs(ApiParamSigner.buildParams(map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<PinCategoryBean>>>() {
                    @Override
                    public void call(ApiResponse<List<PinCategoryBean>> response) {
                        showTabs(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("PinTabPresenterImpl_init---HTTP_ERROR->" + throwable);
                    }
                });
    }

    /**
     * The list is used as returned: its order is the tab order and its size is the page count.
     */
    private void showTabs(final List<PinCategoryBean> categories) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PinCategoryBean category = categories.get(position);
                // Only the id and the banner are handed to the page; the name serves only as the
                // tab title.
                return PinListFragment.newInstance(category.getCid(), category.getBanner());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Bound after setAdapter, so the strip is given the pager with this adapter already in
        // place.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
