/*
 * Gives every activity of the app one fixed setup in onCreate, so a subclass only fills the hooks.
 * Being a View.OnClickListener lets a subclass pass itself to setOnClickListener and handle taps
 * in onClick.
 */
package com.raltavex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities. onCreate runs the hooks in this order: onPreInit, initPageName,
 * setContentView(getLayoutId()), ButterKnife.bind, initPresenter, initView, initData,
 * initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** The intent that started the activity, set before setContentView. */
    protected Intent mIntent;
    /** The page's name, set by initPageName. */
    protected String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mIntent and the views are not ready yet inside onPreInit.
        onPreInit();
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        initPageName();
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void onPreInit() {
    }

    protected void initPageName() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
