/*
 * Drives the home tab through the IndexHomeView it is given, with three separate requests: one for
 * the search bar's hot word, one for the category pages and one for the float ad. Each runs on the
 * io scheduler and is delivered on the main thread, so its callback may touch views. The hot words
 * go into HotSearchCache's shared list, and refresh reads them back, so a word can be shown again
 * without a new request. The categories from initTab stay in todayClassifyList, where both the
 * pager's adapter and loadTodayGrid read them, so the grid and the pages keep the same order.
 */
package com.raltavex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.HomeFloatAdBean;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.model.db.Today_Classify;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.network.ApiService;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.raltavex.shoppingguide.page.index.home.HomePickFragment;
import com.raltavex.shoppingguide.page.index.home.IndexHomeView;
import com.raltavex.shoppingguide.page.index.home.data.HotSearchCache;
import com.raltavex.shoppingguide.page.search.GoodsSearchProActivity;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home tab's presenter: the hot word of the search bar, the category tabs with their pop-up
 * grid, and the float ad.
 */
public class IndexHomePresenter {

    /**
     * Source of the host activity, the child fragment manager and every view; no view is cached
     * here, so each callback asks the view for the current one.
     */
    private final IndexHomeView view;
    /** The today categories, one page each in the server's order, the featured entry first. */
    public List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** The hot word the search bar shows and the search page gets. */
    private Goods_Search_Hot_New hotSearchWord = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * create is called once per request, and nothing here keeps the client between calls.
     */
    private ApiService api() {
        return ApiClientFactory.create("http://mapi.guide.example/");
    }

    /** The signed fields of a request of route. */
    private Map<String, String> params(String route) {
        // Every request of this tab is the route alone, encoded into r; buildParams turns the map
        // into the string fields that the ApiService calls take, with the host activity passed
        // along.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue(route));
        return ApiParamSigner.buildParams(map, view.getHostActivity());
    }

    /**
     * Builds the error callback used by initData and initFloatView, and called directly by
     * initTab's own handler, so each failure is logged under the caller's name; it only logs and
     * leaves the views as they were.
     */
    private Action1<Throwable> logError(final String what) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("IndexHomePresenter_" + what + "---HTTP_ERROR->" + throwable);
            }
        };
    }

    /** Loads the hot words into the shared cache, then shows the chosen one. */
    public void initData() {
        // There is no loading or error layout for this request: on failure the search bar keeps
        // whatever text it had.
        api().requestHomeHotWords(params("home/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // The cache list is cleared and refilled in place rather than replaced, so
                        // anything holding that same list sees the new words.
                        List<Goods_Search_Hot_New> hotSearchList =
                                HotSearchCache.hotSearchList;
                        hotSearchList.clear();
                        hotSearchList.addAll(response.getData());
                        // Runs only after the cache is filled, because refresh scans that list and
                        // would otherwise find old or no words.
                        refresh();
                    }
                }, logError("initData"));
    }

    /** Shows the cached hot word marked assign 1 (the last one, if several) in the search bar. */
    public void refresh() {
        // Starts from a fresh word each time, so if no cached word has assign 1, the previous pick
        // is dropped and toSearch passes the fresh word.
        hotSearchWord = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New word : HotSearchCache.hotSearchList) {
            if (word.getAssign() == 1) {
                hotSearchWord = word;
            }
        }
        // A word without a name leaves the search bar's text unchanged.
        if (!TextUtils.isEmpty(hotSearchWord.getName())) {
            view.getTitleSearchDesc().setText(hotSearchWord.getName());
        }
    }

    /**
     * Loads the today categories and shows one page per entry, in their order; the error layout's
     * reload button tries again. A push that started the app is followed once the pages exist.
     */
    public void initTab() {
        // Hides an earlier error layout before the request, so a retry starts clean; the layout
        // shows again only if this request fails too.
        view.getLinearErrorReload().setVisibility(View.GONE);
        api().requestHomeTodayClassify(params("home/today-classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // The field is replaced by the answer's list, and the adapter built in
                        // showTabs and loadTodayGrid both read it through the field.
                        todayClassifyList = response.getData();
                        // The pages exist before the activity is told, and the host must be an
                        // IndexActivity, or the cast throws.
                        showTabs();
                        ((IndexActivity) view.getHostActivity()).onHomeTabReady();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError("initTab").call(throwable);
                        // The reload button reruns all three loads, so the hot word and the float
                        // ad are fetched again too; each failure sets a new listener, replacing
                        // the last one.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        view.getLinearErrorReload().findViewById(R.id.btn_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initData();
                                        initTab();
                                        initFloatView();
                                    }
                                });
                    }
                });
    }

    private void showTabs() {
        // Uses the child fragment manager, so the pages belong to this tab; getItem reads
        // todayClassifyList when a page is made, not when the adapter is built.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify category = todayClassifyList.get(position);
                // Page 0 is the featured entry.
                if (position == 0) {
                    return HomePickFragment.newInstance(category.getName());
                }
                // Every page after the first gets its entry's name and cid; with three entries,
                // for example, positions 1 and 2 become HomeCategoryFragments and position 0 never
                // does.
                return HomeCategoryFragment.newInstance(category.getName(), category.getCid());
            }

            @Override
            public int getCount() {
                // One page per entry, the featured one included, so the count always equals the
                // list size.
                return todayClassifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page 0's label is the pick label beside the strip.
                return position == 0 ? "" : todayClassifyList.get(position).getName();
            }
        });
        // Called after setAdapter, so the strip is bound to a pager that already has its pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** Loads the float ad's image into the drag float view; its close button hides it. */
    public void initFloatView() {
        // The close listener is set before the request, so the button works even if the ad never
        // arrives; it only hides the view, and a later successful initFloatView shows it again.
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        api().requestHomeFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HomeFloatAdBean>>() {
                    @Override
                    public void call(ApiResponse<HomeFloatAdBean> response) {
                        // The float view is made visible only on success; on failure it keeps
                        // whatever visibility it had.
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        Glide.with(view.getHostActivity()).load(response.getData().getImage())
                                .into(view.getImageFloatContent());
                    }
                }, logError("initFloatView"));
    }

    /** Fills the pop-up grid with the categories, in the order of the pages. */
    public void loadTodayGrid() {
        // Reads the current todayClassifyList, so before initTab's answer arrives the grid is
        // empty; names keep the list's order, so grid item i matches page i.
        List<String> names = new ArrayList<>();
        for (Today_Classify category : todayClassifyList) {
            names.add(category.getName());
        }
        view.getTodayGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /** Opens the search page with the search bar's hot word. */
    public void toSearch() {
        // Sends the word refresh last picked, which may be the fresh word without a name, under
        // the extra key intent_search_data_from.
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hotSearchWord);
        view.getHostActivity().startActivity(intent);
    }
}
