/*
 * Shows the signed-in user's fund records. On create it wires a close button, a retry button and a
 * list, then requests the record for the stored user ID. The request runs on an IO thread and its
 * result is delivered on the main thread. There, one of three view states is chosen: a summary
 * card with the list, a "no records" notice, or a network-failure notice with a retry button. The
 * subscription field ties the latest request to the screen's lifetime.
 */
package com.velsarix.clearmanager.view.sonview.my.agency;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.weixin.tool.util.SharedUtil;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.adapter.FundrecordsAdapter;
import com.velsarix.clearmanager.api.ApiRetrofit;
import com.velsarix.clearmanager.entity.CapitalRecord;
import com.velsarix.clearmanager.util.Showbuffer;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundrecordsActivity extends AppCompatActivity {

    /**
     * Amount labels filled from the record info: canwithdrawalid from getCanWithdrawal, withdrawal
     * from getWithdrawalIng, hasWithdrawal from getHasWithdrawal.
     */
    private TextView hasWithdrawal,withdrawal,canwithdrawalid;
    private RecyclerView recyclerView;
    private FundrecordsAdapter directAdapter;
    private TextView tv_no_date;
    private ImageView icon_novisitor;
    private Button loaddata;
    private FrameLayout framerecycle;
    private RelativeLayout cardnodata;
    private MaterialCardView cardviewfund;
    /**
     * Holds only the most recent request; a retry overwrites it, so onDestroy unsubscribes just
     * that one.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundrecords);
        // The light status bar flag exists only from API 23 (M), so older devices keep the default
        // status bar text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏设置文字为黑色图标
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        canwithdrawalid = findViewById(R.id.canwithdrawalid);
        withdrawal = findViewById(R.id.withdrawalid);
        hasWithdrawal = findViewById(R.id.hasWithdrawalid);
        tv_no_date=findViewById(R.id.tv_no_date);
        icon_novisitor=findViewById(R.id.image_no_visitor);
        loaddata=findViewById(R.id.loaddata);
        loaddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs only when the label matches the exact text that onError sets; any
                // other label makes a click do nothing.
                if (loaddata.getText().toString().equals("重新加载")){
                    capitalRecord();
                }
            }
        });
        cardviewfund=findViewById(R.id.cardviewfund);
        framerecycle=findViewById(R.id.framerecycle);
        cardnodata=findViewById(R.id.cardnodataid);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        directAdapter = new FundrecordsAdapter(this);
        recyclerView.setAdapter(directAdapter);
        //资金记录
        capitalRecord();
    }

    //资金记录
    private void capitalRecord() {
        // A loading dialog is opened for each request and closed in onCompleted or onError,
        // because RxJava ends a subscription with one of the two.
        final Showbuffer showbuffer = new Showbuffer().showdialog(FundrecordsActivity.this);
        // The user ID read from SharedUtil is the only argument, so every record shown belongs to
        // whichever ID is currently stored.
        subscription = ApiRetrofit.getInstance().getApiService().capitalRecord(SharedUtil.getString("userID"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CapitalRecord>() {
                    @Override
                    public void onCompleted() {
                        showbuffer.closedialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure state hides the summary card, frame and list, then shows the
                        // no-data card with the network-failure text, the failure icon and the
                        // retry label that enables the button's click handler.
                        System.out.println(e);
                        showbuffer.closedialog();
                        cardviewfund.setVisibility(View.GONE);
                        framerecycle.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        cardnodata.setVisibility(View.VISIBLE);
                        tv_no_date.setText("网络故障，请检查网络");
                        tv_no_date.setVisibility(View.VISIBLE);
                        icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        loaddata.setText("重新加载");
                        loaddata.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onNext(CapitalRecord capitalRecord) {
                        System.out.println(capitalRecord);
                        Log.d("print", this.getClass().getSimpleName() + ">>>>------------->" + capitalRecord);
                        // Success needs both code 1 and a non-null message list. For example, code
                        // 1 with a null list, or code 0 with any list, both lead to the same "no
                        // records" view.
                        if (capitalRecord.getCode() == 1) {
                            if (capitalRecord.getInfo().getMessageList()!=null){
                                // Turn off every no-data widget, including the retry button,
                                // before showing the card and list, so a successful retry clears
                                // an earlier failure view.
                                cardnodata.setVisibility(View.GONE);
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                loaddata.setVisibility(View.GONE);
                                cardviewfund.setVisibility(View.VISIBLE);
                                framerecycle.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                canwithdrawalid.setText(capitalRecord.getInfo().getCanWithdrawal());
                                withdrawal.setText(capitalRecord.getInfo().getWithdrawalIng());
                                hasWithdrawal.setText(capitalRecord.getInfo().getHasWithdrawal());
                                // The adapter receives the list as returned; an empty but non-null
                                // list still takes this branch and shows an empty list, not the
                                // "no records" notice.
                                directAdapter.setDatas(capitalRecord.getInfo().getMessageList());

                            }else {
                                cardviewfund.setVisibility(View.GONE);
                                framerecycle.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                cardnodata.setVisibility(View.VISIBLE);
                                tv_no_date.setText("暂无记录");
                                tv_no_date.setVisibility(View.VISIBLE);
                                icon_novisitor.setImageResource(R.drawable.icon_noinvitation);
                                icon_novisitor.setVisibility(View.VISIBLE);
                                // The retry button stays hidden here, because an empty result is
                                // not treated as a failure worth retrying.
                                loaddata.setVisibility(View.GONE);
                            }

                        }else {
                            cardviewfund.setVisibility(View.GONE);
                            framerecycle.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            cardnodata.setVisibility(View.VISIBLE);
                            tv_no_date.setText("暂无记录");
                            tv_no_date.setVisibility(View.VISIBLE);
                            icon_novisitor.setImageResource(R.drawable.icon_noinvitation);
                            icon_novisitor.setVisibility(View.VISIBLE);
                            // Any non-1 code leaves the amount labels untouched; only their
                            // containers are hidden.
                            loaddata.setVisibility(View.GONE);
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // An answer that arrives after the screen has closed is dropped.
        super.onDestroy();
        // capitalRecord runs in onCreate, so the field is set by the time the screen is destroyed.
        // Unsubscribing also means a pending result will not touch the views after they are gone.
        subscription.unsubscribe();
    }
}
