// Stand-in for the AMap 3D map SDK's MovingPointOverlay: moves a marker along a list of points over
// a total duration with a ValueAnimator on the main looper; the marker ends on the last point.
package com.amap.api.maps.utils.overlay;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private final Marker marker;
    private List<LatLng> points = new ArrayList<>();
    private long durationMs;
    private ValueAnimator animator;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        durationMs = seconds * 1000L;
    }

    public void startSmoothMove() {
        if (animator != null) {
            animator.cancel();
        }
        final List<LatLng> path = points;
        if (path.isEmpty()) {
            return;
        }
        // Cumulative length at each point, so the marker keeps an even speed along the path.
        final double[] at = new double[path.size()];
        for (int i = 1; i < at.length; i++) {
            LatLng a = path.get(i - 1), b = path.get(i);
            at[i] = at[i - 1] + Math.hypot(b.latitude - a.latitude, b.longitude - a.longitude);
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            double s = animation.getAnimatedFraction() * at[at.length - 1];
            int i = 1;
            while (i < at.length - 1 && at[i] < s) {
                i++;
            }
            if (at.length == 1 || s >= at[at.length - 1]) {
                marker.setPosition(path.get(path.size() - 1));
                return;
            }
            LatLng a = path.get(i - 1), b = path.get(i);
            double t = at[i] == at[i - 1] ? 1 : (s - at[i - 1]) / (at[i] - at[i - 1]);
            marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                    a.longitude + (b.longitude - a.longitude) * t));
        });
        animator.start();
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
