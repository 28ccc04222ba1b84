/*
 * Stand-in for the EasyRefreshLayout library (com.ajguan.library, not served by any registry):
 * its load-more modes. The app uses only NONE (no load-more by the layout itself).
 */
package com.ajguan.library;

public enum LoadModel {
    NONE
}
