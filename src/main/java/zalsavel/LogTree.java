package zalsavel;

import android.content.Context;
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

/**
 * Sends log lines to mr-log-latest.html in the logs folder under the app's external files dir.
 * "1MB" and the indices 1 to 10 go with the mr-log.%i.html file pattern.
 */
public class LogTree extends Timber.Tree {
  private static Logger log = LoggerFactory.getLogger(LogTree.class);

  public LogTree(Context context) {
    String d = context.getExternalFilesDir(null) + "/logs";
    LoggerContext context2 = (LoggerContext) LoggerFactory.getILoggerFactory();
    context2.reset();

    RollingFileAppender<ILoggingEvent> appender = new RollingFileAppender<>();
    appender.setContext(context2);
    appender.setAppend(true);

    appender.setFile(d + "/" + "mr-log" + "-latest.html");
    SizeBasedTriggeringPolicy<ILoggingEvent> policy = new SizeBasedTriggeringPolicy<>();
    policy.setMaxFileSize(FileSize.valueOf("1MB"));
    policy.setContext(context2);
    policy.start();

    FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
    rollingPolicy.setContext(context2);
    rollingPolicy.setFileNamePattern(d + "/" + "mr-log" + ".%i.html");
    rollingPolicy.setParent(appender);
    rollingPolicy.setMinIndex(1);
    rollingPolicy.setMaxIndex(10);
    rollingPolicy.start();

    HTMLLayout encoder = new HTMLLayout();
    encoder.setContext(context2);
    encoder.setPattern("%d{HH:mm:ss.SSS}%level%thread%msg");
    encoder.start();

    LayoutWrappingEncoder<ILoggingEvent> appender1 = new LayoutWrappingEncoder<>();
    appender1.setContext(context2);
    appender1.setLayout(encoder);
    appender1.start();

    appender.setTriggeringPolicy(policy);
    appender.setRollingPolicy(rollingPolicy);
    if (appender.getRollingPolicy() instanceof TriggeringPolicy) {
      appender.setTriggeringPolicy((TriggeringPolicy<ILoggingEvent>) rollingPolicy);
    }
    appender.setEncoder(appender1);
    appender.start();

    ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
    logger.setLevel(Level.DEBUG);
    logger.addAppender(appender);
    StatusPrinter.print(context2);
  }

  public static String getLogDirectory(Context context) {
    // Must match the folder built in the constructor.
    return context.getExternalFilesDir(null) + "/logs";
  }

  @Override
  public final void log(int priority, String tag, String message, Throwable t) {
    // Priorities follow android.util.Log. VERBOSE (2) is dropped, and ASSERT (7) falls through
    // with nothing logged.
    switch (priority) {
      case 2:
        return;
    }
    String finalMsg = tag + ": " + message;
    switch (priority) {
      case 3:
        log.debug(finalMsg);
        return;
      case 4:
        log.info(finalMsg);
        return;
      case 5:
        log.warn(finalMsg);
        return;
      case 6:
        log.error(finalMsg);
    }
  }
}
