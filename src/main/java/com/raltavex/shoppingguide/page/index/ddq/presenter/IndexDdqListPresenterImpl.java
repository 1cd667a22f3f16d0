/*
 * Wires one flash-sale round's goods list to a PagedListLoader. initList gives the list a goods
 * adapter and builds the loader from the page's layouts, the tab's float buttons and a source that
 * asks for one page of the round's goods. Each answer is turned from round rows into goods rows
 * before the loader sees it. setPosition and loadData only forward to the loader, so initList has
 * to run before them.
 */
package com.raltavex.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.raltavex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    /** The page keeps its views while the pager destroys and recreates its view, so initList builds the loader once. */
    private PagedListLoader<NormGoodsBean> loader;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // A new adapter is made on each initList call, and the loader is built with this same
        // adapter so the pages it loads land in the list being shown.
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The float buttons are the tab's, shared by every round: the list being scrolled takes
        // them over. The top layout holds the number, the bottom one is the to-top button.
        PagedListLoader.FloatButtons floats = new PagedListLoader.FloatButtons() {
            @Override
            public View getFloatNumLayout() {
                return view.getTopLayout();
            }

            @Override
            public TextView getFloatNumCurrent() {
                // Looked up by id inside the top layout on every call, so the number views are
                // always those of the current top layout.
                return view.getTopLayout().findViewById(R.id.tv_float_btn_num_current);
            }

            @Override
            public TextView getFloatNumTotal() {
                return view.getTopLayout().findViewById(R.id.tv_float_btn_num_total);
            }

            @Override
            public View getFloatToTopLayout() {
                return view.getBottomLayout();
            }
        };
        // Loader arguments: the list, layout manager and swipe layout, then the loading, empty and
        // error layouts and the reload button, then the float buttons, the adapter and the source.
        loader = new PagedListLoader<>(view.getRecyclerGoodsList(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getEmptyBaseLayout(), view.getErrorReloadLayout(), view.getReloadButton(),
                floats, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        // Called for each page the loader wants, with that page number passed
                        // through as the page parameter. Each value is encoded on its own, then
                        // the whole map goes to buildParams with the activity.
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue("ddq/goods"));
                        // The round is read from the view at request time, so every page of this
                        // list asks for the round the page was made for.
                        map.put("round", ApiParamSigner.encodeValue(view.getRushBuyRound().getRound()));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create("http://mapi.guide.example/")
                                .requestDdqGoods(ApiParamSigner.buildParams(map, view.getHostActivity()))
                                .map(new Func1<ApiResponse<DdqNewDataBean>, ApiResponse<List<NormGoodsBean>>>() {
                                    @Override
                                    public ApiResponse<List<NormGoodsBean>> call(ApiResponse<DdqNewDataBean> response) {
                                        // Converts the round answer into the answer type the
                                        // loader takes.
                                        return rows(response);
                                    }
                                });
                    }
                });
    }

    /** The page's rows as goods rows (they share id, title, image and price), with the page's total. */
    private static ApiResponse<List<NormGoodsBean>> rows(final ApiResponse<DdqNewDataBean> response) {
        // Round trip through a JSON tree: the round rows are written out as JSON and read back as
        // goods rows, so fields match by name. A field only the round rows have is dropped, and
        // one only the goods rows have stays at its default.
        Gson gson = new Gson();
        final List<NormGoodsBean> goods = gson.fromJson(gson.toJsonTree(response.getData().getList()),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType());
        // The new answer wraps the converted list, and getTotal reads the original answer's total
        // on each call, so paging sees the server's total unchanged.
        return new ApiResponse<List<NormGoodsBean>>() {
            @Override
            public List<NormGoodsBean> getData() {
                return goods;
            }

            @Override
            public int getTotal() {
                return response.getTotal();
            }
        };
    }

    @Override
    public void setPosition(int position) {
        // Before initList there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void loadData(int requestCode) {
        // Needs initList to have run first, because the loader is only built there.
        loader.refresh(requestCode);
    }
}
