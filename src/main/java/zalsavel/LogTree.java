package zalsavel;

import android.content.Context;

/**
 * Sends log lines to mr-log-latest.html in the logs folder under the app's external files dir.
 * "1MB" and the indices 1 to 10 go with the mr-log.%i.html file pattern.
 */
public class LogTree extends crN.if_ {
  private static cql log = cqk.ˎ(LogTree.class);

  public LogTree(Context context) {
    String d = context.getExternalFilesDir(null) + "/logs";
    u491u131 context2 = (u1b6) cqk.ˋ();
    context2.ˏ();

    u456u197 appender = new u456u197<>();
    appender.ˊ(context2);
    appender.ˋ(true);

    appender.b_(d + "/" + "mr-log" + "-latest.html");
    u456u24d policy = new u456u24d<>();
    policy.ˏ = "1MB";
    policy.ˊ = u1c0u4c0.valueOf("1MB");
    policy.ˊ(context2);
    policy.ˋ();

    u441u269 rollingPolicy = new u441u269();
    rollingPolicy.ˊ(context2);
    rollingPolicy.ˋ(d + "/" + "mr-log" + ".%i.html");
    rollingPolicy.ʼ = appender;
    rollingPolicy.ˋ = 1;
    rollingPolicy.ˏ = 10;
    rollingPolicy.ˋ();

    u237u399 encoder = new u237u399();
    encoder.ˊ(context2);
    encoder.ˊ("%d{HH:mm:ss.SSS}%level%thread%msg");
    encoder.ˋ();

    u131u3c4 appender1 = new u131u3c4<>();
    appender1.ˊ(context2);
    appender1.ˊ(encoder);
    appender1.ˋ();

    appender.ॱॱ = policy;
    appender.ʼ = rollingPolicy;
    if (appender.ʼ instanceof u45f) {
      appender.ॱॱ = (u45f) rollingPolicy;
    }
    appender.ˋ(appender1);
    appender.ˋ();

    u1aa logger = (u1aa) cqk.ˋ("ROOT");
    logger.ˏ(u19au269.ˏॱ);
    logger.ˊ(appender);
    u248u131.ॱ(context2);
  }

  public static String getLogDirectory(Context context) {
    // Must match the folder built in the constructor.
    return context.getExternalFilesDir(null) + "/logs";
  }

  @Override
  public final void ˏ(int priority, String tag, String message) {
    // Priorities follow android.util.Log. VERBOSE (2) is dropped, and ASSERT (7) falls through
    // with nothing logged.
    switch (priority) {
      case 2:
        return;
    }
    String finalMsg = tag + ": " + message;
    switch (priority) {
      case 3:
        log.ˏ(finalMsg);
        return;
      case 4:
        log.ॱ(finalMsg);
        return;
      case 5:
        log.ˎ(finalMsg);
        return;
      case 6:
        log.ˋ(finalMsg);
    }
  }
}
