package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.NormGoodsBean;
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

    /** r=user/login: the token of the user with this account and password; no data for a wrong pair. */
    @GET("api")
    Observable<ApiResponse<String>> requestUserLogin(@QueryMap Map<String, String> params);

    /** r=collect/list: one page of the favourites of the user of token (token, page), with invalid_total. */
    @GET("api")
    Observable<com.raltavex.shoppingguide.page.favorite.bean.ResponseCollectList> requestCollectList(@QueryMap Map<String, String> params);

    /** r=collect/delete: deletes goods from the favourites of the user of token (token, ids joined by commas). */
    @GET("api")
    Observable<ApiResponse<Integer>> requestCollectDelete(@QueryMap Map<String, String> params);

    /** r=half-price/rounds: the half-price rounds. */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestHalfFareRounds(@QueryMap Map<String, String> params);

    /** r=half-price/goods: one page of a round's goods (round, page). */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> requestHalfFareGoods(@QueryMap Map<String, String> params);
}
