/*
 * Stand-in for the Shopify Mobile Buy SDK's GraphResponse (com.shopify.buy3, not served):
 * only the members this app calls. The "data" and "errors" parts of a GraphQL answer.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.List;

public final class GraphResponse<T> {
    private final T data;
    private final List<Error> errors;

    GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
    }

    public T getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public boolean getHasErrors() {
        return !errors.isEmpty();
    }

    public String getFormattedErrorMessage() {
        StringBuilder message = new StringBuilder();
        for (Error error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(error.message());
        }
        return message.toString();
    }
}
