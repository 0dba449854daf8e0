/*
 * Shows the checkout review screen. It has a static map preview with the delivery address text,
 * the cart lines with their line totals, the billing rows and a set of delivery-date options. Two
 * buttons let the user change the address or go on to the information step. The chosen point is
 * kept in the shared static Constants.latitude and Constants.longitude, which the location
 * callbacks, the dialog map's camera listener and the preview all read or write. Change address
 * opens a dialog with a live MapView, and its centre becomes the new point. Continue turns that
 * point into Constants.address and redraws the preview.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Billing.BillingAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.InformationFragment;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentReviewPaymentBinding;
import com.ixlero.thewestral.views_customwidgets.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReviewPaymentFragment extends Fragment implements View.OnClickListener, DeliveryDateAdapter.DeliveryDateListener, OnMapReadyCallback {
    FragmentReviewPaymentBinding paymentBinding;
    ArrayList<ProductData> summaryDataArrayList = new ArrayList<>();
    /**
     * Kept as a field so that selection changes and picked dates can push the shared list back
     * into the same adapter.
     */
    DeliveryDateAdapter dateAdapter;
    DrawerLocker drawerLocker;
    /**
     * Set only by onMapReady for the dialog map, so it is null until the first change-address
     * dialog is ready. The location callbacks check it before moving the camera.
     */
    GoogleMap googleMap;
    SupportMapFragment mapFragment;
    /**
     * Holds the dialog's map. It stays null until the change-address dialog first opens, and the
     * lifecycle overrides below forward to it only when it is present.
     */
    MapView mMapView;

    public ReviewPaymentFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement DrawerLocker. If it does not, the rethrown
            // ClassCastException aborts the attach.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The drawer stays locked for as long as this view exists, and onDestroyView releases it.
        drawerLocker.lockDrawer();
        paymentBinding = FragmentReviewPaymentBinding.inflate(inflater, container, false);

        // initViews looks up the map fragment through the child fragment manager and wires the
        // binding views, so it must run after inflation.
        initViews();

        initSummaryProducts();
        initBilling();
        initDeliveryDate();

        return paymentBinding.getRoot();
    }

    @Override
    public void onResume() {
        // MapView is not bound to this fragment's lifecycle, so resume, pause, destroy and
        // low-memory calls are forwarded to it by hand.
        if (mMapView != null) mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) mMapView.onDestroy();
        // Removes the listener that getCurrentLocation registered, then unlocks the drawer.
        // Posting ParentUpdateView with empty text on GlobalBus tells subscribers that this screen
        // has closed.
        stopLocationUpdates();
        drawerLocker.unlockDrawer();
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
    }

    private void stopLocationUpdates() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // removeUpdates needs the same locationListener instance that was registered, which is why
        // the listener is a single final field.
        if (locationManager != null) locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) mMapView.onLowMemory();
    }

    private void initViews() {
        paymentBinding.backPaymentIv.setOnClickListener(this);
        paymentBinding.keyName.setOnClickListener(this);
        paymentBinding.keyImage.setOnClickListener(this);
        paymentBinding.changeAddressBtn.setOnClickListener(this);
        paymentBinding.proceedCheckoutBtn.setOnClickListener(this);

        mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));

        paymentBinding.keyImage.setColorFilter(getResources().getColor(R.color.App_theme_color));

        currentMap();
    }

    private void currentMap() {
        // Setup the map
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                // Clearing first means that a redraw after an address change leaves only one
                // marker on the preview.
                googleMap.clear();
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Scroll and zoom gestures are off, and the camera goes straight to zoom 16, so
                // the preview stays fixed on the saved point. Zoom 13 is the floor.
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setZoomGesturesEnabled(false);
                googleMap.setMinZoomPreference(13);
                LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);

                BitmapDrawable bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.branchpin);
                Bitmap b=bitmapdraw.getBitmap();
                // The branch pin bitmap is scaled to 60 by 60 pixels, without filtering, before it
                // is used as the marker icon.
                Bitmap smallMarker = Bitmap.createScaledBitmap(b, 60, 60, false);

                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                options.position(latLng);
                googleMap.addMarker(options);

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        });
        // The address text is set right away, while the map above draws only when its callback
        // arrives.
        paymentBinding.userAddress.setText(Constants.address);
    }

    private void initSummaryProducts() {
        // Rebuilt from the cart on every view creation, so the list never carries over rows from
        // an earlier view.
        summaryDataArrayList = new ArrayList<>();
        ProductData summaryProductData;

        for (CartData cartData: Constants.getCartDataArrayList()) {
            summaryProductData = new ProductData();
            summaryProductData.setProduct_id(cartData.getProduct_id());
            summaryProductData.setProductQuantity(cartData.getProductQuantity()+"");
            // The quantity is prefixed to the name. For example, a quantity of 2 and the name Tea
            // give "2x Tea".
            summaryProductData.setProduct_name(cartData.getProductQuantity()+"x "+cartData.getProduct_name());
            // The line total is the quantity times the parsed price string. For example, 2 and
            // "3.5" give 7.0, which is formatted as "7.00" after app_currency. A price string that
            // is not numeric throws NumberFormatException here.
            float total = cartData.getProductQuantity() * Float.parseFloat(cartData.getProductPrice());
            summaryProductData.setProductPrice(Constants.app_currency+" "+String.format("%.02f", total));

            summaryDataArrayList.add(summaryProductData);
        }

        paymentBinding.summaryProductsRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Passing false makes every summary row use the theme-coloured circle instead of the
        // yellow one.
        SummaryProductAdapter adapter = new SummaryProductAdapter(getActivity(), summaryDataArrayList, false);
        paymentBinding.summaryProductsRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initBilling() {

        paymentBinding.billingRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The billing rows come straight from the shared list in Constants. Nothing is copied or
        // computed here.
        BillingAdapter adapter = new BillingAdapter(getActivity(), Constants.getBillingDataArrayList());

        paymentBinding.billingRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initDeliveryDate() {
        paymentBinding.deliveryDateRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Passing this as the listener routes taps on a date option to onDeliveryDateListener.
        dateAdapter = new DeliveryDateAdapter(getActivity(), Constants.getDeliveryDateDataArrayList(), this);

        paymentBinding.deliveryDateRv.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity against the binding's views.
        if (v == paymentBinding.backPaymentIv) {
            getActivity().onBackPressed();

        } else if (v == paymentBinding.keyName) {
            if (paymentBinding.orderNoteText.getVisibility() == View.GONE) {
                paymentBinding.orderNoteText.setVisibility(View.VISIBLE);
                paymentBinding.keyImage.setImageResource(R.drawable.up);

            } else {
                paymentBinding.orderNoteText.setVisibility(View.GONE);
                paymentBinding.keyImage.setImageResource(R.drawable.down);

            }
        } else if (v == paymentBinding.keyImage) {
            if (paymentBinding.orderNoteText.getVisibility() == View.GONE) {
                paymentBinding.orderNoteText.setVisibility(View.VISIBLE);
                paymentBinding.keyImage.setImageResource(R.drawable.up);

            } else {
                paymentBinding.orderNoteText.setVisibility(View.GONE);
                paymentBinding.keyImage.setImageResource(R.drawable.down);

            }
        } else if (v == paymentBinding.changeAddressBtn) {
            mapDialog();

        } else if (v == paymentBinding.proceedCheckoutBtn) {

            // add, rather than replace, keeps this fragment beneath InformationFragment. The back
            // stack entry lets back remove only the new fragment.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, new InformationFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onDeliveryDateListener(DeliveryDateData data, int position) {

        // This keeps a single selection: every option's flag is cleared before the tapped one is
        // set. This works only if data is an element of the shared list.
        for (DeliveryDateData deliveryDateData: Constants.getDeliveryDateDataArrayList()){
            deliveryDateData.setSelected(false);
        }
        data.setSelected(true);
        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());

        // Only the option whose id is "3" opens the date picker. The other options are just marked
        // as selected.
        if (data.getId().equals("3")){
            showDatePickerDialog(data);
        }
    }

    /**
     * These hold today's date, which is used as the picker's initial selection.
     */
    int mYear, mMonth, mDay;

    private void mapDialog() {
        final Dialog mapDialog = new Dialog(getActivity());
        // The dialog cannot be cancelled, so the Continue button is the only way to close it.
        mapDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.map_layout, null);
        mapDialog.setContentView(view);
        // Replaces the default dialog window background with an empty drawable.
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        MapsInitializer.initialize(getActivity());
        // The previous dialog's map is destroyed before the field is replaced, so at most one
        // dialog MapView is live.
        if (mMapView != null) mMapView.onDestroy();
        mMapView = (MapView) mapDialog.findViewById(R.id.map);
        // A MapView draws only after it gets onCreate and onResume, so both are called by hand
        // here.
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();

        // onMapReady stores the map in googleMap, which lets the location fixes from
        // getCurrentLocation move its camera.
        mMapView.getMapAsync(this);
        getCurrentLocation();
        TextView continue_btn = view.findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue does nothing until both coordinates are non-zero. Stopping updates
                // first keeps a late fix from overwriting the chosen centre before geocoding.
                if (Constants.latitude != 0 && Constants.longitude != 0){
                    stopLocationUpdates();
                    changeMapDirection();
                    mapDialog.dismiss();
                }
            }
        });

        int height;
        int width;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width  = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = mapDialog.getWindow().getAttributes();
        // The integer division comes first. A height of 1920 gives 19 × 80 = 1520, and a width of
        // 1080 gives 10 × 90 = 900.
        params.height = height /100*80;
        params.width = width /100*90;
        params.gravity= Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(params);
        mapDialog.show();
    }

    public void changeMapDirection() {
        try{
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // Asks for at most one address. If the lookup throws IOException or finds nothing,
            // Constants.address keeps its earlier value.
            List<Address> addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Constants.address = addresses.get(0).getAddressLine(0);
            }
        }catch (IOException e){
            e.printStackTrace();
        }

        paymentBinding.userAddress.setText(Constants.address);
        // Redraws the preview map at the new coordinates, with the text already updated.
        currentMap();
    }

    private void showDatePickerDialog(DeliveryDateData data) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the + 1 in the label, which reads
                        // day/month/year.
                        data.setName("Delivery on Date ("+dayOfMonth+"/"+ (monthOfYear + 1)+"/"+year+")");
                        int i = 0;
                        // Finds the entry in the shared list with the same id, copies the new
                        // label onto it and writes it back at index i.
                        for (DeliveryDateData b: Constants.getDeliveryDateDataArrayList()){
                            if (b.getId().equals(data.getId())) {
                                b.setName(data.getName());
                                Constants.getDeliveryDateDataArrayList().set(i, b);
                                break;
                            }
                            i++;
                        }
                        dateAdapter.setData(Constants.getDeliveryDateDataArrayList());
                    }
                }, mYear, mMonth, mDay);
        // Together with the maximum set below, this limits the choice to today through five days
        // ahead.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 5);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void getCurrentLocation() {
        try {
            // The single-shot fix writes the shared coordinates too, and it moves the dialog map
            // once googleMap is set.
            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    new SingleShotLocationProvider.LocationCallback() {
                        @Override
                        public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                            LatLng latLng = new LatLng(location.latitude, location.longitude);
                            Constants.latitude = location.latitude;
                            Constants.longitude = location.longitude;

                            if (googleMap != null)
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                        }
                    });

            boolean isGPSEnabled = false;
            boolean isNetworkEnabled = false;
            // If neither fine nor coarse location is granted, the method returns here. The
            // single-shot request above has already been sent by then.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            // Updates arrive at most every 2 × 60 × 1000 = 120000 ms, and only after a move of at
            // least 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            }

            // Because this block runs last, the GPS last-known fix wins over the network one when
            // both providers are enabled.
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            }

            // Seeds the shared coordinates from the last known fix, so the dialog can centre
            // before a fresh update arrives.
            if (location != null){

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            }

        } catch (Exception e) {
            // Any failure while requesting location is only logged. The dialog stays open with
            // whatever coordinates were already set.
            e.printStackTrace();
        }

    }

    /**
     * Each fix overwrites Constants.latitude and Constants.longitude and recentres the dialog map
     * if it exists. This continues until stopLocationUpdates removes the listener.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    public void onMapReady(GoogleMap gMap) {

        // Stored so that the location callbacks can animate this dialog map.
        this.googleMap=gMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // For showing a move to my location button
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21);

        // The camera only moves there once a location is known (neither coordinate exactly 0).
        if (Constants.latitude != 0 && Constants.longitude != 0){
            LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }

        // Every camera move, whether from a drag or a location fix, stores the map centre as the
        // chosen point, and Continue later geocodes it.
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                CameraPosition cameraPosition = googleMap.getCameraPosition();
                Constants.latitude = cameraPosition.target.latitude;
                Constants.longitude = cameraPosition.target.longitude;
            }
        });
    }
}
