/*
 * Shows the shop's home page: a search bar, a footprint button, a ViewPager of category pages
 * under a custom tab strip, a "today" dropdown grid for picking a page, and floating ad and button
 * views. inflateLayout() stores many views, and the activity, in static fields so that static
 * entry points and other classes can reach them. IndexHomePresenter is created in initPresenter()
 * and receives this fragment as its IndexHomeView; initView() then has it fill data, tabs and the
 * float view. The dropdown's open or closed state lives in the static popState and is changed only
 * through toggleTodayPop().
 */
package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.db.Today_Classify;
import com.raltavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.raltavex.shoppingguide.data.cache.ShopCategoryStore;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.ui.widget.DragFloatView;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.MyGridView;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raltavex.shoppingguide.util.common.DensityUtil;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * OnClickListener is implemented only for the search bar and footprint button registered in
 * initView(); the other listeners are anonymous classes.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {

  /**
   * 页面标题
   */
  @Bind(R.id.linear_title_search_bac)
  LinearLayout linearTitleSearchBac;
  @Bind(R.id.tv_search_keyword)
  TextView tvTitleSearchDesc;
  @Bind(R.id.linear_title_foot)
  LinearLayout linearTitleFoot;
  @Bind(R.id.linear_today_deploy)
  LinearLayout linearTodayDeploy;
  /**
   * 标签TabLayout
   */
  @Bind(R.id.tab)
  FrameLayout tab;
  @Bind(R.id.linear_tab)
  LinearLayout linearTab;//tab 根部局
  /**
   * Not bound by ButterKnife: it is found inside the tab layout that initView() inflates into the
   * tab FrameLayout, so it is null until initView() runs.
   */
  private CustomTabLayout tabLayout;//tab
  /**
   * Static so static methods and other classes can switch pages. It is assigned in inflateLayout() from the
   * inflated layout.
   */
  public static HackyViewPager viewPager;//主页面viewpager

  //选中榜单按钮
  @Bind(R.id.linear_tab_pick)
  LinearLayout linear_tab_pick;
  @Bind(R.id.tv_tab_pick)
  TextView tv_tab_pick;

  /**
   * 错误提示刷新页面
   */
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;


  /**
   * 今日展开
   */
  private static LinearLayout layoutTodayPop;
  private static ImageView imgTodayDeploy;
  private static MyGridView gridTodayDeployPop;
  private static Animation rotateAnim, gridPopAnim, layoutDismissAnim;
  private static TextView tvTodayChoseType;
  private static View viewPopClose;//弹窗背景
  /**
   * toggleTodayPop(true) sets it to 1, and it goes back to 0 only when a shown pop is closed; the
   * deploy button reads it to choose between opening and closing.
   */
  private static int popState = 0;//0 未打开   1 打开

  // 页面
  static FragmentActivity activity;

  @Bind(R.id.drag_float_view_index_ad)
  DragFloatView dragFloatViewBase;
  private static RelativeLayout relativeFloatBtn;
  private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
  private static LinearLayout linearFloatBtnNum;
  @Bind(R.id.linear_float_close)
  LinearLayout linearFloatClose;
  private static LinearLayout linearFloatBtnToTop;
  @Bind(R.id.image_float_index_ad)
  ImageView imageFloatContent;
  @Bind(R.id.view_cut_line_indicator)
  View viewCutLineIndicator;
  private static LinearLayout linearTitleTodayNew;//今日上新
  private static View viewCutLine;

  /**
   * These static getters return views looked up in inflateLayout(), so they give null before the
   * first inflate and otherwise the views of the latest inflated instance.
   */
  public static View getCutLineView() {
    return viewCutLine;
  }


  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static TextView getTvFloatBtnNumCurrent() {
    return tvFloatBtnNumCurrent;
  }

  public static TextView getTvFloatBtnNumTotal() {
    return tvFloatBtnNumTotal;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }


  /**
   * Replaced with a new instance each time initPresenter() runs. Every static entry point here
   * dereferences it, so those entry points must only run after initPresenter().
   */
  private static IndexHomePresenter presenter;


  /**
   * 刷新页面
   */
  public static void refreshIndex() {
    presenter.refresh();
  }

  /**
   * Data is initialised before the tabs are built, and the same order is used in initView().
   */
  public static void resetIndex() {
    presenter.initData();
    presenter.refresh();
    presenter.refresh();
    presenter.initTab();

  }

  /**
   * 跳转tab
   */
  public static void jumpToPushedPage() {
    // Acts only when the pop layout exists, which means inflateLayout() has run, and the activity
    // flagged a launch from a push; in any other case the method does nothing.
    pushPending = layoutTodayPop != null && IndexActivity.isFromPush;
    if (pushPending) {
      toggleTodayPop(false);
      List<Today_Classify> todayClassifyList = presenter.todayClassifyList;
      LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
      // The fallback page is 0, used when the list is empty or no entry's cid matches the stored
      // cid.
      int currentPage = 0;

      if (todayClassifyList != null && todayClassifyList.size() > 0) {
        String cid = ShopCategoryStore.getCid();
        // Each cid is turned into a string before comparing with the stored one, and the loop
        // never breaks, so the last match wins: cids [3, 7, 7] with a stored "7" select page 2.
        for (int i = 0; i < todayClassifyList.size(); i++) {//匹配cid
          if ((todayClassifyList.get(i).getCid() + "").equals(cid)) {
            currentPage = i;
          }
        }
      }
      LogUtil.debug("push-currentPage-->" + currentPage);
      // The flag is cleared before switching pages, so later calls do nothing until something sets
      // isFromPush again.
      IndexActivity.isFromPush = false;
      viewPager.setCurrentItem(currentPage, true);
    }
  }

  /**
   * 切换页面
   */
  private void selectPage(int page) {
    // The pop is closed first so the grid does not stay over the newly selected page.
    toggleTodayPop(false);
    viewPager.setCurrentItem(page, true);
  }


  /**
   * 返回键
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    // A back press while the pop is on screen only closes the pop and is reported as handled; with
    // the pop hidden, false leaves the back press to the caller.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (layoutTodayPop.isShown()) {
        toggleTodayPop(false);
        return true;
      }
      return false;
    }
    return true;
  }


  //////////////////////////////////////////////////////////////  全部榜单-开始   //////////////////////////////////////////////////////////////
  private void initTodayGrid() {
    // The grid is reloaded by the presenter before every opening, and an item's position is used
    // directly as the pager index, so the grid's order must match the pager's page order.
    presenter.loadTodayGrid();
    gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPage(position);
        // The floating button group is hidden after a page is picked from the grid.
        relativeFloatBtn.setVisibility(View.GONE);
      }
    });
  }

  //////////////////////////////////////////////////////////////  全部榜单-结束   //////////////////////////////////////////////////////////////

  /**
   * 跳转搜索
   */
  private void openSearch() {
    // Records the statistics event and closes the pop before the presenter opens search, so the
    // pop is not left open behind the next screen.
    StatAgent.onEvent(getActivity(), "linear_click_index_to_search", "index_to_search");
    toggleTodayPop(false);
    presenter.toSearch();
  }

  /**
   * 跳转足迹
   */
  private void openFootprint() {
    StatAgent.onEvent(getActivity(), "linear_click_index_to_foot", "index_to_foot");
    toggleTodayPop(false);
    // Starts the browsing-history screen from the hosting activity using this fragment's context.
    Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
    getActivity().startActivity(intent);
  }

  /**
   * Gets true from onVisible() and false from onInvisible(). Nothing is called while no listener is set.
   */
  public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
  }

  private VisibilityListener visibilityListener;

  /**
   * The tag is stored under the key "tag" in the bundle passed to setArguments().
   */
  public static IndexHomeFragment newInstance(String tag) {
    Bundle args = new Bundle();
    args.putString("tag", tag);
    IndexHomeFragment fragment = new IndexHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 今日展开虚化图开关
   */
  private static void toggleTodayPop(boolean visible) {
    // Opening loads the 0–180 rotation for the arrow, shows the pop with its grid animation and
    // type label, sets popState to 1 and hides the floating buttons.
    if (visible) {
      rotateAnim.reset();
      rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
      imgTodayDeploy.startAnimation(rotateAnim);

      layoutTodayPop.setVisibility(View.VISIBLE);
      gridPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
      gridTodayDeployPop.startAnimation(gridPopAnim);
      tvTodayChoseType.setVisibility(View.VISIBLE);
      popState = 1;
      relativeFloatBtn.setVisibility(View.GONE);
    } else if (layoutTodayPop.isShown()) {
      rotateAnim.reset();
      rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
      imgTodayDeploy.startAnimation(rotateAnim);
      gridPopAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
      gridTodayDeployPop.startAnimation(gridPopAnim);
      layoutDismissAnim = AnimationUtils.loadAnimation(activity,
          R.anim.anim_pop_layout_dismiss);
      // The pop layout is hidden only when the grid's dismiss animation ends, so isShown() stays
      // true while it plays; the type label is hidden as soon as the animation starts.
      gridPopAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          tvTodayChoseType.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          viewPopClose.setClickable(true);
          layoutTodayPop.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
      popState = 0;
    }
  }


  //////////////////////////////////////////////////////////////  实现基类  //////////////////////////////////////////////////////////////


  @Override
  public void onPause() {
    super.onPause();
    LogUtil.debug("IndexHomeFragment_onPause---->");
  }

  //////////////////////////////////////////////////////////////  实现基类-开始  //////////////////////////////////////////////////////////////
  @Override
  public void initPresenter() {
    // Every call replaces the static presenter, so static entry points such as refreshIndex() act
    // on the presenter of the most recently initialised fragment.
    presenter = new IndexHomePresenter(this);
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // The page is recorded in statistics under the class's simple name with "_首页" appended, and
    // the visibility listener, if one is set, then receives true.
    StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
    PageTracker.trackPage(getContext(), "首页");
    LogUtil.debug("IndexHomeFragment_onVisible--START-->" + "tab_today");
    if (visibilityListener != null)
      visibilityListener.onVisibilityChanged(true);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (visibilityListener != null)
      visibilityListener.onVisibilityChanged(false);
    // The page end is recorded only when the inherited isPageVisible flag is true, while the
    // listener is told false on every call.
    if (isPageVisible) {
      StatAgent.onPageEnd();
      LogUtil.debug("IndexHomeFragment_onInvisible--END-->" + "tab_today");
    }
  }

  @Override
  public MyGridView getTodayGridView() {
    return gridTodayDeployPop;
  }


  //////////////////////////////////////////////////////////////  实现基类-结束  //////////////////////////////////////////////////////////////

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // @Bind fields are null until this binding runs, and null again after unbind in onDestroyView().
    ButterKnife.bind(this, view);
    LogUtil.debug("IndexHomeFragment_onCreateView---->");
    return view;
  }

  @Override
  public TextView getTitleSearchDesc() {
    return tvTitleSearchDesc;
  }

  @Override
  public ImageView getImageFloatContent() {
    return imageFloatContent;
  }

  @Override
  public DragFloatView getDragFloatView() {
    return dragFloatViewBase;
  }

  @Override
  public View getViewCutLineIndicator() {
    return viewCutLineIndicator;
  }

  @Override
  protected void initView() {

    // The tab strip is inflated with attachToRoot false and added by hand, so it becomes a child
    // of the bound tab FrameLayout before tabLayout is looked up inside it.
    tab.addView(LayoutInflater.from(getActivity())
        .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
    tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
    tabLayout.setTabTextSize(14.0F, 14.0F);
    // The value DensityUtil.dpToPx gives for 28 is negated and used as the tab strip's scroll
    // offset.
    int dx = -DensityUtil.dpToPx(28.0);
    tabLayout.setScrollOffset(dx);


    // Uses the static views filled in inflateLayout() and the presenter created in initPresenter(),
    // so both must have run before initView().
    presenter.initData();
    presenter.refresh();
    presenter.initTab();
    presenter.initFloatView();

    linearTitleSearchBac.setOnClickListener(this);
    linearTitleFoot.setOnClickListener(this);

    // popState is static and outlives the view, so it is reset here so that a recreated view
    // starts with the pop treated as closed.
    popState = 0;
    // Both the dim background and the pop layout itself close the pop on a tap.
    viewPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleTodayPop(false);
      }
    });

    layoutTodayPop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleTodayPop(false);
      }
    });

    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The rotation is loaded and attached before any toggle, so rotateAnim is set when
        // toggleTodayPop() calls reset() on it.
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
        imgTodayDeploy.setAnimation(rotateAnim);
        // With popState 0 the grid is reloaded and the pop opens; with 1 the pop closes and the
        // pager is made non-focusable.
        if (popState == 0) {
          initTodayGrid();
          toggleTodayPop(true);
        } else if (popState == 1) {
          toggleTodayPop(false);
          viewPager.setFocusable(false);
        }
      }
    });

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int position) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 is the pick tab, so its label takes the highlight colour only while page 0 is
        // selected, and every other page uses the title colour.
        if (position == 0) {//pick标签，颜色修改
          tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
        } else {
          tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
        }
      }
    });


    linear_tab_pick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tab strip is scrolled back to its start before page 0 is selected, so the pick tab
        // and the first tabs line up.
        tabLayout.scrollTo(0,0);
        selectPage(0);

      }
    });


  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every inflate overwrites the static view fields with views from this new root, replacing
    // those of any earlier instance.
    rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
    viewPager = rootView.findViewById(R.id.viewpager);
    layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
    imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
    gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
    tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
    viewPopClose = rootView.findViewById(R.id.view_pop_close);
    tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
    linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
    relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
    viewCutLine = rootView.findViewById(R.id.view_cut_line);
    // Assigned before initView because the presenter and the static methods read the static activity.
    activity = getActivity();
  }

  @Override
  public FragmentManager getChildManager() {
    return getChildFragmentManager();
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }


  @Override
  public void onDestroyView() {
    // After unbinding, the stored category cid is reset to "-1" and pushPending is cleared, so a
    // later jumpToPushedPage() does not match the old cid.
    super.onDestroyView();
    ButterKnife.unbind(this);
    ShopCategoryStore.setCid("-1");
    pushPending = false;

    LogUtil.debug("IndexHomeFragment_onDestroyView---->");
  }

  /**
   * Set on every call to jumpToPushedPage to the result of its check, and cleared in onDestroyView().
   */
  public static boolean pushPending = false;


  /**
   * tab
   */
  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }




  @Override
  public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getLinearFloatClose() {
    return linearFloatClose;
  }

  @Override
  public void onClick(View view) {
    // Only the search bar and the footprint button register this listener, and any other id falls
    // through with no action.
    switch (view.getId()) {
      case R.id.linear_title_search_bac:
        openSearch();
        break;
      case R.id.linear_title_foot:
        openFootprint();
       break;
    }
  }
}
