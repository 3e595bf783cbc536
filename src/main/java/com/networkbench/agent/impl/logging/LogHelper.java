/*
 * Concatenates two strings with no separator and passes the result to the given StatsConfig's
 * write method.
 */
package com.networkbench.agent.impl.logging;

public final class LogHelper {

    public static void concatAndWrite(String logFileBefore, String logFileAfter, StatsConfig logger) {
        String logFile = logFileBefore + logFileAfter;
        logger.write(logFile);
    }
}
