/*
 * Maps touch gestures on a chart to a visible window, from startIndex up to endIndex, over a data
 * set of dataSize items, and to handler messages and observer callbacks. Scaling and dragging move
 * the window, clamp it to 0..dataSize, and then push the new range to every registered
 * GestureObserver through updateChart. A long press enters a highlight mode: drags then move the
 * highlight instead of the window, and a single tap leaves the mode. Loaders call initDataSize
 * first, then fixDataSizeForHistory or fixDataSizeForFuture as pages arrive, so the window keeps
 * pointing at the same items.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.fragment.AbsQuoteFrag;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.view.MainKlineChartView;

import java.util.Locale;

import org.joda.time.DateTime;

public class KlineChartGestureListener implements OnChartGestureListener {

    private static final String TAG = "KlineGestureListener";
    public static final String GESTURE_DRAG = "drag";
    public static final String GESTURE_SCALE = "scale";
    /**
     * Once a drag brings the start index to this value or below, onQueryHistory is called, so
     * older data can be requested before the left edge is reached.
     */
    private static final int INDEX_TO_QUERY_HISTORY = 50;
    /**
     * Upper and lower bounds for the page size that computeDataNumberOnePage derives from the
     * chart width and zoom.
     */
    private static final int MAX_DATA_NUMBER_ONE_PAGE = 160;
    private static final int MIN_DATA_NUMBER_ONE_PAGE = 20;
    private final GestureObservable observable = new GestureObservable();
    /**
     * This field is public and mutable. The int constructor overwrites it, and initDataSize resets
     * the page size to it.
     */
    public int DEFAULT_DATA_NUMBER = 66;
    private int dataSize;
    private int dataNumberOnePage = DEFAULT_DATA_NUMBER;
    private int startIndex;
    private int endIndex;
    /**
     * Set to the touch-down position by onDown. An x of 0, which onUp sets, makes onChartDragging
     * ignore moves.
     */
    private PointF startPoint = new PointF();
    /**
     * Drag pixels already turned into whole index steps. They are subtracted so that each step is
     * applied once, while the leftover pixels carry over to the next move event.
     */
    private float movedPx = 0;

    private boolean showingHighlight;
    private IPagingListener pagingListener = IPagingListener.EMPTY;

    private Handler handler;
    private MainKlineBottomClickListener mainKlineBottomClickListener;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public KlineChartGestureListener() {

    }

    public KlineChartGestureListener(int defaultDataNumber) {
        DEFAULT_DATA_NUMBER = defaultDataNumber;
        dataNumberOnePage = DEFAULT_DATA_NUMBER;
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Entering highlight mode happens once, but every long press still notifies observers.
        if(!showingHighlight) {
            showingHighlight = true;
            showHighlight(me);
        }
        onLongClickIntercept();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        if(handler != null) {
            handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_KLINE_DOUBLE_TAP);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me, int area) {
        // In highlight mode a tap only leaves the mode. Otherwise area values 1, 2 and 3 each send
        // their own message, and any other value sends nothing.
        if(showingHighlight) {
            setShowingHighlight();
        } else {
            if (mainKlineBottomClickListener != null)
                mainKlineBottomClickListener.onSignalClick(me);
            if (handler != null) {
                switch (area) {
                    case 1:
                        handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP);
                        break;
                    case 2:
                        handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1);
                        break;
                    case 3:
                        handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2);
                        break;
                }
            }
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(float scaleX, float scaleY, BarLineChartBase chart) {
        if(showingHighlight) {
            return;
        }

        computeDataNumberOnePage(scaleX, chart);

        // The window keeps one edge fixed. At the left edge the start stays and the end moves;
        // otherwise the end stays. For example, with start 40, end 106 and a new page of 80, the
        // start becomes 26.
        if(startIndex == 0) {
            // 从头开始
            endIndex = limitEndIndex(startIndex + dataNumberOnePage);
        } else {
            //到此结束
            startIndex = limitStartIndex(endIndex - dataNumberOnePage);
        }
        updateChart(GESTURE_SCALE);
        Log.d(TAG, "onChartScale, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    /**
     * 屏幕区域变化时
     */
    public void onChartWidthChanged(final BarLineChartBase chart) {
        computeDataNumberOnePage(chart);

        // On a width change the start stays fixed and only the end is recomputed.
        endIndex = limitEndIndex(startIndex + dataNumberOnePage);
        Log.d(TAG, "onChartWidthChanged, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    public void computeDataNumberOnePage(final BarLineChartBase chart) {
        computeDataNumberOnePage(1.0f, chart);
    }

    /**
     * The page size is the content width divided by the item spacing times scaleX, clamped to
     * 20..160 and rounded up. For example, a width of 1000, a spacing of 10 and a scale of 2 give
     * 50.
     */
    public void computeDataNumberOnePage(float scaleX, final BarLineChartBase chart) {
        float xDistanceBetweenData = chart.getRenderer().xDistanceBetweenData();
        xDistanceBetweenData = xDistanceBetweenData * scaleX;
        float dataNumberOnePageF = chart.getViewPortHandler().contentWidth() / xDistanceBetweenData;
        dataNumberOnePageF = Math.max(dataNumberOnePageF, MIN_DATA_NUMBER_ONE_PAGE);
        dataNumberOnePageF = Math.min(dataNumberOnePageF, MAX_DATA_NUMBER_ONE_PAGE);
        dataNumberOnePage = (int) Math.ceil(dataNumberOnePageF);
    }

    @Override
    public void onChartDragging(MotionEvent me, BarLineChartBase chart) {
        if(showingHighlight) {
            showHighlight(me);
            return;
        }

        if(startPoint.x == 0) {
            return;
        }
        float xDistanceBetweenData = chart.getRenderer().xDistanceBetweenData();
        Log.d(TAG, "===onChartDragging, xDistanceBetweenData:" + xDistanceBetweenData);
        // This value is positive when the finger moved left. With a spacing of 10 and a chart
        // scale of 1, a move of 25 px gives movedIndex -2 and movedPx 20, so the start advances by
        // 2 and 5 px carry over.
        float distanceMoved = startPoint.x - me.getX() - movedPx;
        float scaledDistanceMoved = distanceMoved * chart.getScaleX();
        // Movements shorter than one item spacing change nothing yet.
        if(Math.abs(scaledDistanceMoved) < xDistanceBetweenData) {
            return;
        }
        int movedIndex = (int) (-scaledDistanceMoved / xDistanceBetweenData);
        movedPx += -movedIndex * xDistanceBetweenData / chart.getScaleX();
        Log.d(TAG, "===onChartDragging, movedIndex:" + movedIndex);
        onDrag(movedIndex, chart);
        onChartDragingIntercept();
    }

    public void onDrag(int movedIndex, BarLineChartBase chart) {
        float[] axisValue = new float[]{0, 0};
        // pixelsToValue converts the chart width into an x-axis value in place, and the code reads
        // that value as an item count.
        axisValue[0] = chart.getViewPortHandler().getChartWidth();
        chart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(axisValue);
        // 一屏可显示的数据个数
        int over = (int) axisValue[0] + 1;
        int tempStartIndex = startIndex - movedIndex;
        // The end is the start plus one screen; it is capped at the data size below.
        int tempEndIndex = tempStartIndex + over;

        Log.d(TAG, String.format(Locale.getDefault(),
                                 "===onDrag, startIndex:%d, endIndex:%d, moved:%d, start:%d, end:%d, time:%s",
                                 startIndex, endIndex, movedIndex, tempStartIndex, tempEndIndex, DateTime.now().toString()));
        // The check runs before clamping, so negative starts also request history.
        if (tempStartIndex <= INDEX_TO_QUERY_HISTORY && pagingListener != null) {
            pagingListener.onQueryHistory();
        }
        // Clamped at 0, the end is taken from the page size rather than from the screen count.
        if(tempStartIndex < 0) {
            // 滚动到顶部
            tempStartIndex = 0;
            tempEndIndex = limitEndIndex(tempStartIndex + dataNumberOnePage);
        }
        // Past the end, the window is pinned to dataSize and future data is requested.
        if(tempEndIndex > dataSize) {
            // 滚动到底部
            tempEndIndex = dataSize;
            if(pagingListener != null) {
                pagingListener.onQueryFuture();
            }
        }
        // When pinned at the end with fewer than one screen of items, the start is pulled back to
        // fill the screen. For example, with dataSize 100, over 67 and a start of 40, the start
        // becomes 33.
        if(tempEndIndex == dataSize && tempEndIndex - tempStartIndex < over) {
            tempStartIndex = limitStartIndex(tempEndIndex - over);
        }
        startIndex = tempStartIndex;
        endIndex = tempEndIndex;
        Log.d(TAG, "===onDrag complete, startIndex: " + startIndex + ", endIndex: " + endIndex);
        updateChart(GESTURE_DRAG);
    }

    private int limitEndIndex(int endIndex) {
        endIndex = Math.min(endIndex, dataSize);
        return  endIndex;
    }

    private int limitStartIndex(int startIndex) {
        return Math.max(startIndex, 0);
    }

    @Override
    public void onDown(MotionEvent me) {
        startPoint.set(me.getX(), me.getY());
        movedPx = 0;
    }

    @Override
    public void onUp(MotionEvent me) {
        startPoint.set(0, 0);
        movedPx = 0;
    }

    /**
     * 修复数据集大小
     */
    public void fixExpandDataSize(boolean isHead, int size) {
        if(isHead) {
            // Negative results are floored at 0 before shifting the start, which is then capped at
            // dataSize. For example, a window 60 wide with a page of 66 and size 30 shifts the
            // start by 24. The else branch moves the start back by size, floored at 0.
            int front = (0 + endIndex - startIndex - dataNumberOnePage) + size;
            front = Math.max(0, front);
            this.startIndex += front;
            this.startIndex = Math.min(this.startIndex, dataSize);
        } else {
            int toRemove = size;
            this.startIndex = limitStartIndex(this.startIndex - toRemove);
        }
    }

    /**
     * 初始化数据集大小
     */
    public void initDataSize(int dataSize) {
        // Resets the zoom to the default page and shows the newest items. For example, dataSize
        // 200 with a page of 66 gives start 134 and end 200.
        this.dataNumberOnePage = DEFAULT_DATA_NUMBER;
        this.dataSize = dataSize;
        this.endIndex = this.dataSize;
        this.startIndex = limitStartIndex(this.dataSize - this.dataNumberOnePage);
        Log.d(TAG, "initDataSize, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    /**
     * 未来数据
     */
    public void fixDataSizeForFuture(int newSize) {
        // 滚动到底部时，跟随新数据
        if(endIndex == this.dataSize) {
            // Only a window that touches the end follows appended items. For example, growing from
            // 200 to 210 moves 134..200 to 144..210. Any other window keeps its indices.
            int newDataSize = newSize - this.dataSize;
            // 注意顺序，防止#dataSize被修改
            this.startIndex += newDataSize;
            this.endIndex += newDataSize;
        }
        this.dataSize = newSize;
        Log.d(TAG, "fixDataSizeForFuture, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * 历史数据
     */
    public void fixDataSizeForHistory(int newSize) {
        // Prepended items shift every index by the growth, so the start keeps pointing at the same
        // item. For example, 100 older items move start 0 to 100. The end is then rebuilt from the
        // page size.
        int newDataSize = newSize - this.dataSize;
        this.dataSize = newSize;
        this.startIndex = this.startIndex + newDataSize;
        this.endIndex = this.limitEndIndex(this.startIndex + this.dataNumberOnePage);
        Log.d(TAG, "fixDataSizeForHistory, startIndex: " + startIndex + ", endIndex: " + endIndex);
    }

    public int getDataSize() {
        return dataSize;
    }

    public void registerObserver(GestureObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(GestureObserver observer) {
        observable.unregisterObserver(observer);
    }

    private void updateChart(String driverType) {
        observable.updateChart(driverType);
    }

    /**
     * Does nothing outside highlight mode.
     */
    protected void showHighlight(MotionEvent me) {
        if(!showingHighlight) {
            return;
        }
        observable.showHighlight(me);
    }

    private void onLongClickIntercept() {
        observable.onLongClickIntercept();
    }

    private void onChartDragingIntercept() {
        observable.onChartDragingIntercept();
    }


    public void hideHighlight() {
        observable.hideHighlight();
    }

    /**
     * Leaves highlight mode, tells observers to hide the highlight and sends the single-tap
     * message.
     */
    public void setShowingHighlight() {
        showingHighlight = false;
        hideHighlight();
        if(null != handler) {
            handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_KLINE_SINGLE_TAP);
        }
    }

    public boolean isShowingHighlight() {
        return showingHighlight;
    }


    public void setPagingListener(IPagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    public void setMainKlineBottomListener(MainKlineBottomClickListener listener){
        this.mainKlineBottomClickListener = listener;
    }

    /**
     * After this call, onDrag skips paging through its null checks. The default listener is
     * IPagingListener.EMPTY rather than null.
     */
    public void removePagingListener() {
        this.pagingListener = null;
    }

    /**
     * Fans each event out over the mObservers list inherited from android.database.Observable, in
     * registration order.
     */
    public final class GestureObservable extends Observable<GestureObserver> {

        public void onLongClickIntercept() {
            for (GestureObserver observer : mObservers) {
                observer.onChartLongClick();
            }
        }

        public void onChartDragingIntercept() {
            for (GestureObserver observer : mObservers) {
                observer.onChartDraging();
            }
        }

        public void updateChart(String driverType) {
            for (GestureObserver observer : mObservers) {
                observer.updateChart(startIndex, endIndex, driverType);
            }
        }

        public void showHighlight(MotionEvent me) {
            // Each observer receives the last MainKlineChartView seen so far in the list, so
            // observers registered before it get null.
            BarLineChartBase androidChart = null;
            for (GestureObserver observer : mObservers) {
                if (observer instanceof MainKlineChartView) {
                    androidChart = (MainKlineChartView) observer;
                }
                observer.showHighlight(me, androidChart);
            }
        }

        public void hideHighlight() {
            for (GestureObserver observer : mObservers) {
                observer.hideHighlight();
            }
        }

        /**
         * Unregister an observer from the set of listeners for Observable events.
         *
         * @param observer The previously registered observer to be removed.
         */
        @Override
        public void unregisterObserver(GestureObserver observer) {
            // Unlike the base class, which throws, this returns silently for null or unregistered
            // observers.
            if (observer == null) {
                return;
            }
            synchronized(mObservers) {
                int index = mObservers.indexOf(observer);
                if (index == -1) {
                    // Observer was not registered.
                    return;
                }
                mObservers.remove(index);
            }
        }

    }

    /**
     * Callbacks driven by the listener. updateChart receives the new window bounds and
     * GESTURE_DRAG or GESTURE_SCALE.
     */
    public interface GestureObserver {

        void onChartLongClick();

        void onChartDraging();

        void updateChart(int startIndex, int endIndex, String driverType);

        void showHighlight(MotionEvent me, BarLineChartBase androidChart);

        void hideHighlight();
    }

}
