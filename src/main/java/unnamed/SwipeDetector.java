/*
 * Tracks one touch gesture in screen coordinates and reports it as a swipe when it travels far
 * enough in the configured direction. ACTION_DOWN clears the point list and records the start
 * point. ACTION_MOVE and ACTION_UP append points through addPoint, which drops points outside the
 * view or points moving against the direction. On ACTION_UP, computeMaxDistance measures the
 * farthest kept point from the first one. If that distance reaches minDistance, swipeListener
 * receives it together with owner, enabled, label and the release position.
 */
package unnamed;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwipeDetector implements View.OnTouchListener {
    public View view;
    public LayoutChild owner;
    /**
     * Threshold for the farthest-point distance checked on release. The straight start-to-release
     * check in onTouch uses a fixed 200 instead.
     */
    public double minDistance = 200.0;
    public List<Pair<Float, Float>> points;
    public float startX = 0.0F, startY = 0.0F;
    /**
     * 1 keeps only upward motion (y not increasing) and 2 only rightward motion; other values
     * filter nothing in addPoint or computeMaxDistance.
     */
    public int direction;
    public SwipeCallback swipeListener;
    public boolean enabled;
    public String label;

    public SwipeDetector(LayoutChild owner, View view, AdData2 policy) {
        this.points = new ArrayList<Pair<Float, Float>>();

        this.owner = owner;
        this.view = view;
    }

    public void clearPoints() {
        this.points.clear();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.startX = event.getRawX();
            this.startY = event.getRawY();
            this.clearPoints();
            this.addPoint(new Pair<Float, Float>(startX, startY));
            return true;
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            this.addPoint(new Pair<Float, Float>(rawX, rawY));
            return true;
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            this.addPoint(new Pair<Float, Float>(rawX, rawY));

            // Example: a start of (100,500) and a release at (100,250) give 250, which passes; a
            // release at (100,350) gives 150 and stops here.
            double d = Math.sqrt(Math.pow(rawX - startX, 2) + Math.pow(rawY - startY, 2));
            if(d < 200.0) return true;

            if(!(ActionInfo.isPopupType(this.direction))) {
                return true;
            }
            double maxDistance = this.computeMaxDistance();

            if(!isLongEnough(maxDistance)) {
                return true;
            }

            // Directions 1 and 2 report +1; any other direction reports -1.
            int dir = this.direction == 1 || this.direction == 2 ? 1 : -1;

            if(this.swipeListener != null) {
                this.swipeListener.onSwipe(owner, enabled, label, dir, maxDistance, (int)(event.getRawX()), (int)(event.getRawY()), (int)(event.getX()), (int)(event.getY()));
            }
        }
        return true;
    }

    public int getDirection() {
        return this.direction;
    }

    public boolean isLongEnough(double distance) {
        return distance >= this.minDistance;
    }

    /**
     * Rejects a point when there is no view, when a coordinate is missing, when it moves against
     * the direction compared with the first stored point rather than the previous one, or when it
     * falls outside the view's on-screen bounds.
     */
    public void addPoint(Pair<Float, Float> point) {
        if(view == null) {
            return;
        }

        if(point == null || point.first == null || point.second == null) {
            return;
        }

        if(!points.isEmpty()) {
            Pair<Float, Float> lastPoint = points.get(0);

            if(lastPoint != null && lastPoint.first != null && lastPoint.second != null) {
                if(this.getDirection() == 1) {
                    if(point.second > lastPoint.second) {
                        return;
                    }
                } else if(this.getDirection() == 2) {
                    if(point.first < lastPoint.first) {
                        return;
                    }
                }
            }
        }

        // 判断是否越界
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);

        float rawX = point.first;
        float rawY = point.second;

        if(rawY < xy[1] || rawY > xy[1] + view.getHeight() ||
            rawX < xy[0] || rawX > xy[0] + view.getWidth())
        {
            return;
        }

        this.points.add(point);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSwipeListener(SwipeCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the longest distance from the first stored point to any later point that lies
     * strictly ahead in the direction, or 0 with fewer than two points. Example with direction 1
     * and points (0,500), (0,400), (0,450): the distances are 100 and 50, so the result is 100.
     */
    public double computeMaxDistance() {
        double distance = 0.0;

        if(!points.isEmpty()) {
            float destX = points.get(0).first;
            float destY = points.get(0).second;
            for(int i = 1; i < points.size(); i++) {
                double d;
                Pair<Float, Float> point = points.get(i);
                float x = point.first;
                float y = point.second;

                if(this.direction == 1) {
                    if(y >= destY) {
                        continue;
                    }
                } else if(this.direction == 2) {
                    if(x <= destX) {
                        continue;
                    }
                }

                d = Math.sqrt(
                    Math.pow((x - destX), 2.0) +
                    Math.pow((y - destY), 2.0)
                );
                if(d > distance) {
                    distance = d;
                }
            }
        }
        return distance;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }
}
