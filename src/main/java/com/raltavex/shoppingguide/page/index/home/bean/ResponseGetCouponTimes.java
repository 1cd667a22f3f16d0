/*
 * Holds a paged response with a status, a server time, paging counts, a cac_id string and a data
 * object, nested the same way as the sample in the class comment. DataBean wraps a total_saving
 * list, and each TotalSavingBean in that list carries a time and a coupon_num. All three classes
 * have only plain getters and setters.
 */
package com.raltavex.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    /**
     * status : 0
     * server_time : 0
     * total : 0
     * size : 0
     * page : 0
     * cac_id : string
     * data : {"total_saving":[{"time":0,"coupon_num":0}]}
     */

    private int status;
    /**
     * server_time is a long, unlike the int status and paging fields, so it can hold values beyond
     * the int range.
     */
    private long server_time;
    private int total;
    private int size;
    private int page;
    private String cac_id;
    /**
     * Null until setData runs, so a reader must check it before calling getTotal_saving.
     */
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * Static nested, so it can be created without a DataBean or an outer response instance.
         */
        public static class TotalSavingBean {
            /**
             * time : 0
             * coupon_num : 0
             */

            private long time;
            /**
             * Both time and coupon_num are long and default to 0.
             */
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
