/*
 * Drives the app from its main page under Robolectric to check the user features reached from its
 * two menus. These cover password and outside-platform sign-in, registration, password recovery,
 * profile editing, sign-out, feedback, sharing, the about and QR screens, and the push switch.
 * Each test starts from the main page that openMainPage opens. Most steps go through menuItem,
 * which opens the left or right menu, taps a row and hands back the intent that tap started.
 * Outcomes are read from the AppPreferences singleton, the latest toast and the latest alert
 * dialog, so a test's assertions depend on what earlier steps stored there.
 */
package com.welvitor.jct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user account, feedback and the menus' own screens, reached from the main page's menus. */
@RunWith(RobolectricTestRunner.class)
public class UserTest extends AppTest {

    /**
     * The page every menu helper taps on. Tests that change the signed-in user assign a freshly
     * launched main page here, so later menu taps see the menu built for that user.
     */
    private Activity main;

    @Before
    public void openMainPage() throws Exception {
        main = TestSupport.mainPage();
    }

    @After
    public void forgetOauthUser() {
        // System properties are JVM-wide, so the platform uid set by one test is removed here and
        // cannot reach the platform sign-ins of later tests.
        System.clearProperty("jct.oauth.uid");
    }

    @Test
    public void signInKeepsTheUserAndTheMenuThenOpensTheProfile() throws Exception {
        Activity signIn = signInScreen();
        signIn(signIn, "lzdemo", "123456");
        // Sign-in closes its screen only on success, so waiting for isFinishing is what makes the
        // stored id and phone number safe to read.
        TestSupport.idleUntil(signIn::isFinishing);
        assertEquals("U0001", AppPreferences.getInstance().getUserId());
        assertEquals("13808300001", AppPreferences.getInstance().getUserTel());

        // A new main page is launched so its menu is built after the sign-in. With a user stored,
        // the left menu's first row leads to the profile screen rather than to sign-in.
        main = TestSupport.launch(new Intent(main, YCTMainpage.class));
        assertEquals(UserInfoSettingActivity.class.getName(), menuItem(R.id.left_list, 0).getComponent().getClassName());
        assertNotNull(TestSupport.viewWithText(main.getWindow().getDecorView(), "lzdemo"));
        assertTrue(main.findViewById(R.id.left_list_logout).isShown());
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        Activity signIn = signInScreen();
        // One screen serves all three attempts because a refused attempt leaves it open. Empty
        // fields are refused with toasts, while the wrong password comes back from the server as a
        // dialog.
        signIn(signIn, "", "123456");
        assertEquals(signIn.getString(R.string.user_name_is_required), ShadowToast.getTextOfLatestToast());
        signIn(signIn, "lzdemo", "");
        assertEquals(signIn.getString(R.string.password_is_required), ShadowToast.getTextOfLatestToast());
        signIn(signIn, "lzdemo", "654321");
        assertEquals("用户名或密码错误", dialogMessage());
        assertFalse(signIn.isFinishing());
        // A refused sign-in must store nothing, so the user id is still null.
        assertEquals(null, AppPreferences.getInstance().getUserId());
    }

    @Test
    public void signInThroughQqReturnsFromThePlatformAndKeepsItsName() throws Exception {
        // The names asserted at the end are both built from this uid, one as a display name and
        // one as the user name.
        System.setProperty("jct.oauth.uid", "88001");
        Activity signIn = signInScreen();
        signIn.findViewById(R.id.button_qq).performClick();
        TestSupport.run(200);
        // The platform sign-in is started for a result. Answering it with RESULT_OK and no data
        // completes the flow with the uid set above.
        Intent platform = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals("com.umeng.sso.QQ", platform.getAction());
        shadowOf(signIn).receiveResult(platform, Activity.RESULT_OK, null);
        TestSupport.idleUntil(signIn::isFinishing);
        assertEquals("QQ用户88001", AppPreferences.getInstance().getUserOauthName());
        assertEquals("QQ_88001", AppPreferences.getInstance().getUserName());
    }

