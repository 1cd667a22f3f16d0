/*
 * Runs one home category's goods list through a PagedListLoader. initAdapter builds the adapter, a
 * scroll listener that brings the float buttons back, and the loader, whose source asks for pages
 * of this category in the chosen sort. initData then makes each sort choice reload from the first
 * page. setPageIndex, loadData and the sort listener all use the loader, so initAdapter has to run
 * first.
 */
package com.raltavex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.index.home.IndexListView;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HomeCategoryPresenter implements IndexCategoryPresenter {

    private final IndexListView view;
    private PagedListLoader<NormGoodsBean> loader;
    /** The sort the order-by bar chose. */
    private String sort = GoodsListOrderByView.SORT_DEFAULT;

    public HomeCategoryPresenter(IndexListView view) {
        this.view = view;
    }

    @Override
    public void setPageIndex(int position) {
        // Before initAdapter there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void initAdapter() {
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        // The float buttons are the home tab's, shared by every category: the list being scrolled
        // takes them over, and shows them again after the pop-up hid them.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                // Any scroll state change, whether a scroll starts or stops, shows the float
                // layout again.
                view.getFloatLayout().setVisibility(View.VISIBLE);
            }
        });
        PagedListLoader.FloatButtons floats = new PagedListLoader.FloatButtons() {
            @Override
            public View getFloatNumLayout() {
                return view.getLinearFloatBtnNum();
            }

            @Override
            public TextView getFloatNumCurrent() {
                return view.getTvFloatBtnNumCurrent();
            }

            @Override
            public TextView getFloatNumTotal() {
                return view.getTvFloatBtnNumTotal();
            }

            @Override
            public View getFloatToTopLayout() {
                return view.getLinearFloatBtnToTop();
            }
        };
        // The empty layout is passed as null, so this list has none.
        loader = new PagedListLoader<>(view.getRecyclerView(), view.getGridLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLinearLoading(), null, view.getLinearErrorReload(), view.getRetryButton(),
                floats, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        Map<String, Object> map = new HashMap<>();
                        // cid is the view's page tag. sort is read at request time, so pages asked
                        // for after a sort change use the new sort.
                        map.put("r", ApiParamSigner.encodeValue("home/goods"));
                        map.put("cid", ApiParamSigner.encodeValue(view.getPageTag()));
                        map.put("sort", ApiParamSigner.encodeValue(sort));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create("http://mapi.guide.example/")
                                .requestHomeGoods(ApiParamSigner.buildParams(map, view.getHostActivity()));
                    }
                });
    }

    @Override
    public void initData() {
        view.getOrderByView().setOnOrderByListener(new GoodsListOrderByView.OnOrderByListener() {
            @Override
            public void onOrderBy(String chosen) {
                // The sort is stored before the refresh so the first page's request already
                // carries it; this path always passes code 70002.
                sort = chosen;
                loader.refresh(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        // Needs initAdapter to have run first, because the loader is only built there.
        loader.refresh(requestCode);
    }
}
