// Stand-in for Fresco's purgeable bitmap decoder base, part of the React Native host (no JS engine
// here). Its decode hooks take the app's own pooled-byte types, which the app code has not yet got,
// so this stand-in is the bare base type.
package com.facebook.imagepipeline.nativecode;

public abstract class DalvikPurgeableDecoder {
}
