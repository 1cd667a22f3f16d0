/*
 * Plain data holder for one module item, with private fields and getters only, named as in the
 * response. SubtitleBean has the same fields as TitleBean by inheriting them. The nested
 * NormGoodsBean extends the shared goods model by one int, so module goods can go wherever model
 * goods are taken.
 */
package com.raltavex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One data item of a home-page module: its title and subtitle with their colours, whether a count
 * down replaces the subtitle, and its goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /** A text with its text colours (start, end) and background colours (start, end), as #RRGGBB. */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    public static class SubtitleBean extends TitleBean {
    }

    /** A goods of the module; overdue 0 marks one that no longer opens. */
    public static class NormGoodsBean extends com.raltavex.shoppingguide.model.NormGoodsBean {
        /**
         * The superclass is written with its full name because inside this class the simple name
         * NormGoodsBean means this nested class.
         */
        private int overdue;

        public int getOverdue() {
            return overdue;
        }
    }
}
