/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which is not served here.
 * It answers as for a user outside the regions that need a consent form.
 */
package com.google.android.ump;

/** The stand-in never fails, so no error is ever made; the type is what the app's listeners take. */
public class FormError {
}
