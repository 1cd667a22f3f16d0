/*
 * Abstract tab cell: a FrameLayout that leaves the Checkable checked-state methods for its
 * subclasses to implement.
 */
package com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}
