// Stand-in for AdvancedWebView (im.delight.android.webview), which no package registry serves: a plain
// WebView subclass. The pages only call WebView's own members (loadUrl, reload, onResume, onPause,
// destroy, canGoBack, goBack), so it adds nothing of its own.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        // Unlike AdvancedWebView's constructor, this one applies none of that library's default
        // WebView settings.
        super(context, attrs);
    }
}
