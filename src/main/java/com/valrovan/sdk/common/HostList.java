/*
 * Builds a fixed lookup table, once when the class loads, that maps a short key string to an
 * ordered list of Host entries, each holding a URL, a timeout value and an lnHost name. Every list
 * keeps the order it was filled in, so position 0 is the first entry a caller gets. getDefault and
 * getProtocolHost return the lists under the keys "cn" and "protocol", and other keys are read
 * straight from HOSTS. All callers share the same map and the same list objects, so any change
 * made through one reference is seen by every other.
 */
package com.valrovan.sdk.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostList {
 
	/**
	 * One endpoint entry; lnHost is the empty string on every entry except those whose url is a
	 * numeric address, where it carries a host name.
	 */
	public static class Host{
		public String url;
		public int timeout;
		public String lnHost;
		public Host(String url, int timeout, String lnHost)
		{
			this.url = url;
			this.timeout = timeout;
			this.lnHost = lnHost;
		}
	}
	/**
	 * Filled only by the static block below; looking up a key that was never put returns null, not
	 * an empty list.
	 */
	public static final Map<String,List<Host>> HOSTS = new HashMap<String,List<Host> >();	
	/**
	 * Runs once at class initialisation, so HOSTS is complete before getDefault, getProtocolHost
	 * or any outside read can run.
	 */
	static
	{
		List<Host> list = new ArrayList<Host>();
		list.add(new Host("https://api1.primary.example", 15, ""));
		// Same shape as the other lists, except that this entry's url is a numeric address and
		// lnHost holds a separate host name alongside it.
		list.add(new Host("https://203.0.113.10", 15, "api1.origin.example"));
		list.add(new Host("https://api1.backup.example", 15, ""));
		HOSTS.put("protocol", list);

		list = new ArrayList<Host>();
		list.add(new Host("https://api2.primary.example", 15, ""));
		list.add(new Host("https://203.0.113.10", 15, "api2.origin.example"));
		list.add(new Host("https://api2.backup.example", 15, ""));
		// "cn" is the only list with four entries; the others built here hold three, and "local"
		// holds one.
		list.add(new Host("https://203.0.113.10", 15, "api.sdk2.origin.example"));
		HOSTS.put("cn", list);

		list = new ArrayList<Host>();
		// All three entries are identical, so indexes 0, 1 and 2 give the same URL and timeout.
		list.add(new Host("https://sdk2.partner.example", 15,""));
		list.add(new Host("https://sdk2.partner.example", 15,""));
		list.add(new Host("https://sdk2.partner.example", 15,""));
		HOSTS.put("zh-xm", list);
		
		list = new ArrayList<Host>();
		list.add(new Host("https://tw402.partner.example", 15,""));
		list.add(new Host("https://tw402.partner.example", 15,""));
		list.add(new Host("https://tw402.partner.example", 15,""));
		
		HOSTS.put("zh-tw", list);
		
		list = new ArrayList<Host>();
		list.add(new Host("https://sdk402.partner.example", 15,""));
		list.add(new Host("https://sdk402.partner.example", 15,""));
		list.add(new Host("https://sdk402.partner.example", 15,""));
		
		HOSTS.put("en-xm", list);
		

		list = new ArrayList<Host>();
		list.add(new Host("https://sdk402.partner.example", 15,""));
		list.add(new Host("https://sdk402.partner.example", 15,""));
		list.add(new Host("https://sdk402.partner.example", 15,""));
		
		HOSTS.put("en-us", list);

		list = new ArrayList<Host>();
		list.add(new Host("https://sdk502.partner.example", 15,""));
		list.add(new Host("https://sdk502.partner.example", 15,""));
		list.add(new Host("https://sdk502.partner.example", 15,""));
		
		HOSTS.put("vi-vn", list);
		

		list = new ArrayList<Host>();
		list.add(new Host("https://sdk402.origin.example", 15, ""));
		list.add(new Host("https://203.0.113.20", 15,"sdk402.origin.example"));
		list.add(new Host("https://sdk402.origin.example", 15, ""));
		HOSTS.put("zh-tw-ln", list);

		
		list = new ArrayList<Host>();
		list.add(new Host("https://sdk402.thirdparty.example", 15,""));
		list.add(new Host("https://sdk402.thirdparty.example", 15,""));
		list.add(new Host("https://sdk402.thirdparty.example", 15,""));
		HOSTS.put("tw-9s", list);

		list = new ArrayList<Host>();
		list.add(new Host("https://api2.regional.example",15,""));
		list.add(new Host("https://api2.regional.example",15,""));
		list.add(new Host("https://api2.regional.example",15,""));
		HOSTS.put("sy8", list);

		// This machine: the server stand-in (server.GameServer.URL), selected by ln_host=local.
		list = new ArrayList<Host>();
		// A single plain http entry, so index 0 is the only valid position in this list.
		list.add(new Host("http://127.0.0.1:18473", 15, ""));
		HOSTS.put("local", list);

	}
	
	/**
	 * Returns the shared "cn" list itself, so a caller that edits it changes what later calls see.
	 */
	public final static List<Host> getDefault()
	{
		return HOSTS.get("cn");
	}
	
	public final static List<Host> getProtocolHost(){
		return HOSTS.get("protocol");
	}

}
