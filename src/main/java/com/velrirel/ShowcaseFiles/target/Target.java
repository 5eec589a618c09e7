package com.velrirel.ShowcaseFiles.target;

import android.graphics.Point;

/** Something a showcase highlights: a centre in screen coordinates and a radius. */
public interface Target {

    Point getPoint();

    int getRadius();

    int getRadiusSq();
}
