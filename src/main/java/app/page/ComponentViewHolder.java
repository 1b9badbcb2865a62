/*
 * Binds one page component, a titled horizontal rail of content tiles, into a list row and
 * switches the row between loading, content, error and hidden states. bind reads a ComponentItem.
 * With no response and no error it shows a spinner and asks the listener to load the component.
 * When RefreshManager reports a refresh is due, it marks the item refreshing and asks the listener
 * to refresh it. Otherwise it fills the rail adapter from the response or shows an error.
 * showErrorState and setItemVisible are the two switches the rest of the class uses, and the
 * try-again button sends a retry back through the listener with this row's current adapter
 * position.
 */
package app.page;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.Content;
import com.valsatec.ennor.djinni.ServiceConfig;

import org.jetbrains.annotations.NotNull;

import app.ui.card.RailAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ComponentActionListener;
import app.ui.spacing.ItemListener;
import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import tile.type.TileType;
import app.refresh.RefreshManager;

import app.extensions.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generic over the bound element, but bind acts only when the element is a ComponentItem; any
 * other element leaves the row exactly as it was.
 */
public final class ComponentViewHolder<T> extends BaseViewHolder<T, ItemListener> {
    /**
     * Horizontal list of the rail's tiles; it is hidden while the spinner or the error view is
     * showing.
     */
    public final RecyclerView recyclerView;
    /**
     * Holds the error title, the error description and the try-again button; showErrorState makes
     * it visible only in the error state.
     */
    public final ConstraintLayout errorView;
    /**
     * Spinner shown while the component is first loaded or while a due refresh runs.
     */
    public final ProgressBar progressBar;
    /**
     * Created once per holder and reused across binds; bind reaches it again through
     * recyclerView.getAdapter() and skips every adapter step if that is not a RailAdapter.
     */
    public final RailAdapter<Content, BaseViewHolder<Content, ItemListener>> adapter;

    /**
     * Shown only for the tile type at ordinal 4 and hidden for every other type.
     */
    public AppCompatImageView iconView;
    /**
     * Hidden whenever the error view is shown, so the error title takes its place.
     */
    public TextView titleView;

    public ComponentViewHolder(@NotNull View itemView,
                               @NotNull ItemListener listener) {
        super(itemView, listener);

        View findViewById = itemView.findViewById(R.id.tv_componentTitle);
        this.titleView = (TextView)findViewById;

        View findViewById2 = itemView.findViewById(R.id.iv_channel_guide);
        this.iconView = (AppCompatImageView)findViewById2;

        View findViewById4 = itemView.findViewById(R.id.recycler_view);
        this.recyclerView = (RecyclerView)findViewById4;

        // Error views
        View findViewById5 = itemView.findViewById(R.id.componentErrorView);
        this.errorView = (ConstraintLayout) findViewById5;

        View findViewById6 = itemView.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar) findViewById6;

