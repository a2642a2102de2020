/*
 * Writes leveled Android log lines, where 0 is error, 1 warn, 2 info and 3 debug, gated by the
 * static logLevel. Each tag joins a fixed prefix, the module and the calling thread. Plain
 * messages go through printChunked, which splits them into 3000-character pieces. Messages with a
 * throwable are logged in one call, with IP addresses in the stack trace masked. The static block
 * records the main thread's id for the "Main" label and starts at level 1, so only warn and error
 * print until logLevel is raised.
 */
package core.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

public class Logger {

    public static String logTag;
    public static int logLevel;
    public static long mainThreadId;

    /**
     * On a pool thread the tag looks like "zeus-mimo-URLClient-[BackgroundThread-3]". A thread
     * with an empty name falls back to its numeric id.
     */
    public static String buildTag(String module) {
        String prefix;
        if (mainThreadId == Thread.currentThread().getId()) {
            prefix = "Main";
        } else {
            prefix = TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }
        StringBuilder tag = new StringBuilder().append(logTag).append("-").append(module).append("-");
        if (!TextUtils.isEmpty(null)) {
            tag.append((String) null).append("-");
        }
        if (!TextUtils.isEmpty(null)) {
            tag.append("[").append((String) null).append("]").append("-");
        }
        tag.append("[").append(prefix).append("]");
        return tag.toString();
    }

    public static String formatMessage(String message, Throwable throwable) {
        String stackTrace = Log.getStackTraceString(throwable);
        // Replaces any IPv4-looking address in the trace, such as a host address in an exception
        // message, with *.*.*.*.
        stackTrace = Patterns.IP_ADDRESS.matcher(stackTrace).replaceAll("*.*.*.*");
        return message + "\n" + stackTrace;
    }

    /**
     * Joins the toString of each non-null argument with no separator. The joined string is built
     * only when debug is enabled, so callers pay nothing for the join at lower levels.
     */
    public static void debugJoin(String module, Object... datas) {
        if (logLevel >= 3) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object o : datas) {
                if (o != null) {
                    stringBuilder.append(o.toString());
                }
            }
            debug(module, stringBuilder.toString());
        }
    }

    public static void debug(String module, String message) {
        if (logLevel >= 3) {
            printChunked(buildTag(module), message, 3);
        }
    }

    public static void debugWithThrowable(String module, String message, Throwable throwable) {
        if (logLevel >= 3) {
            Log.d(buildTag(module), formatMessage(message, throwable));
        }
    }

    public static void info(String module, String message) {
        if (logLevel >= 2) {
            printChunked(buildTag(module), message, 2);
        }
    }

    public static void infoWithThrowable(String module, String message, Throwable throwable) {
        if (logLevel >= 2) {
            Log.i(buildTag(module), formatMessage(message, throwable));
        }
    }


    public static void warn(String module, String message) {
        if (logLevel >= 1) {
            printChunked(buildTag(module), message, 1);
        }
    }

    public static void error(String module, String message) {
        if (logLevel >= 0) {
            printChunked(buildTag(module), message, 0);
        }
    }

    public static void errorWithThrowable(String module, String message, Throwable throwable) {
        if (logLevel >= 0) {
            Log.e(buildTag(module), formatMessage(message, throwable));
        }
    }

    /**
     * With 6500 characters, lastChunk is 2 and the pieces are 0–3000, 3000–6000 and 6000–6500.
     * With exactly 6000, lastChunk is also 2, but the third range is empty and the start<end check
     * skips it. Level 4 prints verbose, and any other level prints nothing.
     */
    public static void printChunked(String tag, String msg, int level) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        int maxLength = 3000;
        String s;
        int chunk = 0;
        int lastChunk = msg.length() / maxLength;
        while (chunk <= lastChunk) {
            int start = chunk * maxLength;
            int end = Math.min(msg.length(), maxLength * (chunk + 1));
            chunk++;
            if (start < end) {
                s = msg.substring(start, end);
                switch (level) {
                    case 0:
                        Log.e(tag, s);
                        break;
                    case 1:
                        Log.w(tag, s);
                        break;
                    case 2:
                        Log.i(tag, s);
                        break;
                    case 3:
                        Log.d(tag, s);
                        break;
                    case 4:
                        Log.v(tag, s);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    static {
        mainThreadId = Looper.getMainLooper().getThread().getId();
        logTag = "zeus-mimo";
        logLevel = 1;
    }
}
