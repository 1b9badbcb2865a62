// Stand-in for androidx.annotation.RecentlyNonNull, the nullness marker that Play services' classes
// carry and that no served androidx.annotation artifact holds.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
