/*
 * Routes Timber log calls into a logback setup that writes HTML log files under the app's external
 * files directory. The constructor resets the logback context and builds a rolling file appender
 * from a 1 MB size trigger, a fixed window of ten numbered archives and an HTML layout. It then
 * attaches that appender to the root logger at DEBUG level. After that, log() forwards each Timber
 * message to an SLF4J logger, and the events reach the appender through the root.
 */
package zalsavel;

import android.content.Context;
import android.util.Log;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.html.HTMLLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.encoder.LayoutWrappingEncoder;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.rolling.TriggeringPolicy;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.util.StatusPrinter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import timber.log.Timber;

public class LogTree extends Timber.Tree {
  private static Logger log = LoggerFactory.getLogger(LogTree.class);

  public LogTree(Context context) {
    String logDir = context.getExternalFilesDir(null) + "/logs";
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
    // Clears any earlier logback configuration, so afterwards only the appender built here is
    // attached.
    loggerContext.reset();

    RollingFileAppender<ILoggingEvent> appender = new RollingFileAppender<>();
    appender.setContext(loggerContext);
    appender.setAppend(true);

    appender.setFile(logDir + "/" + "mr-log" + "-latest.html");
    SizeBasedTriggeringPolicy<ILoggingEvent> policy = new SizeBasedTriggeringPolicy<>();
    // Once the active file passes 1 MB it rolls over: it becomes mr-log.1.html, older archives
    // shift up by one, and an archive past index 10 is dropped.
    policy.setMaxFileSize(FileSize.valueOf("1MB"));
    policy.setContext(loggerContext);
    policy.start();

    FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
    rollingPolicy.setContext(loggerContext);
    rollingPolicy.setFileNamePattern(logDir + "/" + "mr-log" + ".%i.html");
    // The rolling policy needs its parent appender to know which active file to rename.
    rollingPolicy.setParent(appender);
    rollingPolicy.setMinIndex(1);
    rollingPolicy.setMaxIndex(10);
    rollingPolicy.start();

    HTMLLayout layout = new HTMLLayout();
    layout.setContext(loggerContext);
    // HTMLLayout gives each conversion word its own table column: time, level, thread and message.
    layout.setPattern("%d{HH:mm:ss.SSS}%level%thread%msg");
    layout.start();

    LayoutWrappingEncoder<ILoggingEvent> encoder = new LayoutWrappingEncoder<>();
    encoder.setContext(loggerContext);
    encoder.setLayout(layout);
    encoder.start();

    appender.setTriggeringPolicy(policy);
    appender.setRollingPolicy(rollingPolicy);
    if (appender.getRollingPolicy() instanceof TriggeringPolicy) {
      appender.setTriggeringPolicy((TriggeringPolicy<ILoggingEvent>) rollingPolicy);
    }
    appender.setEncoder(encoder);
    // Started last, after the encoder and both policies are set, because the appender checks them
    // on start.
    appender.start();

    ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
    logger.setLevel(Level.DEBUG);
    logger.addAppender(appender);
    StatusPrinter.print(loggerContext);
  }

  /**
   * Must build the same path as the constructor's logDir so that callers find the files written
   * there.
   */
  public static String getLogDirectory(Context context) {
    return context.getExternalFilesDir(null) + "/logs";
  }

  @Override
  public final void log(int priority, String tag, String message, Throwable t) {
    // Priorities follow android.util.Log. VERBOSE is dropped, and ASSERT falls through
    // with nothing logged.
    switch (priority) {
      case Log.VERBOSE:
        return;
    }
    // For example, tag "Net" and message "up" give "Net: up".
    String finalMsg = tag + ": " + message;
    switch (priority) {
      case Log.DEBUG:
        log.debug(finalMsg);
        return;
      case Log.INFO:
        log.info(finalMsg);
        return;
      case Log.WARN:
        log.warn(finalMsg);
        return;
      case Log.ERROR:
        log.error(finalMsg);
    }
  }
}
