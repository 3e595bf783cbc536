package com.networkbench.agent.impl.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static front for one shared Logger2; every call delegates to whatever instance setLogger last
 * installed.
 */
public final class LogFacade {

  /**
   * Android log priorities based on: {@link android.util.Log}.
   */
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  public static final int ASSERT = 7;

  @NonNull
  private static Logger2 logger = new Logger2();

  private LogFacade() {
    // empty constructor
  }

  /**
   * Change target's default {@link Logger2}
   *
   * @param logger to take this Logger
   */
  public static void setLogger(@NonNull final Logger2 logger) {
    // Swapping the logger drops any printer and pending tags held by the previous instance.
    LogFacade.logger = LogUtils2.checkNotNull(logger);
  }

  /**
   * @see Logger2#errorWithThrowable(Throwable, String, Object...)
   */
  public static void error(@NonNull final String message, @Nullable final Object... args) {
    // Same as errorWithThrowable with no throwable, so no stack trace is appended.
    logger.errorWithThrowable(null, message, args);
  }

  /**
   * @see Logger2#warn(String, Object...)
   */
  public static void warn(@NonNull final String message, @Nullable final Object... args) {
    logger.warn(message, args);
  }

  /**
   * Change target's default {@link LogPrinter}
   *
   * @param printer to take this LogPrinter
   */
  public static void setPrinter(@NonNull final LogPrinter printer) {
    // Applies only to the current logger; a later setLogger call replaces it, and this printer
    // does not carry over.
    logger.setPrinter(LogUtils2.checkNotNull(printer));
  }

  /**
   * @see Logger2#json(String)
   */
  public static void json(@Nullable final String json) {
    logger.json(json);
  }

  /**
   * @see Logger2#setTag(String)
   */
  public static Logger2 tag(@Nullable final String tag) {
    // The tag applies only to the next message logged on this thread. A null tag leaves any
    // pending tag in place.
    return logger.setTag(tag);
  }

  /**
   * @see Logger2#println(int, String, String, Throwable)
   */
  public static void println(
      final int priority,
      @Nullable final String tag,
      @Nullable final String message,
      @Nullable final Throwable throwable) {
    logger.println(priority, tag, message, throwable);
  }

  /**
   * @see Logger2#debug(String, Object...)
   */
  public static void debug(@NonNull final String message, @Nullable final Object... args) {
    logger.debug(message, args);
  }

  /**
   * @see Logger2#debugObject(Object)
   */
  public static void debugObject(@Nullable final Object object) {
    logger.debugObject(object);
  }

  /**
   * @see Logger2#errorWithThrowable(Throwable, String, Object...)
   */
  public static void errorWithThrowable(@Nullable final Throwable throwable, @NonNull final String message,
                             @Nullable final Object... args) {
    logger.errorWithThrowable(throwable, message, args);
  }

}
