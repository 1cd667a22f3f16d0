package com.raltavex.shoppingguide.page.search;

import android.app.Activity;

/**
 * TEMP placeholder for issue 8's search page, so that the home tab's search bar compiles.
 */
public class GoodsSearchProActivity extends Activity {
}
