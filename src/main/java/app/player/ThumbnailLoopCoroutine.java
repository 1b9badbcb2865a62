/*
 * Schedules one pass of preview thumbnails for a ThumbnailLoader as a suspend lambda over a
 * CoroutineScope. invoke calls create, which builds a fresh instance with the same request and
 * loader plus the given scope, then runs invokeSuspend on that instance. invokeSuspend stores
 * Glide request options on the loader, then walks slice indexes below maxSliceCount, keeping index
 * 0 and each index at least columnCount past the last kept one. For each kept index it adds a
 * ThumbnailTarget and loads into it, or queues a ThumbnailCard when PlayerManager.isTvDevice is
 * set. Finally it replaces maxSliceCount with the number kept.
 */
package app.player;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import app.player.enums.PlayerLog;
import app.player.model.PlayerThumbnailDataModel;
import app.player.model.ThumbnailCard;
import app.util2.StringHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ThumbnailLoopCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   /**
    * Set only by create from its value argument; the loop checks it before every index to stop
    * once the scope is no longer active.
    */
   public CoroutineScope scope;
   /**
    * The request supplies image width, height and slice duration; the loader's fields are read and
    * filled in place throughout the pass.
    */
   public final PlayerThumbnailDataModel request;
   public final ThumbnailLoader this$0;

   /**
    * Arity 2 matches Function2, and completion is the continuation resumed when the body returns.
    */
   public ThumbnailLoopCoroutine(PlayerThumbnailDataModel request, Continuation completion, ThumbnailLoader loader) {
      super(2, completion);
      this.request = request;
      this.this$0 = loader;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      ThumbnailLoopCoroutine coroutine = new ThumbnailLoopCoroutine(this.request, completion, this.this$0);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   @Override
   public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
      // The body has no suspension point, so the Unit that invokeSuspend returns is the final
      // result of the call.
      return ((ThumbnailLoopCoroutine)(Continuation)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the lambda was resumed with a failure, before any loader state is touched.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = this.scope;
      // Starting at -columnCount lets index 0 pass the spacing test. With columnCount 3 and
      // maxSliceCount 10, indexes 0, 3, 6 and 9 are kept, giving four slices. A columnCount of 0
      // or less keeps every index.
      int lastIndex = -this.this$0.columnCount;
      PlayerLog.Companion.logMessage("PLAYER_SDK", 7,
            StringHelper.builderOf("PLTHC skip count is ").append(this.this$0.columnCount).append(", actual ").append("thumbnail count ")
            .append(this.this$0.maxSliceCount).append(" start time ").append(System.currentTimeMillis()).toString());
      ThumbnailLoader loader = this.this$0;
      BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
      PlayerThumbnailDataModel model = this.request;
      // The request options use the request's width and height, the loader's placeholder, and no
      // disk cache (DiskCacheStrategy.NONE), and are stored on the loader so later loads share them.
      BaseRequestOptions options = baseOptions.override(model.getImageWidth(), model.getImageHeight()).placeholder(this.this$0.placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.NONE);
      Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026y(DiskCacheStrategy.NONE)");
      loader.requestOptions = (RequestOptions)options;
      // The bound is read once, but the check inside the loop rereads maxSliceCount, so setting it
      // to 0 elsewhere ends the pass.
      int count = this.this$0.maxSliceCount;
      int index = 0;
      // Counts the kept indexes and gives the position of the next slice target or card.
      int sliceIndex = 0;
      while (index < count) {
         // A cancelled scope, or a maxSliceCount of 0, drops to the cancel log and break; the
         // slices made so far are kept.
         if (CoroutineScopeKt.isActive(scope)) {
            ThumbnailLoader current = this.this$0;
            if (current.maxSliceCount != 0) {
               // Take the first index, then the next one at least columnCount steps after the last taken index.
               if (index == 0 || index >= current.columnCount + lastIndex) {
                  // The slice's position in the media: index 6 with a slice duration of 2.5 gives
                  // 15.0.
                  double time = index * this.request.getSliceDuration();
                  PlayerThumbnailDataModel thumbnailInfo = this.this$0.thumbnailInfo;
                  String url;
                  // Without thumbnailInfo on the loader the URL is empty, yet a target or card is
                  // still added for this index.
                  if (thumbnailInfo != null && index > -1) {
                     // The template receives the raw index as its only argument, not sliceIndex.
                     url = String.format(thumbnailInfo.getUrlTemplate(), Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                     Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
                  } else {
                     url = "";
                  }
                  PlayerManager manager = PlayerManager.instance;
                  if (!PlayerManager.isTvDevice) {
                     // Images are loaded through Glide into slice targets.
                     ThumbnailLoader owner = this.this$0;
                     PlayerThumbnailDataModel size;
                     // Each kept index adds one target, sized from the request and tagged with its
                     // sliceIndex and time.
                     owner.thumbnailSlices.add(owner.new ThumbnailTarget((size = this.request).getImageWidth(), size.getImageHeight(), sliceIndex, time));
                     ThumbnailLoader target = this.this$0;
                     Activity activity = target.activityWeakReference.get();
                     // If the Activity has been collected, the load is skipped but the target
                     // stays in the list. The image goes into the entry at position sliceIndex of
                     // thumbnailSlices.
                     if (activity != null && sliceIndex < target.thumbnailSlices.size()) {
                        RequestBuilder<Drawable> imageRequest = Glide.with(activity).load(url);
                        RequestOptions requestOptions = target.requestOptions;
                        // Throws UninitializedPropertyAccessException if the loader's
                        // requestOptions is null at this point.
                        if (requestOptions == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("requestOptions");
                           throw null;
                        }
                        imageRequest.apply(requestOptions).into(target.thumbnailSlices.get(sliceIndex));
                     }
                  } else {
                     // On TV nothing is loaded here; the URL and time are only queued in
                     // pendingThumbnails.
                     this.this$0.pendingThumbnails.add(new ThumbnailCard(url, time, 0));
                  }
                  sliceIndex++;
                  // The kept index is remembered because the spacing test for the following
                  // indexes is measured from it.
                  lastIndex = index;
               }
               index++;
               continue;
            }
         }
         PlayerLog.Companion.log("PLAYER_SDK",
               StringHelper.builderOfTwoStrings("PLTHC loop cancelled, ", "coroutine active ").append(CoroutineScopeKt.isActive(scope))
               .append(", thumbnail count ").append(this.this$0.maxSliceCount).toString(), "");
         break;
      }

      // Whether the pass ran fully or was cancelled, maxSliceCount now holds the number of slices
      // actually created, so later readers see that count.
      this.this$0.maxSliceCount = sliceIndex;
      PlayerLog.Companion.log("PLAYER_SDK",
               StringHelper.builderOf("PLTHC final thumbnail count ").append(this.this$0.maxSliceCount).append(", endTime ")
            .append(System.currentTimeMillis()).toString(), "");
      return Unit.INSTANCE;
   }
}
