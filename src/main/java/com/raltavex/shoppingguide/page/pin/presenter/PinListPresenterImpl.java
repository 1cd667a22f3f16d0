/*
 * Drives one group-buy category's goods page through a PagedListLoader. init sets up an adapter
 * whose item clicks open the goods' web page. It also finds the empty layout and the float buttons
 * in the surrounding layouts, and builds the loader with a Source that requests one page of the
 * view's category. loadData and setPosition forward to the loader, so init must run before
 * loadData. onVisibleChanged works on its own: when the page becomes visible, it shows or hides
 * the activity's shared header according to this category's banner and loads that banner into it.
 */
package com.raltavex.shoppingguide.page.pin.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.pin.PinListView;
import com.raltavex.shoppingguide.page.pin.PinWebActivity;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PinListPresenterImpl implements PinListPresenter {

    /**
     * Used both to create the API client and, through ApiClientFactory.baseUrl, as the base
     * address of each goods' web page.
     */
    private static final String BASE_URL = "http://mapi.guide.example/";

    private final PinListView view;
    /** The page keeps its views while the pager destroys and recreates its view, so init builds the loader once. */
    private PagedListLoader<NormGoodsBean> loader;

    public PinListPresenterImpl(PinListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Final so the click listener and the Source can still use it after init returns.
        final Activity activity = view.getHostActivity();
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(activity);
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NormGoodsBean goods) {
                // A goods' group-buy page is served by the API server, at pin/<id>.html.
                String url = ApiClientFactory.baseUrl(BASE_URL) + "pin/" + goods.getId() + ".html";
                // The address reaches the web screen as the "intent_url" extra, which
                // PinWebPresenterImpl loads in its init.
                activity.startActivity(new Intent(activity, PinWebActivity.class).putExtra("intent_url", url));
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        // The empty layout sits beside the pull-to-refresh layout in the page.
        View emptyLayout = ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.relative_empty_base);
        // The float buttons sit in the activity's bottom layout, shared by every category.
        PagedListLoader.FloatButtons floats = new PagedListLoader.FloatButtons() {
            @Override
            public View getFloatNumLayout() {
                return view.getBottomLayout().findViewById(R.id.linear_float_btn_num);
            }

            @Override
            public TextView getFloatNumCurrent() {
                return view.getBottomLayout().findViewById(R.id.tv_float_btn_num_current);
            }

            @Override
            public TextView getFloatNumTotal() {
                return view.getBottomLayout().findViewById(R.id.tv_float_btn_num_total);
            }

            @Override
            public View getFloatToTopLayout() {
                return view.getBottomLayout().findViewById(R.id.linear_float_btn_to_top);
            }
        };
        loader = new PagedListLoader<>(view.getRecyclerView(), view.getLayoutManager(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), emptyLayout, view.getErrorReloadLayout(), view.getReloadButton(),
                floats, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue("pin/goods"));
                        // The category id is read from the view on every page request and sent in
                        // string form as "cid".
                        map.put("cid", ApiParamSigner.encodeValue(String.valueOf(view.getCategoryId())));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create(BASE_URL)
                                .requestPinGoods(ApiParamSigner.buildParams(map, activity));
                    }
                });
    }

    @Override
    public void loadData(int requestCode) {
        // init must have run, since loader is only assigned there.
        loader.refresh(requestCode);
    }

    @Override
    public void setPosition(int position) {
        // Before init there is no list to count yet.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // The header is the activity's: the page shown last puts its banner there, or hides it.
        if (!visible) {
            // Hiding a page changes nothing; the header keeps whatever the next page shown puts
            // there.
            return;
        }
        RelativeLayout header = view.getHeaderLayout();
        String banner = view.getBanner();
        // A null or empty banner hides the header entirely rather than showing an empty image.
        header.setVisibility(TextUtils.isEmpty(banner) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(banner)) {
            // Glide is given the host activity, so the image load is tied to that activity's
            // lifecycle.
            Glide.with(view.getHostActivity()).load(banner).into((ImageView) header.findViewById(R.id.img_pin_banner));
        }
    }
}
