/*
 * Drives the fund-records screen in Robolectric: the three balance figures, each record row's
 * labels and colours, the empty state for a user with no list or an unknown id, and the failure
 * state whose reload button loads again once the server is back. Each check runs only after
 * loaded() sees the latest dialog closed.
 */
package com.velsarix.clearmanager.view.sonview.my.agency;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsarix.clearmanager.AppTest;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.adapter.FundrecordsAdapter;
import com.velsarix.clearmanager.entity.CapitalRecord;
import com.weixin.tool.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class FundrecordsActivityTest extends AppTest {
    private FundrecordsActivity activity;

    /**
     * Stores the userID before the activity is built, so it is in place when setup() starts the
     * screen; a second call replaces the activity field, so later asserts see only the newest
     * screen.
     */
    private void open(String userID) {
        SharedUtil.putString("userID", userID);
        activity = Robolectric.buildActivity(FundrecordsActivity.class).setup().get();
        loaded();
    }

    private void loaded() {
        // Needs a dialog to have been shown: with none, getLatestDialog() is null and this throws,
        // unlike the invitation test's loaded().
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    private void assertNoRecord(String message) {
        assertEquals(View.GONE, activity.findViewById(R.id.cardviewfund).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.framerecycle).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardnodataid).getVisibility());
        assertEquals(message, text(R.id.tv_no_date));
    }

    @Test
    public void recordsShowTheAmountsAndLabelledRows() {
        open("m1");
        // 18.50 is the credited rows (30.00 + 2.50 + 1.00 = 33.50) less the 10.00 paid and the
        // 5.00 pending; the failed 3.00 withdrawal counts in neither.
        assertEquals("18.50", text(R.id.canwithdrawalid));
        assertEquals("5.00", text(R.id.withdrawalid));
        assertEquals("10.00", text(R.id.hasWithdrawalid));
        assertEquals(View.GONE, activity.findViewById(R.id.cardnodataid).getVisibility());
        // Columns are amount, eventneme, label, label colour, status, amount colour; pending and
        // failed withdrawals share #555151, while a successful one keeps the label colour.
        String[][] expected = {
                {"30.00", "t1", "一级返佣", "#FF6638", "已到账", "#E18328"},
                {"2.50", "t2", "二级返佣", "#FFBB38", "已到账", "#E18328"},
                {"10.00", "t3", "提现", "#9688F0", "提现成功", "#9688F0"},
                {"5.00", "t4", "提现", "#9688F0", "待审核", "#555151"},
                {"3.00", "t5", "提现", "#9688F0", "提现失败", "#555151"},
                {"1.00", "t6", "打卡", "#F15E3C", "已到账", "#E18328"}};
        List<View> rows = rows(activity.findViewById(R.id.rv));
        assertEquals(expected.length, rows.size());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.get(i);
            assertEquals(expected[i][0], text(row, R.id.profitnumber));
            assertEquals(expected[i][1], text(row, R.id.eventneme));
            assertEquals(expected[i][2], text(row, R.id.fundrecordsname));
            assertEquals(Color.parseColor(expected[i][3]), ((TextView) row.findViewById(R.id.fundrecordsname)).getCurrentTextColor());
            assertEquals(expected[i][4], text(row, R.id.typename));
            assertEquals(Color.parseColor(expected[i][5]), ((TextView) row.findViewById(R.id.profitnumber)).getCurrentTextColor());
        }
        // Rows reused for records without a known sign or status keep none of the old labels.
        RecyclerView list = activity.findViewById(R.id.rv);
        ((FundrecordsAdapter) list.getAdapter()).setDatas(new Gson().fromJson("[{}, {\"showSign\": \"9\", \"status\": \"9\"}]",
                new TypeToken<List<CapitalRecord.InfoBean.MessageListBean>>() { }.getType()));
        // The {} record lacks both fields and the other carries values "9" that match nothing, so
        // both paths must blank the labels.
        for (View row : rows(list)) {
            assertEquals("", text(row, R.id.fundrecordsname) + text(row, R.id.typename));
        }
    }

    @Test
    public void noListOrAnotherCodeShowsNoRecord() {
        open("n1");
        assertNoRecord("暂无记录");
        // The reload button shows only on failure, not for a plain empty list.
        assertEquals(View.GONE, activity.findViewById(R.id.loaddata).getVisibility());
        // An id the server does not know gives the same empty state as an empty list, not an error
        // text.
        open("ghost");
        assertNoRecord("暂无记录");
    }

    @Test
    public void failureShowsNetworkStateWhoseButtonReloads() throws Exception {
        stopServer();
        open("m1");
        assertNoRecord("网络故障，请检查网络");
        assertEquals("重新加载", text(R.id.loaddata));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loaddata).getVisibility());
        // Restarted before the click so the reload succeeds.
        startServer();
        activity.findViewById(R.id.loaddata).performClick();
        loaded();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardviewfund).getVisibility());
        assertEquals("18.50", text(R.id.canwithdrawalid));
    }
}
