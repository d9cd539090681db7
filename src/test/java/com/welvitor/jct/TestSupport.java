package com.welvitor.jct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.Md5Utils;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PersonLoginRequestParameters;
import com.welvitor.jct.util.http.resultobj.LoginResultInfo;

import org.apache.http.Header;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: the app keeps process-wide singletons, which outlive Robolectric's per-test
 * Application; loopj answers on the main looper; screens are read by their visible texts.
 */
public final class TestSupport {

    private TestSupport() {}

    /** Forgets the singletons bound to the previous test's Application. */
    public static void resetSingletons() throws Exception {
        // The field names must match the static fields in these classes, or getDeclaredField
        // throws.
        clear(DatabaseManager.class, "instance");
        clear(AppPreferences.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The fields are static, so the target object is null.
        field.set(null, null);
    }

    /** Runs the main looper and its clock, as the time passes, until the condition holds (at most 10 s). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The 10 s deadline is wall-clock time. Each round advances the looper 20 ms and then
        // really sleeps 20 ms, so loopj's background threads can post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Failing here stops the test instead of letting it go on with a condition that never
        // held.
        throw new AssertionError("timed out");
    }

    /** Runs the main looper and its clock for the given time, letting the network answer. */
    public static void run(long millis) throws InterruptedException {
        // Each step advances the looper clock 50 ms and sleeps 5 ms for real. run(300) takes 6
        // steps. A time that is not a multiple of 50 rounds up: 120 becomes 150 ms.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static Activity launch(Intent intent) throws Exception {
        // The intent must name its component explicitly. Launch intents from the package manager
        // do.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // This lets work posted during creation run before the activity is returned.
        run(300);
        return activity;
    }

    /** The next activity the screen started, waiting for it at most 10 s. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept in the array. A
        // second call returns the next started intent, if any.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The shown view whose text is the given one. */
    public static View viewWithText(View root, String text) {
        // Only a shown TextView whose full text equals the given one matches. The search is depth
        // first, and the first match wins.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, children included.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Starts the app as a later launch, follows it to the main page and taps the named tile: the intent it starts. */
    public static Intent openTile(String name) throws Exception {
        return openTile(mainPage(), name);
    }

    /** The intent the program builds for a child app: package + class name, as MasterFragment does. */
    public static Intent childApp(String className) {
        // Child apps are looked up inside this app's own package.
        return new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), "com.welvitor.jct." + className);
    }

