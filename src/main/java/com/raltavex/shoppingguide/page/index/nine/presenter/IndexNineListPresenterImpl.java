/*
 * Drives one 9.9 list page through PagedListLoader. initList gives the list a goods adapter and
 * creates the loader with the page's views and a Source that builds the signed nine/goods request
 * for a page number. loadData asks the loader for its first page, and setPosition passes on the
 * scroll position. initList must run before loadData, which calls the loader without a check.
 */
package com.raltavex.shoppingguide.page.index.nine.presenter;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.index.nine.IndexNineListView;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class IndexNineListPresenterImpl implements IndexNineListPresenter {

    private final IndexNineListView view;
    /**
     * Null until initList; setPosition allows for that, while loadData does not.
     */
    private PagedListLoader<NormGoodsBean> loader;

    public IndexNineListPresenterImpl(IndexNineListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // No swipe layout of its own: a pull on the 9.9 tab reloads the whole tab. The float buttons
        // are the tab's, taken over by the list being scrolled.
        loader = new PagedListLoader<>(view.getRecyclerGoodsList(), view.getLayoutManager(), null,
                view.getLoadingLayout(), view.getEmptyBaseLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                view, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        // Each call builds a new request: the cid is read from the tab at request
                        // time, and the page number comes from the loader, so page 2, for example,
                        // goes out as the string "2".
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue("nine/goods"));
                        map.put("cid", ApiParamSigner.encodeValue(view.getNineTab().getCid()));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create("http://mapi.guide.example/")
                                .requestNineGoods(ApiParamSigner.buildParams(map, view.getHostActivity()));
                    }
                });
    }

    @Override
    public void loadData(int requestCode) {
        loader.refresh(requestCode);
    }

    @Override
    public void setPosition(int position) {
        // Before initList there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }
}
