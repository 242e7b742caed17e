/*
 * Round-trips auth parcelables through a Parcel with writeToParcel and each CREATOR and checks
 * that the copy equals the original, and that the option builders keep the session id. Two tests
 * write parcels by hand with SafeParcelWriter: a field id the creator does not know is skipped
 * while the known fields are still read, and a SignInCredential object with no fields makes its
 * creator throw IllegalArgumentException.
 */
package com.google.android.gms.auth.l.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.q0.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelableTest {
    /**
     * Writes the value, rewinds to position 0 so reading starts at the first written byte, and
     * reads a new object through the creator.
     */
    private static <T> T readBack(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void writtenAndReadBackEqual() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("save"), PendingIntent.FLAG_IMMUTABLE);
        SavePasswordResult saved = new SavePasswordResult(intent);
        assertEquals(saved, readBack(saved, SavePasswordResult.CREATOR));
        // The sixth argument is null; the getPassword check below shows that null survives the
        // round trip.
        SignInCredential credential = new SignInCredential("alice", "Alice A", "Alice", "A", Uri.parse("https://example.com/a.png"), null, "token");
        SignInCredential back = readBack(credential, SignInCredential.CREATOR);
        assertEquals(credential, back);
        assertNull(back.getPassword());
        SignInPassword password = new SignInPassword(" alice ", "secret");
        assertEquals(password, readBack(password, SignInPassword.CREATOR));
        // getId on the original, built with " alice ", returns "alice" without the spaces.
        assertEquals("alice", password.getId());
        assertEquals("s-1", CredentialSavingOptions.Builder.from(new CredentialSavingOptions("s-1")).build().toBundle().getString("session_id"));
        assertEquals("s-2", SignInOptions.Builder.from(new SignInOptions("s-2")).build().getSessionId());
    }

    @Test
    public void creatorSkipsFieldsItDoesNotKnow() {
        Parcel parcel = Parcel.obtain();
        // start marks where the object header begins; finishObjectHeader takes it back to close
        // the object after its fields.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 9 is written before the known fields 1 and 2, so the creator has to step over it
        // and keep reading to get "bob" and "pw".
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeString(parcel, 1, "bob", false);
        SafeParcelWriter.writeString(parcel, 2, "pw", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(new SignInPassword("bob", "pw"), SignInPassword.CREATOR.createFromParcel(parcel));
    }

    @Test(expected = IllegalArgumentException.class)
    public void credentialWithoutIdIsRefused() {
        Parcel parcel = Parcel.obtain();
        // A header with no fields at all, so the credential's id is absent.
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        parcel.setDataPosition(0);
        SignInCredential.CREATOR.createFromParcel(parcel);
    }
}