    /** A tap on the list's row that shows the text. */
    public static void tapRow(android.widget.AbsListView list, String text) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (viewWithText(row, text) != null) {
                // The position comes from getPositionForView, so header rows count toward it. The
                // id passed is always 0.
                list.performItemClick(row, list.getPositionForView(row), 0);
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** The main page, reached from the launcher through the welcome screen (not a first launch). */
    public static Activity mainPage() throws Exception {
        // Clearing the first-launch flag makes the welcome screen go to the main page rather than
        // the guide.
        AppPreferences.getInstance().setFirstLaunch(false);
        Activity main = launch(nextStarted(launchApp()));
        // 2000 ms gives the main page's requests time to answer.
        run(2000);
        return main;
    }

    /** Taps the main page's tile with that name; the intent of the screen the tile starts. */
    public static Intent openTile(Activity main, String name) throws Exception {
        View grid = main.findViewById(R.id.master_gridview);
        View tile = viewWithText(grid, name);
        // The test climbs from the text to the grid's direct child, because tap reads the tile's
        // bounds in grid coordinates. A name that is not shown throws here.
        while (tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        tap(grid, tile);
        return nextStarted(main);
    }

    /** Logs the user in through the app's ApiClient, so that its cookie session is the user's. */
    public static void login(String user, String password) throws Exception {
        final LoginResultInfo[] result = new LoginResultInfo[1];
        // The password goes out as its MD5. The other parameters are fixed for the test.
        ApiClient.loginPerson(new PersonLoginRequestParameters(user, Md5Utils.md5(password), "test", null, "", "A", "1.0", null),
                new BaseJsonHttpResponseHandler<LoginResultInfo>() {
                    @Override
                    protected LoginResultInfo parseResponse(String body, boolean isFailure) {
                        return JsonParser.parse(body, LoginResultInfo.class);
                    }

                    @Override
                    public void onSuccess(int status, Header[] headers, String body, LoginResultInfo response) {
                        result[0] = response;
                    }

                    @Override
                    public void onFailure(int status, Header[] headers, Throwable error, String body, LoginResultInfo response) {
                    }
                });
        // Only a successful login ends the wait. A rejected one runs into the 10 s timeout.
        idleUntil(() -> result[0] != null && "true".equals(result[0].getsuccess()));
    }

    /** The shown texts of a list's row, as its adapter draws it. */
    public static List<String> rowTexts(ListView list, int position) {
        // The row is drawn fresh with no view to reuse, so it does not depend on what the list
        // currently shows.
        return rowTexts(list.getAdapter().getView(position, null, list));
    }

    /** The texts of the row's visible views. */
    public static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<String>();
        collectVisible(row, texts);
        return texts;
    }

    private static void collectVisible(View view, List<String> texts) {
        // This checks each view's own visibility rather than isShown, so it also works for rows
        // not attached to a window.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectVisible(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The markers put on the map of the MapView with that id. */
    public static List<Marker> markers(View root, int mapId) {
        List<Marker> markers = new ArrayList<Marker>();
        // The map's overlays are read through its "overlays" field, and only the markers among
        // them are kept.
        for (Object overlay : (List<?>) ReflectionHelpers.getField(((MapView) root.findViewById(mapId)).getMap(), "overlays")) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Opens the main page's left menu and taps its item; returns the screen that item starts. */
    public static Activity leftMenu(Activity main, int position) throws Exception {
        // The menu is opened only when it is hidden, so a second call does not toggle it shut.
        if (!main.findViewById(R.id.left_list).isShown()) {
            main.findViewById(R.id.person).performClick();
            run(1000);
        }
        android.widget.ListView menu = (android.widget.ListView) main.findViewById(R.id.left_list);
        // The position is also passed as the item id.
        menu.performItemClick(menu.getChildAt(position), position, position);
        return launch(nextStarted(main));
    }

    /** Signs in from the left menu's first item, as the user does, and returns to the main page. */
    public static void signIn(Activity main, String user, String password) throws Exception {
        // The left menu's first item is sign-in.
        Activity signIn = leftMenu(main, 0);
        ((TextView) signIn.findViewById(R.id.edt_common1)).setText(user);
        ((TextView) signIn.findViewById(R.id.edt_common2)).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        // Sign-in counts as done once a user id has been stored.
        idleUntil(() -> AppPreferences.getInstance().getUserId() != null);
    }

    /** The app as the launcher starts it: its MAIN/LAUNCHER activity. */
    public static Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A finger's tap on the centre of the grid's tile. */
    public static void tap(View grid, View tile) {
        // A child's bounds are relative to the grid, so this centre is in grid coordinates.
        float x = (tile.getLeft() + tile.getRight()) / 2f;
        float y = (tile.getTop() + tile.getBottom()) / 2f;
        // Down and up 10 ms apart at the same point make a tap, not a long press or a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text the screen's TextView with that id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many rows the list holds, its header and footer rows aside. */
    public static int count(ListView list) {
        // getCount includes header and footer rows. With 2 headers and 12 total, 10 rows remain.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The map of the screen's MapView with that id. */
    public static BaiduMap map(Activity activity, int mapId) {
        return ((MapView) activity.findViewById(mapId)).getMap();
    }

    /** The markers put on the screen's map of that id. */
    public static List<Marker> markers(Activity activity, int mapId) {
        return markers(activity.getWindow().getDecorView(), mapId);
    }

    /** Taps a marker of the screen's map, as the map does, and lets the screen answer. */
    public static void clickMarker(Activity activity, int mapId, Marker marker) throws Exception {
        // The marker click listener is taken from the map's field, the same one the map would
        // call.
        BaiduMap.OnMarkerClickListener listener = ReflectionHelpers.getField(map(activity, mapId), "markerClickListener");
        listener.onMarkerClick(marker);
        run(300);
    }

    /** The markers' places, "latitude,longitude" each. */
    public static List<String> positions(List<Marker> markers) {
        List<String> list = new ArrayList<String>();
        for (Marker m : markers) {
            // Latitude comes first, then longitude, matching the "latitude,longitude" form of
            // jct.location.
            list.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        return list;
    }

    /** The first view of the tree, depth first, that meets the condition; null if none does. */
    public static View find(View root, java.util.function.Predicate<View> condition) {
        if (condition.test(root)) {
            return root;
        }
        // The root is tested before its children, and the children in order, depth first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), condition);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the name into the screen's search box (a blue_edit_text) and lets the screen answer. */
    public static void search(Activity activity, String name) throws Exception {
        ((TextView) activity.findViewById(R.id.blue_edit_text)).setText(name);
        run(1000);
    }
}
