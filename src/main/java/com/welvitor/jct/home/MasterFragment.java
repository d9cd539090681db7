package com.welvitor.jct.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.AllAppListActivity;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.FunctionIconHelper;
import com.welvitor.jct.R;
import com.welvitor.jct.util.Logger;
import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.FunctionsDao;
import com.welvitor.jct.util.entity.EightFieldRecord;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.MainPageReminderInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeDuraInfoParameters;
import com.welvitor.jct.util.http.resultobj.BicyclePilePositionResult;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;
import com.welvitor.jct.util.http.resultobj.MainPageReminderInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeDuraInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeDuraInfoResult;
import com.welvitor.jct.util.view.BusTimingHorizontalScrollView;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.DraggableGridView;
import com.welvitor.jct.util.view.MasterScrollView;
import com.welvitor.jct.util.view.OnHorizontalScrollListener;
import com.welvitor.jct.util.view.SecAndADLinearLayoutView;
import com.welvitor.jct.util.view.SecretaryPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment that shows the function grid, the secretary pager and the bus and bicycle timing
 * strip. The host activity must implement all three listener interfaces declared below, or
 * onAttach throws.
 */
public class MasterFragment extends BaseFragment implements OnHorizontalScrollListener {
	private String tag = "MasterFragment";
	private OnButtonClickListener buttonListener = null;
	private OnEditModeListener editListener = null;
	private OnTouchDownListener touchListener = null;
	private boolean editMode = false;
    private LayoutInflater inflater = null;
    private MasterScrollView scrollView = null;
    
    /** 实时公交分类*/
    FrameLayout busTimingLayout = null;
    /** 实时公交容器*/
    LinearLayout busTimingContainer = null;
    /** 水平滚动条 */
    BusTimingHorizontalScrollView busTimingScrollView = null;
    /** 实时公交 加载滚动条 */
    ProgressBar loadingBar = null;
    /** 删除说明*/
    LinearLayout deleteExplainLayout = null;
    /** 车站 是否 为编辑状态*/
    boolean busTimingEditing = false;
    
    /**是否显示 实时公交
     * true ：显示 实时公交  ，false ：不显示*/
    boolean realTimeBusEnabled;
    /**是否显示 自行车
     * true ：显示自行车  ，false ：不显示*/
    private boolean bicycleEnabled;
	/** Section 可拖动 GridView */
    DraggableGridView gridView;
    private int index = 0;
    /** 添加功能的图标点击tag */
    private int plusButtonTag = -1;
    /** 更多：编辑按钮 */
    private Button personButton = null, moreButton = null;
    private TextView countView;
    private Context context;
    private FunctionsDao appManager = DatabaseManager.getInstance().getFunctionsDao();
    private ArrayList<EightFieldRecord> items;
    private SecretaryPagerView secretaryScrollView = null;
    private List<View> secretaryViews = new ArrayList<View>();
    /**秘书的样式*/
	View secretaryView;
	
	private int mainCount = 1;
	String busTypeTag = "BUS_TYPE";
	String bicycleTypeTag = "ZXC";
	
	/**
	 * activity 监听
	 */
	public interface OnButtonClickListener {
		void onButtonClick(int buttonId);
	}
	
	public interface OnEditModeListener {
		void onEditModeChanged(boolean isEditMode);
	}
	
	public interface OnTouchDownListener {
		void onTouchDown(boolean isTouchDown);
	}
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // All three casts use the same activity, so a host that implements only some of the
        // interfaces fails here with a ClassCastException, even though the message names only the
        // button listener.
        try {
            buttonListener = (OnButtonClickListener) activity;
            editListener = (OnEditModeListener) activity;
            touchListener = (OnTouchDownListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement onButtonClickListener");
        }

        // Items are loaded here, before onCreateView, so populateGrid and the click handlers
        // always have a list to work on.
        items = appManager.loadAllFunctions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        context = getActivity();
        View v = inflater.inflate(R.layout.master_list, null);
        secretaryView = inflater.inflate(R.layout.secretary_small_view, null);

        initView(v);
        // populateGrid needs the inflater assigned above. Called any earlier, it returns without
        // adding anything.
        populateGrid();

        //查詢 是否需要顯示實時公交 或 自行車
        realTimeBusEnabled = DatabaseManager.getInstance().getFunctionsDao().isFunctionVisible(getString(R.string.function_realtimebus_name));
        // Both flags are read here rather than in onResume, so they stay fixed for the life of
        // this view. onResume picks which collection list to load from them.
        bicycleEnabled = DatabaseManager.getInstance().getFunctionsDao().isFunctionVisible(getString(R.string.function_bicycle));

        return v;
    }


