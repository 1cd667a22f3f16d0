/*
 * Row holder for the home page super-brand module. bind keeps the module info and data list of a
 * module list bean, and applySuperBrandInfo styles the whole card from them. Margins, background
 * (image, colour or white) and the round store logo come from the module info; the title, subtitle
 * and goods list come from the first data entry only. Title and subtitle colours wait for a global
 * layout pass because their text gradient spans the measured width. The goods RecyclerView keeps
 * one adapter across binds and replaces its data on later binds that carry goods.
 */
package com.raltavex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.model.IntentGoodsDetailBean;
import com.raltavex.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.raltavex.shoppingguide.util.common.DensityUtil;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.intent.GoodsDetailNavigator;
import com.raltavex.shoppingguide.util.picload.ImageLoader;
import com.raltavex.shoppingguide.util.picload.glide.RoundCornerTransformation;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * Taps that navigate come through the goods adapter's item listener set up in bindGoods, which
 * opens the goods detail page.
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    //模块容器
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;

    // 背景
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;         // 背景栏
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac; // 背景
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon; // 店标
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title; // 标题
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;    // 副标题

    // 商品
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;    // 商品列表容器
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods; // 商品列表

    private Context context;
    private Activity activity;
    /**
     * Created anew on each bindGoods call with non-empty goods and installed on the RecyclerView,
     * replacing the previous manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * One decoration instance per holder, so bindGoods can remove it before adding it and never
     * stack duplicate spacing.
     */
    private SpaceItemDecoration spaceDecoration; // 间距
    /**
     * Created on the first bind that has goods and reused afterwards. Later binds only swap its
     * data, and its click listener reads items from this same adapter.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;


    public HomeModuleSuperBrandVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        context = activity.getApplicationContext();
        this.activity = activity;

        // The arguments 10021 and 5 are passed to SpaceItemDecoration as given. The instance is
        // built once here rather than per bind, which is what lets bindGoods remove it by
        // identity.
        spaceDecoration = new SpaceItemDecoration(context, 10021, 5);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题：文字渐变色及背景
     *
     * @param moduleDataBean 商品数据模块
     */
    private void applyTitleStyle(HomePageModulesDataBean moduleDataBean, TextView target) {
        // A null title bean leaves the text and background untouched, so a recycled holder keeps
        // the prior bind's title.
        final HomePageModulesDataBean.TitleBean titleBean = moduleDataBean.getTitle();

        if (titleBean != null) {
            final String text = titleBean.getText();
            target.setText(text);
            // Colouring is deferred until layout because the gradient needs the view's measured
            // width; before layout, getWidth would return 0.
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //渐变色，水平方向
                    target.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int tvWidth = target.getWidth();

                    LogUtil.debug("HomeModuleSuperBrandVH---tvTitle-width-->" + tvWidth);

                    String colorStartStr = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(colorStartStr)) {
                        try {
                            int colorStart = Color.parseColor(colorStartStr);
                            String colorEndStr = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(colorEndStr)) {
                                // The gradient runs from x=0 to the text width, with the start
                                // colour on the left and the end colour on the right; for a
                                // 300px-wide view that is 0 to 300. Setting the text again makes
                                // the view redraw with the new shader.
                                LinearGradient shader = new LinearGradient(0, 0, tvWidth, 0, colorStart, Color.parseColor(colorEndStr), Shader.TileMode.REPEAT);
                                target.getPaint().setShader(shader);
                                target.setText(text);
                            } else {
                                // With only a start colour, the text is drawn in a single solid
                                // colour. A colour string that Color.parseColor rejects throws,
                                // and the catch below only logs it and leaves the earlier colours.
                                target.setTextColor(colorStart);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });

            // The background comes from bg_start and bg_end: two colours give a left-to-right
            // gradient, one gives a solid fill, none a transparent one.
            String colorTip = titleBean.getBg_start();
            if (!TextUtils.isEmpty(colorTip)) {
                try {
                    int startColor = Color.parseColor(colorTip);

                    String startColorEnd = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(startColorEnd)) {
                        int endColor = Color.parseColor(startColorEnd);
                        // If bg_end fails to parse, the exception skips both setters, so the
                        // background stays as it was rather than falling back to the start colour.
                        target.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
                    } else {
                        target.setBackgroundColor(startColor);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                }
            } else {
                target.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }


    //绑定商品
    private void bindGoods(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        // A null or empty goods list returns without touching the RecyclerView, so a recycled
        // holder keeps showing its previous items.
        if (goodsList != null && goodsList.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            {
                recycler_super_bran_goods.setLayoutManager(layoutManager);
                // Removing before adding keeps exactly one copy of the decoration; otherwise
                // RecyclerView would collect one more copy on each bind.
                recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
                recycler_super_bran_goods.addItemDecoration(spaceDecoration);

                if (goodsAdapter != null) {
                    LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                    // On a reused adapter only the data changes; the listener installed when the
                    // adapter was created stays in place.
                    goodsAdapter.setData(goodsList);
                } else {
                    LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                    goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsList);
                    goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The item is taken from the adapter at tap time, so it comes from
                            // whichever list was set last, including one set through setData.
                            HomePageModulesDataBean.NormGoodsBean normGoodsBean = goodsAdapter.getItem(position);

                            // Only goods with a non-zero overdue value open the detail page; when
                            // the value is zero, the tap does nothing.
                            if (normGoodsBean.getOverdue() != 0) {
                                //跳转至商品详情
                                IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                                detailBean.setId(normGoodsBean.getId());
                                // The fromType 20011 is passed through unchanged, together with
                                // the goods id.
                                detailBean.setFromType(20011);
                                GoodsDetailNavigator.openGoodsDetail(activity, detailBean);
                            }
                        }
                    });
                    //设置适配器
                    recycler_super_bran_goods.setAdapter(goodsAdapter);
                }
            }
        }
    }

    /**
     * Hides the subtitle when show_count_down is 1, when the subtitle bean is null, or when its
     * text is empty. Otherwise it shows the subtitle and styles its text and background the same
     * way applyTitleStyle does for the title.
     */
    private void applySubtitleStyle(HomePageModulesDataBean moduleDataBean, TextView target) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = moduleDataBean.getSubtitle();

        if (moduleDataBean.getShow_count_down() != 1) {
            if (subtitleBean != null) {
                final String text = subtitleBean.getText();
                if (TextUtils.isEmpty(text)) {
                    // GONE rather than INVISIBLE, so an empty subtitle gives up its space in the
                    // bar.
                    target.setVisibility(View.GONE);
                } else {
                    target.setVisibility(View.VISIBLE);
                    target.setText(text);
                    // Uses the same one-shot layout listener as the title. The width measured
                    // after layout drives a left-to-right text gradient, a solid colour is used
                    // when only color_start is set, and parse errors are only logged.
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //渐变色，水平方向
                            target.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            int tvWidth = target.getWidth();

                            LogUtil.debug("HomeModuleSuperBrandVH---tvSubTitle-width-->" + tvWidth);

                            String colorStartStr = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(colorStartStr)) {
                                try {
                                    int colorStart = Color.parseColor(colorStartStr);
                                    String colorEndStr = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(colorEndStr)) {
                                        LinearGradient shader = new LinearGradient(0, 0, tvWidth, 0, colorStart, Color.parseColor(colorEndStr), Shader.TileMode.REPEAT);
                                        target.getPaint().setShader(shader);
                                        target.setText(text);
                                    } else {
                                        target.setTextColor(colorStart);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });

                    //标签底色
                    String colorTip = subtitleBean.getBg_start();
                    // The background follows the title's rules: a gradient from bg_start to
                    // bg_end, a solid bg_start, or transparent when bg_start is empty.
                    if (!TextUtils.isEmpty(colorTip)) {
                        try {
                            int startColor = Color.parseColor(colorTip);

                            String startColorEnd = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(startColorEnd)) {
                                int endColor = Color.parseColor(startColorEnd);
                                target.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
                            } else {
                                target.setBackgroundColor(startColor);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + e.getMessage());
                        }
                    } else {
                        target.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                target.setVisibility(View.GONE);
            }
        } else {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when module info is null. moduleData is read only inside that branch, so data
     * without info is never shown.
     */
    private void applySuperBrandInfo() {
        if (moduleInfo != null) {
            // The cast requires the module container's parent to supply FrameLayout params. Height
            // wraps content, so the card grows with its goods list.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            int marginTop = moduleInfo.getMargin_top();
            int marginBottom = moduleInfo.getMargin_bottom();

            // Margins come from the module info and are passed through DensityUtil; left and right
            // are forced to 0.
            int top = DensityUtil.dpToPx(marginTop);
            int bottom = DensityUtil.dpToPx(marginBottom);
            layoutParams.setMargins(0, top, 0, bottom);//左 顶 右 底

            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + top);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + bottom);

            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);

            String superBrandBac = moduleInfo.getBg_image();
            String colorBac = moduleInfo.getBg_color();

            // Background precedence: a bg_image URL wins; otherwise bg_color; otherwise the white
            // colour resource, which is also used when bg_color fails to parse.
            if (TextUtils.isEmpty(superBrandBac)) {
                if (TextUtils.isEmpty(colorBac)) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(colorBac));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // Glide loads into a ViewTarget on the bar, so the image becomes the bar's
                // background drawable instead of an ImageView's content.
                Glide.with(context)
                        .load(superBrandBac)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // getCurrent takes the loaded drawable's current frame as the
                                // background.
                                this.view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }

            // 店标
            int radius = DensityUtil.dpToPx(4.0);
            String superbrandLogo = moduleInfo.getLogo();
            // The logo gets all four corners rounded with the 4dp radius; the 0 argument is passed
            // as given.
            ImageLoader.loadRoundImage(context, radius, 0, RoundCornerTransformation.CornerType.ALL, superbrandLogo, img_super_brand_store_icon);

            // 商品列表
            if (moduleData != null && moduleData.size() > 0) {
                // Only the first data entry supplies the title, subtitle and goods; any further
                // entries are ignored.
                HomePageModulesDataBean moduleDataBean = moduleData.get(0);
                if (moduleDataBean != null) {
                    applyTitleStyle(moduleDataBean, tv_super_brand_title);
                    applySubtitleStyle(moduleDataBean, tv_super_brand_subtitle);
                    List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList = moduleDataBean.getGoods_list();
                    // Goods are bound last; a null or empty goods list leaves the previous list in
                    // place.
                    bindGoods(goodsBeanList);
                }
            }
        }
    }

    /**
     * The bean must be non-null, because its module info and data are read at once. Everything
     * visible is then redrawn through applySuperBrandInfo.
     */
    public void bind(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        this.moduleInfo = this.listBean.getModule_info();
        this.moduleData = this.listBean.getModule_data();

        applySuperBrandInfo();
    }
}
