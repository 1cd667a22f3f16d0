/*
 * Shows one level-1 category's rows as a three-column grid. newInstance stores the
 * CategoryLevel2Base in the arguments, and onCreateView reads its rows back. The same list goes to
 * both the span lookup and the adapter, so span, view type and layout are all chosen from each
 * row's item_type. A tap passes the row's jump pair to JumpHelper.
 */
package com.raltavex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.raltavex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.raltavex.shoppingguide.util.intent.JumpHelper;

import java.util.List;

/**
 * A level-2 page of the category tab: the rows of one level-1 category in a grid, the title
 * (type 4) and the banner (type 2) across the width and the sub-classes (type 1) three to a line.
 * Tapping a row follows its jump.
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Columns per grid line; a full-width row spans all of them.
     */
    private static final int SPAN_COUNT = 3;

    RecyclerView recyclerLevel2;

    public static CategoryLevel2Fg newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        args.putSerializable("intent_category_level2", categoryLevel2Base);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold the base under this key, as newInstance puts it there; the same
        // list object then feeds both lookup and adapter, so their positions agree.
        final List<CategoryLevel2> rows = ((CategoryLevel2Base) getArguments()
                .getSerializable("intent_category_level2")).getCategoryLevel2();
        // The page's whole view is this RecyclerView, created in code rather than inflated.
        recyclerLevel2 = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-class rows (type 1) take one column and every other row the full line; e.g.
                // types 4, 2, 1, 1, 1, 1 give a title line, a banner line, three sub-classes on
                // one line and the fourth alone on the next.
                return rows.get(position).getItem_type() == 1 ? 1 : SPAN_COUNT;
            }
        });
        recyclerLevel2.setLayoutManager(layoutManager);
        recyclerLevel2.setAdapter(new Level2Adapter(rows));
        return recyclerLevel2;
    }

    private class Level2Adapter extends RecyclerView.Adapter<RowHolder> {
        private final List<CategoryLevel2> rows;

        Level2Adapter(List<CategoryLevel2> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // The item_type itself is the view type, so holders are recycled only among rows of
            // the same type.
            return rows.get(position).getItem_type();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 4 gets the title layout and 2 the banner; every other value, not only 1, gets
            // the sub-class layout.
            int layout = viewType == 4 ? R.layout.item_category_level2_title
                    : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final CategoryLevel2 row = rows.get(position);
            // A layout may lack the name or picture view, and findViewById then left that holder
            // field null, so each is filled only where present.
            if (holder.name != null) {
                holder.name.setText(row.getTitle());
            }
            if (holder.pic != null) {
                Glide.with(getContext()).load(row.getPic()).into(holder.pic);
            }
            // The listener is set anew on every bind, because a recycled holder must follow the
            // row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.jump(getActivity(), row.getJump_type(), row.getJump_value());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Static, so holders keep no reference to the fragment; the views are looked up once per
     * inflated layout.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView pic;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_category_name);
            pic = itemView.findViewById(R.id.img_category_pic);
        }
    }
}
