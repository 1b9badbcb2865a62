/*
 * Handles the outcome of the first page request. A successful Result is unwrapped to a single
 * ComponentResponse, and its totalCount is stored as the paging source's pageIndex and pushed to
 * pageNumber. Its contents go to the initial-load callback with no previous key, and with a next
 * key only when more items remain. Failed, empty or unrecognised payloads post LoadState.Error,
 * and an ErrorResult is also logged as an API failure and sets isLoading to true. Each invoke runs
 * a fresh copy made by create, sharing parentState and result.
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

@DebugMetadata(
        c = "com.pelvatix.streamtv.mobile.uicomponents.viewmore.pagination.PagingSource$loadInitial$1$1$1",
        f = "PagingSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadInitialAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final Result result;
    public final LoadInitialCallbackHolder parentState;


    @Override
    public Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> completion) {
        // Executes the body at once with Unit, so the whole load finishes in this call.
        return ((LoadInitialAction) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // The copy takes over the shared holder and result and only gains its own scope.
        final LoadInitialAction action = new LoadInitialAction(parentState, result, (Continuation<Unit>) completion);
        action.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        // A failed resume value is rethrown before any state changes.
        ResultKt.throwOnFailure(resumeResult);
        PagingSource pagingSource;
        LoadState loadState;
        if (result instanceof Result.Success) {
            Logger.Companion.logAssert$default(Logger.Companion, null, "Pagination: Success", 1);
            Object data = this.result.getData();
            Object safeResponse = null;
            // Only the first response of a list is used; a null or empty list leaves nothing to
            // deliver and falls to the error path.
            if (data instanceof ComponentResponseList) {
                Collection collection = ((ComponentResponseList) data).responses;
                if (collection != null && !collection.isEmpty()) {
                    safeResponse = ((ComponentResponseList) data).responses.get(0);
                }
            } else if (!(data instanceof ComponentResponse)) {
                // Null data and any other payload type land here.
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
                // Without a totalCount the total is taken as 0, which also makes the next key null
                // below.
                pagingSource.pageIndex = intValue != null ? intValue.intValue() : 0;
                parentState.context.pagingSource.pageNumber.setValue(Integer.valueOf(parentState.context.pagingSource.pageIndex));

                LoadInitialContext context = parentState.context;
                List<Content> contentList = ((ComponentResponse) safeResponse).contents;

                if (contentList != null) {
                    // The first page never has a page before it.
                    Integer previousLoadKey = null;

                    // More pages are expected while fewer items arrived than the total: 20 items
                    // of 50 with context.pageIndex 0 give key 1, while 50 of 50, or a missing
                    // total of 0, give null.
                    Integer nextLoadKey = contentList.size() < parentState.context.pagingSource.pageIndex ? Integer.valueOf(context.pageIndex + 1) : null;
                    parentState.context.callback.onResult((List) contentList, previousLoadKey, nextLoadKey);
                    // Reported only after the callback has received the items; null contents skip
                    // to the error path.
                    parentState.context.pagingSource.loadState.postValue(LoadState.Success);
                    return Unit.INSTANCE;
                }
            }
            Logger.Companion.logAssert$default(Logger.Companion, null, "Error in fetching paginated data\u2026", 1);
            pagingSource = parentState.context.pagingSource;
            loadState = LoadState.Error;
            pagingSource.loadState.postValue(loadState);
        } else if (result instanceof Result.ErrorResult) {
            Logger.Companion.logAssert$default(Logger.Companion, null, ("Pagination: Error " + this.result.getCode() + ((Result.ErrorResult) this.result).getErrorMessage()), 1);
            // The message and code are wrapped in StvError so the resolved displayCode can be
            // logged as an API failure.
            final StvError error = new StvError(this.result.getMessage(), String.valueOf(this.result.getCode()));
            error.resolveEumData();
            Logger.Companion.logApiFailure(Logger.Companion, null, "PagingSource ##### Error in loadInitial(" + ')', error.displayCode, 1);

            pagingSource = parentState.context.pagingSource;
            loadState = LoadState.Error;
            pagingSource.loadState.postValue(loadState);
            parentState.context.pagingSource.isLoading.postValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public LoadInitialAction(final LoadInitialCallbackHolder parentState, final Result result, final Continuation completion) {
        super(2, completion);
        this.parentState = parentState;
        this.result = result;
    }
}
