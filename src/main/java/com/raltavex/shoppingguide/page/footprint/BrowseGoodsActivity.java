/*
 * Shows the goods kept by FootprintStore in a list and opens a goods's detail when its row is
 * tapped. initView builds the list and its adapter once. onResume then reads the store each time
 * and hands the list to the adapter. The back item in the title bar finishes the activity.
 */
package com.raltavex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.IntentGoodsDetailBean;
import com.raltavex.shoppingguide.model.NormGoodsBean;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.raltavex.shoppingguide.util.intent.GoodsDetailNavigator;

import java.util.List;

/**
 * The footprint (足迹): the goods opened in the detail, newest first. A row opens its detail.
 */
public class BrowseGoodsActivity extends BaseActivity {

    private RecGoodsListAdapter adapter;
    private View relativeEmptyBase;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.footprint_title);
        relativeEmptyBase = findViewById(R.id.relative_empty_base);
        RecyclerView recyclerView = findViewById(R.id.recycler_goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecGoodsListAdapter(this);
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NormGoodsBean goods) {
                // The detail is opened with only the goods id set on the bean; none of the row's
                // other data is passed along.
                IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                detailBean.setId(goods.getId());
                GoodsDetailNavigator.openGoodsDetail(BrowseGoodsActivity.this, detailBean);
            }
        });
        recyclerView.setAdapter(adapter);
        // The back item routes its taps to onClick below, which finishes the activity.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    /** The list is read again on each return, so a goods opened meanwhile comes first. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the whole stored list from SharedPreferences on every resume; adapter and
        // relativeEmptyBase must already have been set by initView.
        List<NormGoodsBean> goodsList = FootprintStore.list(this);
        adapter.setData(goodsList);
        // The empty view shows only while the store holds no goods and hides as soon as one is
        // stored.
        relativeEmptyBase.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
