/*
 * Routes agent log messages to Android's Log under one fixed tag, filtered by a process-wide level
 * held in a static field. Every public method except info and printChunked first asks isLoggable,
 * which returns true when a message must be dropped, then hands off to printLevel. printLevel maps
 * the level to a numeric code for printChunked, which splits text longer than 4000 characters into
 * numbered pieces. Warnings and throwable-carrying errors bypass printChunked and go straight to
 * Log.
 */
package com.networkbench.agent.impl.logging;

import android.util.Log;

import com.networkbench.agent.impl.harvest.type.Harvestable;
import com.networkbench.agent.impl.pubapi.NBSLogLevel;

public class NBSLog {
    public static final String TAG = "NBSAgent";
    /**
     * Starts at NONE, so every level-checked method drops its message until setLogLevel is called.
     */
    private static NBSLogLevel logLevel = NBSLogLevel.NONE;

    public static synchronized void setLogLevel(NBSLogLevel level) {
        // A null level is ignored and the previous setting stays in force.
        if (level == null) {
            return;
        }
        logLevel = level;
    }

    public static void infoWithHarvest(String message, Harvestable harvestable) {
        if (isLoggable(NBSLogLevel.INFO)) {
            return;
        }
        // The harvestable is serialized only after the level check passes, so suppressed calls
        // never build the JSON.
        printLevel(NBSLogLevel.INFO, message + harvestable.toJsonString());
    }

    public static void info(String message) {
        // Unlike infoChecked, this prints without consulting the configured level.
        printLevel(NBSLogLevel.INFO, message);
    }


    public static void warning(String message) {
        if (isLoggable(NBSLogLevel.WARNING)) {
            return;
        }
        printLevel(NBSLogLevel.WARNING, message);
    }

    public static void error(String message) {
        if (isLoggable(NBSLogLevel.ERROR)) {
            return;
        }
        printLevel(NBSLogLevel.ERROR, message);

    }

    public static void debug(String message) {
        if (isLoggable(NBSLogLevel.DEBUG)) {
            return;
        }
        printLevel(NBSLogLevel.DEBUG, message);

    }

    public static void debugWithHarvest(String message, Harvestable harvestable) {
        if (isLoggable(NBSLogLevel.DEBUG)) {
            return;
        }
        // Goes through debug, which repeats the same level check before printing.
        debug(message + harvestable.toJsonString());
    }

    public static void infoChecked(String message) {
        if (isLoggable(NBSLogLevel.INFO)) {
            return;
        }
        printLevel(NBSLogLevel.INFO, message);
    }

    // Returns true when logging is off or the given level is below the configured one
    private static boolean isLoggable(NBSLogLevel level) {
        // With the level set to NONE every call is suppressed; otherwise a message passes only if
        // its level's getLevel value is at least the configured one.
        return logLevel == NBSLogLevel.NONE || level.getLevel() < logLevel.getLevel();
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        if (isLoggable(NBSLogLevel.ERROR)) {
            return;
        }
        // Not chunked; the throwable is handed to Log.e so the platform appends its stack trace.
        Log.e(TAG, message, throwable);
    }

    private static void printLevel(NBSLogLevel level, String message) {
        switch (level) {
            // Warnings go straight to Log.w with no chunking, while ERROR, INFO and DEBUG map to
            // printChunked's codes 4, 3 and 2.
            case WARNING:
                Log.w(TAG, message);
                break;
            case ERROR:
                printChunked(message, 4, TAG);
                break;
            case INFO:
                printChunked(message, 3, TAG);
                break;
            case DEBUG:
                printChunked(message, 2, TAG);
                break;
            // Any other level is sent through printChunked at verbose and then logged again in
            // full by Log.v.
            default:
                printChunked(message, 1, TAG);
                Log.v(TAG, message);
                break;
        }
    }

    /**
     * Prints the message in chunks of 4000 characters.
     * Level codes: 1 verbose, 2 debug, 3 info, 4 error, anything else verbose.
     */
    public static void printChunked(
            String str, int level,
            String _name) {
        if (str.length() > 4000) {
            // This debug call passes through the level filter and, being short, re-enters
            // printChunked without splitting again.
            debug("sb.length = " + str.length());
            // chunkCount is the index of the last chunk and the inclusive loop prints chunkCount +
            // 1 pieces; for example 9000 characters give chunkCount 2 and the pieces 0 to 4000,
            // 4000 to 8000 and 8000 to 9000.
            int chunkCount = str.length() / 4000; // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);
                switch (level) {
                    case 1:
                        // When the chunk's end reaches or passes the string length, substring runs
                        // to the end instead, so the index never goes out of range.
                        if (max >= str.length()) {
                            Log.v(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000));
                        } else {
                            Log.v(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000, max));
                        }
                        break;
                    case 2:
                        if (max >= str.length()) {
                            Log.d(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000));
                        } else {
                            Log.d(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000, max));
                        }
                        break;
                    case 3:
                        if (max >= str.length()) {
                            Log.i(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000));
                        } else {
                            Log.i(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000, max));
                        }
                        break;
                    case 4:
                        if (max >= str.length()) {
                            Log.e(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000));
                        } else {
                            Log.e(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000, max));
                        }
                        break;
                    // Unknown codes fall back to verbose, the same as case 1.
                    default:
                        if (max >= str.length()) {
                            Log.v(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000));
                        } else {
                            Log.v(_name, "chunk " + i + " of " + chunkCount + ":" + str.substring(i * 4000, max));
                        }
                        break;
                }

            }
        } else {
            // Messages of 4000 characters or fewer are logged whole at the level chosen by the
            // code.
            switch (level) {
                case 1:
                    Log.v(_name, str.toString());
                    break;
                case 2:
                    Log.d(_name, str.toString());
                    break;
                case 3:
                    Log.i(_name, str.toString());
                    break;
                case 4:
                    Log.e(_name, str.toString());
                    break;
                default:
                    Log.v(_name, str.toString());
            }
        }
    }

}
