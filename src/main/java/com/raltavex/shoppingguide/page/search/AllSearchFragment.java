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
import com.xckj.stat.sdk.b.i;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        com.bigkoo.convenientbanner.listener.a_2, SearchView {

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

    public static AllSearchFragment newInstance(String description) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", description);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }


    @Override
    protected void loadData() {
        if (visible && prepared) {
            presenter.init();
        }
    }

    @Override
    protected void initViews() {

        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtils.switchKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        prepared = true;
        loadData();
    }


    @Override
    public void createPresenter() {
        presenter = new AllSearchPresenter(this);
    }


    @Override
    public void f_() {

    }

    /**
     * 获取搜索词
     */
    public String getSearchKeyword() {
        String search = "";
        if (edtSearchKeyword != null) {
            search = "" + edtSearchKeyword.getText().toString();
            return search.trim();
        } else {
            return "";
        }

    }

    @Override
    public Activity getHostActivity() {
        return activity;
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
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void B_() {
        super.B_();
    }

    @Override
    public void G_() {
        super.G_();
        if (pendingSearch) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void b() {
        super.b();
        checkClipboardKeyword();
        pendingSearch = true;
        i.b(TAG);
    }

    @Override
    protected void onPageHidden() {
        super.onPageHidden();
        if (tracking) {
            i.d();
        }
        pendingSearch = false;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public void s() {
        super.s();
    }


    @Override
    public void a(int i) {

    }


    /**
     * 从外部搜索关键字
     */
    public void searchKeyword(String keyword) {
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
        hotWord.setAct(1);
        hotWord.setName(keyword);
        hotWord.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(hotWord);
    }


    //提示搜索剪切板中的关键字
    private void showSaveKeywordDialog(final String keyword) {
        if (activity != null) {
            String text = "" + keyword + "";
            SpannableString keyWord = new SpannableString(text);
            keyWord.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogHelper.ConfirmDialogBuilder builder = new DialogHelper.ConfirmDialogBuilder(activity);
            builder.setMessage(keyWord);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
                    hotWord.setAct(1);
                    hotWord.setName(keyword);
                    hotWord.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(hotWord);
                    }
                }
            });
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
