/*
 * Parcelable holder of one session id string; equals compares that string through a.f and hashCode
 * hashes the same single field.
 */
package j.d.b.c.d.t;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SessionId extends j.d.b.c.e.p.o.a {
    /**
     * Android builds instances from parcels through this static CREATOR field.
     */
    public static final Parcelable.Creator<SessionId> CREATOR = new w();
    public String sessionId;

    public SessionId() {
        this.sessionId = null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SessionId)) {
            return false;
        }
        SessionId sessionId = (SessionId) other;
        return a.f(this.sessionId, sessionId.sessionId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object[] values = {this.sessionId};
        // A null id is allowed here: Arrays.hashCode of {null} gives 31*1+0 = 31.
        return Arrays.hashCode(values);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = j.c.a.p.f.b(parcel);
        j.c.a.p.f.p1(parcel, 2, this.sessionId, false);
        j.c.a.p.f.N1(parcel, start);
    }

    public SessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
