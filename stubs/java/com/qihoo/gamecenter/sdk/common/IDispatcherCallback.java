/*
 * Stand-in for the Qihoo game-center SDK's result callback (sign-in, billing and social service,
 * not rebuilt here).
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
