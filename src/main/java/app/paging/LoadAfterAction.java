/*
 * Handles the outcome of a follow-on page request. A successful Result is unwrapped to a single
 * ComponentResponse, and its totalCount is stored on the paging source and published through
 * pageNumber. Its contents then go to the load callback with the key of the next page, or null
 * when no further page is expected. Failed, empty or unrecognised payloads post LoadState.Error,
 * and an ErrorResult is also logged as an API failure. Each invoke runs a fresh copy made by
 * create.
 */
package app.paging;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.Content;

import app.error.StvError;
import app.error2.Logger;
import app.network.Result;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The loader used after paginated response is received, forms the new content and sends it to
 * the paging callback
 *
 */

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.uicomponents.viewmore.pagination.PagingSource$loadAfter$1$1$1", f = "PagingSource.kt", l = {}, m = "invokeSuspend")
public final class LoadAfterAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final Result result;
    public final LoadAfterCallbackHolder parentState;


    @Override
    public Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> completion) {
        // Runs the body right away with Unit as the resume value, so the whole load completes
        // within this call without suspending.
        return ((LoadAfterAction) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // The copy reuses the same holder and result, so every run reports to the same callback
        // and paging source and only gains its own scope.
        final LoadAfterAction action = new LoadAfterAction(this.parentState, this.result, (Continuation<Unit>) completion);
        action.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        // Rethrows if the resume value carries a failure, before any paging state is touched.
        ResultKt.throwOnFailure(resumeResult);
        PagingSource pagingSource;
        LoadState loadState;
        if (result instanceof Result.Success) {
            Logger.Companion.logAssert$default(Logger.Companion, null, "Pagination: Success", 1);
            Object data = this.result.getData();
            Object safeResponse = null;
            // A list payload yields only its first response; a null or empty list leaves
            // safeResponse null, which falls through to the error path below.
            if (data instanceof ComponentResponseList) {
                Collection collection = ((ComponentResponseList) data).responses;
                if (collection != null && !collection.isEmpty()) {
                    safeResponse = ((ComponentResponseList) data).responses.get(0);
                }
            } else if (!(data instanceof ComponentResponse)) {
                // Null data and any payload type other than the two response types end up here.
                Logger.Companion.logAssert$default(Logger.Companion, null, "The paginated response is of Unknown type\u2026", 1);
                pagingSource = parentState.context.pagingSource;
                loadState = LoadState.Error;
                pagingSource.loadState.postValue(loadState);
            }else{
                safeResponse=data;
            }

            if (safeResponse != null && safeResponse instanceof ComponentResponse) {
                pagingSource = parentState.context.pagingSource;
                Integer intValue = ((ComponentResponse) safeResponse).totalCount;
                // A missing totalCount counts as 0; the value replaces the source's pageIndex and
                // is then mirrored to pageNumber observers.
                pagingSource.pageIndex = intValue != null ? intValue.intValue() : 0;
                parentState.context.pagingSource.pageNumber.setValue(Integer.valueOf(parentState.context.pagingSource.pageIndex));

                LoadAfterContext context = parentState.context;
                List<Content> contentList = ((ComponentResponse) safeResponse).contents;

                if (contentList != null) {
                    int nextIndex = context.pageIndex + 1;
                    Integer nextLoadKey = Integer.valueOf(nextIndex);
                    // The next key is dropped once the pages so far cover the total: with
                    // context.pageIndex 2, requestedLoadSize 20 and a total of 50, 3 * 20 = 60 >=
                    // 50 gives null, while a total of 100 gives key 3.
                    if (nextIndex * context.params.requestedLoadSize >= context.pagingSource.pageIndex) {
                        nextLoadKey = (Integer) null;
                    }
                    // Success is posted only after the callback has the items; a null contents
                    // list skips this and reports an error instead.
                    parentState.context.callback.onResult((List) contentList, nextLoadKey);
                    parentState.context.pagingSource.loadState.postValue(LoadState.Success);
                    return Unit.INSTANCE;
                }
            }
            Logger.Companion.logAssert$default(Logger.Companion, null, "Error in fetching paginated data\u2026", 1);
            pagingSource = parentState.context.pagingSource;
            loadState = LoadState.Error;
            pagingSource.loadState.postValue(loadState);
        } else if (result instanceof Result.ErrorResult) {
            // For an ErrorResult the code and message are logged, then wrapped in StvError so its
            // resolved displayCode can be reported; a result of any other type leaves the load
            // state unchanged.
            Logger.Companion.logAssert$default(Logger.Companion, null, ("Pagination: Error " + this.result.getCode() + ((Result.ErrorResult) this.result).getErrorMessage()), 1);
            final StvError error = new StvError(this.result.getMessage(), String.valueOf(this.result.getCode()));
            error.resolveEumData();
            Logger.Companion.logApiFailure(Logger.Companion, null, "PagingSource ##### Error in " + "loadAfter()", error.displayCode, 1);

            pagingSource = parentState.context.pagingSource;
            loadState = LoadState.Error;
            pagingSource.loadState.postValue(loadState);
        }
        return Unit.INSTANCE;
    }

    public LoadAfterAction(final LoadAfterCallbackHolder parentState, final Result result, final Continuation completion) {
        super(2, completion);
        this.parentState = parentState;
        this.result = result;
    }
}
