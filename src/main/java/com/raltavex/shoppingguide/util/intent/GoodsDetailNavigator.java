/*
 * Starts the goods detail screen from an activity, passing the bean's goods id as an extra.
 */
package com.raltavex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.raltavex.shoppingguide.model.IntentGoodsDetailBean;
import com.raltavex.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the goods detail of a goods.
 */
public final class GoodsDetailNavigator {

    private GoodsDetailNavigator() {
    }

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean detailBean) {
        // Only getId travels in the Intent; the bean's other fields are not sent.
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class)
                .putExtra(GoodsDetailActivity.EXTRA_GOODS_ID, detailBean.getId()));
    }
}
