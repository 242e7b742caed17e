package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.ThridPartyPlatform;

/**
 * Creates the platforms: the default one is the official SDK; the channel one follows the
 * ln_channel setting (google: Google Play, any other: the official SDK).
 */
public class PlatformCreater {

	/**
	 * Returns a new instance on every call.
	 */
	public static ThridPartyPlatform createDefaultPlatform() {
		return new HwValroVanPlatform();
	}

	public static ThridPartyPlatform createPlatform() {
		// The match is exact and case-sensitive. A null or any other channel gets the official
		// platform.
		if ("google".equals(FusionSdkContext.channel)) {
			return new GooglePlatform();
		}
		return new HwValroVanPlatform();
	}
}
