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

import java.util.ArrayList;
import java.util.List;

/**
 * A list of goods: image, title and price per row.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {

    private final Context context;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public RecGoodsListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the first page. */
    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        addData(list);
    }

    /** Appends the next page. */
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
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.goods_price, goods.getPrice()));
        Glide.with(context).load(goods.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        GoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_name);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
