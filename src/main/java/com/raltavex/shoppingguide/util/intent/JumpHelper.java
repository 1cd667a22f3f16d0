/*
 * Maps a jump type code to a screen. The snap-up, pin and half-fare types build an Intent with the
 * value as the intent_title extra, while goods detail and search start their screens through their
 * own helpers. Only an Intent built in the switch is started at the end, so those two cases leave
 * it null.
 */
package com.raltavex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.raltavex.shoppingguide.page.halffare.HalfFareNewActivity;
import com.raltavex.shoppingguide.model.IntentGoodsDetailBean;
import com.raltavex.shoppingguide.page.rank.SnapUpNewActivity;
import com.raltavex.shoppingguide.page.search.SearchResultActivity;
import com.raltavex.shoppingguide.page.pin.PinActivity;

/**
 * Follows a jump of the pages' data (jump_type / jump_value) to its screen. jump_value is the
 * screen's title, the word to search or the goods id, by type. An unknown type goes nowhere.
 */
public final class JumpHelper {

    public static final int JUMP_HALF_FARE = 1;
    public static final int JUMP_SNAP_UP = 2;
    public static final int JUMP_PIN = 3;
    public static final int JUMP_SEARCH = 4;
    public static final int JUMP_GOODS_DETAIL = 5;

    private JumpHelper() {
    }

    public static void jump(Activity activity, int jumpType, String jumpValue) {
        // Stays null for the cases that start their screen themselves and for unknown types, so
        // the final check starts nothing extra.
        Intent intent = null;
        switch (jumpType) {
            case JUMP_GOODS_DETAIL: {
                IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                // For this type jump_value is the goods id, wrapped in a bean because the
                // navigator takes one.
                detailBean.setId(jumpValue);
                GoodsDetailNavigator.openGoodsDetail(activity, detailBean);
                break;
            }
            case JUMP_SNAP_UP:
                intent = new Intent(activity, SnapUpNewActivity.class).putExtra("intent_title", jumpValue);
                break;
            case JUMP_SEARCH:
                // Starts the results screen itself with the search word, so intent stays null.
                SearchResultActivity.start(activity, jumpValue, false);
                break;
            case JUMP_PIN:
                intent = new Intent(activity, PinActivity.class).putExtra("intent_title", jumpValue);
                break;
            case JUMP_HALF_FARE:
                intent = new Intent(activity, HalfFareNewActivity.class).putExtra("intent_title", jumpValue);
                break;
            // Unknown types, including 0, open nothing.
            default:
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
