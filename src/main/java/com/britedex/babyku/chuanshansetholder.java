/*
 * Holds the Umeng app key that babylogopage passes to UMConfigure.init.
 */
package com.britedex.babyku;

public class chuanshansetholder {
    //友盟
   public static String umengid = "YOUR_UMENG_APPKEY";
}
