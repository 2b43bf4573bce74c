// Stand-in for xxhash-android: the JNI xxHash64 handed on to the pure-Java xxHash64 of the
// served org.lz4:lz4-java.
package com.joom.xxhash;

import net.jpountz.xxhash.XXHashFactory;

public final class XxHash64Native {
    private XxHash64Native() {
    }

    public static long hashForArray(byte[] input, int offset, int length, long seed) {
        return XXHashFactory.safeInstance().hash64().hash(input, offset, length, seed);
    }
}
