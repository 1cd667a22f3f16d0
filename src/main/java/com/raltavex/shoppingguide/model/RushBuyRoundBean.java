/*
 * Serializable so a round can be put into an Intent or Bundle; round is the value the goods
 * requests send as their round field.
 */
package com.raltavex.shoppingguide.model;

import java.io.Serializable;

/**
 * One round (time slot) of a timed sale: its key and the label its tab shows.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
