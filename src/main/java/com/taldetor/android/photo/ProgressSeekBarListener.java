/*
 * Routes seek bar progress to the effect being edited. In edit modes 1 and 3 the effect runner's
 * overlay paint is recoloured and the effect redone; in other modes effectIndex picks a MainView
 * adjustment. In every case the main view is then invalidated so it redraws.
 */
package com.taldetor.android.photo;

import android.widget.SeekBar;

import com.taldetor.android.photo.imgop.ColorFilterFactory;

class ProgressSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final MainActivity activity;

    ProgressSeekBarListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only progress changes are handled; the start and stop of a drag do nothing.
     */
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // In these modes effectIndex and progress go to ColorFilterFactory together with the
        // runner's overlay paint, and redo follows so the runner applies the updated paint.
        if(activity.mainView.editMode == 3 || activity.mainView.editMode == 1)
        {
            ColorFilterFactory.applyColorFilter(activity.effectIndex, progress, activity.mainView.effectRunner.getOverlayPaint());
            activity.mainView.effectRunner.redo();
        } else
        {
            // Indices 3 and 4 both call setTint and differ only in the boolean. Any index without
            // a case changes nothing, but the view is still invalidated below.
            switch(activity.effectIndex)
            {
            case 5: // '\005'
                activity.mainView.setSaturation(progress);
                break;

            case 6: // '\006'
                activity.mainView.setBrightness(progress);
                break;

            case 37: // '%'
                activity.mainView.setColorize(progress);
                break;

            case 2: // '\002'
                activity.mainView.setHue(progress);
                break;

            case 3: // '\003'
                activity.mainView.setTint(progress, true);
                break;

            case 4: // '\004'
                activity.mainView.setTint(progress, false);
                break;

            case 7: // '\007'
                activity.mainView.setContrast(progress);
                break;

            case 1: // '\001'
                activity.mainView.setLevels(progress);
                break;
            default:
                break;
            }
        }
        activity.mainView.invalidate();
    }
}
