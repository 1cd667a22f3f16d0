package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.HomeFloatAdBean;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.model.PinCategoryBean;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.raltavex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.model.db.Today_Classify;
import com.raltavex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.raltavex.shoppingguide.page.favorite.bean.ResponseCollectList;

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

    /** r=home/pick-modules: the modules of the home tab's featured page, in their order. */
    @GET("api")
    Observable<ApiResponse<List<HomePageModulesListBean>>> requestHomePickModules(@QueryMap Map<String, String> params);

    /** r=home/pick-goods: one page of the featured goods (page), with the saving. */
    @GET("api")
    Observable<ApiResponse<HomePickGoods>> requestHomePickGoods(@QueryMap Map<String, String> params);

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

    /** r=snap-up/tabs: the titles of the snap-up ranking's tabs. */
    @GET("api")
    Observable<ApiResponse<List<String>>> requestSnapUpTabs(@QueryMap Map<String, String> params);

    /** r=snap-up/goods: one page of a ranking tab's goods (cid, the tab's position; page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestSnapUpGoods(@QueryMap Map<String, String> params);

    /** r=home/agg-class: the categories of the category tab (type). */
    @GET("api")
    Observable<ResponseCategoryPro> requestCategoryPro(@QueryMap Map<String, String> params);

    /** r=search/hot-words: the hot words of the search page. */
    @GET("api")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> requestSearchHotWords(@QueryMap Map<String, String> params);

    /** r=search/categories: the category words of the search page. */
    @GET("api")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> requestSearchCategories(@QueryMap Map<String, String> params);

    /** r=search/suggest: the related words that start with keyword. */
    @GET("api")
    Observable<ApiResponse<List<String>>> requestSearchSuggest(@QueryMap Map<String, String> params);

    /** r=search/goods: one page of this app's goods whose title holds keyword (keyword, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestSearchGoods(@QueryMap Map<String, String> params);

    /** r=search/all-net-goods: one page of the whole net's goods whose title holds keyword (keyword, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestSearchAllNetGoods(@QueryMap Map<String, String> params);

    /** r=pin/tabs: the group-buy categories, each with its banner. */
    @GET("api")
    Observable<ApiResponse<List<PinCategoryBean>>> requestPinTabs(@QueryMap Map<String, String> params);

    /** r=pin/goods: one page of a group-buy category's goods (cid, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestPinGoods(@QueryMap Map<String, String> params);

    /** r=user/login: the token of the user with this account and password; no data for a wrong pair. */
    @GET("api")
    Observable<ApiResponse<String>> requestUserLogin(@QueryMap Map<String, String> params);

    /** r=collect/list: one page of the favourites of the user of token (token, page), with invalid_total. */
    @GET("api")
    Observable<ResponseCollectList> requestCollectList(@QueryMap Map<String, String> params);

    /** r=collect/delete: deletes goods from the favourites of the user of token (token, ids joined by commas). */
    @GET("api")
    Observable<ApiResponse<Integer>> requestCollectDelete(@QueryMap Map<String, String> params);

    /** r=nine/index: the 9.9 tab's navigation row and tabs. */
    @GET("api")
    Observable<ApiResponse<NineIndexBean>> requestNineIndex(@QueryMap Map<String, String> params);

    /** r=nine/goods: one page of a 9.9 tab's goods (cid, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestNineGoods(@QueryMap Map<String, String> params);

    /** r=ddq/rounds: the flash-sale rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestDdqRounds(@QueryMap Map<String, String> params);

    /** r=ddq/goods: one page of a flash-sale round's goods (round, page; no round: the current one) and the current round. */
    @GET("api")
    Observable<ApiResponse<DdqNewDataBean>> requestDdqGoods(@QueryMap Map<String, String> params);

    /** r=half-price/rounds: the half-price rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestHalfFareRounds(@QueryMap Map<String, String> params);

    /** r=half-price/goods: one page of a round's goods (round, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHalfFareGoods(@QueryMap Map<String, String> params);
}
