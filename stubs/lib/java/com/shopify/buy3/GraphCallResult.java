/*
 * Stand-in for the Shopify Mobile Buy SDK's GraphCallResult (com.shopify.buy3, not served):
 * only the members this app calls. A call ends either in Success (the parsed answer, which may carry
 * GraphQL errors) or in Failure (network, HTTP or parse problem); there is no other subclass.
 */
package com.shopify.buy3;

public abstract class GraphCallResult<T> {

    private GraphCallResult() {
    }

    public static final class Success<T> extends GraphCallResult<T> {
        private final GraphResponse<T> response;

        Success(GraphResponse<T> response) {
            this.response = response;
        }

        public GraphResponse<T> getResponse() {
            return response;
        }
    }

    public static final class Failure<T> extends GraphCallResult<T> {
        private final GraphError error;

        Failure(GraphError error) {
            this.error = error;
        }

        public GraphError getError() {
            return error;
        }
    }
}
