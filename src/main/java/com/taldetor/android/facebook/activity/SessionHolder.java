package com.taldetor.android.facebook.activity;

/**
 * Owner of a RequestCallback: the app-session request it listens to changes no state here.
 */
class SessionHolder {
}
