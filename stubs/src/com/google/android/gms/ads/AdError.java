/*
 * Stand-in for Google Mobile Ads (AdMob), which is an ad service and is not rebuilt here.
 * Only the members the app calls; loads answer on the main thread.
 */
package com.google.android.gms.ads;

/** The app's callbacks take an error but read nothing from it. */
public class AdError {
}
