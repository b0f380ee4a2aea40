/*
 * Carries a single TextArtView reference and has no behaviour of its own.
 */
package com.taldetor.android.photo.textart;

class TextArtHolder{
    TextArtView view;
}
