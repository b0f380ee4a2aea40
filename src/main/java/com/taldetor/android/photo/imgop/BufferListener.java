/*
 * Callback interface that receives a Buffer together with an int passed alongside it.
 */
package com.taldetor.android.photo.imgop;

import java.nio.Buffer;

public interface BufferListener {
    public void onBufferAvailable(int coockie, Buffer buffer);
}
