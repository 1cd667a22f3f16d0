/*
 * Carries one navigation item; NineNavigationAdapter shows name and icon and passes jump_type and
 * jump_value unchanged to JumpHelper.jump on a tap.
 */
package com.raltavex.shoppingguide.page.index.nine.bean;

/**
 * One item of the 9.9 tab's navigation row: icon, name and the jump it follows (see JumpHelper).
 */
public class NineNavigationBean {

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
