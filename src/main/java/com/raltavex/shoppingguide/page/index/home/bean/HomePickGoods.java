/*
 * Holds a list of NormGoodsBean items together with a long saving amount, in the shape of the
 * sample in the class comment, through plain getters and setters.
 */
package com.raltavex.shoppingguide.page.index.home.bean;

import com.raltavex.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    /**
     * list : []
     * saving : 0
     */

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
