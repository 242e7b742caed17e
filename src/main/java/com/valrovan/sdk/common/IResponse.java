package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.ValroVanFusionException;

/**
 * Callback of one HTTP task: onStart before the request, then onComplete or onError, all on the UI
 * thread.
 */
public interface IResponse<T> {
    void onStart();

    void onComplete(T t);

    /**
     * Typed as the base class, so HttpAccessException and ParseJsonException both fit here.
     */
    void onError(ValroVanFusionException e);
}
