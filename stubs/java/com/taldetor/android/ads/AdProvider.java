// Stand-in for the ad service (outside code, not rebuilt): only the members the app calls.
package com.taldetor.android.ads;

/** The ad networks an ad can be asked from. */
public enum AdProvider
{
	TALDETOR
}
