/*
 * Runs one call against a connected CastServiceClient: it casts the result of the client's u() to
 * l and calls p4 with the stored channel names and a BundleResultForwarder around the task source,
 * so the Bundle reply completes that task.
 */
package j.d.b.c.d.t;

import j.d.b.c.m.i;

public final class ServiceCallAdapter implements j.d.b.c.e.n.k.n {
    public final x_2 callbackHolder;
    public final String[] channelNames;

    public ServiceCallAdapter(x_2 callbackHolder, String[] channelNames) {
        this.callbackHolder = callbackHolder;
        this.channelNames = channelNames;
    }

    @Override // j.d.b.c.e.n.k.n
    public final void a(Object client, Object taskSource) {
        String[] names = this.channelNames;
        // A client of any other type throws ClassCastException.
        j.d.b.c.e.p.b castServiceClient = (CastServiceClient) client;
        ((l) castServiceClient.u()).p4(new BundleResultForwarder((i) taskSource), names);
    }
}
