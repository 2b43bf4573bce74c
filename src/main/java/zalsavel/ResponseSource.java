/*
 * Tags where a response came from: real, mock, or failed.
 */
package zalsavel;

public enum ResponseSource {
    REAL,
    MOCK,
    FAILED
}
