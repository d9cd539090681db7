/*
 * Acts on a tapped push message: it first updates the message in the push store by its key, then
 * branches on the jump id in its JumpInfo. Id 1 opens the main page. Ids 2 and 4 open bus query
 * and live bus (for the line named by the jump value), but only when the real-time bus function is
 * visible; otherwise a prompt toast shows. Id 6 opens the jump value as a URI with a view intent.
 * Any other id only updates the store.
 */
package com.welvitor.jct.messagebox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.YCTMainpage;
import com.welvitor.jct.bus.BusQuery;
import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PushMessageDao;

/**
 * handle with the details of messages
 *
 */
public class MessageNavigator {
	public static final String TYPE_TICKET = "TICKET";
	public static final String TYPE_SMS = "XMS";
	public static final String EXTRA_FROM_PUSH = "MSG_FROM_PUSH";
	public static final int REQUEST_CODE = 1002;

	public static void handleItemAction(Context context, String key, JumpInfo details,String label) {
		Intent intent = new Intent();
		PushMessageDao mdao = DatabaseManager.getInstance().getPushMessageDao();
		// Done before the switch, so the message is updated even when the jump id leads nowhere.
		mdao.updateByPushId(key);
			 switch (details.getJumpId()) {
			    case 1:
				intent.setClass(context, YCTMainpage.class);
				context.startActivity(intent);
				break;

			case 2:
				    if(DatabaseManager.getInstance().getFunctionsDao().isFunctionVisible(context.getString(R.string.function_realtimebus_name))) {
				    	intent.setClass(context,BusQuery.class);
					    context.startActivity(intent);
			        
				}
				else
					Toast.makeText(context, R.string.app_prompt, Toast.LENGTH_LONG).show();
				break;
			case 4: 
				 if(DatabaseManager.getInstance().getFunctionsDao().isFunctionVisible(context.getString(R.string.function_realtimebus_name))) {
					 Bundle bundle = new Bundle();
					 bundle.putString("line_name", details.getJumpValue());
					 intent.putExtras(bundle);
					 intent.setClass(context, BusQuery_LiveBus.class);
					 context.startActivity(intent);
			 }
			 else
				 	Toast.makeText(context, R.string.app_prompt, Toast.LENGTH_LONG).show();
				 break;
			 case 6:
				 Uri uri = Uri.parse(details.getJumpValue());
				 Intent intent3   = new Intent("android.intent.action.VIEW", uri);  
				 // NEW_TASK lets this start from a context that is not an activity.
				 intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				 context.startActivity(intent3);
				 break;
			default:
				break;
			}
			
		}
			
}
