package app.page;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;

/**
 * Same content check as ValidResponseFilter: keeps responses the view model reports as having
 * content.
 */
public final class ValidResponseCheck extends x.a0.c.i implements x.a0.b.l<ComponentResponse, Boolean> {
    public final PageViewModel viewModel;

    public ValidResponseCheck(PageViewModel pageViewModel) {
        super(1);
        this.viewModel = pageViewModel;
    }

    @Override
    public Boolean invoke(ComponentResponse componentResponse) {
        if (componentResponse != null) {
            return PageViewModel.access$hasContent(this.viewModel, componentResponse);
        }
        x.a0.c.h.m("it");
        throw null;
    }
}
