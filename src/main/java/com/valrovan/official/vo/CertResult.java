package com.valrovan.official.vo;

/** The account's real-name state after login, and who hears how the real-name screen ends. */
public class CertResult {

    private int is_force_cert;
    private int force_cert_status;
    private static CertCallback sCertCallback;

    public static CertResult parseResult(String isForce, String forceStatus) {
        CertResult result = new CertResult();
        result.is_force_cert = toInt(isForce);
        result.force_cert_status = toInt(forceStatus);
        return result;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getIs_force_cert() {
        return is_force_cert;
    }

    /** 0 when the account is not certified. */
    public int getForce_cert_status() {
        return force_cert_status;
    }

    public static void setCertCallback(CertCallback callback) {
        sCertCallback = callback;
    }

    public static CertCallback getCertCallback() {
        return sCertCallback;
    }

    public interface CertCallback {
        void onClose(boolean certified, boolean force, boolean passed, String msg);
    }
}
