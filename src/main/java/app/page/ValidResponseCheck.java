/*
 * Single-argument predicate over component responses that returns PageViewModel.hasContent for the
 * given response. A null response ends in a NullPointerException rather than false. It delegates
 * exactly as ValidResponseFilter does.
 */
package app.page;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;

public final class ValidResponseCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<ComponentResponse, Boolean> {
    public final PageViewModel viewModel;

    public ValidResponseCheck(PageViewModel pageViewModel) {
        super(1);
        this.viewModel = pageViewModel;
    }

    @Override
    public Boolean invoke(ComponentResponse componentResponse) {
        if (componentResponse != null) {
            return this.viewModel.hasContent(componentResponse);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentResponse, "it");
        throw null;
    }
}
