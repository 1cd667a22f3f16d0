package com.raltavex.shoppingguide.network;

import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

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
