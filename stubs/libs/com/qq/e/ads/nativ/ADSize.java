/*
 * Stand-in for the Tencent GDT ads SDK (com.qq.e, not served by any registry): the size asked
 * for an express ad. No ad ever comes from the stand-in, so the size is not kept.
 */
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
