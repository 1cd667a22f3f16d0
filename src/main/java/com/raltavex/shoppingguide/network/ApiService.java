package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.page.index.nine.bean.NineIndexBean;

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

    /** r=nine/index: the 9.9 tab's navigation row and tabs. */
    @GET("api")
    Observable<ApiResponse<NineIndexBean>> requestNineIndex(@QueryMap Map<String, String> params);

    /** r=nine/goods: one page of a 9.9 tab's goods (cid, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestNineGoods(@QueryMap Map<String, String> params);

    /** r=half-price/rounds: the half-price rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestHalfFareRounds(@QueryMap Map<String, String> params);

    /** r=half-price/goods: one page of a round's goods (round, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHalfFareGoods(@QueryMap Map<String, String> params);
}
