package com.valrovan.official.dto;

/** An order made: the pay page to open and the script to run on it. */
public class WebOrderResponse extends BaseResponse {

    public Data data;

    public static class Data {
        /**
         * These have no setters and are filled only when the answer is parsed.
         */
        private String url;
        private String hackjs;

        public String getUrl() {
            return url;
        }

        public String getHackjs() {
            return hackjs;
        }
    }
}
