/*
 * Builds its three choices in the constructor from two parallel arrays and stores each choice's
 * sort in its tag, so the click handler reads the sort back from the tapped view. mark keeps
 * exactly one choice selected and coloured.
 */
package com.raltavex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;

/**
 * The sort choices of a goods list: 综合 (the server's order), 销量 (best sellers first) and 价格
 * (lowest price first). A tap marks the choice and tells the listener its sort.
 */
public class GoodsListOrderByView extends LinearLayout {

    public static final String SORT_DEFAULT = "default";
    public static final String SORT_SALES = "sales";
    public static final String SORT_PRICE = "price";

    /** Told the sort the user chose. */
    public interface OnOrderByListener {
        void onOrderBy(String sort);
    }

    /**
     * SORTS and NAMES pair by index, and the loop runs over SORTS, so a sort added without a name
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] SORTS = {SORT_DEFAULT, SORT_SALES, SORT_PRICE};
    private static final int[] NAMES = {R.string.home_sort_default, R.string.home_sort_sales, R.string.home_sort_price};

    private OnOrderByListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SORTS.length; i++) {
            TextView choice = new TextView(context);
            choice.setText(NAMES[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setTag(SORTS[i]);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mark(v);
                    // With no listener set, the choice is still marked but nobody is told; a tap
                    // on the already chosen one tells the listener again.
                    if (listener != null) {
                        listener.onOrderBy((String) v.getTag());
                    }
                }
            });
            // Width 0 with weight 1 gives each choice an equal share of the row.
            addView(choice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first choice starts marked, without a call to the listener.
        mark(getChildAt(0));
    }

    public void setOnOrderByListener(OnOrderByListener listener) {
        this.listener = listener;
    }

    private void mark(View chosen) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only TextView children may be added.
            TextView choice = (TextView) getChildAt(i);
            choice.setSelected(choice == chosen);
            choice.setTextColor(ContextCompat.getColor(getContext(),
                    choice == chosen ? R.color.color_title_bar : R.color.color_text_main));
        }
    }
}
