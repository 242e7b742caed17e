/*
 * Connects an AccountTransferClient through PlayServicesHost and sends four requests through the
 * service proxy, all with one Recorder as callbacks. The callbacks stub decodes each reply and
 * routes it to a method: the send ends in onComplete, retrieving the sent package returns its
 * bytes, retrieving an unsent package ends in onFailure with status 10, and the metadata request
 * ends in onResult with non-empty data. A transaction with an unknown code is refused.
 */
package com.google.auth.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTransferClientTest {
    /** Notes each callback that the stub decodes. */
    static final class Recorder extends AccountTransferCallbacks {
        /**
         * One entry per decoded callback, in arrival order: a marker string, a byte array, a
         * status code or the metadata's data.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onComplete() {
            calls.add("complete");
        }

        @Override
        public void onFailure(Status status) {
            calls.add(status.getStatusCode());
        }

        @Override
        public void onBytes(byte[] bytes) {
            calls.add(bytes);
        }

        @Override
        public void onResult(com.google.android.gms.auth.l.e.DeviceMetaData result) {
            calls.add(result.getData());
        }
    }

    @Test
    public void requestsGoThroughTheProxyAndEachReplyReachesItsCallback() throws Exception {
        AccountTransferClient client = new AccountTransferClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), null, null, null, null);
        PlayServicesHost.register(client);
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        IAccountTransferService service = (IAccountTransferService) client.getService();
        assertTrue(service instanceof AccountTransferServiceProxy);

        Recorder callbacks = new Recorder();
        byte[] data = {1, 2, 3};
        // The send stores the data under "com.example", so the next retrieval finds it;
        // "com.other" was never sent, which gives the failure.
        service.sendRequest(callbacks, new SendDataRequest("com.example", data));
        service.sendRequest(callbacks, new RetrieveDataRequest("com.example"));
        service.sendRequest(callbacks, new RetrieveDataRequest("com.other"));
        service.sendRequest(callbacks, new DeviceMetaDataRequest("meta"));
        // No looper idling follows the requests, yet all four replies are recorded by now, so each
        // reply arrives during its own sendRequest call.
        assertEquals("complete", callbacks.calls.get(0));
        assertArrayEquals(data, (byte[]) callbacks.calls.get(1));
        assertEquals(10, callbacks.calls.get(2));
        assertTrue(((String) callbacks.calls.get(3)).length() > 0);
    }

    @Test
    public void callbackStubRefusesAnUnknownCode() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
        // The correct interface token is written, so code 8 alone makes transact return false.
        assertFalse(new Recorder().asBinder().transact(8, data, Parcel.obtain(), 0));
    }
}
