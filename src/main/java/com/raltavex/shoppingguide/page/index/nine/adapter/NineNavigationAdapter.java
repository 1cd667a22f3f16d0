/*
 * Binds the 9.9 tab's navigation items to a row: each item's name is set as text, Glide loads its
 * icon, and a tap passes the item's jump type and value to JumpHelper with the activity. The list
 * is held by reference, so each bind shows whatever that list holds at the time.
 */
package com.raltavex.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.nine.bean.NineNavigationBean;
import com.raltavex.shoppingguide.util.intent.JumpHelper;

import java.util.List;

/**
 * The 9.9 tab's navigation row: an icon and a name per item; a tap follows the item's jump.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.NavigationViewHolder> {

    private final Activity activity;
    private final List<NineNavigationBean> items;

    public NineNavigationAdapter(Activity activity, List<NineNavigationBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        // item is final, so the click listener reads the item bound at this position; a recycled
        // holder gets a new listener on its next bind, replacing the old one.
        final NineNavigationBean item = items.get(position);
        holder.name.setText(item.getName());
        Glide.with(activity).load(item.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.jump(activity, item.getJump_type(), item.getJump_value());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks the two views up once per inflated row, so binding only sets their content.
     */
    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        NavigationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_nine_navigation_icon);
            name = itemView.findViewById(R.id.tv_nine_navigation_name);
        }
    }
}
