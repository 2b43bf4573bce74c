/*
 * Finds a view by a fixed id inside a holder's bound view, acting as the loader a LazyViewProperty
 * calls on first read.
 */
package zalsavel;

import android.view.View;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ViewFinder extends Lambda implements Function2 {
  
  final int viewId;
  
  @Override
  public final Object invoke(Object holderObject, Object propObject) {
    ViewHolderBase holder = (ViewHolderBase) holderObject;
    KProperty prop = (KProperty) propObject;
    // holder.view is set in bindView, so this must run after binding; a missing id throws
    // IllegalStateException naming the id and the property.
    View v = holder.view.findViewById(this.viewId);
    if (v == null) {
      StringBuilder message = (new StringBuilder()).append("View ID ").append(this.viewId).append(" for '");
      String s = prop.getName();
      throw new IllegalStateException(message.append(s).append("' not found.").toString());
    } else {
      return v;
    }
  }
  
  public ViewFinder(int id) {
    super(2);
    this.viewId = id;
  }
}
