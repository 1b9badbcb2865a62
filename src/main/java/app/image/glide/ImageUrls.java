/*
 * Builds image URLs from service config prefixes, picks poster URLs by aspect ratio, and loads
 * images into ImageViews with Glide. buildUrl maps the image type and optional asset type to a
 * config key, reads the String prefix for that key from the ServiceConfig singleton, and appends
 * the path and, when both sizes are given, a size query. loadImage builds a drawable request
 * through GlideRequests and AppRequestBuilder with a cross-fade, a placeholder and an optional
 * transformation, then starts it on the view. The static overloads that take a defaultsMask
 * replace one parameter with a fixed default for each set bit.
 */
package app.image.glide;

import android.content.Context;
import android.widget.ImageView;

import app.asset.AssetType;
import app.error2.Logger;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Metadata;
import com.valsatec.ennor.djinni.ServiceConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ImageUrls {
    /**
     * Shared instance that the static overloads use as the receiver for buildUrl and the
     * mask-based loadImage.
     */
    public static final ImageUrls INSTANCE = new ImageUrls();

    // Static entry point that fills in the defaults selected by the bits of defaultsMask
    public static void loadImage(ImageUrls imageUrls, String url, ImageView imageView, int placeholder, boolean isDiskCacheEnable, boolean isRoundCorners, int defaultsMask) {
        // Bits 1, 4, 8 and 16 reset url, placeholder, disk caching and round corners; bit 2 is not
        // read, so the view passed in is always used. For example mask 4 keeps the url and flags
        // but swaps in the default content card placeholder.
        if ((defaultsMask & 1) != 0) {
            url = "";
        }

        if ((defaultsMask & 4) != 0) {
            placeholder = R.drawable.placeholder_right_content_card;
        }

        if ((defaultsMask & 8) != 0) {
            isDiskCacheEnable = false;
        }

        if ((defaultsMask & 16) != 0) {
            isRoundCorners = false;
        }
        // A null view throws here, before the try, so the exception reaches the caller instead of
        // being logged.
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            throw null;
        }
        try {
            // A null url becomes an empty string before it is handed to load.
            String imageUrlWithBaseUrl = (url != null ? url : "");
            // Try to load image
            BaseRequestOptions options = ((AppRequestBuilder) ((AppRequestBuilder) ((GlideRequests) Glide.with(imageView.getContext())).asDrawable()).load(imageUrlWithBaseUrl)).dontAnimate().placeholder(placeholder).error(placeholder);
            if (options == null) {
                throw null;
            }
            // Hardware bitmaps are disallowed for this request, so decoded bitmaps use a software
            // config.
            AppRequestBuilder request = (AppRequestBuilder) options.disallowHardwareConfig();
            // Cross-fade of 700 ms
            // The 700 here is the fade duration in milliseconds.
            TransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(700);
            // Cache all versions of the image on disk
            AppRequestBuilder glideRequest = request.transition(transitionOptions).a0(isDiskCacheEnable).W(DiskCacheStrategy.ALL);
            Intrinsics.checkExpressionValueIsNotNull(glideRequest, "GlideApp.with(imageView.\u2026gy(DiskCacheStrategy.ALL)");
            // The transformation is added only when isRoundCorners is set, and it is built from
            // the view's own context.
            if (isRoundCorners) {
                Context context = imageView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
                glideRequest = (AppRequestBuilder) glideRequest.transform(new BlurTransformation(context));
                Intrinsics.checkExpressionValueIsNotNull(glideRequest, "glideRequest.transform(B\u2026ation(imageView.context))");
            }
            glideRequest.into(imageView);
        } catch (Exception e) {
        // Any exception while building or starting the request is logged together with the url and
        // not rethrown.
        Logger.Companion.logAssert(Logger.Companion, null, "Glide-tag not found for Image URL " + url, 1);
        }
    }

    // The forms Kotlin callers use, with the defaults of the entry point above
    public static void loadImage(String url, ImageView imageView) {
        // Mask 4 applies only the default placeholder, so the 0 passed for it is ignored, while
        // disk caching and round corners stay off.
        loadImage(INSTANCE, url, imageView, 0, false, false, 4);
    }

    public static void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, false);
    }

    /**
     * Mask 0 applies no defaults, so the given placeholder and blur flag are used as they are and
     * disk caching is passed as false.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, boolean blur) {
        loadImage(INSTANCE, url, imageView, placeholder, false, blur, 0);
    }

    // Kinds of images, each mapped to its own service config key
    public enum ImageType {
        /**
         * buildUrl and pickPosterUrl branch on ordinal, so reordering or inserting constants
         * changes which key and target ratio each type gets.
         */
        Content,
        Hero,
        ProgramInfoHero,
        Promo,
        App,
        MenuIcon,
        CastThumbnail
    }

    /**
     * Returns null for a null path, and a null imageType throws. The key chosen below is looked up
     * in ServiceConfig, and the path is appended to the prefix found for it.
     */
    public final String buildUrl(String imageUrlPath, ImageType imageType, Integer width, Integer height, AssetType assetType) {
        if (imageType == null) {
            Intrinsics.checkNotNullParameter(imageType, "imageType");
            throw null;
        }
        String path = imageUrlPath;
        if (path == null) {
            return null;
        }
        String imageTypeString = "";
        int ordinal = imageType.ordinal();

        // Ordinals here are 0 Content, 1 Hero, 2 ProgramInfoHero, 3 Promo, 4 App, 5 MenuIcon, 6
        // CastThumbnail. Hero and ProgramInfoHero share a choice keyed on asset ordinals 5 to 8,
        // and the final else below is reached only by ordinal 4.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                if (assetType != null) {
                    int ordinal2 = assetType.ordinal();
                    if (ordinal2 != 5) {
                        if (ordinal2 == 6) {
                            imageTypeString = "images_16X9_branded";
                        } else if (ordinal2 == 7) {
                            imageTypeString = "app_4X3_un_branded";
                        } else if (ordinal2 == 8) {
                            imageTypeString = "images_custom_object_4X3_unbranded";
                        }
                    } else {
                        imageTypeString = "images_custom_object_4X3_unbranded";
                    }
                }
                // Hero types with no asset type, or with an asset ordinal not handled above, fall
                // back to the movies 4X3 key.
                if (imageTypeString.length() == 0) {
                    imageTypeString = "images_movies_4X3_un_branded";
                }
            } else if (ordinal == 3) {
                imageTypeString = "images_promo_9X2_un_branded";
            } else if (ordinal == 5) {
                imageTypeString = "in_active_image_menu";
            } else if (ordinal != 6) {
                // App
                imageTypeString = "app_16X9_branded";
            } else {
                imageTypeString = "bundle_2X3_branded";
            }
        } else if (assetType != null) {
            int ordinal3 = assetType.ordinal();
            if (ordinal3 == 5 || ordinal3 == 8) {
                imageTypeString = "images_custom_object_branded";
            } else if (ordinal3 == 7) {
                imageTypeString = "app_16X9_branded";
            } else if (ordinal3 == 9 || ordinal3 == 10 || ordinal3 == 11) {
                imageTypeString = "images_16X9_unbranded";
            }
        }
        // Every non-Content branch above sets a key, so only Content can still be empty here, and
        // it then uses the branded 16X9 key.
        if (imageTypeString.length() == 0) {
            imageTypeString = "images_16X9_branded";
        }
        // Read the URL prefix for the image type from the service config
        kotlin.reflect.KClass requestedType = Reflection.getOrCreateKotlinClass(String.class);
        int intValue = 0;
        Object value;
        String opti;
        if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            if (intValueForKey != null) {
                intValueForKey.intValue();
                intValue = intValueForKey;
            }
            value = intValue;
            opti = (String) value;
        } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(long.class))) {
            Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            long longValue = 0L;
            if (longValueForKey != null) {
                longValueForKey.longValue();
                longValue = longValueForKey;
            }
            value = longValue;
            opti = (String) value;
        } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(float.class))) {
            Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            float floatValue = 0.0F;
            if (floatValueForKey != null) {
                floatValueForKey.floatValue();
                floatValue = floatValueForKey;
            }
            value = floatValue;
            opti = (String) value;
        } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(double.class))) {
            Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            double doubleValue = 0.0;
            if (doubleValueForKey != null) {
                doubleValueForKey.doubleValue();
                doubleValue = doubleValueForKey;
            }
            value = doubleValue;
            opti = (String) value;
        } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            if (boolValueForKey != null) {
                boolValueForKey.booleanValue();
                intValue = boolValueForKey.booleanValue() ? 1 : 0;
            }
            value = intValue != 0;
            opti = (String) value;
        } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(String.class))) {
            // A missing key gives an empty prefix, so the result is just the path. Every literal
            // %x in the prefix is replaced with %s, case-sensitively.
            String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            opti = StringsKt.replace(stringValueForKey != null ? stringValueForKey : "", "%x", "%s", false);
        } else {
            // A requested type other than the ones compared above is logged and thrown as an
            // exception.
            if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                String message = StringHelper.appendClassAndText(String.class, StringHelper.newBuilder("Unsupported data type "), " is requested.");
                throw StringHelper.logAndCreateException(Logger.Companion, null, message, 1, message);
            }
            value = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{imageTypeString}));
            ArrayList emptyList = new ArrayList<>();
            if (value == null) {
                value = emptyList;
            }
            opti = (String) value;
        }
        // With width 320 and height 180 the result is the prefix joined with the path plus
        // ?s=320x180&q=80&f=webp; if either size is null no query is added.
        String concat = StringHelper.concatStrings(opti, path);
        if (width == null || height == null) {
            return concat;
        } else {
            return concat + "?s=" + width + "x" + height + "&q=80&f=webp";
        }
    }

    /**
     * Bit 2 forces ImageType.Content, and bits 4, 8 and 16 set width, height and asset type to
     * null; bit 1 is not read, so the path is always passed on. For example mask 6 gives a Content
     * URL with no size query, since width becomes null.
     */
    public static String buildUrlDefault(ImageUrls imageUrls, String imageUrlPath, ImageType imageType, Integer width, Integer height, AssetType assetType, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            imageType = ImageType.Content;
        }
        return imageUrls.buildUrl(imageUrlPath, imageType, (defaultsMask & 4) != 0 ? null : width, (defaultsMask & 8) != 0 ? null : height, (defaultsMask & 16) != 0 ? null : assetType);
    }

    // The form Kotlin callers use, with no asset type
    public static String buildUrl(String imageUrlPath, ImageType imageType, Integer width, Integer height) {
        // Passing a null asset type means Content uses images_16X9_branded and the two Hero types
        // use the movies 4X3 key.
        return INSTANCE.buildUrl(imageUrlPath, imageType, width, height, null);
    }

    /**
     * Exact matches are compared with ==, so only posters whose width over height is exactly the
     * target count; for example 800 by 800 gives 1.0 and matches Hero.
     */
    public final String pickPosterUrl(List<Metadata.PosterInfo> images, ImageType imageType) {
        if (imageType == null) {
            Intrinsics.checkNotNullParameter(imageType, "imageType");
            throw null;
        }
        // Holds one ratio per poster in list order, so an index into this list is also an index
        // into images.
        ArrayList<Double> ArraypostersAspect = new ArrayList<>();
        double imageAspectRatio = 0.0;
        // It returns the last poster url that has the same/matching aspect ratio as requested aspect ratio
        // If the requested ratio is not available, the poster with the ratio closest to the requested one is used
        String imageURL = "";
        double closetMatchRatio = 0;
        int closetRatioPos = 0;
        if (images != null) {
            for (Metadata.PosterInfo posterImage : images) {
                // Promo, ordinal 3, targets a ratio of 4.0; every other type targets 1.0.
                int ordinal = imageType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        imageAspectRatio = 1.0;
                        String width = posterImage.width;
                        // A missing width or height counts as 0, and a non-numeric one makes
                        // parseInt throw out of the method. With a zero height the double division
                        // gives infinity or NaN, which never equals the target.
                        int widthFloatValue = width != null ? Integer.parseInt(width): 0;
                        String height = posterImage.height;
                        int heightIntValue = height != null ? Integer.parseInt(height) : 0;
                        closetMatchRatio = (double) widthFloatValue / heightIntValue;
                        ArraypostersAspect.add(closetMatchRatio);
                            if (imageAspectRatio == closetMatchRatio) {
                            if (posterImage.url != null && !StringsKt.isBlank(posterImage.url))
                                imageURL = posterImage.url;
                        }
                    } else if (ordinal == 3) {
                        imageAspectRatio = 4.0;
                        String width = posterImage.width;
                        int widthFloatValue = width != null ? Integer.parseInt(width): 0;
                        String height = posterImage.height;
                        int heightIntValue = height != null? Integer.parseInt(height) : 0;
                        closetMatchRatio = (double) widthFloatValue / heightIntValue;
                        ArraypostersAspect.add(closetMatchRatio);
                        if (imageAspectRatio == closetMatchRatio) {
                            if (posterImage.url != null && !StringsKt.isBlank(posterImage.url))
                                imageURL = posterImage.url;
                        }
                    } else if (ordinal != 6) {
                        imageAspectRatio = 1.0;
                        String width = posterImage.width;
                        int widthFloatValue = width != null? Integer.parseInt(width) : 0;
                        String height = posterImage.height;
                        int heightIntValue = height != null? Integer.parseInt(height): 0;
                        closetMatchRatio = (double) widthFloatValue / heightIntValue;
                        ArraypostersAspect.add(closetMatchRatio);
                        if (imageAspectRatio == closetMatchRatio) {
                            if (posterImage.url != null && !StringsKt.isBlank(posterImage.url))
                                imageURL = posterImage.url;
                        }

                    } else {
                        imageAspectRatio = 1.0;
                        String width = posterImage.width;
                        int widthFloatValue = width != null? Integer.parseInt(width): 0;
                        String height = posterImage.height;
                        int heightIntValue = height != null? Integer.parseInt(height) : 0;
                        closetMatchRatio = (double) widthFloatValue / heightIntValue;
                        ArraypostersAspect.add(closetMatchRatio);
                        if (imageAspectRatio == closetMatchRatio) {
                            if (posterImage.url != null && !StringsKt.isBlank(posterImage.url))
                                imageURL = posterImage.url;
                        }
                    }
                } else {
                    imageAspectRatio = 1.0;
                    String width = posterImage.width;
                    int widthFloatValue = width != null? Integer.parseInt(width): 0;
                    String height = posterImage.height;
                    int heightIntValue = height != null ? Integer.parseInt(height) : 0;
                    closetMatchRatio = (double) widthFloatValue / heightIntValue;
                    ArraypostersAspect.add(closetMatchRatio);
                    if (imageAspectRatio == closetMatchRatio) {
                        if (posterImage.url != null && !StringsKt.isBlank(posterImage.url))
                            imageURL = posterImage.url;
                    }
                }
            }
            // The fallback runs only when no exact match had a usable url. The strict less-than
            // keeps the earliest poster on ties; for Promo, ratios 4.5 and 3.5 both differ by 0.5,
            // so index 0 is kept.
            if (StringsKt.isBlank(imageURL) && !ArraypostersAspect.isEmpty()) {
                double aspectRatioDifference = Math.abs(ArraypostersAspect.get(0) - imageAspectRatio);
                for (int f = 0;  f < ArraypostersAspect.size(); f++) {
                    double difference =  Math.abs(ArraypostersAspect.get(f) - imageAspectRatio);
                    if(difference < aspectRatioDifference) {
                        aspectRatioDifference = difference;
                        closetRatioPos = f;
                    }
                }
                // If the closest poster has a null or blank url, no other poster is tried and the
                // empty string is returned.
                if(images.get(closetRatioPos).url != null && !StringsKt.isBlank(images.get(closetRatioPos).url)) {
                    imageURL = images.get(closetRatioPos).url;
                    return imageURL;
                }
            }
            return imageURL ;
        }
        // A null list gives the empty string, never null.
        return imageURL;
    }
}
