/*
 * Takes the price from the ad's bound data, so call it only after the ad has loaded.
 */
package com.bridevio.iboss.utils.ad;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 广告竞价结果上报
 */
public class AdUtil {

    /**
     * 只有一个广告源，加载到的广告即竞价胜出，以它自己的 eCPM 上报
     */
    public static void reportBiddingResult(NativeExpressADView adView) {
        adView.sendWinNotification(adView.getBoundData().getECPM());
    }
}
