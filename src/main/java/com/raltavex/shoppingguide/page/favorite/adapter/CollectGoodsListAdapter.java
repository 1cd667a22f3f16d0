/*
 * Backs the favourites list. PagedListLoader feeds it pages through setData and addData, and the
 * presenter switches edit mode and the selection. The selection is a set of ids kept apart from
 * the rows, so a recycled row reads its checkbox from the set on every bind, and getSelectedIds
 * reports it in list order for the delete request.
 */
package com.raltavex.shoppingguide.page.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites: goods rows (image, title, price), an invalid goods marked as such. In edit mode
 * each row shows a checkbox and a tap on the row selects or unselects it.
 */
public class CollectGoodsListAdapter extends RecyclerView.Adapter<CollectGoodsListAdapter.CollectViewHolder>
        implements PagedListLoader.Adapter<CollectGoodsBean> {

    private final Context context;
    private final List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * Ids rather than positions, so a selection stays with its goods when later pages are
     * appended.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean editMode;

    public CollectGoodsListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the first page; nothing stays selected. */
    @Override
    public void setData(List<CollectGoodsBean> list) {
        goodsList.clear();
        selectedIds.clear();
        // Clearing and then appending lets both paths share one notify that refreshes the whole
        // list.
        addData(list);
    }

    @Override
    public void addData(List<CollectGoodsBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Shows or hides the rows' checkboxes; leaving edit mode unselects all. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The set is cleared either way, so entering edit mode also starts with nothing selected.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /** Selects every row (onlyInvalid false) or just the invalid ones; select false unselects all. */
    public void select(boolean select, boolean onlyInvalid) {
        selectedIds.clear();
        for (CollectGoodsBean goods : goodsList) {
            // Example: rows A (valid) and B (invalid); select(true, true) selects B, select(true,
            // false) selects both, and select(false, either) selects none.
            if (select && (!onlyInvalid || goods.isInvalid())) {
                selectedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    /** The ids of the selected rows, in list order. */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        // Walking the list rather than the set gives list order, which the HashSet does not keep.
        for (CollectGoodsBean goods : goodsList) {
            if (selectedIds.contains(goods.getId())) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, int position) {
        final CollectGoodsBean goods = goodsList.get(position);
        // Every property is set on each bind, because a recycled holder keeps whatever the
        // previous row left on it.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
        holder.bind(goods);
        // A new listener on each bind captures this row's goods, so a recycled holder never
        // toggles the goods it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    return;
                }
                // remove returns false when the id was not selected, so one call both unselects
                // and decides whether to add.
                if (!selectedIds.remove(goods.getId())) {
                    selectedIds.add(goods.getId());
                }
                // Only this row's checkbox changes, so no notify is needed; the presenter's all
                // and invalid boxes are left as they are.
                holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Adds the edit checkbox and the invalid label to the common goods holder, whose bind fills
     * the rest.
     */
    static class CollectViewHolder extends RecGoodsListAdapter.GoodsViewHolder {
        final CheckBox checkBox;
        final TextView invalid;

        CollectViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_collect_goods);
            invalid = itemView.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
