package com.taldetor.android.facebook.activity;

/**
 * Owner of a UserPictureLoader: the tagged-photos screen whose name and avatar views it fills.
 */
class UserPictureOwner {
	final FacebookMyTagsActivity activity;

	UserPictureOwner(FacebookMyTagsActivity activity) {
		this.activity = activity;
	}
}
