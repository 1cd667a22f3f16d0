/*
 * Stores the layout and display settings of one home-page module and does nothing else: a title
 * and subtitle, a background image and colour, four outer margins, four inner paddings, a width
 * unit, a width, a height, a per-row count, a logo, and three close-button values. Each of its 21
 * fields has one getter and one setter that read or write it directly, with no checks and no
 * derived values. HomePageModulesListBean keeps one instance of it as module_info.
 */
package com.raltavex.shoppingguide.page.index.home.bean;

/**
 * String fields start as the empty string and int fields as 0, so an instance that was never
 * filled in returns "" and 0 from its getters rather than null.
 */
public class HomePageModulesInfoBean {
    //模块标题
    private String title = "";
    //模块副标题
    private String subtitle = "";
    //模块标题是否显示
    private int title_visible = 0;
    //背景图
    private String bg_image = "";
    //背景颜色
    private String bg_color = "";
    //上边距
    private int margin_top = 0;
    //下边距
    private int margin_bottom = 0;
    //左边距
    private int margin_left = 0;
    //右边距
    private int margin_right = 0;
    //内容-左边距
    private int padding_left = 0;
    //内容-右边距
    private int padding_right = 0;
    //内容-上边距
    private int padding_top = 0;
    //内容-下边距
    private int padding_bottom = 0;
    //宽度单位
    private int width_unit = 0;
    //模块宽度
    private int module_width = 0;
    //模块高度
    private int module_height = 0;
    //每行数量
    private int row_quantity = 0;
    //Logo图片地址
    private String logo = "";
    //是否展示关闭按钮
    private int close_btn;
    //自动关闭时间
    private int after_close;
    //关闭按钮间隙
    private int btn_interval;

    /**
     * after_close, btn_interval and close_btn have no initializer, but they still read 0 before
     * any setter runs because Java zeroes int fields.
     */
    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw int as stored; nothing in this class decides which values mean shown or
     * hidden.
     */
    public int getTitle_visible() {
        return title_visible;
    }

    /**
     * width_unit is stored apart from module_width and module_height, and this class never
     * combines them, so the size getters return the values unconverted.
     */
    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Setters store the value unchanged, so negative margins, paddings or sizes are kept as given.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * Passing null here replaces the empty-string default, and getBg_color then returns null; the
     * other String setters behave the same way.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
