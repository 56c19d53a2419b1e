package app.risk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import lib.android.paypal.com.magnessdk.b.a;
import lib.android.paypal.com.magnessdk.c;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Attempts to writeFile String to file.
     *
     * @param file    File to write to.
     * @param content String to write.
     * @return Status of write.
     */
    public static boolean writeFile(File file, String content) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encoding a null content throws here and ends up in the false return.
            out.write(content.getBytes(RiskManagerConstants.CHARSET));

        } catch (Exception e) {
            a.a(FileUtil.class, 3, e);
            return false;
        } finally {
            // Runs on both success and failure; out may still be null when the constructor threw.
            c.a(FileUtil.class, out);
        }

        return true;
    }

    /**
     * Delete a file
     *
     * @param fileTemp file
     * @return Status of deleted
     */
    public static boolean deleteCachedFile(File fileTemp) {
        boolean isDeleted = false;
        try {
            // A missing file returns false without logging, the same as a failed delete.
            if (fileTemp.exists()) {
                a.a(FileUtil.class, 0, "deleting CachedConfigDataFromDisk");
                isDeleted = fileTemp.delete();
            }
        } catch (Exception e) {
            a.a(FileUtil.class, 3, e);
        }
        // Only true when the file existed and delete reported success.
        return isDeleted;
    }

    /**
     * Attempts to readFile String from file.
     *
     * @param file File to readFile.
     * @return String from file or empty String if the file don't exists or
     * failed
     */
    public static String readFile(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // The buffer size comes from the file length at open time; a file over 2 GB overflows
            // the int cast and the read fails into the catch.
            byte[] bytes = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bytes);
            // Any failure, including a missing file, returns the empty string, so an empty file
            // and a failed read look the same to callers.
            return new String(bytes, RiskManagerConstants.CHARSET);
        } catch (Exception e) {
            a.a(FileUtil.class, 3, e);
            return RiskManagerConstants.EMPTY;
        } finally {
            // The close runs even after the early return in the catch block.
            c.a(FileUtil.class, randomAccessFile);
        }
    }
}
