/*
 * Mirrors the JSON of the category answer: a status and a list of level-1 categories, each with
 * its banner, a jump pair and nested sub-classes. The fields carry the JSON keys' own names and
 * have only getters, so a reflective JSON parser fills them.
 */
package com.raltavex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The answer of home/agg-class: the level-1 categories with their banner, jump and sub-classes.
 */
public class ResponseCategoryPro {

    /**
     * status : 0
     * data : [{"cid":"1","name":"","banner":"","jump_type":1,"jump_value":"",
     *          "sub_class":[{"name":"","icon":"","jump_type":1,"jump_value":""}]}]
     */

    private int status;
    /**
     * Stays null when the answer has no data key, since a parser leaves absent fields unset.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so it can be built without an instance of the outer class.
     */
    public static class DataBean {
        private String cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * Each sub-class carries its own name, icon and jump pair, apart from those of its parent
         * category.
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
