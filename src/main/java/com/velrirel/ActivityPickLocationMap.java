/*
 * Lets the user pick a place on a Google map and hands its coordinates and a geocoded address line
 * back to the calling activity. onCreate binds the views, reads an optional organisation address
 * from the intent, requests the map asynchronously and runs init, which builds the fused-location
 * client, callback and high-accuracy request. When the map is ready and the screen is resumed,
 * startLocationUpdates checks the device settings and subscribes. Each location result centres the
 * map, geocodes that point and shows it, then setInMapLocation re-geocodes the map centre whenever
 * the camera stops. The button returns the latest geocoded address, and onPause/onResume stop and
 * restart the updates.
 */
package com.velrirel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.velrirel.Model.OrganisationAddressModel;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityPickLocationMap extends FragmentActivity implements OnMapReadyCallback {
    @BindView(R.id.txt_CurrentLocation)
    TextView txtCurrentLocation;
    @BindView(R.id.btn_current_location)
    Button btnCurrentLocation;
    @BindView(R.id.imgLocationPinUp)
    ImageView imgLocationPinUp;
    String TAG = "ActivityPickLocationMap";
    /**
     * Latest geocoder result, holding at most one address; written by the location callback and
     * the camera-idle listener, and read by the button handler.
     */
    List<Address> addresseslList = new ArrayList<>();
    @BindView(R.id.mapLinearLayout)
    LinearLayout mapLinearLayout;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.footerLayout)
    LinearLayout footerLayout;
    @BindView(R.id.houseNumberEt)
    EditText houseNumberEt;
    @BindView(R.id.apartmentEt)
    EditText apartmentEt;
    @BindView(R.id.landmarkEt)
    EditText landmarkEt;
    @BindView(R.id.labelEt)
    EditText labelEt;
    ProgressDialog pd;
    private GoogleMap mMap;
    private Location mCurrentLocation;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * init sets this to false before any state can be saved, which matters because putBoolean in
     * onSaveInstanceState unboxes it.
     */
    private Boolean mRequestingLocationUpdates;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    /**
     * Time-of-day string of the last device fix; set only when the device fix is used, not when
     * organisation coordinates are.
     */
    private String mLastUpdateTime;
    /**
     * Address text shown in txtCurrentLocation and returned as extra_google_address.
     */
    private String final_location;
    /**
     * When set and both of its coordinates are non-empty, every location result is replaced by
     * these coordinates, so the map opens on the organisation's saved point.
     */
    OrganisationAddressModel organisationAddressModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location_map);

        ButterKnife.bind(this);

        // Without the extra the model stays null and the device fix drives the map.
        if (getIntent().getSerializableExtra("extra_organisation_address") != null) {
            organisationAddressModel = (OrganisationAddressModel) getIntent().getSerializableExtra("extra_organisation_address");
        }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, and mMap stays null until then; onResume relies on that null to
        // skip updates before the map exists.
        mapFragment.getMapAsync(this);

        // init builds the callback and the settings request that startLocationUpdates uses, so it
        // must run here in onCreate.
        init();
    }

    /**
     * Shows a prompt when either the GPS or the network provider is off, e.g. GPS on and network
     * off still prompts. OK opens the system location settings and Cancel just closes the dialog;
     * neither blocks the rest of init.
     */
    private void locationEnabled() {
        {
            LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                // A failed query leaves both flags false, so the prompt is shown.
                Log.e(TAG, "locationEnabled: " + ex);
            }
            Log.e(TAG, "gps_enabled: " + gps_enabled + " network_enabled: " + network_enabled);
            if (!gps_enabled || !network_enabled) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityPickLocationMap.this);

                dialog.setMessage("Please enable your location to use this feature.");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                });
                dialog.setNegativeButton("Cancel", null);
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Location results move the map, so they are asked for once it is here (on a shown screen).
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startLocationUpdates();
        }
        // The my-location layer, its button and the zoom controls are turned on only if fine or
        // coarse permission is already granted; this screen does not ask for permission, and
        // without it the map keeps its defaults.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under these keys; onCreate here does not read them back.
        outState.putBoolean("is_requesting_updates", mRequestingLocationUpdates);
        outState.putParcelable("last_known_location", mCurrentLocation);
        outState.putString("last_updated_on", mLastUpdateTime);
    }

    private void init() {

        // Runs first so the prompt appears while setup continues underneath it.
        locationEnabled();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(ActivityPickLocationMap.this);
        mLocationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                double mapLatitude = 0, mapLongitude = 0;
                // Organisation coordinates win over the device fix only when both strings are
                // non-empty; Double.parseDouble throws NumberFormatException on non-numeric text.
                // For example "12.5" and "77.25" put the map at 12.5, 77.25 whatever the device
                // reports.
                if (organisationAddressModel != null && !TextUtils.isEmpty(organisationAddressModel.getLatitude()) && !TextUtils.isEmpty(organisationAddressModel.getLongitude())) {
                    mapLatitude = Double.parseDouble(organisationAddressModel.getLatitude());
                    mapLongitude = Double.parseDouble(organisationAddressModel.getLongitude());
                } else {
                    // New location has now been determined
                    mCurrentLocation = locationResult.getLastLocation();
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                    mapLatitude = mCurrentLocation.getLatitude();
                    mapLongitude = mCurrentLocation.getLongitude();
                }

                Log.e(TAG, "mapLatitude: " + mapLatitude);
                Log.e(TAG, "mapLongitude: " + mapLongitude);

                try {
                    LatLng latLng = new LatLng(mapLatitude, mapLongitude);
                    Geocoder geocoder = new Geocoder(getApplicationContext());
                    // Asks for one result; on IOException the assignment never happens, so the
                    // previous list and address are kept.
                    addresseslList = geocoder.getFromLocation(mapLatitude, mapLongitude, 1);
                    // With no address found the camera, the text and the listeners are left as
                    // they were.
                    if (addresseslList.size() != 0) {

                        String address = getAddresslist(addresseslList);


                        // The final moveCamera sets the same centre and zoom 12 at once, so the
                        // map ends on latLng at zoom 12.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                        final_location = address;
                        txtCurrentLocation.setText("" + final_location);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

                        // Installed again after each geocoded result; the map keeps one listener
                        // of each kind, so the new ones replace the old.
                        setInMapLocation();


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        mRequestingLocationUpdates = false;
        // Only the priority is changed from the defaults; the same request object is used both for
        // the settings check and for the subscription.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Joins the non-empty parts of the first address with commas: feature name, sub-locality,
     * locality, admin area, country. For example, feature "5", locality "Town", admin area
     * "Region" and no country give "5,Town,Region," with a trailing comma. The list must be
     * non-empty, or get(0) throws; both callers check its size first.
     */
    private String getAddresslist(List<Address> addresseslList) {
        String address = "";

        if (addresseslList.get(0).getFeatureName() != null && !TextUtils.isEmpty(addresseslList.get(0).getFeatureName())) {
            address += addresseslList.get(0).getFeatureName() + ",";

        }
        if (!TextUtils.isEmpty(addresseslList.get(0).getSubLocality())) {
            address += addresseslList.get(0).getSubLocality() + ",";

        }
        if (!TextUtils.isEmpty(addresseslList.get(0).getLocality())) {
            address += addresseslList.get(0).getLocality() + ",";
        }

        if (!TextUtils.isEmpty(addresseslList.get(0).getAdminArea())) {
            address += addresseslList.get(0).getAdminArea() + ",";

        }
        if (!TextUtils.isEmpty(addresseslList.get(0).getCountryName())) {
            address += addresseslList.get(0).getCountryName();
        }
        return address;

    }

    /**
     * After a location result, this makes dragging the map update the chosen address. Each camera
     * move clears everything drawn on the map. When the camera stops, its centre is geocoded, and
     * addresseslList and final_location are replaced. The button therefore returns the address
     * under the map centre rather than the original fix. One Geocoder is created here and captured
     * by the idle listener.
     */
    public void setInMapLocation() {


        Geocoder geocoder;

        geocoder = new Geocoder(getApplicationContext());

        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                mMap.clear();

            }
        });
        // Also fires after the callback's own camera moves, so the centre is geocoded again even
        // without a drag.
        mMap.setOnCameraIdleListener(() -> {
            // get the LatLng at the centre of the map
            LatLng midLatLng = mMap.getCameraPosition().target;
            try {
                addresseslList = geocoder.getFromLocation(midLatLng.latitude, midLatLng.longitude, 1);
                Log.e("AdddressList", addresseslList.toString());

                // An empty result or an IOException leaves the previous address and list in place.
                if (addresseslList.size() != 0) {
                    final_location = getAddresslist(addresseslList);
                    txtCurrentLocation.setText("" + final_location);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates are requested on every resume once the map is ready; onMapReady asks first.
        if (mMap != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen that is not shown takes no location updates; onResume asks again.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Checks the device settings against mLocationSettingsRequest and subscribes only on success.
     * The callback runs on the calling thread's looper, which is the main thread here because the
     * callers are lifecycle callbacks. A second request with the same callback replaces the first,
     * so the calls from onMapReady and onResume do not stack. Both listeners are bound to this
     * activity and are dropped when it stops.
     */
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i("TAG", "All location settings are satisfied.");
                        //noinspection MissingPermission
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback,
                                Looper.myLooper());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The cast assumes the failure is an ApiException. For RESOLUTION_REQUIRED
                        // the problem is only logged and no dialog is started, and any other
                        // status code is ignored.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("TAG", "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e("TAG", errorMessage);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_current_location:
                // Does nothing until a geocode has succeeded. The returned latitude and longitude
                // are those of the geocoded Address, sent as strings, and may differ slightly from
                // the camera centre.
                if (addresseslList != null && addresseslList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_latitude", String.valueOf(addresseslList.get(0).getLatitude()));
                    intent.putExtra("extra_longitude", String.valueOf(addresseslList.get(0).getLongitude()));
                    intent.putExtra("extra_google_address", final_location);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
