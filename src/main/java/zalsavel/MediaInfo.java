/*
 * Holds, as set by the constructor, a content URI, a list of Track2 entries stored by reference,
 * and a fallback URI; no getters expose them.
 */
package zalsavel;

import android.net.Uri;

import java.util.List;

/**
 * Holds a content URI, its tracks and a fallback URI.
 */
public class MediaInfo {

   /**
    * Each track keeps its title, id, type and URI in final fields.
    */
   public static class Track2 {
      private final String title, id, type;
      private final Uri url;

      public Track2(String title, String id, Uri url, String type) {
         this.title = title;
         this.id = id;
         this.url = url;
         this.type = type;
      }
   }

   private List<Track2> tracks;
   private Uri uri;
   private Uri fallbackUri;

   public MediaInfo(Uri contentUrl, List<Track2> tracks, Uri fallbackUrl) {
      uri = contentUrl;
      this.tracks = tracks;
      fallbackUri = fallbackUrl;
   }
}
