/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry; there is no cloud here): an error the cloud reports.
 */
package com.yuntongxun.ecsdk;

public class ECError {
}
