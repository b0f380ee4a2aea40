package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import garteto.util.ToastUtils;

/**
 * Runs a text search from the edit field. The header text and a background load start only for
 * non-empty text.
 */
class SearchClickListener implements View.OnClickListener {

        final FlickrSearchImagesActivity activity;

        SearchClickListener(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            //input method manager to hide keyboard
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //get the search text
            activity.searchText = ((EditText) activity.findViewById(R.id.flickrSearchEditText)).getText().toString();
            //switch back to the results page
            activity.viewFlipper.setDisplayedChild(0);
            // Only the exact empty string is rejected; whitespace-only text is searched.
            if (activity.searchText.equals("")) {
                ToastUtils.show(activity.activity, "Please enter text");
            } else {
                //build the background blank images grid
                activity.runOnUiThread(new ViewClearer(this));
                //display the search term
                ((TextView) activity.findViewById(R.id.heading)).setText("Flickr '" + activity.searchText + "'");
                ((TextView) activity.findViewById(R.id.flickrSearchLoadingHeader)).setText("Flickr '" + activity.searchText + "'");
                //start a background search
                new Thread(new BackgroundLoader(this)).start();
                //switch to image results
                activity.showResultsPage();
            }
        }
    }
