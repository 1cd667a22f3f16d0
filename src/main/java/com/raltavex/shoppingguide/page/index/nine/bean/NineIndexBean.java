/*
 * Holds the nine/index answer; IndexNineNewPresenterImpl shows navigation in the row and builds
 * one list page per entry of tabs.
 */
package com.raltavex.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The answer of nine/index: the navigation row and the tabs of the 9.9 tab.
 */
public class NineIndexBean {

    private List<NineNavigationBean> navigation;
    private List<NineTabBean> tabs;

    public List<NineNavigationBean> getNavigation() {
        return navigation;
    }

    public List<NineTabBean> getTabs() {
        return tabs;
    }
}
