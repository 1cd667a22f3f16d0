/*
 * Row holder for the home page's recommend title bar. bind stores the module list bean, its module
 * info and a total string, then lays out the bar and shows the total. applyTitleLayout reads only
 * moduleInfo and refreshTotal reads totalText, so bind sets both fields before calling either. The
 * total is first written as raw text; when it parses as a number it is reformatted as money and
 * animated into a second text view.
 */
package com.raltavex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.raltavex.shoppingguide.util.NumberAnimUtil;
import com.raltavex.shoppingguide.util.common.DensityUtil;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.format.MoneyFormatUtil;

/**
 * "推荐好货"标题栏
 */

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;


    private Context context;
    private Activity activity;
    private HomePageModulesListBean moduleBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Overwritten by bind before anything is displayed, since showTotalAmount is reached only
     * through bind.
     */
    private String totalText = "2048";

    public HomeModuleRecommendTitleNewVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 动画添加各种累计总数
     */
    private void showTotalAmount() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);

        // Raw text goes in first so the hold view still shows something when parsing fails below;
        // for example "abc" stays as "abc".
        tv_modules_home_recommend_title_total_hold.setText(totalText);

        try {
            // Float.parseFloat throws on null or non-numeric text, which lands in the catch and
            // skips both formatting and animation. For example "2048" parses to 2048.0, which
            // MoneyFormatUtil then formats and which is animated over 350 ms into the total view.
            float num = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(MoneyFormatUtil.format(num));

            NumberAnimUtil.animateNumber(tv_modules_home_recommend_title_total, num, 350L);
        } catch (Throwable e) {
            // 非数字时保留原文本
        }
    }

    // 设置 推荐好货栏 布局
    private void applyTitleLayout() {
        if (moduleInfo != null) {
            // Only a title_visible of exactly 1 shows the bar; any other value hides it with GONE
            // so it takes no space. When moduleInfo is null neither branch runs, and the bar keeps
            // whatever visibility the recycled view had.
            if (moduleInfo.getTitle_visible() == 1) {//标题栏显示
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);

                String title = moduleInfo.getTitle();
                // An empty title leaves the previous text in place rather than blanking it, so a
                // recycled holder can keep an earlier title.
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }

                //常规大小
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                // Height is fixed at 50dp passed through DensityUtil. The cast above to
                // LinearLayout.LayoutParams requires the bar's parent to supply that params type,
                // otherwise it throws.
                layoutParams.height = DensityUtil.dpToPx(50.0);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                int marginTop = moduleInfo.getMargin_top();
                int marginBottom = moduleInfo.getMargin_bottom();

                // Only the top and bottom margins are applied, converted from dp to px; left and
                // right are always set to 0.
                int top = DensityUtil.dpToPx(marginTop);
                int bottom = DensityUtil.dpToPx(marginBottom);
                layoutParams.setMargins(0, top, 0, bottom);//左 顶 右 底
                // Setting the params back is what makes the view re-layout with the new height and
                // margins.
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {//隐藏
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新累计总数
     */
    private void refreshTotal() {
        showTotalAmount();
    }

    /**
     * The bean must be non-null, because its module info is read at once. Layout runs before the
     * total, so visibility and margins are already in place when the number animates.
     */
    public void bind(HomePageModulesListBean moduleBean, String totalText) {
        this.moduleBean = moduleBean;
        this.moduleInfo = this.moduleBean.getModule_info();
        this.totalText = totalText;

        applyTitleLayout();

        refreshTotal();
    }
}
