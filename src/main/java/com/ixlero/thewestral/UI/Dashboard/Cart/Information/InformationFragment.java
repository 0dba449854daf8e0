/*
 * Collects the shopper's contact details and shipping address, then opens the checkout screen with
 * a User built from the form. Text watchers copy each non-empty edit into the shared
 * Constants.enterUser and Constants.selectedAddress objects. fillFields writes an AddressData back
 * into the form, so the form and those shared objects are kept in step in both directions.
 * initViews builds the country lists from Constants.countries_list, prefills the contact fields by
 * login state and staff flag, and applies colors from Constants.app_colors; the same login branch
 * runs again when an UpdateLoginInfo event arrives on the GlobalBus. The address, country and city
 * pickers report back through the adapter listener methods, and the drawer stays locked from
 * onCreateView until onDestroy.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.Data.CountryData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Checkout.CheckoutFragment;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentInformationBinding;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as click handler for its own views and as listener for the city, address and country
 * adapters, which report a tapped row through onItemSelect, onAddress and onItem.
 */
public class InformationFragment extends Fragment implements View.OnClickListener, CityAdapter.ItemListener, AddressAdapter.AddressListener, CountryAdapter.CountryListener {

    /**
     * Created in onCreateView; every handler reads views through it, so handlers assume the view
     * has been inflated.
     */
    FragmentInformationBinding informationBinding;
    /**
     * Host activity, cast in onAttach; locked when the view is built and unlocked in onDestroy.
     */
    DrawerLocker drawerLocker;
    /**
     * Holds whichever of the country or city dialog was opened last, since both showCountryDialog
     * and showCityDialog assign it; onItemSelect dismisses it through this field.
     */
    Dialog countryDialog;
    CityAdapter cityAdapter;
    CountryAdapter countryAdapter;
    AddressAdapter addressAdapter;
    /**
     * Saved-address picker, kept so onAddress can dismiss it after a choice.
     */
    Dialog addressDialog;
    /**
     * Name of the country last chosen, set by onItem and by the country dialog's Next button,
     * which then writes it into the country field.
     */
    String countryValue = "";
    /**
     * Set only when the stored user is logged in, and read for the prefilled contact values.
     */
    User currentUser;

    /**
     * Casts the host to DrawerLocker and throws a ClassCastException at attach time when the host
     * does not implement it, rather than failing later at a lockDrawer call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    /**
     * Locks the drawer, then inflates the binding before initViews runs, because initViews reads
     * every view through that binding.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        drawerLocker.lockDrawer();
        informationBinding = FragmentInformationBinding.inflate(inflater,container,false);
        initViews();
        return informationBinding.getRoot();
    }

    /**
     * Registers for GlobalBus events each time the fragment resumes; the isRegistered check stops
     * repeated onResume calls from registering the same subscriber again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    /**
     * Undoes the drawer lock and the bus registration, then posts ParentUpdateView with an empty
     * message so other subscribers can refresh after this screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerLocker.unlockDrawer();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
        Event.ParentUpdateView parentUpdate = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdate);
    }

    /**
     * Another screen may unlock the drawer; any message other than "Main" locks it again, so the
     * drawer stays locked while this form is shown.
     */
    @Subscribe
    public void getMessage(Event.UnlockDrawer response) {
        if (!response.getMessage().equals("Main")) {
            drawerLocker.lockDrawer();
        }
    }

