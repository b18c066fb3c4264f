// Stand-in for the QQ open SDK's listener of a sign-in (com.tencent.tauth): sign-in services are not rebuilt.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
