/*
 * Stand-in for the Shopify Mobile Buy SDK's GraphError (com.shopify.buy3, not served):
 * only the members this app calls. Why a call failed before a GraphQL answer could be read.
 */
package com.shopify.buy3;

public class GraphError extends Exception {

    GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}
