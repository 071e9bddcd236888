/*
 * Pairs the server-reported total with the returned entries; the two are independent, and the list
 * is kept as passed rather than copied.
 */
package com.billing.sdkplus.rank;

import com.billing.sdkplus.account.KWUser;

import java.util.List;

/**
 * 排行榜信息
 */
public class KWLeaderboard {
    private long totalCount;
    //按排名排列的用户
    private List<KWUser> leaderboardUsers;

    public KWLeaderboard(long totalCount, List<KWUser> leaderboardUsers) {
        this.totalCount = totalCount;
        this.leaderboardUsers = leaderboardUsers;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public List<KWUser> getLeaderboardUsers() {
        return leaderboardUsers;
    }
}
