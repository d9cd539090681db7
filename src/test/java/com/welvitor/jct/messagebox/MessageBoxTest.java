/*
 * Tests deliver push messages through the push intent service that Umeng's PushAgent has
 * registered, then check the notification, the unread counts on the main page and the message box
 * screen. push builds the message JSON and returns only after a new notification replaces the one
 * at index 0, so each call is complete before the next. Both tests sign in as lzdemo first; the
 * DAO checks use the user id "U0001". Messages for another user id, or already expired, are
 * expected to stay out of the counts and the box.
 */
package com.welvitor.jct.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengBaseIntentService;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.YCTMainpage;
import com.welvitor.jct.bus.BusQuery;
import com.welvitor.jct.util.database.DatabaseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Push messages as Umeng delivers them, and the message box that lists, opens, deletes and clears them. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest extends AppTest {

    /**
     * One day in milliseconds (86,400,000); the 1000L makes the product a long before it is added
     * to the current time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void pushIsStoredNotifiedAndCountedForItsReceiverOnly() throws Exception {
        // Signing in first makes messages without a user id, and those for "U0001", belong to this
        // user.
        TestSupport.signIn(TestSupport.mainPage(), "lzdemo", "123456");
        long now = System.currentTimeMillis();
        // Receiver 1, expiring a day from now, no user id; its notification is kept for its
        // content intent.
        push("P1", "路况提醒", "滨江路车多拥堵", 1, null, 1, now + DAY, null);
        Notification shown = notifications().getNotification(0);
        assertEquals("路况提醒", shadowOf(shown).getContentTitle().toString());
        push("P2", "出行提醒", "您的常走路线畅通", 1, null, 8, now + DAY, "U0001");
        // P3 names another user and P4 expired a day ago, so of the four pushes only P1 and P2 are
        // counted: "2".
        push("P3", "他人消息", "给别的用户", 1, null, 8, now + DAY, "U0002");
        push("P4", "过期消息", "昨天的活动", 1, null, 8, now - DAY, null);

        Activity main = TestSupport.mainPage();
        assertEquals("2", ((TextView) main.findViewById(R.id.main_count)).getText().toString());
        // Row 1 of the left menu carries the same count as the main page badge.
        assertEquals("2", ((TextView) ((ListView) main.findViewById(R.id.left_list)).getChildAt(1).findViewById(R.id.count)).getText().toString());
        // The notification's content intent, launched directly, must open the message box.
        Activity box = TestSupport.launch(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(MsgBoxActivity.class, box.getClass());
        List<String> texts = TestSupport.texts(box);
        // The four texts must be adjacent and in this order, so P2, pushed later, is listed above
        // P1 with each title followed by its content.
        assertEquals(Arrays.asList("出行提醒", "您的常走路线畅通", "路况提醒", "滨江路车多拥堵"),
                texts.subList(texts.indexOf("出行提醒"), texts.indexOf("滨江路车多拥堵") + 1));
        assertFalse(texts.contains("他人消息") || texts.contains("过期消息"));
    }

    /**
     * Four messages with jump ids 1, 2, 4 and 6 are opened in turn, then one is deleted and the
     * rest cleared, checking the list and the DAO each time.
     */
    @Test
    public void messageOpenedIsReadAndFollowsItsJumpThenDeletedAndCleared() throws Exception {
        Activity main = TestSupport.mainPage();
        TestSupport.signIn(main, "lzdemo", "123456");
        long expires = System.currentTimeMillis() + DAY;
        push("J1", "首页", "回到首页", 1, null, 1, expires, null);
        push("J2", "实时公交", "查公交", 2, null, 1, expires, null);
        // Jump 4 carries a line name as its value; jump 6 carries a URL.
        push("J4", "1路实时", "1路车来了", 4, "1路", 1, expires, null);
        push("J6", "交通资讯", "点此查看", 6, "http://www.example.com/lz", 1, expires, null);
        // Row 1 of the left menu opens the message box.
        MsgBoxActivity box = (MsgBoxActivity) TestSupport.leftMenu(main, 1);
        ListView list = (ListView) box.findViewById(R.id.listView_msg_box);
        assertEquals(4, list.getCount());

        // The newest message, J6, is at position 0 and opens its URL as intent data; J4 at 1
        // passes its value as "line_name"; J2 opens BusQuery and J1 the main page.
        assertEquals("http://www.example.com/lz", open(box, 0).getDataString());
        assertEquals("1路", open(box, 1).getStringExtra("line_name"));
        assertEquals(BusQuery.class.getName(), open(box, 2).getComponent().getClassName());
        assertEquals(YCTMainpage.class.getName(), open(box, 3).getComponent().getClassName());
        // Lets the read state reach the list rows before the unread dot is checked.
        TestSupport.run(100);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.msg_box_item_unread).getVisibility());
        // After all four were opened the DAO counts no unread message for the user.
        assertEquals(0, DatabaseManager.getInstance().getPushMessageDao().countUnread("U0001"));

        // Deleting one row removes it from both the list and the stored messages: 4 become 3.
        list.getChildAt(0).findViewById(R.id.msg_box_item_delete).performClick();
        TestSupport.run(100);
        assertEquals(3, list.getCount());
        assertEquals(3, DatabaseManager.getInstance().getPushMessageDao().loadByUserId("U0001").size());
        box.findViewById(R.id.app_right_textview).performClick();
        assertEquals(0, list.getCount());
        // After clearing, the DAO returns null rather than an empty list.
        assertEquals(null, DatabaseManager.getInstance().getPushMessageDao().loadByUserId("U0001"));
    }

    /** Taps a message of the box and returns the screen it starts. */
    private static Intent open(MsgBoxActivity box, int position) throws Exception {
        // The position is passed as both position and id of the item click; the intent started by
        // the tap is returned.
        ListView list = (ListView) box.findViewById(R.id.listView_msg_box);
        list.performItemClick(list.getChildAt(position), position, position);
        return TestSupport.nextStarted(box);
    }

    /** Delivers a message as Umeng does: starts the push service the main page registered, with the JSON in "body". */
    private static void push(String pushId, String title, String content, int jumpId, String jumpVal, int receiver,
            long expireAt, String userId) throws Exception {
        // Every value goes in as a string and noticeType is always "1"; jumpVal and userId are
        // left out when null.
        JSONObject extra = new JSONObject().put("pushId", pushId).put("title", title).put("content", content)
                .put("jumpId", String.valueOf(jumpId)).put("noticeType", "1").put("receiver", String.valueOf(receiver))
                .put("expireAt", String.valueOf(expireAt));
        if (jumpVal != null) {
            extra.put("jumpVal", jumpVal);
        }
        if (userId != null) {
            extra.put("userId", userId);
        }
        // PushAgent keeps the service class in a private field, read by reflection so the app's
        // own registered service handles the message.
        Field registered = PushAgent.class.getDeclaredField("pushIntentServiceClass");
        registered.setAccessible(true);
        Context app = RuntimeEnvironment.getApplication();
        @SuppressWarnings("unchecked")
        Class<? extends UmengBaseIntentService> service = (Class<? extends UmengBaseIntentService>)
                registered.get(PushAgent.getInstance(app));
        // The body wraps the extra in a message with msg_id and display_type "custom", the shape
        // the service is given to parse.
        Intent intent = new Intent(app, service).putExtra("body",
                new JSONObject().put("msg_id", pushId).put("display_type", "custom").put("extra", extra).toString());
        // The current top notification is remembered so the wait below ends only when the service
        // has posted a different one.
        Notification before = notifications().getNotification(0);
        // Creates the intent service and passes the intent to its start command, as the system
        // would.
        Robolectric.buildIntentService(service, intent).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> notifications().getNotification(0) != before);
    }

    private static ShadowNotificationManager notifications() {
        // The shadow of the app's notification manager, read fresh on each call.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
