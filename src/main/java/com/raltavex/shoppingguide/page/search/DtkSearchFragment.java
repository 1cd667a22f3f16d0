/*
 * Fragment for the search screen backed by DtkSearchPresenterImpl: it inflates
 * fragment_search_dtk, binds nineteen views and exposes them through the DtkSearchView accessors,
 * along with the host activity and its Intent. The first lazyLoad that finds the page both
 * prepared and visible calls presenter.init and loadSearchWords, and hasLoaded keeps any later
 * call from repeating them. Each onPause asks the presenter to refresh, searchKeyword runs a
 * search from outside the fragment, and StatAgent page start and end calls track the visible
 * period.
 */
package com.raltavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.raltavex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.CleanableEditText;
import com.raltavex.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Page name sent to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set by initPresenter; lazyLoad, onPause and searchKeyword all dereference it.
     */
    private DtkSearchPresenter presenter;
    /**
     * Nothing in this class resets it, so init and loadSearchWords run at most once per fragment
     * instance.
     */
    private boolean hasLoaded = false;


    /**
     * description is stored in the arguments Bundle under category_tag.
     */
    public static DtkSearchFragment newInstance(String description) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", description);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }


    @Override
    protected void lazyLoad() {
        // If initView runs while the page is hidden, nothing loads; a later call with both flags
        // set loads and sets hasLoaded, and every call after that skips.
        if (isVisibleToUser && isPrepared && !hasLoaded) {
            presenter.init();
            presenter.loadSearchWords();
            hasLoaded = true;
        }
    }

    @Override
    protected void initView() {

        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the field having been nulled by unbind.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.switchKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // Prepared is set before lazyLoad so loading can start here if the page is already
        // visible.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void initPresenter() {
        // Passing this makes the fragment the presenter's DtkSearchView.
        presenter = new DtkSearchPresenterImpl(this);
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 获取搜索词
     */
    public String getSearchKeyword() {
        // Returns the trimmed text, so ' bag ' gives 'bag'; returns '' once the views are unbound.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        } else {
            return "";
        }

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * Reads the host activity's Intent on each call; mActivity must be set.
     */
    @Override
    public Intent getActivityIntent() {
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }


    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the nineteen @Bind fields through DtkSearchFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter.refresh runs on every pause, not only the first, and presenter must already be
        // set.
        presenter.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the onPageEnd in onInvisible.
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is reported only while isPageVisible holds.
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All nineteen fields become null, so any getter used after this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onItemClick(int i) {

    }

    /**
     * 从外部搜索关键字
     */
    public void searchKeyword(String keyword) {
        // Null or empty keywords return early with no view changes.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        // The hot word carries act 1 and the keyword as both name and describe.
        Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
        hotWord.setAct(1);
        hotWord.setName(keyword);
        hotWord.setDescribe(keyword);
        // The edit field and the text view both show the keyword, and the cursor goes to its end
        // (index 3 for 'bag') before presenter.search; the views must still be bound.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(hotWord);
    }

    /**
     * This getter and the ones after it return the bound fields directly, with no null check.
     */
    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }
}
