/*
 * Keeps a fixed table of gateway host lists keyed by a region or language tag such as "cn",
 * "zh-tw" or "local", built once when the class loads. Each Host pairs a URL with a timeout, and
 * every entry here uses 15. Entries whose URL is a raw IP also carry a host name in lnHost, while
 * the others leave lnHost empty. Callers read lists from HOSTS by key, or take the "cn" list
 * through getDefault.
 */
package com.valrovan.official.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按地区标识划分的 HOST 列表，每个地区包含若干个可选 HOST，超时时间为15秒
 */
public class HostList {

    /**
     * One gateway entry: the URL to call, its timeout value, and lnHost, which is empty unless the
     * URL is a bare IP.
     */
    public static class Host {
        public String url;
        public int timeout;
        public String lnHost;

        public Host(String url, int timeout, String lnHost) {
            this.url = url;
            this.timeout = timeout;
            this.lnHost = lnHost;
        }
    }

    /**
     * The final modifier fixes only the reference, so the map and its lists stay mutable for any
     * caller. A key that is not listed returns null from get.
     */
    public final static Map<String, List<Host>> HOSTS;

  static {
    // Each region gets its own ArrayList, even where two regions hold the same URLs, such as
    // "en-xm" and "en-us", so changing one list does not touch the other.
    HOSTS = new HashMap<>();
    List<Host> cnHost = new ArrayList<>();
    cnHost.add(new Host("https://gateway-a.example", 15, ""));
    // The second "cn" entry is an IP URL with a non-empty lnHost, unlike the first and third
    // entries.
    cnHost.add(new Host("https://203.0.113.10", 15, "gateway-main.example"));
    cnHost.add(new Host("https://gateway-b.example", 15, ""));
    HOSTS.put("cn", cnHost);

    List<Host> zhXmHost = new ArrayList<>();
    zhXmHost.add(new Host("https://gateway-c.example", 15, ""));
    zhXmHost.add(new Host("https://gateway-c.example", 15, ""));
    zhXmHost.add(new Host("https://gateway-c.example", 15, ""));
    HOSTS.put("zh-xm", zhXmHost);

    List<Host> ZHTWHost = new ArrayList<>();
    ZHTWHost.add(new Host("https://gateway-d.example", 15, ""));
    ZHTWHost.add(new Host("https://gateway-d.example", 15, ""));
    ZHTWHost.add(new Host("https://gateway-d.example", 15, ""));
    HOSTS.put("zh-tw", ZHTWHost);

    List<Host> ENHost = new ArrayList<>();
    ENHost.add(new Host("https://gateway-e.example", 15, ""));
    ENHost.add(new Host("https://gateway-e.example", 15, ""));
    ENHost.add(new Host("https://gateway-e.example", 15, ""));
    HOSTS.put("en-xm", ENHost);

    List<Host> ENUSHost = new ArrayList<>();
    ENUSHost.add(new Host("https://gateway-e.example", 15, ""));
    ENUSHost.add(new Host("https://gateway-e.example", 15, ""));
    ENUSHost.add(new Host("https://gateway-e.example", 15, ""));
    HOSTS.put("en-us", ENUSHost);

    List<Host> VIVNHost = new ArrayList<>();
    VIVNHost.add(new Host("https://gateway-f.example", 15, ""));
    VIVNHost.add(new Host("https://gateway-f.example", 15, ""));
    VIVNHost.add(new Host("https://gateway-f.example", 15, ""));
    HOSTS.put("vi-vn", VIVNHost);

    List<Host> ZHTWLNHost = new ArrayList<>();
    ZHTWLNHost.add(new Host("https://gateway-g.example", 15,""));
    // As in "cn", only the middle "zh-tw-ln" entry uses an IP URL with a named lnHost.
    ZHTWLNHost.add(new Host("https://203.0.113.20", 15, "gateway-g.example"));
    ZHTWLNHost.add(new Host("https://gateway-g.example", 15,""));
    HOSTS.put("zh-tw-ln", ZHTWLNHost);

    List<Host> TW9SHost = new ArrayList<>();
    TW9SHost.add(new Host("https://gateway-h.example", 15, ""));
    TW9SHost.add(new Host("https://gateway-h.example", 15, ""));
    TW9SHost.add(new Host("https://gateway-h.example", 15, ""));
    HOSTS.put("tw-9s", TW9SHost);

    List<Host> SYHost = new ArrayList<>();
    SYHost.add(new Host("https://gateway-i.example", 15, ""));
    SYHost.add(new Host("https://gateway-i.example", 15, ""));
    SYHost.add(new Host("https://gateway-i.example", 15, ""));
    HOSTS.put("sy8", SYHost);

    List<Host> localHost = new ArrayList<>();
    // "local" is the only region with a single entry, and the only one on plain http, pointing at
    // the loopback address.
    localHost.add(new Host("http://127.0.0.1:18473", 15, ""));
    HOSTS.put("local", localHost);
  }

    /**
     * Returns the live "cn" list from HOSTS rather than a copy, so edits to the result change the
     * shared table.
     */
    public static final List<Host> getDefault() {
        return HOSTS.get("cn");
    }
}
