/*
 * Pairs one home-page module's name and type strings with its style settings, held as a
 * HomePageModulesInfoBean, and a list of HomePageModulesDataBean entries, through plain getters
 * and setters only.
 */
package com.raltavex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * No field has an initializer, so module_info and module_data stay null until their setters run,
 * and getModule_data returns the same list reference that was last passed in.
 */
public class HomePageModulesListBean {
    //模块名称
    private String module_name;
    //模块类型
    private String module_type;
    //模块样式信息
    private HomePageModulesInfoBean module_info;
    //模块具体数据
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
