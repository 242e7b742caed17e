/*
 * Turns a PayChannelListResponse into a value object. Coin amounts and texts are copied from
 * response.data, and each payment entry becomes a ChannelInfo with its own icon bitmap. Each icon
 * comes from a raw resource chosen by the first character of the channel identify. The text after
 * the first comma in that resource is Base64-decoded into a Bitmap, and any failure leaves that
 * bitmap null. Apart from parse, every method only reads fields.
 */
package com.valrovan.official.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PayChannel {
	/**
	 * Channel type keys, each built at class load by passing an int array to
	 * StringUtils.charImplode.
	 */
	public static final String PAY_TYPE_ALIPAY = StringUtils.charImplode(new int[] {0x0061, 0x006c, 0x0069, 0x0070, 0x0061, 0x0079});
    public static final String PAY_TYPE_HEEPAY = StringUtils.charImplode(new int[] {0x0068, 0x0065, 0x0065, 0x0070, 0x0061, 0x0079});
    public static final String PAY_TYPE_YEEPAY = StringUtils.charImplode(new int[] {0x0079, 0x0065, 0x0065, 0x0070, 0x0061, 0x0079});
    public static final String PAY_TYPE_WECHAT = StringUtils.charImplode(new int[] {0x0077, 0x0065, 0x0069, 0x0078, 0x0069, 0x006e});
    public static final String PAY_TYPE_UPACP = StringUtils.charImplode(new int[] {0x0075, 0x0070, 0x0061, 0x0063, 0x0070});

	private int lnCoin;
	private String lnCoinText;
	private int lnGive;
	private String lnTips;
	/**
	 * Stays null when the response carries no payment list.
	 */
	private List<ChannelInfo> channelList;

	/**
	 * Loads one channel icon and returns null on any exception, so a missing or bad resource never
	 * stops parse.
	 */
	private static Bitmap getIconBitmap(ResourcesUtil resourcesUtil, String identify) {
		Bitmap result = null;
		StringBuffer data = new StringBuffer();
		InputStream inputStream = null;
		try {
			// The raw resource name is "ln4_py_" plus the identify's first character. A null or
			// empty identify throws here and is caught.
			inputStream = resourcesUtil.getResources().openRawResource(resourcesUtil.getRaw("ln4_py_" + identify.substring(0, 1)));
			byte[] buffer = new byte[2048];
			int count;
			// Reads the whole file in 2048-byte chunks. read returns -1 at end of stream, which
			// ends the loop.
			while ((count = inputStream.read(buffer)) > 0) {
				data.append(new String(buffer, 0, count));
			}
			// cell[1] is the text between the first and second commas; for "head,DATA" it is DATA.
			// With no comma the index throws and is caught, giving null.
			String[] cell = data.toString().split(",");
			byte[] icon = Base64.decode(cell[1], Base64.DEFAULT);
			result = BitmapFactory.decodeByteArray(icon, 0, icon.length);
		} catch (Exception e) {
			//ignore
		} finally {
			// Closes the stream whether or not decoding succeeded.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					//ignore
				}
			}
		}
		return result;
	}

	public static PayChannel parse(Context mContext, PayChannelListResponse response) {
		ResourcesUtil resourcesUtil = ResourcesUtil.get();
		PayChannel payChannel = new PayChannel();
		// Expects response and response.data to be non-null; only the payment list is
		// null-checked.
		payChannel.lnCoin = response.data.ln_coin;
		payChannel.lnGive = response.data.ln_give;
		payChannel.lnCoinText = response.data.ln_coin_text;
		payChannel.lnTips = response.data.ln_tips;
		if (response.data.payment != null) {
			payChannel.channelList = new ArrayList<ChannelInfo>(response.data.payment.size());
			for (int i = 0, len = response.data.payment.size(); i < len; i++) {
				ChannelInfo channelInfo = new ChannelInfo();
				PayChannelListResponse.Payment payment = response.data.payment.get(i);
				channelInfo.identify = payment.identify;
				channelInfo.clientIdentify = payment.client_identify;
				// True only for the exact string "1"; null or any other value gives false.
				channelInfo.sdk = "1".equals(payment.is_sdk);
				channelInfo.name = payment.name;
				channelInfo.remarks = payment.remarks;
				// Every channel gets the same drawable id, plus a bitmap loaded for its own
				// identify.
				channelInfo.iconResId = resourcesUtil.getDrawable("ln4_py_coin");
				channelInfo.iconResBmp = getIconBitmap(resourcesUtil, payment.identify);
				payChannel.channelList.add(channelInfo);
			}
		}
		return payChannel;
	}

	/**
	 * One payment option. Its fields are written only by the outer parse method and read through
	 * getters.
	 */
	public static class ChannelInfo {
		private String identify;
		private String clientIdentify;
		private boolean sdk;
		private String name;
		private String remarks;
		private int iconResId;
		private Bitmap iconResBmp;

		public String getClientIdentify() {
			return clientIdentify;
		}

		public Bitmap getIconResBmp() {
			return iconResBmp;
		}

		public int getIconResId() {
			return iconResId;
		}

		public String getIdentify() {
			return identify;
		}

		public String getName() {
			return name;
		}

		public String getRemarks() {
			return remarks;
		}

		public boolean isSdk() {
			return sdk;
		}

	}

	public List<ChannelInfo> getChannelList() {
		return channelList;
	}

	public int getLnCoin() {
		return lnCoin;
	}

	public String getLnCoinText() {
		return lnCoinText;
	}

	public int getLnGive() {
		return lnGive;
	}

	public String getLnTips() {
		return lnTips;
	}

}