    public void reload() {
    	items.clear();
    	items.addAll(appManager.loadAllFunctions());
    	gridView.removeAllViews();
    	populateGrid();
    }

	@Override
	public void onScrollRange(int start, int end) {
        // Clamps the range reported by the scroll view to the existing children. With an empty
        // container, end becomes -1 and the loop below does not run.
        if (start < 0) {
            start = 0;
        }
        if (end > busTimingContainer.getChildCount() - 1) {
            end = busTimingContainer.getChildCount() - 1;
        }
        //选择开始车站 到 结束车站 刷新实时公交
        for (int index = start; index <= end; index++) {
            // Every child's tag is the BusAndBikeCollectionInfo set when it was added. Its TYPE
            // decides whether a bus or a bicycle request is sent, and any other TYPE is skipped.
            BusAndBikeCollectionInfo busAndBikCollection = (BusAndBikeCollectionInfo) busTimingContainer.getChildAt(index).getTag();
            if (busAndBikCollection.getTYPE().equals(busTypeTag)) {
                loadRealTimeBus(busAndBikCollection);
            } else if (busAndBikCollection.getTYPE().equals(bicycleTypeTag)) {
                loadBicycleTime(busAndBikCollection);
            }
        }
        if (deleteExplainLayout.getVisibility() == View.VISIBLE) {
            deleteExplainLayout.setVisibility(View.GONE);
        }
	}

    private EightFieldRecord findItem(int menuId) {
        EightFieldRecord item = null;
        for ( int i = 0; i < items.size(); i++ ) {
            item = items.get(i);
            // The first field must be an integer string, or parseInt throws NumberFormatException.
            if (menuId == Integer.parseInt(item.getFirst())) {
                break;
            }
        }
        return item;
    }


    /**
     * The seventh field holds the 1-based grid position read by populateGrid. Only the first
     * record with this id is updated.
     */
    private void setItemOrder(int menuId, int order) {
        for (int i=0; i<items.size(); i++) {
            final EightFieldRecord item = items.get(i);
            if (menuId == Integer.parseInt(item.getFirst())) {
                item.setSeventh(String.valueOf(order));
                break;
            }
        }
    }


	/**
	 * Does nothing outside edit mode. The null check lets it cover the plus tile too, since that
	 * tile's delete button was never shown.
	 */
	public void exitEditMode() {
        if (editMode) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View v = gridView.getChildAt(i);
                v.clearAnimation();
                Button delete = (Button) v.findViewById(R.id.cross_icon);
                if (delete != null) {
                    delete.setVisibility(View.GONE);
                }
            }

