/*
 * Confirms logout in this order: removes every WebView cookie, clears the private "flickrPrefs"
 * preferences with a synchronous commit, then finishes the OAuth activity.
 */
package com.taldetor.android.flickr;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.CookieManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

                final FlickrOAuthLogoutClickListener owner;

                LogoutConfirmListener(FlickrOAuthLogoutClickListener listener) {
                    owner = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int id) {
					
					CookieManager.getInstance().removeAllCookie();
					
					owner.activity.getSharedPreferences("flickrPrefs", Context.MODE_PRIVATE)
					.edit().clear().commit();
					
                    owner.activity.finish();
                }
            }
