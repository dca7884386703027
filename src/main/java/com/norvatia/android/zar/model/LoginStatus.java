package com.norvatia.android.zar.model;

/**
 * The body of a sign-in answer. The app reads only its status code and cookie.
 */
public class LoginStatus {
}
