/*
 * Receives BillingPlus.getLeaderboard's outcome; the leaderboard is null unless the status is the
 * fetch-success code.
 */
package com.billing.sdkplus.callback;

import com.billing.sdkplus.rank.KWLeaderboard;

/**
 * 获取排行榜结果回调
 */
public interface GetLeaderboardCallback {
    void onGetLeaderboardResult(String status, KWLeaderboard leaderboard, String msg);
}
