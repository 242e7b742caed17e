/*
 * Feeds hand-built Binder transactions to two callback stubs and checks that each one decodes the
 * status and result from the parcel and passes them to its onResult. The call helper lays out the
 * data the stubs read for code 1. The begin-sign-in stub refuses code 2.
 */
package com.google.a.c.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.auth.api.ParcelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbackStubTest {
    /**
     * Writes the interface token, then the status, then the result; the stub reads them back in
     * that order. Rewinding to position 0 makes reading start at the token instead of past the
     * written data.
     */
    private static Parcel call(String descriptor, Status status, android.os.Parcelable result) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        ParcelHelper.writeParcelable(data, status);
        ParcelHelper.writeParcelable(data, result);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void transactionReachesTheCallbackAndUnknownCodesAreRefused() throws Exception {
        // Recent Android versions throw when a PendingIntent is created without a mutability flag,
        // so FLAG_IMMUTABLE is passed.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
        // Both stubs append to this list in arrival order, so index 0 is the begin callback's
        // status, index 1 its intent, and index 2 the intent from the sign-in-intent callback.
        List<Object> got = new ArrayList<>();
        BeginSignInCallbackStub begin = new BeginSignInCallbackStub() {
            @Override
            public void onResult(Status status, com.google.android.gms.auth.l.f.BeginSignInResult result) {
                got.add(status);
                got.add(result.getPendingIntent());
            }
        };
        GetSignInIntentCallbackStub signInIntent = new GetSignInIntentCallbackStub() {
            @Override
            public void onResult(Status status, PendingIntent pendingIntent) {
                got.add(pendingIntent);
            }
        };
        String beginDescriptor = "com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback";
        // transact returns true when the stub handled the code; status 7 is used so it can be told
        // apart from RESULT_SUCCESS in the check below.
        assertTrue(begin.transact(1, call(beginDescriptor, new Status(7), new com.google.android.gms.auth.l.f.BeginSignInResult(intent)), Parcel.obtain(), 0));
        assertTrue(signInIntent.transact(1, call("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback", Status.RESULT_SUCCESS, intent), Parcel.obtain(), 0));
        assertEquals(7, ((Status) got.get(0)).getStatusCode());
        assertEquals(intent, got.get(1));
        assertEquals(intent, got.get(2));
        // Code 2 is not handled, so transact returns false.
        assertFalse(begin.transact(2, call(beginDescriptor, Status.RESULT_SUCCESS, null), Parcel.obtain(), 0));
    }
}
