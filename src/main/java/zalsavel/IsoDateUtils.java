/*
 * Converts between Date values and ISO-8601 strings in UTC with milliseconds and a literal
 * trailing Z, and compares ISO strings. All of it runs through the shared HELPER instance or the
 * helper's static methods. parse tries the exact SimpleDateFormat pattern first and then falls
 * back to Joda's more lenient DateTime parsing. If both fail, it throws a checked Exception that
 * is not declared.
 */
package zalsavel;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.InstantConverter;

public final class IsoDateUtils
{
  public static final IsoDateHelper HELPER;

  public IsoDateUtils()
  {
  }

  static {

    // The byte argument is ignored; that constructor only delegates to the private no-arg one.
    HELPER = new IsoDateHelper((byte) 0);
  }

  public static final class IsoDateHelper
  {
    private IsoDateHelper() {
    }

    public IsoDateHelper(byte marker) {
      this();
    }

    @SuppressLint({"SimpleDateFormat"})
    public final Date parse(String value) {
      try {
        Date date;
        try {
          Logger2.instance.debug("ISOString: " + value, new Object[0]);
          // A new formatter each call means no SimpleDateFormat, which is not thread-safe, is
          // shared between threads.
          DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
          formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
          // DateFormat.parse reads from the start of the string; a value without the millisecond
          // part or the Z fails here and goes to the Joda fallback.
          date = formatter.parse(value);
        } catch (Throwable th) {
          try {
            // Joda accepts other ISO forms such as explicit offsets; a null value, which fails the
            // first parse, is read by Joda as the current time.
            date = (new DateTime(value)).toDate();
          } catch (Throwable th1) {
            throw new Exception(getClass().getSimpleName() + ": Failed to parse ISO DateTimeString");
          }
        }
        return date;
      } catch (Throwable th) {
        // The Exception from either failure reaches the caller unwrapped, even though parse
        // declares no checked exceptions.
        throw rethrow(th);
      }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String format(Long date) {
      String result;
      if (date != null) {
        // The Long is read as milliseconds since the epoch.
        long millis = ((Number)date).longValue();
        result = format(new Date(millis));
      } else {
        result = null;
      }

      return result;
    }

    public static boolean isBefore(String value1, String value2) {
      // The converter is picked for value1's type and reused for value2, so both must be strings
      // Joda can parse, or the converter throws.
      InstantConverter converter = ConverterManager.getInstance().getInstantConverter((Object)value1);
      MutableDateTime timeA = new MutableDateTime();
      MutableDateTime timeB = new MutableDateTime();
      timeA.setChronology(converter.getChronology((Object)value1, (Chronology)null));
      timeA.setMillis(converter.getInstantMillis(value1, (Chronology)null));
      timeB.setChronology(converter.getChronology((Object)value2, (Chronology)null));
      timeB.setMillis(converter.getInstantMillis(value2, (Chronology)null));
      // The comparison is strictly earlier: equal instants return false.
      return timeA.compareTo((ReadableInstant)timeB) < 0;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String format(Date date) {
      String result =
              null;
      try {
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        java.util.Locale language = java.util.Locale.US;
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(dateFormat, language);
        java.util.TimeZone timeZone = java.util.TimeZone.getTimeZone("UTC");
        formatter.setTimeZone((java.util.TimeZone)timeZone);
        // Any failure, such as a null date, is swallowed and null is returned.
        result = formatter.format(date);
      } catch (Throwable th) {}
      return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so this cast never fails and the original throwable propagates; the
      // RuntimeException return type lets callers write throw rethrow(th).
      throw (T) thrown;
    }
  }
}
