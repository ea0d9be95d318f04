/*
 * Stand-in for the QQ SDK (a sign-in and share service that is not rebuilt): the share's outcome.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
