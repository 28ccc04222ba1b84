/*
 * Stand-in for the Tencent GDT ads SDK (com.qq.e, not served by any registry): ad pattern types.
 */
package com.qq.e.comm.constants;

public class AdPatternType {

    public static final int NATIVE_VIDEO = 2;
}
