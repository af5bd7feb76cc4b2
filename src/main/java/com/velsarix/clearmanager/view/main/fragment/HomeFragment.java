/*
 * Drives a home screen where a logged-in user picks one of three detection modes, sets a starting
 * position and, if a member, hands off to another app with a floating overlay service. The same
 * screen also shows a membership card, a scrolling text ticker and a clickable image banner. The
 * type field holds the mode: onCheckedChanged sets it, and refreshtype turns it into the visible
 * layout, the start number and the saved name list, all read from SharedUtil. onResume refreshes
 * the card, the ticker and the mode view and registers for EventBus, which onPause undoes. Every
 * network request goes into one CompositeSubscription, and onDestroy cancels them all together.
 */
package com.velsarix.clearmanager.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.weixin.tool.entitys.Groupnameentity;
import com.weixin.tool.util.Constant;
import com.weixin.tool.util.SharedUtil;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.api.ApiRetrofit;
import com.velsarix.clearmanager.entity.Bannerentity;
import com.velsarix.clearmanager.entity.Codeentity;
import com.velsarix.clearmanager.entity.FirstEvent;
import com.velsarix.clearmanager.entity.MemberDataentity;
import com.velsarix.clearmanager.util.NetWorkUtils;
import com.velsarix.clearmanager.util.OnMultiClickListener;
import com.velsarix.clearmanager.util.Showdiogfree;
import com.velsarix.clearmanager.view.accessibility.addfriend.AutomaticverificationActivity;
import com.velsarix.clearmanager.view.accessibility.addfriend.WechatAddGroupChatFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.addfriend.WechatAddGroupFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.addfriend.WechatAddNearbyActivity;
import com.velsarix.clearmanager.view.accessibility.groupsend.GroupassistantActivity;
import com.velsarix.clearmanager.view.accessibility.groupsend.WechatGroupSendFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.groupsend.WechatGroupSendGroupActivity;
import com.velsarix.clearmanager.view.accessibility.scanqr.ChatrecordqrActivity;
import com.velsarix.clearmanager.view.accessibility.senior.GroupexchangeActivity;
import com.velsarix.clearmanager.view.accessibility.senior.SelectnofriendnameActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatForwardActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatNoFriendActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatNoFriendsActivity;
import com.velsarix.clearmanager.view.accessibility.senior.WechatSportsActivity;
import com.velsarix.clearmanager.view.accessibility.wechatphonetutil.FloatingButtonService;
import com.velsarix.clearmanager.view.accessibility.wechatphonetutil.Permissionutil;
import com.velsarix.clearmanager.view.main.activity.WebviewActivity;
import com.velsarix.clearmanager.view.sonview.my.ContactmeActivity;
import com.velsarix.clearmanager.view.sonview.my.invitation.InvitationActivity;
import com.velsarix.clearmanager.view.sonview.my.login.LoginActivity;
import com.velsarix.clearmanager.view.sonview.my.member.MemberActivity;
import com.velsarix.clearmanager.view.sonview.my.member.MemberPrivilegesActivity;
import com.velsarix.clearmanager.weight.GlideRoundTransform;
import com.velsarix.clearmanager.weight.VerticalTextview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment is its own RadioGroup listener, so taps on the mode radios go straight to
 * onCheckedChanged.
 */
