/*
 * Gives Gson hand-written TypeAdapters for a fixed set of model classes, drawn from the app's own
 * packages and from several imported SDK packages. Gson calls create when it needs an adapter for
 * a type. The method first declines any Gson whose field naming strategy is not identity. It then
 * tests the requested raw type against a chain of checks and returns a freshly built adapter for
 * the first match, or null so Gson moves on to its next factory. Every adapter receives the
 * requesting Gson plus the same two static helper objects, which all of them therefore share.
 */
package zalsavel;

import com.amazonaws.services.s3.model.BucketNotificationConfiguration;
import com.amazonaws.services.s3.model.Filter;
import com.amazonaws.services.s3.model.FilterRule;
import com.amazonaws.services.s3.model.NotificationConfiguration;
import com.amazonaws.services.s3.model.S3KeyFilter;
import com.amazonaws.services.s3.model.TopicConfiguration;
import com.fyber.inneractive.sdk.config.enums.Orientation;
import com.fyber.inneractive.sdk.config.enums.Skip;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.Track;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.enums.Vendor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedMangaExtraColor;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.mock.MockWallpaper;
import com.zalsavel.mangarock.android.repository.rock.WallPaperResponse;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth2Token;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.Attachment;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.Department;

/**
 * Unchecked is suppressed because every branch casts a concrete adapter to TypeAdapter<T>.
 * Generics are erased, so the cast is not checked when it runs. A branch that paired a class with
 * the wrong adapter would surface only later, as a ClassCastException while reading or writing.
 */
@SuppressWarnings("unchecked")
public final class ModelAdapterFactory implements TypeAdapterFactory
{

	/**
	 * Built once when the class is initialised and handed to every adapter this factory creates.
	 * Whatever it holds is therefore shared across all those adapters and across every Gson that
	 * registers this factory. Gson instances may be used from several threads, so any mutable
	 * state kept here would be reached concurrently.
	 */
	private static final EncodedStringTable encodedStringTable = new EncodedStringTable();
	/**
	 * Declared as DefaultIntValueWriter despite the field name. It is the third constructor
	 * argument of every adapter and, like the field above, a single instance shared by all of
	 * them.
	 */
	private static final DefaultIntValueWriter stringTable = new DefaultIntValueWriter();

