/*
 * Appender that turns events into text through a Layout and writes the encoded bytes to the output
 * stream managed by its parent. Layout headers are written when a stream is set, footers by
 * writeFooter, and each appended event is flushed at once while immediateFlush is true. Strings
 * are encoded with the configured charset or the platform default.
 */
package zalsavel;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.Layout;

public class StreamLayoutAppender<E> extends OutputStreamAppender<E> {

  protected Layout<E> layout;

  /**
   * It is by default set to true. If set to false, written events
   * may stay in the stream's buffer and not be flushed.
   */
  private boolean immediateFlush = true;

  private Charset charset;

  @Override
  public final void setOutputStream(OutputStream outputStream) throws IOException {
    super.setOutputStream(outputStream);
    // Headers are only written when a layout is already set, so setLayout must come before
    // setOutputStream for them to appear.
    if (layout != null) {
      if (this.outputStream != null) {
        StringBuilder output = new StringBuilder();
        String fileHeader = layout.getFileHeader();
        if (fileHeader != null) {
          output.append(fileHeader);
        }
        String presentationHeader = layout.getPresentationHeader();
        if (presentationHeader != null) {
          output.append(presentationHeader);
        }
        if (output.length() > 0) {
          // The header block ends with a line separator and is flushed so it reaches the stream
          // before any event; footers get no separator.
          this.outputStream.write(toBytes(output.append(CoreConstants.LINE_SEPARATOR).toString()));
          this.outputStream.flush();
        }
      }
    }
  }

  @Override
  public final void writeFooter() throws IOException {
    if (layout != null && outputStream != null) {
      StringBuilder output = new StringBuilder();
      String fileFooter = layout.getFileFooter();
      if (fileFooter != null) {
        output.append(fileFooter);
      }
      String presentationFooter = layout.getPresentationFooter();
      if (presentationFooter != null) {
        output.append(presentationFooter);
      }
      if (output.length() > 0) {
        this.outputStream.write(toBytes(output.toString()));
        this.outputStream.flush();
      }
    }
  }

  /**
   * Encodes the string with the configured charset, or the platform default when none is set.
   */
  private byte[] toBytes(String outputString) {
    byte[] bytes;
    if (charset == null) {
      bytes = outputString.getBytes();
    } else {
      try {
        // Encoding by name cannot fail for an existing Charset, so the checked exception is
        // rethrown as an IllegalStateException.
        bytes = outputString.getBytes(charset.name());
      } catch (UnsupportedEncodingException e) { throw new IllegalStateException("An existing charset cannot possibly be unsupported."); }
    }
    return bytes;
  }

  @Override
  public final boolean isStarted() {
    return false;
  }

  @Override
  public final void stop() {
    this.started = false;
    if (outputStream != null) {
      // A flush failure on stop surfaces as an unchecked IllegalStateException carrying the cause.
      try { this.outputStream.flush(); } catch (IOException e) { throw new IllegalStateException("Could not flush the output stream on stop.", e); }
    }
  }

  @Override
  public final void append(E event) throws IOException {
    // There is no null check on layout or stream here, so both must be set before events arrive.
    String eventAsString = layout.doLayout(event);
    outputStream.write(toBytes(eventAsString));
    if (immediateFlush) this.outputStream.flush();
  }

  public void setLayout(Layout<E> layout) {
    this.layout = layout;
  }

  @Override
  public void start() {
    this.started = true;
  }

  public final Layout<E> getLayout() { return layout; }
}
