/*
 * Close-button handler for PromoActivity: it reports RESULT_OK to the caller and finishes, while
 * back reports RESULT_CANCELED.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

class PromoExitListener implements View.OnClickListener {

        final PromoActivity activity;

        PromoExitListener(PromoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
