/*
 * Holds the server base URL, result codes 1 for success and 0 for error, and default paging of
 * page 1 with 20 items; the non-final fields can be reassigned.
 */
package com.bridevio.iboss.utils;

public class Constant {
	
    public static String HTTP_SERVER = "http://test.example/imall_beta05/sellerapp.php";
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_ERROR = 0;

    public static int PAGE_SIZE = 20;
    public static int PAGE=1;

}
