/*
 * Drives the this-app search page through DtkSearchView: init fills the box and wires its
 * listeners, while hot words, categories, history and related words each go to their own tag
 * layout or list. Every path ends in search, which saves the word to SearchHistoryCache, redraws
 * the history, hides the related list and opens SearchResultActivity for this app's goods. Network
 * calls run on the io scheduler and answer on the main thread. The field typed ties each
 * related-words answer to the box text it was asked for.
 */
package com.raltavex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.cache.local.SearchHistoryCache;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.network.ApiService;
import com.raltavex.shoppingguide.page.search.DtkSearchView;
import com.raltavex.shoppingguide.page.search.SearchResultActivity;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * Every view is fetched through this each time it is needed; the presenter caches none of
     * them.
     */
    private final DtkSearchView view;
    /** The trimmed text of the box that related words were last asked for. */
    private String typed = "";

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // A missing extra is null, fails the instanceof check and casts to a null word, which the
        // next check skips.
        Serializable from = view.getActivityIntent().getSerializableExtra("intent_search_data_from");
        // A plain string extra (as the launcher gives) is the word itself.
        Goods_Search_Hot_New word = from instanceof String ? newWord((String) from) : (Goods_Search_Hot_New) from;
        if (word != null && !TextUtils.isEmpty(word.getName())) {
            // The box is filled before the text watcher is added below, so the starting word asks
            // for no related words.
            view.getEdtSearchKeyword().setText(word.getName());
            // Puts the cursor after the word, for example at 3 for "tea".
            view.getEdtSearchKeyword().setSelection(word.getName().length());
        }
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getSearchKeyword());
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryCache.clear();
                // Redraws from the now empty cache, which also hides the history section.
                refresh();
            }
        });
        // Fires on every change, including the box being emptied, which trims to empty and hides
        // the related list without a request.
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String prefix = s.toString().trim();
                // Only a change in the trimmed text sends a request: going from "tea" to "tea "
                // sends none.
                if (!prefix.equals(typed)) {
                    typed = prefix;
                    loadRelatedWords(prefix);
                }
            }
        });
        refresh();
    }

    @Override
    public void loadSearchWords() {
        // The two requests run independently and may answer in either order; a failure in one
        // leaves the other section untouched.
        showWords(service().requestSearchHotWords(params("search/hot-words", null)),
                view.getLinearHotList(), view.getFlowlayoutSearchHot());
        showWords(service().requestSearchCategories(params("search/categories", null)),
                view.getLinearCategoryList(), view.getFlowlayoutSearchCategory());
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        SearchHistoryCache.saveKeyword(word.getName());
        // Re-reads the cache so the saved word shows among the history tags before the results
        // open.
        refresh();
        // Related words still on their way are dropped: the search closes their list.
        typed = "";
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        // false selects this app's goods, unlike AllSearchPresenter.
        SearchResultActivity.start(view.getHostActivity(), word.getName(), false);
    }

    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        for (String keyword : SearchHistoryCache.getHistory()) {
            history.add(newWord(keyword));
        }
        // An empty history hides its whole section, and showTags still gets the empty list, so no
        // old tags stay behind.
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        showTags(view.getFlowlayoutSearchHistory(), history);
    }

    /** Shows the related words of prefix under the box, or hides them for an empty box. */
    private void loadRelatedWords(final String prefix) {
        if (prefix.isEmpty()) {
            // Clearing the box never sends a request; it only hides the list.
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        service().requestSearchSuggest(params("search/suggest", prefix))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // An answer for an older text of the box is dropped.
                        if (!prefix.equals(typed)) {
                            return;
                        }
                        final List<String> words = response.getData();
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, words));
                        // The click reads from the same words list that fills the adapter, so a
                        // position always matches the word shown.
                        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                                search(newWord(words.get(position)));
                            }
                        });
                        // An empty answer hides the list instead of showing an empty box.
                        view.getLayoutSearchWordRelative().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list keeps whatever it showed before.
                        LogUtil.error("DtkSearchPresenterImpl_loadRelatedWords---HTTP_ERROR->" + throwable);
                    }
                });
    }

    /** Shows the answer's words as the tags of layout, and list only when there are some. */
    private void showWords(Observable<ApiResponse<List<Goods_Search_Hot_New>>> request, final View list,
                           final TagFlowLayout layout) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // The section and its tags come from the same answer; on failure below,
                        // neither changes.
                        list.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        showTags(layout, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("DtkSearchPresenterImpl_loadSearchWords---HTTP_ERROR->" + throwable);
                    }
                });
    }

    /** Shows the words' names as tags; a tapped tag searches its word. */
    private void showTags(final TagFlowLayout layout, final List<Goods_Search_Hot_New> words) {
        // Each call sets a new adapter, so a refresh replaces all tags rather than adding to them.
        layout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }

    /** A word the user searches. */
    private static Goods_Search_Hot_New newWord(String keyword) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        // Every word made here, whether from history, the start extra or a related word, gets act
        // 1 and its own text as both name and describe.
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }

    private static ApiService service() {
        // Builds a new client for each request; none is kept.
        return ApiClientFactory.create("http://mapi.guide.example/");
    }

    /** The signed fields of route, with keyword when it is given. */
    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue(route));
        // Hot words and categories pass null and send only the route; related words send the
        // prefix as keyword.
        if (keyword != null) {
            map.put("keyword", ApiParamSigner.encodeValue(keyword));
        }
        return ApiParamSigner.buildParams(map, view.getHostActivity());
    }
}
