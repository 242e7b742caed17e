package com.google.a.c.f.f;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

/** Task that handles client initialization. */
final class l extends i0 {
  final String e;
  final String f_3;
  final Bundle h;
  final t0 i;
  final Context g;

  l(
      t0 owner,
      String action,
      String origin,
      Context context,
      Bundle extras) {
    super(owner, true);
    this.i = owner;
    this.e = action;
    this.f_3 = origin;
    this.g = context;
    this.h = extras;
  }

  @Override
  public final void a() {
    try {
      String originValue;
      String logTag;
      String appVersion;
      if (t0.access$3600(this.i, this.e, this.f_3)) {
        originValue = this.f_3;
        appVersion = this.e;
        logTag = this.i.a;
      } else {
        appVersion = originValue = null;
        logTag = null;
      }

      Context context1 = this.g;
      t0.access$3200(context1);
      boolean useRemote = t0.k_2 || appVersion != null;
      this.i.i = this.i.a(context1, useRemote);
      if (this.i.i == null) {
        Log.w(this.i.a, "Failed to connect to measurement client.");
        return;
      }

      int localVersion = DynamiteModule.getLocalVersion(context1, "com.google.android.gms.measurement.dynamite");
      int remoteVersion = DynamiteModule.getRemoteVersion(context1, "com.google.android.gms.measurement.dynamite");
      int effectiveVersion;
      boolean preferLocal;
      if (useRemote) {
        effectiveVersion = Math.max(localVersion, remoteVersion);
        preferLocal = remoteVersion < localVersion;
      } else {
        effectiveVersion = localVersion > 0 ? localVersion : remoteVersion;
        preferLocal = localVersion > 0;
      }

      ud initParams =
          new ud(
              39000L,
              effectiveVersion,
              preferLocal,
              logTag,
              appVersion,
              originValue,
              this.h,
              com.google.android.gms.measurement.internal.GoogleAppId.read(context1));

      this.i.i.initialize(com.google.a.c.e.ObjectWrapper.wrap(this.g), initParams, this.a);
    } catch (Exception exception) {
      t0.access$3400(this.i, exception, true, false);
    }
  }
}
