/*
 * Maps a meta key to its model class by substring, tested in a fixed order, so a key containing
 * both "serie" and "author" resolves to Manga. An unmatched key throws, which parseObjects turns
 * into an EmptyMetaObject and loadMeta into a cache miss.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

final class ModelClassResolver {

  static Class getModelClass(String key) throws Exception {
    Class metaObjClass;
    if (key.contains("serie")) {
      metaObjClass = Manga.class;
    } else if (key.contains("character")) {
      metaObjClass = com.zalsavel.mangarock.android.common.lib.model.Character.class;
    } else if (key.contains("author")) {
      metaObjClass = Author.class;
    } else if (key.contains("genre")) {
      metaObjClass = Genre.class;
    } else if (key.contains("collection")) {
      metaObjClass = MangaCollection.class;
    } else {
      throw new Exception("MRMetaService not support this object type");
    }
    return metaObjClass;
  }
}
