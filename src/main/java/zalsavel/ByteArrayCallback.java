/*
 * Narrows the generic callback interface to deliver byte array results.
 */
package zalsavel;

public interface ByteArrayCallback extends Callback<byte[]> {

}