public class HomeFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private VerticalTextview information;
    private LinearLayout nofriendssly,nofriendsly,nofriendly;
    private RadioGroup radioGroup;
    private EditText fabulousnumber;
    private TextView remindtext;
    private TextView looknofriendname;
    /**
     * Filled by refreshtype from the saved JSON under "nofriendnamelist". An empty list is what
     * stops the name-list screen from opening. It starts empty so a tap before any refresh still
     * finds a list.
     */
    private List<String> nameslist = new ArrayList<>();
    /**
     * Current mode label, starting as the gb1 label. Every branch tests it with contains rather
     * than equals, and both refreshtype and the start button key off it.
     */
    private String type = "无打扰检测";
    private TextView memberdatenumber,membertext;//会员文本
    private ImageView oppenmember;//会员开通图标
    private RelativeLayout memberid;//会员背景
    /**
     * Only setdownTimer assigns it. setmembervip cancels it first so an old countdown cannot keep
     * writing into membertext.
     */
    private CountDownTimer timer;
    private ImageView memberdatenumberimage;
    private ConvenientBanner convenientBanner;
    /**
     * Filled in place by the banner response, and ConvenientBanner is given this same list object.
     */
    private List<Bannerentity.DataBean> localImages;
    /**
     * Every request made here is added, so onDestroy can cancel all of them in one call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        information = view.findViewById(R.id.broadcasts);
        information.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        nofriendssly = view.findViewById(R.id.nofriendssly);
        nofriendsly = view.findViewById(R.id.nofriendsly);
        nofriendly = view.findViewById(R.id.nofriendly);
        radioGroup = view.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(this);
        remindtext = view.findViewById(R.id.remindtext);
        fabulousnumber = view.findViewById(R.id.fabulousnumber);
        looknofriendname = view.findViewById(R.id.looknofriendname);
        // setFlags replaces the paint's whole flag set with underline alone, which is why
        // anti-aliasing is switched back on right after.
        looknofriendname.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);  // 下划线
        looknofriendname.getPaint().setAntiAlias(true);//抗锯齿
        looknofriendname.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null or empty list means no detection result is saved yet, so a toast shows
                // instead of the screen. With 3 saved names the screen opens with type "NoFriends"
                // in the gb1 mode and "NoFriend" in the other two.
                if (nameslist!=null){
                    if (nameslist.size() == 0){
                        Toast.makeText(getContext(),"先检测僵尸粉",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getContext(), SelectnofriendnameActivity.class);
                    if (type.contains("无打扰检测")) {
                        intent.putExtra("type", "NoFriends");
                    }else {
                        intent.putExtra("type", "NoFriend");
                    }
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(),"先检测僵尸粉",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the chosen detection. It needs a saved userID; then, per mode, it checks
        // Permissionutil.ispremission, stores the start index and a flagstart value, and, for
        // members only, opens the target app and the floating service.
        view.findViewById(R.id.groupnamelist).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ServiceCast")
            @Override
            public void onClick(View v) {
                // A null userID means logged out, so the user is sent to login and nothing else
                // runs.
                if (SharedUtil.getString("userID") == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type.contains("无打扰检测")) {
                    // When ispremission returns false, nothing else in this branch runs, not even
                    // the start index update.
                    if (Permissionutil.ispremission(getContext())) {//跳转微信
                        PackageManager packageManager = getContext().getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        // The field counts from one for the user, while Constant.powder counts
                        // from zero. "5" stores 4, and "1", "0" or an empty field store 0;
                        // negative entries also fall to 0 through the <= 1 test.
                        if (!TextUtils.isEmpty(fabulousnumber.getText().toString())) {
                            if (Integer.parseInt(fabulousnumber.getText().toString()) <= 1) {
                                Constant.powder = 0;
                            } else {
                                Constant.powder = Integer.parseInt(fabulousnumber.getText().toString()) - 1;
                            }
                        } else {
                            Constant.powder = 0;
                        }
                        // Constant.powder and Constant.flagstart are static and shared with code
                        // outside this class. They are written before the membership check, so a
                        // non-member tap still changes them even though nothing launches.
                        Constant.flagstart = 37;
                        // Membership is read from the local "ismember" flag, not asked of the
                        // server.
                        if (SharedUtil.getBoolean("ismember")) {
                            // Without WeChat there is no launch intent, and nothing opens.
                            if (intent == null) return;
                            startActivity(intent);
                            getContext().startService(new Intent(getContext(), FloatingButtonService.class));
                        } else {
                            // Non-members get the membership dialog instead of any launch.
                            new Showdiogfree().showdiogDiamonds(getContext(), "该功能需要开通会员才能使用哦~");
                        }
                    }
                } else if (type.contains("高效检测")) {
                    if (Permissionutil.ispremission(getContext())) {//跳转微信
                        PackageManager packageManager = getContext().getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        if (!TextUtils.isEmpty(fabulousnumber.getText().toString())) {
                            if (Integer.parseInt(fabulousnumber.getText().toString()) <= 1) {
                                Constant.powder = 0;
                            } else {
                                Constant.powder = Integer.parseInt(fabulousnumber.getText().toString()) - 1;
                            }
                        } else {
                            Constant.powder = 0;
                        }
                        Constant.flagstart = 11;
                        if (SharedUtil.getBoolean("ismember")) {
                            if (intent == null) return;
                            startActivity(intent);
                            // Uses getActivity here where the first branch uses getContext; both
                            // start the same service from the fragment's host.
                            getActivity().startService(new Intent(getContext(), FloatingButtonService.class));
                        } else {
                            new Showdiogfree().showdiogDiamonds(getContext(), "该功能需要开通会员才能使用哦~");
                        }
                    }
                } else if (type.contains("极速检测")) {
                    if (Permissionutil.ispremission(getContext())) {//跳转微信
                        PackageManager packageManager = getContext().getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        if (!TextUtils.isEmpty(fabulousnumber.getText().toString())) {
                            if (Integer.parseInt(fabulousnumber.getText().toString()) <= 1) {
                                Constant.powder = 0;
                            } else {
                                Constant.powder = Integer.parseInt(fabulousnumber.getText().toString()) - 1;
                            }
                        } else {
                            Constant.powder = 0;
                        }
                        // Only the third mode also sets Constant.sendingtext, a fixed message kept
                        // in shared static state for code outside this class.
                        Constant.sendingtext = "非常抱歉，我正在免费清理僵尸粉清粉，勿回消息，谢谢。：https://a.app.qq.com/o/simple.jsp?pkgname=com.velsarix.clearmanager";
                        Constant.flagstart = 5;

                        if (SharedUtil.getBoolean("ismember")) {
                            if (intent == null) return;
                            startActivity(intent);
                            getActivity().startService(new Intent(getContext(), FloatingButtonService.class));
                        } else {
                            new Showdiogfree().showdiogDiamonds(getContext(), "该功能需要开通会员才能使用哦~");
                        }
                    }
                }
            }
        });
        // The same memberid view gets another click listener a few lines below. A View keeps only
        // the last listener set, so taps reach that later one.
        view.findViewById(R.id.memberid).setOnClickListener(new OnMultiClickListener() {//会员背景
            @Override
            public void onMultiClick(View v) {

            }
        });
        memberdatenumber = view.findViewById(R.id.memberdatenumber);
        membertext = view.findViewById(R.id.membertext);
        memberid = view.findViewById(R.id.memberid);
        memberid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap first, then opens the screen only when NetWorkUtils reports a
                // connection, else shows a toast. The oppenmember icon and banner routes 1 and 2
                // repeat this pattern.
                LoginActivity.bannerClickLog("7");
                if (NetWorkUtils.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getContext(), MemberActivity.class));
                }else {
                    Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }

            }
        });
        oppenmember = view.findViewById(R.id.oppenmember);
        oppenmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.bannerClickLog("7");
                if (NetWorkUtils.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getContext(), MemberActivity.class));
                }else {
                    Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        convenientBanner = view.findViewById(R.id.convenientBanner);//顶部广告
        //图片的集合
        localImages = new ArrayList<>();
        view.findViewById(R.id.noticebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getContext(), InvitationActivity.class));
                } else {
                    Toast.makeText(getContext(),"请检查网络",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The banner request starts here, once per view creation, while the ticker and member card
        // reload on every onResume.
        getbannerlist();
        // Clicks the group's first child to check it. If that changes the selection,
        // onCheckedChanged sets type and calls refreshtype before the view is returned.
        radioGroup.getChildAt(0).performClick();
        return view;
    }

    // 自定义的Holder
    public static class NetworkImageHolderView implements Holder<Bannerentity.DataBean> {
        /**
         * Set in createView and reused by UpdateUI, so each holder owns exactly one page view.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent; the banner library receives the returned view.
            View layout = LayoutInflater.from(context).inflate(R.layout.item_homebanner, null,
                    false);
            imageView = layout.findViewById(R.id.imagebaner);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, Bannerentity.DataBean data) {
            // Both approute branches load getLink() with the same center crop, then a rounded
            // corner transform of radius 20. The route value matters only for clicks.
            if (data.getApproute() == 1) {
                Glide.with(context)
                        .load(data.getLink())
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 20))
                        .into(imageView);
            } else {
                //设置圆角弧度
                Glide.with(context)
                        .load(data.getLink())
                        //设置缩放效果
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 20))
                        .into(imageView);
            }
        }
    }

    /**
     * Fetches banner items once. On code 1 it appends them to localImages and sets up paging,
     * auto-turn, indicators and clicks; any other code or an error leaves the banner unset.
     */
    private void getbannerlist() {
        subscriptions.add(ApiRetrofit.getInstance().getApiService()
                .groupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bannerentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xxx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("bannerError" + e);

                    }

                    @Override
                    public void onNext(Bannerentity response) {
                        System.out.println(JSON.toJSONString(response));
                        Log.d("print", getClass().getSimpleName() + ">>>>------------->" + response.toString());
                        // Only code 1 counts as success, and the items are appended to the
                        // existing list rather than swapped in.
                        if (response.getCode() == 1) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Items are copied one by one in server order, so the page order
                                // matches the response.
                                localImages.add(response.getData().get(i));
                            }
                            //设置Banner加载
                            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, localImages)
                                    .startTurning(3000)//设置轮播，时间间隔
                                    .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})//设置底部的指示器的样式
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)//设置底部指示器的显示位置
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {//轮播图片点击事件
                                            // Reads the route from this response's item at the
                                            // tapped position. Route 0 opens MemberActivity with a
                                            // url extra; 1 and 2 log and open MemberActivity when
                                            // online; 3 opens invitations; 4 starts the
                                            // server-checked flow; 5 opens contact; 6 opens a web
                                            // view of getJumpUrl. Any other value does nothing.
                                            switch (response.getData().get(position).getApproute()) {
                                                case 0:
                                                    LoginActivity.bannerClickLog("25");
                                                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                                                    intent.putExtra("url", "https://www.shop.example/app/appH5/activity.html");
                                                    startActivity(intent);
                                                    break;
                                                case 1:
                                                    // The logged code depends on the saved "Discount"
                                                    // flag: "5" when true, "6" otherwise.
                                                    if (SharedUtil.getBoolean("Discount")) {
                                                        LoginActivity.bannerClickLog("5");
                                                    } else {
                                                        LoginActivity.bannerClickLog("6");
                                                    }
                                                    if (NetWorkUtils.isNetworkAvailable(getContext())) {
                                                        startActivity(new Intent(getContext(), MemberActivity.class));
                                                    }else {
                                                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                                                    }
                                                    break;
                                                case 2:
                                                    LoginActivity.bannerClickLog("23");
                                                    if (NetWorkUtils.isNetworkAvailable(getContext())) {
                                                        startActivity(new Intent(getContext(), MemberActivity.class));
                                                    }else {
                                                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                                                    }
                                                    break;
                                                case 3:
                                                    startActivity(new Intent(getActivity(), InvitationActivity.class));
                                                    break;
                                                case 4://转账检测僵尸粉
                                                    LoginActivity.bannerClickLog("24");
                                                    // Logged-in users go through addAPPBehavior with
                                                    // feature code 11, so the next screen opens only
                                                    // after the server answers. Users without a userID
                                                    // get the dialog.
                                                    if (SharedUtil.getString("userID") != null) {
                                                        addAPPBehavior("云助手", "转账检测僵尸粉", 11);
                                                    } else {
                                                        new Showdiogfree().showdiogDiamonds(getActivity());
                                                    }
                                                    break;
                                                case 5://联系我们
                                                    Intent contactIntent = new Intent(getActivity(), ContactmeActivity.class);
                                                    contactIntent.putExtra("title", "联系我们");
                                                    // Here type is an int extra, while the name-list
                                                    // intent puts a String under the same key.
                                                    contactIntent.putExtra("type", 1);
                                                    startActivity(contactIntent);
                                                    break;
                                                case 6://其他转跳
                                                    Intent webIntent = new Intent(getActivity(), WebviewActivity.class);
                                                    // The title is blank spaces, and the url comes from
                                                    // the banner item itself.
                                                    webIntent.putExtra("title", "  ");
                                                    webIntent.putExtra("url", response.getData().get(position).getJumpUrl());
                                                    startActivity(webIntent);
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }));
    }

    /**
     * Maps each radio id to its mode label and refreshes. Ids outside gb1 to gb3 leave type
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
        switch (checkID) {
            case R.id.gb1:
                type = "无打扰检测";
                refreshtype();
                break;
            case R.id.gb2:
                type = "高效检测";
                refreshtype();
                break;
            case R.id.gb3:
                type = "极速检测";
                refreshtype();
                break;

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        setmembervip();
        // Registered here and unregistered in onPause, so events arrive only while the fragment is
        // resumed. EventBus throws on a second register of the same object, so this pairing with
        // onPause must stay.
        EventBus.getDefault().register(this);
        getMemberData();
        // Runs on every resume so results that other screens saved show up on return.
        refreshtype();
    }

    /**
     * Reloads the saved name list and, for the current mode, fills the start field, the
     * last-position reminder and which of three layouts shows. Each mode reads its own key:
     * detectfriendsssize for gb1, detectfriendssize for gb2, detectfriendssssize for gb3.
     */
    public void refreshtype() {
        String namesgroup = SharedUtil.getString("nofriendnamelist");
        if (namesgroup != null) {
            // Parsed with Gson into Groupnameentity, and the count goes into the label: 3 names
            // give "僵尸粉名单(3)".
            Groupnameentity groupnameentity = new Gson().fromJson(namesgroup, Groupnameentity.class);
            nameslist = groupnameentity.getList();
            if (nameslist.size() != 0) {
                looknofriendname.setText("僵尸粉名单(" + nameslist.size() + ")");
            } else {
                looknofriendname.setText("僵尸粉名单");
            }
        } else {
            // With no saved JSON, the old list is cleared in place so the click check sees it as
            // empty.
            nameslist.clear();
            looknofriendname.setText("僵尸粉名单");
        }
        if (type.contains("无打扰检测")) {
            // A saved value of -1 or 0 counts as "no saved position"; the field falls back to "1".
            if (!((SharedUtil.getInt("detectfriendsssize") == -1) || (SharedUtil.getInt("detectfriendsssize") == 0))) {
                fabulousnumber.setText("" + SharedUtil.getInt("detectfriendsssize"));
                // Moves the cursor to the end of the text just set, so typing appends.
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            } else {
                fabulousnumber.setText("1");
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            }
            // The reminder shows only above 1. A saved 7 fills "7" and shows position 7; a saved 1
            // fills "1" and hides the reminder.
            if (SharedUtil.getInt("detectfriendsssize") > 1) {
                remindtext.setText("上次检测到第" + SharedUtil.getInt("detectfriendsssize") + "个");
                remindtext.setVisibility(View.VISIBLE);
            } else {
                remindtext.setVisibility(View.GONE);
            }
            // Exactly one of the three layouts is visible for each mode.
            nofriendsly.setVisibility(View.VISIBLE);
            nofriendly.setVisibility(View.GONE);
            nofriendssly.setVisibility(View.GONE);
        } else if (type.contains("高效检测")) {
            if (!((SharedUtil.getInt("detectfriendssize") == -1) || (SharedUtil.getInt("detectfriendssize") == 0))) {
                fabulousnumber.setText(SharedUtil.getInt("detectfriendssize") + "");
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            } else {
                fabulousnumber.setText("1");
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            }
            if (SharedUtil.getInt("detectfriendssize") > 1) {
                remindtext.setText("上次检测到第" + SharedUtil.getInt("detectfriendssize") + "个");
                remindtext.setVisibility(View.VISIBLE);
            } else {
                remindtext.setVisibility(View.GONE);
            }
            nofriendsly.setVisibility(View.GONE);
            nofriendly.setVisibility(View.VISIBLE);
            nofriendssly.setVisibility(View.GONE);
        } else if (type.contains("极速检测")) {
            if (!((SharedUtil.getInt("detectfriendssssize") == -1) || (SharedUtil.getInt("detectfriendssssize") == 0))) {
                fabulousnumber.setText(SharedUtil.getInt("detectfriendssssize") + "");
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            } else {
                fabulousnumber.setText("1");
                fabulousnumber.setSelection(fabulousnumber.getText().toString().length());
            }
            if (SharedUtil.getInt("detectfriendssssize") > 1) {
                remindtext.setText("上次检测到第" + SharedUtil.getInt("detectfriendssssize") + "个");
                remindtext.setVisibility(View.VISIBLE);
            } else {
                remindtext.setVisibility(View.GONE);
            }
            nofriendssly.setVisibility(View.VISIBLE);
            nofriendsly.setVisibility(View.GONE);
            nofriendly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Answers that arrive after the screen has gone are dropped.
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only events whose message is "HomeFragment" refresh the member card; all others are
        // ignored.
        if (event.getMsg().equals("HomeFragment")) {
            setmembervip();
        }
    }

    //根据成员来设置会员显示
    public void setmembervip() {
        // With no userID, the saved expiry and state are wiped first, so the card below falls to
        // the not-logged-in branch.
        if (SharedUtil.getString("userID") == null) {
            SharedUtil.putString("membershipduetime", null);
            SharedUtil.putInt("memberstate", -1);
        }
        // Cancelled before any redraw, so a countdown from setdownTimer cannot overwrite the text
        // chosen below.
        if (timer != null) {
            timer.cancel();//取消掉计时器
        }
        if (SharedUtil.getString("membershipduetime") != null) {
            // The expiry must match yyyy-MM-dd HH:mm:ss and is read in the device time zone. A
            // parse failure only prints the trace and leaves the card as it was.
            SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //从其中获取时间戳
            try {
                long remainingMillis = simpleDateFormats.parse(SharedUtil.getString("membershipduetime")).getTime() - new Date().getTime();
                if (remainingMillis > 0) {

                    // Integer division rounds down, then one day is added: 36 hours left gives 1
                    // full day and shows 2, and 5 minutes left shows 1.
                    int daysLeft = (int) (remainingMillis / DateUtils.DAY_IN_MILLIS);
                    memberdatenumber.setText("会员时长："+(daysLeft + 1) + "天");
                    memberdatenumber.setTextColor(Color.parseColor("#FFFFF7DD"));
                    membertext.setText("邀请好友,得现金奖励");
                    oppenmember.setImageResource(R.drawable.icon_oppenmember2);
                    memberid.setBackgroundResource(R.drawable.icon_memberbc2);
                } else {
                    // Here the expiry has passed. A memberstate of 0 means never a member and any
                    // other value means a lapsed membership; each case gets its own text, colour,
                    // icon and background.
                    if (SharedUtil.getInt("memberstate") == 0) {//人未开通会员
                        memberdatenumber.setText("您当前暂未开通会员");
                        memberdatenumber.setTextColor(Color.parseColor("#FFFFEA97"));
                        membertext.setText("开通会员畅享权益，低至0.13/天");
                        oppenmember.setImageResource(R.drawable.icon_oppenmember1);
                        memberid.setBackgroundResource(R.drawable.icon_memberbc1);
                    } else {//会员过期
                        memberdatenumber.setText("会员已过期");
                        memberdatenumber.setTextColor(Color.parseColor("#FFFF4E10"));
                        membertext.setText("充值会员，继续享受权益");
                        oppenmember.setImageResource(R.drawable.icon_oppenmember3);
                        memberid.setBackgroundResource(R.drawable.icon_memberbc3);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // No saved expiry, whether logged out or never set, shows the not-logged-in card.
            memberdatenumber.setText("您当前暂未登录");
            memberdatenumber.setTextColor(Color.parseColor("#FFFFEA97"));
            membertext.setText("开通会员畅享权益，低至0.13/天");
            oppenmember.setImageResource(R.drawable.icon_oppenmember1);
            memberid.setBackgroundResource(R.drawable.icon_memberbc1);
        }
    }

    /**
     * Reused across ticker refreshes, and cleared and refilled in getMemberData.
     */
    private ArrayList<String> listinformation = new ArrayList<>();

    //    获取广播
    public void getMemberData() {
        // Loads the ticker lines on each resume and restarts the vertical scroll, with a 3000 ms
        // pause per line and a 300 ms animation. Errors only print, so the old lines stay.
        subscriptions.add(ApiRetrofit.getInstance().getApiService()
                .getMemberData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MemberDataentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onNext(MemberDataentity memberDataentity) {
                        Log.d("print", "会员轮播信息：" + memberDataentity.getInfo());
                        // Cleared first so repeated resumes do not stack the same lines.
                        listinformation.clear();
                        for (int i = 0; i < memberDataentity.getInfo().size(); i++) {
                            listinformation.add(memberDataentity.getInfo().get(i));
                        }
                        // The ticker gets the same list object each time, refilled above.
                        information.setTextList(listinformation);
                        //设置文字大小
                        information.setText(12, 0, R.color.clockTextColor);
                        //设置停留时长间隔
                        information.setTextStillTime(3000);
                        //设置动画时间间隔
                        information.setAnimTime(300);
                        //开始滚动
                        information.startAutoScroll();
                    }
                }));
    }

    //    统计接口
    boolean requesting = false;//防止重复点击

    /**
     * Reports a feature tap; on success, featureCode picks the screen that opens.
     */
    public void addAPPBehavior(String activitystr, String buttonstr, final int featureCode) {
        if (SharedUtil.getString("userID") == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // requesting blocks a second request while one is in flight. It is reset only in
        // onCompleted or onError, both of which come after onNext has already navigated.
        if (requesting) {
            return;
        }
        // Set before the request is built, so a second tap during the call returns at the check
        // above.
        requesting = true;
        // Reports the user id, the two labels and a device string of BRAND + MODEL +
        // getPseudoUniqueID. The reply's code decides the next step.
        subscriptions.add(ApiRetrofit.getInstance().getApiService()
                .addAPPBehavior(SharedUtil.getString("userID"),
                        activitystr, buttonstr, Build.BRAND + Build.MODEL + getPseudoUniqueID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Codeentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xx");
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        requesting = false;
                        // Errors also free the flag, so the user can tap again after the toast.
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Codeentity response) {
                        System.out.println(response.toString());
                        Log.d("printaddAPPBehavior", getClass().getSimpleName() + ">>>>------统计------->" + activitystr + buttonstr + Build.BRAND + Build.MODEL + Build.SERIAL);
                        // Code 1 opens the screen for featureCode, and -2 signs the user out
                        // locally. -3 also opens most screens, but feature 15 gets a usage dialog
                        // and feature 6 gets nothing. Any other code does nothing.
                        if (response.getCode() == 1) {
                            switch (featureCode) {
                                case 1://好友检测
                                    // Feature codes 1 to 15 each map to one screen; within this
                                    // class only 11 is passed, by banner route 4.
                                    startActivity(new Intent(getContext(), WechatFriendsActivity.class));
                                    break;
                                case 2: //功能微信运动
                                    startActivity(new Intent(getContext(), WechatSportsActivity.class));
                                    break;
                                case 3://添加附近的人
                                    startActivity(new Intent(getContext(), WechatAddNearbyActivity.class));
                                    break;
                                case 4://邀请进群加好友
                                    startActivity(new Intent(getContext(), WechatAddGroupFriendsActivity.class));
                                    break;
                                case 5://群添加好友
                                    startActivity(new Intent(getContext(), WechatAddGroupChatFriendsActivity.class));
                                    break;
                                case 6://扫码/导出聊天记录
                                    startActivity(new Intent(getActivity(), ChatrecordqrActivity.class));
                                    break;
                                case 7://群成员助手
                                    startActivity(new Intent(getActivity(), GroupassistantActivity.class));
                                    break;
                                case 8://群发助手--好友
                                    startActivity(new Intent(getActivity(), WechatGroupSendFriendsActivity.class));
                                    break;
                                case 9://群发助手--群聊
                                    startActivity(new Intent(getActivity(), WechatGroupSendGroupActivity.class));
                                    break;
                                case 10://错误转账转发
                                    startActivity(new Intent(getContext(), WechatForwardActivity.class));
                                    break;
                                case 11://转账检测僵尸粉
                                    startActivity(new Intent(getActivity(), WechatNoFriendsActivity.class));
                                    break;
                                case 12://个人检测僵尸粉
                                    startActivity(new Intent(getActivity(), WechatNoFriendActivity.class));
                                    break;
                                case 13://群互加
                                    startActivity(new Intent(getContext(), GroupexchangeActivity.class));
                                    break;
                                case 14://自动验证
                                    startActivity(new Intent(getContext(), AutomaticverificationActivity.class));
                                    break;
                                case 15://清朋友圈
                                    // For feature 15 with code 1, the package opens and the
                                    // floating service starts only when ispremission returns true
                                    // and WeChat is installed. Otherwise nothing happens.
                                    if (Permissionutil.ispremission(getContext())) {//跳转微信
                                        PackageManager packageManager = getContext().getPackageManager();
                                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                        Constant.flagstart = 23;
                                        if (intent == null) break;
                                        startActivity(intent);
                                        getContext().startService(new Intent(getContext(), FloatingButtonService.class));//启动悬浮窗
                                    }
                                    break;
                            }
                        } else if (response.getCode() == -2) {
                            // Clears the four saved profile values, which makes every userID check
                            // in this class treat the user as logged out, then opens login.
                            SharedUtil.putString("userID", null);
                            SharedUtil.putString("headimgurl", null);
                            SharedUtil.putString("username", null);
                            SharedUtil.putString("phonenumber", null);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (response.getCode() == -3) {
                            switch (featureCode) {
                                case 1://好友检测
                                    startActivity(new Intent(getContext(), WechatFriendsActivity.class));
                                    break;
                                case 2: //功能微信运动
                                    startActivity(new Intent(getContext(), WechatSportsActivity.class));
                                    break;
                                case 3://添加附近的人
                                    startActivity(new Intent(getContext(), WechatAddNearbyActivity.class));
                                    break;
                                case 4://邀请进群加好友
                                    startActivity(new Intent(getContext(), WechatAddGroupFriendsActivity.class));
                                    break;
                                case 5://群添加好友
                                    startActivity(new Intent(getContext(), WechatAddGroupChatFriendsActivity.class));
                                    break;
                                case 7://群成员助手
                                    startActivity(new Intent(getActivity(), GroupassistantActivity.class));
                                    break;
                                case 8://群发助手--好友
                                    startActivity(new Intent(getActivity(), WechatGroupSendFriendsActivity.class));
                                    break;
                                case 9://群发助手--群聊
                                    startActivity(new Intent(getActivity(), WechatGroupSendGroupActivity.class));
                                    break;
                                case 10://错误转账转发
                                    startActivity(new Intent(getContext(), WechatForwardActivity.class));
                                    break;
                                case 11://转账检测僵尸粉
                                    startActivity(new Intent(getActivity(), WechatNoFriendsActivity.class));
                                    break;
                                case 12://个人检测僵尸粉
                                    startActivity(new Intent(getActivity(), WechatNoFriendActivity.class));
                                    break;
                                case 13://群互加
                                    startActivity(new Intent(getContext(), GroupexchangeActivity.class));
                                    break;
                                case 14://自动验证
                                    startActivity(new Intent(getContext(), AutomaticverificationActivity.class));
                                    break;
                                case 15://清朋友圈
                                    // A non-zero "clearmesss" count shows the usage dialog with
                                    // that count over 1; zero shows the end dialog.
                                    if (SharedUtil.getInt("clearmesss") != 0) {
                                        new Showdiogfree().showdiogfreefrequencys(getActivity(), "非会员每天可免费使用一次，开通会员即可无限制使用哦~", SharedUtil.getInt("clearmesss") + "/1");
                                    } else {
                                        new Showdiogfree().end(getActivity());
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }

                    }
                }));
    }

    /**
     * Builds a dialog from dialog_jurisdiction: the cancel button dismisses it and opens
     * MemberPrivilegesActivity, while confirm only dismisses it.
     */
    public void showdiog() {
//                    实例化自定按钮
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jurisdiction, null);
//                        初始化按钮id
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the alertDialog field at click time. This works because the field is
                // assigned below, before the dialog is shown.
                alertDialog.dismiss();
                startActivity(new Intent(getActivity(), MemberPrivilegesActivity.class));
            }
        });
        inflate.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Created after both listeners are attached to the inflated view, then shown at once.
        alertDialog = new AlertDialog.Builder(getContext())
                .setView(inflate)
                .create();
        alertDialog.show();
    }

    private AlertDialog alertDialog;

    //获取次日零点的毫秒数
    public static long gettimelong() {
        // Setting HOUR_OF_DAY to 24 rolls the lenient Calendar into the next day. With minutes,
        // seconds and millis zeroed, a call at 15:30 returns the millis of the midnight that
        // follows.
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR_OF_DAY, 24);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        return currentDate.getTimeInMillis();
    }

    /**
     * Appends one digit per Build field to the saved android_id, each the field's length mod 10,
     * for 13 digits in all. A 12-character field gives 2 and a 7-character one gives 7, and equal
     * Build values give equal digits.
     */
    public static String getPseudoUniqueID() {
        //获取设备的唯一标识。
        return SharedUtil.getString("android_id") + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

    }

    public static String getID(Context context) {

        // Joins the secure ANDROID_ID and Build.SERIAL directly, with no separator.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;

    }

    /**
     * 把毫秒数格式化为 时:分:秒
     */
    public static String formatTime(long ms) {
        // Splits whole seconds and drops leftover millis: 3725000 ms gives 3725 s, so hour 1,
        // minute 2, second 5, formatted "01:02:05".
        long totalSeconds = ms / 1000;
        int hour = (int) (totalSeconds / 60 / 60);
        int minute = (int) (totalSeconds % 3600 / 60);
        int second = (int) (totalSeconds % 60);

        // 不够2位时前面补0
        String time = "";
        // The eight branches pad each part under 10 with a leading zero. Hours have no upper cap,
        // so 100 hours print as "100:00:00".
        if (minute < 10) {
            if (second < 10) {
                if (hour < 10) {
                    time = "0" + hour + ":" + "0" + minute + ":" + "0" + second;
                } else {
                    time = "" + hour + ":" + "0" + minute + ":" + "0" + second;
                }
            } else {
                if (hour < 10) {
                    time = "0" + hour + ":" + "0" + minute + ":" + second;
                } else {
                    time = "" + hour + ":" + "0" + minute + ":" + second;
                }

            }

        } else {
            if (second < 10) {
                if (hour < 10) {
                    time = "0" + hour + ":" + minute + ":" + "0" + second;
                } else {
                    time = "" + hour + ":" + minute + ":" + "0" + second;
                }

            } else {
                if (hour < 10) {
                    time = "0" + hour + ":" + minute + ":" + second;
                } else {
                    time = "" + hour + ":" + minute + ":" + second;
                }
            }

        }
        return time;

    }

    //    设置倒计时
    private void setdownTimer(long milliseconds) {
        // Zero or negative durations start nothing and leave timer as it was. Each one-second tick
        // writes the remaining time into membertext, and finishing writes all zeros.
        if (milliseconds > 0) {
            timer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long l) {//刷新时间方法
                    membertext.setText("会员时长：" + formatTime(l));
                }

                @Override
                public void onFinish() {
                    membertext.setText("会员时长：00:00:00");
                }
            };
            // Starts at once; setmembervip can stop it through the timer field.
            timer.start();
        }
    }

}