        Context context = itemView.getContext();
        // The adapter gets the row's listener, so tile events go to the same listener as row
        // events.
        this.adapter = new RailAdapter<>(context, listener);
        RecyclerView recyclerView = this.recyclerView;
        Context context2 = itemView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2);
        // The rail scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // remeasuring itself when the adapter's contents change.
        this.recyclerView.setHasFixedSize(true);
        // Starts with an empty list so the rail draws nothing until bind supplies contents.
        this.adapter.setItems(EmptyList.INSTANCE);
        this.recyclerView.setAdapter(this.adapter);
        ((AppCompatButton)this.errorView.findViewById(R.id.btnTryAgain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A retry shows a generic component error with code 100 while the reload runs and
                // disables the button, so further taps cannot fire more retries until a later
                // showErrorState call enables it again.
                StvError error = new StvError(EventCode.COMPONENT_UI.getValue(), "100");
                error.resolveEumData();
                showErrorState(true, true, error);
                ComponentActionListener listener = ComponentViewHolder.this.listener;
                if (listener != null) {
                    // The position is read at click time because the holder is recycled and may
                    // sit at a different row than when it was built.
                    listener.onRetryClick(getAdapterPosition());
                }
            }
        });
    }


    /**
     * Chooses the row's state in this order: hidden for a 204 error, spinner plus load request
     * when nothing has arrived, refresh when due, otherwise content or error rendering.
     * loadComponent gets the position argument, while the refresh request uses
     * getAdapterPosition().
     */
    @Override
    public void bind(T element, int position) {
        if (element instanceof ComponentItem) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (!(adapter instanceof RailAdapter)) {
                adapter = null;
            }
            RailAdapter railAdapter = (RailAdapter)adapter;
            if (railAdapter != null) {
                // Written on every bind because the reused adapter may have served a different row
                // before.
                railAdapter.data = getAdapterPosition();
            }

            ComponentItem componentItem = (ComponentItem)element;
            TileType tileType = componentItem.component.getTileType();

            if (railAdapter != null) {
                // Component type and tile type are pushed to the adapter each time, since the same
                // adapter may last have shown another component.
                railAdapter.componentType = componentItem.component.componentType;
            }

            if (railAdapter != null) {
                railAdapter.setListType(tileType);
            }

            // A display code containing 204 marks a component that should not appear, and the
            // whole row is collapsed. Any null along the chain from error to displayCode counts as
            // not hidden.
            boolean hide = null != componentItem.error
                    && null != componentItem.error.stvError
                    && null != componentItem.error.stvError.displayCode
                    && StringsKt.contains(componentItem.error.stvError.displayCode,
                    "204",
                    false);

            // Passing true also matters: it restores the size of a recycled row that an earlier
            // bind collapsed.
            setItemVisible(!hide);

            this.titleView.setText(componentItem.component.title);

            // Only the tile type at ordinal 4 shows the leading icon, and the title then gets a
            // left padding from the margin_5dp resource to clear it. Other types hide the icon but
            // do not reset the title's padding.
            if (tileType.ordinal() != 4) {
                ViewExtensionsKt.gone(this.iconView);
            } else {
                ViewExtensionsKt.show(this.iconView);
                TextView componentTitle = this.titleView;
                Context context = componentTitle.getContext();
                componentTitle.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_5dp), 0, 0, 0);
            }

            // Neither a response nor an error means the component was never fetched, so the
            // spinner replaces the rail and the listener is asked to load this position.
            if (componentItem.response == null && componentItem.error == null) {
                ViewExtensionsKt.show(this.progressBar);
                ViewExtensionsKt.gone(this.recyclerView);
                ItemListener listener = this.listener;
                if (listener != null) {
                    listener.loadComponent(position);
                }
            } else {
                RefreshManager refreshManager = RefreshManager.INSTANCE;
                // RefreshManager decides per component id and page id whether a refresh is due
                // now.
                if (RefreshManager.isComponentRefreshDue(componentItem.component.componentId, componentItem.pageId)) {
                    // While refreshing stays true, later binds skip the content branch below, so
                    // the old contents are not redrawn over the refresh state.
                    componentItem.refreshing = true;
                    // A previous error stays on screen with try-again disabled during the refresh;
                    // without an error the spinner replaces the rail.
                    if (componentItem.error != null) {
                        StvError error = new StvError(EventCode.COMPONENT_UI.getValue(), "100");
                        error.resolveEumData();
                        showErrorState(true, true, error);
                    } else {
                        ViewExtensionsKt.show(this.progressBar);
                        ViewExtensionsKt.gone(this.recyclerView);
                    }

                    ItemListener listener = this.listener;

                    if (listener != null) {
                        listener.onRefreshComponent(getAdapterPosition());
                    }
                } else if (!componentItem.refreshing) {
                    // Reached only when no refresh is due and none is marked in progress; a
                    // refreshing item that is not due keeps whatever spinner or error view it
                    // already shows.
                    ViewExtensionsKt.gone(this.progressBar);
                    ViewExtensionsKt.show(this.recyclerView);
                    RecyclerView.Adapter adapter2 = this.recyclerView.getAdapter();
                    railAdapter = (RailAdapter)(adapter2 instanceof RailAdapter ? adapter2 : null);
                    ComponentResponse response = componentItem.response;
                    Collection<Content> responseContents = response != null ? response.contents : null;
                    // A missing response or null contents is treated the same as an empty list.
                    boolean isListEmpty = null == responseContents || responseContents.isEmpty();
                    if (!isListEmpty) {
                        // Mask 6 forces both defaults, so this hides the error view, shows the
                        // title and rail, and enables try-again.
                        showErrorStateDefaults(this, false, false, null, 6);
                        ComponentResponse successResponse = componentItem.response;

                        // A missing totalCount becomes 0, which later makes the view-more check
                        // false.
                        int totalCount = (null != (successResponse != null ? successResponse.totalCount : null)
                                ? successResponse.totalCount : 0);
                        ComponentResponse response5 = componentItem.response;
                        List<Content> contentList = response5 != null ? response5.contents : null;

                        if (null != contentList) {
                            // Typed lookup of "view_more_cnt" in the service config, falling back to 20
                            Number viewMoreConfig = 20;
                            // The requested type is Integer. Its Kotlin class is compared with
                            // each supported type in turn, and the first equal one picks the typed
                            // getter used to read the view_more_cnt key. A missing value keeps the
                            // fallback.
                            KClass configType = Reflection.getOrCreateKotlinClass(Integer.class);
                            if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(int.class))) {
                                Integer intValueForKey = ServiceConfig.getInstance()
                                        .getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                if (intValueForKey != null) {
                                    viewMoreConfig = intValueForKey.intValue();
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(long.class))) {
                                Long longValueForKey = ServiceConfig.getInstance()
                                        .getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                if (longValueForKey != null) {
                                    Object configValue = longValueForKey.longValue();
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(float.class))) {
                                Float floatValueForKey = ServiceConfig.getInstance()
                                        .getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                if (floatValueForKey != null) {
                                    Object configValue = floatValueForKey.floatValue();
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(double.class))) {
                                Double doubleValueForKey = ServiceConfig.getInstance()
                                        .getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                if (doubleValueForKey != null) {
                                    Object configValue = doubleValueForKey.doubleValue();
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(boolean.class))) {
                                Boolean boolValueForKey = ServiceConfig.getInstance()
                                        .getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                if (boolValueForKey != null) {
                                    Object configValue = boolValueForKey.booleanValue();
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(String.class))) {
                                String stringValueForKey = ServiceConfig.getInstance()
                                        .getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                String configString = StringsKt.replace(stringValueForKey != null ? stringValueForKey : "",
                                        "%x", "%s", false);
                                Object configValue = configString;
                                if (stringValueForKey != null && configString.length() != 0) {
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else if (Intrinsics.areEqual(configType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                                ArrayList<String> stringArrayValueForKey = ServiceConfig.getInstance()
                                        .getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                ArrayList<String> configList = new ArrayList<>();
                                if (stringArrayValueForKey != null) {
                                    configList = stringArrayValueForKey;
                                    Object configValue = configList;
                                    viewMoreConfig = (Integer) configValue;
                                }
                            } else {
                                // When no type matches, only a log entry is written and the
                                // fallback of 20 stays in place.
                                String message = "Unsupported data type " + Reflection.getOrCreateKotlinClass(Integer.class)
                                        + " is requested.";
                                Logger.Companion.log(Logger.TAG, null, message, 1);
                            }
                            int viewMoreCount = viewMoreConfig.intValue();
                            // Example: with view more enabled, totalCount 35 and a count of 20, 35
                            // > 20 gives true; with totalCount 20 the result is false, because the
                            // test is strictly greater.
                            boolean showViewMore = componentItem.component.isViewMoreEnabled() && totalCount > viewMoreCount;
                            List<Content> contents = new ArrayList<>();
                            if (railAdapter != null) {
                                // The flag is set on the adapter before its items are replaced
                                // below.
                                railAdapter.showViewMore = showViewMore;
                            }

                            if (showViewMore) {
                                // Same lookup again for the maximum number of items shown before the view-more tile
                                Number viewMoreLimit = 20;
                                // The same type dispatch reads the same key again, so maxItems
                                // equals viewMoreCount unless the configuration changes between
                                // the two reads.
                                KClass limitType = Reflection.getOrCreateKotlinClass(Integer.class);
                                if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(int.class))) {
                                    Integer intValueForKey = ServiceConfig.getInstance()
                                            .getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    if (intValueForKey != null) {
                                        viewMoreLimit = intValueForKey.intValue();
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(long.class))) {
                                    Long longValueForKey = ServiceConfig.getInstance()
                                            .getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    if (longValueForKey != null) {
                                        Object limitValue = longValueForKey.longValue();
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(float.class))) {
                                    Float floatValueForKey = ServiceConfig.getInstance()
                                            .getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    if (floatValueForKey != null) {
                                        Object limitValue = floatValueForKey.floatValue();
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(double.class))) {
                                    Double doubleValueForKey = ServiceConfig.getInstance()
                                            .getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    if (doubleValueForKey != null) {
                                        Object limitValue = doubleValueForKey.doubleValue();
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(boolean.class))) {
                                    Boolean boolValueForKey = ServiceConfig.getInstance()
                                            .getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    if (boolValueForKey != null) {
                                        Object limitValue = boolValueForKey.booleanValue();
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(String.class))) {
                                    String stringValueForKey = ServiceConfig.getInstance()
                                            .getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    String limitString = StringsKt.replace(stringValueForKey != null ? stringValueForKey : "",
                                            "%x", "%s", false);
                                    Object limitValue = limitString;
                                    if (stringValueForKey != null && limitString.length() != 0) {
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else if (Intrinsics.areEqual(limitType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                                    ArrayList<String> stringArrayValueForKey = ServiceConfig.getInstance()
                                            .getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"view_more_cnt"}));
                                    Object limitValue = new ArrayList<>();
                                    if (stringArrayValueForKey != null) {
                                        limitValue = stringArrayValueForKey;
                                        viewMoreLimit = (Integer) limitValue;
                                    }
                                } else {
                                    String message = "Unsupported data type " + Reflection.getOrCreateKotlinClass(Integer.class)
                                            + " is requested.";
                                    Logger.Companion.log(Logger.TAG, null, message, 1);
                                }
                                int maxItems = viewMoreLimit.intValue();

                                // Example: with maxItems 20 and 20 items received, an empty
                                // Content is appended as a 21st tile that stands for view more;
                                // with 15 items no tile is added, even when totalCount is larger.
                                if (contentList.size() >= maxItems) {
                                    contents.addAll(contentList);
                                    contents.add(Content.Companion.empty());
                                } else {
                                    contents.addAll(contentList);
                                }
                            } else {
                                contents.addAll(contentList);
                            }

                            if (railAdapter != null) {
                                // The whole list is replaced, and notifyDataSetChanged redraws
                                // every tile rather than animating changes.
                                railAdapter.setItems(contents);
                            }

                            if (railAdapter != null) {
                                railAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty list with an error whose display code contains 204 collapses
                        // the row and stops. Any other error is shown with try-again enabled.
                        ComponentError error2 = componentItem.error;
                        StvError stvError;
                        if (error2 != null) {
                            StvError errorDetails = error2.stvError;
                            if (null != errorDetails && null != errorDetails.displayCode
                                    && StringsKt.contains(errorDetails.displayCode, "204", false)) {
                                setItemVisible(false);
                                return;
                            }

                            ComponentError currentError = componentItem.error;
                            if (null != currentError) {
                                stvError = currentError.stvError;
                            } else {
                                stvError = null;
                            }
                        } else if (!StringsKt.equals(componentItem.component.componentType, "PLN", true)
                                && !StringsKt.equals(componentItem.component.componentType, "PNR", true)) {
                            // The error is known to be null on this path, so the error view
                            // appears with an empty title and description.
                            stvError = componentItem.error == null ? null : componentItem.error.stvError;
                        } else {
                            // PLN and PNR components, matched ignoring case, show a single empty
                            // tile instead of an error when they have neither contents nor an
                            // error.
                            showErrorStateDefaults(this, false, false, null, 6);
                            List contents = CollectionsKt.listOf(Content.Companion.empty());

                            if (railAdapter != null) {
                                railAdapter.setItems(contents);
                            }

                            if (railAdapter != null) {
                                railAdapter.notifyDataSetChanged();
                            }

                            return;
                        }

                        // Mask 2 forces try-again to be enabled but keeps the passed error, so its
                        // title and message are shown.
                        showErrorStateDefaults(this, true, false, stvError, 2);
                    }
                }
            }
        }
    }


    /**
     * A click on the row itself is forwarded with the current position, the row's view type and
     * the clicked view.
     */
    @Override
    public void onClick(View it) {
        ComponentActionListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(getAdapterPosition(), getItemViewType(), it);
        }
    }

    /**
     * Applies defaults selected by bit mask before delegating: bit 2 forces disableTryAgain to
     * false and bit 4 forces stvError to null. Example: res 6 clears both, so the call ends in the
     * content state with try-again enabled; res 2 keeps the passed error.
     */
    public static void showErrorStateDefaults(ComponentViewHolder componentViewHolder, boolean z, boolean z2, StvError stvError, int res) {

        if ((res & 2) != 0) {
            z2 = false;
        }

        if ((res & 4) != 0) {
            stvError = null;
        }

        componentViewHolder.showErrorState(z, z2, stvError);

    }

    /**
     * Hiding sets GONE and a height of 0 so the row takes no space in the page list; showing sets
     * VISIBLE and a height of -2, which is WRAP_CONTENT, so a previously collapsed row regains its
     * size.
     */
    public final void setItemVisible(boolean visible) {

        if (visible) {
            View itemView = this.itemView;
            ViewExtensionsKt.show(itemView);
            View itemView2 = this.itemView;
            itemView2.getLayoutParams().height = -2;
            return;
        }

        View itemView = this.itemView;
        ViewExtensionsKt.gone(itemView);
        View itemView3 = this.itemView;
        itemView3.getLayoutParams().height = 0;
    }

    /**
     * Rail and error view are toggled in opposition, and the title is hidden while the error
     * shows. A null stvError clears both error texts.
     */
    public final void showErrorState(boolean showError, boolean disableTryAgain, StvError stvError) {
        this.recyclerView.setVisibility(showError ? View.GONE : View.VISIBLE);
        this.errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        this.titleView.setVisibility(!showError ? View.VISIBLE : View.GONE);
        TextView errorTitle = (AppCompatTextView)this.errorView.findViewById(R.id.errorTitle);
        errorTitle.setText(stvError != null ? stvError.getTitleHtml() : null);
        TextView descriptionView = (AppCompatTextView)this.errorView.findViewById(R.id.errorDescription);
        descriptionView.setText(stvError != null ? stvError.getMessageHtml() : null);

        // Disabled means not enabled, not clickable and the grey-background style; enabled
        // restores clickability and the black style with a grey border.
        if (disableTryAgain) {
            AppCompatButton btnTryAgain = this.errorView.findViewById(R.id.btnTryAgain);
            btnTryAgain.setEnabled(false);
            AppCompatButton appCompatButton = this.errorView.findViewById(R.id.btnTryAgain);
            appCompatButton.setClickable(false);
            AppCompatButton appCompatButton2 = this.errorView.findViewById(R.id.btnTryAgain);

            appCompatButton2.setTextAppearance(R.style.RoundedButtonWithGreyBackgroundStyle);

            return;
        } else {
            AppCompatButton btnTryAgain2 = this.errorView.findViewById(R.id.btnTryAgain);
            btnTryAgain2.setEnabled(true);
            AppCompatButton appCompatButton3 = this.errorView.findViewById(R.id.btnTryAgain);
            appCompatButton3.setClickable(true);
            AppCompatButton btnTryAgain3 = this.errorView.findViewById(R.id.btnTryAgain);
            btnTryAgain3.setTextAppearance(R.style.RoundedBlackButtonWithGreyBorderStyle);
            return;
        }

    }
}
