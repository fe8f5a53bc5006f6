/*
 * Holds the static flag backFromDetail, which is false until some code sets it.
 */
package com.alvonex.lib.Activities;

public class Main {
    public static boolean backFromDetail;
}
