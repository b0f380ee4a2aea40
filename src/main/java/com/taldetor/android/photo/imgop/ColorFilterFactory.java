/*
 * Turns an effect code and an intensity into an Android color matrix. applyColorFilter installs
 * the matrix on a Paint, and createColorMatrix returns it as a ColorMatrix, with null for an
 * unknown code. Both methods switch on the same codes with the same formulas. Codes 3, 4 and 37
 * map the intensity onto the public gradientColors table through interpolateColor and lerp, so
 * editing that array changes those effects. The saturation case of applyColorFilter reuses one
 * static ColorMatrix across calls.
 */
package com.taldetor.android.photo.imgop;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ColorFilterFactory {
    /**
     * Shared by every saturation call of applyColorFilter, which overwrites it with setSaturation
     * just before building the filter from it.
     */
    private static ColorMatrix saturationMatrix = new ColorMatrix();
    
    /**
     * Seven opaque colors whose first and last entries are the same red, so the gradient wraps and
     * intensities 0 and 255 pick the same color. Because every entry has alpha 255, the alpha that
     * buildLevelMatrix reads is 255.
     */
    public static int[] gradientColors = new int[]{0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000};
    
    /**
     * An unknown effect code leaves the Paint's current filter untouched, and no intensity is
     * clamped, so values outside each case's range simply extend its formula.
     */
    public static void applyColorFilter(int effect, int intensity, Paint output) {
        
        switch (effect) {
        case 1: { // high-contrast grayscale
            float cval = intensity;
            // Each output channel is intensity times (R+G+B) minus 30720, clamped to 0..255. With
            // intensity 100 a pixel stays black until R+G+B passes about 307 and is white from
            // about 310 on, which gives a near two-level image.
            float[] cmBw = new float[] {
                    intensity,	 intensity,   cval,   0, -30 * 1024,
                    intensity,	 intensity,   cval,   0, -30 * 1024,
                    intensity,	 intensity,   cval,   0, -30 * 1024,
                    0,	 0,   0,   1, 0,
            };
            output.setColorFilter(new ColorMatrixColorFilter(cmBw));
            break;
        }
        case 2: { // hue rotation by intensity degrees
            // Converts degrees to radians. At intensity 0, cos is 1 and sin is 0, so every
            // diagonal term becomes lum + (1 - lum) = 1 and the other terms cancel, giving the
            // identity.
            float _hue = (float)((float) intensity * 3.14159 / 180.0);
            float _lumR = 0.213F;
            float _lumG = 0.715F;
            float _lumB=0.072F;
            float _cos = (float) Math.cos(_hue);
            float _sin = (float) Math.sin(_hue);

            // Five rows are listed, but the filter takes only the first 20 values as its 4x5
            // matrix.
            float[] mat = new float[]{			
                    _lumR + ((1 - _lumR) * _cos) + (( - _lumR) * _sin), _lumG + (( - _lumG) * _cos) + (( - _lumG) * _sin), _lumB + (( - _lumB) * _cos) + ((1 - _lumB) * _sin), 0, 0,
                    (float) (_lumR + (( - _lumR) * _cos) + (_sin * 0.143)), (float) (_lumG + ((1 - _lumG) * _cos) + (_sin * 0.14)), (float) (_lumB + (( - _lumB) * _cos) + (_sin * -0.283)), 0, 0,
                    _lumR + (( - _lumR) * _cos) + (( - (1 - _lumR)) * _sin), _lumG + (( - _lumG) * _cos) + (_lumG * _sin), _lumB + ((1 - _lumB) * _cos) + (_lumB * _sin), 0, 0,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1
            };    

            output.setColorFilter(new ColorMatrixColorFilter(mat));			

            break;
        }
        case 3: {
            // At intensity 0 the gradient color is red (255, 0, 0), so the channels become 255 -
            // R, -G and -B clamped to 0: black turns red and white turns black.
            float[] cmBw = buildLevelMatrix(intensity, true);

            output.setColorFilter(new ColorMatrixColorFilter(cmBw));
            break;
        }
        case 4: {
            // The channels are kept and the gradient color is added to them, while alpha becomes
            // about a third of R+G+B, so black pixels turn transparent and white ones opaque.
            float[] cmBw = buildLevelMatrix(intensity, false);

            output.setColorFilter(new ColorMatrixColorFilter(cmBw));
            break;
        }
        case 5: { // saturation, 50 keeps the image unchanged

            float saturation;		
            // Both branches equal intensity / 50, so 0 gives full gray, 25 gives 0.5 and 100 gives
            // 2.
            if(intensity < 50) {
                saturation = 1f - (50 - intensity) / 50f;
            } else
            	if(intensity >= 50) {
                saturation = 1f +(intensity - 50) / 50f;
            } else {
                saturation = 0f;
            }

            saturationMatrix.setSaturation(saturation);
            output.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));

            break;
        }
        case 6: { // brightness, 100 keeps the image unchanged
            // The offset is added to R, G and B but not to alpha: 150 adds 50 to each channel and
            // 0 subtracts 100.
            float brightness = intensity - 100;
            float[] cmCustom = new float[] { 
                    1,	0,	0,	0,	brightness,
                    0,	1,	0,	0,	brightness,
                    0,	0,	1,	0,	brightness,
                    0,	0,	0,	1,	0};

            output.setColorFilter(new ColorMatrixColorFilter(cmCustom));
            break;
        }
        case 7: { // channel scale, 50 keeps the image unchanged
            float contrast = 0.6f;
            // Both branches equal intensity / 50, so 25 halves every color channel and 100 doubles
            // it, while alpha keeps a scale of 1.
            if (intensity >= 50) {
                contrast = 1f + (intensity - 50) / 50f;
            }
            if(intensity < 50) {
                contrast = 1f - (50 - intensity) / 50f;
            }

            float cval = contrast;
            float[] cmBw = new float[] {
                    cval,	 0,   0,   0, 0,
                    0,	 cval,   0,   0, 0,
                    0,	 0,   cval,   0, 0,
                    0,	 0,   0,   1, 0,
            };

            output.setColorFilter(new ColorMatrixColorFilter(cmBw));
            break;
        }		
        case 8: {		

            // This fixed mix ignores intensity. Its rows sum to 0.64, 0.55 and 0.39, so white
            // becomes about (163, 140, 99), a darkened warm tone.
            float[] cmBw = new float[] {
                    0.14f,	0.45f,	0.05f,	0,	0f,
                    0.12f,	0.39f,	0.04f,	0,	0f,
                    0.08f,	0.28f,	0.03f,	0,	0f,
                    0,	0,	0,	1,	0f,

            };

            output.setColorFilter(new ColorMatrixColorFilter(cmBw));
            break;
        }
        case 34: {
            // Each row sums to 1, so black, white and every gray pass unchanged while colors
            // shift; intensity is ignored.
            float[] cmDotScreen = new float[] {
                    0.817f,	0.183f,	0f,	0f,	0,
                    0.333f,	0.667f,	0f,	0f,	0,
                    0f,	0.125f,	0.875f,	0f,	0,
                    0f,	0f,	0f,	1,	0,
            };
            output.setColorFilter(new ColorMatrixColorFilter(cmDotScreen));
            break;
        }
        
        case 35: {
            // The rows again sum to 1, so grays are kept, while pure red becomes about (242, 0, 0)
            // and pure green about (13, 110, 121).
            float[] cmPartBw  = new float[] {
                    0.95f,	0.05f,	0f,	0f,	0,
                    0.0f,	0.433f,	0.567f,	0f,	0,
                    0f,	0.475f,	0.525f,	0f,	0,
                    0f,	0f,	0f,	1,	0,
            };
            output.setColorFilter(new ColorMatrixColorFilter(cmPartBw));
            break;
        }
        
        case 36: {
            // The rows sum to 1 as well, and input blue reaches only the output blue channel, at
            // 0.7.
            float[] cmDotScreen = new float[] {
                    0.625f,	0.375f,	0f,	0f,	0,
                    0.7f,	0.3f,	0f,	0f,	0,
                    0.0f,	0.3f,	0.7f,	0f,	0,
                    0f,	0f,	   0f,	1,	0,
            };
            output.setColorFilter(new ColorMatrixColorFilter(cmDotScreen));
            break;
        }		
        
        
        case 37: { // grayscale tinted with a color picked from the gradient
            
            // Intensity 0..255 is a position along the wrapping gradient. For example, 128 gives
            // about (0, 255, 252), just past cyan.
            int color = interpolateColor(gradientColors, intensity / 255f);
            
            int a = (color >> 24) & 0xff;
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = (color) & 0xff;

            int contrast = 120;

            // Each output channel is k*(R+G+B) + offset, where k = 120*c/255 and offset =
            // c*-30000/255 are computed in integer math and c is that channel of the picked color.
            // With c = 255, k is 120 and the offset is -30000, so the channel lights only where
            // R+G+B exceeds 250. With c = 128 both values truncate, giving k = 60 and an offset of
            // -15058. With c = 0 the channel stays at 0.
            float[] cmGradient = new float[] {
                    0+contrast*r/255,	0+contrast*r/255,	0+contrast*r/255,	0,	r * -30000 / 255,
                    0+contrast*g/255,	0+contrast*g/255,	0+contrast*g/255,	0,	g * -30000 / 255,
                    0+contrast*b/255,	0+contrast*b/255,	0+contrast*b/255,	0,	b * -30000 / 255,
                    0,	0,	   0,	1,	0,
            };
            
            output.setColorFilter(new ColorMatrixColorFilter(cmGradient));
            break;
        }
        default:
            break;
        }
    }

    /**
     * Uses the same codes and formulas as applyColorFilter but returns a new ColorMatrix instead
     * of touching a Paint. An unknown code returns null, so callers have to handle null.
     */
    public static ColorMatrix createColorMatrix(int action, int value) {
        ColorMatrix colorMatrix = null;

        switch (action) {
        case 1: { // high-contrast grayscale
            float cval = value;
            colorMatrix = new ColorMatrix(new float[] {
                    value,	 value,   cval,   0, -30 * 1024,
                    value,	 value,   cval,   0, -30 * 1024,
                    value,	 value,   cval,   0, -30 * 1024,
                    0,	 0,   0,   1, 0,
            });
            break;
        }
        case 3: {
            colorMatrix = new ColorMatrix(buildLevelMatrix(value, true));

            break;
        }
        case 4: {
            colorMatrix = new ColorMatrix(buildLevelMatrix(value, false));

            break;
        }
        case 2: { // hue rotation by value degrees

            float _hue = (float)((float) value * 3.14159 / 180.0);
            float _lumR = 0.213F;
            float _lumG = 0.715F;
            float _lumB=0.072F;
            float _cos = (float) Math.cos(_hue);
            float _sin = (float) Math.sin(_hue);

            float[] mat = new float[]{			
                    _lumR + ((1 - _lumR) * _cos) + (( - _lumR) * _sin), _lumG + (( - _lumG) * _cos) + (( - _lumG) * _sin), _lumB + (( - _lumB) * _cos) + ((1 - _lumB) * _sin), 0, 0,
                    (float) (_lumR + (( - _lumR) * _cos) + (_sin * 0.143)), (float) (_lumG + ((1 - _lumG) * _cos) + (_sin * 0.14)), (float) (_lumB + (( - _lumB) * _cos) + (_sin * -0.283)), 0, 0,
                    _lumR + (( - _lumR) * _cos) + (( - (1 - _lumR)) * _sin), _lumG + (( - _lumG) * _cos) + (_lumG * _sin), _lumB + ((1 - _lumB) * _cos) + (_lumB * _sin), 0, 0,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1
            };    

            colorMatrix = new ColorMatrix(mat);
            break;
        }
        case 5: { // saturation, 50 keeps the image unchanged

            float val = value;

            float saturation;		
            if(val < 50) {
                saturation = 1f - (50 - val) / 50f;
            } else
                if(val >= 50) {
                    saturation = 1f +(val - 50) / 50f;
                } else {
                    saturation = 0f;
                }

            // Builds a fresh matrix rather than using the shared saturationMatrix, so the returned
            // object belongs to the caller.
            colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(saturation);
            break;
        }
        case 8: {		

            colorMatrix = new ColorMatrix(new float[] {
                    0.14f,	0.45f,	0.05f,	0,	0f,
                    0.12f,	0.39f,	0.04f,	0,	0f,
                    0.08f,	0.28f,	0.03f,	0,	0f,
                    0,	0,	0,	1,	0f,

            });

            break;
        }
        case 6: { // brightness, 100 keeps the image unchanged
            float brightness = value - 100;
            float[] cmCustom = new float[] { 
                    1,	0,	0,	0,	brightness,
                    0,	1,	0,	0,	brightness,
                    0,	0,	1,	0,	brightness,
                    0,	0,	0,	1,	0};
            colorMatrix = new ColorMatrix(cmCustom);
            break;
        }
        case 7: { // channel scale, 50 keeps the image unchanged
            float contrast = 0.6f;
            if (value >= 50) {
                contrast = 1f + (value - 50) / 50f;
            }
            if(value < 50) {
                contrast = 1f - (50 - value) / 50f;
            }

            float cval = contrast;
            colorMatrix = new ColorMatrix(new float[] {
                    cval,	 0,   0,   0, 0,
                    0,	 cval,   0,   0, 0,
                    0,	 0,   cval,   0, 0,
                    0,	 0,   0,   1, 0,
            });
            break;
        }
        case 34: {
            colorMatrix = new ColorMatrix(new float[] {
                    0.817f,	0.183f,	0f,	0f,	0,
                    0.333f,	0.667f,	0f,	0f,	0,
                    0f,	0.125f,	0.875f,	0f,	0,
                    0f,	0f,	0f,	1,	0,
            });
            break;
        }
        case 35: {
            colorMatrix  = new ColorMatrix(new float[] {
                    0.95f,	0.05f,	0f,	0f,	0,
                    0.0f,	0.433f,	0.567f,	0f,	0,
                    0f,	0.475f,	0.525f,	0f,	0,
                    0f,	0f,	0f,	1,	0,
            });
            break;
        }
        
        case 36: {
                 colorMatrix = new ColorMatrix(new float[] {
                    0.625f,	0.375f,	0f,	0f,	0,
                    0.7f,	0.3f,	0f,	0f,	0,
                    0.0f,	0.3f,	0.7f,	0f,	0,
                    0f,	0f,	   0f,	1,	0,
            });
            break;
        }
        
        case 37: { // grayscale tinted with a color picked from the gradient
            
            int color = interpolateColor(gradientColors, value / 255f);
            
            int a = (color >> 24) & 0xff;
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = (color) & 0xff;

            int contrast = 120;

            colorMatrix = new ColorMatrix(new float[] {
                    0+contrast*r/255,	0+contrast*r/255,	0+contrast*r/255,	0,	r * -30000 / 255,
                    0+contrast*g/255,	0+contrast*g/255,	0+contrast*g/255,	0,	g * -30000 / 255,
                    0+contrast*b/255,	0+contrast*b/255,	0+contrast*b/255,	0,	b * -30000 / 255,
                    0,	0,	   0,	1,	0,
            });
            
            break;
        }

        default:
            colorMatrix = null;
            break;
        }

        return colorMatrix;
    }

    /**
     * Builds a matrix that offsets the channels by a color picked from the gradient,
     * inverting them when {@code red} is true.
     */
    public static float[] buildLevelMatrix(int intensity, boolean red) {
        int color = interpolateColor(gradientColors, intensity / 255f);
        int a = (color >> 24) & 0xff;
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = (color) & 0xff;

        // a is 255 for the unedited gradient, which makes contrast -0.001 or about 1/3. The fourth
        // input column is 0 in every row, so the output alpha ignores the source alpha and follows
        // R+G+B. When red is true, 255 is added back, so the result stays between about 254 and
        // 255.
        float contrast = a / 255f * (red ? -0.001f : 0.333333f);
        float alphaOffset = a * (red ? 1f : 0f);
        float sign;
        if (red) {
            sign = -1f;
        } else {
            sign = 1f;
        }
        
        return new float[] {
                sign,	0,	0,	0,	r,
                0,	sign,	0,	0,	g,
                0,	0,	sign,	0,	b,
                contrast,	contrast,	   contrast,	0,	alphaOffset,
        };
        
    }
    
    /**
     * Returns the color for the given fraction between the given colors.
     */
    private static int interpolateColor(int[] values, float unit) {
        // Fractions at or beyond either end return that end's color directly, which also covers
        // intensities below 0 or above 255.
        if (unit <= 0) {
            return values[0];
        } else if (unit >= 1) {
            return values[values.length - 1];
        }

        // With 7 colors and intensity 100, p = 100/255*6 ≈ 2.353, so i = 2 and the remainder 0.353
        // blends blue toward cyan, giving green = round(0.353*255) = 90. Since unit < 1 here, i is
        // at most length - 2, so values[i+1] exists whenever the array holds at least two colors.
        float p = unit * (values.length - 1);
        int i = (int) p;

        p -= i;
        int c0 = values[i];
        int c1 = values[i+1];
        int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
        int r = lerp(Color.red(c0), Color.red(c1), p);    
        int g = lerp(Color.green(c0), Color.green(c1), p);    
        int b = lerp(Color.blue(c0), Color.blue(c1), p);    
        
        return Color.argb(a, r, g, b);
    }
    
    /**
     * Returns the interpolated value between the given range.
     */
    private static int lerp(int startValue, int endValue, float unit) {
        // Math.round rounds halves up, so blending 0 to 255 at 0.5 gives 128, and a unit of 0
        // returns startValue exactly.
        return startValue + Math.round(unit * (endValue - startValue));
    }
	
}
