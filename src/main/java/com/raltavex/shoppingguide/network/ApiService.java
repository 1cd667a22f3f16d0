package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.model.PinCategoryBean;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;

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

    /** r=pin/tabs: the group-buy categories, each with its banner. */
    @GET("api")
    Observable<ApiResponse<List<PinCategoryBean>>> requestPinTabs(@QueryMap Map<String, String> params);

    /** r=pin/goods: one page of a group-buy category's goods (cid, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestPinGoods(@QueryMap Map<String, String> params);

    /** r=half-price/rounds: the half-price rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestHalfFareRounds(@QueryMap Map<String, String> params);

    /** r=half-price/goods: one page of a round's goods (round, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHalfFareGoods(@QueryMap Map<String, String> params);
}
