// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): the reward a video gives.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
