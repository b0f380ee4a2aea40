/*
 * Writer that collects characters of the current line and clears them at each newline, flush or
 * close. Nothing is sent anywhere. EglHelper uses it as the call log when GL call logging is
 * turned on.
 */
package com.torvifen.goo;

import java.io.Writer;

class LogWriter extends Writer {
	    private StringBuilder builder = new StringBuilder();
	    
	    @Override
	    public void close() {
	        flushBuilder();
	    }
	    
	    @Override
	    public void flush() {
	        flushBuilder();
	    }
	    
	    @Override
	    public void write(char[] buf, int offset, int count) {
	        // Newlines are not stored; each one ends the current line and empties the builder.
	        for (int i = 0; i < count; i++) {
	            char c = buf[offset + i];
	            if ( c == '\n') {
	                flushBuilder();
	            }
	            else {
	                builder.append(c);
	            }
	        }
	    }
	    
	    private void flushBuilder() {
	        if (builder.length() > 0) {
	            builder.delete(0, builder.length());
	        }
	    }
}
