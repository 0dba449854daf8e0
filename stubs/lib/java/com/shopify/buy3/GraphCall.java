/*
 * Stand-in for the Shopify Mobile Buy SDK's query/mutation call objects (com.shopify.buy3, not served):
 * only the members this app calls. enqueue POSTs {"query": "<text>"} to the Storefront endpoint with
 * OkHttp, reads the answer into GraphResponse and hands the result to the callback on the main thread.
 */
package com.shopify.buy3;

import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.InvalidGraphQLException;
import com.shopify.graphql.support.SchemaViolationError;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GraphCall<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final GraphClient client;
    private final String query;
    private final Storefront.Reader<T> reader;

    GraphCall(GraphClient client, String query, Storefront.Reader<T> reader) {
        this.client = client;
        this.query = query;
        this.reader = reader;
    }

    public void enqueue(Function1<? super GraphCallResult<T>, Unit> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        Request request = new Request.Builder()
                .url(client.endpoint)
                .header("Accept", "application/json")
                .header("X-Shopify-Storefront-Access-Token", client.accessToken)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // The OkHttp Call is not kept, so a queued request cannot be cancelled here, unlike the
        // Buy SDK's GraphCall, which offers cancel().
        client.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new GraphCallResult.Failure<>(new GraphError("Network error: " + e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(callback, read(response));
            }
        });
    }

    private GraphCallResult<T> read(Response response) {
        try (ResponseBody body = response.body()) {
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                return new GraphCallResult.Failure<>(new GraphError("HTTP " + response.code() + " " + response.message() + ": " + text, null));
            }
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                return new GraphCallResult.Failure<>(new GraphError("Answer is not a JSON object: " + text, null));
            }
            TopLevelResponse topLevel = new TopLevelResponse(json.getAsJsonObject());
            T data = topLevel.getData() != null ? reader.read(topLevel.getData()) : null;
            return new GraphCallResult.Success<>(new GraphResponse<>(data, topLevel.getErrors()));
        } catch (IOException e) {
            return new GraphCallResult.Failure<>(new GraphError("Network error: " + e.getMessage(), e));
        } catch (JsonParseException | InvalidGraphQLException e) {
            return new GraphCallResult.Failure<>(new GraphError("Invalid answer: " + e.getMessage(), e));
        } catch (SchemaViolationError e) {
            return new GraphCallResult.Failure<>(new GraphError("Answer does not fit the query at field " + e.getField() + ": " + e.getValue(), e));
        }
    }

    private void deliver(Function1<? super GraphCallResult<T>, Unit> callback, GraphCallResult<T> result) {
        new Handler(client.mainLooper).post(() -> callback.invoke(result));
    }
}
