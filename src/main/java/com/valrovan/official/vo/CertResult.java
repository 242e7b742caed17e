package com.valrovan.official.vo;

/** The account's real-name state after login, and who hears how the real-name screen ends. */
public class CertResult {

    private int force_cert_status;
    private static CertCallback sCertCallback;

    /** isForce is not kept: whether the check is forced is handed to the real-name screen. */
    public static CertResult parseResult(String isForce, String forceStatus) {
        CertResult result = new CertResult();
        result.force_cert_status = toInt(forceStatus);
        return result;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // "abc" and null both give 0, just like "0"; "2" gives 2.
            return 0;
        }
    }

    /** 0 when the account is not certified. */
    public int getForce_cert_status() {
        return force_cert_status;
    }

    public static void setCertCallback(CertCallback callback) {
        // One callback for the whole app; a later set replaces it.
        sCertCallback = callback;
    }

    public static CertCallback getCertCallback() {
        return sCertCallback;
    }

    public interface CertCallback {
        void onClose(boolean certified, boolean force, boolean passed, String msg);
    }
}
