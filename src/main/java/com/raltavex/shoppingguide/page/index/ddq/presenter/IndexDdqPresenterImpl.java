/*
 * Fills the flash-sale tab in one pass. loadData fires two requests together, the list of rounds
 * and a page of goods sent without a round, and waits for both. The goods page is used only for
 * the round it names as current. The rounds then become one pager page each, the current round is
 * selected, and the indicator is linked to the pager. The loading flag keeps calls from
 * overlapping, and both the answer and the error clear it, so the reload button can start a new
 * try.
 */
package com.raltavex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.view.View;

import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.network.ApiService;
import com.raltavex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.raltavex.shoppingguide.page.index.ddq.IndexDdqView;
import com.raltavex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;
    /** The tab asks again each time it shows until the rounds are there; one request at a time. */
    private boolean loading;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A call made while a request is still out does nothing.
        if (loading) {
            return;
        }
        loading = true;
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set again on each call; a tap after an error runs loadData again, which the cleared flag
        // lets through.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiService api = ApiClientFactory.create("http://mapi.guide.example/");
        // The rounds, and the first page without a round, which names the current round.
        Observable.zip(api.requestDdqRounds(params("ddq/rounds")), api.requestDdqGoods(params("ddq/goods")),
                new Func2<ApiResponse<List<RushBuyRoundBean>>, ApiResponse<DdqNewDataBean>, Pair<List<RushBuyRoundBean>, String>>() {
                    @Override
                    public Pair<List<RushBuyRoundBean>, String> call(ApiResponse<List<RushBuyRoundBean>> rounds,
                                                                     ApiResponse<DdqNewDataBean> page) {
                        return Pair.create(rounds.getData(), page.getData().getCurrent_round());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<RushBuyRoundBean>, String>>() {
                    @Override
                    public void call(Pair<List<RushBuyRoundBean>, String> answer) {
                        loading = false;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(answer.first, answer.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Only the error path shows the reload layout; the next loadData hides it
                        // again before it asks.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        LogUtil.error("IndexDdqPresenterImpl_loadData---HTTP_ERROR->" + throwable);
                    }
                });
    }

    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue(route));
        // Only the route is put in the map; buildParams builds the rest with the owner activity.
        return ApiParamSigner.buildParams(map, view.getOwnerActivity());
    }

    private void showRounds(final List<RushBuyRoundBean> rounds, String currentRound) {
        // getItem runs only when the pager needs a page, and it reads rounds.get(position), so the
        // list must not change while this adapter is in use.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The loop does not stop at a match, so if two rounds carry the current value the later
        // one is selected, and with no match no item is set. Example: rounds A, B, C with current
        // B select item 1, and false jumps there without scrolling.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getRound().equals(currentRound)) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
        // Linked last, once the pager already has its adapter and its selected page.
        view.getIndicatorView().setViewPager(view.getViewPager(), rounds);
    }
}
