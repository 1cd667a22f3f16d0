/*
 * Shows a module's goods in a row, using the goods list's own holder class with its own layout.
 * setData replaces the list, and each row's tap goes to the one listener set from outside, with
 * the row's position at the moment of the tap.
 */
package com.raltavex.shoppingguide.page.index.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;

import java.util.List;

/**
 * The row of goods of the super-brand module: image, title and price per goods.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {

    /** Told which goods was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<HomePageModulesDataBean.NormGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Context context, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(List<HomePageModulesDataBean.NormGoodsBean> list) {
        goodsList = list;
        notifyDataSetChanged();
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecGoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not read.
        return new RecGoodsListAdapter.GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_pick_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecGoodsListAdapter.GoodsViewHolder holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = goodsList.get(position);
        // A new listener is set on each bind. It reads getAdapterPosition at tap time, so the
        // position passed is the current one even after rows move. A listener must be set before
        // rows are tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.bind(goods);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setData must not be null, since its size is the row
        // count.
        return goodsList.size();
    }
}
