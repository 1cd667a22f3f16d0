/*
 * Drives the favourites page through CollectView. init must run before requestData: it builds the
 * adapter and a PagedListLoader whose source signs collect/list requests with the user's token and
 * whose onLoaded writes the all and invalid totals. requestData shows the not-signed-in layout or
 * refreshes the loader. The manage, all, invalid and delete buttons share the adapter's edit mode
 * and selection; a delete sends either the chosen ids or a scope for a checked box, then clears
 * both boxes and reloads the first page.
 */
package com.raltavex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.favorite.CollectView;
import com.raltavex.shoppingguide.page.favorite.adapter.CollectGoodsListAdapter;
import com.raltavex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.raltavex.shoppingguide.page.favorite.bean.ResponseCollectList;
import com.raltavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;
import com.raltavex.shoppingguide.util.common.LoginChecker;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter {

    /**
     * The address for both routes; ApiClientFactory lets the api.base.url setting replace it.
     */
    private static final String URL = "http://mapi.guide.example/";

    private final CollectView view;
    /**
     * Both are created in init, and requestData and the click handlers use them, so init must come
     * first.
     */
    private CollectGoodsListAdapter adapter;
    private PagedListLoader<CollectGoodsBean> loader;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Final so the anonymous listeners and the request source can use it.
        final Activity activity = view.getHostActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        view.getRecyclerGoodsList().setLayoutManager(layoutManager);
        adapter = new CollectGoodsListAdapter(activity);
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The page binds its float buttons but has no getters for them: they sit beside the list.
        View root = (View) view.getSwipeToLoadLayout().getParent();
        final View floatNum = root.findViewById(R.id.linear_float_btn_num);
        final TextView floatCurrent = root.findViewById(R.id.tv_float_btn_num_current);
        final TextView floatTotal = root.findViewById(R.id.tv_float_btn_num_total);
        final View floatToTop = root.findViewById(R.id.linear_float_btn_to_top);
        // Hands the four float views found above to the loader through the interface it expects.
        PagedListLoader.FloatButtons floats = new PagedListLoader.FloatButtons() {
            @Override
            public View getFloatNumLayout() {
                return floatNum;
            }

            @Override
            public TextView getFloatNumCurrent() {
                return floatCurrent;
            }

            @Override
            public TextView getFloatNumTotal() {
                return floatTotal;
            }

            @Override
            public View getFloatToTopLayout() {
                return floatToTop;
            }
        };
        // The loader owns paging and the loading and error display; this presenter supplies only
        // the page request and the count update.
        loader = new PagedListLoader<CollectGoodsBean>(view.getRecyclerGoodsList(), layoutManager,
                view.getSwipeToLoadLayout(), view.getLinearLoading(), null, view.getLinearErrorReload(),
                view.getBtnErrorReload(), floats, adapter, new PagedListLoader.Source<CollectGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<CollectGoodsBean>>> request(int page) {
                        // Built for each page, so every request carries the current token and a
                        // new timestamp and sign.
                        Map<String, Object> map = userParams("collect/list");
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        return ApiClientFactory.create(URL).requestCollectList(ApiParamSigner.buildParams(map, activity))
                                .map(new Func1<ResponseCollectList, ApiResponse<List<CollectGoodsBean>>>() {
                                    @Override
                                    public ApiResponse<List<CollectGoodsBean>> call(ResponseCollectList response) {
                                        // The map only widens the type: ResponseCollectList
                                        // already is an ApiResponse of the list, and passing the
                                        // same object on lets onLoaded cast it back.
                                        return response;
                                    }
                                });
                    }
                }) {
            @Override
            protected void onLoaded(ApiResponse<List<CollectGoodsBean>> response, int loadedPage) {
                // total counts the whole list, so the number is the server's total and not the
                // number of rows loaded so far.
                view.getTvCollectAllNum().setText(String.valueOf(response.getTotal()));
                // The cast holds because every answer comes from the source above, which passes
                // ResponseCollectList objects on unchanged.
                view.getTvCollectInvalidNum().setText(String.valueOf(((ResponseCollectList) response).getInvalidTotal()));
            }
        };
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the login page; nothing here reloads the list when the user comes
                // back.
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manage button toggles, so the same tap enters and leaves edit mode.
                setEditMode(!adapter.isEditMode());
            }
        });
        view.getLinearAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // all and invalid exclude each other: tapping one clears the other, see select.
                select(view.getCheckboxCollectAll(), view.getCheckboxCollectInvalid(), false);
            }
        });
        view.getLinearInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(view.getCheckboxCollectInvalid(), view.getCheckboxCollectAll(), true);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    public void requestData(int requestCode) {
        // Checked on every call, so signing out between visits brings the not-signed-in layout
        // back; the list under it is left as it was.
        if (!LoginChecker.isLoggedIn(view.getHostActivity())) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        // requestCode goes to the loader unchanged; CollectPresenter gives its meaning.
        loader.refresh(requestCode);
    }

    /** The route and the signed-in user's token. */
    private Map<String, Object> userParams(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue(route));
        // The token is read on each call, so a new sign-in counts from the next request on.
        map.put("token", ApiParamSigner.encodeValue(LoginChecker.getToken(view.getHostActivity())));
        return map;
    }

    /** Edit mode shows the checkboxes and the delete bar; 管理 becomes 完成. */
    private void setEditMode(boolean editMode) {
        // The adapter clears its selection here, so both header boxes are unchecked below to
        // match.
        adapter.setEditMode(editMode);
        int shown = editMode ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(editMode ? R.string.collect_done : R.string.collect_manage);
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    /** In edit mode, a tap on all or invalid checks its box (or unchecks it) and selects its rows. */
    private void select(CheckBox tapped, CheckBox other, boolean onlyInvalid) {
        if (!adapter.isEditMode()) {
            return;
        }
        // The box is toggled by hand because the tap lands on its base layout. Example: all is
        // checked and invalid is tapped; invalid becomes checked, all unchecked, and only invalid
        // rows stay selected.
        tapped.setChecked(!tapped.isChecked());
        other.setChecked(false);
        adapter.select(tapped.isChecked(), onlyInvalid);
    }

    /** Deletes the selected goods on the server, then loads the list and its counts again. */
    private void deleteSelected() {
        List<String> ids = adapter.getSelectedIds();
        // With nothing selected nothing is sent, even when a box is checked but no rows are
        // loaded.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> map = userParams("collect/delete");
        // A checked all or invalid box stands for all its goods, the pages not loaded yet too.
        if (view.getCheckboxCollectAll().isChecked() || view.getCheckboxCollectInvalid().isChecked()) {
            // all wins when both are checked, though select keeps at most one of them checked.
            map.put("scope", ApiParamSigner.encodeValue(view.getCheckboxCollectAll().isChecked() ? "all" : "invalid"));
        } else {
            // Example: selected ids 12 and 7 become "12,7" before encoding.
            map.put("ids", ApiParamSigner.encodeValue(TextUtils.join(",", ids)));
        }
        ApiClientFactory.create(URL).requestCollectDelete(ApiParamSigner.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Integer>>() {
                    @Override
                    public void call(ApiResponse<Integer> response) {
                        // The boxes are cleared to match a list that is about to load again; edit
                        // mode stays on.
                        view.getCheckboxCollectAll().setChecked(false);
                        view.getCheckboxCollectInvalid().setChecked(false);
                        // 70001 is the code CollectPresenter describes as loading without the
                        // loading layout.
                        loader.refresh(70001);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed delete only logs: the selection, the boxes and the list stay as
                        // they were, so the user can try again.
                        LogUtil.error("CollectPresenterImpl_delete---HTTP_ERROR->" + throwable);
                    }
                });
    }
}
