/*
 * Initializes the measurement service: execute picks which caller values to send, refreshes the
 * remote-module check, connects through the owner, chooses a module version and calls initialize.
 */
package com.google.a.c.f.f;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

/** Task that handles client initialization. */
final class InitializeTask extends MeasurementTask {
  final String appVersion;
  final String origin;
  final Bundle extras;
  final MeasurementClient owner;
  final Context context;

  InitializeTask(
      MeasurementClient owner,
      String appVersion,
      String origin,
      Context context,
      Bundle extras) {
    super(owner, true);
    this.owner = owner;
    this.appVersion = appVersion;
    this.origin = origin;
    this.context = context;
    this.extras = extras;
  }

  @Override
  public final void execute() {
    try {
      String originValue;
      String logTag;
      String appVersion;
      // App version, origin and the owner's log tag are sent only when app version and origin are
      // both non-null; otherwise all three are null.
      if (MeasurementClient.hasAppVersionAndOrigin(this.owner, this.appVersion, this.origin)) {
        originValue = this.origin;
        appVersion = this.appVersion;
        logTag = this.owner.logTag;
      } else {
        appVersion = originValue = null;
        logTag = null;
      }

      Context context = this.context;
      // Sets the static remoteModuleOffered, so it must run before useRemote is computed.
      MeasurementClient.checkRemoteModule(context);
      boolean useRemote = MeasurementClient.remoteModuleOffered || appVersion != null;
      // connect gives null unless useRemote holds and Play services has the remote module.
      this.owner.service = this.owner.connect(context, useRemote);
      if (this.owner.service == null) {
        Log.w(this.owner.logTag, "Failed to connect to measurement client.");
        return;
      }

      int localVersion = DynamiteModule.getLocalVersion(context, MeasurementClient.MODULE);
      int remoteVersion = DynamiteModule.getRemoteVersion(context, MeasurementClient.MODULE);
      int effectiveVersion;
      boolean preferLocal;
      if (useRemote) {
        // Example: local 3 and remote 5 give version 5 with preferLocal false; local 5 and remote
        // 3 give 5 with preferLocal true.
        effectiveVersion = Math.max(localVersion, remoteVersion);
        preferLocal = remoteVersion < localVersion;
      } else {
        effectiveVersion = localVersion > 0 ? localVersion : remoteVersion;
        preferLocal = localVersion > 0;
      }

      InitializationParams initParams =
          new InitializationParams(
              39000L,
              effectiveVersion,
              preferLocal,
              logTag,
              appVersion,
              originValue,
              this.extras,
              com.google.android.gms.measurement.internal.GoogleAppId.read(context));

      // The timestamp is when the task was made, not when it runs.
      this.owner.service.initialize(com.google.a.c.e.ObjectWrapper.wrap(this.context), initParams, this.timestamp);
    } catch (Exception exception) {
      MeasurementClient.logError(this.owner, exception, true, false);
    }
  }
}
