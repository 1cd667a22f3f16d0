/*
 * Shows one goods item: initView wires the back and reload buttons and starts loadGoods, which
 * signs a goods/detail request, runs it on the io scheduler and handles the answer on the main
 * thread. On success the loading layout is hidden and showGoods fills the views and then records
 * the goods in the footprint; on failure the error layout replaces the loading one, and its button
 * calls loadGoods again.
 */
package com.raltavex.shoppingguide.page.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.page.footprint.FootprintStore;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The detail of one goods (extra EXTRA_GOODS_ID): image, title and price, loaded from the server
 * and recorded in the footprint once shown.
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Key of the Intent extra that loadGoods reads from mIntent; its value is the goods id as
     * text.
     */
    public static final String EXTRA_GOODS_ID = "intent_goods_id";

    /**
     * The content, loading and error layouts that loadGoods and showGoods switch between.
     */
    private View linearGoodsDetail;
    private View linearLoading;
    private View linearErrorReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * No presenter: the activity makes its request itself.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.goods_detail_title);
        linearGoodsDetail = findViewById(R.id.linear_goods_detail);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_error_reload);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
        // Loading starts only after the three layout fields are found, so every callback can use
        // them.
        loadGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_error_reload:
                loadGoods();
                break;
            default:
                break;
        }
    }

    private void loadGoods() {
        // Hiding the error layout first means a reload from the error button shows only the
        // loading layout.
        linearErrorReload.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("goods/detail"));
        // The id is encoded here, like the route, because buildParams signs and sends values as
        // given.
        map.put("id", ApiParamSigner.encodeValue(mIntent.getStringExtra(EXTRA_GOODS_ID)));
        // A new client for each load; the api.base.url setting can still replace this address.
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestGoodsDetail(ApiParamSigner.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NormGoodsBean>>() {
                    @Override
                    public void call(ApiResponse<NormGoodsBean> response) {
                        linearLoading.setVisibility(View.GONE);
                        showGoods(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                        LogUtil.error("GoodsDetailActivity_loadGoods---HTTP_ERROR->" + throwable);
                    }
                });
    }

    private void showGoods(NormGoodsBean goods) {
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getTitle());
        ((TextView) findViewById(R.id.tv_goods_price)).setText(getString(R.string.goods_price, goods.getPrice()));
        Glide.with(this).load(goods.getImage()).into((ImageView) findViewById(R.id.img_goods_pic));
        // The content layout first appears here, so it stays hidden while loading and after an
        // error.
        linearGoodsDetail.setVisibility(View.VISIBLE);
        // The goods is recorded only once it has been shown, so a failed load leaves the footprint
        // unchanged.
        FootprintStore.add(this, goods);
    }
}
