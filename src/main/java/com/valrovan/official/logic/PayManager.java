/*
 * Sends the SDK's order, order-list and pay-channel requests to its server through one
 * process-wide instance. Each request first checks that SDK initialisation succeeded and reports a
 * NotInitException to the listener when it did not. It then runs an OkHttpAsyncTask that parses
 * the reply into the given response class and delivers it to the listener. The UPPay and Ali
 * methods share doCommonPayOrderRequest, and getPayChannelList turns the raw channel list into a
 * PayChannel before the caller sees it. checkMoneyValid converts a decimal amount string into a
 * whole number of hundredths.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.APOrderResponse;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.OrderListResponse;
import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.dto.UPPayOrderResponse;
import com.valrovan.official.dto.WebOrderResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.exception.NotInitException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.PayChannel;

public class PayManager
{

    /**
     * Number of orders asked for per page in getOrderList.
     */
    private static final int PAGE_SIZE = 10;


    private PayManager()
    {
    }

    private static PayManager sInstance;

    /**
     * Synchronized lazy creation keeps one shared instance.
     */
    public static synchronized PayManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    /**
     * Returns false unless initStatus equals INIT_SUCC. In that case a non-null listener gets a
     * NotInitException with code -104, and a null listener gets nothing while the caller just
     * stops.
     */
    public boolean checkInitSucc(IResponse<?> listener)
    {
        if (ValroVanContext.initStatus != ValroVanContext.INIT_SUCC)
        {
            if (listener != null)
            {
                listener.onError(new NotInitException(-104));
            }
            return false;
        }
        return true;
    }

    public Pair<Boolean, String> checkMoneyValid(String money)
    {
        String result;
        boolean findException = false;
        try
        {
            // Null or non-numeric text throws here and is caught below, giving PAY_AMOUNT_INVALID.
            double tmpVal = Double.parseDouble(money);
            // Scales to hundredths and truncates toward zero: "1.5" becomes 150, while "0.001"
            // becomes 0 and is rejected, as every negative amount is.
            long longVal = (long) (tmpVal * 100);
            if (longVal <= 0)
            {
                return new Pair<>(false, Constant.Message.PAY_AMOUNT_NEGATIVE);
            }

            // On success the second value is the amount in hundredths as a string, e.g. "150"; on
            // failure it is a message constant.
            result = String.valueOf(longVal);
        } catch (Exception e)
        {
            e.printStackTrace();
            findException = true;
            result = Constant.Message.PAY_AMOUNT_INVALID;
        }

        if (findException)
        {
            return new Pair<>(false, result);
        }
        return new Pair<>(true, result);
    }

    public void doUPPayOrderRequest(Context context,
                                    String productId,
                                    String productName,
                                    long productPrice,
                                    String userId,
                                    String serverId,
                                    String cpOrderNo,
                                    String notifyUrl,
                                    String extraInfo,
                                    String pKey,
                                    IResponse<UPPayOrderResponse> listener)
    {
        // Same request as doAliPayOrderRequest; only the class the reply is parsed into differs.
        doCommonPayOrderRequest(context, productId, productName, productPrice, userId, serverId,
                cpOrderNo, notifyUrl, extraInfo, pKey, listener, UPPayOrderResponse.class);
    }

    public void doAliPayOrderRequest(Context context,
                                     String productId,
                                     String productName,
                                     long productPrice,
                                     String userId,
                                     String serverId,
                                     String cpOrderNo,
                                     String notifyUrl,
                                     String extraInfo,
                                     String pKey,
                                     IResponse<APOrderResponse> listener)
    {
        doCommonPayOrderRequest(context, productId, productName, productPrice, userId, serverId,
                cpOrderNo, notifyUrl, extraInfo, pKey, listener, APOrderResponse.class);
    }

    public <T extends BaseResponse> void doCommonPayOrderRequest(Context context,
                                                                 String productId,
                                                                 String productName,
                                                                 long productPrice,
                                                                 String userId,
                                                                 String serverId,
                                                                 String cpOrderNo,
                                                                 String notifyUrl,
                                                                 String extraInfo,
                                                                 String pKey,
                                                                 IResponse<T> listener,
                                                                 Class<T> genericClass)
    {
        // Stops before any network work when initialisation has not succeeded; checkInitSucc has
        // already sent the error to the listener.
        if (!checkInitSucc(listener))
        {
            return;
        }
        // The task gets the listener and the reply class, so T decides how the server's answer is
        // parsed.
        OkHttpAsyncTask<T> task = new OkHttpAsyncTask<>(listener, genericClass, context);
        // Unlike doWebOrderRequest this call also passes pKey. The other arguments go in the order
        // productId, productName, productPrice, userId, cpOrderNo, serverId, notifyUrl, extraInfo.
        task.execute(NetMsgHandler.createWebOrderRequest(productId, productName, productPrice,
                userId, cpOrderNo, serverId, notifyUrl, extraInfo, pKey));
    }

    public void doWebOrderRequest(Context context,
                                  String productId,
                                  String productName,
                                  long productPrice,
                                  String userId,
                                  String serverId,
                                  String cpOrderNo,
                                  String notifyUrl,
                                  String extraInfo,
                                  IResponse<WebOrderResponse> listener)
    {
        if (!checkInitSucc(listener))
        {
            return;
        }

        OkHttpAsyncTask<WebOrderResponse> task = new OkHttpAsyncTask<>(listener,
                WebOrderResponse.class, context);
        // Same builder as in doCommonPayOrderRequest, with the same argument order but without
        // pKey.
        task.execute(NetMsgHandler.createWebOrderRequest(productId, productName, productPrice,
                userId, cpOrderNo, serverId, notifyUrl, extraInfo));
    }

    public void getOrderList(Context context, int page, IResponse<OrderListResponse> listener)
    {
        if (!checkInitSucc(listener)) return;

        OkHttpAsyncTask<OrderListResponse> task = new OkHttpAsyncTask<>(listener,
                OrderListResponse.class, context);
        // The page number is passed on as given, and PAGE_SIZE fixes how many orders each page
        // asks for.
        task.execute(NetMsgHandler.createGetOrderListRequest(page, PAGE_SIZE));

    }

    public void getPayChannelList(final Context context, long money, final IResponse<PayChannel> listener)
    {
        if (!checkInitSucc(listener))
        {
            return;
        }

        // Adapter that passes errors on unchanged and converts the server reply with
        // PayChannel.parse before calling the caller's onComplete; onStart is not passed on.
        IResponse<PayChannelListResponse> response = new IResponse<PayChannelListResponse>()
        {

            @Override
            public void onStart()
            {
            }

            @Override
            public void onError(ValroVanException e)
            {
                if (listener != null)
                    listener.onError(e);
            }

            @Override
            public void onComplete(PayChannelListResponse bean)
            {
                if (listener != null)
                {
                    // The reply is parsed only when a listener exists, since the parsed result is
                    // used only to hand it to that listener.
                    PayChannel result = PayChannel.parse(context, bean);
                    listener.onComplete(result);
                }
            }
        };
        OkHttpAsyncTask<PayChannelListResponse> task = new OkHttpAsyncTask<>(response,
                PayChannelListResponse.class, context);
        // The amount goes into the request exactly as given; this method does not check it.
        task.execute(NetMsgHandler.createGetPayChannelRequest(money));
    }

}
