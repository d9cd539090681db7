/*
 * Drives the road report screens through Robolectric against the server the app talks to. One test
 * pages the official releases and the users' reports. One publishes a report with a camera photo,
 * an album photo and a voice note, then reads it back. One checks that two voice notes are stored
 * apart, and two check that a report with blank text or a rejected upload is not published.
 * DeviceMedia answers the app's media store queries with paths set by the test, writeJpeg puts
 * real image files at those paths, and reportCount asks the server for its total so the failure
 * tests can check that nothing was added.
 */
package com.welvitor.jct.roadReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.album.GalleryImage;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.gallery.GalleryActivity;
import com.welvitor.jct.gallery.ImageBucketActivity;
import com.welvitor.jct.util.view.MyGridView;
import com.welvitor.jct.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Road reports: official releases and users' reports read page by page; publishing with photos and a voice note. */
@RunWith(RobolectricTestRunner.class)
public class RoadReportTest extends AppTest {

    @Test
    public void releasesAndUsersReportsArePagedAndAReleaseOpensInTheWebView() throws Exception {
        RoadReportActivity reports = openFromMainPage();
        // The first page brings 10 releases, and loading more brings the list to 11, so the second
        // page holds one release.
        TestSupport.idleUntil(() -> reports.officialReports.size() == 10);
        // The newest release's row is captured before loading more, so the later click targets
        // that same row.
        View newest = TestSupport.viewWithText(reports.officialList, "泸州长江大桥桥面维修，夜间22:00至次日6:00半幅通行");
        reports.officialList.notifyLoadMore();
        TestSupport.idleUntil(() -> reports.officialReports.size() == 11);
        // Index 10 is the release appended from the second page, which shows that loading more
        // appends and keeps the first ten.
        assertEquals("春节期间泸州汽车客运站加开班车（已结束）", reports.officialReports.get(10).getatcTitle());

        // The position comes from getPositionForView, so the click matches the adapter row of the
        // captured view.
        reports.officialList.performItemClick(newest, reports.officialList.getPositionForView(newest), 0);
        Intent web = TestSupport.nextStarted(reports);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = TestSupport.launch(web);
        // The check reads the data given to loadDataWithBaseURL, so the release body reaches the
        // web view as HTML data rather than as a URL to load.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.myWebview)).getLastLoadDataWithBaseURL().data
                .contains("泸州长江大桥桥面维修"));

