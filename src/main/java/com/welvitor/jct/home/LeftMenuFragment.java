package com.welvitor.jct.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.SignInActivity;
import com.welvitor.jct.UserInfoSettingActivity;
import com.welvitor.jct.adapter.LeftListAdapter;
import com.welvitor.jct.collection.MyCollectionActivity;
import com.welvitor.jct.dailyRoutine.DailyRoutineActivity;
import com.welvitor.jct.messagebox.MsgBoxActivity;
import com.welvitor.jct.util.database.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 导航条
 * 
 *
 */
public class LeftMenuFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	/** log标识 */
	private final static String TAG = LeftMenuFragment.class.getSimpleName();

	private ListView menuList = null;
	
	LeftListAdapter menuAdapter = null;
	Button logoutButton = null;
	private ArrayList<Map<String, Object>> menuItems;
	private ProgressViewListener progressListener;
	LogoutListener navigationListener;
	/**
	 * icons and labels are parallel arrays. buildMenuItems walks icons.length, so labels must be
	 * at least as long. The order fixes the click positions 0 to 3 in onItemClick.
	 */
	private int[] icons= new int[]{
			R.drawable.icon_left_001,R.drawable.icon_left_003,
			R.drawable.icon_left_004,R.drawable.icon_left_007};
	private int[] labels=new int[]{R.string.left_list_item1,R.string.left_list_item2,R.string.left_list_item4,R.string.left_list_item6};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			progressListener = (ProgressViewListener) activity;
			navigationListener = (LogoutListener)activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()
					+ "must implement progressViewListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(
				com.welvitor.jct.R.layout.left_list, null);
		menuList = (ListView) v.findViewById(R.id.left_list);
		menuList.setOnItemClickListener(this);
		
		menuItems = buildMenuItems();//构造菜单
		
		menuAdapter = new LeftListAdapter(menuItems, inflater, getActivity());
		menuAdapter.setBadgeCount(0);
		menuList.setAdapter(menuAdapter);
		logoutButton = (Button)v.findViewById(R.id.left_list_logout);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		
		
		return v;

	}

	/**
	 * Each row map holds "key" (the label text) and "img" (the drawable id). The adapter reads
	 * rows by these keys.
	 */
	final ArrayList<Map<String,Object>> buildMenuItems(){
		ArrayList<Map<String,Object>> menuItem=new ArrayList<Map<String,Object>>();
		for(int i=0;i<icons.length;i++){
			Map<String,Object> item = new HashMap<String,Object>();
			item.put("key", getString(labels[i]));
			item.put("img", icons[i]);
			menuItem.add(item);
		}
		return menuItem;
	}

	private void refreshUnreadCount(){
		String userId = AppPreferences.getInstance().getUserId();
		// With no signed-in user, the count is taken for the "system" id.
		int newRecMsgNum =  DatabaseManager.getInstance().getPushMessageDao().countUnread(
				userId!=null?userId:"system");
		Log.d(TAG, "获得记录数"+newRecMsgNum);
		// The adapter is refreshed only when the count changes, so repeated resumes with the same
		// count redraw nothing.
		if(menuAdapter!=null&&newRecMsgNum!=menuAdapter.getBadgeCount()){
			menuAdapter.setBadgeCount(newRecMsgNum);
			menuAdapter.notifyDataSetChanged();
		}
	}

	public void setupTitleBar() {

	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {
	

	}

	@Override
	public void initListeners() {
	

	}

	public void onRefresh() {

	}

	public void refreshData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Assumes onCreateView already ran, since menuItems, menuAdapter and logoutButton are set
		// there. When signed in, row 0 shows the account name instead of its default label.
		if(AppPreferences.getInstance().getUserId()!=null){
			menuItems.get(0).put("key", AppPreferences.getInstance().getUserOauthName());
			menuAdapter.setItems(menuItems);
			logoutButton.setVisibility(View.VISIBLE);
		}
		else{
			logoutButton.setVisibility(View.GONE);
		}
		refreshUnreadCount();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		switch(position){
		case 0: 
			// Row 0 opens sign-in only while it still shows the default label. Once onResume has
			// put the account name there, it opens user settings.
			String title = ((TextView) view.findViewById(R.id.left_list_itemtext)).getText().toString();
			if (this.getResources().getString(R.string.left_list_item1).equals(title)) {
				Intent i = new Intent(getActivity(),
						SignInActivity.class);
				startActivity(i);
			}
			else{
				Intent userset = new Intent(getActivity(),
						UserInfoSettingActivity.class);
				startActivity(userset);
			}
			break;
		
		case 1:
			// The message box needs a signed-in user. Otherwise the host activity shows the login
			// prompt.
			if(AppPreferences.getInstance().getUserId()!=null){
				Intent intent = new Intent(getActivity(),MsgBoxActivity.class);
				startActivity(intent);
				break;
			}
			progressListener.showLoginPrompt();
			break;
		case 2:
			Intent intent2 = new Intent(getActivity(), MyCollectionActivity.class);
			startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(getActivity(), DailyRoutineActivity.class);
			startActivity(intent3);
			break;
		}

	}

}
