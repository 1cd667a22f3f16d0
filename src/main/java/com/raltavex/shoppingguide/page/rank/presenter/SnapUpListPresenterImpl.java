/*
 * Drives one snap-up ranking tab's goods page through a PagedListLoader. init puts a goods adapter
 * on the recycler view and wraps the view's float-button getters in a FloatButtons object. It then
 * builds the loader with a Source that asks the snap-up/goods route for one page of the view's
 * cid. loadData and updateCurrentNum forward to the loader, so init has to run before loadData;
 * updateCurrentNum does nothing until then.
 */
package com.raltavex.shoppingguide.page.rank.presenter;

import android.view.View;
import android.widget.TextView;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.rank.SnapUpListView;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    /** The page keeps its views while the pager destroys and recreates its view, so init builds the loader once. */
    private PagedListLoader<NormGoodsBean> loader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(view.getHostActivity());
        // The adapter is set on the recycler view before the loader is built, and the same adapter
        // is handed to the loader to fill.
        view.getRecyclerView().setAdapter(adapter);
        // The float buttons are the activity's, shared by every tab: the list being scrolled takes
        // them over.
        PagedListLoader.FloatButtons floats = new PagedListLoader.FloatButtons() {
            @Override
            public View getFloatNumLayout() {
                return view.getFloatNumLayout();
            }

            @Override
            public TextView getFloatNumCurrent() {
                return view.getCurrentNumText();
            }

            @Override
            public TextView getFloatNumTotal() {
                return view.getTotalNumText();
            }

            @Override
            public View getFloatToTopLayout() {
                return view.getToTopLayout();
            }
        };
        loader = new PagedListLoader<>(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getEmptyLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                floats, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue("snap-up/goods"));
                        // The cid and page are read per request and sent as strings, so page 1 of
                        // cid 3 sends "3" and "1".
                        map.put("cid", ApiParamSigner.encodeValue(String.valueOf(view.getCid())));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create("http://mapi.guide.example/")
                                .requestSnapUpGoods(ApiParamSigner.buildParams(map, view.getHostActivity()));
                    }
                });
    }

    @Override
    public void loadData(int requestCode) {
        // loader is only assigned in init, so this assumes init has already run.
        loader.refresh(requestCode);
    }

    @Override
    public void updateCurrentNum(int position) {
        // Before init there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }
}
