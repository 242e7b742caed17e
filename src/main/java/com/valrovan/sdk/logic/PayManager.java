package com.valrovan.sdk.logic;

import android.content.Context;

import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.OrderRequest;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.official.util.StringUtils;

/**
 * Places the order on the fusion server; its answer says which platform pays.
 */
public class PayManager {
    private static PayManager sInstance;

    private PayManager() {
    }

    /**
     * The context is not used, and one instance serves every caller.
     */
    public static synchronized PayManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    /**
     * A forced default-platform pay asks for the silver-coin order; an order with channel ad
     * info is an automatic channel order; any other is a plain channel order.
     */
    public void order(Context context, long amount, String ext, String roleLevel, String orderId, String goodName,
                      String roleId, String roleName, String serverId, String notifyUrl, String flag,
                      IResponse<OrderResponse> listener, boolean forceDefaultPlatformPay, String channelAdver) {
        // The amount is sent as its decimal string; for example, 600 is sent as "600".
        String totalFee = String.valueOf(amount);
        OrderRequest request;
        // The forced branch wins even when channelAdver is set, and that value is then not sent.
        if (forceDefaultPlatformPay) {
            request = NetMsgHandler.createValroVanOrderRequest(totalFee, ext, roleLevel, orderId, goodName, roleId,
                    roleName, serverId, notifyUrl, flag);
        } else if (!StringUtils.isEmpty(channelAdver)) {
            request = NetMsgHandler.createAutoValrovanOrderRequest(totalFee, ext, roleLevel, orderId, goodName,
                    roleId, roleName, serverId, channelAdver, notifyUrl, flag);
        } else {
            request = NetMsgHandler.createOrderRequest(totalFee, ext, roleLevel, orderId, goodName, roleId, roleName,
                    serverId, channelAdver, notifyUrl, flag);
        }
        // This uses the three-argument constructor, so setCancelAble is not called here.
        new OkHttpAsyncTask<>(listener, OrderResponse.class, context).execute(request);
    }
}
