/*
 * Builds a signed payment order string, hands it to a payment class loaded by reflection on a
 * background task, and turns the text it returns into charge success or failure callbacks.
 * newInstance stores the Activity, merchant identifiers, private key and URLs. doPay then formats
 * the amount, builds the order fields, signs them with the key, appends signature and sign type,
 * and starts PayAsyncTask. When the task completes it finishes the Activity, reads the status via
 * AlipayResult and reports through CallbackHelper.
 */
package com.valrovan.official.sdkp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.valrovan.official.common.BaseAsyncTask;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.util.StringUtils;
import com.valrovan.official.vo.PayChannel;
import com.valrovan.official.vo.PayResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

@SuppressWarnings("unchecked")
public class APAssist {

    /**
     * Private; instances come only from newInstance, which sets the activity, merchant, key and
     * URL fields.
     */
    private APAssist() {

    }

    private Activity mActivity;

    private String mNotify_url;
    private String mCallback_url;

    private String mPartner;
    private String mSeller_email;
    private String mPrivate_key;
    private long mAmount;

    public static APAssist newInstance(final Activity activity, final String partner, final String seller_email, final String private_key,
                                       final String notify_url, final String callback_url) {
        APAssist assist = new APAssist();
        assist.mActivity = activity;
        assist.mPartner = partner;
        assist.mSeller_email = seller_email;
        assist.mPrivate_key = private_key;
        assist.mNotify_url = notify_url;
        assist.mCallback_url = callback_url;
        return assist;
    }

    /**
     * Signs the value with mPrivate_key, then URL-encodes the Base64 signature as UTF-8. This
     * keeps characters such as '+', '/' and '=' intact inside the quoted sign field.
     */
    private String sign(String value) {
        String sign = signByPrivateKey(value, mPrivate_key);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sign;
    }

    private String getOrderInfo(final String out_trade_no, final String subject, final String body, final String total_fee) {
        // Each field is appended as key="value" and joined by '&'. The string built here is
        // exactly the content that sign() covers.
        String orderInfo = StringUtils.EMPTY;

        /**
         * 分配的商户号
         */
        orderInfo += "partner=" + "\"" + mPartner + "\"";

        /**
         * 乙方的账号
         */
        orderInfo += "&seller_id=" + "\"" + mSeller_email + "\"";

        /**
         * 商户唯一的订单号
         */
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        /**
         * 商品标题
         */
        orderInfo += "&subject=" + "\"" + subject + "\"";

        /**
         * 商品描述
         */
        orderInfo += "&body=" + "\"" + body + "\"";

        /**
         * 商品价格
         */
        orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

        /**
         *  服务器异步通知页面路径
         */
        if (!StringUtils.isBlank(mNotify_url)) {
            // notify_url here, and return_url further down, are appended only when non-blank, so a
            // null or empty URL leaves the field out entirely.
            orderInfo += "&notify_url=" + "\"" + mNotify_url + "\"";
        }

        /**
         * 接口名称
         */
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        /**
         * 支付类型
         */
        orderInfo += "&payment_type=\"1\"";

        /**
         * 参数编码
         */
        orderInfo += "&_input_charset=\"utf-8\"";

        /**
         * 未付款交易的超时时间
         */
        orderInfo += "&it_b_pay=\"30m\"";

        /**
         * 前台回跳地址
         */
        if (!StringUtils.isBlank(mCallback_url)) {
            orderInfo += "&return_url=\"" + mCallback_url + "\"";
        }

        return orderInfo;
    }

    /**
     * Decodes the Base64 key as a PKCS#8 RSA private key, signs the UTF-8 bytes of content with
     * SHA1withRSA and returns the signature Base64-encoded. Any failure, such as a malformed key,
     * is printed and yields null.
     */
    private String signByPrivateKey(String content, String privateKey) {
        try {  
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Coder.decode(privateKey));  
            KeyFactory keyf = KeyFactory.getInstance("RSA");  
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);  
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");  
  
            signature.initSign(priKey);  
            signature.update(content.getBytes("UTF-8"));  
            byte[] signed = signature.sign();  

