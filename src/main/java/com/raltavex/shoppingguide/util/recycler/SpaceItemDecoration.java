/*
 * Adds a bottom offset below each item of a RecyclerView.
 */
package com.raltavex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltavex.shoppingguide.util.common.DensityUtil;

/**
 * Leaves a gap of spaceDp below every item of a list. listType names the list that uses it (10016
 * is the half-price list); every list gets the same kind of gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        // Converted to pixels once; 8 dp on a density-2 screen gives 16 px.
        this.space = DensityUtil.dpToPx(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom side is set, so there is no gap above the first item but there is one
        // below the last.
        outRect.set(0, 0, 0, space);
    }
}
