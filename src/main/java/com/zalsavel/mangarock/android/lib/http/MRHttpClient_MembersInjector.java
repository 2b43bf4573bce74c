/*
 * Fills the three config fields of an MRHttpClient from Dagger providers. The constructor, or
 * create, captures the providers once. injectMembers then calls get on each provider and assigns
 * mHttpConfig, mBuildConfig and mServerConfig in that order. The static inject methods each set
 * one field from a provider passed in on that call.
 */
package com.zalsavel.mangarock.android.lib.http;

import javax.inject.Provider;

import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerE;
import dagger.MembersInjector;
import zalsavel.RecordMarkerK;

public final class MRHttpClient_MembersInjector implements MembersInjector<MRHttpClient> {
  private final Provider<RecordMarkerE> mHttpConfigProvider;

  private final Provider<RecordMarkerC> mBuildConfigProvider;

  private final Provider<RecordMarkerK> mServerConfigProvider;

  public MRHttpClient_MembersInjector(
      Provider<RecordMarkerE> mHttpConfigProvider,
      Provider<RecordMarkerC> mBuildConfigProvider,
      Provider<RecordMarkerK> mServerConfigProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored anyway and fails later with a NullPointerException at get.
    assert mHttpConfigProvider != null;
    this.mHttpConfigProvider = mHttpConfigProvider;
    assert mBuildConfigProvider != null;
    this.mBuildConfigProvider = mBuildConfigProvider;
    assert mServerConfigProvider != null;
    this.mServerConfigProvider = mServerConfigProvider;
  }

  public static MembersInjector<MRHttpClient> create(
      Provider<RecordMarkerE> mHttpConfigProvider,
      Provider<RecordMarkerC> mBuildConfigProvider,
      Provider<RecordMarkerK> mServerConfigProvider) {
    return new MRHttpClient_MembersInjector(
        mHttpConfigProvider, mBuildConfigProvider, mServerConfigProvider);
  }

  @Override
  public final void injectMembers(MRHttpClient instance) {
    // Checked up front so that a null client fails with a clear message before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpConfig = mHttpConfigProvider.get();
    instance.mBuildConfig = mBuildConfigProvider.get();
    instance.mServerConfig = mServerConfigProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do no null check on instance, so a null one throws
   * NullPointerException at the assignment.
   */
  public static void injectMHttpConfig(
      MRHttpClient instance, Provider<RecordMarkerE> mHttpConfigProvider) {
    instance.mHttpConfig = mHttpConfigProvider.get();
  }

  public static void injectMBuildConfig(
      MRHttpClient instance, Provider<RecordMarkerC> mBuildConfigProvider) {
    instance.mBuildConfig = mBuildConfigProvider.get();
  }

  public static void injectMServerConfig(
      MRHttpClient instance, Provider<RecordMarkerK> mServerConfigProvider) {
    instance.mServerConfig = mServerConfigProvider.get();
  }
}
