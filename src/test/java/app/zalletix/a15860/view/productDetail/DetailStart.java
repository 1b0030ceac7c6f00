package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONObject;

import easysupport.server.MallStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test start for the detail area's jobs: the seed's customer 31 signed in (kept in the app's cache as
 * a sign-in leaves it) and past the first-run guide, the app started from its launcher to its main screen; then taps on the text a
 * screen shows, as a user finds it.
 */
public final class DetailStart {
    /**
     * Holds only static helpers.
     */
    private DetailStart() {
    }

    public static MainActivity signedIn() {
        // The sign-in is written first. The session is then read from the app's cache, and only
        // after that is the app launched, so it starts signed in.
        StartRun.signedIn();
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppStart.launch();
        return AppStart.follow(MainActivity.class);
    }

    /** A product of the store opened from the main screen as its lists open one. */
    public static ProDetailActivity detail(String itemId) {
        PageNavigator.openProductDetail(signedIn(), itemId);
        return AppStart.follow(ProDetailActivity.class);
    }

    /** How many of the sku customer 31 has in the cart. */
    public static int inCart(MallStore store, int skuId) {
        // Rows of other customers for the same sku add 0. Several rows of customer 31 are summed.
        int quantity = 0;
        for (JSONObject row : store.rows("cartItems", "skuId", skuId)) {
            quantity += row.getIntValue("customerId") == 31 ? row.getIntValue("quantity") : 0;
        }
        return quantity;
    }

    /** The SKU dialog the last tap showed (a loading dialog may show after it). */
    public static Dialog skuDialog() {
        return dialog(ProDetailSkuDialog.class);
    }

    /** The dialog of the type that shows, once it shows. */
    public static Dialog dialog(Class<? extends Dialog> type) {
        // An array so the lambda can set the result. Without a break, the last showing dialog of
        // the type wins.
        Dialog[] found = new Dialog[1];
        AppStart.waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(shown) && shown.isShowing()) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page of the next web screen the app starts (the order check is one), as JSON. */
    public static String nextWebPage() {
        Intent started = AppStart.nextStarted();
        // Started intents without a web page are used up and skipped. When they run out,
        // nextStarted() gives null and the helper fails.
        while (started != null && !started.hasExtra("WEB_PAGE_BEAN")) {
            started = AppStart.nextStarted();
        }
        if (started == null) {
            throw new AssertionError("no web page started");
        }
        // Turned into JSON so tests can check its fields with contains.
        return JSONObject.toJSONString(started.getSerializableExtra("WEB_PAGE_BEAN"));
    }

    /** The shown view that displays the text, once it shows. */
    public static View text(Activity shown, String text) {
        return text(shown.getWindow().getDecorView(), text);
    }

    public static View text(View root, String text) {
        View[] found = new View[1];
        AppStart.waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** Taps the text: the click goes to the nearest clickable view holding it, or to the list row holding it. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        // Climbs to the first clickable ancestor. When an AdapterView holds the row, the click
        // goes through the list as an item click instead.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                AppStart.idle();
                return;
            }
            view = (View) view.getParent();
        }
        // If no ancestor is clickable, the top view gets the click.
        view.performClick();
        AppStart.idle();
    }

    /**
     * The row a list of the screen makes for the text, with the view of that id shown (View.NO_ID: any),
     * once it makes one; got from the list's adapter, drawn or not (a list inside the generated title
     * layout gets no height, and draws no rows).
     */
    public static View row(Activity shown, String text, int shownId) {
        View[] found = new View[1];
        AppStart.waitFor(() -> (found[0] = row(shown.getWindow().getDecorView(), text, shownId)) != null);
        return found[0];
    }

    private static View row(View view, String text, int shownId) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A fresh row is made for each position with no recycled view, so rows the list
                // never drew are found too.
                View row = list.getAdapter().getView(i, null, list);
                // Unless shownId is View.NO_ID, every candidate row must contain that id, or
                // findViewById gives null and this throws.
                if (find(row, text) != null && (shownId == View.NO_ID || row.findViewById(shownId).getVisibility() == View.VISIBLE)) {
                    return row;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text, shownId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // INVISIBLE and GONE subtrees are skipped, so hidden copies of a text never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part, so "收藏" does not match "已收藏". contentEquals also
        // works when getText() returns styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
