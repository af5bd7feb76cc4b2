/*
 * Exercises HomeFragment inside a started MainActivity against the stub data. It covers the banner
 * and its routes, the member card's text for each login and due-time state, the ticker, and the
 * three detection modes with their stored values. It also covers the start button's chain of
 * checks (login, overlay permission, app presence, membership) and the feature report that opens a
 * feature by number. start stores consent so no dialog interferes; each test seeds SharedUtil and
 * Constant values, taps, then reads started intents, toasts, dialogs and Constant fields.
 */
package com.velsarix.clearmanager.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velsarix.clearmanager.AppTest;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.entity.FirstEvent;
import com.velsarix.clearmanager.view.accessibility.scanqr.ChatrecordqrActivity;
import com.velsarix.clearmanager.view.accessibility.senior.SelectnofriendnameActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatNoFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatSportsActivity;
import com.velsarix.clearmanager.view.accessibility.wechatphonetutil.FloatingButtonService;
import com.velsarix.clearmanager.view.main.activity.MainActivity;
import com.velsarix.clearmanager.view.main.activity.WebviewActivity;
import com.velsarix.clearmanager.view.sonview.my.ContactmeActivity;
import com.velsarix.clearmanager.view.sonview.my.invitation.InvitationActivity;
import com.velsarix.clearmanager.view.sonview.my.login.LoginActivity;
import com.velsarix.clearmanager.view.sonview.my.member.MemberActivity;
import com.velsarix.clearmanager.view.sonview.my.member.MemberPrivilegesActivity;
import com.velsarix.clearmanager.weight.VerticalTextview;
import com.weixin.tool.util.Constant;
import com.weixin.tool.util.SharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeFragmentTest extends AppTest {
    /**
     * Kept so that tests can pause and resume the activity, which refreshes the member card.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    private void start() {
        SharedUtil.putBoolean("privacy", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The home fragment is the one held in R.id.container, as AppContextTest checks.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        // Searches from the content view so that ids anywhere in the activity are found.
        return text(activity.findViewById(android.R.id.content), id);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private ViewPager bannerPages() {
        // Waits for the adapter, which is set only after banner data arrives from the server.
        ViewPager pager = (ViewPager) ((ConvenientBanner<?>) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        until(() -> pager.getAdapter() != null);
        return pager;
    }

    private void report(int feature) {
        home.addAPPBehavior("云助手", "功能", feature);
        // Waiting until requesting clears lets the answer's navigation happen before the caller
        // checks anything.
        until(() -> !home.requesting);
    }

    @Test
    public void bannerShowsOnePagePerBannerWithIndicatorAndTurns() {
        start();
        ViewPager pager = bannerPages();
        // Seven banners in the stub data give seven pages, with one indicator dot per page in the
        // banner's second child.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, ((ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1)).getChildCount());
        // After 3000 ms of looper time the banner has turned once, from page 0 to page 1.
        later(3000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void bannerClickRoutesByApproute() {
        SharedUtil.putString("userID", "m1");
        start();
        ViewPager pager = bannerPages();
        // The expected target for each banner index, in the order of the stub data.
        Class<?>[] routes = {MemberActivity.class, MemberActivity.class, MemberActivity.class, InvitationActivity.class,
                WechatNoFriendsActivity.class, ContactmeActivity.class, WebviewActivity.class};
        Intent[] intents = new Intent[routes.length];
        for (int i = 0; i < routes.length; i++) {
            ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
            // started consumes the intent, so each round of the loop sees only its own.
            intents[i] = started(routes[i]);
        }
        assertEquals("https://www.shop.example/app/appH5/activity.html", intents[0].getStringExtra("url"));
        assertEquals("联系我们", intents[5].getStringExtra("title"));
        assertEquals("https://jump.example/6", intents[6].getStringExtra("url"));
        // Once logged out, the banner that leads to WechatNoFriendsActivity shows the membership
        // dialog instead and starts nothing.
        SharedUtil.putString("userID", null);
        ((View) pager.getAdapter().instantiateItem(pager, 4)).performClick();
        assertEquals("该功能需要开通会员才能使用哦~", message(dialog()));
        assertNull(nextStarted());
    }

    @Test
    public void memberCardFollowsLoginAndDueTime() {
        start();
        assertEquals("您当前暂未登录", text(R.id.memberdatenumber));
        assertEquals("开通会员畅享权益，低至0.13/天", text(R.id.membertext));
        SharedUtil.putString("userID", "m1");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // A due time 36 hours ahead shows as 2 days, so a partial day counts up.
        SharedUtil.putString("membershipduetime", format.format(new Date(now + 36 * 3600_000L)));
        EventBus.getDefault().post(new FirstEvent("HomeFragment"));
        assertEquals("会员时长：2天", text(R.id.memberdatenumber));
        assertEquals("邀请好友,得现金奖励", text(R.id.membertext));
        // Five minutes ahead still shows 1 day; pausing and resuming also refreshes the card.
        SharedUtil.putString("membershipduetime", format.format(new Date(now + 300_000L)));
        controller.pause().resume();
        assertEquals("会员时长：1天", text(R.id.memberdatenumber));
        SharedUtil.putString("membershipduetime", format.format(new Date(now - 3600_000L)));
        SharedUtil.putInt("memberstate", 0);
        // An event for another page leaves the card unchanged.
        EventBus.getDefault().post(new FirstEvent("Other"));
        assertEquals("会员时长：1天", text(R.id.memberdatenumber));
        EventBus.getDefault().post(new FirstEvent("HomeFragment"));
        // An overdue time with memberstate 0 reads as never having been a member.
        assertEquals("您当前暂未开通会员", text(R.id.memberdatenumber));
        SharedUtil.putInt("memberstate", 1);
        controller.pause().resume();
        // memberstate 1 with a past due time reads as expired.
        assertEquals("会员已过期", text(R.id.memberdatenumber));
        assertEquals("充值会员，继续享受权益", text(R.id.membertext));
        SharedUtil.putString("userID", null);
        // Logging out also clears the stored due time and resets memberstate to -1 when the card
        // refreshes.
        controller.pause().resume();
        assertEquals("您当前暂未登录", text(R.id.memberdatenumber));
        assertNull(SharedUtil.getString("membershipduetime"));
        assertEquals(-1, SharedUtil.getInt("memberstate"));
    }

    @Test
    public void memberCardTapOpensMembershipOrToastsOffline() {
        start();
        // The card itself opens MemberActivity, even without a login.
        click(R.id.memberid);
        started(MemberActivity.class);
        offline();
        // A tap on the button's word falls through to the button's art under it.
        View word = activity.findViewById(R.id.oppenmemberword);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // Down then up at the word's centre, in window coordinates, forms a tap routed by normal
        // touch dispatch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
        }
        // Runs the posted click before the checks.
        later(0);
        assertNull(nextStarted());
        // Offline, the tap shows a toast instead of opening MemberActivity.
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickerScrollsTheServersMessages() {
        start();
        VerticalTextview ticker = activity.findViewById(R.id.broadcasts);
        // The ticker's first line comes from the server, so the test waits for it.
        until(() -> "甲开通了会员".equals(((TextView) ticker.getChildAt(ticker.getDisplayedChild())).getText().toString()));
        // 3000 ms later the ticker has scrolled to the next message.
        later(3000);
        assertEquals("乙开通了会员", ((TextView) ticker.getChildAt(ticker.getDisplayedChild())).getText().toString());
    }

    @Test
    public void modesShowTheirSavedPositionReminderAndLayout() {
        // Seeds one saved start position per mode and a stored name list of two entries.
        SharedUtil.putInt("detectfriendsssize", 57);
        SharedUtil.putInt("detectfriendssize", 1);
        SharedUtil.putInt("detectfriendssssize", -1);
        SharedUtil.putString("nofriendnamelist", "{\"list\":[\"a\",\"b\"]}");
        start();
        // The first mode is checked on start and shows its saved 57 with a reminder; the list
        // label counts the two stored names.
        assertEquals("57", text(R.id.fabulousnumber));
        assertEquals("上次检测到第57个", text(R.id.remindtext));
        assertEquals(View.VISIBLE, visibility(R.id.remindtext));
        assertEquals("僵尸粉名单(2)", text(R.id.looknofriendname));
        int[] layouts = {R.id.nofriendsly, R.id.nofriendly, R.id.nofriendssly};
        int[] modes = {R.id.gb1, R.id.gb2, R.id.gb3};
        for (int mode = 0; mode < 3; mode++) {
            click(modes[mode]);
            // Only the first mode shows 57 and keeps the reminder visible; the other two show 1.
            assertEquals(mode == 0 ? "57" : "1", text(R.id.fabulousnumber));
            assertEquals(mode == 0 ? View.VISIBLE : View.GONE, visibility(R.id.remindtext));
            for (int layout = 0; layout < 3; layout++) {
                // Each mode shows only its own settings layout.
                assertEquals(layout == mode ? View.VISIBLE : View.GONE, visibility(layouts[layout]));
            }
        }
    }

    @Test
    public void startDetectionNeedsLoginThenOverlayPermission() {
        start();
        click(R.id.groupnamelist);
        // Logged out, the tap opens login and shows a toast.
        started(LoginActivity.class);
        assertEquals("请登录后在进行操作", ShadowToast.getTextOfLatestToast());
        SharedUtil.putString("userID", "m1");
        ShadowSettings.setCanDrawOverlays(false);
        // Reset so the check below proves that the overlay step stops before flagstart is set.
        Constant.flagstart = 0;
        click(R.id.groupnamelist);
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The settings intent asks for this package's overlay permission.
        assertEquals("package:com.velsarix.clearmanager", intent.getDataString());
        assertEquals(0, Constant.flagstart);
    }

    @Test
    public void memberStartsDetectionInWechatWithEachModesValues() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        SharedUtil.putString("userID", "m1");
        SharedUtil.putBoolean("ismember", true);
        start();
        // Without WeChat nothing opens.
        click(R.id.groupnamelist);
        assertNull(nextStarted());
        installWechat();
        int[] modes = {R.id.gb1, R.id.gb2, R.id.gb3};
        // The field typed for each mode, then the expected Constant.powder and Constant.flagstart.
        // The first mode turns 5 into powder 4; an empty field and 0 both give 0.
        String[] fields = {"5", "", "0"};
        int[] powders = {4, 0, 0};
        int[] flags = {37, 11, 5};
        Constant.sendingtext = null;
        for (int mode = 0; mode < 3; mode++) {
            click(modes[mode]);
            ((EditText) activity.findViewById(R.id.fabulousnumber)).setText(fields[mode]);
            click(R.id.groupnamelist);
            // Only the third mode sets Constant.sendingtext.
            assertEquals(mode == 2, Constant.sendingtext != null);
            assertEquals(powders[mode], Constant.powder);
            assertEquals(flags[mode], Constant.flagstart);
            // Each start opens the com.tencent.mm package and starts FloatingButtonService.
            assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
            assertEquals(FloatingButtonService.class.getName(),
                    shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        }
        assertTrue(Constant.sendingtext.startsWith("非常抱歉，我正在免费清理僵尸粉"));
    }

    @Test
    public void nonMemberGetsMembershipDialogAfterValuesAreSet() throws Exception {
        installWechat();
        ShadowSettings.setCanDrawOverlays(true);
        SharedUtil.putString("userID", "n1");
        start();
        click(R.id.gb2);
        ((EditText) activity.findViewById(R.id.fabulousnumber)).setText("3");
        click(R.id.groupnamelist);
        // A non-member gets powder and flagstart set as a member would (3 gives powder 2), but
        // nothing is launched and the membership dialog shows instead.
        assertEquals(2, Constant.powder);
        assertEquals(11, Constant.flagstart);
        assertNull(nextStarted());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals("该功能需要开通会员才能使用哦~", message(dialog()));
    }

    @Test
    public void zombieListOpensWithModeTypeAndListsNames() {
        start();
        click(R.id.looknofriendname);
        // With no stored list the tap only shows a toast.
        assertEquals("先检测僵尸粉", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        SharedUtil.putString("nofriendnamelist", "{\"list\":[\"甲\",\"乙\"]}");
        click(R.id.gb2);
        click(R.id.looknofriendname);
        // The second mode passes type NoFriend; the first passes NoFriends.
        assertEquals("NoFriend", started(SelectnofriendnameActivity.class).getStringExtra("type"));
        click(R.id.gb1);
        click(R.id.looknofriendname);
        Intent intent = started(SelectnofriendnameActivity.class);
        assertEquals("NoFriends", intent.getStringExtra("type"));
        // Building the list activity from the same intent shows the stored names numbered from 1.
        SelectnofriendnameActivity list = Robolectric.buildActivity(SelectnofriendnameActivity.class, intent).setup().get();
        View second = rows((RecyclerView) list.findViewById(R.id.rv)).get(1);
        assertEquals("2.乙", ((TextView) second).getText().toString());
    }

    @Test
    public void noticeButtonOpensInvitationOrToastsOffline() {
        start();
        click(R.id.noticebtn);
        started(InvitationActivity.class);
        offline();
        // Offline, the notice button shows a toast instead of opening InvitationActivity.
        click(R.id.noticebtn);
        assertNull(nextStarted());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void featureReportNeedsLoginAndOpensTheFeatureOnCodeOne() throws Exception {
        start();
        // Logged out, even a report opens login first.
        home.addAPPBehavior("云助手", "功能", 1);
        started(LoginActivity.class);
        SharedUtil.putString("userID", "m1");
        // Of two back-to-back calls only the first opens its feature; code 6 asked alone opens
        // ChatrecordqrActivity below.
        home.addAPPBehavior("云助手", "功能", 1);
        home.addAPPBehavior("云助手", "功能", 6);
        until(() -> !home.requesting);
        started(WechatFriendsActivity.class);
        assertNull(nextStarted());
        report(6);
        started(ChatrecordqrActivity.class);
        ShadowSettings.setCanDrawOverlays(true);
        // Code 15 with overlay permission but without the com.tencent.mm package does nothing, not
        // even a toast.
        report(15);
        assertNull(nextStarted());
        assertNull(ShadowToast.getTextOfLatestToast());
        installWechat();
        report(15);
        // Once the package is installed, code 15 sets flagstart to 23, opens the package and
        // starts the floating button service.
        assertEquals(23, Constant.flagstart);
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        assertEquals(FloatingButtonService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void featureReportForNonMemberOpensAllButSixAndLimitsFifteen() {
        SharedUtil.putString("userID", "n1");
        start();
        // For a non-member, code 2 opens WechatSportsActivity and code 6 opens nothing.
        report(2);
        started(WechatSportsActivity.class);
        report(6);
        assertNull(nextStarted());
        // clearmesss 1 selects the daily free-use message and 0 the plain membership one; neither
        // opens a feature.
        SharedUtil.putInt("clearmesss", 1);
        report(15);
        assertEquals("非会员每天可免费使用一次，开通会员即可无限制使用哦~", message(dialog()));
        assertTrue(dialog().isShowing());
        // Clears the recorded dialogs so that dialog() returns the new one.
        ShadowDialog.reset();
        SharedUtil.putInt("clearmesss", 0);
        report(15);
        assertEquals("开通会员即可无限制使用哦~", message(dialog()));
        assertNull(nextStarted());
    }

    @Test
    public void featureReportForUnknownUserClearsLogin() {
        // For an unknown user id, the report clears userID and username but keeps ismember.
        SharedUtil.putString("userID", "ghost");
        SharedUtil.putString("username", "G");
        SharedUtil.putBoolean("ismember", true);
        start();
        report(1);
        started(LoginActivity.class);
        assertNull(SharedUtil.getString("userID"));
        assertNull(SharedUtil.getString("username"));
        assertTrue(SharedUtil.getBoolean("ismember"));
    }

    @Test
    public void permissionDialogCancelOpensPrivilegesAndConfirmCloses() {
        start();
        // showdiog shows a dialog whose cancel button opens MemberPrivilegesActivity and whose
        // confirm button only closes it.
        home.showdiog();
        Dialog first = dialog();
        first.findViewById(R.id.cancel).performClick();
        assertFalse(first.isShowing());
        started(MemberPrivilegesActivity.class);
        home.showdiog();
        Dialog second = dialog();
        second.findViewById(R.id.confirm).performClick();
        assertFalse(second.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void helpersFormatTimeAndBuildIds() {
        // Milliseconds become hh:mm:ss and hours do not wrap at 24, so 90000000 ms is 25:00:00.
        String[][] times = {{"3725000", "01:02:05"}, {"90000000", "25:00:00"}, {"15000", "00:00:15"},
                {"43425000", "12:03:45"}, {"903000", "00:15:03"}, {"40503000", "11:15:03"},
                {"930000", "00:15:30"}, {"40530000", "11:15:30"}};
        for (String[] time : times) {
            assertEquals(time[1], HomeFragment.formatTime(Long.parseLong(time[0])));
        }
        // The next local midnight, which falls within the coming 24 hours.
        long midnight = HomeFragment.gettimelong();
        Calendar calendar = Calendar.getInstance();
        assertTrue(midnight > calendar.getTimeInMillis() && midnight - calendar.getTimeInMillis() <= 24 * 3600_000L);
        calendar.setTimeInMillis(midnight);
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND));
        SharedUtil.putString("android_id", "abc");
        // The stored android_id followed by 13 digits; the first digit is Build.BOARD's length mod
        // 10 and the thirteenth is Build.USER's length mod 10.
        String id = HomeFragment.getPseudoUniqueID();
        assertTrue(id.matches("abc\\d{13}"));
        assertEquals(Build.BOARD.length() % 10, id.charAt(3) - '0');
        assertEquals(Build.USER.length() % 10, id.charAt(15) - '0');
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "xyz");
        // getID reads ANDROID_ID from Settings.Secure, not from SharedUtil, and appends
        // Build.SERIAL.
        assertEquals("xyz" + Build.SERIAL, HomeFragment.getID(app()));
    }
}
