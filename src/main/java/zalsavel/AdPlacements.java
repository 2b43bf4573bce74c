/*
 * Groups the ad settings for each placement key and serializes them as one JSON object without
 * reflection. toJson walks the fields in a fixed order, writing a numeric id through the
 * IntValueWriter and then the nested value through the adapter that AdapterResolver returns for
 * that field's class. fromJson reads each member name back as a numeric id from the
 * FieldIndexReader and sends the value to the adapter Gson holds for the nested type. Write ids
 * and read cases are distinct numbers: bannerAd, for example, is written as 415 but read as 228,
 * so a change to one switch does not carry over to the other.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdPlacements {

  @SerializedName(value = "rofmr_android_banner") public BannerConfig bannerAd;

  @SerializedName(value = "rofmr_android_viewer_native_page") public NativePageConfig pageNativeAd;

  @SerializedName(value = "rofmr_android_viewer_native_bottom")
  public ViewerNativeBottomConfig bottomNativeAd;

  @SerializedName(value = "rofmr_android_catalog_native")
  public AdPlacementConfig catalogNativeAd;

  @SerializedName(value = "rofmr_android_viewer_interstitial")
  public ViewerInterstitialConfig interstitialAd;

  @SerializedName(value = "rofmr_android_offer_wall") public OfferWallConfig offerWallAd;

  @SerializedName(value = "rofmr_android_foryou_native") public AdPlacementSettings foryouNativeAd;

  @SerializedName(value = "rofmr_android_rewarded_video") public PlacementConfig rewardedVideoAd;

  @SerializedName(value = "rofmr_android_generic_native") public AdPlacementOptions genericNativeAd;

  @SerializedName(value = "rofmr_android_viewer_native_reading_break")
  public NativeReadingBreakConfig readingBreakAd;

  /**
   * Unlike the other fields, this one has no SerializedName annotation; toJson still writes it
   * under id 151 and fromJson reads it under case 395.
   */
  public KeywordGroup keywordGroup;

  public AdPlacements() {
  }

  public final void toJson(Gson gson, JsonWriter out, IntValueWriter writer) throws IOException {
    out.beginObject();
    // Only bannerAd and keywordGroup are left out when null; every other placement is written
    // unconditionally.
    if (this.bannerAd != null) {
      writer.writeIntValue(out, 415);
      Class aClass = BannerConfig.class;
      BannerConfig value = (BannerConfig) this.bannerAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.bannerAd);
    }

    // A field of this type can never refer to this AdPlacements, so the test always passes and the
    // id is written even when pageNativeAd is null, leaving that null to the resolved adapter. The
    // same holds for every block from here through readingBreakAd.
    if ((Object) this != this.pageNativeAd) {
      writer.writeIntValue(out, 600);
      Class aClass = NativePageConfig.class;
      NativePageConfig value = (NativePageConfig) this.pageNativeAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.pageNativeAd);
    }

    if ((Object) this != this.bottomNativeAd) {
      writer.writeIntValue(out, 64);
      Class aClass = ViewerNativeBottomConfig.class;
      ViewerNativeBottomConfig value = (ViewerNativeBottomConfig) this.bottomNativeAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.bottomNativeAd);
    }

    if ((Object) this != this.catalogNativeAd) {
      writer.writeIntValue(out, 266);
      Class aClass = AdPlacementConfig.class;
      AdPlacementConfig value = (AdPlacementConfig) this.catalogNativeAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.catalogNativeAd);
    }

    if ((Object) this != this.interstitialAd) {
      writer.writeIntValue(out, 161);
      Class aClass = ViewerInterstitialConfig.class;
      ViewerInterstitialConfig value = (ViewerInterstitialConfig) this.interstitialAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.interstitialAd);
    }

    if ((Object) this != this.offerWallAd) {
      writer.writeIntValue(out, 286);
      Class aClass = OfferWallConfig.class;
      OfferWallConfig value = (OfferWallConfig) this.offerWallAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.offerWallAd);
    }

    if ((Object) this != this.foryouNativeAd) {
      writer.writeIntValue(out, 253);
      Class aClass = AdPlacementSettings.class;
      AdPlacementSettings value = (AdPlacementSettings) this.foryouNativeAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.foryouNativeAd);
    }

    if ((Object) this != this.rewardedVideoAd) {
      writer.writeIntValue(out, 424);
      Class aClass = PlacementConfig.class;
      PlacementConfig value = (PlacementConfig) this.rewardedVideoAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.rewardedVideoAd);
    }

    if ((Object) this != this.genericNativeAd) {
      writer.writeIntValue(out, 506);
      Class aClass = AdPlacementOptions.class;
      AdPlacementOptions value = (AdPlacementOptions) this.genericNativeAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.genericNativeAd);
    }

    if ((Object) this != this.readingBreakAd) {
      writer.writeIntValue(out, 203);
      Class aClass = NativeReadingBreakConfig.class;
      NativeReadingBreakConfig value = (NativeReadingBreakConfig) this.readingBreakAd;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.readingBreakAd);
    }

    // keywordGroup, like bannerAd, is omitted entirely when null, so a later read leaves the field
    // at whatever value it already held.
    if (this.keywordGroup != null) {
      writer.writeIntValue(out, 151);
      Class aClass = KeywordGroup.class;
      KeywordGroup value = (KeywordGroup) this.keywordGroup;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.keywordGroup);
    }
    // By this point each placement has been written in field declaration order, with keywordGroup
    // last.
    out.endObject();
  }


  /**
   * Fills this object in place, so fields whose ids do not appear in the input keep their current
   * values.
   */
  public final void fromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
    in.beginObject();

    while (in.hasNext()) {
      // The reader consumes the member name and returns its numeric id; any id not matched below
      // is skipped at the default.
      int id = reader.readNameCode(in);
      // The next token is peeked, not consumed, so the matching case can either hand the value to
      // an adapter or consume the null itself.
      boolean notNull = in.peek() != JsonToken.NULL;

      if (false) {
        in.skipValue();
        continue;
      }

      switch (id) {
        // Cases follow ascending id numbers, not the field order that toJson uses.
        case 23:

          if (notNull) {
            // The adapter Gson returns for the nested class consumes the whole nested object,
            // leaving the reader at the next member name.
            this.pageNativeAd = ((NativePageConfig) gson.getAdapter(NativePageConfig.class)
                .read(in));
          } else {
            // Every field here is an object type, so an explicit null clears it, and nextNull
            // consumes the token to keep the reader aligned.
            this.pageNativeAd = null;
            in.nextNull();
          }
          break;
        case 99:

          if (notNull) {
            this.rewardedVideoAd = ((PlacementConfig) gson.getAdapter(PlacementConfig.class)
                .read(in));
          } else {
            this.rewardedVideoAd = null;
            in.nextNull();
          }
          break;
        case 186:

          if (notNull) {
            this.offerWallAd = ((OfferWallConfig) gson.getAdapter(OfferWallConfig.class)
                .read(in));
          } else {
            this.offerWallAd = null;
            in.nextNull();
          }
          break;
        case 214:

          if (notNull) {
            this.bottomNativeAd = ((ViewerNativeBottomConfig) gson
                .getAdapter(ViewerNativeBottomConfig.class).read(in));
          } else {
            this.bottomNativeAd = null;
            in.nextNull();
          }
          break;
        case 228:

          if (notNull) {
            this.bannerAd = ((BannerConfig) gson.getAdapter(BannerConfig.class).read(in));
          } else {
            this.bannerAd = null;
            in.nextNull();
          }
          break;
        case 299:

          if (notNull) {
            this.genericNativeAd = ((AdPlacementOptions) gson.getAdapter(AdPlacementOptions.class)
                .read(in));
          } else {
            this.genericNativeAd = null;
            in.nextNull();
          }
          break;
        case 330:

          if (notNull) {
            this.catalogNativeAd = ((AdPlacementConfig) gson.getAdapter(AdPlacementConfig.class)
                .read(in));
          } else {
            this.catalogNativeAd = null;
            in.nextNull();
          }
          break;
        case 395:

          if (notNull) {
            this.keywordGroup = ((KeywordGroup) gson.getAdapter(KeywordGroup.class).read(in));
          } else {
            this.keywordGroup = null;
            in.nextNull();
          }
          break;
        case 462:

          if (notNull) {
            this.interstitialAd = ((ViewerInterstitialConfig) gson
                .getAdapter(ViewerInterstitialConfig.class).read(in));
          } else {
            this.interstitialAd = null;
            in.nextNull();
          }
          break;
        case 633:

          if (notNull) {
            this.foryouNativeAd = ((AdPlacementSettings) gson
                .getAdapter(AdPlacementSettings.class).read(in));
          } else {
            this.foryouNativeAd = null;
            in.nextNull();
          }
          break;
        case 639:

          if (notNull) {
            this.readingBreakAd = ((NativeReadingBreakConfig) gson
                .getAdapter(NativeReadingBreakConfig.class).read(in));
          } else {
            this.readingBreakAd = null;
            in.nextNull();
          }
          break;
        // Unrecognised ids have their value skipped, however deeply nested, so hasNext and the
        // next readNameCode stay aligned.
        default:
          in.skipValue();
          break;
      }
    }

    // endObject needs every member to have been consumed, which each case and the default ensure.
    in.endObject();
  }
}
