/*
 * Computes a CRC32 checksum over a file's bytes and pairs it with the file's length in bytes.
 * computeChecksum streams the file through a CheckedInputStream in 128-byte reads and then builds
 * the Pair from the size and the checksum value. inspect simply delegates to it.
 */
package garteto.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ApkInspector {

    public static Pair computeChecksum(String apkPath) {
        Pair checksum = null;
        CheckedInputStream cis = null;
        try {
            // Compute CRC32 checksum
            long fileSize;
            try {
                cis = new CheckedInputStream(new FileInputStream(apkPath), new CRC32());
                fileSize = new File(apkPath).length();
            } catch (FileNotFoundException e) {
                System.err.println("File not found.");
                System.exit(1);
                fileSize = 0;
            }

            byte[] buf = new byte[128];
            // The loop body is empty because reading alone feeds each byte into the CRC32. The
            // loop ends when read returns -1 at end of file.
            while (cis.read(buf) >= 0){
                ;
            }

            long computedChecksum = cis.getChecksum().getValue();

            checksum = new Pair(fileSize, computedChecksum);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        } finally {
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If no Pair was built, a Pair of zeros is returned, so this method never returns null.
        if (checksum == null) {
            checksum = new Pair(0,0);
        }

        return checksum;
    }

    public static Pair inspect(String apkPath) {
        return computeChecksum(apkPath);
    }
}