	/**
	 * Gson reaches this only when no earlier registered factory supplied an adapter, and a null
	 * result passes the request to the next one. Checks run top to bottom and the first match
	 * returns, so each listed class maps to a single adapter and an unlisted class gets null.
	 * Nothing is cached here: each call constructs a new adapter, and repeat lookups are avoided
	 * only by Gson's own per-instance adapter cache.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type)
	{
		// The generated adapters apply only with identity field naming (the app's Gsons all keep
		// Gson's default excluded modifiers, static and transient)
		if (gson.fieldNamingStrategy() != FieldNamingPolicy.IDENTITY)
		{
			// Example: a Gson built with FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES fails the
			// check above, so every type, listed or not, goes to Gson's other factories. The test
			// compares against the IDENTITY enum constant by reference, so a Gson using a custom
			// FieldNamingStrategy object is turned away here as well.
			return null;
		}
		// Raw-type equality ignores generic arguments and excludes subclasses. A subclass of
		// UnitConfig does not match, runs through every later check and ends at null. The
		// third-party config models are written with their full package in this and similar
		// branches.
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.UnitConfig.class)
		{
			// The cast is sound only because the branch has just established that T's raw type is
			// UnitConfig; every return below relies on the same pairing of tested class and
			// constructed adapter.
			return (TypeAdapter<T>) new UnitConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.VideoConfig.class)
		{
			return (TypeAdapter<T>) new VideoConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Adapter names need not echo the model they serve: ReferralNetworks is handled by
		// NabConfigAdapter. To find a model's adapter, search for its class in this chain rather
		// than guessing from adapter names.
		if (type.getRawType() == ReferralNetworks.class)
		{
			return (TypeAdapter<T>) new NabConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.NativeDisplayConfig.class)
		{
			return (TypeAdapter<T>) new NativeDisplayConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.SpotConfig.class)
		{
			return (TypeAdapter<T>) new SpotConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == FriendReferralConfig.class)
		{
			return (TypeAdapter<T>) new FriendReferralConfigAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.RootConfig.class)
		{
			return (TypeAdapter<T>) new RootConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.MonitorConfig.class)
		{
			return (TypeAdapter<T>) new MonitorConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// The DisplayConfig tested here and zalsavel.DisplayConfig further down are different
		// classes sharing a simple name. The full names keep them apart: this one gets
		// FyberDisplayConfigTypeAdapter, the other CardAdapter.
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.DisplayConfig.class)
		{
			return (TypeAdapter<T>) new FyberDisplayConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AppCredentials.class)
		{
			return (TypeAdapter<T>) new AppCredentialsTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ViewerSettings.class)
		{
			return (TypeAdapter<T>) new ViewerSettingsTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == BannerConfig.class)
		{
			return (TypeAdapter<T>) new ProfileAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.ViewabilityConfig.class)
		{
			return (TypeAdapter<T>) new ViewabilityConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ContentBase.class)
		{
			return (TypeAdapter<T>) new ContentBaseTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == TargetedCollection.class)
		{
			return (TypeAdapter<T>) new TargetedCollectionTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// A nested class is a separate Class object, so Channel.Info matches only this branch.
		// Channel itself is matched by its own branch further down, and neither branch covers the
		// other.
		if (type.getRawType() == Channel.Info.class)
		{
			return (TypeAdapter<T>) new InfoTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaConfigValueF.class)
		{
			return (TypeAdapter<T>) new MessageAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Compared by exact class like the app models. Each of the short-named classes in this
		// config package is tested in its own branch, so each needs its own line here.
		if (type.getRawType() == com.fyber.inneractive.sdk.config.c.class)
		{
			return (TypeAdapter<T>) new ExtraConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == CachedItem.class)
		{
			return (TypeAdapter<T>) new CachedItemAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == EnableConfig.class)
		{
			return (TypeAdapter<T>) new EnableConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Report.class)
		{
			return (TypeAdapter<T>) new ReportTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Filter is the S3 model type imported above, not an app class. The related S3KeyFilter
		// and FilterRule types are matched by their own branches further down.
		if (type.getRawType() == Filter.class)
		{
			return (TypeAdapter<T>) new FilterTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RecentRecord.class)
		{
			return (TypeAdapter<T>) new RecentRecordTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ConfigSet.class)
		{
			return (TypeAdapter<T>) new ItemAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.model.AppConfig.class)
		{
			return (TypeAdapter<T>) new FyberAppConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Agent.class)
		{
			return (TypeAdapter<T>) new AgentTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Unlike the equality checks, this matches Skip itself and every subtype. If Skip is an
		// enum whose constants declare bodies, each such constant has its own anonymous subclass,
		// and Gson may ask for that subclass; the assignability test still routes it here. The
		// same holds for the other isAssignableFrom branches below.
		if (Skip.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new SkipTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == FavoriteOidRecord.class)
		{
			return (TypeAdapter<T>) new FavoriteTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Queue.class)
		{
			return (TypeAdapter<T>) new QueueTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// DownloadNotifier.MangaSummary, a nested class, gets FavoriteRecordAdapter. It is
		// distinct from FavoriteOidRecord and FavoriteSyncRecord, which are each matched in their
		// own nearby branch.
		if (type.getRawType() == DownloadNotifier.MangaSummary.class)
		{
			return (TypeAdapter<T>) new FavoriteRecordAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == FavoriteSyncRecord.class)
		{
			return (TypeAdapter<T>) new FavoriteSyncRecordAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == AdDuration.class)
		{
			return (TypeAdapter<T>) new DurationAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == GridLayoutConfig.class)
		{
			return (TypeAdapter<T>) new ArticleAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ToggleConfig.class)
		{
			return (TypeAdapter<T>) new LinkTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == TypedRating.class)
		{
			return (TypeAdapter<T>) new WheelSlotAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Library classes such as TwitterAuthToken, and OAuth2Token later on, get adapters here
		// too. Gson consults registered factories before its reflective fallback, so these
		// adapters take precedence for those classes in any Gson that has this factory.
		if (type.getRawType() == TwitterAuthToken.class)
		{
			return (TypeAdapter<T>) new TwitterAuthTokenTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == WheelConfig.class)
		{
			return (TypeAdapter<T>) new WheelConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ContentWarning.class)
		{
			return (TypeAdapter<T>) new ContentWarningAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ConnectionConfig.class)
		{
			return (TypeAdapter<T>) new ConnectionConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		// ChatLog.Type, ChatLog.Option and ChatLog have three separate branches. This one accepts
		// subtypes; the other two accept only their exact class.
		if (ChatLog.Type.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new ChatLogTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MetaRequest.class)
		{
			return (TypeAdapter<T>) new MetaRequestTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RefreshConfig.class)
		{
			return (TypeAdapter<T>) new MediaAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ServerEndpoints.class)
		{
			return (TypeAdapter<T>) new ServerEndpointsAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (Orientation.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new OrientationTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SubscriptionDetail.class)
		{
			return (TypeAdapter<T>) new SubscriptionDetailAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == DownloadTask.class)
		{
			return (TypeAdapter<T>) new DownloadTaskTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == RockTransaction.class)
		{
			return (TypeAdapter<T>) new RockTransactionTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == TargetedMangaExtraColor.class)
		{
			return (TypeAdapter<T>) new TargetedMangaExtraColorTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// A class assignable to two of the subtype-tested types would get the adapter of whichever
		// test comes first in the chain. Reordering those tests changes the outcome for such a
		// class.
		if (Vendor.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new VendorTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Broadcast.Detail.class)
		{
			return (TypeAdapter<T>) new BroadcastDetailTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == SourceTabs.class)
		{
			return (TypeAdapter<T>) new SourceTabsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AdPlacements.class)
		{
			return (TypeAdapter<T>) new AdPlacementsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AppConfig2.class)
		{
			return (TypeAdapter<T>) new ShareAdapter(gson, encodedStringTable,
					stringTable);
		}
		// CrashlyticsLogSink and ConsoleLogSink are matched separately by equality. A common
		// supertype of the two, if one exists, gets no adapter from this chain.
		if (type.getRawType() == CrashlyticsLogSink.class)
		{
			return (TypeAdapter<T>) new CrashlyticsLogSinkTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == TopicsHolder.class)
		{
			return (TypeAdapter<T>) new ResponseAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Broadcast.class)
		{
			return (TypeAdapter<T>) new BroadcastTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AdOptions.class)
		{
			return (TypeAdapter<T>) new SectionTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == S3KeyFilter.class)
		{
			return (TypeAdapter<T>) new S3KeyFilterTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Because the test is equality, a subclass of NotificationConfiguration is not served by
		// this branch. TopicConfiguration has its own branch and adapter further down.
		if (type.getRawType() == NotificationConfiguration.class)
		{
			return (TypeAdapter<T>) new NotificationConfigurationTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ViewerDisplayConfig.class)
		{
			return (TypeAdapter<T>) new UserTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// WallPaperResponse.WallpaperPage is nested inside WallPaperResponse but matched
		// independently. The outer WallPaperResponse gets WallPaperResponseTypeAdapter in its own
		// later branch.
		if (type.getRawType() == WallPaperResponse.WallpaperPage.class)
		{
			return (TypeAdapter<T>) new WallPaperResponseItemTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == NabSourceHolder.class)
		{
			return (TypeAdapter<T>) new NabSourceAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaComponent.class)
		{
			return (TypeAdapter<T>) new HomeBannerTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RangeConfig.class)
		{
			return (TypeAdapter<T>) new RangeConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == FeatureToggle.class)
		{
			return (TypeAdapter<T>) new FeatureToggleAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == PositionsConfig.class)
		{
			return (TypeAdapter<T>) new TaskAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == GiftNativeConfig.class)
		{
			return (TypeAdapter<T>) new GiftNativeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ExperimentConfig.class)
		{
			return (TypeAdapter<T>) new WallpaperConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ItemBase.class)
		{
			return (TypeAdapter<T>) new ItemBaseTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ConfigHolder.class)
		{
			return (TypeAdapter<T>) new ListTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Wallpaper.Metadata has its own branch apart from Wallpaper and MockWallpaper. Asking for
		// the nested type never yields the outer type's adapter, and the reverse is also true.
		if (type.getRawType() == Wallpaper.Metadata.class)
		{
			return (TypeAdapter<T>) new MetadataTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ConsoleLogSink.class)
		{
			return (TypeAdapter<T>) new ConsoleLogSinkTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == WallPaperResponse.class)
		{
			return (TypeAdapter<T>) new WallPaperResponseTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == EntryPointConfig.class)
		{
			return (TypeAdapter<T>) new ElementTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (NetworkType.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new NetworkTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == EnableSettings.class)
		{
			return (TypeAdapter<T>) new SettingsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaSection2.class)
		{
			return (TypeAdapter<T>) new HomeItemTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// The class matched here is itself named BooleanFlagAdapter and is treated as a model like
		// the rest; the adapter returned for it is BooleanFlagTypeAdapter.
		if (type.getRawType() == BooleanFlagAdapter.class)
		{
			return (TypeAdapter<T>) new BooleanFlagTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (TimeRange.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new TimeRangeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == WebLink.class)
		{
			return (TypeAdapter<T>) new WebLinkAdapter(gson, encodedStringTable,
					stringTable);
		}
		// A model class gets a hand-written adapter from this factory only once a branch names it.
		// Until then it falls through to null and Gson's other factories handle it.
		if (type.getRawType() == StoredItem.class)
		{
			return (TypeAdapter<T>) new StoredItemAdapter(gson, encodedStringTable,
					stringTable);
		}
		// HttpMethod is matched together with any subtype.
		if (HttpMethod.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new HttpMethodTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ObjectResource.class)
		{
			return (TypeAdapter<T>) new ObjectTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ThresholdConfig.class)
		{
			return (TypeAdapter<T>) new ThresholdConfigAdapter(gson,
					encodedStringTable, stringTable);
		}
		// This is the same-package DisplayConfig, reached only after the differently packaged
		// DisplayConfig branch has already failed. The two classes are never equal, so the
		// relative order of these two branches does not matter.
		if (type.getRawType() == zalsavel.DisplayConfig.class)
		{
			return (TypeAdapter<T>) new CardAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == FilterRule.class)
		{
			return (TypeAdapter<T>) new FilterRuleTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AdPlacementSettings.class)
		{
			return (TypeAdapter<T>) new PhotoAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == NativePageConfig.class)
		{
			return (TypeAdapter<T>) new VideoAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MainConfig.class)
		{
			return (TypeAdapter<T>) new MediaTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ChatLog.Option.class)
		{
			return (TypeAdapter<T>) new ChatLogOptionTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == Ticket.class)
		{
			return (TypeAdapter<T>) new TicketTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SyncState.class)
		{
			return (TypeAdapter<T>) new FavoriteListAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaIndex.class)
		{
			return (TypeAdapter<T>) new MangaIndexTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Session.class)
		{
			return (TypeAdapter<T>) new SessionTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == WheelInterstitial.class)
		{
			return (TypeAdapter<T>) new WheelInterstitialAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == RequestConfig.class)
		{
			return (TypeAdapter<T>) new RequestConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == CategoryConfig.class)
		{
			return (TypeAdapter<T>) new CategoryConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaSettings2.class)
		{
			return (TypeAdapter<T>) new MangaSettingsTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == Attachment.class)
		{
			return (TypeAdapter<T>) new AttachmentTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (PageRole.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new PageRoleAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Logger.class)
		{
			return (TypeAdapter<T>) new LoggerTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RockHolder.class)
		{
			return (TypeAdapter<T>) new RockHolderTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ImpressionConfig.class)
		{
			return (TypeAdapter<T>) new GiftInterstitialAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ReferralWrapper.class)
		{
			return (TypeAdapter<T>) new ReferralWrapperAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == GiftConfig.class)
		{
			return (TypeAdapter<T>) new GiftConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ViewerInterstitialConfig.class)
		{
			return (TypeAdapter<T>) new StreamAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == TargetedManga.class)
		{
			return (TypeAdapter<T>) new TargetedMangaTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == Peer.class)
		{
			return (TypeAdapter<T>) new PeerTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Product.class)
		{
			return (TypeAdapter<T>) new ProductTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AdPlacementConfig.class)
		{
			return (TypeAdapter<T>) new SessionAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == AdNetworkConfig.class)
		{
			return (TypeAdapter<T>) new SettingsTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MainSettings.class)
		{
			return (TypeAdapter<T>) new AdSlotsTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RequestHeader.class)
		{
			return (TypeAdapter<T>) new RequestHeaderTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == TopicConfiguration.class)
		{
			return (TypeAdapter<T>) new TopicConfigurationTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// Payload.Part and the outer Payload are matched by separate equality branches, the outer
		// one further down, and each gets its own adapter.
		if (type.getRawType() == Payload.Part.class)
		{
			return (TypeAdapter<T>) new PayloadPartTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Any class that satisfies both an earlier equality check and this subtype test keeps the
		// earlier adapter. Moving this test above those checks would hand such a class to
		// MangaSectionAdapter instead.
		if (MangaSection.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new MangaSectionAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == NativeReadingBreakConfig.class)
		{
			return (TypeAdapter<T>) new TagTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Extra.class)
		{
			return (TypeAdapter<T>) new ExtraTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Payload.class)
		{
			return (TypeAdapter<T>) new PayloadTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (Tap.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new TapTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SlotConfig.class)
		{
			return (TypeAdapter<T>) new SlotConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == WheelNative.class)
		{
			return (TypeAdapter<T>) new WheelNativeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (Track.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new TrackTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == PlacementConfig.class)
		{
			return (TypeAdapter<T>) new PlacementConfigAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == DisplaySettings.class)
		{
			return (TypeAdapter<T>) new DisplaySettingsAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == AdPlacementOptions.class)
		{
			return (TypeAdapter<T>) new AdPlacementOptionsAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == EnableToggle.class)
		{
			return (TypeAdapter<T>) new EnableToggleAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Channel.class)
		{
			return (TypeAdapter<T>) new ChannelTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ViewerNativeBottomConfig.class)
		{
			return (TypeAdapter<T>) new ViewerNativeBottomConfigAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == StringPair.class)
		{
			return (TypeAdapter<T>) new StringPairAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (MangaFieldName.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new MangaFieldNameTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == Connection.class)
		{
			return (TypeAdapter<T>) new ConnectionTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RecentMangaEntry.class)
		{
			return (TypeAdapter<T>) new RecentMangaEntryTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == AddonsConfig.class)
		{
			return (TypeAdapter<T>) new AddonsConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == MangaDownloadInfo.class)
		{
			return (TypeAdapter<T>) new MangaDownloadInfoTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ProfileSettings.class)
		{
			return (TypeAdapter<T>) new ItemTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Keyword.class)
		{
			return (TypeAdapter<T>) new KeywordAdapter(gson, encodedStringTable,
					stringTable);
		}
		// ChatLog is matched exactly here, apart from its nested ChatLog.Type and ChatLog.Option
		// branches above. A new nested type would need a branch of its own to get an adapter from
		// this factory.
		if (type.getRawType() == ChatLog.class)
		{
			return (TypeAdapter<T>) new ChatLogAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == OAuth2Token.class)
		{
			return (TypeAdapter<T>) new OAuth2TokenTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// zalsavel.AppConfig is not the fully qualified config AppConfig matched earlier. The two
		// go to AppConfigTypeAdapter and FyberAppConfigTypeAdapter respectively.
		if (type.getRawType() == zalsavel.AppConfig.class)
		{
			return (TypeAdapter<T>) new AppConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == GiftAdConfig.class)
		{
			return (TypeAdapter<T>) new GiftAdConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == CommonSettings.class)
		{
			return (TypeAdapter<T>) new CommonSettingsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SettingsWrapper.class)
		{
			return (TypeAdapter<T>) new SettingsWrapperAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == Request.class)
		{
			return (TypeAdapter<T>) new RequestTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == BannerAction.class)
		{
			return (TypeAdapter<T>) new BannerActionTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == WheelSettings.class)
		{
			return (TypeAdapter<T>) new WheelSettingsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ListingAdSlots.class)
		{
			return (TypeAdapter<T>) new ListingAdSlotsAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ApiVersionConfig.class)
		{
			return (TypeAdapter<T>) new ApiVersionConfigTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Model.class)
		{
			return (TypeAdapter<T>) new ModelTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// MockWallpaper is matched exactly, so even if it extends Wallpaper it never reaches
		// Wallpaper's branch. It gets MangaCodecAdapter.
		if (type.getRawType() == MockWallpaper.class)
		{
			return (TypeAdapter<T>) new MangaCodecAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SavedItem.class)
		{
			return (TypeAdapter<T>) new SavedItemAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (UnitDisplayType.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new UnitDisplayTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// This branch and the later ones for short-named classes in
		// com.fyber.inneractive.sdk.config compare exact classes. Each class therefore needs its
		// own branch.
		if (type.getRawType() == com.fyber.inneractive.sdk.config.i.class)
		{
			return (TypeAdapter<T>) new SettingsItemTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.h.class)
		{
			return (TypeAdapter<T>) new SettingsHolderTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// BucketNotificationConfiguration.TopicConfiguration is a nested class distinct from the
		// top-level TopicConfiguration matched earlier. The two have separate branches and
		// separate adapters.
		if (type.getRawType() == BucketNotificationConfiguration.TopicConfiguration.class)
		{
			return (TypeAdapter<T>) new BucketTopicConfigurationTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == MangaSpecificData.class)
		{
			return (TypeAdapter<T>) new MangaSpecificDataTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// DisplayMode is tested by assignability near the end of the chain, so any class that also
		// matched an earlier branch never reaches this one.
		if (DisplayMode.class.isAssignableFrom(type.getRawType()))
		{
			return (TypeAdapter<T>) new DisplayModeTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.j.class)
		{
			return (TypeAdapter<T>) new TrackingConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.e.class)
		{
			return (TypeAdapter<T>) new FyberConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == AmountUnitHolder.class)
		{
			return (TypeAdapter<T>) new NestedMetaTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == SectionsResponse.class)
		{
			return (TypeAdapter<T>) new HomeSectionTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == RewardConfig.class)
		{
			return (TypeAdapter<T>) new RewardConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == com.fyber.inneractive.sdk.config.f.class)
		{
			return (TypeAdapter<T>) new NamedConfigTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		if (type.getRawType() == ArticleStyle.class)
		{
			return (TypeAdapter<T>) new ArticleStyleAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Settings2.class)
		{
			return (TypeAdapter<T>) new Settings2TypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == KeywordGroup.class)
		{
			return (TypeAdapter<T>) new KeywordGroupAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == ThemeConfig.class)
		{
			return (TypeAdapter<T>) new ThemeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Wallpaper is matched only as its exact class. Wallpaper.Metadata and MockWallpaper each
		// have their own earlier branches, and none of the three falls back to another's adapter.
		if (type.getRawType() == Wallpaper.class)
		{
			return (TypeAdapter<T>) new WallpaperTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == PromptConfig.class)
		{
			return (TypeAdapter<T>) new PromptConfigAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == RedirectTarget.class)
		{
			return (TypeAdapter<T>) new RedirectTargetAdapter(gson, encodedStringTable,
					stringTable);
		}
		if (type.getRawType() == Broadcast.Tag.class)
		{
			return (TypeAdapter<T>) new BroadcastTagTypeAdapter(gson,
					encodedStringTable, stringTable);
		}
		// Department, like the other imported chat models Agent, Attachment, Connection and
		// ChatLog, is matched by exact class.
		if (type.getRawType() == Department.class)
		{
			return (TypeAdapter<T>) new DepartmentTypeAdapter(gson, encodedStringTable,
					stringTable);
		}
		// Reached for every type no branch claims, including subclasses of the equality-matched
		// models. Each such miss runs through every comparison above. Gson then tries its
		// remaining factories, ending with its reflective adapter for plain classes.
		return null;
	}
}
