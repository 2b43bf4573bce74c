// Stand-in for Fresco's purgeable bitmap decoder base, part of the React Native host (no JS engine
// here). Its decode hooks and end-of-image check take the app's own pooled-byte types, which the app
// code has not yet got, so this stand-in holds only the JPEG end-of-image marker its subclass adds.
package com.facebook.imagepipeline.nativecode;

public abstract class DalvikPurgeableDecoder {
    protected static final byte[] EOI = {(byte) 0xFF, (byte) 0xD9};
}
