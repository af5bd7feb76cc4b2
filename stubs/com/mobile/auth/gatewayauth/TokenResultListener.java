/* Part of the stand-in for the phone-number sign-in SDK, which no registry serves. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String s);

    void onTokenFailed(String s);
}
