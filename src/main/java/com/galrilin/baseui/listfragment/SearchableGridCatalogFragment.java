/*
 * Deprecated grid variant of the searchable catalog fragment that adds no members of its own.
 */
package com.galrilin.baseui.listfragment;

@Deprecated
public abstract class SearchableGridCatalogFragment
        extends BaseSearchableCatalogFragment {


}
