/*
 * Base text encoder that reads its input in 57-byte lines and hands each line to a subclass's
 * encodeAtom in groups of up to three bytes. After every full line it writes a line break, and the
 * output is read back as ISO-8859-1 text.
 */
package zalsavel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class TextEncoder {
	protected PrintStream out;

	/**
	 * Fills buffer one byte at a time and returns the count, which is below buffer.length only at
	 * end of stream.
	 */
	private static int readChunk(InputStream inStream, byte buffer[])
			throws IOException {
		int len = buffer.length;
		int total = 0;
		for (;;) {
			int got = inStream.read();
			if (got == -1)
				return (total);
			buffer[total] = (byte) got;
			if (++total == len)
				return (total);
		}
	}

	private void encodeStream(InputStream inStream, OutputStream outStream)
			throws IOException {
		int j;
		int numBytes;
		byte[] tmpbuffer = new byte[57];

		out = new PrintStream(outStream);

		for (;;) {

			numBytes = readChunk(inStream, tmpbuffer);

			if (numBytes == 0) {
				break;
			}

			// Full groups take 3 bytes and the last takes the rest; e.g. a 16-byte final line
			// gives five 3-byte atoms and one 1-byte atom.
			for (j = 0; j < numBytes; j += 3)
				if (j + 3 <= numBytes)
					encodeAtom(outStream, tmpbuffer, j, 3);
				else
					encodeAtom(outStream, tmpbuffer, j, numBytes - j);

			// A short line ends the loop; input of exactly 114 bytes instead ends on an empty
			// third read, after two line breaks.
			if (numBytes < 57) {
				break;
			} else {
				out.println();
			}
		}

	}

	public final String encode(byte[] aBuffer) {

		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		ByteArrayInputStream instream = new ByteArrayInputStream(aBuffer);

		try {
			encodeStream(instream, outstream);
			return outstream.toString("8859_1");
		} catch (Exception ex) {
			// Any failure, including an IOException from encodeAtom, surfaces as an Error.
			throw new Error("CharacterEncoder.encode internal error");
		}

	}

	protected abstract void encodeAtom(OutputStream outStream, byte[] buffer,
			int offset, int len) throws IOException;
}
