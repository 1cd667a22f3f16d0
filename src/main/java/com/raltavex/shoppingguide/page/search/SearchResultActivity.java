/*
 * Shows one search's results in a paged list. start packs the word and the all-net flag into the
 * intent, and initView reads them back and sets the title. initView then gives a PagedListLoader
 * the list, the loading, empty and error views, the adapter and a Source that turns each page
 * number into a signed request. The loader is built and refreshed in one expression, and no
 * reference to it is kept.
 */
package com.raltavex.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.network.ApiService;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The goods that match a word, one page at a time, from this app's goods or from the whole net.
 */
public class SearchResultActivity extends BaseActivity {

    private static final String EXTRA_KEYWORD = "intent_search_keyword";
    private static final String EXTRA_ALL_NET = "intent_search_all_net";

    /**
     * This is the only place the two extras are set; an activity started another way gets a null
     * keyword and a this-app search, since allNet defaults to false.
     */
    public static void start(Context context, String keyword, boolean allNet) {
        context.startActivity(new Intent(context, SearchResultActivity.class)
                .putExtra(EXTRA_KEYWORD, keyword).putExtra(EXTRA_ALL_NET, allNet));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final String keyword = mIntent.getStringExtra(EXTRA_KEYWORD);
        final boolean allNet = mIntent.getBooleanExtra(EXTRA_ALL_NET, false);
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        // The activity itself is the click listener through BaseActivity, and onClick reacts only
        // to the back button.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView list = findViewById(R.id.recycler_search_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(this);
        list.setAdapter(adapter);
        new PagedListLoader<>(list, layoutManager, null, findViewById(R.id.linear_loading),
                findViewById(R.id.relative_empty_base), findViewById(R.id.linear_error_reload),
                findViewById(R.id.btn_error_reload), null, adapter, new PagedListLoader.Source<NormGoodsBean>() {
                    @Override
                    public Observable<ApiResponse<List<NormGoodsBean>>> request(int page) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("r", ApiParamSigner.encodeValue(allNet ? "search/all-net-goods" : "search/goods"));
                        map.put("keyword", ApiParamSigner.encodeValue(keyword));
                        map.put("page", ApiParamSigner.encodeValue(String.valueOf(page)));
                        Map<String, String> params = ApiParamSigner.buildParams(map, SearchResultActivity.this);
                        // A new ApiService is made for every page requested.
                        ApiService service = ApiClientFactory.create("http://mapi.guide.example/");
                        return allNet ? service.requestSearchAllNetGoods(params) : service.requestSearchGoods(params);
                    }
                }).refresh(70002);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
