/*
 * Streams a file's bytes as a binary multipart body part, with application/octet-stream as the
 * default type. The file is reopened on each writeTo call, so the size and content are those of
 * the file at that moment.
 */
package garteto.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.jcip.annotations.NotThreadSafe;

/**
 * A binary content body backed by a file.
 *
 */
@NotThreadSafe
public class FileBody extends AbstractContentBody {
    
    private final File file;
    
    public FileBody(final File file, final String mimeType) {
        super(mimeType);
        if (file == null) {
            throw new IllegalArgumentException("File may not be null");
        }
        this.file = file;
    }
    
    public FileBody(final File file) {
        this(file, "application/octet-stream");
    }
    
    @Override
    public String getCharset() {
        return null;
    }
    
    @Override
    public void writeTo(final OutputStream out) {
        try {
            if (out == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }
            // The input is closed in finally even when a read or a write fails.
            InputStream in = new FileInputStream(this.file);
            try {
                byte[] tmp = new byte[4096];
                int l;
                while ((l = in.read(tmp)) != -1) {
                    out.write(tmp, 0, l);
                }
                out.flush();
            }
            finally {
                in.close();
            }
        } catch (Throwable thrown) {
            // rethrow passes the original exception on unchanged, so an IOException reaches the
            // caller without being declared or wrapped.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public long getSize() {
        // File.length returns 0 for a missing file, so the size can read 0 while writeTo later
        // fails to open it.
        return this.file.length();
    }

    @Override
    public String getFileName() {
        return this.file.getName();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
