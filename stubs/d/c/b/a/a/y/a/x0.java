/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the settings service that the
 * settings manager connects to; it keeps the listener that initialising ends with.
 */
package d.c.b.a.a.y.a;

import android.os.RemoteException;

import d.c.b.a.h.a.v50;

public class x0 {
    public q2 a;

    public void N2(q2 listener) throws RemoteException {
        a = listener;
    }

    public void k1(v50 adapterCreator) throws RemoteException {
    }
}
