/*
 * Launches one activity of the app under Robolectric against a stub or given server and reports
 * what it shows. run picks the server, builds an Intent for the named activity with extras from
 * system properties, and sets the activity up. It then polls hasData until a list has rows, an
 * empty, error or goods detail layout shows, or 15 seconds pass. After one more second for images
 * it prints every shown text through printTexts and, only in native graphics mode, draws the
 * window into a PNG. The stub server, and the api.base.url property it set, are cleared in
 * finally, so a later run in the same JVM starts fresh.
 */
package com.raltavex.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;
import java.util.Map;

import stubserver.StubServer;

/**
 * Runs the app as a program under Robolectric (not matched by the test pattern, so the test command
 * skips it). It starts the stub server (unless api.base.url is set), launches the activity named by
 * -Dactivity= (IndexActivity by default) with the string extras given as -Dextra.NAME=VALUE, waits
 * for its data, prints the texts on screen and, in NATIVE graphics (-Drobolectric.graphicsMode=NATIVE),
 * writes target/NAME.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        StubServer server = null;
        // A preset api.base.url points the app at that server and no stub starts; server then
        // stays null, so finally leaves the property alone.
        if (System.getProperty("api.base.url") == null) {
            // Integer.getInteger returns 0 when stub.port is unset; the stub's url is read back
            // into api.base.url.
            server = new StubServer(Integer.getInteger("stub.port", 0));
            System.setProperty("api.base.url", server.url());
        }
        try {
            // asSubclass throws a ClassCastException when the named class is not an Activity.
            Class<? extends Activity> activityClass = Class.forName(System.getProperty("activity",
                    "com.raltavex.shoppingguide.page.index.aindex.IndexActivity")).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
            for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
                String name = property.getKey().toString();
                // For example, -Dextra.intent_title=Sale puts the string extra intent_title with
                // value Sale; only string extras can be passed this way.
                if (name.startsWith("extra.")) {
                    intent.putExtra(name.substring("extra.".length()), property.getValue().toString());
                }
            }
            // setup drives the activity through create, start, resume and becoming visible, so its
            // layouts exist before the wait.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            try {
                // A timeout is only reported, and the run goes on, so whatever texts are on screen
                // still get printed.
                Ui.waitFor(root, () -> hasData(root), 15000);
            } catch (AssertionError stillLoading) {
                System.out.println("(no data yet)");
            }
            // Waits at least one more second after the data, giving images time to load, with a 5
            // s cap on this wait.
            long imagesDue = System.currentTimeMillis() + 1000;
            Ui.waitFor(root, () -> System.currentTimeMillis() > imagesDue, 5000);
            System.out.println("== " + activityClass.getSimpleName() + " (server " + System.getProperty("api.base.url") + ")");
            printTexts(root);
            GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
            // Without native graphics the canvas draws nothing, so the run ends after the texts.
            if (mode != GraphicsMode.Mode.NATIVE) {
                System.out.println("== no screenshot: graphics mode " + mode
                        + " draws nothing (add -Drobolectric.graphicsMode=NATIVE, Linux x86_64 and Macs only)");
                return;
            }
            // The bitmap matches the decor view's laid-out size, which the Config qualifiers set.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Written relative to the working directory, for example target/IndexActivity.png; an
            // existing file is overwritten.
            String file = "target/" + activityClass.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file);
        } finally {
            if (server != null) {
                server.close();
                // Cleared only when this run set it, so a value given by the caller survives.
                System.clearProperty("api.base.url");
            }
        }
    }

    /** A shown list has rows, or an empty or error layout shows, and nothing is loading. */
    private static boolean hasData(View view) {
        // Hidden views count as no data, so a GONE layout never ends the wait.
        if (!view.isShown()) {
            return false;
        }
        // A shown loading layout means the page is still loading.
        if (view.getId() == R.id.linear_loading) {
            return false;
        }
        // A shown empty or error layout counts as an answer.
        if (view.getId() == R.id.relative_empty_base || view.getId() == R.id.linear_error_reload) {
            return true;
        }
        if (view.getId() == R.id.linear_goods_detail) {
            return true;
        }
        // A RecyclerView is judged by its adapter alone; its children are not searched.
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        // A shown loading child at this level returns false at once, even if an earlier child
        // already had data.
        boolean data = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getId() == R.id.linear_loading) {
                    return false;
                }
                // Any child with data makes the whole group count, unless a loading child at this
                // level is found.
                data |= hasData(child);
            }
        }
        return data;
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped, so only visible, non-empty texts are printed, in tree
        // order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
