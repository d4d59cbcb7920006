// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnUserEarnedRewardListener: told the reward of a
// rewarded ad the user watched.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
