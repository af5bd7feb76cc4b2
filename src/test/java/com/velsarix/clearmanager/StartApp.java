/*
 * Runs the app by hand rather than asserting anything. It starts its own stub server from the data
 * property, opens MainActivity, accepts the consent dialog, and pumps the main looper until the
 * banner, the ticker and the analytics channel are filled. It then prints the member card for
 * three stored states, each redrawn by a FirstEvent for HomeFragment: no due time, due in 36
 * hours, and overdue with memberstate 1. Last it prints the banner size, the chosen mode and five
 * ticker turns three seconds apart.
 */
package com.velsarix.clearmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velsarix.clearmanager.entity.FirstEvent;
import com.velsarix.clearmanager.view.main.activity.MainActivity;
import com.velsarix.clearmanager.weight.VerticalTextview;
import com.umeng.commonsdk.UMConfigure;
import com.weixin.tool.util.SharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.StubServer;

/**
 * The app's start (see README): runs MainActivity under Robolectric against the stub server,
 * loaded from -Ddata (default stubs/sample-data.json), and prints what the home screen shows.
 * Surefire leaves it out of the test run; -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 makes the server choose its own port, which is then read back through baseUrl.
        StubServer server = StubServer.start(System.getProperty("data", "stubs/sample-data.json"), 0);
        // Set before the activity is built so that the app's requests reach this server, as in
        // AppTest.
        System.setProperty("api.baseurl", server.baseUrl());
        System.out.println("stub server: " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh start with no privacy flag stored shows the consent dialog, as AppContextTest
        // checks.
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("privacy dialog: " + ((TextView) consent.findViewById(android.R.id.message)).getText() + " -> 同意");
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The banner's first child is its ViewPager, whose adapter is set only once banner data
        // has loaded.
        ViewPager pager = (ViewPager) ((ConvenientBanner<?>) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        VerticalTextview ticker = activity.findViewById(R.id.broadcasts);
        // Up to 500 rounds of idling plus 10 ms, stopping once pages, a ticker line and the
        // channel are all present; the run carries on even if some are still missing.
        for (int i = 0; i < 500 && (pager.getAdapter() == null || ((TextView) ticker.getCurrentView()).length() == 0
                || UMConfigure.channel == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("SDKs started with channel: " + UMConfigure.channel);
        memberCard(activity);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The card shows membership time only with a user id; a due time 36 hours ahead reads as
        // two days, as HomeFragmentTest expects.
        SharedUtil.putString("userID", "u1");
        SharedUtil.putString("membershipduetime", format.format(new Date(System.currentTimeMillis() + 36 * 3600_000L)));
        // A FirstEvent naming HomeFragment makes the home screen redraw the card from the stored
        // values.
        EventBus.getDefault().post(new FirstEvent("HomeFragment"));
        memberCard(activity);
        // A due time an hour in the past, together with memberstate 1, gives the expired state.
        SharedUtil.putString("membershipduetime", format.format(new Date(System.currentTimeMillis() - 3600_000L)));
        SharedUtil.putInt("memberstate", 1);
        EventBus.getDefault().post(new FirstEvent("HomeFragment"));
        memberCard(activity);
        System.out.println("banner pages: " + (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()));
        RadioGroup modes = activity.findViewById(R.id.rg);
        // Prints the label of the checked mode button, the start field and the text of the
        // name-list button.
        System.out.println("mode: " + ((RadioButton) activity.findViewById(modes.getCheckedRadioButtonId())).getText()
                + ", start at: " + text(activity, R.id.fabulousnumber) + ", " + text(activity, R.id.looknofriendname));
        for (int i = 0; i < 5; i++) {
            System.out.println("ticker: " + ((TextView) ticker.getCurrentView()).getText()
                    + "   (banner page " + pager.getCurrentItem() + ")");
            // Each 3000 ms of looper time lets the ticker and the banner advance one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        server.stop();
    }

    /** Prints the member card and its button: the word, the art under it and where each is laid. */
    private static void memberCard(MainActivity activity) {
        // Runs pending layout and posted work so that the bounds and text printed are current.
        shadowOf(Looper.getMainLooper()).idle();
        View button = activity.findViewById(R.id.oppenmember);
        View word = activity.findViewById(R.id.oppenmemberword);
        System.out.println("member card: " + text(activity, R.id.memberdatenumber) + " | " + text(activity, R.id.membertext)
                + "  [button: " + text(activity, R.id.oppenmemberword) + " at " + bounds(word) + " over "
                + activity.getResources().getResourceEntryName(shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId())
                + " at " + bounds(button) + "]");
    }

    private static String bounds(View view) {
        // Left,top-right,bottom in pixels, relative to the view's parent.
        return view.getLeft() + "," + view.getTop() + "-" + view.getRight() + "," + view.getBottom();
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
