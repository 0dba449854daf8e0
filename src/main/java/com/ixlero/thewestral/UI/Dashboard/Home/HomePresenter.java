/*
 * Creates a customer mailing address through the Shopify Storefront customerAddressCreate mutation
 * and reports the outcome to a HomeMvpView. On success it stores the returned ids on the
 * AddressData. It then starts a separate REST call that sends the coordinates and id for the
 * current user, and hands the same AddressData to the view without waiting for that call. GraphQL
 * errors, customer user errors and transport failures each hide progress and report a message.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import android.util.Log;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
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

public class HomePresenter {

    HomeMvpView homeMvpView;

    public HomePresenter(HomeMvpView homeMvpView) {
        this.homeMvpView = homeMvpView;
    }

    /**
     * Address fields come from data, while first name, last name and phone come from currentUser,
     * whose access token authorizes the mutation.
     */
    public void createAddress(User currentUser, AddressData data) {

        // Province is sent as an empty string. Latitude and longitude are not part of this input
        // and reach the backend only through createRestAddress.
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput()
                .setAddress1(data.getStreetAddress())
                .setAddress2(data.getStreetAddressOptional())
                .setCity(data.getCityName())
                .setCountry(data.getCountryName())
                .setFirstName(currentUser.getFirst_name())
                .setLastName(currentUser.getLast_name())
                .setPhone(currentUser.getPhone_number())
                .setProvince("")
                .setZip(data.getPostalCode());

        // customerUserErrors are requested because validation problems arrive there, not as
        // GraphQL errors.
        Storefront.MutationQuery mutationQuery = Storefront.mutation((mutation) -> mutation
                .customerAddressCreate(currentUser.getAccess_token(), input,
                        query -> query
                                .customerAddress(parameter -> parameter
                                        .address1()
                                        .address2()
                                        .city()
                                        .country()
                                        .zip()
                                        .company()
                                        .latitude()
                                        .longitude()
                                ).customerUserErrors(parameter -> parameter
                                        .field()
                                        .message())));


        ShopifyClient.getGraphClient().mutateGraph(mutationQuery).enqueue(productResult -> {
            if (productResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) productResult;
                if (success.getResponse().getHasErrors()) {
                    homeMvpView.onHideProgress();
                    homeMvpView.onFailure("There was an error communicating with the server. Please try again.");
                } else {

                    // An empty list is the success signal; the payload is read without a null
                    // check.
                    List<Storefront.CustomerUserError> customerUserErrorList = ((Storefront.Mutation) success.getResponse().getData()).getCustomerAddressCreate().getCustomerUserErrors();

                    // Only the first user error's message is shown, so two invalid fields produce
                    // a single message.
                    if (!(customerUserErrorList.size() > 0)) {
                        Storefront.CustomerAddressCreatePayload addressResponse = ((Storefront.Mutation) success.getResponse().getData()).getCustomerAddressCreate();
                        // originalId keeps the id exactly as the API returned it.
                        data.setOriginalId(addressResponse.getCustomerAddress().getId().toString());

                        // The id passes through Constants.decodeString and is cut at the first
                        // '?'. For example, a decoded value of "abc?x=1" becomes "abc". This
                        // trimmed id is what createRestAddress sends.
                        data.setId(Constants.decodeString(addressResponse.getCustomerAddress().getId().toString()).split("\\?")[0]);

                        // Fire and forget: the view is told of success below even if this REST
                        // call later fails, since its outcome is only logged.
                        createRestAddress(data);

                        homeMvpView.onHideProgress();
                        homeMvpView.onAddressResponse(data);
                    } else {
                        homeMvpView.onHideProgress();
                        homeMvpView.onFailure(customerUserErrorList.get(0).getMessage());
                        return null;
                    }
                }
            } else {
                homeMvpView.onHideProgress();
                homeMvpView.onFailure("There was an error communicating with the server. Please try again.");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends the address's latitude, longitude and trimmed id to the REST backend, together with
     * the current user's id from UserHelper and the client's api and secret keys.
     */
    private void createRestAddress(AddressData data) {
        RestApiClient.getClient(RestApiClient.base_url)
                .createUpdateAddress(RestApiClient.api_key, RestApiClient.secret_key, UserHelper.getCurrentUser().getUser_id(),
                        data.getLatitude(), data.getLongitude(), data.getId())
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A response without a body, such as one with a non-2xx status in
                        // Retrofit, is ignored without logging.
                        if (response.body() != null) {
                            Log.e("response",response.body().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // String.valueOf turns a null localized message into the text "null".
                        Log.e("failure", String.valueOf(t.getLocalizedMessage()), t);
                    }
                });
    }
}
