/*
 * Exposes a view as a Target: its centre on screen and a radius reaching its corners, read afresh
 * from the view's current position and size on every call.
 */
package com.velrirel.ShowcaseFiles.target;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewTarget implements Target {

    private final View mView;

    public ViewTarget( View view ) {
        mView = view;
    }

    public ViewTarget( int viewId, Activity activity ) {
        // findViewById returns null when the id is not in the activity's current layout.
        this.mView = activity.findViewById( viewId );
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationOnScreen( location );
        int x = location[0] + mView.getWidth() / 2;
        int y = location[1] + mView.getHeight() / 2;

        return new Point( x, y );
    }

    @Override
    public int getRadius() {
        return (int) Math.sqrt( getRadiusSq() );
    }

    @Override
    public int getRadiusSq() {
        double halfWidth = 0.5 * mView.getWidth();
        double halfHeight = 0.5 * mView.getHeight();
        // Squared half-diagonal, truncated: a 100 by 50 view gives 2500 + 625 = 3125, and
        // getRadius then returns (int) 55.9 = 55.
        return (int) ( halfWidth * halfWidth + halfHeight * halfHeight );
    }
}
