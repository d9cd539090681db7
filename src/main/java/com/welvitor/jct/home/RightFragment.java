/*
 * Builds the right-hand settings panel: a grid of six entries, a push-notification switch and an
 * offline-map link. onCreateView inflates the layout, sets the switch image from the stored push
 * preference, attaches PushSwitchTouchListener and OfflineMapClickListener, and fills the grid
 * from two parallel arrays. Grid clicks are sent by position to feedback, an update check,
 * sharing, the app market, AboutActivity and TwoDimensionCodeActivity. PushSwitchTouchListener
 * reads and writes the touch fields directly.
 */
package com.welvitor.jct.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.AboutActivity;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.FeedbackActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.TwoDimensionCodeActivity;
import com.welvitor.jct.util.AppUpdater;
import com.welvitor.jct.util.ShareManager;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RightFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private String logTag = "RightFragment";

	/**
	 * Parallel to titleIds: grid entry i pairs iconIds[i] with titleIds[i], and this order must
	 * match the position cases in onItemClick.
	 */
	private int[] iconIds = { R.drawable.icon_right_002,
			R.drawable.icon_right_001,
			R.drawable.icon_right_009, R.drawable.icon_right_011,
			R.drawable.icon_right_003, R.drawable.icon_right_010};
	/**
	 * Must be at least as long as iconIds, because the loop in onCreateView indexes both arrays up
	 * to iconIds.length.
	 */
	private int[] titleIds = { R.string.right_list_item2,
			R.string.right_list_item3, R.string.right_list_item5,
			R.string.right_list_item7, R.string.right_list_item4,
			R.string.right_list_item6};

	private Button pushButton = null;
	private String versionName;
	private boolean updateFlag = true; // 手动检测更新：已是最新版本时也提示

	// touch positions used by the push switch swipe
	float touchDownX;
	float touchDownY;
	/**
	 * Holds touchDownX minus the current x, so a negative value means a rightward drag.
	 */
	float dragDeltaX;

	@Override
	public void initView(View view) {

	}


	public void initViews() {

	}


	public void onRefresh() {
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right_list,null);
		GridView gv = (GridView)view.findViewById(R.id.right_grid_view);
		pushButton = (Button)view.findViewById(R.id.message_push_setting_btn);
		// Must run after pushButton is looked up, since it sets the button image and attaches the
		// swipe listener.
		updatePushButton();
		
		TextView offlineSetTextView = (TextView)view.findViewById(R.id.offline_map_setting_textview);
		offlineSetTextView.setOnClickListener(new OfflineMapClickListener(this));
		

		// Each map feeds SimpleAdapter: "img" binds to list_imageview and "key" to list_itemtext,
		// matching the from and to arrays.
		ArrayList<HashMap<String,Object>> meumList = new ArrayList<HashMap<String,Object>>();
		for (int i = 0; i < iconIds.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("key", getString(titleIds[i]));
			map.put("img", iconIds[i]);
			meumList.add(map);
		}
		SimpleAdapter adapter  = new SimpleAdapter(getActivity(),meumList,R.layout.right_list_item,new String[]{"img","key"},new int[]{R.id.list_imageview,R.id.list_itemtext});
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(this);
		return view;
	}

	
	private void updatePushButton() {
		if (AppPreferences.getInstance().isPushEnabled()) {
			pushButton.setBackgroundResource(R.drawable.icon_right_008);
		} else {
			pushButton.setBackgroundResource(R.drawable.icon_right_007);
		}
		// Each call attaches a new listener, replacing any earlier one on the button.
		pushButton.setOnTouchListener(new PushSwitchTouchListener(this));
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the array order: 0 FeedbackActivity, 1 update check, 2 share, 3 market,
		// 4 AboutActivity, 5 TwoDimensionCodeActivity.
		switch (position) {
		case 0:
			startActivity(new Intent(getActivity(),FeedbackActivity.class));
			break;
		case 1:
			try {
				// The installed version name comes from the package manager. If the lookup fails,
				// an error message is shown and no update check is made.
				versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				DialogUtil.showMessage(getActivity(), getString(R.string.version_update_msg3));
				break;
			}
			// Passes updateFlag, which is never changed here so it stays true, together with the
			// installed version name.
			AppUpdater.getInstance().checkUpdate(getActivity(), updateFlag, versionName, true);
			break;
		case 2:
			// ShareManager is initialised with the current activity before each share.
			ShareManager.getInstance().init(getActivity());
			ShareManager.getInstance().shareDefault(getString(R.string.shared_content));
			break;
		case 3:
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());  
            Intent toMarketIntent = new Intent(Intent.ACTION_VIEW, uri);  
            toMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
            try {  
            	startActivity(toMarketIntent);  
            } catch (ActivityNotFoundException e) {  
            	Toast.makeText(getActivity(), getString(R.string.not_find_app_market),  
            			Toast.LENGTH_LONG).show();  
            }
			break;
		case 4:
			startActivity(new Intent(getActivity(),AboutActivity.class));
			break;
		case 5:
			startActivity(new Intent(getActivity(),TwoDimensionCodeActivity.class));
			break;
		default:
			break;
		}
	}


	public void onRelease() {

	}


	public void onShow() {

	}


	public void onHide() {

	}


}
