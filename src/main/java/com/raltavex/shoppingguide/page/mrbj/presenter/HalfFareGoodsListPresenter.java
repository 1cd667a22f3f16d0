/*
 * Drives one half-price round's goods list through a PagedListLoader. init puts a goods adapter on
 * the view's recycler view and builds the loader over the view's layouts, swipe layout and reload
 * button. The view itself fills the float-button argument, and the loader gets a Source that
 * requests one page of the view's round. refresh and updatePosition only forward to the loader, so
 * init must run before refresh; updatePosition alone does nothing when called first.
 */
package com.raltavex.shoppingguide.page.mrbj.presenter;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.halffare.HalfFareGoodsListView;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HalfFareGoodsListPresenter implements GoodsListPresenter {

    private final HalfFareGoodsListView view;
    /** The page keeps its views while the pager destroys and recreates its view, so init builds the loader once. */
    private PagedListLoader<NormGoodsBean> loader;

    public HalfFareGoodsListPresenter(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(view.getHostActivity());
        // The adapter is set on the recycler view before the loader is built, and the same adapter
        // is handed to the loader to fill page by page.
        view.getRecyclerView().setAdapter(adapter);
        // The float buttons are the activity's, shared by every round: the list being scrolled
        // takes them over.
        loader = new PagedListLoader<>(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getEmptyLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                view, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        // The loader calls this with the page number it wants. The round is read
                        // from the view at each request rather than captured at init, and the page
                        // goes out as text, so page 2 is sent as "2".
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue("half-price/goods"));
                        map.put("round", ApiParamSigner.encodeValue(view.getRushBuyRound().getRound()));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create("http://mapi.guide.example/")
                                .requestHalfFareGoods(ApiParamSigner.buildParams(map, view.getHostActivity()));
                    }
                });
    }

    @Override
    public void refresh(int requestCode) {
        // init must have run first, since loader is only assigned there.
        loader.refresh(requestCode);
    }

    @Override
    public void updatePosition(int position) {
        // Before init there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }
}
