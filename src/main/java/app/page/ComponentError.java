/*
 * Pairs a component id with the error raised for it, as an immutable value whose equality, hash
 * and text form come from both fields, either of which may be null.
 */
package app.page;

import app.error.StvError;
import app.util2.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentError {
    public final String componentId;
    public final StvError stvError;

    public ComponentError(String componentId, StvError stvError) {
        this.componentId = componentId;
        this.stvError = stvError;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference gives true at once; otherwise both fields must match, compared
        // null-safely, and anything that is not a ComponentError gives false.
        if (this != obj) {
            if (obj instanceof ComponentError) {
                ComponentError componentError = (ComponentError) obj;
                if (Intrinsics.areEqual(this.componentId, componentError.componentId) && Intrinsics.areEqual(this.stvError, componentError.stvError)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.componentId;
        int i = 0;
        // The hash is 31 times the id hash plus the error hash, with null counting as 0; for
        // example, an id hash of 5 and an error hash of 2 give 157.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        StvError error = this.stvError;
        if (error != null) {
            i = error.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilderWithString("ComponentError(componentId=");
        builder.append(this.componentId);
        builder.append(", stvError=");
        builder.append(this.stvError);
        builder.append(")");
        return builder.toString();
    }
}
