/*
 * Holds a static helper that posts a click code with the stored userID to bannerClickLog on the IO
 * scheduler. The call is fire-and-forget: the result code is ignored, errors are printed to
 * standard output, and nothing is reported back to the caller.
 */
package com.velsarix.clearmanager.view.sonview.my.login;

import androidx.appcompat.app.AppCompatActivity;

import com.velsarix.clearmanager.api.ApiRetrofit;
import com.velsarix.clearmanager.entity.Codeentity;
import com.weixin.tool.util.SharedUtil;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The login screen, and the click log that the other screens report through.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Reports a click code with the stored userID; the answer is ignored.
     */
    public static void bannerClickLog(String type) {
        // No observeOn is set because nothing here touches the UI. The subscription is not kept,
        // so it runs to its end even if the screen closes. If userID is absent, Retrofit omits
        // that null field.
        ApiRetrofit.getInstance().getApiService().bannerClickLog(SharedUtil.getString("userID"), type)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Codeentity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onNext(Codeentity codeentity) {

                    }
                });
    }
}
