/*
 * Adds nothing to the catalog fragment, so subclasses inherit its behaviour unchanged.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp;

public abstract class BaseMangaSearchCatalogFragment extends BaseMangaCatalogFragment {

}
