/*
 * Drives customer sign-up, sign-in, profile loading and password reset against the Shopify
 * Storefront GraphQL API, and reports every outcome to a RegisterMvpView. createAccount sends a
 * customerCreate mutation, builds a User from the returned customer, posts a login-info event,
 * refreshes the push token and then calls loginAccount with getCustomer false. loginAccount
 * exchanges email and password for an access token and either finishes at once or, with
 * getCustomer true, chains into customerInfo, which refills the same User from a customer query.
 * Each GraphQL callback path that reports to the view first calls onHideProgress. Two private REST
 * helpers check the customer against a separate server, create it there when reported missing,
 * then set Constants.isStaffMember and post the login event.
 */
package com.ixlero.thewestral.UI.Register;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter whose methods return nothing; all results arrive later through callbacks on
 * registerMvpView, so a caller must show progress before calling and rely on the view callbacks to
 * hide it.
 */
public class RegisterPresenter {
    /**
     * View that receives every success, error and failure; assigned once in the constructor and
     * dereferenced in the callbacks without a null check.
     */
    RegisterMvpView registerMvpView;

    public RegisterPresenter(RegisterMvpView registerMvpView) {
        this.registerMvpView = registerMvpView;
    }

    /**
     * The five arguments go straight into CustomerCreateInput, with acceptsMarketing fixed to true
     * regardless of caller input.
     */
    public void createAccount(String first_name, String last_name, String phone_number,
                              String email_address, String password) {

        Storefront.CustomerCreateInput input = new Storefront.CustomerCreateInput(email_address, password)
                .setFirstName(first_name).setLastName(last_name).setAcceptsMarketing(true)
                .setPhone(phone_number);

        // Selects the same customer fields as customerInfo so the User can be built from this one
        // response without a second query; addresses are limited to the first 250 edges.
        Storefront.MutationQuery query = Storefront.mutation(root -> root
                .customerCreate(input, payload -> payload
                        .customer(Customer -> Customer
                                .id()
                                .email()
                                .firstName()
                                .lastName()
                                .displayName()
                                .phone()
                                .addresses(argument -> argument.first(250), address -> address
                                        .edges(mailingAddressEdge -> mailingAddressEdge.node(mailingAddressQuery ->
                                                mailingAddressQuery.address1()
                                                        .address2()
                                                        .city()
                                                        .country()
                                                        .zip()
                                                        .company()
                                                        .latitude()
                                                        .longitude()
                                        ))
                                )
                        )
                        .customerUserErrors(userErrorQuery -> userErrorQuery.code()
                                .field()
                                .message()
                        )));

        // The callback is a Kotlin function type, which is why every branch ends by returning
        // Unit.INSTANCE.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                // Top-level GraphQL errors: only the first error message is shown, and the empty
                // second argument tells the view there is no special action.
                if (success.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(((GraphResponse<Storefront.Mutation>) ((GraphCallResult.Success) result).getResponse()).getErrors().get(0).message(), "");
                } else {
                    Storefront.Mutation mutation = (Storefront.Mutation) success.getResponse().getData();
                    List<Storefront.CustomerUserError> userErrors = mutation.getCustomerCreate().getCustomerUserErrors();
                    // Customer user errors from the mutation payload; only the first is reported,
                    // even when several come back.
                    if (userErrors.size() > 0) {
                        registerMvpView.onHideProgress();
                        // A first message containing "We have sent an email" is passed with the
                        // action "redirectToLogin" so the view can treat it differently from an
                        // ordinary error; any other message gets an empty action.
                        if (userErrors.get(0).getMessage().contains("We have sent an email")) {
                            registerMvpView.onCustomerError(userErrors.get(0).getMessage(), "redirectToLogin");
                        } else {
                            registerMvpView.onCustomerError(userErrors.get(0).getMessage(), "");
                        }
                    } else {
                        // No user errors means the customer was created; its fields are copied
                        // into a fresh User, and the password is stored because the server does
                        // not return it.
                        Storefront.Customer customer = mutation.getCustomerCreate().getCustomer();
                        User user = new User();
                        user.setOriginal_id(customer.getId().toString());
                        user.setUser_id(Constants.decodeString(customer.getId().toString()));
                        user.setFirst_name(customer.getFirstName());
                        user.setLast_name(customer.getLastName());
                        user.setFull_name(customer.getDisplayName());
                        user.setEmail(customer.getEmail());
                        user.setPhone_number(customer.getPhone());
                        user.setPassword(password);
                        // A new list is assigned before the loop so the User holds exactly the
                        // returned addresses.
                        user.addressDataArrayList = new ArrayList<>();
                        for (Storefront.MailingAddressEdge edge : customer.getAddresses().getEdges()) {
                            AddressData address = new AddressData();
                            address.setOriginalId(edge.getNode().getId().toString());
                            // The decoded id is cut at the first question mark: a decoded value of
                            // the form "abc?x=1" gives "abc", and a value without "?" is kept
                            // whole.
                            address.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                            address.setStreetAddress(edge.getNode().getAddress1());
                            // address2 is read inside a try and defaulted to an empty string, so
                            // setStreetAddressOptional never receives null on this path, unlike
                            // customerInfo, which passes the value through as is.
                            String block = "";
                            try {
                                block = edge.getNode().getAddress2();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (block == null) {
                                block = "";
                            }
                            address.setStreetAddressOptional(block);
                            address.setCityName(edge.getNode().getCity());
                            address.setCountryName(edge.getNode().getCountry());
                            address.setPostalCode(edge.getNode().getZip());
                            user.getAddressDataArrayList().add(address);
                        }
                        // The login flag has not been set on this new User yet; loginAccount sets
                        // it to "true" only after the token request succeeds, so this event
                        // carries the User's initial value.
                        Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo(user.getLogin());
                        GlobalBus.getBus().post(loginInfo);
                        updateServerToken(user);
                        // Passes false because the profile is already filled; loginAccount will
                        // therefore end with onHideProgress and onResponse(user) after adding the
                        // token.
                        loginAccount(false, user, email_address, password);
                    }
                }
            } else {
                // Any result that is not GraphCallResult.Success, such as a network failure, goes
                // to onFailure rather than onCustomerError.
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Requests a customer access token for the given credentials and writes it into user, so user
     * must not be null; the password is only forwarded when getCustomer is true.
     */
    public void loginAccount(boolean getCustomer, User user, String email, String password) {
        Storefront.CustomerAccessTokenCreateInput input = new Storefront.CustomerAccessTokenCreateInput(email, password);
        Storefront.MutationQuery query = Storefront.mutation(root -> root
                .customerAccessTokenCreate(input, payload -> payload
                        .customerAccessToken(Token -> Token
                                .accessToken()
                                .expiresAt()
                        )
                        .customerUserErrors(userErrorQuery -> userErrorQuery.code()
                                .field()
                                .message()
                        )));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                if (success.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(((GraphResponse<Storefront.Mutation>) ((GraphCallResult.Success) result).getResponse()).getErrors().get(0).message(), "");
                } else {
                    Storefront.Mutation mutation = (Storefront.Mutation) success.getResponse().getData();
                    List<Storefront.CustomerUserError> userErrors = mutation.getCustomerAccessTokenCreate().getCustomerUserErrors();
                    if (userErrors.size() > 0) {
                        registerMvpView.onHideProgress();
                        String message = userErrors.get(0).getMessage();
                        // The comparison ignores case, so "unidentified customer" is also replaced
                        // with "Invalid Credentials"; every other message is shown unchanged.
                        if (message.equalsIgnoreCase("Unidentified customer")) {
                            message = "Invalid Credentials";
                        }
                        registerMvpView.onCustomerError(message, "");
                    } else {
                        Storefront.CustomerAccessToken token = mutation.getCustomerAccessTokenCreate().getCustomerAccessToken();
                        user.setAccess_token(token.getAccessToken());
                        // expiresAt is turned into a string with String.valueOf before
                        // Constants.dateTime converts it for storage.
                        user.setExpireAt(Constants.dateTime(String.valueOf(token.getExpiresAt())));
                        // The login flag is the string "true", not a boolean.
                        user.setLogin("true");
                        // With getCustomer true the progress stays visible until customerInfo
                        // finishes loading the profile; with false the view is notified here.
                        if (getCustomer) {
                            customerInfo(user, password);
                        } else {
                            registerMvpView.onHideProgress();
                            registerMvpView.onResponse(user);
                        }
                    }
                }
            } else {
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Single place where the current user is handed to Constants.updatePushToken; called after
     * account creation, after profile loading and after the REST checks.
     */
    private void updateServerToken(User currentUser) {
        Constants.updatePushToken(currentUser);
    }

    /**
     * Uses the access token already stored on user as the argument to the customer query, so
     * loginAccount (or another token source) must have set it first.
     */
    public void customerInfo(User user, String password) {
        Storefront.QueryRootQuery query = Storefront.query(root -> root
                .customer(user.getAccess_token(), customer -> customer
                        .id()
                        .email()
                        .firstName()
                        .lastName()
                        .displayName()
                        .phone()
                        .addresses(argument -> argument.first(250), address -> address
                                .edges(mailingAddressEdge -> mailingAddressEdge.node(mailingAddressQuery ->
                                        mailingAddressQuery.address1()
                                                .address2()
                                                .city()
                                                .country()
                                                .zip()
                                                .company()
                                                .latitude()
                                                .longitude()
                                ))
                        )
                ));
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                if (success.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    // The response is cast to the QueryRoot type here because this is a query, not
                    // a mutation as in the other methods.
                    registerMvpView.onCustomerError(((GraphResponse<Storefront.QueryRoot>) ((GraphCallResult.Success) result).getResponse()).getErrors().get(0).message(), "");
                } else {
                    Storefront.QueryRoot queryRoot = (Storefront.QueryRoot) success.getResponse().getData();
                    Storefront.Customer customer = queryRoot.getCustomer();
                    user.setOriginal_id(customer.getId().toString());
                    user.setUser_id(Constants.decodeString(customer.getId().toString()));
                    user.setFirst_name(customer.getFirstName());
                    user.setLast_name(customer.getLastName());
                    user.setFull_name(customer.getDisplayName());
                    user.setEmail(customer.getEmail());
                    user.setPhone_number(customer.getPhone());
                    user.setPassword(password);
                    // The address list is replaced rather than appended to, so calling this again
                    // on the same User does not duplicate addresses.
                    user.addressDataArrayList = new ArrayList<>();
                    for (Storefront.MailingAddressEdge edge : customer.getAddresses().getEdges()) {
                        AddressData address = new AddressData();
                        address.setOriginalId(edge.getNode().getId().toString());
                        address.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                        address.setStreetAddress(edge.getNode().getAddress1());
                        // address2 is passed through without a default here, so the optional
                        // street address can be null on this path.
                        address.setStreetAddressOptional(edge.getNode().getAddress2());
                        address.setCityName(edge.getNode().getCity());
                        address.setCountryName(edge.getNode().getCountry());
                        address.setPostalCode(edge.getNode().getZip());
                        user.getAddressDataArrayList().add(address);
                    }
                    // The push token is refreshed with the fully loaded User before the view gets
                    // it.
                    updateServerToken(user);
                    registerMvpView.onHideProgress();
                    registerMvpView.onResponse(user);
                }
            } else {
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Asks Shopify to start password recovery for the email; only user errors are selected, and a
     * payload without them leads to onPasswordReset.
     */
    public void passwordReset(String email_address) {
        Storefront.MutationQuery query = Storefront.mutation(root -> root
                .customerRecover(email_address, payload -> payload
                        .customerUserErrors(userErrorQuery -> userErrorQuery.code()
                                .field()
                                .message()
                        )));
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) result;
                if (success.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(((GraphResponse<Storefront.Mutation>) ((GraphCallResult.Success) result).getResponse()).getErrors().get(0).message(), "");
                } else {
                    Storefront.Mutation mutation = (Storefront.Mutation) success.getResponse().getData();
                    // An empty error list is the only success signal, since the mutation returns
                    // no other data here.
                    List<Storefront.CustomerUserError> userErrors = mutation.getCustomerRecover().getCustomerUserErrors();
                    if (userErrors.size() > 0) {
                        registerMvpView.onHideProgress();
                        registerMvpView.onCustomerError(userErrors.get(0).getMessage(), "");
                    } else {
                        registerMvpView.onHideProgress();
                        registerMvpView.onPasswordReset();
                    }
                }
            } else {
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks the REST server about the customer using the API key pair and the decoded user id; a
     * "not found" style reply leads to createCustomer, any other parsed reply finishes the login
     * bookkeeping.
     */
    private void validateCustomer(User currentUser) {
        RestApiClient.getClient(RestApiClient.base_url).validateCustomer(
                RestApiClient.api_key, RestApiClient.secret_key, currentUser.getUser_id()).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // An empty body ends the callback silently: no event is posted, no
                            // token is refreshed and the view is not called.
                            if (response.body() == null) return;
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Three status and message pairs count as missing: status "0" with
                            // exactly "Customer not in system" or "Customer not found", and status
                            // "1" with "Customer not in system" in any case.
                            if (jsonObject.getString("status").equals("0") && jsonObject.getString("msg").equals("Customer not in system")) {
                                createCustomer(currentUser);
                            } else if (jsonObject.getString("status").equals("0") && jsonObject.getString("msg").equals("Customer not found")) {
                                createCustomer(currentUser);
                            } else if (jsonObject.getString("status").equals("1") && jsonObject.getString("msg").equalsIgnoreCase("Customer not in system")) {
                                createCustomer(currentUser);
                            } else {
                                // The else belongs to the inner isEmpty check: an empty value sets
                                // the flag false, a non-empty value sets it true only for exactly
                                // "YES", and a missing or null key leaves the previous value.
                                if (jsonObject.has("staff_member") && !jsonObject.isNull("staff_member"))
                                    if (!jsonObject.getString("staff_member").isEmpty())
                                        Constants.isStaffMember = jsonObject.getString("staff_member").equals("YES");
                                    else
                                        Constants.isStaffMember = false;
                                // For a customer the server already knows, the login event and
                                // token refresh happen here instead of in createCustomer.
                                Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo(currentUser.getLogin());
                                GlobalBus.getBus().post(loginInfo);
                                updateServerToken(currentUser);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure is ignored, leaving Constants.isStaffMember unchanged and
                    // posting no event.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }

    /**
     * Registers the customer on the REST server with the same credentials and id as
     * validateCustomer.
     */
    private void createCustomer(User currentUser) {
        RestApiClient.getClient(RestApiClient.base_url).createCustomer(
                RestApiClient.api_key, RestApiClient.secret_key, currentUser.getUser_id()).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Only status "1" with exactly "Customer added successfully"
                            // continues; any other reply ends the callback without an event or
                            // token refresh.
                            if (jsonObject.getString("status").equals("1") && jsonObject.getString("msg").equals("Customer added successfully")) {
                                // Same staff flag rule as in validateCustomer: empty gives false,
                                // "YES" gives true, and a missing or null key keeps the old value.
                                if (jsonObject.has("staff_member") && !jsonObject.isNull("staff_member"))
                                    if (!jsonObject.getString("staff_member").isEmpty())
                                        Constants.isStaffMember = jsonObject.getString("staff_member").equals("YES");
                                    else
                                        Constants.isStaffMember = false;
                                Event.UpdateLoginInfo loginInfo = new Event.UpdateLoginInfo(currentUser.getLogin());
                                GlobalBus.getBus().post(loginInfo);
                                updateServerToken(currentUser);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failure is ignored here too, so no login event follows a failed
                    // create.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }
}
