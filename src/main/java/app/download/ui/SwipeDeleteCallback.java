/*
 * Swipe handler for a RecyclerView that reveals a delete button behind a row instead of removing
 * the row. Only rows tagged as swipeable are moved and given a button. While the finger moves,
 * onChildDraw slides only the row's foreground layout, by a distance scaled down to the button
 * width, and prepareDeleteButton shows and sizes the delete image. onSwiped records the open row's
 * position and the button's rectangle in RecyclerView coordinates. The touch listener on the
 * RecyclerView then passes taps on that row to a gesture detector, and handleTap reports the
 * position when a tap lands inside the rectangle.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

import app.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ClickableViewAccessibility"})
public final class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    // Used to read the button width and the delete icon, and prepareDeleteButton throws if it is
    // null.
    public Context context;
    // The delete button's tap area. It is null until the first swipe draw, then set to the
    // right-edge rectangle built while drawing, and replaced in onSwiped by the button's bounds in
    // RecyclerView coordinates.
    public RectF backgroundRect;
    public GestureDetector gestureDetector;
    public final GestureDetector.SimpleOnGestureListener gestureListener;
    public RecyclerView recyclerView;
    @SuppressLint({"ClickableViewAccessibility"})
    public final View.OnTouchListener touchListener;
    // Button width in pixels, reread from a dimension on each swipe draw. It stays zero until the
    // first one, which makes onChildDraw's offset zero.
    public int buttonWidth;
    // Fixed at 1 by the constructor, and onChildDraw copies it into swipeState.
    public final int defaultState;
    // The row most recently prepared for the button, whose on-screen bounds decide which touches
    // the listener forwards.
    public RecyclerView.ViewHolder currentViewHolder;
    // Together with swipedPosition, marks the row left open by onSwiped, and getSwipeDirs resets
    // both.
    public boolean swiped;
    public int swipeState;
    // Adapter position of the open row, where -1 means no row is open and the touch listener
    // forwards nothing.
    public int swipedPosition = -1;
    // Horizontal translation actually drawn, in pixels, which onChildDrawOver reuses from the last
    // onChildDraw.
    public float swipeOffset;
    public float swipeThreshold;
    // Receives the open row's adapter position when its button is tapped.
    public OnDeleteButtonClickListener onDeleteButtonClickListener;

    public interface OnDeleteButtonClickListener {
        void onDelete(int i2);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the cap on the fling velocity ItemTouchHelper measures to five times the default.
        return defaultValue * 5.0f;
    }

    @Override
    public float getSwipeEscapeVelocity(float f2) {
        // A tenth of the default minimum fling speed already counts as a swipe, so a light flick
        // opens a row.
        return f2 * 0.1f;
    }

    // Items opt into swiping by carrying a Boolean tag on their item view
    public final boolean isSwipeable(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "currentItemViewHolder.itemView");
        Object tag = view.getTag();
        // A missing tag means the row cannot be swiped, and a tag of any other type fails the
        // Boolean cast.
        if (tag != null) {
            return ((Boolean) tag).booleanValue();
        }
        return false;
    }

    // Runs on every draw of a swipeable row during a swipe, where action state 1 is
    // ItemTouchHelper's swipe state, and does nothing in other states. It records the row and
    // rereads the button width. Then it shows the delete image at the row's right edge, sized to
    // the button width and row height, and stores that area as the tap target.
    public final void prepareDeleteButton(RecyclerView.ViewHolder viewHolder, int i2) {
        if (isSwipeable(viewHolder) && i2 == 1) {
            this.currentViewHolder = viewHolder;
            Context context = this.context;
            Drawable drawable = null;
            Resources resources;
            Integer width;
            if (context != null && (resources = context.getResources()) != null) {
                width = resources.getDimensionPixelSize(R.dimen.download_swipe_option_btn_width);
            } else {
                width = null;
            }
            // Without a context or resources the width is null, and the method throws rather than
            // draw a zero-width button.
            if (width == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.buttonWidth = width;
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            AppCompatImageView backgroundView = view.findViewById(R.id.iv_delete_download);
            Intrinsics.checkExpressionValueIsNotNull(backgroundView, "viewHolder.itemView.iv_delete_download");
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            ViewExtensionsKt.show(backgroundView);
            // For example, a row spanning 0 to 1080 with a 200px button gives a rectangle from 880
            // to 1080 across the row's full height, in the row's parent coordinates.
            RectF rectF = new RectF((float) itemView.getRight() - this.buttonWidth, itemView.getTop(), itemView.getRight(),
                    itemView.getBottom());
            Context context2 = this.context;
            if (context2 != null) {
                Resources resources2 = context2.getResources();
                if (resources2 != null) {
                    drawable = resources2.getDrawable(R.drawable.ic_delete, null);
                }
            }
            backgroundView.setImageDrawable(drawable);
            // Looking up the image's own id on the image itself returns that same view, so its
            // width and height become the rectangle's.
            ImageView widthTarget = (AppCompatImageView) backgroundView.findViewById(R.id.iv_delete_download);
            Intrinsics.checkExpressionValueIsNotNull(widthTarget, "backgroundView.iv_delete_download");
            widthTarget.getLayoutParams().width = (int) rectF.width();
            ImageView heightTarget = (AppCompatImageView) backgroundView.findViewById(R.id.iv_delete_download);
            Intrinsics.checkExpressionValueIsNotNull(heightTarget, "backgroundView.iv_delete_download");
            heightTarget.getLayoutParams().height = (int) rectF.height();
            ((AppCompatImageView) itemView.findViewById(R.id.iv_delete_download))
                    .setBackgroundColor(itemView.getContext().getColor(R.color.color_cc0013));
            // handleTap uses this area until onSwiped replaces it with the laid-out button bounds.
            this.backgroundRect = rectF;
        }
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f2, float f3, int i2, boolean z) {
        ConstraintLayout constraintLayout = null;
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        }
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                constraintLayout = (ConstraintLayout) view.findViewById(R.id.layout_foreground);
            }
        }
        // Draws the over-layer for the foreground layout only and passes the scaled swipeOffset
        // instead of the raw dX, so it lines up with onChildDraw.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, constraintLayout, this.swipeOffset, f3, i2, z);
        if (viewHolder != null) {
            prepareDeleteButton(viewHolder, i2);
        }
    }

    // x and y come from events given to the RecyclerView's touch listener, so they are in the same
    // coordinates as backgroundRect after onSwiped. A hit reports swipedPosition and returns true,
    // while a miss or a missing rectangle returns false.
    public final boolean handleTap(float f, float f2) {
        RectF rectF = this.backgroundRect;
        if (rectF != null) {
            if (rectF == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (rectF.contains(f, f2)) {
                this.onDeleteButtonClickListener.onDelete(this.swipedPosition);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder != null) {
            if (isSwipeable(viewHolder)) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (this.swiped) {
                    int i2 = this.swipedPosition;
                    if (i2 != -1 && adapterPosition != i2) {
                        // Close the previously swiped row once another row is touched
                        if (!this.recyclerView.isComputingLayout() && this.recyclerView.getScrollState() == 0) {
                            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                            if (adapter != null) {
                                // Rebinds the previously open row so it is drawn again.
                                adapter.notifyItemChanged(i2);
                            }
                        }
                        this.swiped = false;
                        this.swipedPosition = -1;
                    }
                }
            }
            // Every row, swipeable or not, gets the swipe directions given to the constructor.
            return super.getSwipeDirs(recyclerView, viewHolder);
        } else {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        if (recyclerView != null) {
            // Returning false means rows are never reordered by dragging.
            return false;
        }
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        throw null;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i2) {
        super.onSelectedChanged(viewHolder, i2);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            // Selection effects go only to the foreground layout, so the delete image behind it is
            // not affected.
            ConstraintLayout constraintLayout = view.findViewById(R.id.layout_foreground);
            ItemTouchUIUtil itemTouchUIUtil = ItemTouchHelper.Callback.getDefaultUIUtil();
            itemTouchUIUtil.onSelected(constraintLayout);
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            // Starts at 0.5 of the row width and becomes half the button width, as a fraction of
            // the row width, after the first swipe.
            return this.swipeThreshold;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        throw null;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder != null) {
            // When ItemTouchHelper finishes with a row, the delete image is hidden and the
            // foreground's translation is reset through the default util.
            super.clearView(recyclerView, viewHolder);
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_delete_download);
            View view2 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "viewHolder.itemView");
            ConstraintLayout constraintLayout = view2.findViewById(R.id.layout_foreground);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "backgroundView");
            ViewExtensionsKt.gone(appCompatImageView);
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(constraintLayout);
        } else {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f2, float f3, int i2, boolean z) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder != null) {
            // Rows that are not swipeable draw nothing here, because the base drawing is not
            // called, so they do not move.
            if (isSwipeable(viewHolder)) {
                View view = viewHolder.itemView;
                // For example, with a 200px button on a 1000px row, a drag of dX = -500 moves the
                // foreground by -100.
                Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
                // Scale the swipe distance so the row only slides by the delete button's width
                this.swipeOffset = (((float) this.buttonWidth) * f2) / ((float) view.getWidth());
                View view2 = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "viewHolder.itemView");
                ConstraintLayout constraintLayout = view2.findViewById(R.id.layout_foreground);
                ItemTouchUIUtil itemTouchUIUtil = ItemTouchHelper.Callback.getDefaultUIUtil();
                itemTouchUIUtil.onDraw(canvas, recyclerView, constraintLayout, this.swipeOffset, f3, i2, z);
                // The button is prepared after the offset is computed, so on the very first frame
                // buttonWidth can still be zero and the offset zero.
                prepareDeleteButton(viewHolder, i2);
                // Once the offset reaches the row width, swipeState becomes 1, and nothing else in
                // this class reads swipeState.
                if (this.swipeOffset >= ((float) view.getWidth()) && this.swipeState != this.defaultState) {
                    this.swipeState = this.defaultState;
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder != null) {
            // This method removes nothing and only marks the row as open.
            if (isSwipeable(viewHolder)) {
                this.swiped = true;
                this.swipedPosition = viewHolder.getAdapterPosition();
                View view = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
                // For example, a 200px button on a 1000px row gives 0.1, so later swipes on any
                // row need only a tenth of the row width.
                this.swipeThreshold = (((float) this.buttonWidth) * 0.5f) / ((float) view.getWidth());
                AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_delete_download);
                Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "background");
                Rect buttonRect = new Rect();
                // The drawing rect is in the image's own coordinates, and the offset call maps it
                // into the RecyclerView's, the space handleTap receives.
                appCompatImageView.getDrawingRect(buttonRect);
                this.recyclerView.offsetDescendantRectToMyCoords(appCompatImageView, buttonRect);
                float left = (float) buttonRect.left;
                float top = (float) buttonRect.top;
                float right = (float) buttonRect.right;
                float bottom = (float) buttonRect.bottom;
                this.backgroundRect = new RectF(left, top, right, bottom);
                new RectF((float) view.getRight(), (float) view.getTop(), (float) view.getRight(), (float) view.getBottom());
            }
        } else {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
    }

    // i2 and i3 are the drag and swipe directions passed to SimpleCallback, and a null delete
    // listener is rejected before any setup.
    public SwipeDeleteCallback(int i2, int i3, Context context, RecyclerView recyclerView, OnDeleteButtonClickListener onDeleteButtonClickListener) {
        super(i2, i3);
        if (onDeleteButtonClickListener == null) {
            Intrinsics.checkNotNullParameter(onDeleteButtonClickListener, "onDeleteButtonClickListener");
            throw null;
        }
        this.context = context;
        this.defaultState = 1;
        this.swipeThreshold = 0.5f;
        // Confirmed single taps and double taps both go to handleTap, and returning true only
        // tells the detector the event was used.
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                if (motionEvent != null) {
                    SwipeDeleteCallback.this.handleTap(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                if (motionEvent != null) {
                    SwipeDeleteCallback.this.handleTap(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            }
        };
        // Forwards touches inside the swiped row to the gesture detector to catch taps on the delete button
        this.touchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Nothing is forwarded while no row is open.
                if (SwipeDeleteCallback.this.swipedPosition < 0) {
                    return false;
                }
                Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
                Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                RecyclerView.ViewHolder viewHolder = SwipeDeleteCallback.this.currentViewHolder;
                Rect rect = new Rect();
                // Without a prepared row the rect stays empty, so the vertical test below fails.
                if (viewHolder != null) {
                    viewHolder.itemView.getGlobalVisibleRect(rect);
                }
                // Actions 0, 1 and 2 are down, up and move. Only the vertical raw position is
                // tested against the row's global bounds, so a touch anywhere across the open
                // row's height reaches the detector.
                if (motionEvent.getAction() == 0 || motionEvent.getAction() == 1 || motionEvent.getAction() == 2) {
                    if (rect.top < point.y && rect.bottom > point.y) {
                        GestureDetector detector = SwipeDeleteCallback.this.gestureDetector;
                        if (detector != null) {
                            detector.onTouchEvent(motionEvent);
                        }
                    }
                }
                // Returning false lets the RecyclerView's own touch handling run for the same
                // event.
                return false;
            }
        };
        this.recyclerView = recyclerView;
        // setOnTouchListener holds a single listener, so this replaces any listener set on the
        // RecyclerView before.
        recyclerView.setOnTouchListener(this.touchListener);
        this.onDeleteButtonClickListener = onDeleteButtonClickListener;
        // The detector is created after the listener is installed, and the listener skips
        // forwarding while it is still null.
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
    }
}
