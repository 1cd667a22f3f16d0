package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.HomeFloatAdBean;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.model.db.Today_Classify;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes. Every request carries the signed fields of ApiParamSigner.buildParams,
 * with the route itself in "r".
 */
public interface ApiService {

    /** r=home/hot-words: the hot search words (assign 1 marks the one the search bar shows). */
    @GET("api")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> requestHomeHotWords(@QueryMap Map<String, String> params);

    /** r=home/today-classify: the home tab's categories, the featured entry first. */
    @GET("api")
    Observable<ApiResponse<List<Today_Classify>>> requestHomeTodayClassify(@QueryMap Map<String, String> params);

    /** r=home/float-ad: the home tab's float ad. */
    @GET("api")
    Observable<ApiResponse<HomeFloatAdBean>> requestHomeFloatAd(@QueryMap Map<String, String> params);

    /** r=home/goods: one page of a category's goods (cid, sort: default, sales or price, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHomeGoods(@QueryMap Map<String, String> params);

    /** r=goods/detail: one goods (id). */
    @GET("api")
    Observable<ApiResponse<NormGoodsBean>> requestGoodsDetail(@QueryMap Map<String, String> params);

    /** r=half-price/rounds: the half-price rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestHalfFareRounds(@QueryMap Map<String, String> params);

    /** r=half-price/goods: one page of a round's goods (round, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHalfFareGoods(@QueryMap Map<String, String> params);
}
