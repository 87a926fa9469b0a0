/*
 * Reads the current process's name from the kernel's per-process cmdline file and caches it in
 * static fields, so after the first success the file is not read again. getProcessName fills pid
 * on first use, readProcessName builds the path and reads one line, and openReader opens the file
 * with StrictMode disk reads allowed.
 */
package unnamed;

import android.os.StrictMode;

import com.google.android.gms.common.util.IOUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

/** Reads the process name of the currently running process from /proc/$pid/cmdline. */
public class ProcessNameReader {
    public static String processName;
    public static int pid;

    @Nullable
    public static String getProcessName() {
        // A null result leaves processName null, so a failed read is tried again on the next call.
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            processName = readProcessName(pid);
        }
        return processName;
    }

    /** Opens a reader on the given file while temporarily permitting disk reads. */
    public static BufferedReader openReader(String file) throws FileNotFoundException {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(file));
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    @Nullable
    public static String readProcessName(int pid) {
        if (pid <= 0) {
            return null;
        }

        BufferedReader reader = null;
        try {
            String file = new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString();
            reader = openReader(file);
            // cmdline holds no newline, so readLine returns the whole content. trim then strips
            // the trailing NUL characters, because they sort below space.
            return reader.readLine().trim();
        } catch (IOException ignore) {
            return null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }
}
