/*
 * Shows the invitation screen: total and withdrawable earnings, the user's status and rebate
 * ratio, and the list of invited friends, plus actions to share an invite link, open a poster,
 * view fund records and request a withdrawal. onCreate fills the header from values cached in
 * SharedUtil, then calls getmyinvitation when a "userID" is stored; its Rx subscriber fills the
 * header text views and the MyInvitationAdapter, or switches to an empty or retry state. The three
 * sort buttons and the retry button call getmyinvitation again with different ordering arguments.
 * The withdrawal dialog checks the typed amount against canwithdrawalstr before Withdrawal sends
 * the request. Most actions first check for a stored "userID"; without one they open
 * LoginActivity, show a toast and finish this activity.
 */
package com.velsarix.clearmanager.view.sonview.my.invitation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weixin.tool.util.SharedUtil;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.adapter.MyInvitationAdapter;
import com.velsarix.clearmanager.api.ApiRetrofit;
import com.velsarix.clearmanager.entity.MyInvitationentity;
import com.velsarix.clearmanager.entity.Withdrawentity;
import com.velsarix.clearmanager.util.NetWorkUtils;
import com.velsarix.clearmanager.util.OnMultiClickListener;
import com.velsarix.clearmanager.util.ShareArticle;
import com.velsarix.clearmanager.util.Showbuffer;
import com.velsarix.clearmanager.util.Showdiogfree;
import com.velsarix.clearmanager.util.ToastUtil;
import com.velsarix.clearmanager.view.main.activity.WebviewActivity;
import com.velsarix.clearmanager.view.sonview.my.ContactmeActivity;
import com.velsarix.clearmanager.view.sonview.my.agency.FundrecordsActivity;
import com.velsarix.clearmanager.view.sonview.my.login.LoginActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationActivity extends AppCompatActivity {
    private ImageView image_no_date;
    /**
     * Header and sort views, assigned in onCreate; the sort listeners read payment, invitednumber
     * and registertime when clicked, so all three are set before any click can happen.
     */
    private TextView tv_no_date, totalrevenueid, canwithdrawalid, memberstatus, cashback,
            payment, invitednumber, registertime;
    private Button loaddata;
    private LinearLayout reinvitation;
    private RecyclerView recyclerView;
    private MyInvitationAdapter adapter;
    /**
     * Invitation link cached from SharedUtil by ShareInvitation; it keeps its last value when the
     * stored link is missing and starts as null.
     */
    private String url;
    /**
     * Set while the share dialog is open so a second tap cannot open another one; cleared by the
     * dialog's cancel callback or right away when there is no link.
     */
    boolean sharing = false;
    /**
     * Holds whichever dialog was built last, the withdrawal dialog or the phone dialog; the cancel
     * and confirm handlers dismiss the instance stored here when they run.
     */
    private AlertDialog alertDialog;
    /**
     * Withdrawable balance as text, used for the dialog hint and parsed with Double.parseDouble as
     * the upper limit in the confirm check; it falls back to "0.0" when there is no cached balance
     * or no logged-in user.
     */
    private String canwithdrawalstr;

    /**
     * Sets up the window, wires every button, fills the cached header values and starts the first
     * load only for a logged-in user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        Window w = getWindow();
        // On API 21 and above the layout extends behind a transparent status bar; on API 23 and
        // above the second setSystemUiVisibility call replaces the first with the same flag plus
        // dark status bar icons. API 19 and 20 only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.invitationtext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInvitation();//分享邀请
            }
        });
        // Poster and fund-record entries both need a stored userID; without one they send the user
        // to login and close this screen.
        findViewById(R.id.invitationcposter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//二维码海报
                if (SharedUtil.getString("userID") != null) {
                    Log.d("print", "海报邀请1");
                    startActivity(new Intent(InvitationActivity.this, InvitationPosterActivity.class));
                } else {
                    Log.d("print", "海报邀请2");
                    startActivity(new Intent(InvitationActivity.this, LoginActivity.class));
                    Toast.makeText(InvitationActivity.this, "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        findViewById(R.id.fundrecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedUtil.getString("userID") != null) {
                    if (NetWorkUtils.isNetworkAvailable(InvitationActivity.this)) {
                        startActivity(new Intent(InvitationActivity.this, FundrecordsActivity.class));
                    } else {
                        Toast.makeText(InvitationActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(InvitationActivity.this, LoginActivity.class));
                    Toast.makeText(InvitationActivity.this, "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        totalrevenueid = findViewById(R.id.totalrevenueid);//总收益
        canwithdrawalid = findViewById(R.id.canwithdrawalid);//可提现
        // The cached balance is shown only when both the balance and userID are stored; any other
        // combination shows "0.0" and stores "0.0" in canwithdrawalstr so later parsing has a
        // number.
        if (SharedUtil.getString("canwithdrawal") != null) {
            if (SharedUtil.getString("userID") != null) {
                canwithdrawalstr = SharedUtil.getString("canwithdrawal");
                canwithdrawalid.setText(SharedUtil.getString("canwithdrawal"));
            } else {
                canwithdrawalstr = "0.0";
                canwithdrawalid.setText("0.0");
            }
        } else {
            canwithdrawalid.setText("0.0");
            canwithdrawalstr = "0.0";
        }
        memberstatus = findViewById(R.id.memberstatus);//我的身份状态
        cashback = findViewById(R.id.cashback);//我的返利比
        TextView invitationnumber = findViewById(R.id.invitationnumber);
        // The count stays 0 unless both the invitation count and userID are cached; the stored
        // string is passed to Integer.parseInt unchanged.
        int num = 0;
        if (SharedUtil.getString("Invitationnumber") != null) {
            if (SharedUtil.getString("userID") != null) {
                num = Integer.parseInt(SharedUtil.getString("Invitationnumber"));
            }
        }
        invitationnumber.setText("我的邀请(" + num + ")");//我的邀请
        findViewById(R.id.rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvitationActivity.this, WebviewActivity.class);
                intent.putExtra("title", "邀请有礼规则");
                intent.putExtra("url", "https://www.vendor.example/MicroRabbit/appH5qfgj/procedure/rule.html");
                startActivity(intent);
            }
        });
        // The three sort buttons act as a single-choice toggle: a click deselects the other two,
        // then either clears its own selection and reloads with two empty arguments, or selects
        // itself and reloads with "2" and its own order key.
        payment = findViewById(R.id.payment);
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // invitednumber and registertime are assigned further down in onCreate, before the
                // method returns, so they are set by the time this listener can run.
                invitednumber.setSelected(false);
                registertime.setSelected(false);
                if (payment.isSelected()) {
                    payment.setSelected(false);
                    getmyinvitation("", "");
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了---取消--payment--->");
                } else {
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了------payment -->");
                    payment.setSelected(true);
                    getmyinvitation("2", "invitePayment");
                }
            }
        });
        invitednumber = findViewById(R.id.invitednumber);
        invitednumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment.setSelected(false);
                registertime.setSelected(false);
                if (invitednumber.isSelected()) {
                    invitednumber.setSelected(false);
                    getmyinvitation("", "");
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了---取消---invitednumber-->");
                } else {
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了------invitednumber -->");
                    invitednumber.setSelected(true);
                    getmyinvitation("2", "inviteNum");
                }
            }
        });
        registertime = findViewById(R.id.registertime);
        registertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment.setSelected(false);
                invitednumber.setSelected(false);
                if (registertime.isSelected()) {
                    registertime.setSelected(false);
                    getmyinvitation("", "");
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了---取消---registertime-->");
                } else {
                    Log.d("print", getClass().getSimpleName() + ">>>>-----点击了----registertime-- -->");
                    registertime.setSelected(true);
                    getmyinvitation("2", "regTime");
                }
            }
        });
        // A zero "memberstate" shows the Showdiogfree dialog instead of the withdrawal dialog;
        // otherwise, with a userID and a network connection, the withdrawal dialog opens.
        findViewById(R.id.initiatingwithdrawal).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (SharedUtil.getString("userID") != null) {
                    if (NetWorkUtils.isNetworkAvailable(InvitationActivity.this)) {
                        if (SharedUtil.getInt("memberstate") == 0) {
                            new Showdiogfree().showdiogDiamonds(InvitationActivity.this);
                        } else {
                            showdiolog();
                        }
                    } else {
                        Toast.makeText(InvitationActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(InvitationActivity.this, LoginActivity.class));
                    Toast.makeText(InvitationActivity.this, "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        reinvitation = findViewById(R.id.reinvitation);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyInvitationAdapter(this);
        recyclerView.setAdapter(adapter);
        // A row with a non-zero number opens SecondInvitationActivity, passing the number as a
        // string extra together with the row id; a row with zero shows a toast instead.
        adapter.setOnItemClickListener(new MyInvitationAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position, int number, String id) {
                if (number != 0) {
                    if (NetWorkUtils.isNetworkAvailable(InvitationActivity.this)) {
                        Intent intent = new Intent(InvitationActivity.this, SecondInvitationActivity.class);
                        intent.putExtra("number", "" + number);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        Toast.makeText(InvitationActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(InvitationActivity.this, "暂未邀请", Toast.LENGTH_SHORT).show();
                }
            }

            // Tapping a row's phone field shows a small dialog with the phone number and
            // registration time passed in by the adapter.
            @Override
            public void onClicknumberphone(View view, String phone, String time) {//手机号
                showdiologphone(phone, time);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        tv_no_date = findViewById(R.id.tv_no_date);
        image_no_date = findViewById(R.id.image_no_date);
        loaddata = findViewById(R.id.loaddata);
        // The button's label decides its action: only onError sets it to "重新加载", which triggers a
        // reload; any other label, such as "立即去邀请", opens the share flow.
        loaddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loaddata.getText().toString().equals("重新加载")) {
                    getmyinvitation("", "");
                } else {
                    ShareInvitation();//分享邀请
                }
            }
        });
        // Without a userID no request is made, and the empty state is shown with the action button
        // hidden.
        if (SharedUtil.getString("userID") != null) {
            getmyinvitation("", "");
        } else {
            tv_no_date.setText("您暂时还未邀请好友");
            tv_no_date.setVisibility(View.VISIBLE);
            loaddata.setText("立即去邀请");
            loaddata.setVisibility(View.GONE);
            image_no_date.setImageResource(R.drawable.icon_noinvitation);
            image_no_date.setVisibility(View.VISIBLE);
            reinvitation.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry for sharing the invite link, called by the invite text and by the action
     * button. It needs a stored userID and shows the ShareArticle dialog only when a link is
     * known.
     */
    public void ShareInvitation() {
        if (SharedUtil.getString("userID") == null) {
            startActivity(new Intent(InvitationActivity.this, LoginActivity.class));
            Toast.makeText(InvitationActivity.this, "请登录后在进行操作", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (SharedUtil.getString("InvitationUrl") != null) {
            url = SharedUtil.getString("InvitationUrl");
        }
        // The guard comes after the url refresh, so a repeated tap still updates url but returns
        // before opening a second dialog.
        if (sharing)
            return;
        sharing = true;
        if (url != null) {//有邀请链接
            new ShareArticle().showDialog(this, url, new ShareArticle.Isshowlistener() {
                @Override
                public void onCancel() {
                    sharing = false;
                }
            });
        } else {//邀请链接为空
            // The flag is cleared at once here because no dialog opened whose cancel callback
            // could clear it.
            sharing = false;
            Toast.makeText(InvitationActivity.this, "正在获取邀请链接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the invited-friends list; timeorder and orderId are passed to myFriend unchanged, with
     * two empty strings used for the default order.
     */
    private void getmyinvitation(String timeorder, String orderId) {
        // The loading dialog is shown before the request and closed in onCompleted or onError.
        final Showbuffer showbuffer = new Showbuffer().showdialog(this);
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can update views directly.
        ApiRetrofit.getInstance().getApiService().myFriend(SharedUtil.getString("userID"), timeorder, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyInvitationentity>() {
                    @Override
                    public void onCompleted() {
                        showbuffer.closedialog();
                    }

                    // On failure the header values stay as they were; the list area is hidden and
                    // replaced by the retry image, message and a visible "重新加载" button.
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        showbuffer.closedialog();
                        tv_no_date.setText("网络故障,请检查网络");
                        tv_no_date.setVisibility(View.VISIBLE);
                        loaddata.setText("重新加载");
                        loaddata.setVisibility(View.VISIBLE);
                        image_no_date.setImageResource(R.drawable.icon_refreshfailed);
                        image_no_date.setVisibility(View.VISIBLE);
                        reinvitation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(MyInvitationentity entity) {
                        System.out.println(entity);
                        Log.d("print", getClass().getSimpleName() + ">>>>-------xx------>" + entity);
                        // Code 1 fills total revenue, status, rebate ratio and the adapter and
                        // shows the list area; any other code shows the empty state with the
                        // action button hidden, but still writes status and rebate from
                        // entity.getInfo().
                        if (entity.getCode() == 1) {
                            totalrevenueid.setText(entity.getInfo().getTotalRevenue());
                            reinvitation.setVisibility(View.VISIBLE);
                            tv_no_date.setVisibility(View.GONE);
                            loaddata.setVisibility(View.GONE);
                            image_no_date.setVisibility(View.GONE);
                            adapter.setDatas(entity.getInfo().getResult());
                            memberstatus.setText(entity.getInfo().getAgentString());
                            cashback.setText(entity.getInfo().getScale());
                        } else {
                            tv_no_date.setText("您暂时还未邀请好友");
                            tv_no_date.setVisibility(View.VISIBLE);
                            loaddata.setText("立即去邀请");
                            loaddata.setVisibility(View.GONE);
                            image_no_date.setImageResource(R.drawable.icon_noinvitation);
                            image_no_date.setVisibility(View.VISIBLE);
                            reinvitation.setVisibility(View.GONE);
                            memberstatus.setText(entity.getInfo().getAgentString());
                            cashback.setText(entity.getInfo().getScale());
                        }
                    }
                });
    }

    /**
     * Builds the withdrawal dialog: a decimal-number input limited by setPricePoint, a hint
     * showing the current limit, and cancel and confirm buttons that dismiss the stored
     * alertDialog.
     */
    private void showdiolog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawalapply, null);
        final EditText amountofmoneyedt = view.findViewById(R.id.amountofmoneyedt);
        amountofmoneyedt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置输入类型为数字键盘
        setPricePoint(amountofmoneyedt);
        amountofmoneyedt.setHint("可提现金额≤" + canwithdrawalstr);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//发起申请
                String amount = amountofmoneyedt.getText().toString();
                // The amount must be non-empty, at least 5 and no more than canwithdrawalstr; for
                // example, with a limit of "12.5", "4" shows the minimum toast, "13" shows the
                // over-balance toast, and "8.5" calls Withdrawal and closes the dialog.
                if (!TextUtils.isEmpty(amount)) {
                    if (Double.parseDouble(amount) >= 5) {
                        if (Double.parseDouble(amount) <= Double.parseDouble(canwithdrawalstr)) {
                            Withdrawal(amount);
                            alertDialog.dismiss();
                        } else {
                            ToastUtil.showTextToas(InvitationActivity.this, "超出可以提现余额");
                        }
                    } else {
                        ToastUtil.showTextToas(InvitationActivity.this, "提现金额需≥5");
                    }
                } else {
                    ToastUtil.showTextToas(InvitationActivity.this, "请输入提现金额");
                }
            }
        });
        // The dialog is built only after both listeners are attached; they read alertDialog when
        // clicked, so the field is set by then.
        alertDialog = new AlertDialog.Builder(this, R.style.TransparentDialog).setView(view).create();
        alertDialog.show();
    }

    //手机号
    private void showdiologphone(String phone, String time) {
        // Builds a read-only dialog showing the phone number and registration time; it replaces
        // the alertDialog reference.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone, null);
        TextView phonenumber = view.findViewById(R.id.phonenumber);
        TextView timeid = view.findViewById(R.id.time);
        timeid.setText("注册时间：" + time);
        phonenumber.setText("手机号：" + phone);
        alertDialog = new AlertDialog.Builder(this, R.style.TransparentDialog).setView(view).create();
        alertDialog.show();
    }

    /**
     * Sends the withdrawal request with the stored userID and the amount exactly as typed.
     */
    private void Withdrawal(String amount) {
        ApiRetrofit.getInstance().getApiService().withdraw(SharedUtil.getString("userID"), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Withdrawentity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        Toast.makeText(InvitationActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Withdrawentity entity) {
                        System.out.println(entity);
                        // On code 1 the user sees a success toast and is moved to
                        // ContactmeActivity while this screen closes; any other code shows the
                        // server's message.
                        if (entity.getCode() == 1) {
                            Toast.makeText(InvitationActivity.this, "您已成功发起提现申请， 请添加客服微信进行收款。", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(InvitationActivity.this, ContactmeActivity.class));
                            finish();
                        } else {
                            Toast.makeText(InvitationActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Attaches a watcher that keeps the field in a money format: at most two digits after the
     * point, a lone point becomes "0.", and a leading zero followed by a non-point digit is cut
     * back to "0".
     */
    public static void setPricePoint(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each setText below runs this watcher again on the corrected text; that second pass
            // changes nothing because the corrected text no longer matches the condition that
            // caused it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the first point; "1.234" has 3, so it is cut at
                    // indexOf(".") + 3 to "1.23" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // Typing "." alone becomes "0." with the cursor after the point, so the value can
                // still be parsed as a number.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // "05" starts with 0 and its second character is not a point, so it is cut to "0"
                // and the method returns; "0.5" passes because its second character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
