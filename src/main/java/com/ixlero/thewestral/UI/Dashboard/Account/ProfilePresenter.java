/*
 * Sends a signed-in customer's profile and address changes to the Shopify Storefront API as
 * GraphQL mutations and reports each outcome to a ProfileMvpView. Each public method builds a
 * mutation and enqueues it on the graph client from ShopifyClient. In every branch of the
 * callback, onHideProgress is called first, followed by one of onFailure, onCustomerError or a
 * success callback. On success the results are copied into local state: the profile goes to the
 * user saved through UserHelper, and addresses go to the list held by Constants, which is edited
 * by matching each entry's plain id. Address changes are then also sent to a REST backend, whose
 * replies are only logged.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

import android.util.Log;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state, so overlapping calls each finish through their own callback and
 * report to the same view.
 */
public class ProfilePresenter {
    /**
     * Receives every progress, error and success callback; it is set once in the constructor and
     * used from inside the enqueue callbacks.
     */
    ProfileMvpView profileMvpView;

    public ProfilePresenter(ProfileMvpView mvpView) {
        this.profileMvpView = mvpView;
    }

    //update profile data
    public void updateProfile(String firstName, String lastName, String phoneNumber) {
        // The access token comes from UserHelper's current user rather than from an argument, so a
        // user must already be saved there before this is called.
        Storefront.CustomerUpdateInput customerUpdateInput = new Storefront.CustomerUpdateInput()
                .setFirstName(firstName)
                .setLastName(lastName)
                .setPhone(phoneNumber);

        // The mutation asks for the customer's displayName because the success path uses it to
        // refresh the stored full name.
        Storefront.MutationQuery mutationQuery = Storefront.mutation(mutationQuery1 -> mutationQuery1
                .customerUpdate(UserHelper.getCurrentUser().getAccess_token(), customerUpdateInput, customerUpdate -> customerUpdate
                        .customerUserErrors(customerUserError -> customerUserError
                                .field()
                                .code()
                                .message())
                        .customer(customer -> customer
                                .id()
                                .displayName())));
        // Any result that is not a GraphCallResult.Success is handled as a plain failure in the
        // else branch.
        ShopifyClient.getGraphClient().mutateGraph(mutationQuery).enqueue(graphCallResult -> {
            /**
             *Success Response
             * **/
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) graphCallResult;
                //Has Errors in response
                if (success.getResponse().getHasErrors()) {
                    // GraphQL-level errors get the same onFailure as a transport failure, not
                    // onCustomerError.
                    profileMvpView.onHideProgress();
                    profileMvpView.onFailure();
                } else {
                    //Has No Errors in Response
                    List<Storefront.CustomerUserError> errorList = success.getResponse().getData().getCustomerUpdate().getCustomerUserErrors();
                    //Listing Error
                    if (errorList.size() > 0) {
                        profileMvpView.onHideProgress();
                        // Only the first user error's message reaches the view; any later ones are
                        // dropped.
                        profileMvpView.onCustomerError(errorList.get(0).getMessage());
                    } else {
                        //Update Successfully
                        Storefront.CustomerUpdatePayload updatePayload = success.getResponse().getData().getCustomerUpdate();
                        // The user is read again at callback time, and only the names and phone
                        // from the arguments are applied; the full name comes from the server's
                        // displayName, and the result is then persisted.
                        User user = UserHelper.getCurrentUser();
                        user.setFirst_name(firstName);
                        user.setLast_name(lastName);
                        user.setPhone_number(phoneNumber);
                        user.setFull_name(updatePayload.getCustomer().getDisplayName());
                        UserHelper.saveCurrentUser(user);

                        profileMvpView.onHideProgress();
                        // Progress is hidden before the success callback, which matches the order
                        // used in every other branch.
                        profileMvpView.onProfileUpdate();
                    }
                }
            } else {
                /**
                 * failure callback
                 * */
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            // The Kotlin callback type expects a Unit return, so every lambda in this class ends
            // this way.
            return Unit.INSTANCE;
        });
    }

    //create address
    public void createAddress(User user, AddressData data) {
        // Street, city, country and zip come from data, but the first name, last name and phone
        // are taken from the user, so they follow the account rather than the address form.
        Storefront.MailingAddressInput mailingAddressInput = new Storefront.MailingAddressInput()
                .setAddress1(data.getStreetAddress())
                .setAddress2(data.getStreetAddressOptional())
                .setCity(data.getCityName())
                .setCountry(data.getCountryName())
                .setFirstName(user.getFirst_name())
                .setLastName(user.getLast_name())
                .setPhone(user.getPhone_number())
                .setZip(data.getPostalCode());

        // The success path reads the created address's id; the other selected fields are not read
        // in this method.
        Storefront.MutationQuery mutationQuery = Storefront.mutation(mutationQuery1 -> mutationQuery1
                .customerAddressCreate(user.getAccess_token(), mailingAddressInput, customerAddressCreate -> customerAddressCreate
                        .customerAddress(customerAddress -> customerAddress
                                .address1()
                                .address2()
                                .city()
                                .country()
                                .zip()
                                .company()
                                .latitude()
                                .longitude())
                        .customerUserErrors(customerUserError -> customerUserError
                                .field()
                                .message())));

        ShopifyClient.getGraphClient().mutateGraph(mutationQuery).enqueue(graphCallResult -> {
            /**
             *Success Response
             * **/
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) graphCallResult;
                //Has Errors in response
                if (success.getResponse().getHasErrors()) {
                    profileMvpView.onHideProgress();
                    profileMvpView.onFailure();
                } else {
                    //Has No Errors in Response
                    List<Storefront.CustomerUserError> errorList = success.getResponse().getData().getCustomerAddressCreate().getCustomerUserErrors();
                    //Listing Error
                    if (errorList.size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(errorList.get(0).getMessage());
                    } else {
                        //Address Created Successfully
                        Storefront.CustomerAddressCreatePayload customerAddressCreatePayload = success.getResponse().getData().getCustomerAddressCreate();
                        // The raw GraphQL id is kept as originalId because updateAddress and
                        // deleteAddress pass it back to the API as an ID.
                        data.setOriginalId(customerAddressCreatePayload.getCustomerAddress().getId().toString());
                        // The raw id is passed through Constants.decodeString, and only the text
                        // before the first "?" is kept; for example, a decoded "a?b" becomes "a",
                        // and text with no "?" is kept whole.
                        String plainText_id = new String(Constants.decodeString(customerAddressCreatePayload.getCustomerAddress().getId().toString()));
                        plainText_id = plainText_id.split("\\?")[0];
                        // The plain id is what list matching and both REST calls use.
                        data.setId(plainText_id);

                        // Inserting at index 0 makes the new address the first entry in the shared
                        // list.
                        Constants.getAddressDataArrayList().add(0, data);
                        // After this loop only entries whose plain id equals the new one are
                        // selected; all others are cleared.
                        for (AddressData a_data : Constants.getAddressDataArrayList()) {
                            a_data.setSelected(a_data.getId().equals(data.getId()));
                        }

                        profileMvpView.onHideProgress();
                        // The empty string marks create and update, while deleteAddress sends
                        // "delete". The view is told before the REST call starts, and that call's
                        // result is never awaited.
                        profileMvpView.onAddressUpdate("");

                        //update data on the rest api
                        addressUpdateRestApi(data);
                    }
                }
            } else {
                /**
                 * failure callback
                 * */
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }


    //update existing address
    public void updateAddress(User user, AddressData data) {
        // The mailing input is built exactly as in createAddress, so the names and phone again
        // come from the user.
        Storefront.MailingAddressInput mailingAddressInput = new Storefront.MailingAddressInput()
                .setAddress1(data.getStreetAddress())
                .setAddress2(data.getStreetAddressOptional())
                .setCity(data.getCityName())
                .setCountry(data.getCountryName())
                .setFirstName(user.getFirst_name())
                .setLastName(user.getLast_name())
                .setPhone(user.getPhone_number())
                .setZip(data.getPostalCode());

        // The address is identified by originalId, the raw id saved by createAddress, not by the
        // plain id.
        Storefront.MutationQuery mutationQuery = Storefront.mutation(mutationQuery1 -> mutationQuery1
                .customerAddressUpdate(user.getAccess_token(), new ID(data.getOriginalId()), mailingAddressInput, customerAddressUpdate -> customerAddressUpdate
                        .customerAddress(customerAddress -> customerAddress
                                .address1()
                                .address2()
                                .city()
                                .country()
                                .zip()
                                .company()
                                .latitude()
                                .longitude())
                        .customerUserErrors(customerUserError -> customerUserError
                                .code()
                                .field()
                                .message())));

        ShopifyClient.getGraphClient().mutateGraph(mutationQuery).enqueue(graphCallResult -> {
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) graphCallResult;
                // This test is the inverse of the one in the other methods, but it leads to the
                // same outcomes: onFailure on errors, and onCustomerError or success otherwise.
                if (!success.getResponse().getHasErrors()) {
                    List<Storefront.CustomerUserError> errorList = success.getResponse().getData().getCustomerAddressUpdate().getCustomerUserErrors();
                    if (errorList.size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(errorList.get(0).getMessage());
                    } else {
                        //Address update success
                        int index = 0;
                        // This linear search by plain id replaces the first match with data and
                        // stops. If nothing matches, the list stays unchanged, yet success is
                        // still reported.
                        for (AddressData data1 : Constants.getAddressDataArrayList()) {
                            if (data1.getId().equals(data.getId())) {
                                Constants.getAddressDataArrayList().set(index, data);
                                break;
                            }
                            // index follows the loop position so that set() writes the matched
                            // slot; for example, a match on the third entry sets index 2.
                            index++;
                        }

                        profileMvpView.onHideProgress();
                        // Progress is hidden and the view is notified before the REST sync starts,
                        // just as in createAddress.
                        profileMvpView.onAddressUpdate("");

                        //update data on the rest api
                        addressUpdateRestApi(data);
                    }
                } else {
                    //Response has errors
                    profileMvpView.onHideProgress();
                    profileMvpView.onFailure();
                }
            } else {
                /**
                 * failure callback
                 * */
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    //update address on the rest api
    private void addressUpdateRestApi(AddressData data) {
        // Sends the current user's user_id with the address coordinates and plain id. The view is
        // not informed of this result, because the local list has already been updated.
        RestApiClient.getClient(RestApiClient.base_url).createUpdateAddress(RestApiClient.api_key,
                RestApiClient.secret_key,
                UserHelper.getCurrentUser().getUser_id(),
                data.getLatitude(),
                data.getLongitude(),
                data.getId()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The body is null on a non-successful reply, and String.valueOf then logs the
                // text "null".
                Log.e("response", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("failure", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }


    //delete existing address
    public void deleteAddress(AddressData data) {
        // Unlike the address mutations above, this one takes its token from UserHelper's current
        // user instead of a passed user, and it identifies the address by its raw originalId.
        Storefront.MutationQuery mutationQuery = Storefront.mutation(mutationQuery1 -> mutationQuery1
                .customerAddressDelete(new ID(data.getOriginalId()), UserHelper.getCurrentUser().getAccess_token()
                        , customerAddressDelete -> {
                            // A block lambda is used because two separate selections are made on
                            // the same payload builder.
                            customerAddressDelete.deletedCustomerAddressId();
                            customerAddressDelete.customerUserErrors(customerUserError -> customerUserError
                                    .code()
                                    .message()
                                    .field());
                        }));
        ShopifyClient.getGraphClient().mutateGraph(mutationQuery).enqueue(graphCallResult -> {
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) graphCallResult;
                if (success.getResponse().getHasErrors()) {
                    //Response has errors
                    profileMvpView.onHideProgress();
                    profileMvpView.onFailure();
                } else {
                    // On success, the REST delete is started before the local entry is removed and
                    // before the view hears anything.
                    List<Storefront.CustomerUserError> errorList = success.getResponse().getData().getCustomerAddressDelete().getCustomerUserErrors();
                    // As with the other mutations, only the first user error's message is shown.
                    if (errorList.size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(errorList.get(0).getMessage());
                    } else {
                        //Address deleted successfully
                        deleteAddressRestApi(data);

                        // Removes the entry whose plain id matches, as updateAddress finds it: the
                        // shared list may hold other copies of the same address than the screen.
                        for (AddressData a_data : Constants.getAddressDataArrayList()) {
                            if (a_data.getId().equals(data.getId())) {
                                Constants.getAddressDataArrayList().remove(a_data);
                                // Breaking right after remove() matters: continuing the for-each
                                // loop over a list that was just modified would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        profileMvpView.onHideProgress();
                        // "delete" lets the view tell a removal apart from the "" sent after
                        // create and update.
                        profileMvpView.onAddressUpdate("delete");
                    }
                }
            } else {
                /**
                 * failure callback
                 * */
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    //delete address on rest api
    private void deleteAddressRestApi(AddressData data) {
        // Identifies the address to the backend by its plain id, the same value sent by
        // createUpdateAddress.
        RestApiClient.getClient(RestApiClient.base_url).removeAddress(RestApiClient.api_key, RestApiClient.secret_key,
                UserHelper.getCurrentUser().getUser_id(),
                data.getId()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("response", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A failed removal is only logged; the address has already left the local list and
                // Shopify.
                Log.e("failure", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }


}
