/*
 * Process-wide static fields: five strings that start null and one flag that starts false.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.eraser;

public class Globle {

    public static String nativeMain;
    public static String splashMain;
    public static String appOpenAd;
    public static String adaptiveBanner;
    public static String adSet;
    public static boolean swap_ads;
}
