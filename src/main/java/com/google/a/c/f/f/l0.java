package com.google.a.c.f.f;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

/** Task that forwards the onActivityCreated callback to the measurement client. */
final class l0 extends i0 {
  final Activity f_3;
  final Bundle e;
  final s0 g;

  l0(s0 owner, Bundle extras, Activity activity) {
    super(owner.a, true);
    this.g = owner;
    this.e = extras;
    this.f_3 = activity;
  }

  @Override
  final void a() throws RemoteException {
    Bundle args;
    if (this.e != null) {
      args = new Bundle();
      if (this.e.containsKey("com.google.app_measurement.screen_service")) {
        Object value = this.e.get("com.google.app_measurement.screen_service");
        if (value instanceof Bundle) {
          args.putBundle("com.google.app_measurement.screen_service", (Bundle) value);
        }
      }
    } else {
      args = null;
    }

    this.g.a.i.onActivityCreated(com.google.a.c.e.ObjectWrapper.wrap(this.f_3), args, this.b);
  }
}
