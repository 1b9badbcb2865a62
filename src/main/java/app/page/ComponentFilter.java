/*
 * Single-argument predicate that answers whether a Component is available by asking the
 * PageViewModel it was built with; a null component ends in a NullPointerException instead of
 * yielding false.
 */
package app.page;

import com.pelvatix.streamtv.sdk.page.model.Component;

public final class ComponentFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<Component, Boolean> {
    public final PageViewModel viewModel;

    public ComponentFilter(PageViewModel pageViewModel) {
        super(1);
        this.viewModel = pageViewModel;
    }

    @Override
    public Boolean invoke(Component component) {
        if (component != null) {
            return this.viewModel.isComponentAvailable(component);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "it");
        throw null;
    }
}
