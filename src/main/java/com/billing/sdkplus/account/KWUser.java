/*
 * Read-only holder for one player's name, rank and score, which BillingPlus fills from server JSON
 * for login results and leaderboard entries.
 */
package com.billing.sdkplus.account;

/**
 * 游戏用户信息
 */
public class KWUser {
    private String userName;
    private long rank;
    private long score;

    public KWUser(String userName, long rank, long score) {
        this.userName = userName;
        this.rank = rank;
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public long getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
