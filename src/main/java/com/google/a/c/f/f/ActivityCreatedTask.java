/*
 * Task run when an activity is created, passing the activity and a filtered copy of its saved
 * state to the measurement service.
 */
package com.google.a.c.f.f;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

/** Task that forwards the onActivityCreated callback to the measurement client. */
final class ActivityCreatedTask extends MeasurementTask {
  final Activity activity;
  final Bundle savedInstanceState;
  final ActivityLifecycleCallbacks callbacks;

  ActivityCreatedTask(ActivityLifecycleCallbacks callbacks, Bundle savedInstanceState, Activity activity) {
    super(callbacks.client, true);
    this.callbacks = callbacks;
    this.savedInstanceState = savedInstanceState;
    this.activity = activity;
  }

  @Override
  final void execute() throws RemoteException {
    Bundle args;
    // With saved state, a new Bundle holds at most the screen_service entry, and only when that
    // value is itself a Bundle; with no saved state, null is passed.
    if (this.savedInstanceState != null) {
      args = new Bundle();
      if (this.savedInstanceState.containsKey("com.google.app_measurement.screen_service")) {
        Object value = this.savedInstanceState.get("com.google.app_measurement.screen_service");
        if (value instanceof Bundle) {
          args.putBundle("com.google.app_measurement.screen_service", (Bundle) value);
        }
      }
    } else {
      args = null;
    }

    // The activity is sent wrapped by ObjectWrapper.wrap, along with the base task's
    // elapsedRealtime field.
    this.callbacks.client.service.onActivityCreated(com.google.a.c.e.ObjectWrapper.wrap(this.activity), args, this.elapsedRealtime);
  }
}
