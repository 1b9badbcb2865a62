/*
 * Converts objects and lists to and from JSON with Moshi, building a new Moshi instance with
 * Kotlin reflection support on every call. The list variants wrap the element type as
 * List<element> before asking for an adapter. All four public conversions pass the real work to
 * convert, which picks parsing or serializing by whether its input is a String and turns any
 * failure into a logged null. A result of the wrong runtime type is also reported as null.
 */
package app.util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.error2.Logger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class MoshiUtil {

    /**
     * Serializes a list as a JSON array of responseClass elements; a null or empty list is
     * replaced by Kotlin's empty list, giving "[]" rather than null.
     */
    public static final String toJsonList(List<? extends Object> list, Type responseClass) {
        Moshi moshi = new Moshi.Builder()
                .add(new KotlinJsonAdapterFactory())
                .build();
        ParameterizedType type = Types.newParameterizedType(List.class, (Type) responseClass);
        Intrinsics.checkNotNullExpressionValue(type, "Types.newParameterizedTy…  responseClass\n        )");
        JsonAdapter<Object> adapter = moshi.adapter((Type) type);
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(type)");
        Object anyosrc = MoshiUtil.convert(adapter, list == null || list.isEmpty() ? CollectionsKt.emptyList() : list);
        // convert yields null on failure, and that null passes through this check unchanged.
        if (!(anyosrc instanceof String)) {
            anyosrc = null;
        }
        return (String) anyosrc;
    }

    /**
     * Parses a JSON array into a list whose elements are read as responseClass. Malformed JSON or
     * a non-list result returns null, while a null input fails the Kotlin parameter check and
     * throws.
     */
    public static final List<Object> fromJsonList(String jsonResponse, Type responseClass) {
        if (jsonResponse != null) {
            Moshi moshi = new Moshi.Builder()
                    .add(new KotlinJsonAdapterFactory())
                    .build();
            ParameterizedType type = Types.newParameterizedType(List.class, (Type) responseClass);
            Intrinsics.checkNotNullExpressionValue(type, "Types.newParameterizedTy…  responseClass\n        )");
            JsonAdapter<Object> adapter = moshi.adapter((Type) type);
            Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(type)");
            Object anyosrc = MoshiUtil.convert(adapter, jsonResponse);
            return (List<Object>) (anyosrc instanceof List ? anyosrc : null);
        }
        Intrinsics.checkNotNullParameter(jsonResponse, "jsonResponse");
        throw null;
    }

    /**
     * Parses JSON into a value of responseClass and returns whatever the adapter yields, or null
     * on parse failure; a null input throws from the parameter check.
     */
    public static final Object fromJson(String jsonResponse, Type responseClass) {
        if (jsonResponse != null) {
            Moshi moshi = new Moshi.Builder()
                    .add(new KotlinJsonAdapterFactory())
                    .build();
            JsonAdapter<Object> adapter = moshi.adapter(responseClass);
            Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(responseClass)");
            return MoshiUtil.convert(adapter, jsonResponse);
        }
        Intrinsics.checkNotNullParameter(jsonResponse, "jsonResponse");
        throw null;
    }

    /**
     * Serializes a value with the adapter for responseClass, returning null if conversion fails; a
     * null value throws from the parameter check.
     */
    public static final String toJson(Object any, Type responseClass) {
        if (any != null) {
            Moshi moshi = new Moshi.Builder()
                    .add(new KotlinJsonAdapterFactory())
                    .build();
            JsonAdapter<Object> adapter = moshi.adapter(responseClass);
            Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(responseClass)");
            Object anyosrc = MoshiUtil.convert(adapter, any);
            return (String) (anyosrc instanceof String ? anyosrc : null);
        }
        Intrinsics.checkNotNullParameter(any, "any");
        throw null;
    }

    /**
     * Parses a String with the adapter, or serializes any other value. Logs and returns null on failure.
     */
    public static final <T> Object convert(JsonAdapter<T> adapter, Object any) {
        // The input type chooses the direction: a String is parsed and anything else is
        // serialized. Encoding and data errors are logged apart from other exceptions, but every
        // path ends in a null return, so callers cannot tell a failure from a parsed JSON null.
        try {
            return any instanceof String ? adapter.fromJson((String) any) : adapter.toJson((T) (any instanceof List ? any : any instanceof Object ? any : null));
        } catch (JsonEncodingException ex) {
            Logger.Companion.logApiFailure(Logger.companion, null, "MoshiUtil Json encoding error: " + ex.getMessage(), null, 5);
        } catch (JsonDataException ex) {
            Logger.Companion.logApiFailure(Logger.companion, null, "MoshiUtil Json data error: " + ex.getMessage(), null, 5);
        } catch (Exception e) {
            Logger.Companion.logApiFailure(Logger.companion, null, "MoshiUtil top level error: " + e.getMessage(), null, 5);
        }
        return null;
    }
}
