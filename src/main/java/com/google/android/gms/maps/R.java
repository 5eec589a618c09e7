package com.google.android.gms.maps;

public final class R {
    private R() {}

    /**
     * Attributes
     */
    public static final class attr {
        public static final int ambientEnabled = 0x7f040035;
        public static final int backgroundColor = 0x7f040049;
        public static final int cameraBearing = 0x7f040097;
        public static final int cameraMaxZoomPreference = 0x7f040098;
        public static final int cameraMinZoomPreference = 0x7f040099;
        public static final int cameraTargetLat = 0x7f04009a;
        public static final int cameraTargetLng = 0x7f04009b;
        public static final int cameraTilt = 0x7f04009c;
        public static final int cameraZoom = 0x7f04009d;
        public static final int latLngBoundsNorthEastLatitude = 0x7f040242;
        public static final int latLngBoundsNorthEastLongitude = 0x7f040243;
        public static final int latLngBoundsSouthWestLatitude = 0x7f040244;
        public static final int latLngBoundsSouthWestLongitude = 0x7f040245;
        public static final int liteMode = 0x7f0402a8;
        public static final int mapId = 0x7f0402ab;
        public static final int mapType = 0x7f0402ac;
        public static final int uiCompass = 0x7f04048c;
        public static final int uiMapToolbar = 0x7f04048d;
        public static final int uiRotateGestures = 0x7f04048e;
        public static final int uiScrollGestures = 0x7f04048f;
        public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f040490;
        public static final int uiTiltGestures = 0x7f040491;
        public static final int uiZoomControls = 0x7f040492;
        public static final int uiZoomGestures = 0x7f040493;
        public static final int useViewLifecycle = 0x7f040497;
        public static final int zOrderOnTop = 0x7f0404b7;

        private attr() {}
    }

    /**
     * Identifiers
     */
    public static final class id {

        public static final int hybrid = 0x7f09026b;
        public static final int none = 0x7f09043f;
        public static final int normal = 0x7f090440;
        public static final int satellite = 0x7f090509;
        public static final int terrain = 0x7f090599;
        private id() {}
    }

    /**
     * Styleables
     */
    public static final class styleable {
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapId = 14;
        public static final int MapAttrs_mapType = 15;
        public static final int MapAttrs_uiCompass = 16;
        public static final int MapAttrs_uiMapToolbar = 17;
        public static final int MapAttrs_uiRotateGestures = 18;
        public static final int MapAttrs_uiScrollGestures = 19;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static final int MapAttrs_uiTiltGestures = 21;
        public static final int MapAttrs_uiZoomControls = 22;
        public static final int MapAttrs_uiZoomGestures = 23;
        public static final int MapAttrs_useViewLifecycle = 24;
        public static final int MapAttrs_zOrderOnTop = 25;
        public static final int[] MapAttrs = {
            0x7f040035, 0x7f040049, 0x7f040097, 0x7f040098,
            0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c,
            0x7f04009d, 0x7f040242, 0x7f040243, 0x7f040244,
            0x7f040245, 0x7f0402a8, 0x7f0402ab, 0x7f0402ac,
            0x7f04048c, 0x7f04048d, 0x7f04048e, 0x7f04048f,
            0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493,
            0x7f040497, 0x7f0404b7
        };

        private styleable() {}
    }
}
