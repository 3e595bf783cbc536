/*
 * Builds a text stack trace for an exception and its chain of causes, listing each throwable's
 * frames minus those it shares with the next outer throwable. getCauseChainTrace walks the chain
 * and uses getStackTraceLines to pull out the "at" lines of each throwable's printout.
 * removeCommonFrames then trims a cause's frames against its wrapper's, and the lines are joined
 * with the platform line separator.
 */
package com.evtaza.jac.driver.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <pre>
 *     desc  : 异常工具类
 * </pre>
 */
public class ThrowableUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public ThrowableUtils() {
        // Only static use is intended; any attempt to construct the class throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the stack trace of cause chain for throwable.
     *
     * @param throwable The throwable.
     * @return the stack trace of cause chain for throwable
     */
    public static String getCauseChainTrace(Throwable throwable) {
        List<Throwable> causeList = new ArrayList<>();

        // The contains check stops a cause chain that loops back on itself. throwable must be
        // non-null, since an empty list would make get(count - 1) fail.
        while (throwable != null && !causeList.contains(throwable)) {
            causeList.add(throwable);
            throwable = throwable.getCause();
        }

        int count = causeList.size();
        List<String> stackTraceList = new ArrayList<>();
        List<String> currentList = getStackTraceLines(causeList.get(count - 1));

        // Runs from the innermost cause outward: it is written first without a prefix, and each
        // outer throwable follows with a " Caused by:" prefix. For i > 0, frames shared with
        // causeList[i - 1] are removed first. With A caused by B, the output is B and its unique
        // frames, then "Caused by: A" and all of A's frames.
        for (int i = count - 1; i >= 0; i--) {
            List<String> previousList = currentList;
            if (i != 0) {
                currentList = getStackTraceLines(causeList.get(i - 1));
                removeCommonFrames(previousList, currentList);
            }
            if (i == count - 1) {
                stackTraceList.add(causeList.get(i).toString());
            } else {
                stackTraceList.add(" Caused by: " + causeList.get(i).toString());
            }
            stackTraceList.addAll(previousList);
        }
        StringBuilder sb = new StringBuilder();
        for (String stackTrace : stackTraceList) {
            sb.append(stackTrace).append(LINE_SEPARATOR);
        }
        return sb.toString();
    }

    public static List<String> getStackTraceLines(final Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        String stackTrace = sw.toString();
        // StringTokenizer splits on each separator character and skips empty tokens, so a "\r\n"
        // separator still yields one token per line.
        StringTokenizer st = new StringTokenizer(stackTrace, LINE_SEPARATOR);
        List<String> frames = new ArrayList<>();
        boolean traceStarted = false;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int at = token.indexOf("at");
            // A frame line is one whose text before the first "at" is only whitespace. The first
            // non-frame line after frames begin, such as a Caused by header or "... 3 more", ends
            // the scan, so only the top throwable's own frames are kept.
            if (at != -1 && token.substring(0, at).trim().isEmpty()) {
                traceStarted = true;
                frames.add(token);
            } else if (traceStarted) {
                break;
            }
        }
        return frames;
    }

    public static void removeCommonFrames(final List<String> causeFrames, final List<String> wrapperFrames) {
        // Compares the lists position by position from their ends and removes each equal cause
        // frame. Removing at i does not shift the lower indices still to be visited, so the walk
        // stays aligned.
        for (int i = causeFrames.size() - 1, j = wrapperFrames.size() - 1; i >= 0 && j >= 0; --i, --j) {
            String causeFrame = causeFrames.get(i);
            String wrapperFrame = wrapperFrames.get(j);
            if (causeFrame.equals(wrapperFrame)) {
                causeFrames.remove(i);
            }
        }
    }
}
