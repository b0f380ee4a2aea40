package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.widget.RadioGroup;

/**
 * Background thread that reads the checked radio choice and calls the activity's upload. It passes
 * true only when choice2 is checked.
 */
class ReadRadioThread extends Thread {
    final GalleryUploadSubmitListener owner;

    ReadRadioThread(GalleryUploadSubmitListener galleryuploadsubmitlistener) {
        owner = galleryuploadsubmitlistener;
    }

    public void run() {
        RadioGroup radiogroup = (RadioGroup) owner.activity.findViewById(R.id.choicegroup);
        // Any other checked button, or none checked (id -1), leaves false.
        boolean flag = false;
        if (radiogroup.getCheckedRadioButtonId() == R.id.choice2)
            flag = true;
        owner.activity.upload(flag);
    }
}
