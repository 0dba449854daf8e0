/*
 * Shows a sign-up form, checks its fields in order, and hands the values to a RegisterPresenter,
 * which reports back through the RegisterMvpView callbacks. Two flags set in the constructor
 * decide how the screen is left by back, the back icon, the login link and after success: popping
 * the fragment back stack, adding a LoginFragment, or the activity's back press. Texts and colours
 * come from the "register_screen" and "general" objects in Constants.app_colors when present. The
 * fragment registers on the GlobalBus event bus while resumed, reacts to RegisterScreens events,
 * and posts UpdateLoginInfo and RegisterScreens events after a successful sign-up.
 */
package com.ixlero.thewestral.UI.Register;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentRegisterBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class RegisterFragment extends Fragment implements  View.OnClickListener, RegisterMvpView {

    FragmentRegisterBinding registerBinding;
    /**
     * When true, the drawer is locked while this screen lives, and leaving goes through
     * popBackStack.
     */
    boolean fromDash;
    /**
     * When true, back goes through popBackStack, and the login link adds a LoginFragment instead
     * of going back.
     */
    boolean directRegister;
    RegisterPresenter registerPresenter;
    /**
     * Only password is initialised; the others stay null until a valid submit fills them all.
     */
    String firstName,lastName,number,email,password="";
    /**
     * Replaced by a new Dialog on each submit; null until the first submit, which loadingDismiss
     * allows for.
     */
    Dialog loadingDialog;
    DrawerLocker drawerLocker;


    public RegisterFragment(boolean fromDash, boolean directRegister) {
        this.fromDash = fromDash;
        this.directRegister = directRegister;
    }

    /**
     * The host activity must implement DrawerLocker; any other activity makes this throw a
     * ClassCastException at attach time.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // drawerLocker was set in onAttach, which runs before onCreateView, so it is not null
        // here.
        if(fromDash){
            drawerLocker.lockDrawer();
        }
        registerBinding = FragmentRegisterBinding.inflate(inflater,container,false);
        registerPresenter = new RegisterPresenter(this);
        initViews();
        if(fromDash || directRegister) {
            // The root view must be focusable and focused to receive key events, or the back-key
            // listener below would never fire.
            registerBinding.getRoot().setFocusableInTouchMode(true);
            registerBinding.getRoot().requestFocus();
            registerBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Only the key-up of BACK is consumed (returns true); every other key and action
                // returns false so normal handling continues.
                if (event.getAction() == KeyEvent.ACTION_UP)
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (fromDash || directRegister) {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                            return true;
                    }
                return false;
            });
        }


        return registerBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times over the fragment's life, so registering again is skipped to
        // avoid the bus rejecting a duplicate subscriber.
        if(!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
        // Undoes the lock taken in onCreateView and posts ParentUpdateView so the dashboard can
        // refresh once this screen is gone.
        if(fromDash) {
            drawerLocker.unlockDrawer();
            GlobalBus.getBus().post(new Event.ParentUpdateView(""));
        }
    }


    @Subscribe
    public void getMessage(Event.RegisterScreens message) {
        // Only the "fullBack" message closes this screen; the empty RegisterScreens message posted
        // by onResponse is ignored here.
        if(message.getMessage().equals("fullBack")){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    private void initViews(){


        registerBinding.backInfoIv.setOnClickListener(this);
        registerBinding.registerTab.setOnClickListener(this);
        registerBinding.loginHereTV.setOnClickListener(this);



        try {
            // Styling is applied only when "register_screen" exists and is not JSON null; a
            // missing key inside it throws JSONException, which skips every step after the failing
            // one and leaves the layout defaults.
            if(Constants.app_colors.has("register_screen") && !Constants.app_colors.isNull("register_screen")) {
                registerBinding.loginHereTV.setText(Constants.app_colors.getJSONObject("register_screen").getString("login_button_text"));
                registerBinding.loginHereTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("register_screen").getString("login_button_text_color")));

                registerBinding.textView10.setText(Constants.app_colors.getJSONObject("register_screen").getString("already_registered_button_text"));
                registerBinding.textView10.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("register_screen").getString("already_registered_button_text_color")));


                registerBinding.getRoot().setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("register_screen").getString("page_background")));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("register_screen").getString("register_button_background_color")));
                // Rounded corners use the _25sdp dimension, the same radius as the error dialog's
                // OK button.
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                registerBinding.registerTab.setBackground(gradientDrawable);

                registerBinding.registerTab.setText(Constants.app_colors.getJSONObject("register_screen").getString("register_button_text"));
                registerBinding.registerTab.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("register_screen").getString("register_button_text_color")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View color) {

        if(color == registerBinding.backInfoIv){
            if(fromDash || directRegister ) {
                getActivity().getSupportFragmentManager().popBackStack();
            }else{
                getActivity().onBackPressed();
            }
        }else if(color ==  registerBinding.registerTab){
            // Checks run top to bottom and stop at the first failure, so only one dialog shows;
            // email is checked for emptiness before its format.
            if(registerBinding.editFirstName.getText().length() == 0){
                showErrorDialog("First Name","Please Enter First Name","");
            }else if(registerBinding.editLastName.getText().length() == 0){
                showErrorDialog("Last Name","Please Enter Last Name","");
            }else if(registerBinding.editNumber.getText().length() == 0){
                showErrorDialog("Phone Number","Please Enter Phone Number","");
            }else if(registerBinding.editEmail.getText().length() == 0){
                showErrorDialog("Email","Please Enter Email","");
            }else if(!Constants.isValidEmail(registerBinding.editEmail.getText().toString())){
                showErrorDialog("Email","Please Enter Valid Email","");
            }else if(registerBinding.editPassword.getText().length() == 0){
                showErrorDialog("Password","Please Enter Password","");
            }else{
                firstName = registerBinding.editFirstName.getText().toString();
                lastName = registerBinding.editLastName.getText().toString();
                number = registerBinding.editNumber.getText().toString();
                // The number is not empty here, so charAt(0) is safe; a leading "0" is swapped for
                // "+92", e.g. "03001234567" becomes "+923001234567".
                if(String.valueOf(number.charAt(0)).equals("0")){
                    StringBuffer sb = new StringBuffer(number);
                    sb.replace(0,1,"+92");
                    number = String.valueOf(sb);
                }
                email = registerBinding.editEmail.getText().toString();
                password = registerBinding.editPassword.getText().toString();

                // The loading dialog is not cancelable, so it stays until onResponse or
                // onHideProgress calls loadingDismiss.
                showLoadingDialog();
                registerPresenter.createAccount(firstName,lastName,number,email,password);


            }

        }else if(color == registerBinding.loginHereTV){
            if(fromDash) {
                getActivity().getSupportFragmentManager().popBackStack();
            }else if(directRegister) {
                // Adds LoginFragment over this one in dashboardframe and keeps it on the back
                // stack, so back returns to the form.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe,new LoginFragment(directRegister,true,true)).addToBackStack(null).commit();
            }else{
                getActivity().onBackPressed();
            }
        }

    }


    @Override
    public void onCustomerError(String error, String action) {
        // "redirectToLogin" yields a dialog with no heading whose OK leaves for the login screen;
        // any other action shows a plain "Error" dialog.
        if(action.equals("redirectToLogin")) {
            showErrorDialog("",error,action);
        }else{
            showErrorDialog("Error",error, "");
        }
    }

    @Override
    public void onResponse(User customer) {

        // Work is posted to the UI thread so the callback can be called from a background thread;
        // the user is saved before the login-change event is posted.
        getActivity().runOnUiThread(()-> {
            loadingDismiss();
            UserHelper.saveCurrentUser(customer);

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "");
            BaseApp.mFirebaseAnalytics.logEvent("sign_up", bundle);

            GlobalBus.getBus().post(new Event.UpdateLoginInfo("true"));
            GlobalBus.getBus().post(new Event.RegisterScreens(""));

            // directRegister is not checked here, so that case leaves through onBackPressed.
            if(fromDash) {
                getActivity().getSupportFragmentManager().popBackStack();
            }else{
                getActivity().onBackPressed();
            }
        });


    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error","There was an error communicating with the server. Please try again", "");

    }

    private void showLoadingDialog(){

        // Each call builds a fresh dialog and overwrites the field, so loadingDismiss only reaches
        // the latest one.
        loadingDialog=new Dialog(getActivity());
        LayoutInflater layoutInflater= LayoutInflater.from(getActivity());
        View view=layoutInflater.inflate(R.layout.loading_dialog,null);
        loadingDialog.setContentView(view);
        // An empty BitmapDrawable as window background keeps the layout's own shape visible
        // instead of the default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width=displayMetrics.widthPixels;


        WindowManager.LayoutParams layoutParams=loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);

        loadingDialog.show();
        // Set after show, yet it still blocks back and outside taps for the rest of the dialog's
        // life.
        loadingDialog.setCancelable(false);

    }

    /**
     * Safe to call before any submit or twice in a row: it checks for null and for a dialog that
     * is already gone.
     */
    private void loadingDismiss(){
        if(loadingDialog!=null){
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    private void showErrorDialog(String heading,String msg,String action){


        // Wrapped in runOnUiThread because presenter callbacks such as onFailure may arrive off
        // the UI thread.
        getActivity().runOnUiThread(()-> {

            Dialog dialog=new Dialog(getActivity());
            LayoutInflater layoutInflater= LayoutInflater.from(getActivity());
            View view=layoutInflater.inflate(R.layout.error_content_layout,null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView textViewHeading=view.findViewById(R.id.textView);
            textViewHeading.setText(heading);

            TextView textViewMessage=view.findViewById(R.id.textView2);

            textViewMessage.setText(msg);

            TextView textViewOK=view.findViewById(R.id.yes_btn);
            textViewOK.setText("OK");
            textViewOK.setOnClickListener(color -> {
                // For "redirectToLogin" OK navigates the same way as the login link; for any other
                // action it only dismisses the dialog.
                if (action.equals("redirectToLogin")) {
                    if (fromDash) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else if(directRegister) {
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(directRegister,true,true)).addToBackStack(null).commit();
                    }else{
                        getActivity().onBackPressed();
                    }
                } else {
                    dialog.dismiss();
                }
            });

            try {
                // The OK button is themed only when "general" exists and is not JSON null;
                // otherwise the layout's button style stays.
                if(Constants.app_colors.has("general") &&  !Constants.app_colors.isNull("general")) {

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                    textViewOK.setBackground(gradientDrawable);
                    textViewOK.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Without a heading and not cancelable, the redirect dialog can only be left through
            // its OK button.
            if (action.equals("redirectToLogin")) {
                textViewHeading.setVisibility(View.GONE);
                dialog.setCancelable(false);
            }

            DisplayMetrics displayMetrics=new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width=displayMetrics.widthPixels;


            WindowManager.LayoutParams layoutParams=dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Integer division runs first, so a 1080 px wide screen gives 1080/100 = 10, then
            // 10*85 = 850 px.
            layoutParams.width= width/100*85;
            layoutParams.gravity= Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.show();

        });
    }



    /**
     * Part of RegisterMvpView; this screen does nothing with it.
     */
    @Override
    public void onPasswordReset() {

    }
}
