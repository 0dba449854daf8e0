/*
 * Runs the login screen. It checks the email and password the user enters, then passes them to
 * RegisterPresenter, which reports back through the RegisterMvpView callbacks further down. It
 * works with the host activity in two ways: through the DrawerLocker interface, and through
 * GlobalBus events that close the sliding menu, unlock the drawer and report a completed login.
 * Three constructor flags (fromDash, directRegister, isAllFound) decide how the screen leaves: by
 * popping the back stack or by calling onBackPressed. Texts, colours and the logo are read from
 * the JSON in Constants.app_colors when it is present.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentLoginBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Acts as the click listener for its own views and as the MVP view that RegisterPresenter reports
 * to.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, RegisterMvpView {


    /**
     * Inflated in onCreateView; initViews, onClick and the back-key listener all read their views
     * from it.
     */
    FragmentLoginBinding loginBinding;
    /**
     * When true, the drawer is left alone, this fragment handles the back key itself, and closing
     * the screen pops the back stack instead of calling onBackPressed.
     */
    boolean fromDash;
    /**
     * When true, the back key and the register link pop the activity's back stack, and a
     * successful login also posts RegisterScreens.
     */
    boolean directRegister;
    /**
     * Read only in onDestroy, to choose between "Main" and "" as the UnlockDrawer payload.
     */
    boolean isAllFound;
    /**
     * Created again on each onCreateView, with this fragment as the view it reports to.
     */
    RegisterPresenter registerPresenter;

    public LoginFragment(boolean directRegister, boolean fromDash,boolean isAllFound) {
        this.directRegister = directRegister;
        this.fromDash = fromDash;
        this.isAllFound = isAllFound;
    }
    /**
     * Assigned in onAttach; used only when fromDash is false, to lock the drawer on create and
     * unlock it on destroy.
     */
    DrawerLocker drawerLocker;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DrawerLocker; if it does not, a ClassCastException
        // carrying the activity's toString text is thrown and attaching fails.
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the drawer here; onDestroy unlocks it under the same !fromDash condition, so the
        // lock and unlock stay paired.
        if(!fromDash){
            drawerLocker.lockDrawer();
        }
        loginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        registerPresenter = new RegisterPresenter(this);

        initViews();

        // The root view must be focusable and focused to receive key events. Only the back key's
        // ACTION_UP is consumed (returns true); its ACTION_DOWN and every other key return false
        // and pass on.
        if (fromDash) {
            loginBinding.getRoot().setFocusableInTouchMode(true);
            loginBinding.getRoot().requestFocus();
            loginBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
                {
                    if (directRegister) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        getParentFragmentManager().popBackStack();
                    }
                    return true;
                } else {
                    return false;
                }
            });
        }

        return loginBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded so that repeated resumes do not register twice. Unregistering
        // happens only in onDestroy, so events still arrive while the fragment is paused.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
        // Order when the screen was not opened from the dashboard: unlock the drawer, post
        // ParentUpdateView with an empty string, then post UnlockDrawer with "Main" if isAllFound
        // and "" otherwise.
        if (!fromDash) {
            drawerLocker.unlockDrawer();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);

            Event.UnlockDrawer unlockDrawer;
            if(isAllFound){
                unlockDrawer = new Event.UnlockDrawer("Main");
            }else{
                unlockDrawer = new Event.UnlockDrawer("");
            }
            GlobalBus.getBus().post(unlockDrawer);
        }
    }

    /**
     * The event's payload is ignored. Because this fragment is itself subscribed, the
     * RegisterScreens event that onResponse posts is delivered here too, synchronously, before
     * onResponse does its own navigation.
     */
    @Subscribe
    public void getMessage(Event.RegisterScreens registerScreens) {
        if (fromDash) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Wires the click targets, adds focus listeners that close the menu, and then applies the
     * server-driven theme.
     */
    private void initViews() {
        loginBinding.getRoot().setOnClickListener(this);
        loginBinding.closeLoginIv.setOnClickListener(this);
        loginBinding.loginLayout.setOnClickListener(this);
        loginBinding.registerTv.setOnClickListener(this);
        loginBinding.forgotPasswordTv.setOnClickListener(this);

        // Focusing either field closes the sliding menu if it is open. slidingRootNav is a static
        // field of DashboardActivity and is null-checked first.
        loginBinding.userEmailET.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(DashboardActivity.slidingRootNav != null && DashboardActivity.slidingRootNav.isMenuOpened()){
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
        });

        loginBinding.passwordET.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(DashboardActivity.slidingRootNav != null && DashboardActivity.slidingRootNav.isMenuOpened()){
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
            }
        });
        // Styling runs only when "login_screen" exists and is not JSON null. One try block covers
        // all the steps, so a missing key stops at that point: the steps before it stay applied
        // and the rest are skipped. Color.parseColor failures are IllegalArgumentException and are
        // not caught by this block.
        try {
            if (Constants.app_colors.has("login_screen")) {
                if (!Constants.app_colors.isNull("login_screen")) {
                    loginBinding.textView2.setText(Constants.app_colors.getJSONObject("login_screen").getString("header_text"));
                    loginBinding.textView2.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("header_text_color")));

                    loginBinding.forgotPasswordTv.setText(Constants.app_colors.getJSONObject("login_screen").getString("forgot_password_text"));
                    loginBinding.forgotPasswordTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("forgot_password_color")));

                    loginBinding.labelTv.setText(Constants.app_colors.getJSONObject("login_screen").getString("new_user_text"));
                    loginBinding.labelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("new_user_text_color")));

                    loginBinding.registerTv.setText(Constants.app_colors.getJSONObject("login_screen").getString("register_text"));
                    loginBinding.registerTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("register_text_color")));

                    loginBinding.getRoot().setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("page_background")));
                    String image = Constants.app_colors.getJSONObject("login_screen").getString("logo_image");
                    // The logo URL gets "https:" added in front unless it already contains that
                    // text. For example, a value starting with "//" becomes an absolute https
                    // address.
                    if(!image.contains("https:")){
                        image = "https:"+Constants.app_colors.getJSONObject("login_screen").getString("logo_image");
                    }
                    // Loads with the application context rather than the fragment, and caches both
                    // the source and the transformed image on disk.
                    Glide.with(BaseApp.getAppContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(loginBinding.loginImage);

                    // Builds a solid-colour rounded background for the login button, with a radius
                    // of _120sdp.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("arrow_background_color"))); // Changes this drawbale to use a single color instead of a gradient
                    gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._120sdp));
                    loginBinding.loginLayout.setBackground(gd);

                    loginBinding.arrowView.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("login_screen").getString("arrow_color")));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // While the sliding menu is open, a click on any view only closes the menu and does
        // nothing else. The root view's click listener exists so that tapping the background also
        // closes it.
        if(DashboardActivity.slidingRootNav != null && DashboardActivity.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }else {
            if (v == loginBinding.closeLoginIv) {

                // The close icon pops the back stack when either flag is set; otherwise it goes
                // back through the activity.
                if (fromDash || directRegister) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().onBackPressed();
                }
            } else if (v == loginBinding.loginLayout) {
                // The checks run in order (empty email, malformed email, empty password), and only
                // the first failure is shown. When all pass, the loading dialog opens before the
                // presenter call; onHideProgress closes it.
                if (loginBinding.userEmailET.getText().length() == 0) {
                    showErrorDialog("Email", "Please Enter Email");
                } else if (!Constants.isValidEmail(loginBinding.userEmailET.getText().toString())) {
                    showErrorDialog("Email", "Please Enter Valid Email");
                } else if (loginBinding.passwordET.getText().length() == 0) {
                    showErrorDialog("Password", "Please Enter Password");
                }
                else {
                    showLoadingDialog();
                    registerPresenter.loginAccount(true, UserHelper.getCurrentUser(), loginBinding.userEmailET.getText().toString(), loginBinding.passwordET.getText().toString());
                }
            } else if (v == loginBinding.forgotPasswordTv) {
                showForgotDialog();
            } else if (v == loginBinding.registerTv) {
                // With directRegister, the register link pops back. Otherwise it adds a
                // RegisterFragment with the same flags on top of this one (add, not replace) and
                // records it on the back stack.
                if (directRegister) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.dashboardframe, new RegisterFragment(fromDash,directRegister)).addToBackStack(null).commit();
                }
            }
        }
    }

    Dialog forgotDialog;
    /**
     * Builds a full-screen reset dialog themed from "header" and "general". It is kept in a field
     * so that onPasswordReset can dismiss it later.
     */
    private void showForgotDialog() {
        forgotDialog = new Dialog(getActivity());
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forgot_password_layout, null);
        forgotDialog.setContentView(view);
        forgotDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        ConstraintLayout headerLayout = view.findViewById(R.id.constraintLayout66);
        TextView header = view.findViewById(R.id.forgotLabel);
        ImageView exitPasswordIV = view.findViewById(R.id.exitForgotPassIv);
        EditText emailAddressTV = view.findViewById(R.id.emailAddressEt);
        TextView sendResetLink = view.findViewById(R.id.submitBtn);
        try {
            if (Constants.app_colors.has("header")) {
                if (!Constants.app_colors.isNull("header")) {
                    headerLayout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    header.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                }
            }
            if (Constants.app_colors.has("general")) {
                if (!Constants.app_colors.isNull("general")) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background"))); // Changes this drawbale to use a single color instead of a gradient
                    gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                    sendResetLink.setBackground(gd);
                    sendResetLink.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same email checks as the login form, then shows the loading dialog and asks the
        // presenter for a reset; success arrives in onPasswordReset.
        sendResetLink.setOnClickListener(v -> {
            if (emailAddressTV.getText().length() == 0) {
                showErrorDialog("Email", "Please Enter Email");
            } else if (!Constants.isValidEmail(emailAddressTV.getText().toString())) {
                showErrorDialog("Email", "Please Enter Valid Email");
            } else {
                showLoadingDialog();

                registerPresenter.passwordReset(emailAddressTV.getText().toString());
            }
        });

        exitPasswordIV.setOnClickListener(v -> forgotDialog.dismiss());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stretches the dialog window to fill the screen, centred horizontally.
        WindowManager.LayoutParams layoutParams = forgotDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        forgotDialog.getWindow().setAttributes(layoutParams);
        forgotDialog.show();
    }

    @Override
    public void onCustomerError(String error, String email) {
        showErrorDialog("Error", error);
    }

    @Override
    public void onResponse(User user) {
        // Runs on the UI thread. Order: save the user, log a "login" analytics event with an empty
        // screen_name, announce the login, and post RegisterScreens for directRegister. Only then
        // does it navigate, popping the back stack when either flag is set and otherwise calling
        // onBackPressed.
        getActivity().runOnUiThread(() -> {

            UserHelper.saveCurrentUser(user);

            Bundle params = new Bundle();
            params.putString("screen_name", "");

            BaseApp.mFirebaseAnalytics.logEvent("login", params);

            Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("true");
            GlobalBus.getBus().post(updateLoginInfo);

            if (directRegister) {
                Event.RegisterScreens registerScreens = new Event.RegisterScreens("fullBack");
                GlobalBus.getBus().post(registerScreens);
            }


            if (fromDash || directRegister) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }

        });


    }

    @Override
    public void onPasswordReset() {
        // Closes the reset dialog only if it exists and is showing, then shows the success
        // message.
        if (forgotDialog != null) {
            if (forgotDialog.isShowing()) {
                forgotDialog.dismiss();
            }
        }
        showErrorDialog("Success", "The link has been sent on your email to change password. Thank you");
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error", "There was an error communicating with the server. Please try again");
    }

    Dialog loadingDialog;

    private void showLoadingDialog() {
        // Each call creates a new dialog and overwrites the field, so loadingDismiss reaches only
        // the most recent one. It cannot be cancelled, so it stays up until it is dismissed from
        // code.
        loadingDialog = new Dialog(getActivity());
        View viewloading = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(viewloading);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Does nothing if no loading dialog has been created yet or it is already closed.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void showErrorDialog(String title, String message) {
        // Builds and shows the dialog through runOnUiThread, so presenter callbacks can call it
        // without switching threads themselves.
        getActivity().runOnUiThread(() -> {
            Dialog dialog = new Dialog(getActivity());
            View viewloading = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(viewloading);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            TextView textView = viewloading.findViewById(R.id.textView);
            TextView textVie2 = viewloading.findViewById(R.id.textView2);
            TextView yes = viewloading.findViewById(R.id.yes_btn);
            textView.setText(title);
            textVie2.setText(message);
            yes.setText("OK");
            yes.setOnClickListener(v -> {
                dialog.dismiss();
            });
            try {
                if (Constants.app_colors.has("general")) {
                    if (!Constants.app_colors.isNull("general")) {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background"))); // Changes this drawbale to use a single color instead of a gradient
                        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                        yes.setBackground(gd);
                        yes.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The division is integer division done first, so the width rounds down to whole
            // hundredths of the screen. For example, 1080 px gives 1080 / 100 = 10, times 85 =
            // 850, not 918.
            layoutParams.width = width / 100 * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        });


    }


}
