/*
 * Sets up the app process: it keeps the application context in a static field, records the install
 * channel and puts off SDK setup behind a stored "privacy" flag. onCreate reads the channel from
 * manifest meta-data and saves it under "appStore". It then either calls initsdk at once or starts
 * a thread that checks the flag once a second. initsdk reads "appStore" back for the analytics
 * setup, so the save has to happen before it.
 */
package com.velsarix.clearmanager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.weixin.tool.util.SharedUtil;

public class AppContext extends Application {
    /**
     * Set in onCreate, so getContext returns null if it is called before the Application is
     * created.
     */
    public static Context mContext;
    public static Context getContext() {
        return mContext;
    }


    @Override
    public void onCreate() {
        // Default channel, kept when the meta-data lookup throws NameNotFoundException or yields
        // empty text.
        String appStore = "1000";
        super.onCreate();
        // Initialised before the putString and getBoolean calls below use SharedUtil.
        SharedUtil.init(this);
        mContext = getApplicationContext();
        try {
            Object value = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.get("QD_CHANNEL_ID");
            if (!TextUtils.isEmpty(value.toString())) {
                appStore = value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedUtil.putString("appStore", appStore);
        // SDKs are only initialised once the user has accepted the privacy policy
        if (SharedUtil.getBoolean("privacy")) {
            initsdk();
        }else {
            // The loop sleeps first and then checks, so a flag set at 2.5 s is seen on the third
            // check, near 3 s. After initsdk runs the flag is true, so the loop exits and the
            // thread ends.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    while (!SharedUtil.getBoolean("privacy")){
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (SharedUtil.getBoolean("privacy")){
                            Log.d("print",getClass().getSimpleName()+">>>>-----可以初始化-------->");
                            initsdk();
                        }
                    }

                }
            }.start();
        }




    }
    private void initsdk(){
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", SharedUtil.getString("appStore"),1,"YOUR_UMENG_PUSH_SECRET");
        //选择页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //开启日志，发布请注释
        UMConfigure.setLogEnabled(true);

        // The device's ANDROID_ID is saved through SharedUtil under "android_id".
        SharedUtil.putString("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));


        // The token listener only logs each result under the "init" tag, and nothing else reacts
        // to it.
        PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.e("init", "onTokenSuccess: "+s );
            }

            @Override
            public void onTokenFailed(String s) {

                Log.e("init", "onTokenFailed: "+s );

            }
        });
        phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        phoneNumberAuthHelper.getReporter().setLoggerEnable(false);
    }

}
