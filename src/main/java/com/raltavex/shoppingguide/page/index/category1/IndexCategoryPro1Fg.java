/*
 * Shows a two-level category page: a vertical tab strip of top-level categories beside a vertical
 * pager whose pages hold each category's second-level items. inflateLayout finds the tab layout
 * and pager and marks the fragment prepared. lazyLoad, once the page is both visible and prepared,
 * refreshes the search hint and starts loadCategories if the pager has no adapter yet.
 * loadCategories resets the pager and fetches the categories on an IO thread. On the main thread
 * it turns each response entry into one tab plus one page of items, or it shows a reload panel on
 * failure. Listeners set up in initView keep the tab and page selections in step, and the search
 * box opens the search screen with the chosen hot word.
 */
package com.raltavex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.raltavex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.raltavex.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.raltavex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.raltavex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.raltavex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.raltavex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.raltavex.shoppingguide.page.index.home.data.HotSearchCache;
import com.raltavex.shoppingguide.page.search.GoodsSearchProActivity;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.util.common.DensityUtil;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页--分类
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    // 控件
    VerticalTabLayout categoryTabLayout;
    /**
     * Looked up in inflateLayout; setupTabs and updateLevel2List act on this instance's views.
     */
    VerticalViewPager categoryViewPager;
    /**
     * These eight fields are filled by the view binder from the same ids and set back to null by
     * ButterKnife.unbind in onDestroyView, so any code that runs later sees null here.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 页面
    FragmentActivity activity;
    /**
     * It is replaced on every loadCategories call, and updateLevel2List does nothing while it is
     * null.
     */
    CategoryLevel2FgAdapter level2Adapter;
    /** The category request in flight, cancelled when the view goes. */
    private Subscription categorySubscription;

    // 热词搜索
    Goods_Search_Hot_New hotSearchWord;

    /**
     * 通过 Bundle 方式赋值
     */
    public static IndexCategoryPro1Fg newInstance() {
        // The arguments Bundle is empty; the fragment reads no arguments anywhere.
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh rebuilds everything: it installs a new empty adapter and refetches, not just
        // the visible page.
        loadCategories();
    }

   /**
     * 更新热搜词
     */
    private void updateSearchHint() {
        // Skips the whole update while tvSearch is unbound, that is, before binding or after
        // onDestroyView.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.info("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // 取默认显示
            hotSearchWord = new Goods_Search_Hot_New();
            // Keeps the last entry whose assign is 1, not the first. For assign values 0, 1, 1 the
            // third entry wins. With no match, the new empty object stays, and its name decides
            // the text below.
            for (Goods_Search_Hot_New hotWord : hotSearchList) {
                if (hotWord.getAssign() == 1) {
                    hotSearchWord = hotWord;
                }
            }
            String name = hotSearchWord.getName();
            // A null or empty name falls back to the fixed "搜索" label.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 设置page滚动效果
     */
    private void setupPageListeners() {
        // The two listeners mirror each other: picking a tab moves the pager to the same index,
        // and swiping the pager marks the tab at that index. This relies on tab i and page i being
        // built from the same response entry.
        categoryTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }
        });
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                categoryTabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * 请求超级分类
     */
    private void loadCategories() {

        // INVISIBLE rather than GONE keeps the content area's layout space while the spinner
        // shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> categoryLevel2BaseList_first = new ArrayList<>();
        // A fresh empty adapter is installed before the request. Old pages disappear at once, and
        // lazyLoad's null-adapter check treats the page as loaded from now on, so after a failure
        // only the reload button or onRefresh fetches again.
        level2Adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2BaseList_first);
        categoryViewPager.setAdapter(level2Adapter);

        // Pages are separated by an 80dp white margin.
        categoryViewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error panel that an earlier failed attempt may have left showing.
        linearErrorReload.setVisibility(View.GONE);
        // 加载超级分类
        Map<String, Object> map = new HashMap<>();
        // Each value is encoded by ApiParamSigner, and buildParams then assembles the final
        // parameter map together with the activity.
        map.put("r", ApiParamSigner.encodeValue("home/agg-class"));
        map.put("type", ApiParamSigner.encodeValue("0"));

        // The request runs on the IO scheduler and the callbacks on the main thread. The
        // subscription is stored so that onDestroyView can cancel it before the callbacks touch
        // unbound views.
        categorySubscription = ApiClientFactory.create("http://mapi.guide.example/")
                .requestCategoryPro(ApiParamSigner.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.info("IndexCategoryPro1Fg--call---->" + responseCategoryPro.getStatus());

                        // Each entry at index i yields exactly one tab and one page, so indexes
                        // line up. The page holds a type 4 title item if the name is non-empty, a
                        // type 2 banner item if the banner is non-empty, then one type 1 item per
                        // sub-class. An entry with name "A", no banner and three sub-classes gives
                        // item types 4, 1, 1, 1.
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> data = responseCategoryPro.getData();
                            // 一级列表
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            // 二级基类列表
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            // 遍历超级分类
                            for (int i = 0; i < data.size(); i++) {
                                // 一级分类数据处理
                                ResponseCategoryPro.DataBean dataBean = data.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);
                                // 二级分类数据处理
                                String topic_name = dataBean.getName();// 二级标题
                                // 二级基类初始化
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();


                                // 如果二级分类标题 不为空
                                if (!TextUtils.isEmpty(topic_name)) {
                                    // The page's own id and name are set only inside this branch,
                                    // so an entry with an empty name yields a page with neither
                                    // set.
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(topic_name);
                                    // 二级分类标题
                                    CategoryLevel2 categoryLevel2_topic = new CategoryLevel2();
                                    // Every item records i as its parent position, linking it back
                                    // to its tab.
                                    categoryLevel2_topic.setParentPosition(i);
                                    categoryLevel2_topic.setC_id(dataBean.getCid());
                                    categoryLevel2_topic.setItem_type(4);
                                    categoryLevel2_topic.setTitle(dataBean.getName());
                                    categoryLevel2_topic.setJump_type(dataBean.getJump_type());
                                    categoryLevel2_topic.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2_topic);
                                }
                                // 商品分类
                                //  判断广告是否为空
                                String banner = dataBean.getBanner();
                                if (!TextUtils.isEmpty(banner)) {
                                    CategoryLevel2 categoryLevel2_banner = new CategoryLevel2();
                                    categoryLevel2_banner.setParentPosition(i);
                                    categoryLevel2_banner.setC_id(dataBean.getCid());
                                    categoryLevel2_banner.setItem_type(2);
                                    categoryLevel2_banner.setTitle(dataBean.getName());
                                    categoryLevel2_banner.setPic(banner);
                                    categoryLevel2_banner.setJump_type(dataBean.getJump_type());
                                    categoryLevel2_banner.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2_banner);
                                }


                                // Sub-class items take their own name, icon and jump fields, while
                                // the category id comes from the parent entry.
                                List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subClass : sub_class) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClass.getName());
                                    categoryLevel2.setPic(subClass.getIcon());
                                    categoryLevel2.setJump_type(subClass.getJump_type());
                                    categoryLevel2.setJump_value(subClass.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }

                                // 二级列表添加
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(categoryLevel2Base);
                            }

                            // Loading is swapped for content before the tabs and pages are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // 更新一级标题列表
                            setupTabs(categoryLevel1List);
                            // 更新二级列表
                            updateLevel2List(categoryLevel2BaseList);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing failure shows the same reload panel as a null
                        // response, then logs the error.
                        showErrorReload();
                        LogUtil.info("IndexCategoryPro1Fg_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryPro1Fg_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The null check stops this from touching views after they are unbound. The click listener is
     * reassigned on each failure, replacing the previous one, and each tap restarts the full load.
     */
    private void showErrorReload() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 更新LevelOne 布局
     */
    public void setupTabs(List<CategoryLevel1> categoryLevel1List) {
        // Tabs are 45dp tall; each call installs a new adapter over the given list.
        categoryTabLayout.setTabHeight(DensityUtil.dpToPx(45));
        CategoryLevel1Adapter categoryLevel1Adapter = new CategoryLevel1Adapter(activity, categoryLevel1List);
        categoryTabLayout.setTabAdapter(categoryLevel1Adapter);
    }

    /**
     * 更新levelTwo布局
     */
    public void updateLevel2List(List<CategoryLevel2Base> categoryLevel2BaseList) {
        // Feeds the adapter created by the latest loadCategories call. The null check only matters
        // if this is called before any load has started.
        if (level2Adapter != null) {
            level2Adapter.setData(categoryLevel2BaseList);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back; the event itself is not read.
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true. inflateLayout sets isPrepared and the base calls this each time
        // the page shows, so a hidden fragment waits until it becomes visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // 更新搜索框
        updateSearchHint();
        // 更新分类
        try {
            // Only loads when no adapter is set. Since loadCategories sets one synchronously,
            // later visibility changes only refresh the search hint. Any exception thrown here is
            // logged and not rethrown.
            if (categoryViewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views first; cancelling the request then stops a late response
        // from using them.
        ButterKnife.unbind(this);
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without attaching, and the base class keeps it in rootView.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        // These two views are found directly and are not part of the ButterKnife binding, so
        // unbind does not clear them.
        categoryTabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);

        // Assigned before lazyLoad because loadCategories and setupTabs read activity.
        activity = getActivity();
        isPrepared = true;
        // No lazyLoad here: the views are bound only after this, and the base calls lazyLoad once
        // the page shows.

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 添加点击事件
     */
    @Override
    protected void initView() {
        // If no usable hot word exists, the click builds a default one (name and description "搜索",
        // type 0, assign 1) and stores it in hotSearchWord. Later clicks reuse it until
        // updateSearchHint replaces it.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 搜索框强制跳转
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    hotSearchWord = new Goods_Search_Hot_New();
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intent.putExtras(bundle);
                LogUtil.info("IndexCategoryPro1Fg_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                LogUtil.info("IndexCategoryPro1Fg_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                activity.startActivity(intent);
            }
        });
        // 设置page滚动效果
        setupPageListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start is reported to two statistics services under the same page name.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only while the base class's isPageVisible flag is true.
        // Exceptions, such as from a null activity after the fragment detaches, are logged instead
        // of thrown.
        if (!isPageVisible) {
            return;
        }
        try {
            StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
            StatAgent.onPageEnd();
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }

    }
}
