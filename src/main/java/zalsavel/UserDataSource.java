/*
 * Supplies an activity navigator and lists of integer ids and names.
 */
package zalsavel;

import java.util.List;

public interface UserDataSource {
    ActivityNavigator getInfo();

    List<Integer> getIds();

    List<String> getNames();
}