    @Test
    public void platformSignInRefusedOrCancelledHidesTheProgress() throws Exception {
        Activity signIn = signInScreen();
        // No uid property is set in this test, so the OK result below is answered with the
        // authorisation-failed toast and the progress view is hidden again.
        signIn.findViewById(R.id.button_sina).performClick();
        TestSupport.run(200);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.progress_view).getVisibility());
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.findViewById(R.id.progress_view).getVisibility());

        signIn.findViewById(R.id.button_qq).performClick();
        TestSupport.run(200);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.progress_view).getVisibility());
        // A cancelled platform result also hides the progress view. Neither path may store a user
        // id.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, signIn.findViewById(R.id.progress_view).getVisibility());
        assertNull(AppPreferences.getInstance().getUserId());
    }

    @Test
    public void registerThenSignedInAsTheNewUser() throws Exception {
        Activity signIn = signInScreen();
        register(signIn, "lzrider", "abc123", "13812345678", "rider@example.com");
        // Successful registration closes the screen and stores the new user as signed in, name and
        // e-mail included.
        TestSupport.idleUntil(signIn::isFinishing);
        assertEquals("lzrider", AppPreferences.getInstance().getUserName());
        assertEquals("rider@example.com", AppPreferences.getInstance().getUserEmail());
    }

    @Test
    public void registerRefusesABadMobileOrEmailAndATakenName() throws Exception {
        Activity signIn = signInScreen();
        // The mobile here has seven digits and is refused by its format. The e-mail two lines down
        // lacks an at sign. The taken name passes both local checks, and the refusal comes back as
        // a server dialog that keeps the screen open.
        register(signIn, "lzrider", "abc123", "1381234", "rider@example.com");
        assertEquals(signIn.getString(R.string.phone_num_format), ShadowToast.getTextOfLatestToast());
        register(signIn, "lzrider", "abc123", "13812345678", "rider.example.com");
        assertEquals(signIn.getString(R.string.email_format), ShadowToast.getTextOfLatestToast());
        register(signIn, "lzdemo", "abc123", "13812345678", "rider@example.com");
        assertEquals("用户名已存在", dialogMessage());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void recoverPasswordByTheMailedCodeThenSignInWithTheNewOne() throws Exception {
        Activity signIn = signInScreen();
        // The right text of the title bar opens the recovery form. The code request below reuses
        // the same two fields, edt_common4 and edt_common5, as the later password entry.
        signIn.findViewById(R.id.app_right_textview).performClick();
        TestSupport.run(200);
        EditText first = (EditText) signIn.findViewById(R.id.edt_common4);
        EditText second = (EditText) signIn.findViewById(R.id.edt_common5);
        first.setText("lzdemo@example.com");
        signIn.findViewById(R.id.button_common1).performClick();
        // Waiting for the code_success toast ensures the fragment already holds the code before it
        // is read.
        TestSupport.idleUntil(() -> signIn.getString(R.string.code_success).equals(ShadowToast.getTextOfLatestToast()));
        Object fragment = ((android.support.v4.app.FragmentActivity) signIn).getSupportFragmentManager()
                .findFragmentById(R.id.sign_in_fragment);
        // Read through reflection from the fragment's private field. Renaming that field or
        // changing its type to something other than ValidationCodeObj breaks this test.
        java.lang.reflect.Field mailed = fragment.getClass().getDeclaredField("validationCode");   // what the e-mail says
        mailed.setAccessible(true);
        second.setText(((com.welvitor.jct.util.http.resultobj.ValidationCodeObj) mailed.get(fragment)).getrandomCode());
        // The first press checks the code. The same two fields then take the new password and its
        // confirmation for the second press.
        signIn.findViewById(R.id.next_btn).performClick();
        first.setText("newpw88");
        second.setText("newpw88");
        signIn.findViewById(R.id.next_btn).performClick();
        TestSupport.idleUntil(() -> "密码重置成功，请用新密码登录".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.run(200);
        // Signing in with the new password, and getting the same user id back, shows the reset
        // reached the server.
        signIn(signIn, "lzdemo", "newpw88");
        TestSupport.idleUntil(signIn::isFinishing);
        assertEquals("U0001", AppPreferences.getInstance().getUserId());
    }

    @Test
    public void editProfileSavesTheNewNumberOnTheServerAndInTheApp() throws Exception {
        Activity profile = signedInProfile();
        ((EditText) profile.findViewById(R.id.user_info_phoneNumber_edittext)).setText("1380830");
        profile.findViewById(R.id.app_right_textview).performClick();
        assertEquals(profile.getString(R.string.phone_num_format), dialogMessage());
        ((EditText) profile.findViewById(R.id.user_info_phoneNumber_edittext)).setText("13900000009");
        profile.findViewById(R.id.app_right_textview).performClick();
        TestSupport.idleUntil(profile::isFinishing);
        assertEquals("个人信息修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", AppPreferences.getInstance().getUserTel());
        // A fresh sign-in reloads the user from the server, so the number read afterwards proves
        // the server kept it and not just the preferences.
        Activity signIn = TestSupport.launch(new Intent(main, SignInActivity.class));
        signIn(signIn, "lzdemo", "123456");
        TestSupport.idleUntil(signIn::isFinishing);
        assertEquals("13900000009", AppPreferences.getInstance().getUserTel());
    }

    @Test
    public void signOutFromTheMenuForgetsTheUser() throws Exception {
        signedInProfile();
        main = TestSupport.launch(new Intent(main, YCTMainpage.class));
        // Opens the left menu and gives it 1000 ms, so the logout entry is on screen before it is
        // clicked.
        main.findViewById(R.id.person).performClick();
        TestSupport.run(1000);
        main.findViewById(R.id.left_list_logout).performClick();
        // Waits for the confirmation dialog. Its message is not checked, only that it shows before
        // its positive button is pressed.
        dialogMessage();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-out is waited for rather than asserted at once. Afterwards the logout entry is
        // hidden and the first menu row leads to sign-in again.
        TestSupport.idleUntil(() -> AppPreferences.getInstance().getUserId() == null);
        assertFalse(main.findViewById(R.id.left_list_logout).isShown());
        assertEquals(SignInActivity.class.getName(), menuItem(R.id.left_list, 0).getComponent().getClassName());
    }

    @Test
    public void messagesWhenSignedOutPromptToSignIn() throws Exception {
        // Row 1 of the left menu asks the signed-out user to log in. Its positive button starts
        // the sign-in screen.
        menuItemTapped(R.id.left_list, 1);
        assertEquals(main.getString(R.string.confirm_login), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void feedbackWithAServerTopicIsSubmitted() throws Exception {
        // Row 0 of the right grid starts the feedback screen.
        Activity feedback = TestSupport.launch(menuItem(R.id.right_grid_view, 0));
        ((com.welvitor.jct.util.view.EditTextBlueWithDel) feedback.findViewById(R.id.feedback_email_edittext)).setText("me@example.com");
        // With only an e-mail filled in, submitting is refused with a toast before anything is
        // sent.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.right_list_feedback_6_null), ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.feedback_type_linearLayout).performClick();
        // The topic chooser is a popup window on the application. The wait lasts until it exists
        // before its list is looked up.
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        AdapterView<?> topics = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_window_listview);
        // Picks the second topic, at position 1. A null view is accepted by performItemClick, and
        // the chosen name must appear in the type field.
        topics.performItemClick(null, 1, 1);
        assertEquals("公共自行车", ((TextView) feedback.findViewById(R.id.item_type1_textView)).getText().toString());
        ((com.welvitor.jct.util.view.EditTextBlueWithDel) feedback.findViewById(R.id.feedback_content_edittext)).setText("九狮山站车太少");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // With a topic and content, the submission succeeds and ends in a dialog rather than a
        // toast.
        assertEquals(feedback.getString(R.string.right_list_item2_1), dialogMessage());
    }

    @Test
    public void rightMenuSharesAndOpensTheMarket() throws Exception {
        // Grid item 2 shares and reports success by a toast. Item 3 opens the store page of this
        // app's package.
        menuItemTapped(R.id.right_grid_view, 2);
        TestSupport.idleUntil(() -> main.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
        Intent market = menuItem(R.id.right_grid_view, 3);
        assertEquals("market://details?id=com.welvitor.jct", market.getDataString());
    }

    @Test
    public void rightMenuShowsAboutWithTheVersionAndTheQrCode() throws Exception {
        // Item 4 is the about screen, whose text joins the version label and the number with two
        // spaces. Item 5 is the QR code screen.
        Activity about = TestSupport.launch(menuItem(R.id.right_grid_view, 4));
        assertTrue(TestSupport.texts(about).contains(about.getString(R.string.version_no) + "  1.0"));
        Activity qr = TestSupport.launch(menuItem(R.id.right_grid_view, 5));
        assertTrue(TestSupport.texts(qr).contains(qr.getString(R.string.two_dimension_code)));
    }

    @Test
    public void pushSwitchSwipedLeftTurnsPushOff() throws Exception {
        // Opens the right menu, where the push switch sits.
        main.findViewById(R.id.more).performClick();
        TestSupport.run(1000);
        View push = main.findViewById(R.id.message_push_setting_btn);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The press at x
        // 60 and move to x 20 ten ms later drag the switch 40 px to the left, which must turn push
        // off.
        push.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 60, 5, 0));
        push.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 20, 5, 0));
        assertFalse(AppPreferences.getInstance().isPushEnabled());
    }

    private Activity signInScreen() throws Exception {
        // Valid only while signed out. Once a user is stored, row 0 leads to the profile, and the
        // assertion here fails.
        Intent next = menuItem(R.id.left_list, 0);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        return TestSupport.launch(next);
    }

    /** Signs in as lzdemo from the menu and opens the profile from the menu's user item. */
    private Activity signedInProfile() throws Exception {
        Activity signIn = signInScreen();
        signIn(signIn, "lzdemo", "123456");
        TestSupport.idleUntil(signIn::isFinishing);
        // A relaunched main page is needed so that row 0 of its left menu now opens the profile
        // screen returned below.
        main = TestSupport.launch(new Intent(main, YCTMainpage.class));
        return TestSupport.launch(menuItem(R.id.left_list, 0));
    }

    /**
     * Opens the registration form only when its submit button is not yet in the view tree.
     * Repeated calls on one screen therefore refill the form already open.
     */
    private static void register(Activity signIn, String name, String password, String mobile, String email) throws Exception {
        if (signIn.findViewById(R.id.register_btn) == null) {
            signIn.findViewById(R.id.btn_register).performClick();
            TestSupport.run(200);
        }
        // The form's rows reuse the field ids edt_common1 and edt_common2, so each field is found
        // inside its row by child index. Row 0 holds the name, row 1 the password twice, and row 2
        // the mobile and e-mail; reordering those rows breaks this helper.
        android.view.ViewGroup form = (android.view.ViewGroup) signIn.findViewById(R.id.register_linearlayout);
        ((EditText) form.getChildAt(0).findViewById(R.id.edt_common3)).setText(name);
        ((EditText) form.getChildAt(1).findViewById(R.id.edt_common1)).setText(password);
        ((EditText) form.getChildAt(1).findViewById(R.id.edt_common2)).setText(password);
        ((EditText) form.getChildAt(2).findViewById(R.id.edt_common1)).setText(mobile);
        ((EditText) form.getChildAt(2).findViewById(R.id.edt_common2)).setText(email);
        signIn.findViewById(R.id.register_btn).performClick();
        TestSupport.run(500);
    }

    /**
     * Fills the first matches of edt_common1 and edt_common2 in the screen and presses sign-in.
     * The 500 ms wait lets a refusal appear before the caller reads the toast or dialog.
     */
    private static void signIn(Activity signIn, String name, String password) throws Exception {
        ((EditText) signIn.findViewById(R.id.edt_common1)).setText(name);
        ((EditText) signIn.findViewById(R.id.edt_common2)).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.run(500);
    }

    /** Taps an item of the left (R.id.left_list) or right (R.id.right_grid_view) menu; the screen it starts. */
    private Intent menuItem(int menu, int position) throws Exception {
        // The intent returned is the one the tap started. Callers launch it themselves or only
        // inspect its component or data.
        menuItemTapped(menu, position);
        return TestSupport.nextStarted(main);
    }

    private void menuItemTapped(int menu, int position) throws Exception {
        // Left-menu rows are opened through the person button and right-menu rows through the more
        // button. The menu gets 1000 ms before its list is looked up.
        main.findViewById(menu == R.id.left_list ? R.id.person : R.id.more).performClick();
        TestSupport.run(1000);
        AdapterView<?> list = (AdapterView<?>) main.findViewById(menu);
        // The row's current child view is passed with the position reused as id. A position past
        // the children on screen yields a null view.
        list.performItemClick(list.getChildAt(position), position, position);
        TestSupport.run(200);
    }

    /**
     * Waits until the latest alert dialog exists and is showing, then returns its message. A
     * dialog from an earlier step that is still the latest and showing would be returned as well.
     */
    private static String dialogMessage() throws Exception {
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
