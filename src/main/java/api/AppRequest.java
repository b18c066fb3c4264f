/*
 * Request type used for every backend call made through ApiRequests. Just before the request is
 * built, it adds headers that describe the app (package, channel, version code and name) and the
 * device (brand, model, product, OS release, primary ABI). It also adds a timestamp and a
 * user-agent that combines these values.
 */
package api;

import channel.FrameTag;

import android.content.Context;
import android.os.Build;

import com.cy.router.sdk.okhttpniubility.JsonPostRequest;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.VersionUtils;

public final class AppRequest extends JsonPostRequest {
    /**
     * Must be set before build() runs, because every app header is read from it; createRequest
     * sets it to the application context.
     */
    public Context context;

    @Override
    public final okhttp3.Request build() {
        addHeader("timestamp", CommonUtils.currentTimeSeconds());
        Context context = this.context;
        String str = VersionUtils.getVersionName(context);
        String str2 = Build.VERSION.RELEASE;
        String str3 = Build.BRAND;
        // Format is "Pokar/<versionName> (Android <release>;<brand>;<product>;<abi>)";
        // SUPPORTED_ABIS[0] is the device's preferred ABI.
        addHeader(
                "user-agent",
                "Pokar/"
                        + str
                        + " (Android "
                        + str2
                        + ";"
                        + str3
                        + ";"
                        + Build.PRODUCT
                        + ";"
                        + Build.SUPPORTED_ABIS[0]
                        + ")");
        addHeader("pkgName", context.getPackageName());
        addHeader("channel", FrameTag.getChannel(context));
        addHeader("versionCode", String.valueOf(VersionUtils.getVersionCode(context)));
        addHeader("versionName", VersionUtils.getVersionName(context));
        addHeader("brand", str3);
        addHeader("model", Build.MODEL);
        addHeader("product", Build.PRODUCT);
        addHeader("versionSystem", str2);
        addHeader("cpuAbi", Build.SUPPORTED_ABIS[0]);
        // The headers are added before super.build() creates the okhttp3 request.
        return super.build();
    }
}
