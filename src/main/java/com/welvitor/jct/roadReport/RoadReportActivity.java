/*
 * Shows road condition reports in two swipeable tabs: official releases in tab 0 and user reports
 * in tab 1. Each tab is a pull-to-refresh list fed by a paged API request. Selecting a tab resets
 * paging and loads from the cleared index; pull-down loads page 1, and load-more requests the
 * current page index, with the refreshing flag recording which of the two was asked for. Tapping a
 * multimedia item either toggles audio playback or zooms the thumbnail into a full-screen photo
 * pager, animating from bounds computed from the thumbnail and the container. ImageAndAudioManager
 * holds the thumbnails, bitmaps and player, and onDestroy clears them.
 */
package com.welvitor.jct.roadReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.blocker.photo.HackyViewPager;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.roadReport.adapter.MultimediaAdapter;
import com.welvitor.jct.roadReport.adapter.OfficialReportAdapter;
import com.welvitor.jct.roadReport.adapter.RoadReportAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.ServPosRequestParameters;
import com.welvitor.jct.util.http.resultobj.MultimediaInfo;
import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfo;
import com.welvitor.jct.util.http.resultobj.RoadReportInfo;
import com.welvitor.jct.util.view.MyGridView;
import com.welvitor.jct.util.view.OnPageChangedListener;
import com.welvitor.jct.util.view.PullRefreshListViewEx;
import com.welvitor.jct.util.view.ViewPagerFrameworkViewEx;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class RoadReportActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullRefreshListViewEx.OnRefreshListener,OnPageChangedListener {
    private String tag = "RoadReportActivity";

    /**
     * These lists are handed to the adapters in initViews and cleared in onDestroy.
     */
    ArrayList<RoadReportInfo> roadReports = new ArrayList<RoadReportInfo>();
    ArrayList<OfficialRoadReportInfo> officialReports = new ArrayList<OfficialRoadReportInfo>();

    OfficialReportAdapter officialAdapter;
    RoadReportAdapter reportAdapter;

    /**
     * A single paging state shared by both tabs: the page size is 10, and the index is cleared on
     * every tab switch.
     */
    PagingInfo paging;

    PullRefreshListViewEx reportList;
    PullRefreshListViewEx officialList;

    MyGridView gridView;/**< grid view实例 */

    private FrameLayout contentFrame;

    /**
     * Index of the visible tab: 1 selects user reports, and any other value selects official ones.
     */
    private int currentTab;

    private PopupWindow popupWindow = null;

    private ImageView audioIcon = null;

    private ProgressBar progressBar = null;

    HackyViewPager imageViewPager;

    //用于显示大图片位置（在屏幕中的位置）
    Rect startBounds;

    //放大倍数
    float scale;
    View titleLayout;

    // Hold a reference to the current animator,
    // so that it can be canceled mid-way.
    com.nineoldandroids.animation.Animator zoomAnimator;

    /**
     * 保存的比例
     */
    float savedScale;

    /**
     * True from onStop until the next onResume.
     */
    boolean paused3 = false;

    /**
     * True when the latest request came from pull-down refresh, false when it came from load-more.
     */
    boolean refreshing = false;

    //动画时长
    int animDuration = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.road_report_layout);
        paging = null;
        paging = new PagingInfo();
        // Every request from either tab asks for 10 items per page.
        paging.setPageSize(10);

        initProgressView();
        initViews();
        // Starts on the official tab, matching the notifyPageSelected(0) call in initViews.
        currentTab = 0;
    }

    @Override
    public void initData() {
        
    }

    public void initViews() {
        // 标题栏
        titleLayout = findViewById(R.id.app_title_ll);
        TextView appLeftTv = (TextView) findViewById(R.id.app_left_textview);
        TextView appTitleTv = (TextView) findViewById(R.id.app_title_textview);
        appTitleTv.setText(getString(R.string.function_road_report));

        appLeftTv.setOnClickListener(this);

        TextView appRightTv = (TextView) findViewById(R.id.app_right_textview);
        appRightTv.setVisibility(View.VISIBLE);
        appRightTv.setText(getString(R.string.report));
        appRightTv.setOnClickListener(this);

        ViewPagerFrameworkViewEx view_pager = (ViewPagerFrameworkViewEx) findViewById(R.id.view_pager_viewex);
        view_pager.clearViews();
        view_pager.setPageChangedListener(this);

        //添加viewPager页面
        ArrayList<View> pageList = new ArrayList<View>();
        pageList.clear();

        // 官方发布
        View view1 = LayoutInflater.from(this).inflate(
                R.layout.road_official_report_list, null);
        officialAdapter = new OfficialReportAdapter(this, officialReports);

        officialList = (PullRefreshListViewEx) view1
                .findViewById(R.id.road_official_report_list);
        officialList.setAdapter(officialAdapter);
        officialList.setPullDownRefreshFlag(true);
        officialList.setonRefreshListener(this);
        // Only the official list gets an item click listener here.
        officialList.setOnItemClickListener(new OfficialReportItemClickListener(this));
        officialReports.clear();

        pageList.add(view1);

        // 用户上报
        View view2 = LayoutInflater.from(this).inflate(
                R.layout.road_report_list, null);
        // This activity is passed as a third argument as well; onItemClick below expects taps from
        // a MyGridView backed by a MultimediaAdapter.
        reportAdapter = new RoadReportAdapter(this, roadReports,
                this);

        reportList = (PullRefreshListViewEx) view2
                .findViewById(R.id.road_report_list);
        reportList.setAdapter(reportAdapter);
        reportList.setPullDownRefreshFlag(true);
        reportList.setonRefreshListener(this);

        pageList.add(view2);

        // The page order fixes the tab indices, official at 0 and user at 1, and onPageSelected
        // and currentTab rely on that order.
        view_pager.setTabs(pageList, getString(R.string.official_report),
                getString(R.string.user_shared), null);
        view_pager.notifyPageSelected(0);
    }

    @Override
    public void initView(View convertView) {}

    public void onNoData() {}

    public void onDataLoaded() {}

    public void onLoadFailed() {}

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.app_left_textview:
                finish();
                break;
            case R.id.app_right_textview:// 上报路况
                // Thumbnails held by the manager are cleared before the publishing screen opens.
                ImageAndAudioManager.getInstance(this).clearThumbnails();
                intent = new Intent(RoadReportActivity.this,
                        RoadInfoPublishActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // Each switch clears the page index and reloads, so the paging position of the other tab
        // is not kept.
        currentTab = arg0;
        if (arg0 == 1) {
            paging.clearPageIndex();
            loadRoadReports(paging.getPageIndex());
        } else {
            // Thumbnails are cleared only when switching to the official tab.
            ImageAndAudioManager.getInstance(this).clearThumbnails();
            paging.clearPageIndex();
            loadOfficialReports(paging.getPageIndex());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView,
            int position, long id) {
        final MultimediaInfo multimediaInfo = (MultimediaInfo) parentView
                .getItemAtPosition(position);
        if (multimediaInfo != null) {
            // Items with an audio path toggle playback; otherwise items with a thumbnail zoom into
            // the photo pager, and items with neither do nothing.
            if (multimediaInfo.getaudioPlayPath() != null) {

                final ImageView audioController = (ImageView) childView
                        .findViewById(R.id.audio_controler_img);

                // The tag cycles null to 1 to 2 to 1: the first tap shows the stop icon, and later
                // taps alternate between the start and stop icons. playAudio is called on every
                // tap, with the controller passed in.
                if (audioController.isShown()) {
                    if (audioController.getTag() == null) {
                        audioController
                                .setBackgroundResource(R.drawable.audio_play_stop);
                        audioController.setTag(1);
                    } else {
                        if ((Integer) audioController.getTag() == 1) {
                            audioController
                                    .setBackgroundResource(R.drawable.audio_play_start);
                            audioController.setTag(2);
                        } else if ((Integer) audioController.getTag() == 2) {
                            audioController
                                    .setBackgroundResource(R.drawable.audio_play_stop);
                            audioController.setTag(1);
                        }
                    }
                    // 播放
                    if (multimediaInfo.getaudioPlayPath() != null) {
                        ImageAndAudioManager.getInstance(this).playAudio(
                                multimediaInfo.getaudioPlayPath(),
                                audioController);
                    }
                }

            } else if (multimediaInfo.getthumbnailSrc() != null) {
                // Stored so that zoomIntoImage and computeStartBounds can read the tapped grid and
                // its adapter.
                gridView = (MyGridView)parentView;
                zoomIntoImage(childView, position);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this uses the shared page index instead of a fixed page 1.
        refreshing = false;

        // 判断是否上报路况
        if (currentTab == 1) {
            loadRoadReports(paging.getPageIndex());
        } else {
            loadOfficialReports(paging.getPageIndex());
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;

        if (currentTab == 1) {
            // A refresh always reloads page 1 and does not touch the paging state.
            loadRoadReports(1);
        } else {
            loadOfficialReports(1);
        }
    }

    @Override
    public void onStop() {

        paused3 = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused3 = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ApiClient.enableCache(this);
        // 程序退出时需要清除内存中的图片缓存
        roadReports.clear();
        officialReports.clear();

        // The manager's thumbnails, original bitmaps and player are released once the screen is
        // gone.
        ImageAndAudioManager.getInstance(this).clearThumbnails();
        ImageAndAudioManager.getInstance(this).clearOriginalBitmaps();
        ImageAndAudioManager.getInstance(this).releasePlayer();
    }

    
    /**
     * 显示大图浏览页面的放大动画
     * @param view
     * @param position
     */
    private void zoomIntoImage(View view, final int position) {
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        if (zoomAnimator != null) {
            // Cancelling the previous animator before starting a new one stops two zooms from
            // animating the pager at once.
            zoomAnimator.cancel();
        }
        // The title bar is hidden so the pager can use the whole container.
        titleLayout.setVisibility(View.GONE);
        imageViewPager = (HackyViewPager)findViewById(R.id.user_road_expanded_image);
        imageViewPager.setAdapter(new PhotoPagerAdapter(
                ((MultimediaAdapter) gridView.getAdapter()).getImages(),this));
        // Maps a grid position to a pager page, assuming the images fill the last cells of the
        // grid. For example, with 5 cells and 3 images, the first 2 cells are not images; tapping
        // position 3 gives 3 - 5 + 3 = 1, the second image.
        imageViewPager.setCurrentItem(position - gridView.getCount() + ((MultimediaAdapter) gridView.getAdapter()).getImages().size());
        
        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        view.getGlobalVisibleRect(startBounds);
        findViewById(R.id.user_road_container)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rectangles are shifted by the container's origin so they match the pager's x and y.
        // For example, with the container at global (0,100), a thumbnail at (40,300,140,400)
        // becomes (40,200,140,300).
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            scale = (float) startBounds.height() / finalBounds.height();
            float startWidth = scale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            scale = (float) startBounds.width() / finalBounds.width();
            float startHeight = scale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // Show the zoomed-in view. When the animation begins, it will
        // position the zoomed-in view in the place of the thumbnail.
        imageViewPager.setVisibility(View.VISIBLE);
        
        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        AnimatorSet setToStartSet = new AnimatorSet();
        // A 1 ms set moves the pivot to the top-left corner and makes the pager opaque. Scaling
        // then grows from the same corner that x and y place at startBounds, so the image starts
        // exactly over the thumbnail.
        setToStartSet.setDuration(1L);
        setToStartSet.play(ObjectAnimator.ofFloat(imageViewPager, "pivotX", new float[]{0f}))
         .with(ObjectAnimator.ofFloat(imageViewPager, "pivotY", new float[]{0f}))
         .with(ObjectAnimator.ofFloat(imageViewPager, "alpha", new float[]{1f}));
        setToStartSet.start();
        
        // Construct and run the parallel animation of the grid fade-out and the
        // translation and scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        // The grid fades out while the pager moves and scales from the thumbnail bounds to the
        // container bounds, all over animDuration (200 ms).
        ObjectAnimator hideListView = ObjectAnimator.ofFloat(gridView, "alpha", new float[]{1f,0f});
        ObjectAnimator translateX = ObjectAnimator.ofFloat(imageViewPager, "x",
                new float[]{startBounds.left, finalBounds.left});
        ObjectAnimator translateY = ObjectAnimator.ofFloat(imageViewPager, "y",
                new float[]{startBounds.top, finalBounds.top});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageViewPager, "scaleX", new float[]{scale, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageViewPager, "scaleY", new float[]{scale, 1f});
        set.play(hideListView).with(translateX).with(translateY).with(scaleX).with(scaleY);
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ReportAnimatorResetListener(this));
        set.start();
        // Kept so the next zoom can cancel this one mid-way.
        zoomAnimator = set;
        
        savedScale = scale;
    }
    
    /**
     * 计算大图片初始位置数据
     * @param position
     */
    public boolean computeStartBounds(int position){
        // The inverse of the mapping in zoomIntoImage. For example, with 5 cells and 3 images,
        // pager page 1 maps to child 1 + 5 - 3 = 3.
        View view = gridView.getChildAt(position + gridView.getCount() - ((MultimediaAdapter) gridView.getAdapter()).getImages().size());
        
        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        try {
            // getChildAt gives null when no child exists at that index, and the exception is
            // caught to return false. By then startBounds has already been replaced with an empty
            // Rect.
            view.getGlobalVisibleRect(startBounds);
        } catch (Exception e) {
            return false;
        }
        findViewById(R.id.user_road_container)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            scale = (float) startBounds.height() / finalBounds.height();
            float startWidth = scale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            scale = (float) startBounds.width() / finalBounds.width();
            float startHeight = scale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        
        // Only the fields are updated here; no animation runs.
        savedScale = scale;
        
        return true;
    }
    
    /**
     * 大图浏览ViewPager适配器
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        private Context context;
        final RoadReportActivity activity = RoadReportActivity.this;
        private ArrayList<MultimediaInfo> images;

        /**
         * One callback instance is shared by every page of this adapter.
         */
        ImageDisplayCallback loadCallback = new ReportImageLoadListener(this);
        
        public PhotoPagerAdapter(
                ArrayList<MultimediaInfo> imagesParam, Context contextParam) {
            images = imagesParam;
            context = contextParam;
        }

        /**
         * 页面数量
         */
        @Override
        public int getCount() {
            // A null image list gives an empty pager instead of throwing.
            return images != null ? images.size() : 0;
        }

        /**
         * 创建视图
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, final int position) {
            // 加载布局
            View imageLayout = LayoutInflater.from(context).inflate(
                    R.layout.big_img_scan_layout, null);
            // 设置选择按钮隐藏
            imageLayout.findViewById(R.id.img_selected_id).setVisibility(View.GONE);

            final ProgressBar spinner = (ProgressBar) imageLayout
                    .findViewById(R.id.progressBar1);
            final PhotoView imageView = (PhotoView)imageLayout
                    .findViewById(R.id.photoview_img);
            // 把标签设置到图片上，便于识别
            imageView.setTag(new StringBuilder().append(AppConfig.serverUrl)
                    .append(images.get(position).getsavePath()).toString());
            
            ImageAndAudioManager
                    .getInstance(context)
                    .displayPhoto(
                            new StringBuilder().append(AppConfig.serverUrl)
                                    .append(images.get(position).getsavePath())
                                    .toString(), imageView, spinner,
                            400.0F,
                            600.0F,loadCallback);
            
            // The inflated layout is itself the page object: it is returned from instantiateItem,
            // matched by identity in isViewFromObject, and removed in destroyItem.
            container.addView(imageLayout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Each page gets its own tap listener that carries its image view and position.
            imageView.setOnPhotoTapListener(new ReportPhotoTapListener(this,imageView,position));
            return imageLayout;
        }

        /**
         * 销毁视图
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
    }
    
    /**
     * 加载用户上报路况
     */
    private void loadRoadReports(int pageIndex){
        
        showProgress();

        // Relative interface address; the request carries the given page index and the shared page
        // size.
        String address = "api/selectRoad.json";
        
        ServPosRequestParameters requestParams = 
                new ServPosRequestParameters(pageIndex,paging.getPageSize());
        requestParams.setInterfaceAddress(address);
        // The response handler receives this activity.
        ApiClient.queryRoadReport(RoadReportActivity.this,
                requestParams, 
                new RoadReportResponseHandler(this));
    }
    
    /**
     * 加载官方发布路况
     */
    private void loadOfficialReports(int pageIndex){
        
        showProgress();
        
        // Same request shape as the user reports load, sent to the official releases interface.
        String address = "api/findAllRoadRelease.json";
        
        ServPosRequestParameters requestParams = 
                new ServPosRequestParameters(pageIndex,paging.getPageSize());
        requestParams.setInterfaceAddress(address);
        ApiClient.queryOfficialRoadReport(RoadReportActivity.this,
                requestParams, 
                new OfficialRoadReportResponseHandler(this));
    }
}
