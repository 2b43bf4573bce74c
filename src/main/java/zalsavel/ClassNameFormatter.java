/*
 * Shortens a dotted class name until it fits within maxLength, cutting package segments to their
 * first character from left to right. countDots records the dot positions, computeSpans turns them
 * into slice lengths, and abbreviate joins those slices; the last segment is kept whole.
 */
package zalsavel;

import ch.qos.logback.classic.pattern.Abbreviator;

public final class ClassNameFormatter implements Abbreviator {
  public ClassNameFormatter(int maxLength) {
    this.maxLength = maxLength;
  }

  /**
   * Shrinks a class name to fit into maxLength.
   */
  @Override
  public String abbreviate(String name) {
    StringBuilder sb = new StringBuilder(maxLength);

    if (name == null) {
      throw new IllegalArgumentException("Class name may not be null");
    }

    int srcLength = name.length();

    // A name exactly maxLength long is still abbreviated.
    if (srcLength < maxLength) {
      return name;
    }

    int[] dotPositions = new int[16];
    int[] lengths = new int[dotPositions.length + 1];
    int dotCount = countDots(name, dotPositions);

    // A name with no dots cannot be cut, so it is returned even when too long.
    if (dotCount == 0) return name;

    computeSpans(name, dotPositions, lengths, dotCount);

    for (int i = 0; i <= dotCount; i++) {
      if (i == 0) {
        sb.append(name.substring(0, lengths[i] - 1));
      } else {
        sb.append(name.substring(dotPositions[i - 1], dotPositions[i - 1] + lengths[i]));
      }
    }

    return sb.toString();
  }

  // Keeps one character of each package segment while the name is still too long.
  final private void computeSpans(final String name, final int[] dotArray, final int[] spans, final int dotCount) {
    // Example, maxLength 20 and com.example.service.MyClass (27 chars): toTrim starts at 7, com
    // saves 2, example saves 6, toTrim is now negative, so service stays and the result is
    // c.e.service.MyClass.
    int toTrim = name.length() - maxLength;
    for (int i = 0; i < dotCount; i++) {
      int previousDotPosition = -1;
      if (i > 0) {
        previousDotPosition = dotArray[i - 1];
      }
      int available = dotArray[i] - previousDotPosition - 1;

      int moveLength = available;
      if ((toTrim > 0) && (available > 0)) {
        moveLength = 1;
      }
      toTrim -= available - moveLength;

      // Each span counts the dot before its segment, so it is one longer; the first slice in
      // abbreviate subtracts that one again.
      spans[i] = (moveLength + 1);
    }

    spans[dotCount] = (name.length() - dotArray[(dotCount - 1)]);
  }

  // Records the positions of at most 16 dots.
  final private static int countDots(final String name, final int[] dotArray) {
    int dotCount = 0;
    int i = 0;
    // Only the first 16 dots are recorded; any text after them stays inside the last span, uncut.
    while ((i = name.indexOf(46, i)) != -1 && dotCount < 16) {
      dotArray[dotCount] = i;

      dotCount++;
      i++;
    }
    return dotCount;
  }

  final int maxLength;
}
