/*
 * Static helpers with no shared state, mostly for building text. Some start a new StringBuilder
 * and return it for more chaining, some append to a caller's builder and return its whole text,
 * and some use plain concatenation. Others wrap single platform or library calls: setting TextView
 * text, writing to Android or app loggers, making exceptions for callers to throw, reading a
 * binder from a Parcel, merging protobuf types, and Moshi reading and writing. Several methods
 * only forward to another under a second name.
 */
package app.util2;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.text.TextSource;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.internal.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.threeten.bp.temporal.TemporalField;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.jvm.internal.Intrinsics;

public class StringHelper {
   /**
    * Plain concatenation, so a null field appears as the text null.
    */
   public static String concatField(String prefix, TemporalField field) {
      return prefix + field;
   }

   /**
    * Appends to the caller's builder, which keeps the new text, and returns all of it. A builder
    * holding n= with 5 and ; gives n=5;.
    */
   public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Same as the int version, for long values.
    */
   public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendStrings(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   /**
    * The boolean is written as true or false.
    */
   public static String appendBooleanAndString(StringBuilder builder, boolean value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Only the first count elements become format arguments. A count above args.length pads with
    * nulls, which %s prints as null. The message names the value in the null-check exception.
    */
   public static String formatAndCheck(Object[] args, int count, String format, String message) {
      String result = String.format(format, Arrays.copyOf(args, count));
      Intrinsics.checkExpressionValueIsNotNull(result, message);
      return result;
   }

   public static StringBuilder builderOfChar(char value) {
      return new StringBuilder().append(value);
   }

   /** builderOfChar as its other callers name it. */
   public static StringBuilder builderOf(char value) {
      return builderOfChar(value);
   }

   /**
    * For value a (hash 97), offset 1 and multiplier 31 the result is 98 * 31 = 3038; int overflow
    * wraps.
    */
   public static int hashStep(String value, int offset, int multiplier) {
      return (value.hashCode() + offset) * multiplier;
   }

   /**
    * Capacity only sizes the first buffer, and the builder grows past it; a negative capacity
    * throws NegativeArraySizeException.
    */
   public static StringBuilder sizedBuilderOfFour(int capacity, String first, String second, String third, String fourth) {
      return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
   }

   /**
    * A null value is appended as the text null.
    */
   public static StringBuilder builderOf(String value) {
      return new StringBuilder().append(value);
   }

   /** builderOf as its other callers name it. */
   public static StringBuilder newBuilderWithString(String value) {
      return builderOf(value);
   }

   /**
    * These builders return the StringBuilder rather than a String, so callers can keep appending
    * before calling toString.
    */
   public static StringBuilder builderOfStringIntString(String prefix, int value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static StringBuilder builderOfTwoInts(String prefix, int first, String middle, int second, String suffix) {
      return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
   }

   public static StringBuilder builderOfStringLongString(String prefix, long value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static StringBuilder builderOfTwoStrings(String first, String second) {
      return new StringBuilder().append(first).append(second);
   }

   /** builderOfTwoStrings as its other callers name it. */
   public static StringBuilder concatTwo(String first, String second) {
      return builderOfTwoStrings(first, second);
   }

   public static StringBuilder builderOfThreeStrings(String first, String second, String third) {
      return new StringBuilder().append(first).append(second).append(third);
   }

   public static StringBuilder builderAround(String prefix, kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   /**
    * base is copied into a new builder and other is merged over it by protobuf rules: set singular
    * fields of other replace those of base, and repeated fields are appended. buildPartial skips
    * the required-field check.
    */
   public static ProtoBuf.Type mergeMessage(ProtoBuf.Type base, ProtoBuf.Type other) {
      ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(base);
      builder.mergeFrom(other);
      return builder.buildPartial();
   }

   /**
    * The value is written before the name, so the name applies to whatever the writer receives
    * next; an IOException from either call propagates.
    */
   public static void writeAndName(int value, JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
      adapter.toJson(writer, value);
      writer.name(name);
   }

   /**
    * The error is logged, and a new RemoteException without message or cause is returned.
    */
   public static RemoteException remoteException(String message, Throwable error) {
      Log.e("Ads", message, error);
      return new RemoteException();
   }

   /**
    * The view is null-checked first, with message naming it in the exception, and only then is the
    * source's primary text set.
    */
   public static void setPrimaryText(AppCompatTextView view, String message, TextSource source) {
      Intrinsics.checkExpressionValueIsNotNull(view, message);
      view.setText(source.getPrimaryText());
   }

   /**
    * Same steps as setPrimaryText, using the secondary text.
    */
   public static void setSecondaryText(AppCompatTextView view, String message, TextSource source) {
      Intrinsics.checkExpressionValueIsNotNull(view, message);
      view.setText(source.getSecondaryText());
   }

   /**
    * Shows the error's title in the view; a null error clears it.
    */
   public static void setTitleText(AppCompatTextView view, String message, app.error.StvError error) {
      Intrinsics.checkExpressionValueIsNotNull(view, message);
      view.setText(error != null ? error.getTitleHtml() : null);
   }

   /**
    * Shows the error's message in the view; a null error clears it.
    */
   public static void setSubtitleText(AppCompatTextView view, String message, app.error.StvError error) {
      Intrinsics.checkExpressionValueIsNotNull(view, message);
      view.setText(error != null ? error.getMessageHtml() : null);
   }

   /**
    * The tag comes last here but is passed first to Log.w; the message is prefix followed by
    * value.
    */
   public static void logWarningInt(String prefix, int value, String tag) {
      Log.w(tag, prefix + value);
   }

   /**
    * Both checks run before the put, so a null first or value throws NullPointerException with its
    * name as message and leaves the map unchanged; key and entry are not checked.
    */
   public static void checkAndPut(String first, String firstName, Object value, String valueName, LinkedHashMap map, String key, Object entry) {
      Preconditions.checkNotNull(first, firstName);
      Preconditions.checkNotNull(value, valueName);
      map.put(key, entry);
   }

   /**
    * Sends prefix followed by suffix to the logger's debug method.
    */
   public static void logConcat(String prefix, String suffix, Logger logger) {
      logger.d(prefix + suffix);
   }

   public static void logWarningString(String prefix, String suffix, String tag) {
      Log.w(tag, prefix + suffix);
   }

   /**
    * Value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
    */
   public static float scaleAndOffset(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
   }

   /**
    * Logs the builder's whole text at the given level once the int is appended.
    */
   public static void appendIntAndLog(StringBuilder builder, int value, app.error2.Logger.Companion logger, String tag, int level) {
      builder.append(value);
      logger.log(tag, level, builder.toString());
   }

   /**
    * Integer.hashCode returns the value itself, so value 4, offset 1 and multiplier 31 give 5 * 31
    * = 155.
    */
   public static int hashStepInt(int value, int offset, int multiplier) {
      return (Integer.hashCode(value) + offset) * multiplier;
   }

   public static void appendAndWarn(StringBuilder builder, String value, String tag) {
      builder.append(value);
      Log.w(tag, builder.toString());
   }

   public static String sizedStringOfTwoInts(int capacity, String prefix, int first, String middle, int second) {
      return new StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString();
   }

   /**
    * Returns nothing; the caller reads the builder afterwards.
    */
   public static void appendThree(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }

   /**
    * These sized variants return the finished String rather than the builder.
    */
   public static String sizedStringOfTwo(int capacity, String first, String second) {
      return new StringBuilder(capacity).append(first).append(second).toString();
   }

   /**
    * The flag's Boolean is checked for null before it is unboxed, so a null raises the exception
    * named by message.
    */
   public static boolean readFlag(kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags.BooleanFlagField flag, int flags, String message) {
      Boolean value = flag.get(flags);
      Intrinsics.checkExpressionValueIsNotNull(value, message);
      return value;
   }

   public static String sizedStringOfThree(int capacity, String first, String second, String third) {
      return new StringBuilder(capacity).append(first).append(second).append(third).toString();
   }

   /**
    * Returns a new Format.Builder with only its id set from the int, for the caller to fill
    * further.
    */
   public static Format.Builder builderWithValue(int value) {
      Format.Builder builder = new Format.Builder();
      builder.setId(value);
      return builder;
   }

   public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
      // RecyclerView's own label, built from its public getters.
      builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
      // Returns the full text, including whatever the builder held before.
      return builder.toString();
   }

   /**
    * The binder is read before the parcel is recycled, and the parcel must not be used after this
    * call.
    */
   public static IObjectWrapper readWrapper(Parcel parcel) {
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }

   /**
    * peek reports the kind of the next token without consuming it, so the reader's position is
    * unchanged; getPath gives that position in the document.
    */
   public static String appendPeekAndPath(JsonReader reader, StringBuilder builder, String separator) throws IOException {
      builder.append(reader.peek());
      builder.append(separator);
      builder.append(reader.getPath());
      return builder.toString();
   }

   /**
    * The exception is returned, not thrown, so callers throw the result themselves; mask is passed
    * to error$default unchanged.
    */
   public static RuntimeException logAndCreateException(app.error2.Logger.Companion logger, String tag, String message, int mask, String exceptionMessage) {
      app.error2.Logger.Companion.error$default(logger, tag, message, mask);
      return new RuntimeException(exceptionMessage);
   }

   /**
    * logAndCreateException as its other callers name it: logs the error and returns the exception to throw.
    */
   public static RuntimeException throwRuntime(app.error2.Logger.Companion logger, String tag, String message, int mask, String exceptionMessage) {
      return logAndCreateException(logger, tag, message, mask, exceptionMessage);
   }

   /**
    * The class name comes from kotlin.jvm.internal.Reflection.getOrCreateKotlinClass rather than from Class.getName.
    */
   public static String appendClassName(Class type, StringBuilder builder, String suffix) {
      builder.append(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type));
      builder.append(suffix);
      return builder.toString();
   }

   public static String sizedStringOfInt(int capacity, String prefix, int value) {
      return new StringBuilder(capacity).append(prefix).append(value).toString();
   }

   /**
    * The simple name appears twice: type String, middle ' vs ' and suffix '.' give String vs
    * String.
    */
   public static String appendSimpleNames(Class type, StringBuilder builder, String middle, String suffix) {
      builder.append(type.getSimpleName());
      builder.append(middle);
      builder.append(type.getSimpleName());
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * A null message is appended as the text null.
    */
   public static String appendMessage(Exception error, StringBuilder builder) {
      builder.append(error.getMessage());
      return builder.toString();
   }

   /**
    * This group uses plain concatenation, and null operands appear as null. For example,
    * concatTwoInts with w=, 3, ,h= and 4 gives w=3,h=4.
    */
   public static String concatChar(String prefix, char value) {
      return prefix + value;
   }

   public static String concatCharBetween(String prefix, char value, String suffix) {
      return prefix + value + suffix;
   }

   /**
    * Value 5, offset 1, multiplier 2 and max 10 give (5 + 1) * 2 = 12, capped to 10; the product
    * wraps on int overflow before the cap.
    */
   public static int minOfScaled(int value, int offset, int multiplier, int max) {
      return Math.min((value + offset) * multiplier, max);
   }

   public static String concatInt(String prefix, int value) {
      return prefix + value;
   }

   public static String concatIntBetween(String prefix, int value, String suffix) {
      return prefix + value + suffix;
   }

   public static String concatTwoInts(String prefix, int first, String middle, int second) {
      return prefix + first + middle + second;
   }

   public static String concatLong(String prefix, long value) {
      return prefix + value;
   }

   public static String concatLongBetween(String prefix, long value, String suffix) {
      return prefix + value + suffix;
   }

   public static String concatUri(String prefix, Uri uri) {
      return prefix + uri;
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      return prefix + fragment + suffix;
   }

   public static String concatClass(String prefix, Class type) {
      return prefix + type;
   }

   /**
    * concatClass as its other callers name it: the builder's text, then the class, then the suffix.
    */
   public static String concatClass(Class type, StringBuilder builder, String suffix) {
      builder.append(type);
      builder.append(suffix);
      return builder.toString();
   }

   public static String concatObject(String prefix, Object value) {
      return prefix + value;
   }

   public static String concatStrings(String first, String second) {
      return first + second;
   }

   /**
    * String.valueOf turns null into the four-letter text null, so null with extra 2 gives 6, while
    * abc with 2 gives 5.
    */
   public static int lengthPlus(String value, int extra) {
      return String.valueOf(value).length() + extra;
   }

   public static String concatThreeStrings(String first, String second, String third) {
      return first + second + third;
   }

   public static String concatType(String prefix, Type type) {
      return prefix + type;
   }

   /*
    * The helpers above under the names their other callers use.
    */
   public static String concatTwoStrings(StringBuilder builder, String first, String second) {
      return appendStrings(builder, first, second);
   }

   public static String appendTwoStrings(StringBuilder builder, String first, String second) {
      return appendStrings(builder, first, second);
   }

   public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
      return appendIntAndString(builder, value, suffix);
   }

   public static StringBuilder newBuilder(String value) {
      return builderOf(value);
   }

   public static int hashInts(int value, int offset, int multiplier) {
      return hashStepInt(value, offset, multiplier);
   }

   public static String concat(String prefix, int value) {
      return concatInt(prefix, value);
   }

   public static String formatChecked(Object[] args, int count, String format, String message) {
      return formatAndCheck(args, count, format, message);
   }

   public static String appendClassAndText(Class type, StringBuilder builder, String suffix) {
      return appendClassName(type, builder, suffix);
   }
}
