/*
 * Holds a listener and its key so that notifiers can be delivered to it later. Its handler takes a
 * notifier from a message and passes it the current listener through onNotifySuccess, or calls
 * onNotifyFailure if the listener has been cleared. Both fields are volatile, so when
 * ListenerRemovalTask sets them to null on one thread, the handler's thread sees the change. The
 * key pairs listener identity with a type string and is the key used for the client's registration
 * records.
 */
package app.api.internal;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.common.internal.Preconditions;

public final class ListenerHolder<L> {
    @Nullable
    public volatile L listener;
    @Nullable
    public volatile ListenerKey<L> key;

    public static final class ListenerKey<L> {
        public final String listenerType;
        public final L listener;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        @RecentlyNonNull
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) other;
            // Compares listeners by reference rather than equals(), so two distinct listener
            // objects that are equal to each other still get different keys.
            return this.listener == listenerKey.listener && this.listenerType.equals(listenerKey.listenerType);
        }

        @Override
        @RecentlyNonNull
        public final int hashCode() {
            // Uses identityHashCode to agree with the reference comparison in equals, so the same
            // listener registered under the types "a" and "b" gets different hashes through the
            // hash of each type string.
            return (System.identityHashCode(this.listener) * 31) + this.listenerType.hashCode();
        }
    }

    public interface ListenerNotifier<L> {
        /**
         * Notifies the listener.
         */
        void onNotifySuccess(@RecentlyNonNull L arg1);

        /**
         * Report failure
         */
        void onNotifyFailure();
    }

    public ListenerHolder(@NonNull Looper looper, @NonNull L l, @NonNull String listenerType) {
        new ListenerHandler(looper);
        // Throws NullPointerException for a null listener before either field is assigned.
        Preconditions.checkNotNull(l, "Listener must not be null");
        this.listener = l;
        // Rejects an empty type string, because the key's equals and hashCode call methods on it.
        Preconditions.checkNotEmpty(listenerType);
        this.key = new ListenerKey<>(l, listenerType);
    }

    public final class ListenerHandler extends zaq {

        public ListenerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            boolean z = true;
            if (message.what != 1) {
                z = false;
            }
            // Only messages whose what is 1 are accepted, and any other code throws
            // IllegalArgumentException.
            Preconditions.checkArgument(z);
            ListenerNotifier listenerNotifier = (ListenerNotifier) message.obj;
            // Read once into a local, so a concurrent clear cannot make it null between the null
            // check and the call.
            Object obj = ListenerHolder.this.listener;
            if (obj == null) {
                listenerNotifier.onNotifyFailure();
                return;
            }
            try {
                listenerNotifier.onNotifySuccess(obj);
            } catch (RuntimeException e) {
                listenerNotifier.onNotifyFailure();
                throw e;
            }
        }
    }
}
