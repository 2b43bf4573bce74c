// Stand-in for Fresco's data source, part of the React Native host (no JS engine here): the result
// of an image fetch; the app calls none of its members.
package com.facebook.datasource;

public interface DataSource<T> {
}
