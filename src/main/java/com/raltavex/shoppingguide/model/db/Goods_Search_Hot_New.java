/*
 * Gson fills it from the hot-word and category answers, and its setters let the app build the same
 * record for a word the user types, with act set to 1. Serializable lets it be passed in an Intent
 * or Bundle. type and describe are carried as received.
 */
package com.raltavex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: a hot word from the server (assign 1 marks the one shown in the search bars) or a
 * word the user searches (act 1).
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
