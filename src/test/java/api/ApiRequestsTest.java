/*
 * Runs real requests against a local AppServer that each test starts and stops. It also feeds raw
 * response bodies straight into ResultCallback.onSuccess(String) to check how each becomes a bean
 * or an error code and message. Both paths append to the shared results list in arrival order, and
 * the assertions index into it.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.magiccamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private AppServer server;
    private Application app;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ResultCallback<EmoListBean> callback() {
        return new ResultCallback<EmoListBean>(app, EmoListBean.class) {
            @Override
            public void onError2(int code, String message) {
                results.add(code + ":" + message);
            }

            @Override
            public void onSuccess(EmoListBean bean) {
                // A success must arrive on the main looper, which waitFor drives by idling it.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                results.add(bean);
            }
        };
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, and idles the main looper each time so posted
     * callbacks run. It fails if the condition still does not hold after that.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pageOfATabReachesItsCallbackOnTheMainThread() throws Exception {
        AppRequest request = ApiRequests.createRequest(app, "get_emo_list");
        request.params.put("objectId", "emo_t2");
        request.params.put("page", 2);
        request.enqueue(this, callback());
        waitFor(() -> !results.isEmpty());
        EmoListBean bean = (EmoListBean) results.get(0);
        assertEquals(4, bean.getData().size());
        assertEquals("emo_t2_11", bean.getData().get(0).getObjectId());
    }

    @Test
    public void failuresReachTheCallbackAsCodeAndMessage() throws Exception {
        ResultCallback<EmoListBean> callback = callback();
        // These calls skip the network and parse synchronously, so results fill indexes 0 to 3 in
        // call order.
        callback.onSuccess("response timeout");
        callback.onSuccess("{\"code\":310,\"data\":\"busy\"}");
        callback.onSuccess("{\"code\":401,\"msg\":\"not logged in\"}");
        callback.onSuccess("<html>bad gateway</html>");
        // Plain timeout text maps to code 3 with the timeout string, and code 310 maps to 4 with
        // the generic error. A 401 keeps its own code and msg. A non-JSON body becomes code 2 with
        // the body as its message.
        assertEquals("3:" + app.getString(R.string.server_timeout), results.get(0));
        assertEquals("4:" + app.getString(R.string.server_error), results.get(1));
        assertEquals("401:not logged in", results.get(2));
        assertEquals("2:<html>bad gateway</html>", results.get(3));

        // With the server stopped the request fails in transport, and that failure reaches the
        // callback as a code starting with -2.
        server.stop();
        ApiRequests.createRequest(app, "get_emo_tab").enqueue(this, callback);
        waitFor(() -> results.size() == 5);
        assertTrue(String.valueOf(results.get(4)), String.valueOf(results.get(4)).startsWith("-2:"));
    }
}
