/*
 * Declares a deprecated abstract subtype of the catalog fragment that adds no members of its own.
 */
package com.galrilin.baseui.listfragment;

@Deprecated
public abstract class BaseGridFragment extends BaseCatalogFragment {

}
