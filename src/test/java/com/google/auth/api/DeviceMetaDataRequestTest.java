/*
 * Checks that a DeviceMetaDataRequest read back from its own parcel writes the same bytes as the
 * original, comparing marshalled parcels instead of relying on equals.
 */
package com.google.auth.api;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceMetaDataRequestTest {
    private static byte[] bytes(DeviceMetaDataRequest request) {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // marshall returns the parcel's whole contents, whatever the current data position.
        return parcel.marshall();
    }

    @Test
    public void writtenAndReadBackEqual() {
        DeviceMetaDataRequest request = new DeviceMetaDataRequest("meta");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertArrayEquals(bytes(request), bytes((DeviceMetaDataRequest) DeviceMetaDataRequest.CREATOR.createFromParcel(parcel)));
    }
}
