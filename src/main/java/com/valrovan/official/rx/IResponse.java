package com.valrovan.official.rx;

import com.valrovan.official.exception.ValroVanException;

/** The result of one request, reported on the UI thread. */
public interface IResponse<T> {

    /**
     * Runs on the UI thread before the request leaves.
     */
    void onStart();

    /**
     * Server answers with a code other than 0 arrive here too.
     */
    void onError(ValroVanException e);

    void onComplete(T t);
}
