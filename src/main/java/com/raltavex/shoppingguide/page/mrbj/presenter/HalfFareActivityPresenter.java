/*
 * Fills the half-price screen's pager with one goods-list page per round. start shows the view's
 * loading layout, asks the half-price/rounds route for the rounds on an IO thread and handles the
 * answer on the main thread. Both outcomes hide the loading layout, and a failure is only logged,
 * so the pager keeps whatever it had. On success, showRounds sets a pager adapter over the
 * returned list: each page is a fragment made from its round, and each tab title is that round's
 * show text. It then binds the tab strip to the pager.
 */
package com.raltavex.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.halffare.HalfFareActivityView;
import com.raltavex.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HalfFareActivityPresenter implements HalfFarePresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        // The "r" entry names the API route. Every value goes through encodeValue before
        // buildParams builds the request parameters from the map and the activity.
        map.put("r", ApiParamSigner.encodeValue("half-price/rounds"));
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestHalfFareRounds(ApiParamSigner.buildParams(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        // The loading layout is hidden before showRounds runs, so it does not
                        // cover the pager once the rounds arrive.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        LogUtil.error("HalfFareActivityPresenter_start---HTTP_ERROR->" + throwable);
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // The adapter reads the list it was handed on every call: the list's order is the tab
        // order and its size is the page count.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        // The strip is bound only after setAdapter, so it is given the pager with this round
        // list's adapter already in place.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
