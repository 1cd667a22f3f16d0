// Stand-in for SwipeToLoadLayout's OnRefreshListener (the library is not served by a registry).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
