/*
 * Exposes the React Native module "IndieChapterModule", which lists a chapter's page URLs,
 * downloads single page images to local storage and deletes the indie download directory. The list
 * and download calls each wrap their work in an Observable bound to the activity's DESTROY event,
 * apply the shared RxTransformers transformer and settle the promise through consumers. A download
 * streams the response into a temporary file and checks it against the source's error-page hashes.
 * It then syncs the file to disk and renames it into place. Finally it reads only the image
 * bounds, so it can report the file path, width and height. Static wrappers call the private do*
 * methods and rethrow checked exceptions unchanged.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.http.OkHttpCallResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SyncFailedException;
import java.net.URL;
import java.util.List;

import zalsavel.DownloadHelper;
import zalsavel.FileUtils;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.HttpMethod;
import zalsavel.HttpResponseData;
import zalsavel.IndieChapterCallable;
import zalsavel.IndieChapterErrorConsumer;
import zalsavel.IndieChapterFlagConsumer;
import zalsavel.IndieChapterListMapper;
import zalsavel.IndieChapterSupplier;
import zalsavel.AppComponentHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import zalsavel.Logger;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PageDescriptor;
import zalsavel.PageFetcherFactory;
import zalsavel.PageRole;
import zalsavel.PromiseRejectRelay;
import zalsavel.PromiseResolveConsumer;
import zalsavel.PromiseResolveHandler;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import zalsavel.ServerException;

public class NativeIndieChapterBridge extends BaseBridge {
  protected static final Logger LOG = Logger.createLogger().tag("NativeIndieChapterBridge").reset();

  public NativeIndieChapterBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  @SuppressLint("CheckResult")
  public void requestIndieChapterURLs(String hidekey, int chapterId, final Promise promise) {
    // The Flowable is converted to an Observable so the same lifecycle and transformer
    // compositions as the other calls apply.
    Flowable pages = new PageFetcherFactory().createFetcher(0, 71).fetchPages(chapterId, null, 71);
    Observable hookedChapterList = pages.toObservable().map(IndieChapterListMapper.INSTANCE);
    Observable boundChapterList = hookedChapterList.compose(bindUntilEvent(ActivityEvent.DESTROY));
    boundChapterList.compose(RxTransformers.getComputationTransformer())
        .subscribe(new PromiseResolveHandler(promise), new PromiseRejectRelay(promise),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  private static WritableArray convertChapterUrls(List<PageDescriptor> urls) throws Exception {
    WritableArray chapterList = Arguments.createArray();
    // Pages whose role is CREDIT or INTRO are dropped, while a null role is kept. "order" comes
    // from the descriptor's own index, not the position in the output, so gaps can remain. For
    // example, [INTRO/0, null/1, CREDIT/2] yields a single entry {url, order: 1}.
    for (PageDescriptor urlRec: urls) {
      if (urlRec.source != null && (urlRec.source == PageRole.CREDIT || urlRec.source == PageRole.INTRO)) {
        continue;
      }
      WritableMap info = Arguments.createMap();
      info.putString("url", urlRec.url);
      info.putInt("order", urlRec.index);
      chapterList.pushMap(info);
    }
    return chapterList;
  }

  @ReactMethod
  @SuppressLint("CheckResult")
  public void downloadIndiePageURL(String hidekey, final int mid, final String pageUrl, final int pageIndex,  Promise promise) {
    // fromCallable defers the download until subscription, so no network or file work happens when
    // the method is called.
    Observable page = Observable.fromCallable(new IndieChapterCallable(this, pageUrl, mid, pageIndex));
    Observable boundPage = page.compose(bindUntilEvent(ActivityEvent.DESTROY));
    boundPage.compose(RxTransformers.getComputationTransformer())
        .subscribe(new PromiseResolveConsumer(promise), new PromiseRejectRelay(promise),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  private WritableMap doDownloadIndiePage(String url, int mid, int pageIndex) throws Exception {
    // The source's error hashes are a comma-separated string. For example, "a,b" becomes
    // ["a","b"], while a null or empty string passes null to verifyImageFile.
    String errorHashes = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSource(71).getErrorPageHashes();
    String[] errorHashArr = !TextUtils.isEmpty(errorHashes) ? errorHashes.split(",") : null;

    MRHttpClient mrHttpClient = MRHttpClient.getInstance();
    byte[] buf = new byte[4096];
    OkHttpCallResponse resp = mrHttpClient.newCall(new URL(url), null, HttpMethod.GET, null, false);
    HttpResponseData responseData = resp.processResponse(false);
    // Only exactly 200 counts as success; any other status, including other 2xx codes, fails the
    // call.
    if (responseData.statusCode != 200) {
      throw new Exception("Download page image failed");
    }
    String chapterPath = DownloadHelper.getIndiePath(mid);
    File chapterDirectory = new File(chapterPath);
    if (!chapterDirectory.exists()) {
      chapterDirectory.mkdirs();
    }
    String indexPart = DownloadHelper.formatIndexSuffix(pageIndex);
    String filePath = DownloadHelper.getDownloadPath(url, indexPart, null, chapterPath);
    File pageImageFile = new File(filePath);
    // A stale final file and a stale temp file are both removed first. This matters because the
    // temp stream below opens in append mode and would otherwise add the new bytes after old
    // content.
    if (pageImageFile.exists()) {
      pageImageFile.delete();
    }
    String tmpPath = DownloadHelper.getTempPath(filePath);
    File tmpImageFile = new File(tmpPath);
    if (tmpImageFile.exists()) {
      tmpImageFile.delete();
    }
    try {
      InputStream is = responseData.body.byteStream();
      OutputStream os = null;
      try {
        os = new FileOutputStream(tmpPath, true);
        int length;
        while ((length = is.read(buf)) != -1) {
          os.write(buf, 0, length);
        }
      } finally {
        if (os != null) {
          os.close();
        }
        is.close();
      }
      // Verification runs on the temp file before it replaces the final path, so a rejected image
      // never appears under filePath. It fails the call with ServerException code 666.
      if (!DownloadHelper.verifyImageFile(url, tmpPath, errorHashArr)) {
        throw new ServerException(666, "Failed to decode image");
      }
      syncIndiePageFile(tmpPath, filePath);
      File f = new File(filePath);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
      // allocating pixels. Android sets both to -1 if the file cannot be decoded.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(f.getAbsolutePath(), options);
      int imageHeight = options.outHeight;
      int imageWidth = options.outWidth;
      WritableMap img = Arguments.createMap();
      img.putString("uri", filePath);
      img.putInt("width", imageWidth);
      img.putInt("height", imageHeight);
      return img;
    } finally {
      resp.close();
    }
  }

  @ReactMethod
  @SuppressLint("CheckResult")
  public void clearUpIndieChapter(String hidekey) {
    // Unlike the other calls there is no promise and no lifecycle binding. The result only reaches
    // the logging consumers.
    Observable cleanUp = Observable.fromCallable(IndieChapterSupplier.INSTANCE);
    cleanUp.compose(RxTransformers.getComputationTransformer())
        .subscribe(IndieChapterFlagConsumer.INSTANCE, IndieChapterErrorConsumer.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  private static Boolean doClearUpChapterCache() throws Exception {
    // Deletes the whole indie directory returned by getIndiesDirectory, not one manga's pages, and
    // reports true whenever deletePath returns without throwing.
    FileUtils.deletePath(DownloadHelper.getIndiesDirectory());
    return true;
  }

  private static void doLogClearSuccess(Boolean ok) throws Exception {
    LOG.verbose(
        "Clear up dir successfully"
    );
  }

  private static void doLogClearFailure(Throwable throwable) throws Exception {
    LOG.wtf(
        "Clear up failed " + throwable.getMessage()
    );
  }

  /**
   * Opens the temp file in append mode so its contents are not truncated, forces them to disk with
   * FileDescriptor.sync, then closes and renames it to newFile. All failures are logged and not
   * thrown. If the stream cannot be opened, fis stays null and no rename happens.
   */
  private void syncIndiePageFile(String old, String newFile) {
    FileOutputStream fis = null;
    try {
      fis = new FileOutputStream(old, true);
      fis.getFD().sync();
    } catch (FileNotFoundException e) {
      LOG.info("file " + old + " not found: " + e);
    } catch (SyncFailedException e) {
      LOG.info("file " + old + " sync failed: " + e);
    } catch (IOException e) {
      LOG.info("IOException trying to sync " + old + ": "
          + e);
    } catch (RuntimeException e) {
      LOG.info("exception while syncing file: ", e);
    } finally {
      if(fis != null) {
        try {
          fis.close();
          File jfile = new File(old);
          // The rename runs only after close succeeds. If close throws, the file stays at the temp
          // path and the caller still goes on to read bounds from newFile.
          jfile.renameTo(new File(newFile));
        } catch (IOException e) {
          LOG.info(
              "IOException while closing synced file: ", e);
        } catch (RuntimeException e) {
          LOG.info("exception while closing file: ", e);
        }
      }
    }
  }

  @Override
  public String getName() {
    return "IndieChapterModule";
  }

  // Entry points for the lambda classes; checked exceptions are passed through unchanged.
  public static WritableMap downloadIndiePage(NativeIndieChapterBridge bridge, String url, int mid, int pageIndex) {
    try {
      return bridge.doDownloadIndiePage(url, mid, pageIndex);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static Boolean clearUpChapterCache() {
    try {
      return doClearUpChapterCache();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static WritableArray convertChapterUrlList(List urls) {
    try {
      return convertChapterUrls(urls);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void logClearSuccess(Boolean ok) {
    try {
      doLogClearSuccess(ok);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void logClearFailure(Throwable throwable) {
    try {
      doLogClearFailure(throwable);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