            return new String(Base64Coder.encode(signed));
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return null;
    }

    /**
     * amount is in the smallest currency unit. Formatting with two decimals turns 1234 into
     * "12.34" and 5 into "0.05", while the original long goes to the task for the success result.
     */
    public void doPay(String orderId, String subject, String body, long amount) {
        //分转成元
        String asTotal_fee = String.format("%.2f", amount / 100.0);
        String payInfo = getOrderInfo(orderId, subject, body, asTotal_fee);
        // The signature is computed over the order fields only, and sign and sign_type are
        // appended afterwards. Any field added after this point would lie outside the signed
        // content.
        String sign = sign(payInfo);

        payInfo += "&sign=\"" + sign + "\"" + "&" + getSignType();
        // Runs the payment call off the main thread; the raw amount travels with the task so a
        // successful result can report it.
        new PayAsyncTask(mActivity, amount).execute(payInfo);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Performs the payment call in doInBackground and maps its outcome in onPostExecute. The Pair
     * carries a success flag plus either the returned text or an error message.
     */
    static class PayAsyncTask extends BaseAsyncTask<String, Void, Pair<Boolean, String>> {

        private Activity mActivity;
        private long amount;

        public PayAsyncTask(Activity context,long amount) {
            super(context);
            // 保存调用者的引用
            this.amount=amount;
            mActivity = context;
        }

        @Override
        protected Pair<Boolean, String> doInBackground(String... params) {
            super.doInBackground(params);

            String payInfo = params[0];
            String back;
            try {
                // The class name is assembled from character codes by StringUtils.charImplode and
                // loaded by name, so no compile-time reference to it is needed. If the class is
                // absent, control goes to the catch below.
                String clsName = StringUtils.charImplode(new int[] { 99, 111, 109, 46, 97, 108, 105, 112, 97, 121, 46, 115, 100, 107, 46, 97, 112, 112, 46, 80, 97, 121, 84, 97, 115, 107 });

                Class<?> alipayClass = Class.forName(clsName);

                // The loaded class must offer a public constructor taking an Activity. It receives
                // the task's context cast to Activity.
                Constructor<?> constructor = alipayClass.getConstructor(Activity.class);
                Object alipay = constructor.newInstance((Activity)mContext);

                String strPay = StringUtils.charImplode(new int[] { 112, 97, 121 });

                // The method name also comes from character codes. The method must accept (String,
                // boolean) and return a String, and it is invoked with the full order string and
                // true.
                Method pay = alipayClass.getMethod(strPay, String.class, boolean.class);

                back = (String) pay.invoke(alipay, payInfo, true);
            } catch(Exception e) {
                e.printStackTrace();
                return new Pair<Boolean, String>(false, mContext.getString(ResourcesUtil.get().getString("ln4_py_ap_not_support")));
            }

            return new Pair<Boolean, String>(true, back);
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> result) {
            super.onPostExecute(result);

            // The Activity is finished before any callback, whichever branch follows.
            mActivity.finish();

            if (result.first) {
                // A null or empty response leaves resultStatus null, which matches neither status
                // below and so ends in the failure branch.
                String resultStatus = new AlipayResult(result.second).getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    PayResult payResult = new PayResult();
                    payResult.setAmount(amount);
                    payResult.setPayIdentify(PayChannel.PAY_TYPE_ALIPAY);
                    CallbackHelper.onChargeSuccess(payResult); // 支付成功
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 返回值为“8000”时不回调
                } else {
                    // Any status other than the two checked above, null included, reports code
                    // -106 with a localized failure message.
                    CallbackHelper.onChargeFailure(-106, mContext.getString(ResourcesUtil.get().getString("ln4_py_fail"))); // 支付失败
                }
            } else {
                // Here second holds the not-supported message built in doInBackground.
                CallbackHelper.onChargeFailure(-106, result.second); // 支付失败
            }
        }
    }

    /**
     * @function 支付后服务器返回信息
     */
    static class AlipayResult {

        /**
         * All three fields stay null when the raw text is empty or has no segment for them.
         */
        private String resultStatus; // 返回代码
        private String result; // 返回信息
        private String memo;

        /**
         * Splits the raw text on ';' and fills each field from the segment that starts with its
         * key. For example, "resultStatus={9000};memo={};result={x}" gives status "9000", an empty
         * memo and result "x".
         */
        public AlipayResult(String rawResult) {

            // Null or empty input returns here and leaves every field null.
            if (TextUtils.isEmpty(rawResult)) {
                return;
            }

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    this.resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    this.result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    this.memo = gatValue(resultParam, "memo");
                }
            }
        }

        @Override
        public String toString() {
            // Rebuilds the key={value} segments, with memo placed before result.
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        /**
         * Returns the text between the first "key={" and the last '}' in content, so "memo={ok}"
         * gives "ok".
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }

    }
}
