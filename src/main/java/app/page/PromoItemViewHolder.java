/*
 * Binds one promo rail entry of a page list from a ComponentItem that may still be loading, be due
 * for refresh, have failed, or hold content whose first entry becomes a poster card. Loading,
 * refreshing and retrying go to the ItemListener by position, and the holder redraws only from
 * whatever ComponentItem is bound next. showErrorState switches between the promo card and the
 * error view and sets the retry button's state. PromoPosterLoader is posted onto the poster view
 * to fill in the image.
 */
package app.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.error.EventCode;
import app.error.StvError;
import app.refresh.RefreshManager;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemListener;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.Content;

import app.extensions.ViewExtensionsKt;
import app.util.ContentExtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PromoItemViewHolder<T> extends BaseViewHolder<T, ItemListener> {
    public final ProgressBar progressBar;

    public PromoItemViewHolder(View view, ItemListener itemListener) {
        super(view, itemListener);
        // The progress bar is looked up once and reused by every bind, so the item layout must
        // contain a ProgressBar with this id.
        View progressView = view.findViewById(R.id.layout_progress_bar);
        this.progressBar = (ProgressBar) progressView;
        // The retry button sits inside the error view and is wired once here, so it keeps working
        // when the holder is rebound to other items.
        View errorView = view.findViewById(R.id.componentErrorView);
        ((AppCompatButton) errorView.findViewById(R.id.btnTryAgain)).setOnClickListener(clicked -> onTryAgainClicked(this));
    }

    /**
     * Puts the card into the disabled, retrying error state with a new component UI error, then
     * asks the listener to retry at the current adapter position. With no listener, only the
     * visual change happens.
     */
    public static final void onTryAgainClicked(PromoItemViewHolder promoItemViewHolder) {
        StvError stvError = new StvError(EventCode.COMPONENT_UI.getValue(), "100");
        stvError.resolveEumData();
        // Show the error card in its "retrying" state until the component reloads
        promoItemViewHolder.showErrorState(true, true, stvError);
        ItemListener itemListener = (ItemListener) promoItemViewHolder.listener;
        if (itemListener != null) {
            itemListener.onRetryClick(promoItemViewHolder.getAdapterPosition());
        }
    }

    @Override
    public void bind(T obj, int i) {
        // Objects other than ComponentItem skip all content binding but still get the automation
        // tag and click listener below.
        if (obj instanceof ComponentItem) {
            View view = this.itemView;
            TextView textView = (AppCompatTextView) view.findViewById(R.id.tv_componentTitle);
            ComponentItem componentItem = (ComponentItem) obj;
            textView.setText(componentItem.component.title);
            RefreshManager refreshManager = RefreshManager.INSTANCE;
            // This is computed before the branches but matters only when the item already has a
            // response or an error; an item with neither is always loaded, not refreshed.
            boolean isComponentRefreshDue = RefreshManager.isComponentRefreshDue(componentItem.component.componentId, componentItem.pageId);
            // Neither a response nor an error means no load has finished yet, so the spinner shows
            // and a load is requested by the bind position i rather than the adapter position.
            if (componentItem.response == null && componentItem.error == null) {
                ViewExtensionsKt.show(this.progressBar);
                ItemListener itemListener = (ItemListener) this.listener;
                if (itemListener != null) {
                    itemListener.loadComponent(i);
                }
            } else if (isComponentRefreshDue) {
                if (componentItem.error != null) {
                    StvError stvError = new StvError(EventCode.COMPONENT_UI.getValue(), "100");
                    stvError.resolveEumData();
                    showErrorState(true, true, stvError);
                }
                ItemListener itemListener2 = (ItemListener) this.listener;
                if (itemListener2 != null) {
                    itemListener2.onRefreshComponent(getAdapterPosition());
                }
            } else {
                ViewExtensionsKt.gone(this.progressBar);
                View view2 = this.itemView;
                ConstraintLayout constraintLayout = view2.findViewById(R.id.tv_promo_container_view);
                ViewExtensionsKt.show(constraintLayout);
                ComponentResponse componentResponse = componentItem.response;
                List<Content> list = componentResponse != null ? componentResponse.contents : null;
                // A response with a null or empty content list is shown as an error using the
                // item's stored error. With no stored error, the error title and message are
                // cleared.
                if (list == null || list.isEmpty()) {
                    ComponentError componentError = componentItem.error;
                    showErrorState(true, false, componentError != null ? componentError.stvError : null);
                } else {
                    showErrorState(false, false, null);
                    Content content = CollectionsKt.first(list);
                    boolean isLocked = ContentExtensionsKt.isLocked(content);
                    View view3 = this.itemView;
                    View lockIcon = view3.findViewById(R.id.layout_lock_icon);
                    // Locked content shows the lock icon and an accessibility description;
                    // otherwise the description is cleared so a recycled view does not keep the
                    // previous item's text.
                    if (isLocked) {
                        ViewExtensionsKt.show(lockIcon);
                        View view4 = this.itemView;
                        View view5 = this.itemView;
                        view4.setContentDescription(view5.getContext().getString(R.string.content_description_for_locked_content));
                    } else {
                        ViewExtensionsKt.gone(lockIcon);
                        this.itemView.setContentDescription(null);
                    }
                    String title = content.title;
                    // A null or blank title is handed to StringHelper.setSubtitleText with an
                    // information error instead of being set directly.
                    if (title == null || StringsKt.isBlank(title)) {
                        StvError stvError2 = new StvError(EventCode.INFORMATION.getValue(), "100");
                        stvError2.resolveEumData();
                        View view6 = this.itemView;
                        StringHelper.setSubtitleText((AppCompatTextView) view6.findViewById(R.id.tv_promo_title), "itemView.tv_promo_title", stvError2);
                    } else {
                        View view7 = this.itemView;
                        TextView textView3 = (AppCompatTextView) view7.findViewById(R.id.tv_promo_title);
                        textView3.setText(content.title);
                    }
                    View view8 = this.itemView;
                    TextView textView4 = (AppCompatTextView) view8.findViewById(R.id.tv_promo_description);
                    textView4.setText(content.description);
                    // Posting makes PromoPosterLoader run later on the UI thread, after pending
                    // layout, when the poster view's width and height used for its URL are known.
                    // The locked flag is passed as cropToFit.
                    View view9 = this.itemView;
                    ((AppCompatImageView) view9.findViewById(R.id.iv_promo_poster)).post(new PromoPosterLoader(this, content, isLocked));
                }
            }
        }
        // With automation enabled, each row is tagged with rail_item plus its bind position, for
        // example rail_item3 for position 3.
        if (ProfileRegistry.getAppProfile().isAutomationEnabled()) {
            View view10 = this.itemView;
            view10.setTag("rail_item" + i);
        }
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ItemListener itemListener = (ItemListener) this.listener;
        if (itemListener != null) {
            // The first argument is always 0 for this holder; the position is read from the
            // adapter at click time.
            itemListener.onItemClick(0, getAdapterPosition(), view);
        }
    }

    /**
     * showError chooses which of the promo container and the error view is visible. retrying
     * disables the try-again button and greys it, and otherwise re-enables it with the bordered
     * style. A null stvError clears the error title and message.
     */
    public final void showErrorState(boolean showError, boolean retrying, StvError stvError) {
        // This starts as View.GONE (8) and becomes View.VISIBLE (0) only when showError is set, so
        // the error view always shows the opposite of the promo container.
        int i = 8;
        if (showError) {
            View view = this.itemView;
            ViewGroup viewGroup = (ConstraintLayout) view.findViewById(R.id.tv_promo_container_view);
            viewGroup.setVisibility(View.GONE);
        } else {
            View view2 = this.itemView;
            ViewGroup viewGroup2 = (ConstraintLayout) view2.findViewById(R.id.tv_promo_container_view);
            viewGroup2.setVisibility(View.VISIBLE);
        }
        if (showError) {
            i = 0;
        }
        View view3 = this.itemView;
        View errorView = view3.findViewById(R.id.componentErrorView);
        errorView.setVisibility(i);
        View view4 = this.itemView;
        View errorView2 = view4.findViewById(R.id.componentErrorView);
        TextView textView = (AppCompatTextView) errorView2.findViewById(R.id.errorTitle);
        textView.setText(stvError != null ? stvError.getTitleHtml() : null);
        View view5 = this.itemView;
        View errorView3 = view5.findViewById(R.id.componentErrorView);
        TextView textView2 = (AppCompatTextView) errorView3.findViewById(R.id.errorDescription);
        textView2.setText(stvError != null ? stvError.getMessageHtml() : null);
        if (retrying) {
            View view6 = this.itemView;
            View errorView4 = view6.findViewById(R.id.componentErrorView);
            AppCompatButton appCompatButton = errorView4.findViewById(R.id.btnTryAgain);
            appCompatButton.setEnabled(false);
            View view7 = this.itemView;
            View errorView5 = view7.findViewById(R.id.componentErrorView);
            AppCompatButton appCompatButton2 = errorView5.findViewById(R.id.btnTryAgain);
            appCompatButton2.setClickable(false);
            View view8 = this.itemView;
            View errorView6 = view8.findViewById(R.id.componentErrorView);
            ((AppCompatButton) errorView6.findViewById(R.id.btnTryAgain)).setTextAppearance(R.style.RoundedButtonWithGreyBackgroundStyle);
            return;
        }
        View view9 = this.itemView;
        View errorView7 = view9.findViewById(R.id.componentErrorView);
        AppCompatButton appCompatButton3 = errorView7.findViewById(R.id.btnTryAgain);
        appCompatButton3.setEnabled(true);
        View view10 = this.itemView;
        View errorView8 = view10.findViewById(R.id.componentErrorView);
        AppCompatButton appCompatButton4 = errorView8.findViewById(R.id.btnTryAgain);
        appCompatButton4.setClickable(true);
        View view11 = this.itemView;
        View errorView9 = view11.findViewById(R.id.componentErrorView);
        AppCompatButton appCompatButton5 = errorView9.findViewById(R.id.btnTryAgain);
        appCompatButton5.setTextAppearance(R.style.RoundedBlackButtonWithGreyBorderStyle);
    }
}
