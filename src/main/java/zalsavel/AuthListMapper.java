/*
 * Stateless Function whose shared INSTANCE casts each item to List and returns
 * FirebaseAccount.mapPurchasedIds for it.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class AuthListMapper implements Function {

  public static final AuthListMapper INSTANCE = new AuthListMapper();

  public AuthListMapper() {}

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.mapPurchasedIds((List) obj);
  }

}
