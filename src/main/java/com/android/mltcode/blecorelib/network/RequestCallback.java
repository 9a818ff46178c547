/*
 * Reports a request's outcome: the response text on success, no detail on failure.
 */
package com.android.mltcode.blecorelib.network;

public interface RequestCallback {

    void onSuccess(String response);

    void onFailure();
}
