/*
 * Holds goods in one list that setData replaces and addData extends, each ending in
 * notifyDataSetChanged so every row is redrawn. Rows are inflated from item_goods_list and filled
 * by GoodsViewHolder.bind, and they get a click handler only while a listener is set.
 */
package com.raltavex.shoppingguide.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of goods: image, title and price per row.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder>
        implements PagedListLoader.Adapter<NormGoodsBean> {

    /** Told which goods row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(NormGoodsBean goods);
    }

    private final Context context;
    /**
     * Owned by the adapter: callers' lists are copied in by addAll and never kept.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Replaces the rows with the first page. */
    @Override
    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        // An empty list leaves no rows, and the notify in addData covers the clear too: 20 old
        // rows and 0 new give 0 rows.
        addData(list);
    }

    /** Appends the next page. */
    @Override
    public void addData(List<NormGoodsBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        // The listener is checked when a row is bound, so a listener set later reaches only rows
        // bound after that; a setData or addData rebinds them all.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(goods);
            }
        });
        holder.bind(goods);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /** A goods row (item_goods_list): image, title and price; the other goods lists' rows reuse it. */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }

        public void bind(NormGoodsBean goods) {
            Context context = itemView.getContext();
            title.setText(goods.getTitle());
            // The price goes through the goods_price format string with getPrice as its argument.
            price.setText(context.getString(R.string.goods_price, goods.getPrice()));
            // Glide replaces any load still pending for this reused ImageView, so a recycled row
            // does not show the old goods' image.
            Glide.with(context).load(goods.getImage()).into(image);
        }
    }
}
