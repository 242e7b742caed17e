/*
 * An answer whose data holds coin counts, two texts and a list of payments; each payment has two
 * identifiers, an is_sdk flag kept as text, a name and remarks.
 */
package com.valrovan.official.dto;

import java.util.List;

/** The payment ways offered for an amount. */
public class PayChannelListResponse extends BaseResponse {

    public Data data;

    public static class Data {
        public int ln_coin;
        public int ln_give;
        public String ln_coin_text;
        public String ln_tips;
        public List<Payment> payment;
    }

    public static class Payment {
        public String identify;
        public String client_identify;
        public String is_sdk;
        public String name;
        public String remarks;
    }
}