        // The second tab switches the screen to the users' reports.
        reports.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> reports.roadReports.size() == 10);
        assertNotNull(TestSupport.viewWithText(reports.reportList, "沱江一桥往市区方向车多，排队到桥头"));
        assertNotNull(TestSupport.viewWithText(reports.reportList, "2015-05-18 08:12"));
        reports.reportList.notifyLoadMore();
        TestSupport.idleUntil(() -> reports.roadReports.size() == 11);
        // a page past the last one holds no reports: the list stays as it is
        reports.reportList.notifyLoadMore();
        // The check waits on the page index rather than the list size, because an empty page
        // leaves the size unchanged.
        TestSupport.idleUntil(() -> reports.paging.getPageIndex() == 4);
        assertEquals(11, reports.roadReports.size());
        assertEquals("忠山隧道内有故障车，通行缓慢", reports.roadReports.get(10).gettrafficText());
    }

    @Test
    public void reportWithCameraAndGalleryPhotosAndVoiceIsPublishedAndReadBack() throws Exception {
        RoadReportActivity reports = openFromMainPage();
        reports.findViewById(R.id.app_right_textview).performClick();
        // The screen is built with an ActivityController instead of TestSupport.launch, so that
        // controller.newIntent can later hand the album's result to this same instance.
        ActivityController<RoadInfoPublishActivity> controller =
                Robolectric.buildActivity(RoadInfoPublishActivity.class, TestSupport.nextStarted(reports)).setup();
        RoadInfoPublishActivity publish = controller.get();
        // The address fills in from the location only after a while; it is kept so it can be
        // compared with the published report's road name.
        TestSupport.idleUntil(() -> TestSupport.text(publish, R.id.road_address_view).startsWith("四川省泸州市"));
        String address = TestSupport.text(publish, R.id.road_address_view);
        ((EditText) publish.findViewById(R.id.app_custom_edit_text)).setText("江阳路口积水，车辆慢行");

        // the camera writes its photo where the app asked
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // DeviceMedia is registered under the media store's authority before this click, so the
        // app's calls into the media store reach it.
        publish.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The test plays the camera: it writes a JPEG at the EXTRA_OUTPUT path and returns
        // RESULT_OK with null data, so the app must find the photo by the path it chose.
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> publish.thumbnails.size() == 1);

        // a photo picked from the device's album
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/river.jpg");
        writeJpeg(picture);
        // The field is static because the provider instance is created by Robolectric, and query
        // reads it on every call.
        DeviceMedia.images = new String[] {picture.getPath()};
        publish.findViewById(R.id.picture).performClick();
        Activity buckets = TestSupport.launch(TestSupport.nextStarted(publish));
        assertEquals(ImageBucketActivity.class, buckets.getClass());
        AdapterView<?> bucketList = (AdapterView<?>) buckets.findViewById(R.id.gallery_listview);
        // The bucket label is the bucket name followed by its image count, here one image.
        bucketList.performItemClick(TestSupport.viewWithText(bucketList, "Camera(1)"), 0, 0);
        Activity gallery = TestSupport.launch(TestSupport.nextStarted(buckets));
        assertEquals(GalleryActivity.class, gallery.getClass());
        AdapterView<?> images = (AdapterView<?>) gallery.findViewById(R.id.gallery_gridView);
        images.performItemClick(images.getChildAt(0), 0, 0);
        gallery.findViewById(R.id.gallery_sure_btn).performClick();
        controller.newIntent(TestSupport.nextStarted(gallery));   // singleTask: back to the same publishing screen
        // Index 1 holds the album photo because the camera photo took index 0.
        assertEquals(picture.getPath(), publish.thumbnails.get(1).getbigImgPath());

        // a voice note; the microphone's recording stands in the file the app named
        publish.findViewById(R.id.record).performClick();
        // The timer shows one second, so the recording has started before the test writes its
        // file.
        TestSupport.idleUntil(() -> TestSupport.text(publish, R.id.record_time).equals("1″"));
        Files.write(new File(publish.audioPath).toPath(), "#!AMR\n voice".getBytes("UTF-8"));
        publish.findViewById(R.id.record_ok).performClick();
        TestSupport.run(100);
        // The voice note joins the thumbnails as a third item, after the two photos, and the
        // recording panel closes.
        assertEquals(3, publish.thumbnails.size());
        assertEquals(View.GONE, publish.findViewById(R.id.road_record_ll).getVisibility());

        publish.findViewById(R.id.app_right_textview).performClick();
        TestSupport.idleUntil(() -> "路况发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success, both the thumbnails and the text box are cleared for the next report.
        assertEquals(0, publish.thumbnails.size());
        assertEquals("", ((EditText) publish.findViewById(R.id.app_custom_edit_text)).getText().toString());

        // read back: newest first, with its two photos and the voice note from the server
        reports.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> reports.roadReports.size() == 10);
        assertEquals("江阳路口积水，车辆慢行", reports.roadReports.get(0).gettrafficText());
        // The server keeps the address shown on the publishing screen as the report's road name.
        assertEquals(address, reports.roadReports.get(0).getroadName());
        // The text view's parent is the row, and that row holds the report's grid of media.
        View row = (View) TestSupport.viewWithText(reports.reportList, "江阳路口积水，车辆慢行").getParent();
        MyGridView grid = (MyGridView) row.findViewById(R.id.road_info_gridView);
        assertEquals(3, grid.getCount());
        // The local copy of the voice note is expected under roadaudio/ in the app data directory,
        // with the same file name as the server's savePath.
        String voice = AppConfig.APP_DATA_DIR_SLASH + "roadaudio/"
                + new File(reports.roadReports.get(0).getaudioList().get(0).getsavePath()).getName();
        TestSupport.idleUntil(() -> new File(voice).exists());

        // a photo opens full screen from its thumbnail and closes on a tap
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        TestSupport.run(500);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) reports.findViewById(R.id.user_road_expanded_image);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(0, pager.getCurrentItem());
        uk.co.senab.photoview.PhotoView photo = (uk.co.senab.photoview.PhotoView) pager.getChildAt(0).findViewById(R.id.photoview_img);
        // The tap is sent only once the progress bar is gone, that is, once the photo has loaded.
        TestSupport.idleUntil(() -> ((View) photo.getParent()).findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        TestSupport.run(500);
        assertEquals(View.GONE, pager.getVisibility());

        // the voice note, once fetched, plays when the list shows it again
        reports.findViewById(R.id.viewpager_ll1_ex).performClick();
        // Leaving the tab and coming back binds the list again, which is when the fetched file's
        // local play path is filled in.
        reports.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> reports.roadReports.get(0).getaudioList().get(0).getaudioPlayPath() != null);
        String local = reports.roadReports.get(0).getaudioList().get(0).getaudioPlayPath();
        assertEquals(new File(voice), new File(local));
        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // here that is a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(2000, 0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(ImageAndAudioManager.getInstance(reports).isPlaying());
        assertEquals(local, ImageAndAudioManager.getInstance(reports).getPlayingPath());
    }

    @Test
    public void voiceNotesOfTwoReportsAreEachSavedUnderTheirOwnName() throws Exception {
        RoadReportActivity reports = openFromMainPage();
        // Each voice note's bytes are its report's text, so reading the files back shows that
        // neither overwrote the other.
        for (String text : new String[] {"沱江一桥车多", "长江大桥积水"}) {
            reports.findViewById(R.id.app_right_textview).performClick();
            RoadInfoPublishActivity publish = (RoadInfoPublishActivity) TestSupport.launch(TestSupport.nextStarted(reports));
            ((EditText) publish.findViewById(R.id.app_custom_edit_text)).setText(text);
            publish.findViewById(R.id.record).performClick();
            TestSupport.idleUntil(() -> TestSupport.text(publish, R.id.record_time).equals("1″"));
            Files.write(new File(publish.audioPath).toPath(), text.getBytes("UTF-8"));
            publish.findViewById(R.id.record_ok).performClick();
            TestSupport.run(100);
            // Resetting the toasts keeps the second round's wait from passing on the first round's
            // success message.
            ShadowToast.reset();
            publish.findViewById(R.id.app_right_textview).performClick();
            TestSupport.idleUntil(() -> "路况发布成功".equals(ShadowToast.getTextOfLatestToast()));
            publish.finish();
        }
        reports.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> reports.roadReports.size() == 10);
        // The list is newest first, so indices 0 and 1 are the two reports just published.
        for (int i = 0; i < 2; i++) {
            File voice = new File(AppConfig.APP_DATA_DIR_SLASH + "roadaudio",
                    new File(reports.roadReports.get(i).getaudioList().get(0).getsavePath()).getName());
            TestSupport.idleUntil(() -> voice.exists());
            // The extra run lets writing finish after the file first appears, before its bytes are
            // read.
            TestSupport.run(500);
            assertEquals(reports.roadReports.get(i).gettrafficText(), new String(Files.readAllBytes(voice.toPath()), "UTF-8"));
        }
    }

    @Test
    public void reportWithoutTextIsNotSent() throws Exception {
        RoadInfoPublishActivity publish = (RoadInfoPublishActivity) TestSupport.launch(
                new Intent(RuntimeEnvironment.getApplication(), RoadInfoPublishActivity.class));
        ((EditText) publish.findViewById(R.id.app_custom_edit_text)).setText("   ");
        // Text made only of spaces counts as empty, so the screen asks for content instead of
        // sending.
        publish.findViewById(R.id.app_right_textview).performClick();
        TestSupport.run(500);
        assertEquals("请输入路况内容", ShadowToast.getTextOfLatestToast());
        // The server's total stays at 11, the same number of reports the first test pages through.
        assertEquals(11, reportCount());
    }

    @Test
    public void uploadTheServerRejectsLeavesTheReportUnpublished() throws Exception {
        // The file holds JPEG data but has a .webp name; the rejection message quotes that name.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/scan.webp");
        writeJpeg(picture);
        GalleryImage image = new GalleryImage();
        image.imagePath = picture.getPath();
        ArrayList<GalleryImage> selected = new ArrayList<GalleryImage>();
        selected.add(image);
        // The selected image arrives in the "Gallery_Data" extra, in the way the album screen
        // hands it over.
        RoadInfoPublishActivity publish = (RoadInfoPublishActivity) TestSupport.launch(
                new Intent(RuntimeEnvironment.getApplication(), RoadInfoPublishActivity.class).putExtra("Gallery_Data", selected));
        ((EditText) publish.findViewById(R.id.app_custom_edit_text)).setText("江阳路口积水");
        publish.findViewById(R.id.app_right_textview).performClick();
        TestSupport.idleUntil(() -> "不支持的文件格式：scan.webp".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.run(500);
        // After the failure the photo is still listed and the server's total is unchanged.
        assertEquals(1, publish.thumbnails.size());
        assertEquals(11, reportCount());
    }

    /** The road report screen, reached as the user does: the main page's tile. */
    private static RoadReportActivity openFromMainPage() throws Exception {
        // The tile is found by its label on the main page.
        return (RoadReportActivity) TestSupport.launch(TestSupport.openTile("路况播报"));
    }

    private static void writeJpeg(File file) throws Exception {
        // The parent folders are created first so that ImageIO can write under DCIM/Camera; the
        // image is a blank 320×240 RGB picture.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /**
     * The device's media store: its scanner keeps the path of the camera's file:// output (which Android
     * hands it), and its album holds the images given, in the bucket Camera.
     */
    public static class DeviceMedia extends android.content.ContentProvider {
        static String[] images = {};

        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Rows are given only for the external images Uri, and any other Uri gets an empty
            // cursor. Each row is filled as id, "Camera" and path, which assumes a three-column
            // projection in that order.
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < images.length; i++) {
                cursor.addRow(new Object[] {i, "Camera", images[i]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // insert, delete and update change nothing, because the tests only read from this
            // provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** How many reports the server holds. */
    private static int reportCount() throws Exception {
        // Asking for one row keeps the reply small, since only its total is used.
        String json = new String(new URL(AppConfig.serverUrl + "api/selectRoad.json?page=1&rows=1").openStream().readAllBytes(), "UTF-8");
        return com.welvitor.jct.util.JsonParser.parse(json, com.welvitor.jct.util.http.resultobj.RoadReportInfoResult.class).gettotal();
    }
}
