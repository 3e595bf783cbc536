package com.networkbench.agent.impl.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger2 {

  private static final int VERBOSE = 2;
  @NonNull
  private static Logger2 INSTANCE = new Logger2();

  private LogPrinter printer;
  /**
   * Per-thread one-shot tag: set by setTag, then cleared by the next log call on the same thread.
   */
  private final ThreadLocal<String> tag = new ThreadLocal<>();

  private String format(@NonNull String message, Object... args) {
    // With no args the message is printed as given, so a literal % is safe. With args, a bad
    // format string makes String.format throw.
    return args == null || args.length == 0
        ? message
        : String.format(message, args);
  }

  public Logger2 setTag(final String tag) {
    // A null tag is ignored and does not clear a tag already pending.
    if (tag != null) {
      this.tag.set(tag);
    }
    return this;
  }

  /**
   * Log an error message with the optional format args.
   *
   */
  public void error(
      @NonNull final String message,
      @Nullable final Object... args) {
    errorWithThrowable(null, message, args);
  }

  /**
   * Log an info message with optional format args.
   */
  public void info(@NonNull final String message, @Nullable final Object... args) {
    log(Log.INFO, null, message, args);
  }

  /**
   * Log a verbose message with optional format args.
   */
  public void verbose(
      @NonNull final String message,
      @Nullable final Object... args) {
    log(VERBOSE, null, message, args);
  }

  /**
   * Log a warn message with optional format args.
   */
  public void warn(@NonNull final String message, @Nullable final Object... args) {
    log(Log.WARN, null, message, args);
  }

  /**
   * Log a debug message with optional format args.
   */
  public void debug(@NonNull final String message, @Nullable final Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  /**
   * Formats the JSON content and print that
   */
  public void json(String json) {
    if (LogUtils2.isEmpty(json)) {
      debugObject("Empty/Null json content");
      return;
    }

    try {
      // Trimming lets leading whitespace pass the first-character check below.
      json = json.trim();
      if (json.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(json);
        // Indent of 2 spaces. Output goes through debugObject, so it is logged at DEBUG.
        debugObject(jsonObject.toString(2));
        return;
      }

      if (json.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(json);
        debugObject(jsonArray.toString(2));
        return;
      }
      // Input starting with neither { nor [ is reported the same way as a parse failure.
      error("Invalid Json");
    } catch (JSONException e) {
      error("Invalid Json");
    }
  }

  /**
   * Logs an only debug message
   *
   * @param object can be null
   */
  public void debugObject(@Nullable final Object object) {
    log(Log.DEBUG, null, LogUtils2.toString(object));
  }

  /**
   * Log the exception and a message with optional format args.
   */
  public void errorWithThrowable(
      @Nullable final Throwable throwable,
      @NonNull final String message,
      @Nullable final Object... args) {
    log(Log.ERROR, throwable, message, args);
  }

  /**
   * Appends the throwable's stack trace to the message and hands the result to the {@link LogPrinter}.
   *
   * @see LogPrinter#log(int, String, String)
   */
  public synchronized void println(
          final int priority, final String tag, String message, final Throwable throwable) {
    // The stack trace follows the message on a new line. A lone throwable becomes the whole
    // message.
    if (throwable != null && message != null) {
      message += "\n " + LogUtils2.getStackTraceString(throwable);
    }
    if (throwable != null && message == null) {
      message = LogUtils2.getStackTraceString(throwable);
    }

    // Substitute a placeholder if the message is still empty
    if (LogUtils2.isEmpty(message)) {
      message = "Empty/NULL log message";
    }

    final LogPrinter current = printer;
    if (current != null) {
      current.log(priority, tag, message);
    }
  }

  /**
   * Change target's default {@link LogPrinter}
   *
   * @param printer to take this LogPrinter
   */
  public void setPrinter(@NonNull final LogPrinter printer) {
    this.printer = printer;
  }

  /**
   * Takes the same lock as println, which it calls reentrantly, so the tag read and the print
   * happen together.
   */
  private synchronized void log(final int priority,
                                final Throwable throwable,
                                @NonNull final String message,
                                final Object... args) {
    println(priority, takeTag(), format(message, args), throwable);
  }

  private String takeTag() {
    String tag = this.tag.get();
    if (tag != null) {
      // Removing the tag keeps it from sticking to later messages on this thread.
      this.tag.remove();
      return tag;
    }
    return null;
  }

}
