package com.taldetor.android.photo.collage;

import android.widget.SeekBar;

/**
 * Sends slider progress to the single-row effect the activity's selected option names.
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
        // Options 1 to 7 set tint, hue, the light and dark overlay, saturation, brightness and
        // contrast. Any other option changes nothing but still redraws.
        switch (activity.selectedOption) {
            case 1: {
                this.activity.collageView.applyTint(n);
                break;
            }
            case 2: {
                this.activity.collageView.setHue(n);
                break;
            }
            case 3: {
                this.activity.collageView.setOverlay(n, true);
                break;
            }
            case 4: {
                this.activity.collageView.setOverlay(n, false);
                break;
            }
            case 5: {
                this.activity.collageView.setSaturation(n);
                break;
            }
            case 6: {
                this.activity.collageView.setBrightness(n);
                break;
            }
            case 7: {
                this.activity.collageView.setContrast(n);
                break;
            }
            default:
                break;
        }
        this.activity.collageView.invalidate();
    }
}
