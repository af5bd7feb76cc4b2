/*
 * Exercises the invitation screen in Robolectric: the invitee list and its sort toggles, figures
 * read from SharedUtil, the empty and failed-load states, row and phone taps, the share dialog,
 * the withdrawal form and a server refusal, the amount filter from setPricePoint, and links to
 * other screens. Each test puts its SharedUtil values (userID, canwithdrawal, Invitationnumber,
 * memberstate, InvitationUrl) in place before open(), which builds and sets up the activity and
 * then waits through loaded(). Calling open() again replaces the activity field, so later asserts
 * see only the newest screen.
 */
package com.velsarix.clearmanager.view.sonview.my.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.clearmanager.AppTest;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.view.main.activity.WebviewActivity;
import com.velsarix.clearmanager.view.sonview.my.ContactmeActivity;
import com.velsarix.clearmanager.view.sonview.my.agency.FundrecordsActivity;
import com.velsarix.clearmanager.view.sonview.my.login.LoginActivity;
import com.weixin.tool.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvitationActivityTest extends AppTest {
    private InvitationActivity activity;

    /** Opens the screen and waits until its loading dialog, if any, has closed. */
    private void open() {
        activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        loaded();
    }

    /**
     * Unlike the fund-records test, this accepts that no dialog was ever shown, which is the
     * logged-out case where no loading dialog appears.
     */
    private void loaded() {
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    /**
     * Reads the phone text of the rows the RecyclerView currently holds, in display order.
     */
    private List<String> phones() {
        List<String> phones = new ArrayList<>();
        for (View row : rows(activity.findViewById(R.id.rv))) {
            phones.add(text(row, R.id.phonenumber));
        }
        return phones;
    }

    /**
     * Taps a sort header, waits for the reload, then requires exactly this phone order.
     */
    private void sort(int id, String... phones) {
        click(id);
        loaded();
        assertEquals(Arrays.asList(phones), phones());
    }

    /**
     * Returns whatever dialog is latest, which may be the membership notice rather than the form,
     * or null after ShadowDialog.reset() when the tap opens nothing.
     */
    private Dialog withdrawalForm() {
        later(1000);
        click(R.id.initiatingwithdrawal);
        return ShadowDialog.getLatestDialog();
    }

    private void submit(Dialog form, String amount) {
        ((EditText) form.findViewById(R.id.amountofmoneyedt)).setText(amount);
        form.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void invitationListSortsWithExclusiveToggles() {
        SharedUtil.putString("userID", "m1");
        open();
        assertEquals(Arrays.asList("13900000001", "13900000002", "13900000003"), phones());
        // 33.50 matches the total of m1's credited records on the fund-records screen (30.00 +
        // 2.50 + 1.00).
        assertEquals("33.50", text(R.id.totalrevenueid));
        assertEquals("一级代理", text(R.id.memberstatus));
        assertEquals("30%", text(R.id.cashback));
        // The headers act as exclusive toggles: choosing payment, then invitednumber, then
        // registertime clears the previous one each time, and a second registertime tap deselects
        // it and brings back the starting order 1, 2, 3.
        sort(R.id.payment, "13900000002", "13900000001", "13900000003");
        assertTrue(activity.findViewById(R.id.payment).isSelected());
        sort(R.id.invitednumber, "13900000003", "13900000001", "13900000002");
        assertFalse(activity.findViewById(R.id.payment).isSelected());
        sort(R.id.registertime, "13900000001", "13900000003", "13900000002");
        assertFalse(activity.findViewById(R.id.invitednumber).isSelected());
        sort(R.id.registertime, "13900000001", "13900000002", "13900000003");
        assertFalse(activity.findViewById(R.id.registertime).isSelected());
    }

    @Test
    public void balanceAndInviteCountComeFromStorageOnlyWhenLoggedIn() {
        SharedUtil.putString("canwithdrawal", "12.50");
        SharedUtil.putString("Invitationnumber", "3");
        open();
        // Logged out, the stored 12.50 and 3 are ignored: the balance reads 0.0, the count 0, and
        // no loading dialog opens.
        assertEquals("0.0", text(R.id.canwithdrawalid));
        assertEquals("我的邀请(0)", text(R.id.invitationnumber));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("您暂时还未邀请好友", text(R.id.tv_no_date));
        assertEquals(View.GONE, activity.findViewById(R.id.loaddata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reinvitation).getVisibility());
        SharedUtil.putString("userID", "m1");
        open();
        // With the userID set, the same stored values now show.
        assertEquals("12.50", text(R.id.canwithdrawalid));
        assertEquals("我的邀请(3)", text(R.id.invitationnumber));
    }

    @Test
    public void userWithoutInviteesSeesEmptyState() {
        SharedUtil.putString("userID", "n1");
        open();
        assertEquals("您暂时还未邀请好友", text(R.id.tv_no_date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_no_date).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reinvitation).getVisibility());
        // The membership label still fills in for a user without invitees.
        assertEquals("普通用户", text(R.id.memberstatus));
    }

    @Test
    public void failedLoadOffersRetryThatReloads() throws Exception {
        SharedUtil.putString("userID", "m1");
        stopServer();
        open();
        // This failure text has an ASCII comma, while the fund-records screen's has a full-width
        // one.
        assertEquals("网络故障,请检查网络", text(R.id.tv_no_date));
        assertEquals("重新加载", text(R.id.loaddata));
        assertEquals(View.GONE, activity.findViewById(R.id.reinvitation).getVisibility());
        startServer();
        click(R.id.loaddata);
        loaded();
        // The invite button hidden by the failure comes back after a successful reload.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reinvitation).getVisibility());
        assertEquals(3, phones().size());
    }

    @Test
    public void inviteeRowOpensSecondLevelOrTheToastAndPhoneOpensDialog() {
        SharedUtil.putString("userID", "m1");
        open();
        List<View> rows = rows(activity.findViewById(R.id.rv));
        // The first invitee has invitees of its own, so the tap passes its count and id; the
        // second has none, so it only toasts and starts nothing.
        rows.get(0).performClick();
        Intent intent = started(SecondInvitationActivity.class);
        assertEquals("1", intent.getStringExtra("number"));
        assertEquals("i1", intent.getStringExtra("id"));
        assertEquals("***", text(rows.get(1), R.id.name));
        rows.get(1).performClick();
        assertEquals("暂未邀请", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Tapping the phone number, not the row, opens the detail dialog.
        rows.get(0).findViewById(R.id.phonenumber).performClick();
        Dialog phone = dialog();
        assertEquals("手机号：13900000001", text(phone.getWindow().getDecorView(), R.id.phonenumber));
        assertEquals("注册时间：2026-11-03 10:00:00", text(phone.getWindow().getDecorView(), R.id.time));
        // Taps before the new list is laid out do nothing, and a row without an avatar shows none.
        until(() -> avatar(rows.get(0)) != null);
        RecyclerView list = activity.findViewById(R.id.rv);
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        list.getChildAt(0).findViewById(R.id.phonenumber).performClick();
        assertNull(nextStarted());
        // After sorting by payment the first row holds 13900000002, which has no avatar; even if
        // its view is reused, 13900000001's picture must not stay.
        sort(R.id.payment, "13900000002", "13900000001", "13900000003");
        assertNull(avatar(rows(list).get(0)));
    }

    private static Drawable avatar(View row) {
        return ((ImageView) row.findViewById(R.id.imagemyheard)).getDrawable();
    }

    @Test
    public void shareNeedsLoginAndLinkAndShowsOneDialogAtATime() {
        open();
        // Logged out, sharing sends the user to login and finishes this screen.
        click(R.id.invitationtext);
        started(LoginActivity.class);
        assertTrue(activity.isFinishing());
        SharedUtil.putString("userID", "m1");
        open();
        // Logged in but with no InvitationUrl stored, sharing only toasts that the link is being
        // fetched.
        click(R.id.invitationtext);
        assertEquals("正在获取邀请链接", ShadowToast.getTextOfLatestToast());
        SharedUtil.putString("InvitationUrl", "https://invite.example/m1");
        click(R.id.invitationtext);
        AlertDialog share = (AlertDialog) dialog();
        // A second tap while the share dialog shows must not stack another one.
        click(R.id.invitationtext);
        assertSame(share, dialog());
        // The positive button sends the link as EXTRA_TEXT inside a chooser intent.
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(100);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://invite.example/m1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Once the first dialog has closed, a tap builds a new one, whose neutral button copies
        // the link to the clipboard.
        click(R.id.invitationtext);
        AlertDialog again = (AlertDialog) dialog();
        assertNotSame(share, again);
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        later(100);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example/m1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawalNeedsLoginNetworkAndMembership() {
        open();
        click(R.id.initiatingwithdrawal);
        started(LoginActivity.class);
        SharedUtil.putString("userID", "m1");
        open();
        // m1 has no memberstate stored, so the tap shows the membership notice instead of the
        // form.
        assertEquals("该功能需要开通会员才能使用哦~", message(withdrawalForm()));
        offline();
        // Offline, the tap opens no dialog and toasts instead; the reset makes null mean nothing
        // new was shown.
        ShadowDialog.reset();
        assertNull(withdrawalForm());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalFormRefusesBadAmountsAndSendsAGoodOne() {
        SharedUtil.putString("userID", "w1");
        SharedUtil.putString("canwithdrawal", "15.00");
        SharedUtil.putInt("memberstate", 1);
        open();
        Dialog form = withdrawalForm();
        assertEquals("可提现金额≤15.00", ((EditText) form.findViewById(R.id.amountofmoneyedt)).getHint().toString());
        // Each refusal keeps the form open: empty input, 4.99 below the minimum of 5, and 15.01
        // above the 15.00 balance.
        String[][] refusals = {{"", "请输入提现金额"}, {"4.99", "提现金额需≥5"}, {"15.01", "超出可以提现余额"}};
        for (String[] refusal : refusals) {
            submit(form, refusal[0]);
            assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
            assertTrue(form.isShowing());
        }
        // 15 equals the balance, so the upper bound is inclusive; success closes the form, opens
        // the contact screen and finishes this one.
        submit(form, "15");
        assertFalse(form.isShowing());
        started(ContactmeActivity.class);
        assertEquals("您已成功发起提现申请， 请添加客服微信进行收款。", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalRefusedByServerToastsItsMessage() {
        SharedUtil.putString("userID", "n1");
        SharedUtil.putString("canwithdrawal", "50");
        SharedUtil.putInt("memberstate", 1);
        open();
        // The stored 50 lets 10 pass every local check, so the refusal text must come from the
        // server's answer.
        submit(withdrawalForm(), "10");
        // Waits for a toast that is neither absent nor the local over-balance text, which differs
        // from the server's wording.
        until(() -> !"超出可以提现余额".equals(ShadowToast.getTextOfLatestToast())
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pricePointKeepsACanonicalAmount() {
        EditText field = new EditText(app());
        InvitationActivity.setPricePoint(field);
        // A third decimal is cut, not rounded; a lone dot gains a leading 0; a digit typed after a
        // leading 0 is dropped; a decimal after 0 and whole numbers stay as typed.
        String[][] cases = {{"12.345", "12.34"}, {".", "0."}, {"05", "0"}, {"0.5", "0.5"}, {"12", "12"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            assertEquals(c[1], field.getText().toString());
        }
    }

    @Test
    public void invitationLinksOpenPosterRecordsRulesAndClose() {
        SharedUtil.putString("userID", "m1");
        open();
        click(R.id.invitationcposter);
        started(InvitationPosterActivity.class);
        click(R.id.fundrecords);
        started(FundrecordsActivity.class);
        click(R.id.rules);
        Intent rules = started(WebviewActivity.class);
        assertEquals("邀请有礼规则", rules.getStringExtra("title"));
        assertEquals("https://www.vendor.example/MicroRabbit/appH5qfgj/procedure/rule.html", rules.getStringExtra("url"));
        click(R.id.imgclose);
        assertTrue(activity.isFinishing());
    }
}
