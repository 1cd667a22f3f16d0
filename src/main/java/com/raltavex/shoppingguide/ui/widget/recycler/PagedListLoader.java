/*
 * Drives a paged RecyclerView list: a Source fetches each page, an Adapter receives it, and the
 * scroll listener set up in the constructor both updates the float buttons and asks for the next
 * page. refresh and the end-of-list check both go through request, which sets the loading flag,
 * fetches on the io scheduler and handles the answer on the main thread. The fields page, total
 * and loading are the state the scroll listener reads to decide whether another page is due. A
 * subclass can override onLoaded to read more of each answer after the list is updated.
 */
package com.raltavex.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The paging of a list page, shared by the list presenters. refresh loads page 1 (70001, a pull,
 * keeps the loading layout hidden); scrolling to the last row loads the next page while rows remain.
 * The empty layout shows when the list has no rows; a failed first page shows the error layout,
 * whose reload button loads it again, and a failed next page keeps the rows for the next scroll.
 * While the list moves the float number shows current / total; once it rests away from the top the
 * to-top button shows and scrolls back.
 */
public class PagedListLoader<T> {

    /** Requests one page of the list. */
    public interface Source<T> {
        Observable<ApiResponse<List<T>>> request(int page);
    }

    /** The list's adapter. */
    public interface Adapter<T> {
        void setData(List<T> list);

        void addData(List<T> list);

        int getItemCount();
    }

    /** The float buttons; they may belong to the host and be null until it has set them up. */
    public interface FloatButtons {
        View getFloatNumLayout();

        TextView getFloatNumCurrent();

        TextView getFloatNumTotal();

        View getFloatToTopLayout();
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout, emptyLayout, errorLayout;
    private final FloatButtons floats;
    private final Adapter<T> adapter;
    private final Source<T> source;
    /** The last page loaded and the number of rows of the whole list. */
    private int page;
    /**
     * Taken from each answer's getTotal; it is 0 until the first answer, so count < total fails
     * and no next-page load starts before page 1 has arrived.
     */
    private int total;
    /**
     * True from the start of request until its answer or error arrives; the scroll listener checks
     * it, so repeated onScrolled calls at the list's end start only one next-page request.
     */
    private boolean loading;

    /** swipeLayout, emptyLayout and floats may be null for a page without them. */
    public PagedListLoader(RecyclerView recyclerView, LinearLayoutManager layoutManager, SwipeToLoadLayout swipeLayout,
                           View loadingLayout, View emptyLayout, View errorLayout, View reloadButton,
                           FloatButtons floats, Adapter<T> adapter, Source<T> source) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.floats = floats;
        this.adapter = adapter;
        this.source = source;
        // One listener shared by every scroll-state change: it jumps to the first row and hides
        // the to-top button it is attached to.
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PagedListLoader.this.recyclerView.scrollToPosition(0);
                v.setVisibility(View.GONE);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                // Skips all float work when the host has no float buttons or has not yet created
                // the number layout.
                if (PagedListLoader.this.floats == null || PagedListLoader.this.floats.getFloatNumLayout() == null) {
                    return;
                }
                // The number shows during any drag or fling and hides once the list is idle.
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                PagedListLoader.this.floats.getFloatNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                // findFirstVisibleItemPosition is 0 at the top and -1 with no rows, so the to-top
                // button shows only while the list rests with row 1 or later first in view.
                boolean awayFromTop = PagedListLoader.this.layoutManager.findFirstVisibleItemPosition() > 0;
                View toTopLayout = PagedListLoader.this.floats.getFloatToTopLayout();
                toTopLayout.setVisibility(!scrolling && awayFromTop ? View.VISIBLE : View.GONE);
                // Attached on every state change, not in the constructor, because the float views
                // may only exist once the host has set them up.
                toTopLayout.setOnClickListener(toTop);
            }

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The last visible index is 0-based, so adding 1 gives the number of rows seen;
                // with rows 0 to 9 in view the float reads 10 / total.
                int last = PagedListLoader.this.layoutManager.findLastVisibleItemPosition();
                updatePosition(last + 1);
                int count = PagedListLoader.this.adapter.getItemCount();
                // With 20 rows loaded, total 45 and last visible index 19, this asks for page + 1;
                // with total 20 nothing more is asked.
                if (!loading && last == count - 1 && count < total) {
                    request(page + 1);
                }
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70004 is not 70001, so a reload from the error layout shows the loading layout
                // while page 1 is fetched.
                refresh(70004);
            }
        });
    }

    /** Loads the first page again. 70001 (a pull) leaves the loading layout hidden. */
    public void refresh(int requestCode) {
        // Hides both result layouts first, so a stale error or empty state does not stay over the
        // new answer.
        errorLayout.setVisibility(View.GONE);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (requestCode != 70001) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // Page 1 goes through the same request as later pages; its answer replaces the adapter's
        // rows instead of appending to them.
        request(1);
    }

    private void request(final int pageToLoad) {
        loading = true;
        // The network call runs on the io scheduler and both callbacks run on the main thread,
        // where the views and state fields are touched.
        source.request(pageToLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<T>>>() {
                    @Override
                    public void call(ApiResponse<List<T>> response) {
                        loading = false;
                        // page advances only on success, so after a failed next page the next
                        // scroll to the end asks for the same page again.
                        page = pageToLoad;
                        total = response.getTotal();
                        if (pageToLoad == 1) {
                            adapter.setData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Ends both kinds of progress UI, the pull spinner and the loading layout,
                        // whichever one refresh started.
                        stopRefreshing();
                        if (emptyLayout != null) {
                            // Checked after the adapter update, so it reflects the whole list: an
                            // empty later page leaves the layout hidden while earlier rows exist.
                            emptyLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                        // Called last, so an override sees the adapter and layouts already
                        // updated.
                        onLoaded(response, pageToLoad);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        LogUtil.error("PagedListLoader_request---HTTP_ERROR->" + throwable);
                        stopRefreshing();
                        // Only a failed first page shows the error layout; a failed later page
                        // leaves the rows already shown.
                        if (pageToLoad == 1) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * swipeLayout is optional, but the loading layout is always hidden here.
     */
    private void stopRefreshing() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /** Called after a page is shown; a presenter overrides it to show more of the answer. */
    protected void onLoaded(ApiResponse<List<T>> response, int loadedPage) {
    }

    /** Shows position as the current number of the float button, with the total. */
    public void updatePosition(int position) {
        // Returns early when the host has no float buttons or has not yet created the
        // current-number text.
        if (floats == null || floats.getFloatNumCurrent() == null) {
            return;
        }
        floats.getFloatNumCurrent().setText(String.valueOf(position));
        floats.getFloatNumTotal().setText(String.valueOf(total));
    }

    /**
     * The total from the last successful answer, 0 before any.
     */
    public int getTotal() {
        return total;
    }
}
