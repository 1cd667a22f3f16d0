/*
 * Merges two kinds of rows in one list: the modules take the first positions and the goods follow,
 * held in a separate goods adapter that is never attached to a list. Counts, view types, holder
 * creation and binding all split at the module count, and goods positions are shifted down by it
 * before they reach the goods adapter. PagedListLoader fills the goods through setData and
 * addData, while the presenter sets the modules and the total text.
 */
package com.raltavex.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.raltavex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured page's list: the modules, each shown by the view holder of its module_type
 * ("recommend_title" or "super_brand"), then the featured goods as goods rows.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PagedListLoader.Adapter<NormGoodsBean> {

    /**
     * Goods rows use 0, which is also the type handed to the goods adapter when it makes their
     * holder.
     */
    private static final int TYPE_GOODS = 0, TYPE_RECOMMEND_TITLE = 1, TYPE_SUPER_BRAND = 2;

    private final Activity activity;
    /**
     * Holds the goods. It is set on no list, so its own change notices reach nobody, and every
     * change here notifies the whole list itself.
     */
    private final RecGoodsListAdapter goodsAdapter;
    private List<HomePageModulesListBean> modules = new ArrayList<>();
    /** The total the recommend title counts up to. */
    private String totalText = "";

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
        goodsAdapter = new RecGoodsListAdapter(activity);
    }

    public void setModules(List<HomePageModulesListBean> list) {
        modules = list;
        // A full refresh, because a new module count moves every goods row.
        notifyDataSetChanged();
    }

    public void setTotalText(String text) {
        totalText = text;
        notifyDataSetChanged();
    }

    public int getModuleCount() {
        return modules.size();
    }

    @Override
    public void setData(List<NormGoodsBean> list) {
        goodsAdapter.setData(list);
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<NormGoodsBean> list) {
        goodsAdapter.addData(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 modules and 10 goods make 12 rows.
        return modules.size() + goodsAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        // Any module type other than "recommend_title" is shown as a super brand.
        return "recommend_title".equals(modules.get(position).getModule_type()) ? TYPE_RECOMMEND_TITLE : TYPE_SUPER_BRAND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.layout_home_modules_recommend_title, parent, false), activity);
        }
        if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.layout_home_modules_super_brand, parent, false), activity);
        }
        // The goods adapter always gets type 0, whatever its own getItemViewType would say.
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks how to bind. Example with 2 modules:
        // position 5 is bound as goods index 3 of the goods adapter.
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), totalText);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
        } else {
            // The goods rows' holder class is the goods adapter's own.
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position - modules.size());
        }
    }
}
