/*
 * Horizontal strip of equal-width items supplied by an ItemAdapter that keeps only the children
 * near the visible area attached and recycles the rest. onMeasure triggers relayoutIfDirty, which
 * fills children from position 0 until the view width plus one item stride is covered. onLayout
 * then places the children side by side, and scrolling moves them with scrollBy. Drags and fling
 * animations both end up in scrollContent, which clamps the move to leftOffset/rightOffset and
 * attaches or detaches at most one item at each end per call. Detached holders go into a per-type
 * cache that addItemView reuses.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SliderView extends ViewGroup {
    public static final String TAG = "SliderView_TMTEST";
    //记录最多保存几个过时的广告视图
    public static final int MAX_CACHE_SIZE = 5;
    //为了记住之前滑讲到了第几个
    public int firstIndex;
    /**
     * Adapter position of the rightmost attached child; child i shows position firstIndex + i.
     */
    public int lastIndex;
    //上次触摸的x坐标
    public int lastTouch;
    /**
     * Must be set before the first measure while dirty is true, because relayoutIfDirty calls
     * getItemCount on it directly.
     */
    public ItemAdapter adapter;
    //缓存过时的
    public SparseArray<List<ItemAdapter.ViewHolder>> recycledViews = new SparseArray<>();
    /**
     * Gap in pixels between adjacent items, so one item stride is itemWidth + spacing.
     */
    public int spacing;
    public int itemWidth;
    //左侧超出可见区域的内容宽度
    public int leftOffset;
    //超过这个距离时回收视图
    public int highThreshold;
    //已滚动的总距离
    public int scrollOffset;
    //子项总数
    public int itemCount;
    //可滚动的最大距离
    public int scrollRange;
    public int downPosition;
    public int orientation = Horizontal;
    //需要重新计算可见范围
    public boolean dirty = true;
    //速度的最大值,由系统确定
    public int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    //下落的要记录下来
    public int downX;
    public int downY;
    //跟踪的主要手势
    public int activePointerId;
    //右侧超出可见区域的内容宽度
    public int rightOffset;
    //小于这个距离时补充视图
    public int halfItemWidth;
    /**
     * Taken from the width spec in onMeasure before the visible range is computed.
     */
    public int viewWidth;
    //移动的增量
    public int moveDelta;
    //自动滚动的目标
    public int autoScrollTarget;
    //接受用户的回调指令
    public OnScrollListener scrollListener;
    //自动滚动动画
    public ObjectAnimator scrollAnimator;

    public SliderView(Context context) {
        super(context);
    }

    /**
     * Any orientation value other than this is handled as vertical by onInterceptTouchEvent.
     */
    private static final int Horizontal = 1;

    /**
     * Relies on onTouchEvent calling trackVelocity first, so velocityTracker is non-null when
     * ACTION_UP or ACTION_CANCEL arrives.
     */
    private void handleTouch(MotionEvent event) {
        int x = (int) event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = x;
                if (scrollAnimator != null) {
                    //取消自动滚动
                    scrollAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // moveDelta is measured from lastTouch, and scrollContent advances lastTouch only
                // by the amount it actually consumed, so any clamped remainder shows up again in
                // the next delta.
                moveDelta = x - lastTouch;
                scrollContent(moveDelta);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1 give velocity in pixels per millisecond.
                velocityTracker.computeCurrentVelocity(1, maxFlingVelocity);

                float xVelocity = velocityTracker.getXVelocity(activePointerId);
                float yVelocity = velocityTracker.getYVelocity(activePointerId);

                // The cast applies to xVelocity only, before the multiplication.
                int target = (int) xVelocity * moveDelta;

                //翻转自动滚动方向
                if (moveDelta > 0) {
                    // Example: moveDelta 10 and xVelocity 2 give 20, flipped to -20; the animator
                    // then runs from -20 to 0, so each step delta is positive, in the same
                    // direction as the drag.
                    target = -target;
                }

                autoScrollTarget = target;
                // The ObjectAnimator drives the property through setAutoScrollX.
                scrollAnimator = ObjectAnimator.ofInt(this, "autoScrollX", target, 0);
                scrollAnimator.setInterpolator(new DecelerateInterpolator());
                scrollAnimator.setDuration(300L).start();

                releaseVelocityTracker();
                break;
            default:
                break;
        }
    }

    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Caches the holder before removing the view, because recycleView reads the holder from
     * getChildAt(index).
     */
    private void recycleItemAt(int index) {
        recycleView(index);
        removeViewAt(index);
    }

    private void recycleView(int index) {
        ItemAdapter.ViewHolder holder = (ItemAdapter.ViewHolder) getChildAt(index).getTag();
        //这里把广告关掉,在加入缓存
        ((ClickTarget) holder.itemView).getVirtualView().closeAd();
        List<ItemAdapter.ViewHolder> cache = recycledViews.get(holder.itemType);
        if (null == cache) {
            cache = new ArrayList<>();
            recycledViews.put(holder.itemType, cache);
        }
        // Each item type keeps at most MAX_CACHE_SIZE holders, and the oldest one at index 0 is
        // dropped first.
        if (cache.size() >= MAX_CACHE_SIZE) {
            //删除远古的
            cache.remove(0);
        }
        cache.add(holder);
    }

    /**
     * 计算可见范围
     */
    private void computeVisibleRange() {
        if (null == adapter) {
            return;
        }

        int count = adapter.getItemCount();

        if (count <= 0) {
            return;
        }

        // Resets the window to start at position 0 with no scroll, so existing children must be
        // removed first, as relayoutIfDirty does.
        leftOffset = 0;
        firstIndex = 0;
        scrollOffset = 0;

        // Example: viewWidth 1000, itemWidth 300 and spacing 20 give a threshold of 1320. Filling
        // adds up to 320, 640, 960, 1280 and then 1600, so lastIndex becomes 4 and rightOffset
        // becomes 600.
        int threshold = viewWidth + itemWidth + spacing;

        int last = lastIndex = count - 1;

        //依次添加子视图,直到总宽度超过可见宽度加一个子项
        int filled = 0;
        for (int i = 0; i < count; ++i) {
            addItem(i);
            filled += itemWidth;
            // No gap is added after the final adapter item. With only 3 items the fill ends at
            // 940, and rightOffset is clamped to 0.
            if (i < last) {
                filled += spacing;
            }
            if (filled >= threshold) {
                lastIndex = i;
                break;
            }
        }

        rightOffset = Math.max(0, filled - viewWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int downX;
        int downY;
        int actionMasked = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                if (Horizontal == orientation) {
                    downPosition = downX;
                } else {
                    downPosition = downY;
                }
                this.downX = downX;
                this.downY = downY;
                activePointerId = event.getPointerId(0);
                lastTouch = downX;
                if (null != scrollAnimator) {
                    scrollAnimator.cancel();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                downX = (int) event.getX();
                downY = (int) event.getY();
                int dx = downX - this.downX;
                int dy = downY - this.downY;
                if (Horizontal == orientation) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // After the move goes mostly along the slider's axis, the parent is told
                        // not to intercept and this view takes over the gesture, so later events
                        // reach onTouchEvent.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                } else {
                    if (Math.abs(dy) > Math.abs(dx)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return false;
    }

    public void setSpan(int span) {
        this.spacing = span;
    }

    public void addItemView(int position, int index) {

        int type = adapter.getType(position);
        List<ItemAdapter.ViewHolder> cache = recycledViews.get(type);
        ItemAdapter.ViewHolder holder = null;
        // A reused holder keeps the itemType it was created with; only its position is rebound.
        if (null != cache && cache.size() > 0) {
            //复用缓存的视图
            holder = cache.remove(0);
            holder.position = position;
        } else {
            holder = adapter.createViewHolder(type);
            holder.itemType = type;
            holder.position = position;
        }

        adapter.bindViewHolder(holder, position);
        // A negative index appends at the right end; index 0 inserts at the left end when
        // scrolling back.
        if (index < 0) {
            this.addView(holder.itemView);
        } else {
            this.addView(holder.itemView, index);
        }
    }

    //在最右边
    public void addItem(int position) {
        addItemView(position, -1);
    }

    private void trackVelocity(MotionEvent event) {
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        handleTouch(event);
        return true;
    }

    public VelocityTracker velocityTracker;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int paddingTop = getPaddingTop();
        int height = b - t - paddingTop - getPaddingBottom();
        int start = getPaddingLeft();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            // Each child gets exactly itemWidth and the full padded height, one stride to the
            // right of the previous child; visible movement comes only from scrollBy.
            child.layout(start, paddingTop, start + itemWidth, paddingTop + height);
            start += (itemWidth + spacing);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = specWidth;

        //计算子视图的范围,刷新子视图
        relayoutIfDirty();


        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        measureChildren(childWidthSpec, childHeightSpec);

        setMeasuredDimension(specWidth, specHeight);

    }

    public void relayoutIfDirty() {
        if (!dirty) {
            return;
        }

        removeAllItems();

        dirty = false;

        itemCount = adapter.getItemCount();

        // Example: 10 items of width 300 with spacing 20 in a 1000-wide view give 3000 + 180 -
        // 1000 = 2180.
        scrollRange = (itemWidth * itemCount + spacing * (itemCount - 1)) - viewWidth;

        computeVisibleRange();
    }

    public void removeAllItems() {
        int count = getChildCount();
        // Recycles by index before calling removeAllViews, so the indices stay valid while the
        // loop runs.
        for (int i = 0; i < count; ++i) {
            recycleView(i);
        }
        removeAllViews();
    }

    public interface OnScrollListener {
        void onScrolled(int offset, int range);
    }

    public void setListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void scrollContent(int offset) {

        // A negative offset moves content left and is limited by rightOffset; a positive one moves
        // it right and is limited by leftOffset. Example: rightOffset 30 and offset -50 become
        // -30, leaving rightOffset at 0 and leftOffset 30 larger.
        if (offset < 0) {
            if (rightOffset + offset < 0) {
                offset = -rightOffset;
            }
        } else if (offset > 0) {
            if (leftOffset - offset < 0) {
                offset = leftOffset;
            }
        } else {
            return;
        }

        if (offset != 0) {
            scrollOffset += -offset;

            lastTouch += offset;

            scrollBy(-offset, 0);

            leftOffset -= offset;
            rightOffset += offset;

            if (null != scrollListener) {
                scrollListener.onScrolled(scrollOffset, scrollRange);
            }
        }

        //loop recycle here
        //清理左端
        if (leftOffset >= highThreshold) {
            if (firstIndex < lastIndex) {
                recycleItemAt(0);
                ++firstIndex;
                leftOffset -= (itemWidth + spacing);
                scrollBy(-(itemWidth + spacing), 0);
            }
        } else if (leftOffset <= halfItemWidth) {
            //这里也是往外移动时候的补位机制
            if (firstIndex > 0) {
                --firstIndex;
                addItemView(firstIndex, 0);
                // Inserting at index 0 pushes every child one stride to the right in onLayout, so
                // scrolling by one stride keeps the visible content where it was.
                scrollBy(itemWidth + spacing, 0);
                leftOffset += (itemWidth + spacing);
            }
        }
        //回收右端
        if (rightOffset >= highThreshold) {
            if (lastIndex > 0) {
                recycleItemAt(getChildCount() - 1);
                --lastIndex;
                rightOffset -= (itemWidth + spacing);
            }
        } else if (rightOffset <= halfItemWidth) {
            if (lastIndex < itemCount - 1) {
                ++lastIndex;
                addItem(lastIndex);
                rightOffset += (itemWidth + spacing);
            }
        }
    }

    public void setAutoScrollX(int value) {
        // The animator supplies absolute values, and the previous value kept in autoScrollTarget
        // turns them into a delta. Example: 150 after -200 gives a step of 350.
        int x = value - autoScrollTarget;

        scrollContent(x);

        // Ends the fling once the edge in the drag's direction is reached, so the animator stops
        // early instead of running to zero.
        if (moveDelta < 0) {
            if (rightOffset == 0) {
                scrollAnimator.cancel();
            }
        } else {
            if (leftOffset == 0) {
                scrollAnimator.cancel();
            }
        }

        autoScrollTarget = value;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;

        // Example: a width of 300 gives 150 for adding items and 600 for recycling them. The
        // defaults are 0 until this is called.
        halfItemWidth = width >> 1;
        highThreshold = width << 1;
    }

}
