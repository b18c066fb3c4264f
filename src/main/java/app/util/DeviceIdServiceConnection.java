/*
 * Stores the device-id service in the shared CaptureHolder's callback field when the service
 * connects and clears it on disconnect. The binder becomes an IDeviceidInterface, preferring an
 * in-process object over a proxy.
 */
package app.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import deviceid.IDeviceidInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {
    public final CaptureHolder target;

    public DeviceIdServiceConnection(CaptureHolder target) {
        this.target = target;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName component, IBinder binder) {
        IDeviceidInterface service;
        // A null binder stores null, the same state the holder is left in after a disconnect.
        if (binder == null) {
            service = null;
        } else {
            // Use the in-process implementation when there is one, otherwise talk to the binder through a proxy.
            IInterface local = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (local != null && local instanceof IDeviceidInterface) {
                service = (IDeviceidInterface) local;
            } else {
                // The proxy gets the binder through its remote field before it is stored.
                IDeviceidInterface.Stub.Proxy proxy = new IDeviceidInterface.Stub.Proxy();
                proxy.remote = binder;
                service = proxy;
            }
        }
        // CaptureHolder.onLoaded casts this same field to ResponseParser; here it holds the
        // service instead.
        this.target.callback = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        target.callback = null;
    }
}
