package com.raltavex.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.halffare.HalfFareGoodsListView;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HalfFareGoodsListPresenter implements GoodsListPresenter {

    private final HalfFareGoodsListView view;
    /** The page keeps its views while the pager destroys and recreates its view, so init holds them. */
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private View loadingLayout, emptyLayout, errorLayout;
    private RecGoodsListAdapter adapter;
    /** The last page loaded and the number of goods of the whole round. */
    private int page;
    private int total;
    private boolean loading;

    public HalfFareGoodsListPresenter(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        recyclerView = view.getRecyclerView();
        swipeLayout = view.getSwipeLayout();
        loadingLayout = view.getLoadingLayout();
        emptyLayout = view.getEmptyLayout();
        errorLayout = view.getErrorReloadLayout();
        adapter = new RecGoodsListAdapter(view.getHostActivity());
        recyclerView.setAdapter(adapter);
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                view.getFloatToTopLayout().setVisibility(View.GONE);
            }
        };
        // The float buttons are the activity's, shared by every round: the list being scrolled
        // takes them over. They show current / total while it moves, and to-top once it rests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                boolean awayFromTop = view.getLayoutManager().findFirstVisibleItemPosition() > 0;
                view.getFloatToTopLayout().setVisibility(!scrolling && awayFromTop ? View.VISIBLE : View.GONE);
                view.getFloatToTopLayout().setOnClickListener(toTop);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(last + 1);
                if (!loading && last == adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    request(page + 1);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(70004);
            }
        });
    }

    @Override
    public void refresh(int requestCode) {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if (requestCode != 70001) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        request(1);
    }

    private void request(final int pageToLoad) {
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("half-price/goods"));
        map.put("round", ApiParamSigner.encodeValue(view.getRushBuyRound().getRound()));
        map.put("page", ApiParamSigner.encodeValue(String.valueOf(pageToLoad)));
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestHalfFareGoods(ApiParamSigner.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        loading = false;
                        page = pageToLoad;
                        total = response.getTotal();
                        if (pageToLoad == 1) {
                            adapter.setData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        swipeLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        LogUtil.error("HalfFareGoodsListPresenter_request---HTTP_ERROR->" + throwable);
                        swipeLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                        if (pageToLoad == 1) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        view.getFloatNumCurrent().setText(String.valueOf(position));
        view.getFloatNumTotal().setText(String.valueOf(total));
    }
}
