/*
 * Fragment for the all-search screen: it inflates fragment_search_all, binds its views and hands
 * them to an AllSearchPresenter through the SearchView accessors. Presenter work starts in
 * lazyLoad once initView has marked the views prepared and the page is visible to the user. It
 * also watches the clipboard: on start, and on pause while pendingSearch is set, new non-empty
 * clipboard text is offered in a confirm dialog and passed to the presenter if the user accepts.
 * searchKeyword lets callers outside the fragment run a search, and StatAgent page start and end
 * calls bracket the visible period.
 */
package com.raltavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.raltavex.shoppingguide.page.search.presenter.SearchPresenter;
import com.raltavex.shoppingguide.cache.local.ClipboardKeywordCache;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.CleanableEditText;
import com.raltavex.shoppingguide.ui.widget.dialog.DialogHelper;
import com.raltavex.shoppingguide.util.system.ClipboardUtils;
import com.raltavex.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.core.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {

    /**
     * Page name reported to StatAgent.onPageStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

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
    /**
     * Set in onStart and cleared in onInvisible; while it is true, onPause re-checks the clipboard
     * as well.
     */
    private boolean pendingSearch = false;

    // 剪切板内容与上次记录不同时，提示搜索并记录
    private void checkClipboardKeyword() {
        String savedKeyword = ClipboardKeywordCache.getLastKeyword();
        String currentKeyword = ClipboardUtils.getText();
        if (!savedKeyword.equals(currentKeyword) && currentKeyword != null && !currentKeyword.equals("")) {
            showSaveKeywordDialog(currentKeyword);
            ClipboardKeywordCache.saveLastKeyword(currentKeyword);
        }
    }

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private SearchPresenter presenter;

    /**
     * description goes into the arguments Bundle under the key category_tag.
     */
    public static AllSearchFragment newInstance(String description) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", description);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }


    @Override
    protected void lazyLoad() {
        // Both flags come from BaseFragment, and presenter must already have been set by
        // initPresenter. There is no loaded flag here, so each call that finds both flags set runs
        // init again.
        if (isVisibleToUser && isPrepared) {
            presenter.init();
        }
    }

    @Override
    protected void initView() {

        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edtSearchKeyword is null once unbind has run, so it is passed to KeyboardUtils
                // only while bound.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.switchKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // Marking the fragment prepared before calling lazyLoad lets init run at once if the page
        // is already visible; otherwise init waits for a later lazyLoad call that finds both flags
        // set.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its SearchView and reaches the views through the
        // accessors below.
        presenter = new AllSearchPresenter(this);
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 获取搜索词
     */
    public String getSearchKeyword() {
        // Returns the trimmed text, so '  shoes ' gives 'shoes'; after onDestroyView the field is
        // null and '' is returned instead.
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
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view through AllSearchFragment$$ViewBinder.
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
        // The clipboard is checked on pause only between onStart and onInvisible.
        if (pendingSearch) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This check runs before pendingSearch is set, so it can prompt whatever the flag's value.
        checkClipboardKeyword();
        pendingSearch = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only while isPageVisible holds, pairing with the onPageStart made in
        // onStart.
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
        pendingSearch = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound fields, after which the view getters return null.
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
        // Null or empty keywords are ignored and the views are left unchanged.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
        // The hot word gets act 1 and the keyword as both name and describe, the same shape the
        // clipboard dialog builds.
        hotWord.setAct(1);
        hotWord.setName(keyword);
        hotWord.setDescribe(keyword);
        // The keyword is mirrored into the edit field and the text view, and the cursor is placed
        // after its last character (position 5 for 'shoes') before the presenter searches; the
        // views must still be bound here.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(hotWord);
    }


    //提示搜索剪切板中的关键字
    private void showSaveKeywordDialog(final String keyword) {
        // No dialog is built without a host activity.
        if (mActivity != null) {
            String text = "" + keyword + "";
            SpannableString keyWord = new SpannableString(text);
            keyWord.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogHelper.ConfirmDialogBuilder builder = new DialogHelper.ConfirmDialogBuilder(mActivity);
            builder.setMessage(keyWord);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Accepting builds the same hot word as searchKeyword, but it goes to
                    // searchClipboardKeyword and the edit field is left untouched.
                    Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
                    hotWord.setAct(1);
                    hotWord.setName(keyword);
                    hotWord.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(hotWord);
                    }
                }
            });
            // Declining only dismisses the dialog; the keyword is already saved, so it is not
            // offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


}
