/*
 * Receives push messages from the Umeng SDK, reports each one to the Umeng tracker as clicked, and
 * turns the message's extra JSON into a RecordItem. The item's getSize value then selects the
 * action: store it in the push message table, show a status bar notification, open its jump value
 * directly as a URI, or a mix of these. buildClickIntent decides what tapping the notification
 * opens, and showNotification builds and posts it. Exceptions thrown while handling a message are
 * caught and logged, so a bad message is dropped and the service keeps running.
 */
package com.welvitor.jct.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;
import com.welvitor.jct.R;
import com.welvitor.jct.messagebox.JumpInfo;
import com.welvitor.jct.messagebox.MsgBoxActivity;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.entity.RecordItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Umeng UmengBaseIntentService message handle service
 */
public class MyPushIntentService extends UmengBaseIntentService
{
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent)
    {
        super.onMessage(context, intent);

        try
        {
            // The payload arrives as a JSON string in the body extra. A malformed body throws
            // JSONException, which the outer catch handles.
            String message = intent.getStringExtra("body");
            System.out.println(message);
            UMessage msg = new UMessage(new JSONObject(message));

            // 调用统计SDK
            UTrack.getInstance(context).trackMsgClick(msg);

            if (msg.extra != null)
            {
                System.out.println(msg.extra);

                RecordItem recordItem = null;
                try
                {
                    JSONObject msgObj = new JSONObject(msg.extra);

                    // jumpVal and userId are optional, so the defaults "no" and "system" are
                    // filled in and the getString calls below cannot throw for them. All other
                    // keys are required.
                    if (!msgObj.has("jumpVal"))
                    {
                        msgObj.put("jumpVal", "no");
                    }

                    if (!msgObj.has("userId"))
                    {
                        msgObj.put("userId", "system");
                    }

                    // A missing key throws JSONException, caught just below, which leaves
                    // recordItem null so nothing is stored or shown. jumpId, noticeType, receiver
                    // and expireAt must hold numeric strings; otherwise NumberFormatException
                    // escapes to the outer catch.
                    recordItem = new RecordItem(msgObj.getString("pushId"),
                        msgObj.getString("content"), new JumpInfo(Integer.parseInt(msgObj.getString("jumpId")), msgObj.getString("jumpVal")),
                        Integer.parseInt(msgObj.getString("noticeType")), Integer.parseInt(msgObj.getString("receiver")), Long.parseLong(msgObj.getString("expireAt")),
                        msgObj.getString("title"), false, msgObj.getString("userId"));
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                if (recordItem != null)
                {
                    // Values 1 and 8 both store and notify, 2 only notifies, 3 opens the jump
                    // value immediately, and 4 only stores. Any other value does nothing.
                    switch (recordItem.getSize())
                    {
                        case 1:
                            // 保存到数据库
                            DatabaseManager.getInstance().getPushMessageDao().insert(recordItem);
                            // 显示通知栏
                            showNotification(context, recordItem, this.buildClickIntent(context, recordItem));
                            break;
                        case 2:
                            // 显示通知栏
                            showNotification(context, recordItem, this.buildClickIntent(context, recordItem));
                            break;
                        case 3:
                            //直接打开（不保存接收到的内容）
                            Uri uri = Uri.parse(recordItem.getDetail().getJumpValue());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(it);
                            break;
                        case 4:
                            // 保存到数据库
                            DatabaseManager.getInstance().getPushMessageDao().insert(recordItem);
                            break;
                        case 8:
                            DatabaseManager.getInstance().getPushMessageDao().insert(recordItem);
                            showNotification(context, recordItem, this.buildClickIntent(context, recordItem));
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e)
        {
            // This one handler covers JSON errors, number format errors and launch failures alike.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 创建通知栏的Intent
     * 
     * @param context
     *            上下文
     * @param msg
     *            消息内容
     * @return 通知Intent
     */
    private Intent buildClickIntent(Context context, RecordItem msg)
    {
        Intent it = null;

        //jumpId为6时，直接打开地址
        if(msg.getDetail().getJumpId()==6){
            Uri uri = null;
            if(msg.getDetail().getJumpValue()!=null){
                uri = Uri.parse(msg.getDetail().getJumpValue());
            }
            it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else{
            it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setClass(context, MsgBoxActivity.class);
        }

        return it;
    }

    /**
     * 显示通知栏消息
     *
     * @param context
     *            上下文
     * @param msg
     *            消息内容
     * @param it
     *            点击通知时启动的Intent
     */
    private void showNotification(Context context, RecordItem msg, Intent it)
    {
        int smallIcon = R.drawable.ic_launcher;
        NotificationManager nmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only getSize value 2 gets the ic_stat_name small icon; every other value keeps the
        // launcher icon.
        switch (msg.getSize())
        {
            case 2:
                smallIcon = R.drawable.ic_stat_name;
                break;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(smallIcon);
        mBuilder.setContentTitle(msg.getText());
        mBuilder.setContentText(msg.getLabel());

        // getNotification is the older name for build; the fields of the resulting Notification
        // are then set directly.
        Notification notification = mBuilder.getNotification();
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent that already
        // exists is reused, with its extras updated.
        notification.contentIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);

        // This assignment replaces any flags the builder set; FLAG_AUTO_CANCEL makes a tap dismiss
        // the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // getRank selects the alert defaults as bit combinations: 1 sound, 2 vibrate, 3 lights, 5
        // sound and vibrate, 6 sound and lights, 7 vibrate and lights, 8 all three. Rank 4 and any
        // other value add no defaults.
        switch(msg.getRank()){
            case 1: notification.defaults = Notification.DEFAULT_SOUND;break;//声音
            case 2: notification.defaults = Notification.DEFAULT_VIBRATE;break;//振动
            case 3: notification.defaults = Notification.DEFAULT_LIGHTS;break;
            case 5: notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;break;
            case 6: notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;break;
            case 7: notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;break;
            case 8: notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;break;
            default:
                break;
        }

        // The notification id is always 0, so each new notification replaces the one still
        // showing.
        nmanager.notify(0, notification);
    }
}
