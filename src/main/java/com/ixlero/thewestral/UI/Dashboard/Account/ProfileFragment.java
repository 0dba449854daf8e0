/*
 * Shows the signed-in user's contact details and saved addresses, and lets the user edit the
 * profile and add, edit or delete addresses through dialogs. Each form is checked in its dialog,
 * then passed to a ProfilePresenter built with this fragment as its view. The ProfileMvpView
 * callbacks then rebind the lists, close dialogs and post UpdateLoginInfo on GlobalBus. A loading
 * dialog that cannot be cancelled goes up before each presenter call, and onHideProgress closes
 * it. The host activity must be a DrawerLocker: the drawer stays locked from onCreateView until
 * onDestroyView.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.Data.ContactInfo;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Checkout.ContactInfoAdapter;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.CityAdapter;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentProfileBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class ProfileFragment extends Fragment implements View.OnClickListener, UserAddressAdapter.UserAddressListener, ProfileMvpView {

    /**
     * Host activity cast in onAttach; it locks the drawer in onCreateView and unlocks it in
     * onDestroyView.
     */
    DrawerLocker drawerLocker;
    FragmentProfileBinding profileBinding;
    UserAddressAdapter userAddressAdapter;
    /**
     * Each field holds the latest dialog of its kind so callbacks can check and dismiss it;
     * opening a new one replaces the reference.
     */
    Dialog editInfoDialog, addressDialog, mapDialog, loadingDialog, cityDialog;
    /**
     * Last address passed to onEditAddress, with its empty coordinates already padded to "0".
     */
    AddressData addressData;
    ProfilePresenter profilePresenter;
    /**
     * Coordinates applied on save: a new address always takes them, an edited one only when either
     * differs from 0.0.
     */
    double latitude = 0.0, longitude = 0.0;
    String originalAddress = "";
    /**
     * City picked in the city dialog; it pre-selects the matching row and is written into the
     * caller's TextView whenever that dialog closes.
     */
    String city = "";
    /**
     * Country used on save; while empty, an edited address keeps its own country name.
     */
    String country = "";
    CityAdapter cityAdapter;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // Failing the cast here reports a host without DrawerLocker at attach time rather than
            // at the first drawer call.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerLocker.lockDrawer();
        profileBinding = FragmentProfileBinding.inflate(inflater, container, false);
        // The presenter must exist before any dialog can call it; it reports back through this
        // fragment's ProfileMvpView methods.
        profilePresenter = new ProfilePresenter(this);
        initViews();
        initContactInfo();
        initAddress();
        return profileBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is off the bus, so events posted in the background are not
        // delivered to it.
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the lockDrawer call from onCreateView, then posts a ParentUpdateView event on the
        // bus as this view goes away.
        drawerLocker.unlockDrawer();
        Event.ParentUpdateView updateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(updateView);
    }

    private void initViews() {
        profileBinding.backProfileIv.setOnClickListener(this);
        profileBinding.editProfile.setOnClickListener(this);
        profileBinding.addAddressTv.setOnClickListener(this);
        try {
            // Header colours come from the app_colors JSON; with the key absent or null the
            // layout's colours stay, and a missing inner key throws JSONException at that point,
            // which is only logged, so colours set before it remain.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                profileBinding.profileHeader.setBackgroundColor(Color.parseColor(Constants.
                        app_colors.getJSONObject("header").getString("background_color")));
                profileBinding.profileScreenTv.setTextColor(Color.parseColor(Constants.
                        app_colors.getJSONObject("header").getString("text_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initContactInfo() {
        // Rows are rebuilt from the stored current user on every call, always in the order email,
        // first name, last name, phone; onProfileUpdate calls this again to show saved edits.
        ArrayList<ContactInfo> contactInfoArrayList = new ArrayList<>();
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setKeyName("Email");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getEmail());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("First name");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getFirst_name());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Last name");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getLast_name());
        contactInfoArrayList.add(contactInfo);

        contactInfo = new ContactInfo();
        contactInfo.setKeyName("Phone");
        contactInfo.setKeyValue(UserHelper.getCurrentUser().getPhone_number());
        contactInfoArrayList.add(contactInfo);

        profileBinding.contactInfoRv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // A new adapter replaces the old one rather than updating it in place.
        ContactInfoAdapter adapter = new ContactInfoAdapter(getActivity(), contactInfoArrayList);
        profileBinding.contactInfoRv.setAdapter(adapter);
    }

    private void initAddress() {
        profileBinding.addressRv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter reads the address list held in Constants and sends edit and delete taps back
        // here through UserAddressAdapter.UserAddressListener.
        userAddressAdapter = new UserAddressAdapter(getActivity(), Constants.getAddressDataArrayList(),
                ProfileFragment.this);
        profileBinding.addressRv.setAdapter(userAddressAdapter);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound views; adding an address passes null so
        // the address dialog opens in create mode.
        if (v == profileBinding.backProfileIv)
            getActivity().onBackPressed();
        else if (v == profileBinding.editProfile)
            showEditInformation();
        else if (v == profileBinding.addAddressTv)
            showAddressInfoDialog(null);
    }

    private void showEditInformation() {
        editInfoDialog = new Dialog(getActivity());
        View CustomView = LayoutInflater.from(getActivity()).inflate(R.layout.edit_info_layout, null);
        editInfoDialog.setContentView(CustomView);
        // An empty BitmapDrawable draws nothing, so the window shows only the inflated layout's
        // own background.
        editInfoDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        EditText displayEmailEt = CustomView.findViewById(R.id.displayEmailEt);
        EditText editFirstName = CustomView.findViewById(R.id.editFirstName);
        EditText editLastName = CustomView.findViewById(R.id.editLastName);
        EditText editNumber = CustomView.findViewById(R.id.editNumber);
        TextView closeBtn = CustomView.findViewById(R.id.closeBtn);
        TextView saveBtn = CustomView.findViewById(R.id.saveBtn);

        try {
            // Both buttons get the same rounded background and text colour from the general
            // section; without it they keep the layout defaults.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable closeBtnDrawable = new GradientDrawable();
                closeBtnDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                closeBtnDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                closeBtn.setBackground(closeBtnDrawable);

                GradientDrawable saveBtnDrawable = new GradientDrawable();
                saveBtnDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                saveBtnDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                saveBtn.setBackground(saveBtnDrawable);

                closeBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                saveBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fields are prefilled from the current user; only first name, last name and number are
        // read back on save.
        displayEmailEt.setText(UserHelper.getCurrentUser().getEmail());
        editFirstName.setText(UserHelper.getCurrentUser().getFirst_name());
        editLastName.setText(UserHelper.getCurrentUser().getLast_name());
        editNumber.setText(UserHelper.getCurrentUser().getPhone_number());


        saveBtn.setOnClickListener(v -> {
            // Checks run in order and stop at the first empty field, so one tap shows at most one
            // error and nothing is sent until all three are filled.
            if (editFirstName.getText().toString().isEmpty()) {
                showErrorDialog("First Name", "Please Enter First Name");
                return;
            } else if (editLastName.getText().toString().isEmpty()) {
                showErrorDialog("Last Name", "Please Enter Last Name");
                return;
            } else if (editNumber.getText().toString().isEmpty()) {
                showErrorDialog("Phone Number", "Please Enter Phone Number");
                return;
            }
            // The loading dialog goes up before the request and is removed through onHideProgress.
            showLoadingDialog();
            String firstName = editFirstName.getText().toString();
            String lastName = editLastName.getText().toString();
            String number = editNumber.getText().toString();

            // Replace a leading local trunk "0" with the country code
            if (String.valueOf(number.charAt(0)).equals("0")) {
                // Reached only when the first character is "0", which exists because an empty
                // number was rejected above; for example "0123" becomes "+92123", while any other
                // first character leaves the number unchanged.
                StringBuffer buffer = new StringBuffer(number);
                buffer.replace(0, 1, "+92");
                number = String.valueOf(buffer);
            }
            // The dialog stays open after this call; onProfileUpdate is what closes it after a
            // save.
            profilePresenter.updateProfile(firstName, lastName, number);
        });

        closeBtn.setOnClickListener(v -> {
            editInfoDialog.dismiss();
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = editInfoDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: a 1080 px wide screen gives 1080 / 100 = 10, times 90 = 900
        // px, and 1099 px also gives 900.
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        editInfoDialog.getWindow().setAttributes(layoutParams);
        editInfoDialog.show();
    }

    @Override
    public void onEditAddress(AddressData data, int position) {
        addressData = data;
        // Padding happens only when both are empty; with just one empty, both values pass through
        // unchanged. The object is changed in place.
        if (addressData.getLatitude().isEmpty() && addressData.getLongitude().isEmpty()) {
            addressData.setLatitude("0");
            addressData.setLongitude("0");
        }
        showAddressInfoDialog(addressData);
    }

    @Override
    public void onDeleteAddress(AddressData data, int position) {
        // The position is not used; the presenter receives only the address object.
        showLoadingDialog();
        profilePresenter.deleteAddress(data);
    }

    /**
     * A null argument opens an empty form that creates a new address; a non-null one prefills the
     * form and updates that same object in place. Both paths require street address and city, show
     * the loading dialog and call the presenter, and onAddressUpdate closes this dialog.
     */
    private void showAddressInfoDialog(AddressData data) {
        addressDialog = new Dialog(getActivity());
        View CustomView = LayoutInflater.from(getActivity()).inflate(R.layout.address_info_layout, null);
        addressDialog.setContentView(CustomView);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        EditText addressTypeEt = CustomView.findViewById(R.id.addressTypeEt);
        EditText addressOptionalEt = CustomView.findViewById(R.id.addressOptionalEt);
        EditText cityEt = CustomView.findViewById(R.id.cityEt);
        EditText postalCodeEt = CustomView.findViewById(R.id.postalCodeEt);
        TextView closeAddressBtn = CustomView.findViewById(R.id.closeAddressBtn);
        TextView saveAddressBtn = CustomView.findViewById(R.id.saveAddressBtn);


        if (data != null) {
            addressOptionalEt.setText(data.getStreetAddressOptional());
            postalCodeEt.setText(data.getPostalCode());
            addressTypeEt.setText(data.getStreetAddress());
            cityEt.setText(data.getCityName());
        }

        saveAddressBtn.setOnClickListener(v -> {
            if (addressTypeEt.getText().toString().isEmpty()) {
                showErrorDialog("Address", "Please Provide shipping address");
                return;
            } else if (cityEt.getText().toString().isEmpty()) {
                showErrorDialog("City", "Please Provide city");
                return;
            }
            showLoadingDialog();
            if (data != null) {
                data.setStreetAddress(addressTypeEt.getText().toString());
                data.setStreetAddressOptional(addressOptionalEt.getText().toString());
                data.setCityName(cityEt.getText().toString());
                data.setPostalCode(postalCodeEt.getText().toString());
                // An empty country field keeps the stored country instead of clearing it.
                data.setCountryName(country.isEmpty() ? data.getCountryName() : country);
                // With both fields at 0.0 the stored coordinates, including any "0" padding from
                // onEditAddress, are left as they are.
                if (latitude != 0.0 || longitude != 0.0) {
                    data.setLatitude(String.valueOf(latitude));
                    data.setLongitude(String.valueOf(longitude));
                }
                profilePresenter.updateAddress(UserHelper.getCurrentUser(), data);
            } else {
                // This local shadows the addressData field, which is not touched here.
                AddressData addressData = new AddressData();
                addressData.setStreetAddress(addressTypeEt.getText().toString());
                addressData.setStreetAddressOptional(addressOptionalEt.getText().toString());
                addressData.setCityName(cityEt.getText().toString());
                addressData.setPostalCode(postalCodeEt.getText().toString());
                addressData.setCountryName(country);
                // String.valueOf turns 0.0 into "0.0", so a new address without set coordinates is
                // sent with those strings.
                addressData.setLatitude(String.valueOf(latitude));
                addressData.setLongitude(String.valueOf(longitude));
                profilePresenter.createAddress(UserHelper.getCurrentUser(), addressData);
            }
        });

        closeAddressBtn.setOnClickListener(v -> {
            addressDialog.dismiss();
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = addressDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(layoutParams);
        addressDialog.show();
    }

    /**
     * Lists the cities from Constants with a search box; tapping one goes through cityListener,
     * and closing the dialog by any route writes city into the given TextView.
     */
    private void showCityDialog(TextView cityName) {
        cityDialog = new Dialog(getActivity());
        View CustomView = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout, null);
        cityDialog.setContentView(CustomView);
        cityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView cityExitIv = CustomView.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout searchCityCl = CustomView.findViewById(R.id.searchCityCl);
        EditText searchCityEt = CustomView.findViewById(R.id.searchCityEt);
        RecyclerView cityRv = CustomView.findViewById(R.id.cityRv);

        GradientDrawable searchCityClDrawable = new GradientDrawable();
        searchCityClDrawable.setColor(getResources().getColor(R.color.dark_grey));
        searchCityClDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

        searchCityCl.setBackground(searchCityClDrawable);
        // Marks only the first city whose name equals city; flags set earlier are not cleared
        // here, and cityListener clears them all on a pick.
        for (CityData data: Constants.getCityDataArrayList()) {
            if (data.getCity_name().equals(city)) {
                data.setSelected(true);
                break;
            }
        }
        cityRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the full list; the search box swaps in filtered lists.
        cityAdapter = new CityAdapter(getActivity(), Constants.getCityDataArrayList(), cityListener);
        cityRv.setAdapter(cityAdapter);

        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test, so "AN" matches any name
                // containing "an" anywhere; an empty box restores the full list.
                if (searchCityEt.length() > 0) {
                    ArrayList<CityData> filterList = new ArrayList<>();
                    for (CityData data : Constants.getCityDataArrayList()) {
                        String name = data.getCity_name().toLowerCase();
                        if (name.contains(s.toString().toLowerCase()))
                            filterList.add(data);
                    }
                    cityAdapter.setData(filterList);
                } else cityAdapter.setData(Constants.getCityDataArrayList());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cityExitIv.setOnClickListener(v -> {
            cityDialog.dismiss();
        });

        // This fires on every dismissal, including the exit button, so city is written back even
        // when no new row was picked.
        cityDialog.setOnDismissListener(dialog -> cityName.setText(city));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = cityDialog.getWindow().getAttributes();
        // Height is 65% of the screen after integer division: 2000 px gives 20 * 65 = 1300 px.
        layoutParams.height = height / 100 * 65;
        layoutParams.width = width / 100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        cityDialog.getWindow().setAttributes(layoutParams);
        cityDialog.show();
    }

    @Subscribe
    public void getMessage(Event.UpdateLoginInfo msg) {
    }

    @Override
    public void onProfileUpdate() {
        // Work is posted to the UI thread because it rebuilds views, whichever thread makes the
        // callback.
        getActivity().runOnUiThread(() -> {
            initContactInfo();
            Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("true");
            GlobalBus.getBus().post(updateLoginInfo);
            if (editInfoDialog != null && editInfoDialog.isShowing())
                editInfoDialog.dismiss();
        });
    }

    @Override
    public void onCustomerError(String errorMessage) {
        // showErrorDialog moves to the UI thread itself, so this can be called from any thread;
        // the loading dialog is left to onHideProgress.
        showErrorDialog("Error", errorMessage);
    }

    @Override
    public void onAddressUpdate(String msg) {
        getActivity().runOnUiThread(() -> {
            // The current user's addresses are replaced with the Constants list and saved before
            // rebinding, so the stored user and the screen match.
            User currentUser = UserHelper.getCurrentUser();
            currentUser.setAddressDataArrayList(Constants.getAddressDataArrayList());
            UserHelper.saveCurrentUser(currentUser);
            initAddress();
            // Null checks cover a dialog of that kind never having been opened, as after a delete
            // from the list.
            if (mapDialog != null && mapDialog.isShowing())
                mapDialog.dismiss();
            if (addressDialog != null && addressDialog.isShowing())
                addressDialog.dismiss();
            Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("true");
            GlobalBus.getBus().post(updateLoginInfo);
        });
    }

    @Override
    public void onHideProgress() {
        // Besides a new showLoadingDialog call, this is the only place that removes the loading
        // dialog.
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        // Fixed message; like onCustomerError it leaves the loading dialog for onHideProgress.
        showErrorDialog("Error", "There was an error communicating with the server. Please try again");
    }

    private void showLoadingDialog() {
        // Each call replaces the field. An earlier loading dialog that is still showing is
        // dismissed first.
        loadingDismiss();
        loadingDialog = new Dialog(getActivity());
        View CustomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(CustomView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        // Back presses and outside taps do not close it; only loadingDismiss does.
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Does nothing when no loading dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void showErrorDialog(String title, String msg) {
        // Each call builds a new, unstored dialog on the UI thread, so several errors can stack
        // and each closes with its own OK button.
        getActivity().runOnUiThread(() -> {
            Dialog errorDialog = new Dialog(getActivity());
            View CustomView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            errorDialog.setContentView(CustomView);
            errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView authError = CustomView.findViewById(R.id.textView);
            TextView errorBody = CustomView.findViewById(R.id.textView2);
            TextView okBtn = CustomView.findViewById(R.id.yes_btn);

            authError.setText(title);
            errorBody.setText(msg);
            okBtn.setText("OK");
            okBtn.setOnClickListener(v -> {
                errorDialog.dismiss();
            });

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 85% of the width after integer division, for example 1080 px gives 10 * 85 = 850 px.
            layoutParams.width = width / 100 * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorDialog.getWindow().setAttributes(layoutParams);
            errorDialog.show();
        });
    }

    /**
     * Clears the flag on every city in the Constants list, marks the tapped one and stores its
     * name before dismissing, so the dismiss listener set in showCityDialog reads the new value.
     */
    private final CityAdapter.ItemListener cityListener = (data, pos) -> {
        for (CityData dt : Constants.getCityDataArrayList())
            dt.setSelected(false);
        data.setSelected(true);
        city = data.getCity_name();
        cityDialog.dismiss();
    };
}
