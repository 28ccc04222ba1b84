/*
 * Rate-limits four kinds of actions, each with its own static timestamp and interval: 800 ms
 * general, 2000 ms goods, 3000 ms pay and 1500 ms login. Each method returns true and records the
 * current time once its interval has passed since its last accepted call, and otherwise returns
 * false. Locking on the class makes the check and the update one step across threads, and the zero
 * initial timestamps let each first call through.
 */
package com.bridevio.iboss.utils;

public class FastClick {
	
	
	private static long lastClickTime;
	private static long goodClickTime;
	private static long startLoginTime;
	private static long lastPayClickTime;
	
	public static boolean isFastClick(){
		 synchronized (FastClick.class) {
	                long time = System.currentTimeMillis();
	                // Example: a call accepted at t = 1000 ms causes a call at 1500 to be refused
	                // (500 < 800), while a call at 1800 is accepted.
	                if ((time - lastClickTime) >= 800) {
	                    lastClickTime = time;
	                    return true;
	                }
	            }
	     return false;
	}
	
	public static boolean isFastGoodClick(){
		 synchronized (FastClick.class) {
            long time = System.currentTimeMillis();
            if ((time - goodClickTime) >= 2000) {
                goodClickTime = time;
                return true;
            }
        }
     return false;
	}
	
	public static boolean isFastPayClick(){
		 synchronized (FastClick.class) {
           long time = System.currentTimeMillis();
           if ((time - lastPayClickTime) >= 3000) {
               lastPayClickTime = time;
               return true;
           }
       }
    return false;
	}
	
	public static boolean startLogin(){
		 synchronized (FastClick.class) {
           long time = System.currentTimeMillis();
           if ((time - startLoginTime) >= 1500) {
        	   startLoginTime = time;
               return true;
           }
       }
    return false;
	}
	
}
