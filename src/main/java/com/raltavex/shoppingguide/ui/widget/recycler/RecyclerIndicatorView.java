/*
 * Shows a horizontal strip with one cell per timed-sale round, kept in step with a ViewPager whose
 * page positions match the round list. setViewPager stores the pager and list, installs the
 * adapter and listens for page changes. Each page change rebinds every cell, so the selected look
 * moves, and scrolls the strip to the new cell. The adapter is installed only in setViewPager, so
 * the strip stays empty until then.
 */
package com.raltavex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The rounds of a timed sale as a horizontal list of items (time over state) above a pager, one
 * item per page. The item of the pager's page is marked selected; tapping an item shows its page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    private List<RushBuyRoundBean> rounds;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so the strip scrolls sideways with cells in round order from the
        // left.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Shows one item per round and follows pager, whose pages are the rounds in order. */
    public void setViewPager(ViewPager pager, List<RushBuyRoundBean> roundList) {
        viewPager = pager;
        rounds = roundList;
        // Set after both fields, because binding reads viewPager and rounds.
        setAdapter(new RoundAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinds every cell, not just the old and new ones, because the previous selected
                // position is not kept.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        // Brings the pager's current round into view at once, without animation, on first binding.
        scrollToPosition(pager.getCurrentItem());
    }

    private class RoundAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // Each cell is 72 dp wide and as tall as the strip; on a density-3 screen 72 × 3 + 0.5
            // rounds down to 216 px.
            item.setLayoutParams(new LayoutParams(DensityUtil.dpToPx(72), ViewGroup.LayoutParams.MATCH_PARENT));
            // Child 0 is the larger 16 sp text and child 1 the smaller 11 sp text;
            // onBindViewHolder reaches them by these indexes to set getRound and getRound_show.
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(getContext());
                text.setTextSize(i == 0 ? 16 : 11);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ViewGroup item = (ViewGroup) holder.itemView;
            // Selection is read from the pager at bind time, so a cell's look is right only after
            // a rebind such as the one in onPageSelected.
            boolean selected = position == viewPager.getCurrentItem();
            item.setSelected(selected);
            item.setBackgroundColor(selected ? getResources().getColor(R.color.ddq_indicator_selected) : Color.TRANSPARENT);
            int color = getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_normal);
            ((TextView) item.getChildAt(0)).setText(rounds.get(position).getRound());
            ((TextView) item.getChildAt(1)).setText(rounds.get(position).getRound_show());
            for (int i = 0; i < 2; i++) {
                ((TextView) item.getChildAt(i)).setTextColor(color);
            }
            // A recycled cell gets a fresh listener with its new position on each bind.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Sized by the round list, not by the pager's page count.
            return rounds.size();
        }
    }
}