    /**
     * Runs the login branch of initViews again after a login state change; the message "true"
     * means logged in. The work is posted to the UI thread because it touches views.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo response) {
        // If the fragment is no longer attached, the event is ignored.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (response.getMessage().equals("true")) {
                    currentUser = UserHelper.getCurrentUser();
                    informationBinding.accountLabel.setVisibility(View.GONE);
                    informationBinding.loginLabel.setVisibility(View.GONE);
                    // Staff members get blank, editable contact fields. Other logged-in users get
                    // their own details, and the email field cannot be focused or clicked.
                    if (Constants.isStaffMember) {
                        informationBinding.emailAddressEt.setFocusable(true);
                        informationBinding.emailAddressEt.setFocusableInTouchMode(true);
                        informationBinding.emailAddressEt.setClickable(true);
                        informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                        informationBinding.emailAddressEt.setText("");
                        informationBinding.firstNameEt.setText("");
                        informationBinding.lastNameEt.setText("");
                        informationBinding.contactPhoneEt.setText("");
                    } else {
                        informationBinding.emailAddressEt.setFocusable(false);
                        informationBinding.emailAddressEt.setFocusableInTouchMode(false);
                        informationBinding.emailAddressEt.setClickable(false);
                        informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                        // These setText calls fire the watchers from initViews, so the user's
                        // values are copied into Constants.enterUser as well; the email is copied
                        // only if it passes isValidEmail.
                        informationBinding.emailAddressEt.setText(currentUser.getEmail());
                        informationBinding.firstNameEt.setText(currentUser.getFirst_name());
                        informationBinding.lastNameEt.setText(currentUser.getLast_name());
                        informationBinding.contactPhoneEt.setText(currentUser.getPhone_number());
                    }
                } else {
                    informationBinding.accountLabel.setVisibility(View.VISIBLE);
                    informationBinding.loginLabel.setVisibility(View.VISIBLE);
                    informationBinding.emailAddressEt.setFocusable(true);
                    informationBinding.emailAddressEt.setFocusableInTouchMode(true);
                    informationBinding.emailAddressEt.setClickable(true);
                    informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                    // Guest path: the fields are refilled from Constants.enterUser, which keeps
                    // earlier input because the watchers write each non-empty edit there.
                    informationBinding.emailAddressEt.setText(Constants.enterUser.getEmail());
                    informationBinding.firstNameEt.setText(Constants.enterUser.getFirst_name());
                    informationBinding.lastNameEt.setText(Constants.enterUser.getLast_name());
                    informationBinding.contactPhoneEt.setText(Constants.enterUser.getPhone_number());
                }
                // The address watchers write straight into Constants.selectedAddress, so it must
                // exist before fillFields sets text and fires them.
                if (Constants.selectedAddress == null)
                    Constants.selectedAddress = new AddressData();
                fillFields(Constants.selectedAddress);
            });
        }
    }

    /**
     * Wires the click targets and text watchers, rebuilds the country lists, prefills the form and
     * applies the theme colors. The watchers are added before the prefill, so setText on those
     * fields also updates the shared objects.
     */
    private void initViews() {


       informationBinding.backInfoIv.setOnClickListener(this);
       informationBinding.cityEt.setOnClickListener(this);
       informationBinding.recentAddressEt.setOnClickListener(this);
       informationBinding.continueShoppingBtn.setOnClickListener(this);
       informationBinding.loginLabel.setOnClickListener(this);
       informationBinding.countryTv.setOnClickListener(this);
       // Shows the check icon and stores the email in Constants.enterUser only while the text is a
       // valid email. An empty or invalid email hides the icon and leaves the stored email
       // unchanged.
       informationBinding.emailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.emailAddressEt.length() > 0) {
                    if (Constants.isValidEmail(s)) {
                        informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
                        Constants.enterUser.setEmail(informationBinding.emailAddressEt.getText().toString());
                    } else {
                        informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each remaining watcher copies its field into a shared object only when the field is
        // non-empty, so clearing a field keeps the previous stored value. The Continue checks and
        // the User built in onClick read the form fields, not these objects.
        informationBinding.firstNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.firstNameEt.length() > 0) {
                    Constants.enterUser.setFirst_name(informationBinding.firstNameEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.lastNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.lastNameEt.length() > 0) {
                    Constants.enterUser.setLast_name(informationBinding.lastNameEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.contactPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.contactPhoneEt.length() > 0) {
                    Constants.enterUser.setPhone_number(informationBinding.contactPhoneEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The address watchers write into Constants.selectedAddress and need it non-null whenever
        // text changes.
        informationBinding.addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.addressEt.length() > 0) {
                    Constants.selectedAddress.setStreetAddress(informationBinding.addressEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A city set by fillFields reaches Constants.selectedAddress through this watcher, like
        // any typed city.
        informationBinding.cityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.cityEt.length() > 0) {
                    Constants.selectedAddress.setCityName(informationBinding.cityEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.addressOptionalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.addressOptionalEt.length() > 0) {
                    Constants.selectedAddress.setStreetAddressOptional(informationBinding.addressOptionalEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        informationBinding.postalCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (informationBinding.postalCodeEt.length() > 0) {
                    Constants.selectedAddress.setPostalCode(informationBinding.postalCodeEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rebuilds the name list each time the view is created, treating a null
        // Constants.countries_list as empty. "Rest of World" is left out of the names and only
        // recorded as the flag held in returnString.
        Constants.dropDownArrayList = new ArrayList<>();
        String returnString = "";

        if (Constants.countries_list == null)
            Constants.countries_list = new JSONArray();

        // An entry without a "name" string throws JSONException; it is skipped and the loop
        // carries on with the next entry.
        for (int i = 0; i < Constants.countries_list.length(); i++) {
            try {
                if (Constants.countries_list.getJSONObject(i).getString("name").equals("Rest of World")) {
                    returnString = "true";
                } else {
                    Constants.dropDownArrayList.add(Constants.countries_list.getJSONObject(i).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With "Rest of World" present, the existing country data list is kept and "Pakistan" is
        // shown if the list has it. Otherwise the data list is set to null, and the getter's list
        // then gets one entry per name with ids "0", "1" and so on in order. For example, the
        // names ["A","Pakistan"] get ids "0" and "1", and "Pakistan" is shown.
        if (returnString.equals("true")) {
            for (CountryData data : Constants.getCountryDataArrayList()) {
                if (data.getCountry_name().equals("Pakistan")) {
                    informationBinding.countryTv.setText(data.getCountry_name());
                    break;
                }
            }
        } else {
            Constants.countryDataArrayList = null;
            int id = 0;
            for (String str: Constants.dropDownArrayList) {
                CountryData countryData = new CountryData();
                countryData.setCountry_id(String.valueOf(id));
                countryData.setCountry_name(str);
                Constants.getCountryDataArrayList().add(countryData);
                if (str.equals("Pakistan")) {
                    informationBinding.countryTv.setText(str);
                }
                id = id + 1;
            }
        }


       // Same login-dependent prefill as the UpdateLoginInfo handler; the two branches must be
       // kept in step when either is changed.
       if (UserHelper.getCurrentUser().getLogin().equals("true")) {
           currentUser = UserHelper.getCurrentUser();
           informationBinding.accountLabel.setVisibility(View.GONE);
           informationBinding.loginLabel.setVisibility(View.GONE);
           if (Constants.isStaffMember) {
               informationBinding.emailAddressEt.setFocusable(true);
               informationBinding.emailAddressEt.setFocusableInTouchMode(true);
               informationBinding.emailAddressEt.setClickable(true);
               informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
               informationBinding.emailAddressEt.setText("");
               informationBinding.firstNameEt.setText("");
               informationBinding.lastNameEt.setText("");
               informationBinding.contactPhoneEt.setText("");
           } else {
               informationBinding.emailAddressEt.setFocusable(false);
               informationBinding.emailAddressEt.setFocusableInTouchMode(false);
               informationBinding.emailAddressEt.setClickable(false);
               informationBinding.emailCheckIv.setVisibility(View.VISIBLE);
               informationBinding.emailAddressEt.setText(currentUser.getEmail());
               informationBinding.firstNameEt.setText(currentUser.getFirst_name());
               informationBinding.lastNameEt.setText(currentUser.getLast_name());
               informationBinding.contactPhoneEt.setText(currentUser.getPhone_number());
           }
       } else {
           informationBinding.accountLabel.setVisibility(View.VISIBLE);
           informationBinding.loginLabel.setVisibility(View.VISIBLE);
           informationBinding.emailAddressEt.setFocusable(true);
           informationBinding.emailAddressEt.setFocusableInTouchMode(true);
           informationBinding.emailAddressEt.setClickable(true);
           informationBinding.emailCheckIv.setVisibility(View.INVISIBLE);
           informationBinding.emailAddressEt.setText(Constants.enterUser.getEmail());
           informationBinding.firstNameEt.setText(Constants.enterUser.getFirst_name());
           informationBinding.lastNameEt.setText(Constants.enterUser.getLast_name());
           informationBinding.contactPhoneEt.setText(Constants.enterUser.getPhone_number());
       }
        // Created before fillFields, so the address watchers fired by its setText calls have an
        // object to write into.
        if (Constants.selectedAddress == null)
            Constants.selectedAddress = new AddressData();
        fillFields(Constants.selectedAddress);

        // The colors are strings passed to Color.parseColor. A missing key throws JSONException,
        // which skips the rest of the styling in this block.
        try {

            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                informationBinding.informationHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                informationBinding.infoTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                // Any positive header_margin applies the same fixed top margin of _12sdp; the
                // value of header_margin itself is not used as the margin.
                if (Constants.header_margin > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)informationBinding.coordinateLayout.getLayoutParams();
                    layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    informationBinding.coordinateLayout.setLayoutParams(layoutParams);
                }

            }
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                informationBinding.continueShoppingBtn.setBackground(drawable);
                informationBinding.continueShoppingBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an address in the form, or clears the form for null. For a non-null address, the
     * setText calls fire the watchers, so its non-empty values are also copied into
     * Constants.selectedAddress. The summary line puts the optional part first: optional "B" with
     * street "A" gives "B, A".
     */
    private void fillFields(AddressData addressesData) {
        if (addressesData != null) {
            // getStreetAddressOptional must return non-null here, otherwise isEmpty throws.
            if (addressesData.getStreetAddressOptional().isEmpty()) {
                informationBinding.recentAddressEt.setText(addressesData.getStreetAddress());
            } else
                informationBinding.recentAddressEt.setText(String.format("%s, %s",addressesData.getStreetAddressOptional(),addressesData.getStreetAddress()));
            informationBinding.addressEt.setText(addressesData.getStreetAddress());
            informationBinding.addressOptionalEt.setText(addressesData.getStreetAddressOptional());
            informationBinding.cityEt.setText(addressesData.getCityName());
            informationBinding.postalCodeEt.setText(addressesData.getPostalCode());
            // The country is matched against the argument. The second loop runs after the first,
            // so a match in the country data list sets the final text.
            for (String str: Constants.dropDownArrayList) {
                if (str.equals(addressesData.getCountryName())) {
                    informationBinding.countryTv.setText(str);
                    break;
                }
            }
            for (CountryData data : Constants.getCountryDataArrayList()) {
                if (data.getCountry_name().equals(addressesData.getCountryName())) {
                    informationBinding.countryTv.setText(data.getCountry_name());
                    break;
                }
            }
        } else {
            // Clearing sets empty text, which the watchers ignore, so Constants.selectedAddress
            // keeps its previous values.
            informationBinding.recentAddressEt.setText("Use a new address");
            informationBinding.addressEt.setText("");
            informationBinding.addressOptionalEt.setText("");
            informationBinding.cityEt.setText("");
            informationBinding.postalCodeEt.setText("");
            informationBinding.countryTv.setText("");
        }
        // Country selection flags are cleared in both cases; showCountryDialog sets them again
        // from the country field when it opens.
        for (CountryData data: Constants.getCountryDataArrayList()) {
            data.setSelected(false);
        }
    }

    /**
     * Picks the branch by comparing the clicked view with the bound views; only the address row
     * returns early, and the other branches run to the end of the method.
     */
    @Override
    public void onClick(View view) {
        if (view == informationBinding.backInfoIv) {
            getActivity().onBackPressed();
        } else if (view == informationBinding.recentAddressEt) {
            showAddressDialog();
            return;
        } else if (view == informationBinding.loginLabel) {
            // The login screen is added on top of this fragment instead of replacing it, so this
            // form and its state stay alive; a later UpdateLoginInfo event refills the form.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(false, false, false)).addToBackStack(null).commit();
        } else if (view == informationBinding.countryTv) {
            showCountryDialog();
        } else if (view == informationBinding.continueShoppingBtn) {
            // Required fields are checked in screen order, and the first failure shows a single
            // error dialog and stops. Postal code and the optional address line are not required.
            if (informationBinding.emailAddressEt.getText().toString().isEmpty()) {
                errorDialog("Email","Please provide email address");
                return;
            }
            if (!Constants.isValidEmail(informationBinding.emailAddressEt.getText().toString())) {
                errorDialog("Email","Please provide valid email address");
                return;
            }
            if (informationBinding.firstNameEt.getText().toString().isEmpty()) {
                errorDialog("First Name","Please Provide first name");
                return;
            }
            if (informationBinding.lastNameEt.getText().toString().isEmpty()) {
                errorDialog("Last Name","Please Provide last name");
                return;
            }
            if (informationBinding.contactPhoneEt.getText().toString().isEmpty()) {
                errorDialog("Phone","Please Provide phone");
                return;
            }

            if (informationBinding.addressEt.getText().toString().isEmpty()) {
                errorDialog("Address","Please Provide shipping address");
                return;
            }

            if (informationBinding.cityEt.getText().toString().isEmpty()) {
                errorDialog("City","Please Provide city");
                return;
            }
            if (informationBinding.countryTv.getText().toString().isEmpty()) {
                errorDialog("Country","Please Provide Country");
                return;
            }

            // The User handed to checkout is built from the form text, not from
            // Constants.enterUser.
            User user = new User();
            user.setEmail(informationBinding.emailAddressEt.getText().toString());
            user.setFirst_name(informationBinding.firstNameEt.getText().toString());
            user.setLast_name(informationBinding.lastNameEt.getText().toString());
            user.setFull_name(user.getFirst_name() + " " + user.getLast_name());
            // Replaces a leading "0" with "+92", so "0123" becomes "+92123". charAt(0) cannot fail
            // here because an empty phone was rejected above.
            String phone = informationBinding.contactPhoneEt.getText().toString();
            if (String.valueOf(phone.charAt(0)).equals("0")) {
                StringBuffer stringBuff = new StringBuffer(phone);
                stringBuff.replace(0, 1, "+92");
                phone = String.valueOf(stringBuff);
            }
            user.setPhone_number(phone);

            user.orderAddressDataArrayList = new ArrayList<>();
            AddressData addressData = new AddressData();
            addressData.setStreetAddress(informationBinding.addressEt.getText().toString());
            addressData.setStreetAddressOptional(informationBinding.addressOptionalEt.getText().toString());
            addressData.setCityName(informationBinding.cityEt.getText().toString());
            addressData.setCountryName(informationBinding.countryTv.getText().toString());
            addressData.setPostalCode(informationBinding.postalCodeEt.getText().toString());
            // Coordinates come from the selected address when one exists, and otherwise from
            // Constants.latitude and Constants.longitude; every other address field comes from the
            // form.
            if (Constants.selectedAddress != null) {
                addressData.setLatitude(Constants.selectedAddress.getLatitude());
                addressData.setLongitude(Constants.selectedAddress.getLongitude());
            } else {
                addressData.setLatitude(String.valueOf(Constants.latitude));
                addressData.setLongitude(String.valueOf(Constants.longitude));
            }

            user.getOrderAddressDataArrayList().add(addressData);

            Constants.hideKeyboard(getActivity(),informationBinding.getRoot());

            // The cart total is the sum of price times quantity: prices "10.5" with quantity 2 and
            // "4" with quantity 1 give 25.0. A price that does not parse throws and skips both
            // analytics events, but checkout still opens because the catch ends before that step.
            try {
                double value = 0.0;
                StringBuilder content_ids = new StringBuilder();
                StringBuilder content_types = new StringBuilder();
                for (CartData data: Constants.getCartDataArrayList()) {
                    content_ids.append(data.getProduct_name()).append(", ");
                    content_types.append(data.getProduct_id()).append(", ");
                    value = value + (Float.parseFloat(data.getProductPrice()) * data.getProductQuantity());
                }
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                // The content id parameter gets the product ids and the content type parameter
                // gets the product names, each as a comma-separated string with a trailing ", ".
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, content_types.toString());
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, content_ids.toString());
                params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Constants.getCartDataArrayList().size());
                params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Constants.app_currency);
                logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, value, params);

                Bundle bundle1 = new Bundle();
                bundle1.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, content_types.toString());
                bundle1.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, content_ids.toString());
                bundle1.putString("quantity",String.valueOf(Constants.getCartDataArrayList().size()));
                bundle1.putString("currency", Constants.app_currency);
                bundle1.putString("begin_checkout", "YES");
                bundle1.putString("screen_name","InformationFragment");
                // The total is formatted with two decimals in the default locale, so 25.0 becomes
                // "25.00".
                bundle1.putString("price",String.format("%.2f",value));
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle1);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Checkout is added on top and receives the built User; going back returns to this
            // form with its fields intact.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new CheckoutFragment(user)).addToBackStack(null).commit();
        }
    }

    /**
     * Lists the saved addresses from Constants.getAddressDataArrayList. Tapping a row goes to
     * onAddress, which fills the form and closes the dialog.
     */
    private void showAddressDialog() {
        addressDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.address_layout,null);
        addressDialog.setContentView(view);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitAddress = view.findViewById(R.id.exitAddress);
        RecyclerView recyclerView = view.findViewById(R.id.addressRecyclerView);
        TextView createAddressBtn = view.findViewById(R.id.createAddressBtn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        addressAdapter = new AddressAdapter(getActivity(),Constants.getAddressDataArrayList(),this);
        recyclerView.setAdapter(addressAdapter);

        // All address selections are cleared and the form is blanked. Constants.selectedAddress
        // takes the current coordinates but keeps its old text values, because the watchers
        // ignore empty text.
        createAddressBtn.setOnClickListener(v -> {
            for (AddressData data: Constants.getAddressDataArrayList()) {
                data.setSelected(false);
            }
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            fillFields(null);
            addressDialog.dismiss();
        });

        // The close icon dismisses the dialog and leaves the form and the selection unchanged.
        exitAddress.setOnClickListener(v -> addressDialog.dismiss());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = addressDialog.getWindow().getAttributes();

        // Dialog size is a share of the screen, divided before multiplying, so it rounds down to
        // whole hundredths: a 1920-pixel height gives 1920/100 = 19, then 19 × 65 = 1235.
        params.height = height / 100 * 65;
        params.width = width / 100 * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(params);
        addressDialog.show();
    }

    /**
     * Reuses the city dialog layout with a Country title. Choosing takes two steps: a row tap goes
     * through the adapter, then Next commits the choice.
     */
    private void showCountryDialog() {
        countryDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout,null);
        countryDialog.setContentView(view);
        countryDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogTitle.setText("Country");

        ImageView exitDialogButton = view.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout searchClBackground = view.findViewById(R.id.searchCityCl);
        EditText searchCityEt = view.findViewById(R.id.searchCityEt);
        searchCityEt.setHint("Search Country");
        RecyclerView recyclerView = view.findViewById(R.id.cityRv);
        TextView nextBtn = view.findViewById(R.id.nextBtn);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.dark_grey));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        searchClBackground.setBackground(drawable);

        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                drawable1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                nextBtn.setBackground(drawable1);
                nextBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Flags only the entries whose name matches the current country field and scrolls to the
        // last match. With no match, every flag is cleared and the list starts at the top.
        int position = 0;

        for (int i = 0; i < Constants.getCountryDataArrayList().size(); i++) {
            if (Constants.getCountryDataArrayList().get(i).getCountry_name().equals(informationBinding.countryTv.getText().toString())) {
                Constants.getCountryDataArrayList().get(i).setSelected(true);
                position = i;
            } else {
                Constants.getCountryDataArrayList().get(i).setSelected(false);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        countryAdapter = new CountryAdapter(getActivity(),Constants.getCountryDataArrayList(),this);
        recyclerView.setAdapter(countryAdapter);
        recyclerView.scrollToPosition(position);

        // Filters by case-insensitive substring, so "pak" keeps "Pakistan". The filtered list
        // holds the same CountryData objects, so selection flags set while filtering also show in
        // the full list.
        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchCityEt.length() > 0) {
                    ArrayList<CountryData> list = new ArrayList<>();
                    for (CountryData in: Constants.getCountryDataArrayList()) {
                        if (in.getCountry_name().toLowerCase().contains(s.toString().toLowerCase())) {
                            list.add(in);
                        }
                    }
                    countryAdapter.setData(list);
                } else {
                    countryAdapter.setData(Constants.getCountryDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exitDialogButton.setOnClickListener(v -> countryDialog.dismiss());

        // Takes the first selected entry in the full list; if none is selected, the dialog stays
        // open. The chosen name is written both to the country field and to
        // Constants.selectedAddress when it exists.
        nextBtn.setOnClickListener(v -> {
            boolean valid = false;
            for (CountryData data: Constants.getCountryDataArrayList()) {
                if (data.isSelected()) {
                    valid = true;
                    countryValue = data.getCountry_name();
                    break;
                }
            }
            if (valid) {
                informationBinding.countryTv.setText(countryValue);
                if (Constants.selectedAddress != null) {
                    Constants.selectedAddress.setCountryName(countryValue);
                }
                countryDialog.dismiss();
            }
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = countryDialog.getWindow().getAttributes();

        // Same rounding as the address dialog, at 75% of the height and 90% of the width.
        params.height = height / 100 * 75;
        params.width = width / 100 * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        countryDialog.getWindow().setAttributes(params);
        countryDialog.show();
    }
    /**
     * Stores its dialog in the countryDialog field, replacing any country dialog reference;
     * onItemSelect dismisses it through that field.
     */
    private void showCityDialog() {
        countryDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout,null);
        countryDialog.setContentView(view);
        countryDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exitDialogButton = view.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout searchClBackground = view.findViewById(R.id.searchCityCl);
        EditText searchCityEt = view.findViewById(R.id.searchCityEt);

        RecyclerView recyclerView = view.findViewById(R.id.cityRv);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.dark_grey));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        searchClBackground.setBackground(drawable);

        // Flags the first city that matches the city field but does not clear the other flags, so
        // earlier flags stay until onItemSelect resets them.
        for (CityData data: Constants.getCityDataArrayList()) {
            if (data.getCity_name().equals(informationBinding.cityEt.getText().toString())) {
                data.setSelected(true);
                break;
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        cityAdapter = new CityAdapter(getActivity(),Constants.getCityDataArrayList(),this);
        recyclerView.setAdapter(cityAdapter);

        searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchCityEt.length() > 0) {
                    ArrayList<CityData> list = new ArrayList<>();
                    for (CityData in: Constants.getCityDataArrayList()) {
                        if (in.getCity_name().toLowerCase().contains(s.toString().toLowerCase())) {
                            list.add(in);
                        }
                    }
                    cityAdapter.setData(list);
                } else {
                    cityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exitDialogButton.setOnClickListener(v -> countryDialog.dismiss());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = countryDialog.getWindow().getAttributes();

        params.height = height / 100 * 70;
        params.width = width / 100 * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        countryDialog.getWindow().setAttributes(params);
        countryDialog.show();
    }

    /**
     * Keeps one city selected by clearing all flags before setting the chosen one, then refreshes
     * the adapter and closes the dialog; this method updates only the selection flags.
     */
    @Override
    public void onItemSelect(CityData cityData, int position) {
        for (CityData data: Constants.getCityDataArrayList()) {
            data.setSelected(false);
        }
        cityData.setSelected(true);
        cityAdapter.setData(Constants.getCityDataArrayList());
        if (countryDialog != null && countryDialog.isShowing())
            countryDialog.dismiss();
    }

    /**
     * Keeps one saved address selected and copies its coordinates into Constants.selectedAddress
     * before fillFields shows it. The watchers fired by fillFields copy its non-empty text fields
     * into Constants.selectedAddress too, while its empty fields leave the older values in place.
     */
    @Override
    public void onAddress(AddressData addressData, int position) {
        for (AddressData data: Constants.getAddressDataArrayList()) {
            data.setSelected(false);
        }
        addressData.setSelected(true);
        addressAdapter.setData(Constants.getAddressDataArrayList());
        Constants.selectedAddress.setLatitude(addressData.getLatitude());
        Constants.selectedAddress.setLongitude(addressData.getLongitude());
        fillFields(addressData);
        if (addressDialog != null && addressDialog.isShowing())
            addressDialog.dismiss();
    }

    /**
     * Only records the tapped name. The Next button reads the selection flags to decide what to
     * commit, and it overwrites this value.
     */
    @Override
    public void onItem(CountryData countryData, int position) {
        countryValue = countryData.getCountry_name();
    }

    /**
     * Shows a one-button dialog with path as the title and msg as the body. OK only dismisses it,
     * so each caller returns right after calling it.
     */
    private void errorDialog(String path, String msg) {
        Dialog customDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout,null);
        customDialog.setContentView(view);
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title = view.findViewById(R.id.textView);
        title.setText(path);

        TextView txt2 = view.findViewById(R.id.textView2);
        txt2.setText(msg);

        TextView btn = view.findViewById(R.id.yes_btn);
        btn.setText("OK");
        btn.setOnClickListener(v -> customDialog.dismiss());

        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                btn.setBackground(drawable);
                btn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();

        // Height follows the content, while the width uses the same rounding as the other dialogs
        // at 85% of the screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width / 100 * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        customDialog.getWindow().setAttributes(params);
        customDialog.show();
    }
}
