package com.taldetor.android.photo.collage;

import android.widget.SeekBar;

/**
 * Sends slider progress to whichever collage property the activity's edit mode selects.
 */
class CollagePreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final CollagePreviewActivity activity;
	
	CollagePreviewSeekListener(CollagePreviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
    
	@Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
	@Override
    public void onProgressChanged(SeekBar seekBar, final int n, final boolean b) {
        // Modes 1 to 7 set border width, corner radius, two spacing variants, shadow size, shadow
        // offset and opacity. Any other mode changes nothing but still redraws.
        switch (activity.editMode) {
            case 1: {
                this.activity.collageView.setBorderWidth(n);
                break;
            }
            case 2: {
                this.activity.collageView.setCornerRadius(n);
                break;
            }
            case 3: {
                this.activity.collageView.setSpacing(n, true);
                break;
            }
            case 4: {
                this.activity.collageView.setSpacing(n, false);
                break;
            }
            case 5: {
                this.activity.collageView.setShadowSize(n);
                break;
            }
            case 6: {
                this.activity.collageView.setShadowOffset(n);
                break;
            }
            case 7: {
                this.activity.collageView.setOpacity(n);
                break;
            }
            default:
                break;
        }
        this.activity.collageView.invalidate();
    }
}