            editMode = false;
            scrollView.setEditMode(editMode);
            editListener.onEditModeChanged(editMode);
            moreButton.setText(null);
            moreButton.setBackgroundResource(R.drawable.more);
        }
	}

    public Animation createShakeAnimation() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim);
        shake.reset();
        // fillAfter keeps the shaken pose until exitEditMode clears the animation.
        shake.setFillAfter(true);
        return shake;
    }


    @Override
    public void initData() {
    	
    }

    public void initListener() {
    	
    }

    @Override
    public void initView(View v) {
        gridView = (DraggableGridView) v.findViewById(R.id.master_gridview);
        scrollView = (MasterScrollView) v.findViewById(R.id.master_scrollView);

        /** 删除说明*/
        deleteExplainLayout = (LinearLayout) v.findViewById(R.id.master_delete_explain_layout);
        /** 实时公交分类*/
        busTimingLayout = (FrameLayout) v.findViewById(R.id.master_bus_timing_layout);
        busTimingLayout.setOnClickListener(new ToggleClickListener(this));
        /** 实时公交横向滚动控件*/
        busTimingScrollView = (BusTimingHorizontalScrollView) v.findViewById(R.id.master_bus_timing_horizontal_scrollview);
        /** 实时公交容器*/
        busTimingContainer = (LinearLayout) v.findViewById(R.id.master_bus_timing_container);
        /** 实时公交 加载滚动条 */
        loadingBar = (ProgressBar) v.findViewById(R.id.mast_bus_timing_loading_bar);


        busTimingScrollView.setViewContainer(busTimingContainer);
        busTimingScrollView.setOnHorizontalScrollListener(this);
        busTimingScrollView.setOnTouchDownListener(touchListener);
        //实时公交 刷新 点击事件
        View refreshButton = v.findViewById(R.id.mast_bus_timing_refresh);
        refreshButton.setOnClickListener(new HighlightRefreshClickListener(this));


        personButton = (Button) v.findViewById(R.id.person);
        moreButton = (Button) v.findViewById(R.id.more);
        personButton.setOnClickListener(new EditToggleListener());
        moreButton.setOnClickListener(new EditToggleListener());

        GridListener listener = new GridListener();
        gridView.setOnItemLongClickListener(listener);
        gridView.setOnItemClickListener(listener);
        gridView.setOnScreenStateListener(listener);
        gridView.setOnScreenClickListener(listener);
        gridView.setGetShakeAnimationListener(listener);
        gridView.setOnRearrangeListener(listener);
        gridView.setOnTouchDownListener(touchListener);
        
        //初始化 秘书
        initSecretary(v);
        setupSecretary();
        
        countView = (TextView) v.findViewById(R.id.main_count);
        countView.setOnClickListener(new EditToggleListener());
        countView.setText(mainCount + "");
    }

    /**
     * Lays the grid out in order of the seventh field. For each position k+1 from 1 to
     * items.size(), the first record with that order whose eighth field is not "X" is added. A
     * record with order 0, or with an order above the item count, never appears. Example: orders
     * "2", "0", "1" give the third record first, then the first, and the second is left out.
     */
    public void populateGrid() {
        if(inflater == null) {
            return;
        }

        for (int k = 0; k < items.size(); k++) {
            for (int i=0; i<items.size(); i++) {
                final EightFieldRecord item = items.get(i);
                // Every seventh field is parsed here, so one non-numeric order aborts the whole
                // layout with NumberFormatException.
                if (Integer.parseInt(item.getSeventh()) == k+1 && !item.getEighth().equals("X")) {
                    View v = inflater.inflate(R.layout.master_list_item, null);
                    TextView text = (TextView) v.findViewById(R.id.master_grid_text);
                    ImageView button = (ImageView) v.findViewById(R.id.master_grid_img);
                    FunctionIconHelper.applyFunctionStyle(context, item.getSecond(), text, button, item.getEighth());
                    ((Button) v.findViewById(R.id.cross_icon)).setVisibility(View.INVISIBLE);
                    // The tag is the numeric function id. onItemClick, findItem and onRearrange
                    // all read it back as an Integer.
                    v.setTag(Integer.valueOf(item.getFirst()));
                    gridView.addView(v);
                    break;
                }
            }
        }

        // The plus tile is always added last, with tag -1, which cannot clash with a function id.
        // onItemLongClick counts on it being the final child.
        View v = inflater.inflate(R.layout.master_list_item, null);
        TextView text = (TextView) v.findViewById(R.id.master_grid_text);
        text.setVisibility(View.INVISIBLE);
        ((ImageView)v.findViewById(R.id.master_grid_img)).setBackgroundResource(R.drawable.icon_function_plusbutton);
        ((Button) v.findViewById(R.id.cross_icon)).setVisibility(View.INVISIBLE);
        v.setTag(Integer.valueOf(plusButtonTag));
        gridView.addView(v);
    }

    public boolean isEditMode() {
    	return editMode;
    }

    public void onShow() {
    	
    }

    public void onHide() {
    	
    }
    class GridListener implements android.view.View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DraggableGridView.OnRearrangeListener,
                                com.welvitor.jct.util.view.OnScreenStateListener, com.welvitor.jct.util.view.OnScreenClickListener, com.welvitor.jct.util.view.ShakeAnimationListener {
        final MasterFragment master = MasterFragment.this;
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
                long id) {
        	Logger.debug(tag, "onItemLongClick");
            if (!editMode) {
                Animation anim = createShakeAnimation();
                // Stops one short of the child count so the trailing plus tile neither shakes nor
                // gets a delete button.
                for (int i = 0; i < gridView.getChildCount()-1; i++) {
                    View v = gridView.getChildAt(i);
                    v.startAnimation(anim);
                    Button delete = (Button) v.findViewById(R.id.cross_icon);
                    delete.setVisibility(View.VISIBLE);
                    delete.setTag(v);
                    delete.setOnClickListener(new RemoveViewClickListener(this));
                }

                editMode = true;
                scrollView.setEditMode(editMode);
                editListener.onEditModeChanged(editMode);
                moreButton.setBackgroundResource(R.drawable.btn_done);
                moreButton.setText(getString(R.string.done));
                moreButton.setTextSize(18f);
                return true;
            }
            // The long press is always consumed, even when already in edit mode, so it never also
            // fires a click.
            return true;
        }

        final void resetItemOrder(int menuId) {
            for (int i = 0; i < items.size(); i++) {
                final EightFieldRecord item = items.get(i);
                if (menuId == Integer.parseInt(item.getFirst())) {
                    item.setSeventh("0"); // order 0 keeps it out of the grid
                    break;
                }
            }
        }

		@Override
		public void onClick(View v) {
			exitEditMode();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            // Taps are ignored while icons are shaking, so a drag cannot start an app.
            if (editMode) {
                return;
            }
            
            int tag = (Integer) view.getTag();
            if (tag == plusButtonTag) {
                Intent i = new Intent(context, AllAppListActivity.class);
                startActivity(i);
            } else {
	    		EightFieldRecord func = findItem((Integer) view.getTag());
	    		if(func!=null){
	                // Records marked "B" show a prompt instead of being launched.
	                if(func.getEighth().equals("B")) {
	                    Toast.makeText(context, R.string.app_prompt, Toast.LENGTH_LONG).show();
	                } else {
		    			Intent intent = new Intent();
		    		    // The target activity class name is the third field, a dot, then the
		    		    // fourth field.
		    		    intent.setClassName(context, func.getThird() + "." + func.getFourth());
		    		    // The fifth field is the function code. Only these two codes add extras to
		    		    // the intent.
		    		    if (func.getFifth().equals("115")) {
		    		    	intent.putExtra("APP_TYPE", "BMFW");
		    		    } else if (func.getFifth().equals("110")) {
		                	intent.putExtra("title", getString(R.string.function_express_name));
		                	intent.putExtra("url", "http://m.kuaidi100.com/index_all.html?");
		                }
		    		    // 记录功能的浏览次数
		                ApiClient.queryByAppIdAndDevice("api/save/appStatistic.json", func.getFifth(), StringUtils.getDeviceId(getActivity()), new NoOpResponseHandler(this));
		    		    
		    		    if(func.getFifth().equals("129")){ //交通热线
		    		    	DialogUtil.showConfirmDialog(context, getString(R.string.traffic_hotline_comment), getString(R.string.traffic_hotline_comment_info), new DialClickListener(this));
		    		    } else {
		    		    	startActivity(intent);
		    		    }
	                }
	    		}
            }
		}

		@Override
		public boolean isInEditMode() {
            return editMode;
		}

		@Override
		public void onScreenClick() {
			exitEditMode();
		}

		@Override
		public Animation getShakeAnimation() {
			return createShakeAnimation();
		}

		@Override
		public void onRearrange(View viewDragged, int newPosition) {
			if (viewDragged != null) {
				// newPosition is stored as the record's order. saveItems writes it to the database
				// on pause.
				setItemOrder((Integer) viewDragged.getTag(), newPosition);
			}
		}

    }

    @Override
    public void onResume() {
        super.onResume();
        loadMainReminder();
        
        // Picks the list to load from the two visibility flags read in onCreateView. The combined
        // case currently runs the same bicycle collection request as the bicycle-only case.
        if (realTimeBusEnabled && bicycleEnabled) {
        	loadCombinedList();
        } else if (realTimeBusEnabled && !bicycleEnabled) {
            loadNoPageStations();
        } else if (!realTimeBusEnabled && bicycleEnabled) {
            loadCollectedServPos();
        } else {
            hideBusTiming();
        }
        
        updateMainCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause makes reorders from dragging and order resets survive leaving the
        // screen.
        saveItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void refreshData() {
        loadMainReminder();
        hideBusTiming();
    }


    public void saveItems() {
        for (EightFieldRecord temp : items) {
            appManager.updateFunctionStateByName(temp);
        }
    }
    
    public void updateMainCount() {
    	String ponderId = AppPreferences.getInstance().getUserId();
    	if(ponderId == null){
    		// With no logged-in user, unread messages are counted under "system".
    		ponderId = "system";
    	}
    	int count = DatabaseManager.getInstance().getPushMessageDao().countUnread(ponderId);
        Log.i("获得记录数", count + "");
        // mainCount starts at 1, so a first result of 0 differs and hides the badge. A first
        // result of 1 leaves the "1" set in initView and its current visibility unchanged.
        if(count != mainCount){
        	mainCount = count;
        	countView.setText(count + "");
        	countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
    
    class EditToggleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
            if (editMode) {
                exitEditMode();
                moreButton.setText(null);
                moreButton.setBackgroundResource(R.drawable.more);
            } else {
            	// Outside edit mode, the clicked view's id goes to the host activity to handle.
            	buttonListener.onButtonClick(v.getId());
            }
		}
    	
    }

    private void loadCombinedList() {
        loadCollectedServPos();
    }

    /**
     * 加载收藏的自行车站 列表
     */
    private void loadCollectedServPos() {
        ApiClient.queryByAppId("api/collect/cllectFindAllservPos.json", "APP_103", new BicycleCollectionHandler(this));
    }

    /**
     * 添加 自行车 到实时公交中
     * 
     * @param servPosInfo
     */
    void addBicyclePosition(BusAndBikeCollectionInfo servPosInfo) {
        // The null check lets a late response arrive before the view exists without crashing.
        if (busTimingContainer != null) {
            View bicyclePositionView = inflater.inflate(R.layout.bus_timing_item, null);
            ((TextView) bicyclePositionView.findViewById(R.id.bus_timing_station_and_line)).setText(servPosInfo.getservPosName());
            ((ImageView) bicyclePositionView.findViewById(R.id.bus_timing_direction_img)).setVisibility(View.INVISIBLE);
            ((ImageView) bicyclePositionView.findViewById(R.id.bus_timing_car_img)).setBackgroundResource(R.drawable.bike);
            ((TextView) bicyclePositionView.findViewById(R.id.bus_timing_time_and_station_title1)).setText(R.string.bicycle_count);
            ((TextView) bicyclePositionView.findViewById(R.id.bus_timing_time_and_station_title2)).setText(R.string.bicycle_space);
            busTimingContainer.addView(bicyclePositionView);
            // The tag is the lookup key for onScrollRange, updateBicycleCounts and the delete
            // buttons. Every child of the container must carry one.
            bicyclePositionView.setTag(servPosInfo);
            // Items added while the strip is in delete mode show their delete button right away,
            // to match the others.
            if (busTimingEditing) {
            	 setItemDeleteVisible(true, bicyclePositionView);
            }
            bicyclePositionView.setOnLongClickListener(new ItemLongClickListener(this));
            bicyclePositionView.setOnClickListener(new BicycleItemClickListener(this));
            
            
        }
    }

    /**
     * 获取 自行车 详细 时间和运行信息
     * 
     * @param servPosInfo
     */
    void loadBicycleTime(BusAndBikeCollectionInfo servPosInfo) {
        loadingBar.setVisibility(View.VISIBLE);
        ApiClient.queryBicyclePilePosition("api/bicycle/getBicycleTime.json", servPosInfo.getservPosCode(), new BicyclePilePositionHandler(this));
    }

    /**
     * 更新 自行车 运行信息
     * 
     * @param bicycleInfo
     */
    synchronized void updateBicycleCounts(BicyclePilePositionResult bicycleInfo) {
        // Finds the item whose servPosCode equals the result's bicycle code. Bus items carry no
        // servPosCode and are skipped by the null check. If the item was removed before the
        // response came back, nothing is updated.
        if (busTimingContainer != null) {
            View targetItem = null;
            boolean found = false;
            final int childCount = busTimingContainer.getChildCount();
            for (int k = 0; k < childCount; k++) {
                View item = busTimingContainer.getChildAt(k);
                BusAndBikeCollectionInfo info = (BusAndBikeCollectionInfo) item.getTag();
                final String id = info.getservPosCode();
                if (id != null && id.equals(bicycleInfo.getbicycleCode())) {
                    targetItem = item;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return;
            }

            TextView busTimingLeft = (TextView) targetItem.findViewById(R.id.bus_timing_time_and_station_count1);
            TextView busTimingRight = (TextView) targetItem.findViewById(R.id.bus_timing_time_and_station_count2);

            String busTimingLeftStr = "";
            String busTimingRightStr = "";
            if (bicycleInfo.getbicycleList() != null && !bicycleInfo.getbicycleList().isEmpty()) {
                // Only the first list entry is shown. The colours are set before the validity
                // check, so they also apply to the "no data" text.
                busTimingLeft.setTextColor(Color.GREEN);
                busTimingRight.setTextColor(Color.BLUE);
                // 处理第一条数据有误的情况
                if (bicycleInfo.getbicycleList().get(0).getrealCount() < 0) {
                    busTimingLeftStr = getString(R.string.no_bus_data);
                    busTimingRightStr = getString(R.string.no_bus_data);
                    busTimingLeft.setText(busTimingLeftStr);
                    busTimingRight.setText(busTimingRightStr);
                    return;
                }
                // 自行车的数量
                busTimingLeftStr = bicycleInfo.getbicycleList().get(0).getrealCount() + "";
                // 自行车的空余数量
                busTimingRightStr = bicycleInfo.getbicycleList().get(0).getvacancyCount() + "";

                busTimingLeft.setText(busTimingLeftStr);
                busTimingRight.setText(busTimingRightStr);
            } else {
                // 此条自行车 无数据
                busTimingLeftStr = getString(R.string.no_bus_data);
                busTimingRightStr = getString(R.string.no_bus_data);
                busTimingLeft.setText(busTimingLeftStr);
                busTimingRight.setText(busTimingRightStr);
            }
        }
    }

    /**
     * 获取 收藏的车站 列表
     */
    final void loadNoPageStations() {
        ApiClient.queryUrl("api/collect/findNoPageBusSta.json", new BusAndBikeCollectionHandler(this));
    }


    final void showDeleteHint() {
        // The delete hint is shown only once: the preference flag is cleared as soon as it is
        // displayed.
        if (AppPreferences.getInstance().isBusCollectionHelpFlag()) {
            deleteExplainLayout.setVisibility(View.VISIBLE);
            deleteExplainLayout.setClickable(true);
            deleteExplainLayout.setOnClickListener(new HideViewClickListener(this));
            AppPreferences.getInstance().setBusCollectionHelpFlag(false);
        }
    }

    /**
     * 添加 车站 信息 
     * 
     * @param staInfo
     */
    final void addBusStationItem(BusAndBikeCollectionInfo staInfo) {
        if (busTimingContainer != null) {
            View stationView = inflater.inflate(R.layout.bus_timing_item, null);
            ((TextView) stationView.findViewById(R.id.bus_timing_station_and_line)).setText(staInfo.getbusStaName() + "--" + staInfo.getbusLineName());
            ImageView directionImg = ((ImageView) stationView.findViewById(R.id.bus_timing_direction_img));
            ImageView carImg = ((ImageView) stationView.findViewById(R.id.bus_timing_car_img));
            // flag must be numeric, or valueOf throws. 1 and 3 get the up images, 2 and 4 the down
            // images, and any other value keeps the layout's defaults.
            switch (Integer.valueOf(staInfo.getflag())) {
            
            case 1:	//上行
            case 3:
            	directionImg.setImageResource(R.drawable.shang);
					carImg.setImageResource(R.drawable.icon_bus_timing_004);
                break;
            	case 2:	//下行
            	case 4:
					directionImg.setImageResource(R.drawable.xia);
            		carImg.setImageResource(R.drawable.icon_bus_timing_003);
            		break;
        }
            
            
            busTimingContainer.addView(stationView);
            stationView.setTag(staInfo);
            if (busTimingEditing) {
            	 setItemDeleteVisible(true, stationView);
            }
            stationView.setOnLongClickListener(new SelectionLongClickListener(this));
            stationView.setOnClickListener(new BusItemClickListener(this));
        }
    }

    /**
     * 设置 删除按钮 可见性
     * 
     * @param visible
     */
    void setDeleteMode(boolean visible) {
        if (busTimingContainer != null) {
            final int countChildCount = busTimingContainer.getChildCount();
            for (int i = 0; i < countChildCount; i++) {
                View child = busTimingContainer.getChildAt(i);
                setItemDeleteVisible(visible, child);
            }
        }
    }

    /**
     * 设置 删除 按钮 可见性
     * @param visible
     * @param child
     */
    private void setItemDeleteVisible(boolean visible, View child) {
        Button delete = (Button) child.findViewById(R.id.bus_timing_station_delete);
        if (visible) {
            delete.setVisibility(View.VISIBLE);
            // The delete button carries the same collection info as its item, so the click handler
            // knows what to delete.
            delete.setTag(child.getTag());
            delete.setOnClickListener(new ItemActionClickListener(this, child));
        } else {
            delete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 删除 已收藏 关注
     * 
     * @param staInfo
     * @param targetView 
     */
    void deleteCollected(BusAndBikeCollectionInfo staInfo, final View targetView) {
    	// A TYPE matching neither tag sends no request. Only the bus path shows the loading bar,
    	// and the bicycle delete passes no position code.
    	if(staInfo.getTYPE().equals(busTypeTag)){
    		loadingBar.setVisibility(View.VISIBLE);
            ApiClient.queryByColtStaId("api/collect/deleteBusSta.json", staInfo.getcoltStaId(), new RemoveResponseHandler(this, targetView));
    	} else if(staInfo.getTYPE().equals(bicycleTypeTag)){
    		ApiClient.queryServPosByIdAndCode("api/collect/deleteServPos.json", staInfo.getcoltServPosId(), null, new ToggleResponseHandler(this, targetView));
    	}
    	
    }

    /**
     * 删除 选中 车站
     * 
     * @param targetView
     */
    void removeBusTimingItem(View targetView) {
        busTimingContainer.removeView(targetView);
        // Removing the last item hides the whole strip and ends delete mode, so items added later
        // start without delete buttons.
        if (busTimingContainer.getChildCount() == 0) {
            busTimingLayout.setVisibility(View.GONE);
            busTimingEditing = false;
        }
    }

    /**
     * 隐藏 实时公交 容器
     */
    private void hideBusTiming() {
        if (busTimingLayout != null) {
            busTimingLayout.setVisibility(View.GONE);
            if (deleteExplainLayout.getVisibility() == View.VISIBLE) {
                deleteExplainLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取 实时公 时间信息
     * @param staInfo
     */
    final void loadRealTimeBus(BusAndBikeCollectionInfo staInfo) {
        loadingBar.setVisibility(View.VISIBLE);
        ApiClient.queryRealTimeDuraInfo(
        		new RealTimeDuraInfoParameters(
        				staInfo.getbusLineName(), 
        				staInfo.getbusLineId(),
                		staInfo.getstationId(),
                		staInfo.getbusStaName(),
                		Integer.parseInt(staInfo.getstrank()), 
                		Integer.parseInt(staInfo.getflag())
                		), 
                new RealTimeDurationHandler(this)
        		);
    }

    /**
     * 更新 实时公交 时间信息
     * 
     * @param durationInfo
     */
    synchronized void updateRealTimeBus(RealTimeDuraInfoResult durationInfo) {
        // An item matches when its line name and station name are equal ignoring case and its
        // strank is equal. Bicycle items have no line name and are skipped. Responses for items
        // that are no longer shown are dropped.
        if (busTimingContainer != null) {
            View targetItem = null;
            int childCount = busTimingContainer.getChildCount();
            boolean isMatched = false;
            for (int i = 0; i < childCount; i++) {
                View item = busTimingContainer.getChildAt(i);
                BusAndBikeCollectionInfo collectedStation = (BusAndBikeCollectionInfo) item.getTag();
                final String lineName = collectedStation.getbusLineName();
                if (lineName != null
                        && (durationInfo.getbusLineName().equalsIgnoreCase(collectedStation.getbusLineName())
                                && (durationInfo.getStationName().equalsIgnoreCase(collectedStation.getbusStaName()) && (Integer.valueOf(durationInfo.getstrank()) == Integer.valueOf(collectedStation.getstrank()))))) {
                    targetItem = item;
                    isMatched = true;
                    break;
                }
            }
            if (!isMatched) {
                return;
            }
            TextView busTimingLeft = (TextView) targetItem.findViewById(R.id.bus_timing_time_and_station_count1);
            TextView busTimingRight = (TextView) targetItem.findViewById(R.id.bus_timing_time_and_station_count2);
            String busTimingLeftStr = "";
            String busTimingRightStr = "";
            // One arrival fills only the left side, and the right says there is no second bus.
            // With two or more arrivals, only the first two are shown.
            if (durationInfo.getDuras() != null && !durationInfo.getDuras().isEmpty()) {
            	//显示 左侧 信息
                if (durationInfo.getDuras().size() == 1) {
                	RealTimeDuraInfo durationAndStation = durationInfo.getDuras().get(0);
                	//获取到 第一辆 实时公 的时间
                    int leftDuration = durationAndStation.getDura();
                    // A duration of -1 means the server has no data for this bus.
                    if (leftDuration == -1) {
                    	//如果 时间等于 -1 则说明没有数据 
                        busTimingLeftStr = getString(R.string.no_bus_data);
                    } else {
                        // Converts seconds to whole minutes, rounding down, but a bus less than a
                        // minute away shows as 1. Examples: 125 s gives 2, 45 s gives 1, 0 s gives
                        // 0, 119 s gives 1.
                        if (leftDuration / 60 != 0 || leftDuration % 60 == 0) {
                            leftDuration /= 60; 	//时间
                        } else {
                            leftDuration = 1;
                        }
                        busTimingLeftStr = getString(R.string.taxi_cost_prompt5) + " " + leftDuration + getString(R.string.minute) + "(" + durationAndStation.getStations() + getString(R.string.stop) + ")";
                    }
                    //显示 右侧 信息
                    busTimingRightStr = getString(R.string.no_bus_timing_data);
                } else {
                    //第二辆 车到达 的 时间
                	RealTimeDuraInfo durationAndStation1 = durationInfo.getDuras().get(0);
                	RealTimeDuraInfo durationAndStation2 = durationInfo.getDuras().get(1);

                    int leftDuration = durationAndStation1.getDura();
                    int rightDuration = durationAndStation2.getDura();

                    if (leftDuration == -1) {
                        busTimingLeftStr = getString(R.string.no_bus_data);
                    } else {
                        if (leftDuration / 60 != 0 || leftDuration % 60 == 0) {
                            leftDuration /= 60;
                        } else {
                            leftDuration = 1;
                        }
                        busTimingLeftStr = getString(R.string.taxi_cost_prompt5) + " " + leftDuration + getString(R.string.minute) + "(" + durationAndStation1.getStations() + getString(R.string.stop) + ")";
                    }
                    if (rightDuration == -1) {
                        busTimingRightStr = getString(R.string.no_bus_data);
                    } else {
                        if (rightDuration / 60 != 0 || rightDuration % 60 == 0) {
                            rightDuration /= 60;
                        } else {
                            rightDuration = 1;
                        }
                        busTimingRightStr = getString(R.string.taxi_cost_prompt5) + " " + rightDuration + getString(R.string.minute) + "(" + durationAndStation2.getStations() + getString(R.string.stop) + ")";
                    }
                }
                busTimingLeft.setText(busTimingLeftStr);
                busTimingRight.setText(busTimingRightStr);
            } else {
                // 此条公交 无数据
                busTimingLeftStr = getString(R.string.no_bus_timing_data);
                busTimingRightStr = getString(R.string.no_bus_timing_data);
                busTimingLeft.setText(busTimingLeftStr);
                busTimingRight.setText(busTimingRightStr);
            }
        }
    }
    
    /**
     * 加载 首页 提醒信息
     */
    private void loadMainReminder() {
        // The reminder is requested only while the first pager page is showing.
        if (secretaryScrollView.getPagerViewIndex() == 0) {
        	ApiClient.queryMainPageReminder(new MainPageReminderInfoRequestParameters(), new WeatherResponseHandler(this));
        }
    }

    void updateWeather(MainPageReminderInfo Reminder) {
        TextView weatherTemptv = (TextView) secretaryView.findViewById(R.id.sec_temperature);
        TextView weatherInfotv = (TextView) secretaryView.findViewById(R.id.sec_weather_info_tv);

        // The temperature is always set. The weather text and icon change only when SecretaryIcons
        // knows an icon for the weather string, so an unknown weather leaves the previous text in
        // place.
        weatherTemptv.setText(Reminder.gettemperature());
        int weatherIconId = SecretaryIcons.getWeatherIcon(Reminder.getWeather());
        if (weatherIconId != 0) {
            weatherInfotv.setText(Reminder.getWeather());
            weatherInfotv.setCompoundDrawablesWithIntrinsicBounds(weatherIconId, 0, 0, 0);
        }
    }
    
    private void initSecretary(View rootView) {
    	SecAndADLinearLayoutView parent = (SecAndADLinearLayoutView) rootView.findViewById(R.id.master_add_sec_linearlayout);
    	parent.setOnTouchDownListener(touchListener);
    	
    	secretaryScrollView = new SecretaryPagerView(context, null);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The pager takes a quarter of the screen height. For example, 1920 px gives 480 px.
		float s = (float) dm.heightPixels / 4;
		secretaryScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) s));
        parent.addView(secretaryScrollView);
    }


    private void setupSecretary() {
        if (secretaryView != null) {
            // The pager gets a list holding just the one secretary page.
            secretaryViews.add(secretaryView);
            secretaryScrollView.setPageViews(secretaryViews);
            secretaryView.setOnClickListener(new NoOpClickListener(this));
        }
    }
}
