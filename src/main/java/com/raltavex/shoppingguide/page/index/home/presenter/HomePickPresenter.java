/*
 * Drives the featured home page: a list of modules on top and paged featured goods below, both
 * held in one RecHomePickAdapter. loadData builds the list once, then asks for the modules and,
 * after that answer or its failure, refreshes the goods through the loader. The goods source keeps
 * each page's saving in a field and adds the module count to the total. The loader subclass shows
 * the saving in the recommend title and takes the module rows back off the float button numbers.
 */
package com.raltavex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.network.ApiService;
import com.raltavex.shoppingguide.page.index.home.IndexContentView;
import com.raltavex.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePickPresenter implements IndexPickPresenter {

    private final IndexContentView view;
    private RecHomePickAdapter adapter;
    private PagedListLoader<NormGoodsBean> loader;
    /** The saving of the last goods page, the total of the recommend title. */
    private long saving;

    public HomePickPresenter(IndexContentView view) {
        this.view = view;
    }

    private ApiService api() {
        // Makes a new client on every call, so each request gets its own.
        return ApiClientFactory.create("http://mapi.guide.example/");
    }

    private Map<String, String> params(String route, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue(route));
        // Every request here sends the route and a page; the modules always ask for page 1.
        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
        return ApiParamSigner.buildParams(map, view.getHostActivity());
    }

    @Override
    public void setPageIndex(int position) {
        // Before the first loadData there is no loader, and the call is skipped.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    /**
     * Sets up the list: modules across both columns, goods two a row, paging, the home tab's float
     * buttons and the error layout, whose reload button loads the modules again too.
     */
    private void init() {
        adapter = new RecHomePickAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with 3 modules: positions 0 to 2 take 2 spans and position 3 onward
                // takes 1. The module count is read on each call, so the spans follow setModules.
                return position < adapter.getModuleCount() ? 2 : 1;
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                view.getRelativeFloatBtn().setVisibility(View.VISIBLE);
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
        // The loading and error layouts and the reload button are looked up in the swipe layout's
        // parent rather than taken from the view.
        View root = (View) view.getSwipeLayout().getParent();
        View reload = root.findViewById(R.id.btn_error_reload);
        loader = new PagedListLoader<NormGoodsBean>(view.getRecyclerView(), view.getGridLayoutManager(), view.getSwipeLayout(),
                root.findViewById(R.id.linear_loading), null, root.findViewById(R.id.linear_error_reload), reload,
                floats, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        return api().requestHomePickGoods(params("home/pick-goods", page))
                                .map(new Func1<ApiResponse<HomePickGoods>, ApiResponse<List<NormGoodsBean>>>() {
                                    @Override
                                    public ApiResponse<List<NormGoodsBean>> call(final ApiResponse<HomePickGoods> response) {
                                        // Kept for onLoaded, which puts it into the recommend
                                        // title's text.
                                        saving = response.getData().getSaving();
                                        // The list counts the modules' rows too; the loader reads this on the main thread.
                                        return new ApiResponse<List<NormGoodsBean>>() {
                                            @Override
                                            public List<NormGoodsBean> getData() {
                                                return response.getData().getList();
                                            }

                                            @Override
                                            public int getTotal() {
                                                // Computed when asked, so it uses the module count
                                                // at that moment. Example: a total of 100 goods with
                                                // 3 modules gives 103, matching the rows the list
                                                // holds.
                                                return response.getTotal() + adapter.getModuleCount();
                                            }
                                        };
                                    }
                                });
                    }
                }) {
            @Override
            protected void onLoaded(ApiResponse<List<NormGoodsBean>> response, int loadedPage) {
                // Runs after each loaded page and passes the saving to the adapter as a decimal
                // string.
                adapter.setTotalText(String.valueOf(saving));
            }

            /** The float number counts goods only. */
            @Override
            public void updatePosition(int position) {
                // Example with 3 modules: position 5 becomes goods position 2, and positions 0 to
                // 2, the module rows, all become 0.
                super.updatePosition(Math.max(position - adapter.getModuleCount(), 0));
                // Takes back the module count that the source added to the total; with a total of
                // 103 and 3 modules the float shows 100.
                view.getTvFloatBtnNumTotal().setText(String.valueOf(getTotal() - adapter.getModuleCount()));
            }
        };
        // Set after the loader is built, so if the loader gave the same button a listener, this
        // one replaces it and a reload fetches the modules as well as the goods.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /** The modules first; the goods then load whether they came or not (failing goods show the error layout). */
    @Override
    public void loadData() {
        // The list and loader are built on the first call only; later calls reuse them.
        if (loader == null) {
            init();
        }
        // Chosen before the modules arrive: a list with no rows yet, as on the first call, gets
        // 70002, and one that already has modules or goods gets 70001.
        final int requestCode = adapter.getItemCount() == 0 ? 70002 : 70001;
        api().requestHomePickModules(params("home/pick-modules", 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<HomePageModulesListBean>>>() {
                    @Override
                    public void call(ApiResponse<List<HomePageModulesListBean>> response) {
                        // The new modules go in first, so the goods refresh and its totals see the
                        // new module count.
                        adapter.setModules(response.getData());
                        loader.refresh(requestCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomePickPresenter_loadData---HTTP_ERROR->" + throwable);
                        // The goods still load when the modules fail; the list keeps the modules
                        // it had, which is none on a first load.
                        loader.refresh(requestCode);
                    }
                });
    }
}
