/*
 * Stand-in for the Shopify Mobile Buy SDK's Storefront classes (com.shopify.buy3, not served):
 * only the members this app calls. Built on the served com.shopify.graphql.support library:
 * the XxxQuery builders write the GraphQL text through Query/Arguments, the response classes read the
 * JSON answer field by field through AbstractResponse. The builders also select `id` on the Node types
 * whose id the app reads without selecting it, and `__typename` on interface and union selections, so the
 * answer can be turned into the concrete classes the app tests with instanceof.
 */
package com.shopify.buy3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Storefront {

    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("{");
        QueryRootQuery query = new QueryRootQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationQuery query = new MutationQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    // ---------------------------------------------------------------------------------------------
    // Reading the answer

    /** Builds a response object from one JSON object of the answer. */
    interface Reader<T> {
        T read(JsonObject fields) throws SchemaViolationError;
    }

    /** Base of the response classes: null-tolerant readers on top of AbstractResponse's jsonAsXxx. */
    abstract static class Response<T extends Response<T>> extends AbstractResponse<T> {

        /**
         * Each reader here turns a JSON null into Java null on any field, so a null where the
         * schema forbids one passes through; the Buy SDK's generated classes test for null only on
         * nullable fields and otherwise let jsonAsXxx raise SchemaViolationError.
         */
        protected String string(JsonElement value, String key) throws SchemaViolationError {
            return value.isJsonNull() ? null : jsonAsString(value, key);
        }

        protected Integer integer(JsonElement value, String key) throws SchemaViolationError {
            return value.isJsonNull() ? null : jsonAsInteger(value, key);
        }

        protected Boolean bool(JsonElement value, String key) throws SchemaViolationError {
            return value.isJsonNull() ? null : jsonAsBoolean(value, key);
        }

        protected Double number(JsonElement value, String key) throws SchemaViolationError {
            return value.isJsonNull() ? null : jsonAsDouble(value, key);
        }

        protected ID id(JsonElement value, String key) throws SchemaViolationError {
            return value.isJsonNull() ? null : new ID(jsonAsString(value, key));
        }

        /** A DateTime, written back as yyyy-MM-dd'T'HH:mm:ss.SSS+hh:mm in the device's time zone. */
        protected String dateTime(JsonElement value, String key) throws SchemaViolationError {
            // The value stays a String reformatted by formatDateTime, where the Buy SDK hands
            // DateTime fields back as Joda DateTime objects; for example 2021-06-01T10:20:30Z
            // comes back as 2021-06-01T10:20:30.000+00:00 on a device set to UTC.
            return value.isJsonNull() ? null : formatDateTime(jsonAsString(value, key));
        }

        protected ArrayList<String> strings(JsonElement value, String key) throws SchemaViolationError {
            if (value.isJsonNull()) {
                return null;
            }
            ArrayList<String> list = new ArrayList<>();
            for (JsonElement element : jsonAsArray(value, key)) {
                list.add(string(element, key));
            }
            return list;
        }

        protected <R> R object(JsonElement value, String key, Reader<R> reader) throws SchemaViolationError {
            return value.isJsonNull() ? null : reader.read(jsonAsObject(value, key));
        }

        protected <R> List<R> list(JsonElement value, String key, Reader<R> reader) throws SchemaViolationError {
            if (value.isJsonNull()) {
                return null;
            }
            JsonArray array = jsonAsArray(value, key);
            List<R> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(object(element, key, reader));
            }
            return list;
        }
    }

    static String formatDateTime(String text) {
        // 2021-06-01T10:20:30Z, 2021-06-01T10:20:30.5+05:00 -> 2021-06-01T10:20:30.500+0000 / +0500
        String zone = "+0000";
        String local = text;
        if (text.endsWith("Z")) {
            local = text.substring(0, text.length() - 1);
        } else if (text.length() > 19 && (text.charAt(text.length() - 6) == '+' || text.charAt(text.length() - 6) == '-')) {
            zone = text.substring(text.length() - 6).replace(":", "");
            local = text.substring(0, text.length() - 6);
        }
        String millis = "000";
        int dot = local.indexOf('.');
        if (dot >= 0) {
            millis = (local.substring(dot + 1) + "000").substring(0, 3);
            local = local.substring(0, dot);
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            Date date = in.parse(local + "." + millis + zone);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            out.setTimeZone(TimeZone.getDefault());
            String formatted = out.format(date);
            return formatted.substring(0, formatted.length() - 2) + ":" + formatted.substring(formatted.length() - 2);
        } catch (ParseException e) {
            return text;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Enums

    public enum CurrencyCode {
        /**
         * Only PKR is declared, where the Buy SDK's CurrencyCode lists every currency code the API
         * knows; like the other enums here it also lacks the UNKNOWN_VALUE constant and the
         * fromGraphQl lookup that the SDK's generated enums carry.
         */
        PKR
    }

    public enum OrderSortKeys {
        ID,
        PROCESSED_AT,
        RELEVANCE,
        TOTAL_PRICE
    }

    public enum ProductCollectionSortKeys {
        BEST_SELLING,
        COLLECTION_DEFAULT,
        CREATED,
        ID,
        MANUAL,
        PRICE,
        RELEVANCE,
        TITLE
    }

    public enum ProductSortKeys {
        BEST_SELLING,
        CREATED_AT,
        ID,
        PRICE,
        PRODUCT_TYPE,
        RELEVANCE,
        TITLE,
        UPDATED_AT,
        VENDOR
    }

    // ---------------------------------------------------------------------------------------------
    // Input objects: only the fields set to a value are written (Input.optional leaves null out)

    public static class CheckoutCreateInput {
        /**
         * Six fields can be set, where the Buy SDK's CheckoutCreateInput also accepts others such
         * as customAttributes.
         */
        private Input<Boolean> allowPartialAddresses = Input.undefined();
        private Input<String> email = Input.undefined();
        private Input<List<CheckoutLineItemInput>> lineItems = Input.undefined();
        private Input<String> note = Input.undefined();
        private Input<CurrencyCode> presentmentCurrencyCode = Input.undefined();
        private Input<MailingAddressInput> shippingAddress = Input.undefined();

        public CheckoutCreateInput() {
        }

        public CheckoutCreateInput setAllowPartialAddresses(Boolean allowPartialAddresses) {
            // A null argument leaves the field undefined, so appendTo skips it, as in the Buy SDK;
            // the SDK's setXxxInput(Input) setters, which can send an explicit null, have no
            // counterpart in any input class here.
            this.allowPartialAddresses = Input.optional(allowPartialAddresses);
            return this;
        }

        public CheckoutCreateInput setEmail(String email) {
            this.email = Input.optional(email);
            return this;
        }

        public CheckoutCreateInput setLineItems(List<CheckoutLineItemInput> lineItems) {
            this.lineItems = Input.optional(lineItems);
            return this;
        }

        public CheckoutCreateInput setNote(String note) {
            this.note = Input.optional(note);
            return this;
        }

        public CheckoutCreateInput setPresentmentCurrencyCode(CurrencyCode presentmentCurrencyCode) {
            this.presentmentCurrencyCode = Input.optional(presentmentCurrencyCode);
            return this;
        }

        public CheckoutCreateInput setShippingAddress(MailingAddressInput shippingAddress) {
            this.shippingAddress = Input.optional(shippingAddress);
            return this;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (this.allowPartialAddresses.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("allowPartialAddresses:");
                _queryBuilder.append(this.allowPartialAddresses.getValue());
            }
            if (this.email.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("email:");
                Query.appendQuotedString(_queryBuilder, this.email.getValue());
            }
            if (this.lineItems.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lineItems:");
                _queryBuilder.append('[');
                String itemSeparator = "";
                for (CheckoutLineItemInput item : this.lineItems.getValue()) {
                    _queryBuilder.append(itemSeparator);
                    itemSeparator = ",";
                    item.appendTo(_queryBuilder);
                }
                _queryBuilder.append(']');
            }
            if (this.note.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("note:");
                Query.appendQuotedString(_queryBuilder, this.note.getValue());
            }
            if (this.presentmentCurrencyCode.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("presentmentCurrencyCode:");
                _queryBuilder.append(this.presentmentCurrencyCode.getValue().toString());
            }
            if (this.shippingAddress.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("shippingAddress:");
                this.shippingAddress.getValue().appendTo(_queryBuilder);
            }
            _queryBuilder.append('}');
        }
    }

    public static class CheckoutLineItemInput {
        /**
         * Only quantity and variantId are written, where the Buy SDK's CheckoutLineItemInput can
         * also carry customAttributes.
         */
        private final int quantity;
        private final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("quantity:");
            _queryBuilder.append(quantity);
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("variantId:");
            Query.appendQuotedString(_queryBuilder, variantId.toString());
            _queryBuilder.append('}');
        }
    }

    public static class CustomerAccessTokenCreateInput {
        private final String email;
        private final String password;

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("email:");
            Query.appendQuotedString(_queryBuilder, email);
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("password:");
            Query.appendQuotedString(_queryBuilder, password);
            _queryBuilder.append('}');
        }
    }

    public static class CustomerCreateInput {
        private final String email;
        private final String password;
        private Input<Boolean> acceptsMarketing = Input.undefined();
        private Input<String> firstName = Input.undefined();
        private Input<String> lastName = Input.undefined();
        private Input<String> phone = Input.undefined();

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public CustomerCreateInput setAcceptsMarketing(Boolean acceptsMarketing) {
            this.acceptsMarketing = Input.optional(acceptsMarketing);
            return this;
        }

        public CustomerCreateInput setFirstName(String firstName) {
            this.firstName = Input.optional(firstName);
            return this;
        }

        public CustomerCreateInput setLastName(String lastName) {
            this.lastName = Input.optional(lastName);
            return this;
        }

        public CustomerCreateInput setPhone(String phone) {
            this.phone = Input.optional(phone);
            return this;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("email:");
            Query.appendQuotedString(_queryBuilder, email);
            _queryBuilder.append(separator);
            separator = ",";
            _queryBuilder.append("password:");
            Query.appendQuotedString(_queryBuilder, password);
            if (this.acceptsMarketing.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("acceptsMarketing:");
                _queryBuilder.append(this.acceptsMarketing.getValue());
            }
            if (this.firstName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("firstName:");
                Query.appendQuotedString(_queryBuilder, this.firstName.getValue());
            }
            if (this.lastName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lastName:");
                Query.appendQuotedString(_queryBuilder, this.lastName.getValue());
            }
            if (this.phone.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("phone:");
                Query.appendQuotedString(_queryBuilder, this.phone.getValue());
            }
            _queryBuilder.append('}');
        }
    }

    public static class CustomerUpdateInput {
        /**
         * Only firstName, lastName and phone can be changed here; the Buy SDK's
         * CustomerUpdateInput also takes email, password and acceptsMarketing.
         */
        private Input<String> firstName = Input.undefined();
        private Input<String> lastName = Input.undefined();
        private Input<String> phone = Input.undefined();

        public CustomerUpdateInput() {
        }

        public CustomerUpdateInput setFirstName(String firstName) {
            this.firstName = Input.optional(firstName);
            return this;
        }

        public CustomerUpdateInput setLastName(String lastName) {
            this.lastName = Input.optional(lastName);
            return this;
        }

        public CustomerUpdateInput setPhone(String phone) {
            this.phone = Input.optional(phone);
            return this;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (this.firstName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("firstName:");
                Query.appendQuotedString(_queryBuilder, this.firstName.getValue());
            }
            if (this.lastName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lastName:");
                Query.appendQuotedString(_queryBuilder, this.lastName.getValue());
            }
            if (this.phone.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("phone:");
                Query.appendQuotedString(_queryBuilder, this.phone.getValue());
            }
            _queryBuilder.append('}');
        }
    }

    public static class MailingAddressInput {
        /**
         * The Buy SDK's MailingAddressInput also has company, which cannot be set here.
         */
        private Input<String> address1 = Input.undefined();
        private Input<String> address2 = Input.undefined();
        private Input<String> city = Input.undefined();
        private Input<String> country = Input.undefined();
        private Input<String> firstName = Input.undefined();
        private Input<String> lastName = Input.undefined();
        private Input<String> phone = Input.undefined();
        private Input<String> province = Input.undefined();
        private Input<String> zip = Input.undefined();

        public MailingAddressInput() {
        }

        public MailingAddressInput setAddress1(String address1) {
            this.address1 = Input.optional(address1);
            return this;
        }

        public MailingAddressInput setAddress2(String address2) {
            this.address2 = Input.optional(address2);
            return this;
        }

        public MailingAddressInput setCity(String city) {
            this.city = Input.optional(city);
            return this;
        }

        public MailingAddressInput setCountry(String country) {
            this.country = Input.optional(country);
            return this;
        }

        public MailingAddressInput setFirstName(String firstName) {
            this.firstName = Input.optional(firstName);
            return this;
        }

        public MailingAddressInput setLastName(String lastName) {
            this.lastName = Input.optional(lastName);
            return this;
        }

        public MailingAddressInput setPhone(String phone) {
            this.phone = Input.optional(phone);
            return this;
        }

        public MailingAddressInput setProvince(String province) {
            this.province = Input.optional(province);
            return this;
        }

        public MailingAddressInput setZip(String zip) {
            this.zip = Input.optional(zip);
            return this;
        }

        void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (this.address1.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("address1:");
                Query.appendQuotedString(_queryBuilder, this.address1.getValue());
            }
            if (this.address2.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("address2:");
                Query.appendQuotedString(_queryBuilder, this.address2.getValue());
            }
            if (this.city.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("city:");
                Query.appendQuotedString(_queryBuilder, this.city.getValue());
            }
            if (this.country.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("country:");
                Query.appendQuotedString(_queryBuilder, this.country.getValue());
            }
            if (this.firstName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("firstName:");
                Query.appendQuotedString(_queryBuilder, this.firstName.getValue());
            }
            if (this.lastName.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lastName:");
                Query.appendQuotedString(_queryBuilder, this.lastName.getValue());
            }
            if (this.phone.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("phone:");
                Query.appendQuotedString(_queryBuilder, this.phone.getValue());
            }
            if (this.province.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("province:");
                Query.appendQuotedString(_queryBuilder, this.province.getValue());
            }
            if (this.zip.isDefined()) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("zip:");
                Query.appendQuotedString(_queryBuilder, this.zip.getValue());
            }
            _queryBuilder.append('}');
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Query builders

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public static class ProductsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            ProductsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            /**
             * This class offers first, after, query and sortKey; the Buy SDK's ProductsArguments
             * on the query root also offers last, before and reverse.
             */
            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments query(String value) {
                if (value != null) {
                    startArgument("query");
                    Query.appendQuotedString(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments sortKey(ProductSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public QueryRootQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery node(ID id, NodeQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition queryDef) {
            startField("nodes");
            _queryBuilder.append("(ids:");
            _queryBuilder.append('[');
            String itemSeparator = "";
            for (ID item : ids) {
                _queryBuilder.append(itemSeparator);
                itemSeparator = ",";
                Query.appendQuotedString(_queryBuilder, item.toString());
            }
            _queryBuilder.append(']');
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery _queryBuilder);
    }

    public static class MutationQuery extends Query<MutationQuery> {
        MutationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition queryDef) {
            startField("checkoutCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CheckoutCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenDelete(String customerAccessToken, CustomerAccessTokenDeletePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenDelete");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenDeletePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, CustomerAddressCreatePayloadQueryDefinition queryDef) {
            startField("customerAddressCreate");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",address:");
            address.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressDelete(ID id, String customerAccessToken, CustomerAddressDeletePayloadQueryDefinition queryDef) {
            startField("customerAddressDelete");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(",customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressDeletePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, CustomerAddressUpdatePayloadQueryDefinition queryDef) {
            startField("customerAddressUpdate");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(",address:");
            address.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAddressUpdatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition queryDef) {
            startField("customerCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerRecover(String email, CustomerRecoverPayloadQueryDefinition queryDef) {
            startField("customerRecover");
            _queryBuilder.append("(email:");
            Query.appendQuotedString(_queryBuilder, email);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerRecoverPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, CustomerUpdatePayloadQueryDefinition queryDef) {
            startField("customerUpdate");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(",customer:");
            customer.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerUpdatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public interface AttributeQueryDefinition {
        void define(AttributeQuery _queryBuilder);
    }

    public static class AttributeQuery extends Query<AttributeQuery> {
        AttributeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public AttributeQuery key() {
            startField("key");
            return this;
        }

        public AttributeQuery value() {
            startField("value");
            return this;
        }
    }

    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery _queryBuilder);
    }

    public static class CheckoutQuery extends Query<CheckoutQuery> {
        CheckoutQuery(StringBuilder _queryBuilder) {
            // Checkout is a Node, yet this constructor selects no id and the class has no id(),
            // unlike the Buy SDK's CheckoutQuery, whose constructor selects id; an answer carrying
            // an id would also be rejected by the Checkout response class.
            super(_queryBuilder);
        }

        public CheckoutQuery createdAt() {
            startField("createdAt");
            return this;
        }

        public CheckoutQuery ready() {
            startField("ready");
            return this;
        }
    }

    public interface CheckoutCreatePayloadQueryDefinition {
        void define(CheckoutCreatePayloadQuery _queryBuilder);
    }

    public static class CheckoutCreatePayloadQuery extends Query<CheckoutCreatePayloadQuery> {
        CheckoutCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CheckoutCreatePayloadQuery checkout(CheckoutQueryDefinition queryDef) {
            startField("checkout");
            _queryBuilder.append('{');
            queryDef.define(new CheckoutQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CheckoutCreatePayloadQuery checkoutUserErrors(CheckoutUserErrorQueryDefinition queryDef) {
            startField("checkoutUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CheckoutUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CheckoutUserErrorQueryDefinition {
        void define(CheckoutUserErrorQuery _queryBuilder);
    }

    public static class CheckoutUserErrorQuery extends Query<CheckoutUserErrorQuery> {
        CheckoutUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CheckoutUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CheckoutUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public interface CollectionQueryDefinition {
        void define(CollectionQuery _queryBuilder);
    }

    public static class CollectionQuery extends Query<CollectionQuery> {
        CollectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public static class ProductsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            ProductsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value);
                }
                return this;
            }

            public ProductsArguments sortKey(ProductCollectionSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public CollectionQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CollectionQuery title() {
            startField("title");
            return this;
        }
    }

    public interface CollectionConnectionQueryDefinition {
        void define(CollectionConnectionQuery _queryBuilder);
    }

    public static class CollectionConnectionQuery extends Query<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new CollectionEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CollectionEdgeQueryDefinition {
        void define(CollectionEdgeQuery _queryBuilder);
    }

    public static class CollectionEdgeQuery extends Query<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionEdgeQuery node(CollectionQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerQueryDefinition {
        void define(CustomerQuery _queryBuilder);
    }

    public static class CustomerQuery extends Query<CustomerQuery> {
        CustomerQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public interface AddressesArgumentsDefinition {
            void define(AddressesArguments args);
        }

        public static class AddressesArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            AddressesArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public AddressesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public CustomerQuery addresses(AddressesArgumentsDefinition argsDef, MailingAddressConnectionQueryDefinition queryDef) {
            startField("addresses");
            AddressesArguments args = new AddressesArguments(_queryBuilder);
            argsDef.define(args);
            AddressesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerQuery displayName() {
            startField("displayName");
            return this;
        }

        public CustomerQuery email() {
            startField("email");
            return this;
        }

        public CustomerQuery firstName() {
            startField("firstName");
            return this;
        }

        public CustomerQuery id() {
            startField("id");
            return this;
        }

        public CustomerQuery lastName() {
            startField("lastName");
            return this;
        }

        public interface OrdersArgumentsDefinition {
            void define(OrdersArguments args);
        }

        public static class OrdersArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            OrdersArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public OrdersArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public OrdersArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value);
                }
                return this;
            }

            public OrdersArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public OrdersArguments sortKey(OrderSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public CustomerQuery orders(OrdersArgumentsDefinition argsDef, OrderConnectionQueryDefinition queryDef) {
            startField("orders");
            OrdersArguments args = new OrdersArguments(_queryBuilder);
            argsDef.define(args);
            OrdersArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerQuery phone() {
            startField("phone");
            return this;
        }
    }

    public interface CustomerAccessTokenQueryDefinition {
        void define(CustomerAccessTokenQuery _queryBuilder);
    }

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenQuery accessToken() {
            startField("accessToken");
            return this;
        }

        public CustomerAccessTokenQuery expiresAt() {
            startField("expiresAt");
            return this;
        }
    }

    public interface CustomerAccessTokenCreatePayloadQueryDefinition {
        void define(CustomerAccessTokenCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenCreatePayloadQuery extends Query<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAccessTokenDeletePayloadQueryDefinition {
        void define(CustomerAccessTokenDeletePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenDeletePayloadQuery extends Query<CustomerAccessTokenDeletePayloadQuery> {
        CustomerAccessTokenDeletePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenDeletePayloadQuery deletedAccessToken() {
            startField("deletedAccessToken");
            return this;
        }

        public CustomerAccessTokenDeletePayloadQuery deletedCustomerAccessTokenId() {
            startField("deletedCustomerAccessTokenId");
            return this;
        }

        public CustomerAccessTokenDeletePayloadQuery userErrors(UserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new UserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAddressCreatePayloadQueryDefinition {
        void define(CustomerAddressCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressCreatePayloadQuery extends Query<CustomerAddressCreatePayloadQuery> {
        CustomerAddressCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressCreatePayloadQuery customerAddress(MailingAddressQueryDefinition queryDef) {
            startField("customerAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAddressCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerAddressDeletePayloadQueryDefinition {
        void define(CustomerAddressDeletePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressDeletePayloadQuery extends Query<CustomerAddressDeletePayloadQuery> {
        CustomerAddressDeletePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressDeletePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAddressDeletePayloadQuery deletedCustomerAddressId() {
            startField("deletedCustomerAddressId");
            return this;
        }
    }

    public interface CustomerAddressUpdatePayloadQueryDefinition {
        void define(CustomerAddressUpdatePayloadQuery _queryBuilder);
    }

    public static class CustomerAddressUpdatePayloadQuery extends Query<CustomerAddressUpdatePayloadQuery> {
        CustomerAddressUpdatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAddressUpdatePayloadQuery customerAddress(MailingAddressQueryDefinition queryDef) {
            startField("customerAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAddressUpdatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerCreatePayloadQueryDefinition {
        void define(CustomerCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerCreatePayloadQuery extends Query<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerRecoverPayloadQueryDefinition {
        void define(CustomerRecoverPayloadQuery _queryBuilder);
    }

    public static class CustomerRecoverPayloadQuery extends Query<CustomerRecoverPayloadQuery> {
        CustomerRecoverPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerRecoverPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerUpdatePayloadQueryDefinition {
        void define(CustomerUpdatePayloadQuery _queryBuilder);
    }

    public static class CustomerUpdatePayloadQuery extends Query<CustomerUpdatePayloadQuery> {
        CustomerUpdatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUpdatePayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerUpdatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface CustomerUserErrorQueryDefinition {
        void define(CustomerUserErrorQuery _queryBuilder);
    }

    public static class CustomerUserErrorQuery extends Query<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUserErrorQuery code() {
            startField("code");
            return this;
        }

        public CustomerUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CustomerUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public interface DiscountApplicationConnectionQueryDefinition {
        void define(DiscountApplicationConnectionQuery _queryBuilder);
    }

    public static class DiscountApplicationConnectionQuery extends Query<DiscountApplicationConnectionQuery> {
        DiscountApplicationConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public DiscountApplicationConnectionQuery edges(DiscountApplicationEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new DiscountApplicationEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface DiscountApplicationEdgeQueryDefinition {
        void define(DiscountApplicationEdgeQuery _queryBuilder);
    }

    public static class DiscountApplicationEdgeQuery extends Query<DiscountApplicationEdgeQuery> {
        DiscountApplicationEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public DiscountApplicationEdgeQuery node(DiscountApplicationQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new DiscountApplicationQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface DiscountCodeApplicationQueryDefinition {
        void define(DiscountCodeApplicationQuery _queryBuilder);
    }

    public static class DiscountCodeApplicationQuery extends Query<DiscountCodeApplicationQuery> {
        DiscountCodeApplicationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public DiscountCodeApplicationQuery allocationMethod() {
            startField("allocationMethod");
            return this;
        }

        public DiscountCodeApplicationQuery applicable() {
            startField("applicable");
            return this;
        }

        public DiscountCodeApplicationQuery code() {
            startField("code");
            return this;
        }

        public DiscountCodeApplicationQuery targetSelection() {
            startField("targetSelection");
            return this;
        }

        public DiscountCodeApplicationQuery targetType() {
            startField("targetType");
            return this;
        }

        public DiscountCodeApplicationQuery value(PricingValueQueryDefinition queryDef) {
            startField("value");
            _queryBuilder.append('{');
            queryDef.define(new PricingValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface FulfillmentQueryDefinition {
        void define(FulfillmentQuery _queryBuilder);
    }

    public static class FulfillmentQuery extends Query<FulfillmentQuery> {
        FulfillmentQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FulfillmentQuery trackingCompany() {
            startField("trackingCompany");
            return this;
        }

        public interface TrackingInfoArgumentsDefinition {
            void define(TrackingInfoArguments args);
        }

        public static class TrackingInfoArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            TrackingInfoArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public TrackingInfoArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public FulfillmentQuery trackingInfo(TrackingInfoArgumentsDefinition argsDef, FulfillmentTrackingInfoQueryDefinition queryDef) {
            startField("trackingInfo");
            TrackingInfoArguments args = new TrackingInfoArguments(_queryBuilder);
            argsDef.define(args);
            TrackingInfoArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new FulfillmentTrackingInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface FulfillmentTrackingInfoQueryDefinition {
        void define(FulfillmentTrackingInfoQuery _queryBuilder);
    }

    public static class FulfillmentTrackingInfoQuery extends Query<FulfillmentTrackingInfoQuery> {
        FulfillmentTrackingInfoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FulfillmentTrackingInfoQuery number() {
            startField("number");
            return this;
        }

        public FulfillmentTrackingInfoQuery url() {
            startField("url");
            return this;
        }
    }

    public interface ImageQueryDefinition {
        void define(ImageQuery _queryBuilder);
    }

    public static class ImageQuery extends Query<ImageQuery> {
        ImageQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageQuery id() {
            startField("id");
            return this;
        }

        public ImageQuery originalSrc() {
            startField("originalSrc");
            return this;
        }

        public ImageQuery src() {
            startField("src");
            return this;
        }

        public interface TransformedSrcArgumentsDefinition {
            void define(TransformedSrcArguments args);
        }

        public static class TransformedSrcArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            TransformedSrcArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public TransformedSrcArguments maxWidth(Integer value) {
                if (value != null) {
                    startArgument("maxWidth");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public TransformedSrcArguments maxHeight(Integer value) {
                if (value != null) {
                    startArgument("maxHeight");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ImageQuery transformedSrc(TransformedSrcArgumentsDefinition argsDef) {
            startField("transformedSrc");
            TransformedSrcArguments args = new TransformedSrcArguments(_queryBuilder);
            argsDef.define(args);
            TransformedSrcArguments.end(args);
            return this;
        }
    }

    public interface ImageConnectionQueryDefinition {
        void define(ImageConnectionQuery _queryBuilder);
    }

    public static class ImageConnectionQuery extends Query<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageConnectionQuery edges(ImageEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ImageEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ImageEdgeQueryDefinition {
        void define(ImageEdgeQuery _queryBuilder);
    }

    public static class ImageEdgeQuery extends Query<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageEdgeQuery node(ImageQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery _queryBuilder);
    }

    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MailingAddressQuery address1() {
            startField("address1");
            return this;
        }

        public MailingAddressQuery address2() {
            startField("address2");
            return this;
        }

        public MailingAddressQuery city() {
            startField("city");
            return this;
        }

        public MailingAddressQuery company() {
            startField("company");
            return this;
        }

        public MailingAddressQuery country() {
            startField("country");
            return this;
        }

        public MailingAddressQuery formattedArea() {
            startField("formattedArea");
            return this;
        }

        public MailingAddressQuery latitude() {
            startField("latitude");
            return this;
        }

        public MailingAddressQuery longitude() {
            startField("longitude");
            return this;
        }

        public MailingAddressQuery zip() {
            startField("zip");
            return this;
        }
    }

    public interface MailingAddressConnectionQueryDefinition {
        void define(MailingAddressConnectionQuery _queryBuilder);
    }

    public static class MailingAddressConnectionQuery extends Query<MailingAddressConnectionQuery> {
        MailingAddressConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MailingAddressConnectionQuery edges(MailingAddressEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MailingAddressEdgeQueryDefinition {
        void define(MailingAddressEdgeQuery _queryBuilder);
    }

    public static class MailingAddressEdgeQuery extends Query<MailingAddressEdgeQuery> {
        MailingAddressEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MailingAddressEdgeQuery node(MailingAddressQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MediaConnectionQueryDefinition {
        void define(MediaConnectionQuery _queryBuilder);
    }

    public static class MediaConnectionQuery extends Query<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaConnectionQuery edges(MediaEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MediaEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MediaEdgeQueryDefinition {
        void define(MediaEdgeQuery _queryBuilder);
    }

    public static class MediaEdgeQuery extends Query<MediaEdgeQuery> {
        MediaEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaEdgeQuery node(MediaQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MediaQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MoneyV2QueryDefinition {
        void define(MoneyV2Query _queryBuilder);
    }

    public static class MoneyV2Query extends Query<MoneyV2Query> {
        MoneyV2Query(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MoneyV2Query amount() {
            startField("amount");
            return this;
        }

        public MoneyV2Query currencyCode() {
            startField("currencyCode");
            return this;
        }
    }

    public interface OrderQueryDefinition {
        void define(OrderQuery _queryBuilder);
    }

    public static class OrderQuery extends Query<OrderQuery> {
        OrderQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public OrderQuery cancelReason() {
            startField("cancelReason");
            return this;
        }

        public OrderQuery canceledAt() {
            startField("canceledAt");
            return this;
        }

        public OrderQuery currencyCode() {
            startField("currencyCode");
            return this;
        }

        public OrderQuery customerLocale() {
            startField("customerLocale");
            return this;
        }

        public interface DiscountApplicationsArgumentsDefinition {
            void define(DiscountApplicationsArguments args);
        }

        public static class DiscountApplicationsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            DiscountApplicationsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public DiscountApplicationsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public OrderQuery discountApplications(DiscountApplicationsArgumentsDefinition argsDef, DiscountApplicationConnectionQueryDefinition queryDef) {
            startField("discountApplications");
            DiscountApplicationsArguments args = new DiscountApplicationsArguments(_queryBuilder);
            argsDef.define(args);
            DiscountApplicationsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new DiscountApplicationConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery edited() {
            startField("edited");
            return this;
        }

        public OrderQuery email() {
            startField("email");
            return this;
        }

        public OrderQuery financialStatus() {
            startField("financialStatus");
            return this;
        }

        public OrderQuery fulfillmentStatus() {
            startField("fulfillmentStatus");
            return this;
        }

        public interface LineItemsArgumentsDefinition {
            void define(LineItemsArguments args);
        }

        public static class LineItemsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            LineItemsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public LineItemsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public OrderQuery lineItems(LineItemsArgumentsDefinition argsDef, OrderLineItemConnectionQueryDefinition queryDef) {
            startField("lineItems");
            LineItemsArguments args = new LineItemsArguments(_queryBuilder);
            argsDef.define(args);
            LineItemsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery name() {
            startField("name");
            return this;
        }

        public OrderQuery orderNumber() {
            startField("orderNumber");
            return this;
        }

        public OrderQuery phone() {
            startField("phone");
            return this;
        }

        public OrderQuery processedAt() {
            startField("processedAt");
            return this;
        }

        public OrderQuery shippingAddress(MailingAddressQueryDefinition queryDef) {
            startField("shippingAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery subtotalPriceV2(MoneyV2QueryDefinition queryDef) {
            startField("subtotalPriceV2");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public interface SuccessfulFulfillmentsArgumentsDefinition {
            void define(SuccessfulFulfillmentsArguments args);
        }

        public static class SuccessfulFulfillmentsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            SuccessfulFulfillmentsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public SuccessfulFulfillmentsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public OrderQuery successfulFulfillments(SuccessfulFulfillmentsArgumentsDefinition argsDef, FulfillmentQueryDefinition queryDef) {
            startField("successfulFulfillments");
            SuccessfulFulfillmentsArguments args = new SuccessfulFulfillmentsArguments(_queryBuilder);
            argsDef.define(args);
            SuccessfulFulfillmentsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new FulfillmentQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery totalPriceV2(MoneyV2QueryDefinition queryDef) {
            startField("totalPriceV2");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery totalShippingPriceV2(MoneyV2QueryDefinition queryDef) {
            startField("totalShippingPriceV2");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderConnectionQueryDefinition {
        void define(OrderConnectionQuery _queryBuilder);
    }

    public static class OrderConnectionQuery extends Query<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderConnectionQuery edges(OrderEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderEdgeQueryDefinition {
        void define(OrderEdgeQuery _queryBuilder);
    }

    public static class OrderEdgeQuery extends Query<OrderEdgeQuery> {
        OrderEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public OrderEdgeQuery node(OrderQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderLineItemQueryDefinition {
        void define(OrderLineItemQuery _queryBuilder);
    }

    public static class OrderLineItemQuery extends Query<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemQuery currentQuantity() {
            startField("currentQuantity");
            return this;
        }

        public OrderLineItemQuery customAttributes(AttributeQueryDefinition queryDef) {
            startField("customAttributes");
            _queryBuilder.append('{');
            queryDef.define(new AttributeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderLineItemQuery originalTotalPrice(MoneyV2QueryDefinition queryDef) {
            startField("originalTotalPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderLineItemQuery quantity() {
            startField("quantity");
            return this;
        }

        public OrderLineItemQuery title() {
            startField("title");
            return this;
        }

        public OrderLineItemQuery variant(ProductVariantQueryDefinition queryDef) {
            startField("variant");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderLineItemConnectionQueryDefinition {
        void define(OrderLineItemConnectionQuery _queryBuilder);
    }

    public static class OrderLineItemConnectionQuery extends Query<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemConnectionQuery edges(OrderLineItemEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface OrderLineItemEdgeQueryDefinition {
        void define(OrderLineItemEdgeQuery _queryBuilder);
    }

    public static class OrderLineItemEdgeQuery extends Query<OrderLineItemEdgeQuery> {
        OrderLineItemEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemEdgeQuery node(OrderLineItemQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface PageInfoQueryDefinition {
        void define(PageInfoQuery _queryBuilder);
    }

    public static class PageInfoQuery extends Query<PageInfoQuery> {
        PageInfoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PageInfoQuery hasNextPage() {
            startField("hasNextPage");
            return this;
        }
    }

    public interface PricingPercentageValueQueryDefinition {
        void define(PricingPercentageValueQuery _queryBuilder);
    }

    public static class PricingPercentageValueQuery extends Query<PricingPercentageValueQuery> {
        PricingPercentageValueQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PricingPercentageValueQuery percentage() {
            startField("percentage");
            return this;
        }
    }

    public interface ProductQueryDefinition {
        void define(ProductQuery _queryBuilder);
    }

    public static class ProductQuery extends Query<ProductQuery> {
        ProductQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public interface CollectionsArgumentsDefinition {
            void define(CollectionsArguments args);
        }

        public static class CollectionsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            CollectionsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public CollectionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductQuery collections(CollectionsArgumentsDefinition argsDef, CollectionConnectionQueryDefinition queryDef) {
            startField("collections");
            CollectionsArguments args = new CollectionsArguments(_queryBuilder);
            argsDef.define(args);
            CollectionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery compareAtPriceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("compareAtPriceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery createdAt() {
            startField("createdAt");
            return this;
        }

        public ProductQuery description() {
            startField("description");
            return this;
        }

        public ProductQuery descriptionHtml() {
            startField("descriptionHtml");
            return this;
        }

        public ProductQuery handle() {
            startField("handle");
            return this;
        }

        public interface ImagesArgumentsDefinition {
            void define(ImagesArguments args);
        }

        public static class ImagesArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            ImagesArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public ImagesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductQuery images(ImagesArgumentsDefinition argsDef, ImageConnectionQueryDefinition queryDef) {
            startField("images");
            ImagesArguments args = new ImagesArguments(_queryBuilder);
            argsDef.define(args);
            ImagesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ImageConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public interface MediaArgumentsDefinition {
            void define(MediaArguments args);
        }

        public static class MediaArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            MediaArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public MediaArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductQuery media(MediaArgumentsDefinition argsDef, MediaConnectionQueryDefinition queryDef) {
            startField("media");
            MediaArguments args = new MediaArguments(_queryBuilder);
            argsDef.define(args);
            MediaArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MediaConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public interface OptionsArgumentsDefinition {
            void define(OptionsArguments args);
        }

        public static class OptionsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            OptionsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public OptionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductQuery options(OptionsArgumentsDefinition argsDef, ProductOptionQueryDefinition queryDef) {
            startField("options");
            OptionsArguments args = new OptionsArguments(_queryBuilder);
            argsDef.define(args);
            OptionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery priceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("priceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery productType() {
            startField("productType");
            return this;
        }

        public ProductQuery publishedAt() {
            startField("publishedAt");
            return this;
        }

        public ProductQuery tags() {
            startField("tags");
            return this;
        }

        public ProductQuery title() {
            startField("title");
            return this;
        }

        public ProductQuery totalInventory() {
            startField("totalInventory");
            return this;
        }

        public ProductQuery updatedAt() {
            startField("updatedAt");
            return this;
        }

        public interface VariantsArgumentsDefinition {
            void define(VariantsArguments args);
        }

        public static class VariantsArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            VariantsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public VariantsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductQuery variants(VariantsArgumentsDefinition argsDef, ProductVariantConnectionQueryDefinition queryDef) {
            startField("variants");
            VariantsArguments args = new VariantsArguments(_queryBuilder);
            argsDef.define(args);
            VariantsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery vendor() {
            startField("vendor");
            return this;
        }
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery _queryBuilder);
    }

    public static class ProductConnectionQuery extends Query<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductConnectionQuery edges(ProductEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductEdgeQueryDefinition {
        void define(ProductEdgeQuery _queryBuilder);
    }

    public static class ProductEdgeQuery extends Query<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ProductEdgeQuery node(ProductQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductOptionQueryDefinition {
        void define(ProductOptionQuery _queryBuilder);
    }

    public static class ProductOptionQuery extends Query<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductOptionQuery name() {
            startField("name");
            return this;
        }

        public ProductOptionQuery values() {
            startField("values");
            return this;
        }
    }

    public interface ProductPriceRangeQueryDefinition {
        void define(ProductPriceRangeQuery _queryBuilder);
    }

    public static class ProductPriceRangeQuery extends Query<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("maxVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("minVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery _queryBuilder);
    }

    public static class ProductVariantQuery extends Query<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductVariantQuery available() {
            startField("available");
            return this;
        }

        public ProductVariantQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public ProductVariantQuery compareAtPrice() {
            startField("compareAtPrice");
            return this;
        }

        public ProductVariantQuery currentlyNotInStock() {
            startField("currentlyNotInStock");
            return this;
        }

        public interface ImageArgumentsDefinition {
            void define(ImageArguments args);
        }

        public static class ImageArguments extends Arguments {
            private final StringBuilder _queryBuilder;

            ImageArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
                this._queryBuilder = _queryBuilder;
            }

            public ImageArguments maxWidth(Integer value) {
                if (value != null) {
                    startArgument("maxWidth");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ImageArguments maxHeight(Integer value) {
                if (value != null) {
                    startArgument("maxHeight");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public ProductVariantQuery image(ImageArgumentsDefinition argsDef, ImageQueryDefinition queryDef) {
            startField("image");
            ImageArguments args = new ImageArguments(_queryBuilder);
            argsDef.define(args);
            ImageArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery price() {
            startField("price");
            return this;
        }

        public ProductVariantQuery priceV2(MoneyV2QueryDefinition queryDef) {
            startField("priceV2");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery quantityAvailable() {
            startField("quantityAvailable");
            return this;
        }

        public ProductVariantQuery requiresShipping() {
            startField("requiresShipping");
            return this;
        }

        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition queryDef) {
            startField("selectedOptions");
            _queryBuilder.append('{');
            queryDef.define(new SelectedOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery sku() {
            startField("sku");
            return this;
        }

        public ProductVariantQuery title() {
            startField("title");
            return this;
        }

        public ProductVariantQuery weight() {
            startField("weight");
            return this;
        }

        public ProductVariantQuery weightUnit() {
            startField("weightUnit");
            return this;
        }
    }

    public interface ProductVariantConnectionQueryDefinition {
        void define(ProductVariantConnectionQuery _queryBuilder);
    }

    public static class ProductVariantConnectionQuery extends Query<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface ProductVariantEdgeQueryDefinition {
        void define(ProductVariantEdgeQuery _queryBuilder);
    }

    public static class ProductVariantEdgeQuery extends Query<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface SelectedOptionQueryDefinition {
        void define(SelectedOptionQuery _queryBuilder);
    }

    public static class SelectedOptionQuery extends Query<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SelectedOptionQuery name() {
            startField("name");
            return this;
        }

        public SelectedOptionQuery value() {
            startField("value");
            return this;
        }
    }

    public interface UserErrorQueryDefinition {
        void define(UserErrorQuery _queryBuilder);
    }

    public static class UserErrorQuery extends Query<UserErrorQuery> {
        UserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public UserErrorQuery field() {
            startField("field");
            return this;
        }

        public UserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public interface VideoQueryDefinition {
        void define(VideoQuery _queryBuilder);
    }

    public static class VideoQuery extends Query<VideoQuery> {
        VideoQuery(StringBuilder _queryBuilder) {
            // Video is a Node as well, but unlike the Buy SDK's VideoQuery this constructor does
            // not select id, and the Video response class would reject one.
            super(_queryBuilder);
        }

        public VideoQuery sources(VideoSourceQueryDefinition queryDef) {
            startField("sources");
            _queryBuilder.append('{');
            queryDef.define(new VideoSourceQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface VideoSourceQueryDefinition {
        void define(VideoSourceQuery _queryBuilder);
    }

    public static class VideoSourceQuery extends Query<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public VideoSourceQuery format() {
            startField("format");
            return this;
        }

        public VideoSourceQuery url() {
            startField("url");
            return this;
        }
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery _queryBuilder);
    }

    public static class NodeQuery extends Query<NodeQuery> {
        NodeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public NodeQuery onCollection(CollectionQueryDefinition queryDef) {
            startInlineFragment("Collection");
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface MediaQueryDefinition {
        void define(MediaQuery _queryBuilder);
    }

    public static class MediaQuery extends Query<MediaQuery> {
        MediaQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public MediaQuery onVideo(VideoQueryDefinition queryDef) {
            startInlineFragment("Video");
            queryDef.define(new VideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface DiscountApplicationQueryDefinition {
        void define(DiscountApplicationQuery _queryBuilder);
    }

    public static class DiscountApplicationQuery extends Query<DiscountApplicationQuery> {
        DiscountApplicationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public DiscountApplicationQuery allocationMethod() {
            startField("allocationMethod");
            return this;
        }

        public DiscountApplicationQuery targetSelection() {
            startField("targetSelection");
            return this;
        }

        public DiscountApplicationQuery targetType() {
            startField("targetType");
            return this;
        }

        public DiscountApplicationQuery value(PricingValueQueryDefinition queryDef) {
            startField("value");
            _queryBuilder.append('{');
            queryDef.define(new PricingValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public DiscountApplicationQuery onDiscountCodeApplication(DiscountCodeApplicationQueryDefinition queryDef) {
            startInlineFragment("DiscountCodeApplication");
            queryDef.define(new DiscountCodeApplicationQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface PricingValueQueryDefinition {
        void define(PricingValueQuery _queryBuilder);
    }

    public static class PricingValueQuery extends Query<PricingValueQuery> {
        PricingValueQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public PricingValueQuery onMoneyV2(MoneyV2QueryDefinition queryDef) {
            startInlineFragment("MoneyV2");
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public PricingValueQuery onPricingPercentageValue(PricingPercentageValueQueryDefinition queryDef) {
            startInlineFragment("PricingPercentageValue");
            queryDef.define(new PricingPercentageValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Interfaces and unions, and the class that stands for a __typename this app does not select

    public interface Node extends com.shopify.graphql.support.Node {
    }

    public static class UnknownNode extends Response<UnknownNode> implements Node {
        public UnknownNode(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        @Override
        public ID getId() {
            return (ID) get("id");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }

        public static Node create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            // Only Collection and Product get their own classes; any other type name, which the
            // Buy SDK maps to its own Node class, falls to UnknownNode, whose constructor accepts
            // nothing but id and __typename.
            switch (typeName) {
                case "Collection":
                    return new Collection(fields);
                case "Product":
                    return new Product(fields);
                default:
                    return new UnknownNode(fields);
            }
        }
    }

    public interface Media {
    }

    public static class UnknownMedia extends Response<UnknownMedia> implements Media {
        public UnknownMedia(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }

        public static Media create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            // Only Video is matched; the Buy SDK also maps ExternalVideo, MediaImage and Model3d,
            // which become UnknownMedia here and are rejected if they carry any field beyond
            // __typename.
            switch (typeName) {
                case "Video":
                    return new Video(fields);
                default:
                    return new UnknownMedia(fields);
            }
        }
    }

    public interface DiscountApplication {
        PricingValue getValue();
    }

    public static class UnknownDiscountApplication extends Response<UnknownDiscountApplication> implements DiscountApplication {
        public UnknownDiscountApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "allocationMethod":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetSelection":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetType":
                        responseData.put(key, string(value, key));
                        break;
                    case "value":
                        responseData.put(key, object(value, key, UnknownPricingValue::create));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public PricingValue getValue() {
            return (PricingValue) get("value");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "value":
                    return true;
                default:
                    return false;
            }
        }

        public static DiscountApplication create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            // The Buy SDK also maps AutomaticDiscountApplication and ScriptDiscountApplication;
            // here both become UnknownDiscountApplication, which still reads the four interface
            // fields and __typename.
            switch (typeName) {
                case "DiscountCodeApplication":
                    return new DiscountCodeApplication(fields);
                case "ManualDiscountApplication":
                    return new ManualDiscountApplication(fields);
                default:
                    return new UnknownDiscountApplication(fields);
            }
        }
    }

    public interface PricingValue {
    }

    public static class UnknownPricingValue extends Response<UnknownPricingValue> implements PricingValue {
        public UnknownPricingValue(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }

        public static PricingValue create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "MoneyV2":
                    return new MoneyV2(fields);
                case "PricingPercentageValue":
                    return new PricingPercentageValue(fields);
                default:
                    return new UnknownPricingValue(fields);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Response classes

    public static class QueryRoot extends Response<QueryRoot> {
        public QueryRoot(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "products":
                        responseData.put(key, object(value, key, ProductConnection::new));
                        break;
                    case "node":
                        responseData.put(key, object(value, key, UnknownNode::create));
                        break;
                    case "nodes":
                        responseData.put(key, list(value, key, UnknownNode::create));
                        break;
                    case "customer":
                        responseData.put(key, object(value, key, Customer::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        public Node getNode() {
            return (Node) get("node");
        }

        @SuppressWarnings("unchecked")
        public List<Node> getNodes() {
            return (List<Node>) get("nodes");
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "products":
                case "node":
                case "nodes":
                case "customer":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Mutation extends Response<Mutation> {
        public Mutation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "checkoutCreate":
                        responseData.put(key, object(value, key, CheckoutCreatePayload::new));
                        break;
                    case "customerAccessTokenCreate":
                        responseData.put(key, object(value, key, CustomerAccessTokenCreatePayload::new));
                        break;
                    case "customerAccessTokenDelete":
                        responseData.put(key, object(value, key, CustomerAccessTokenDeletePayload::new));
                        break;
                    case "customerAddressCreate":
                        responseData.put(key, object(value, key, CustomerAddressCreatePayload::new));
                        break;
                    case "customerAddressDelete":
                        responseData.put(key, object(value, key, CustomerAddressDeletePayload::new));
                        break;
                    case "customerAddressUpdate":
                        responseData.put(key, object(value, key, CustomerAddressUpdatePayload::new));
                        break;
                    case "customerCreate":
                        responseData.put(key, object(value, key, CustomerCreatePayload::new));
                        break;
                    case "customerRecover":
                        responseData.put(key, object(value, key, CustomerRecoverPayload::new));
                        break;
                    case "customerUpdate":
                        responseData.put(key, object(value, key, CustomerUpdatePayload::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public CheckoutCreatePayload getCheckoutCreate() {
            return (CheckoutCreatePayload) get("checkoutCreate");
        }

        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() {
            return (CustomerAccessTokenCreatePayload) get("customerAccessTokenCreate");
        }

        public CustomerAccessTokenDeletePayload getCustomerAccessTokenDelete() {
            return (CustomerAccessTokenDeletePayload) get("customerAccessTokenDelete");
        }

        public CustomerAddressCreatePayload getCustomerAddressCreate() {
            return (CustomerAddressCreatePayload) get("customerAddressCreate");
        }

        public CustomerAddressDeletePayload getCustomerAddressDelete() {
            return (CustomerAddressDeletePayload) get("customerAddressDelete");
        }

        public CustomerAddressUpdatePayload getCustomerAddressUpdate() {
            return (CustomerAddressUpdatePayload) get("customerAddressUpdate");
        }

        public CustomerCreatePayload getCustomerCreate() {
            return (CustomerCreatePayload) get("customerCreate");
        }

        public CustomerRecoverPayload getCustomerRecover() {
            return (CustomerRecoverPayload) get("customerRecover");
        }

        public CustomerUpdatePayload getCustomerUpdate() {
            return (CustomerUpdatePayload) get("customerUpdate");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "checkoutCreate":
                case "customerAccessTokenCreate":
                case "customerAccessTokenDelete":
                case "customerAddressCreate":
                case "customerAddressDelete":
                case "customerAddressUpdate":
                case "customerCreate":
                case "customerRecover":
                case "customerUpdate":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Attribute extends Response<Attribute> {
        public Attribute(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "key":
                        responseData.put(key, string(value, key));
                        break;
                    case "value":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Checkout extends Response<Checkout> {
        /**
         * createdAt and ready are read into the map, but no getter exposes them, unlike the Buy
         * SDK's Checkout with getCreatedAt() and getReady().
         */
        public Checkout(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "createdAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "ready":
                        responseData.put(key, bool(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CheckoutCreatePayload extends Response<CheckoutCreatePayload> {
        public CheckoutCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "checkout":
                        responseData.put(key, object(value, key, Checkout::new));
                        break;
                    case "checkoutUserErrors":
                        responseData.put(key, list(value, key, CheckoutUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Checkout getCheckout() {
            return (Checkout) get("checkout");
        }

        @SuppressWarnings("unchecked")
        public List<CheckoutUserError> getCheckoutUserErrors() {
            return (List<CheckoutUserError>) get("checkoutUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "checkout":
                case "checkoutUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CheckoutUserError extends Response<CheckoutUserError> {
        public CheckoutUserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "field":
                        responseData.put(key, strings(value, key));
                        break;
                    case "message":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Collection extends Response<Collection> implements Node {
        public Collection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "products":
                        responseData.put(key, object(value, key, ProductConnection::new));
                        break;
                    case "title":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "Collection";
        }

        @Override
        public ID getId() {
            return (ID) get("id");
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "products":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CollectionConnection extends Response<CollectionConnection> {
        public CollectionConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, CollectionEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<CollectionEdge> getEdges() {
            return (List<CollectionEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CollectionEdge extends Response<CollectionEdge> {
        public CollectionEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, Collection::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Collection getNode() {
            return (Collection) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Customer extends Response<Customer> {
        public Customer(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "addresses":
                        responseData.put(key, object(value, key, MailingAddressConnection::new));
                        break;
                    case "displayName":
                        responseData.put(key, string(value, key));
                        break;
                    case "email":
                        responseData.put(key, string(value, key));
                        break;
                    case "firstName":
                        responseData.put(key, string(value, key));
                        break;
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "lastName":
                        responseData.put(key, string(value, key));
                        break;
                    case "orders":
                        responseData.put(key, object(value, key, OrderConnection::new));
                        break;
                    case "phone":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public MailingAddressConnection getAddresses() {
            return (MailingAddressConnection) get("addresses");
        }

        public String getDisplayName() {
            return (String) get("displayName");
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public OrderConnection getOrders() {
            return (OrderConnection) get("orders");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "addresses":
                case "orders":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerAccessToken extends Response<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "accessToken":
                        responseData.put(key, string(value, key));
                        break;
                    case "expiresAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getAccessToken() {
            return (String) get("accessToken");
        }

        public String getExpiresAt() {
            return (String) get("expiresAt");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CustomerAccessTokenCreatePayload extends Response<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customerAccessToken":
                        responseData.put(key, object(value, key, CustomerAccessToken::new));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerAccessToken":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerAccessTokenDeletePayload extends Response<CustomerAccessTokenDeletePayload> {
        public CustomerAccessTokenDeletePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "deletedAccessToken":
                        responseData.put(key, string(value, key));
                        break;
                    case "deletedCustomerAccessTokenId":
                        responseData.put(key, string(value, key));
                        break;
                    case "userErrors":
                        responseData.put(key, list(value, key, UserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<UserError> getUserErrors() {
            return (List<UserError>) get("userErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "userErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerAddressCreatePayload extends Response<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customerAddress":
                        responseData.put(key, object(value, key, MailingAddress::new));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public MailingAddress getCustomerAddress() {
            return (MailingAddress) get("customerAddress");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerAddress":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerAddressDeletePayload extends Response<CustomerAddressDeletePayload> {
        public CustomerAddressDeletePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "deletedCustomerAddressId":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerAddressUpdatePayload extends Response<CustomerAddressUpdatePayload> {
        public CustomerAddressUpdatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customerAddress":
                        responseData.put(key, object(value, key, MailingAddress::new));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerAddress":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerCreatePayload extends Response<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customer":
                        responseData.put(key, object(value, key, Customer::new));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customer":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerRecoverPayload extends Response<CustomerRecoverPayload> {
        public CustomerRecoverPayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerUpdatePayload extends Response<CustomerUpdatePayload> {
        public CustomerUpdatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customer":
                        responseData.put(key, object(value, key, Customer::new));
                        break;
                    case "customerUserErrors":
                        responseData.put(key, list(value, key, CustomerUserError::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customer":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class CustomerUserError extends Response<CustomerUserError> {
        public CustomerUserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "code":
                        // code is kept as a String with no getter, and field has no getter either;
                        // the Buy SDK's CustomerUserError returns a CustomerErrorCode from
                        // getCode() and the path from getField().
                        responseData.put(key, string(value, key));
                        break;
                    case "field":
                        responseData.put(key, strings(value, key));
                        break;
                    case "message":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getMessage() {
            return (String) get("message");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountApplicationConnection extends Response<DiscountApplicationConnection> {
        public DiscountApplicationConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, DiscountApplicationEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<DiscountApplicationEdge> getEdges() {
            return (List<DiscountApplicationEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class DiscountApplicationEdge extends Response<DiscountApplicationEdge> {
        public DiscountApplicationEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, UnknownDiscountApplication::create));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public DiscountApplication getNode() {
            return (DiscountApplication) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class DiscountCodeApplication extends Response<DiscountCodeApplication> implements DiscountApplication {
        public DiscountCodeApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "allocationMethod":
                        responseData.put(key, string(value, key));
                        break;
                    case "applicable":
                        responseData.put(key, bool(value, key));
                        break;
                    case "code":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetSelection":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetType":
                        responseData.put(key, string(value, key));
                        break;
                    case "value":
                        responseData.put(key, object(value, key, UnknownPricingValue::create));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getCode() {
            return (String) get("code");
        }

        @Override
        public PricingValue getValue() {
            return (PricingValue) get("value");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "value":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ManualDiscountApplication extends Response<ManualDiscountApplication> implements DiscountApplication {
        public ManualDiscountApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "allocationMethod":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetSelection":
                        responseData.put(key, string(value, key));
                        break;
                    case "targetType":
                        responseData.put(key, string(value, key));
                        break;
                    case "value":
                        responseData.put(key, object(value, key, UnknownPricingValue::create));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public PricingValue getValue() {
            return (PricingValue) get("value");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "value":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Fulfillment extends Response<Fulfillment> {
        public Fulfillment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "trackingCompany":
                        responseData.put(key, string(value, key));
                        break;
                    case "trackingInfo":
                        responseData.put(key, list(value, key, FulfillmentTrackingInfo::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getTrackingCompany() {
            return (String) get("trackingCompany");
        }

        @SuppressWarnings("unchecked")
        public List<FulfillmentTrackingInfo> getTrackingInfo() {
            return (List<FulfillmentTrackingInfo>) get("trackingInfo");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "trackingInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class FulfillmentTrackingInfo extends Response<FulfillmentTrackingInfo> {
        public FulfillmentTrackingInfo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "number":
                        responseData.put(key, string(value, key));
                        break;
                    case "url":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getNumber() {
            return (String) get("number");
        }

        public String getUrl() {
            return (String) get("url");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Image extends Response<Image> {
        public Image(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "originalSrc":
                        responseData.put(key, string(value, key));
                        break;
                    case "src":
                        responseData.put(key, string(value, key));
                        break;
                    case "transformedSrc":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getTransformedSrc() {
            return (String) get("transformedSrc");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ImageConnection extends Response<ImageConnection> {
        public ImageConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, ImageEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<ImageEdge> getEdges() {
            return (List<ImageEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ImageEdge extends Response<ImageEdge> {
        public ImageEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, Image::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Image getNode() {
            return (Image) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class MailingAddress extends Response<MailingAddress> {
        public MailingAddress(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        // company, formattedArea, latitude and longitude are read but get no
                        // getter here, where the Buy SDK's MailingAddress has one for each.
                        responseData.put(key, id(value, key));
                        break;
                    case "address1":
                        responseData.put(key, string(value, key));
                        break;
                    case "address2":
                        responseData.put(key, string(value, key));
                        break;
                    case "city":
                        responseData.put(key, string(value, key));
                        break;
                    case "company":
                        responseData.put(key, string(value, key));
                        break;
                    case "country":
                        responseData.put(key, string(value, key));
                        break;
                    case "formattedArea":
                        responseData.put(key, string(value, key));
                        break;
                    case "latitude":
                        responseData.put(key, number(value, key));
                        break;
                    case "longitude":
                        responseData.put(key, number(value, key));
                        break;
                    case "zip":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getAddress1() {
            return (String) get("address1");
        }

        public String getAddress2() {
            return (String) get("address2");
        }

        public String getCity() {
            return (String) get("city");
        }

        public String getCountry() {
            return (String) get("country");
        }

        public String getZip() {
            return (String) get("zip");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MailingAddressConnection extends Response<MailingAddressConnection> {
        public MailingAddressConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, MailingAddressEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<MailingAddressEdge> getEdges() {
            return (List<MailingAddressEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class MailingAddressEdge extends Response<MailingAddressEdge> {
        public MailingAddressEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, MailingAddress::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public MailingAddress getNode() {
            return (MailingAddress) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class MediaConnection extends Response<MediaConnection> {
        public MediaConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, MediaEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<MediaEdge> getEdges() {
            return (List<MediaEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class MediaEdge extends Response<MediaEdge> {
        public MediaEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, UnknownMedia::create));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Media getNode() {
            return (Media) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class MoneyV2 extends Response<MoneyV2> implements PricingValue {
        public MoneyV2(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "amount":
                        // amount stays a String, where the Buy SDK's MoneyV2.getAmount() returns a
                        // BigDecimal; currencyCode likewise stays a String rather than a
                        // CurrencyCode.
                        responseData.put(key, string(value, key));
                        break;
                    case "currencyCode":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getAmount() {
            return (String) get("amount");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Order extends Response<Order> {
        public Order(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "cancelReason":
                        responseData.put(key, string(value, key));
                        break;
                    case "canceledAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "currencyCode":
                        responseData.put(key, string(value, key));
                        break;
                    case "customerLocale":
                        responseData.put(key, string(value, key));
                        break;
                    case "discountApplications":
                        responseData.put(key, object(value, key, DiscountApplicationConnection::new));
                        break;
                    case "edited":
                        responseData.put(key, bool(value, key));
                        break;
                    case "email":
                        responseData.put(key, string(value, key));
                        break;
                    case "financialStatus":
                        // Enum-typed fields such as financialStatus, fulfillmentStatus,
                        // currencyCode and cancelReason are kept as the answer's strings, where
                        // the Buy SDK's Order returns its enums for them; currencyCode, email,
                        // phone, edited and customerLocale are read but have no getter here.
                        responseData.put(key, string(value, key));
                        break;
                    case "fulfillmentStatus":
                        responseData.put(key, string(value, key));
                        break;
                    case "lineItems":
                        responseData.put(key, object(value, key, OrderLineItemConnection::new));
                        break;
                    case "name":
                        responseData.put(key, string(value, key));
                        break;
                    case "orderNumber":
                        responseData.put(key, integer(value, key));
                        break;
                    case "phone":
                        responseData.put(key, string(value, key));
                        break;
                    case "processedAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "shippingAddress":
                        responseData.put(key, object(value, key, MailingAddress::new));
                        break;
                    case "subtotalPriceV2":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "successfulFulfillments":
                        responseData.put(key, list(value, key, Fulfillment::new));
                        break;
                    case "totalPriceV2":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "totalShippingPriceV2":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getCancelReason() {
            return (String) get("cancelReason");
        }

        public String getCanceledAt() {
            return (String) get("canceledAt");
        }

        public DiscountApplicationConnection getDiscountApplications() {
            return (DiscountApplicationConnection) get("discountApplications");
        }

        public String getFinancialStatus() {
            return (String) get("financialStatus");
        }

        public String getFulfillmentStatus() {
            return (String) get("fulfillmentStatus");
        }

        public OrderLineItemConnection getLineItems() {
            return (OrderLineItemConnection) get("lineItems");
        }

        public String getName() {
            return (String) get("name");
        }

        public Integer getOrderNumber() {
            return (Integer) get("orderNumber");
        }

        public String getProcessedAt() {
            return (String) get("processedAt");
        }

        public MailingAddress getShippingAddress() {
            return (MailingAddress) get("shippingAddress");
        }

        public MoneyV2 getSubtotalPriceV2() {
            return (MoneyV2) get("subtotalPriceV2");
        }

        @SuppressWarnings("unchecked")
        public List<Fulfillment> getSuccessfulFulfillments() {
            return (List<Fulfillment>) get("successfulFulfillments");
        }

        public MoneyV2 getTotalPriceV2() {
            return (MoneyV2) get("totalPriceV2");
        }

        public MoneyV2 getTotalShippingPriceV2() {
            return (MoneyV2) get("totalShippingPriceV2");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "discountApplications":
                case "lineItems":
                case "shippingAddress":
                case "subtotalPriceV2":
                case "successfulFulfillments":
                case "totalPriceV2":
                case "totalShippingPriceV2":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class OrderConnection extends Response<OrderConnection> {
        public OrderConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, OrderEdge::new));
                        break;
                    case "pageInfo":
                        responseData.put(key, object(value, key, PageInfo::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<OrderEdge> getEdges() {
            return (List<OrderEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class OrderEdge extends Response<OrderEdge> {
        public OrderEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "cursor":
                        responseData.put(key, string(value, key));
                        break;
                    case "node":
                        responseData.put(key, object(value, key, Order::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Order getNode() {
            return (Order) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class OrderLineItem extends Response<OrderLineItem> {
        public OrderLineItem(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "currentQuantity":
                        responseData.put(key, integer(value, key));
                        break;
                    case "customAttributes":
                        responseData.put(key, list(value, key, Attribute::new));
                        break;
                    case "originalTotalPrice":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "quantity":
                        responseData.put(key, integer(value, key));
                        break;
                    case "title":
                        responseData.put(key, string(value, key));
                        break;
                    case "variant":
                        responseData.put(key, object(value, key, ProductVariant::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public MoneyV2 getOriginalTotalPrice() {
            return (MoneyV2) get("originalTotalPrice");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public ProductVariant getVariant() {
            return (ProductVariant) get("variant");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customAttributes":
                case "originalTotalPrice":
                case "variant":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class OrderLineItemConnection extends Response<OrderLineItemConnection> {
        public OrderLineItemConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, OrderLineItemEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<OrderLineItemEdge> getEdges() {
            return (List<OrderLineItemEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class OrderLineItemEdge extends Response<OrderLineItemEdge> {
        public OrderLineItemEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, OrderLineItem::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public OrderLineItem getNode() {
            return (OrderLineItem) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class PageInfo extends Response<PageInfo> {
        /**
         * hasNextPage is stored, but this PageInfo has no getHasNextPage(), and OrderConnection
         * and ProductConnection have no getPageInfo(), all of which the Buy SDK's classes provide.
         */
        public PageInfo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "hasNextPage":
                        responseData.put(key, bool(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class PricingPercentageValue extends Response<PricingPercentageValue> implements PricingValue {
        public PricingPercentageValue(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "percentage":
                        responseData.put(key, number(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Product extends Response<Product> implements Node {
        public Product(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "availableForSale":
                        responseData.put(key, bool(value, key));
                        break;
                    case "collections":
                        responseData.put(key, object(value, key, CollectionConnection::new));
                        break;
                    case "compareAtPriceRange":
                        responseData.put(key, object(value, key, ProductPriceRange::new));
                        break;
                    case "createdAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "description":
                        responseData.put(key, string(value, key));
                        break;
                    case "descriptionHtml":
                        responseData.put(key, string(value, key));
                        break;
                    case "handle":
                        responseData.put(key, string(value, key));
                        break;
                    case "images":
                        responseData.put(key, object(value, key, ImageConnection::new));
                        break;
                    case "media":
                        responseData.put(key, object(value, key, MediaConnection::new));
                        break;
                    case "options":
                        responseData.put(key, list(value, key, ProductOption::new));
                        break;
                    case "priceRange":
                        responseData.put(key, object(value, key, ProductPriceRange::new));
                        break;
                    case "productType":
                        responseData.put(key, string(value, key));
                        break;
                    case "publishedAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "tags":
                        responseData.put(key, strings(value, key));
                        break;
                    case "title":
                        responseData.put(key, string(value, key));
                        break;
                    case "totalInventory":
                        responseData.put(key, integer(value, key));
                        break;
                    case "updatedAt":
                        responseData.put(key, dateTime(value, key));
                        break;
                    case "variants":
                        responseData.put(key, object(value, key, ProductVariantConnection::new));
                        break;
                    case "vendor":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "Product";
        }

        @Override
        public ID getId() {
            return (ID) get("id");
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public CollectionConnection getCollections() {
            return (CollectionConnection) get("collections");
        }

        public String getCreatedAt() {
            return (String) get("createdAt");
        }

        public String getDescription() {
            return (String) get("description");
        }

        public String getDescriptionHtml() {
            return (String) get("descriptionHtml");
        }

        public ImageConnection getImages() {
            return (ImageConnection) get("images");
        }

        public MediaConnection getMedia() {
            return (MediaConnection) get("media");
        }

        @SuppressWarnings("unchecked")
        public List<ProductOption> getOptions() {
            return (List<ProductOption>) get("options");
        }

        public ProductPriceRange getPriceRange() {
            return (ProductPriceRange) get("priceRange");
        }

        public String getProductType() {
            return (String) get("productType");
        }

        public String getPublishedAt() {
            return (String) get("publishedAt");
        }

        @SuppressWarnings("unchecked")
        public ArrayList<String> getTags() {
            return (ArrayList<String>) get("tags");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public Integer getTotalInventory() {
            return (Integer) get("totalInventory");
        }

        public String getUpdatedAt() {
            return (String) get("updatedAt");
        }

        public ProductVariantConnection getVariants() {
            return (ProductVariantConnection) get("variants");
        }

        public String getVendor() {
            return (String) get("vendor");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "collections":
                case "compareAtPriceRange":
                case "images":
                case "media":
                case "options":
                case "priceRange":
                case "variants":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductConnection extends Response<ProductConnection> {
        public ProductConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, ProductEdge::new));
                        break;
                    case "pageInfo":
                        responseData.put(key, object(value, key, PageInfo::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<ProductEdge> getEdges() {
            return (List<ProductEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductEdge extends Response<ProductEdge> {
        public ProductEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "cursor":
                        responseData.put(key, string(value, key));
                        break;
                    case "node":
                        responseData.put(key, object(value, key, Product::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Product getNode() {
            return (Product) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductOption extends Response<ProductOption> {
        public ProductOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "name":
                        responseData.put(key, string(value, key));
                        break;
                    case "values":
                        responseData.put(key, strings(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getName() {
            return (String) get("name");
        }

        @SuppressWarnings("unchecked")
        public List<String> getValues() {
            return (List<String>) get("values");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductPriceRange extends Response<ProductPriceRange> {
        public ProductPriceRange(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "maxVariantPrice":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "minVariantPrice":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        /**
         * maxVariantPrice is read too but has no getter here, unlike the Buy SDK's
         * getMaxVariantPrice().
         */
        public MoneyV2 getMinVariantPrice() {
            return (MoneyV2) get("minVariantPrice");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "maxVariantPrice":
                case "minVariantPrice":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductVariant extends Response<ProductVariant> {
        public ProductVariant(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, id(value, key));
                        break;
                    case "available":
                        responseData.put(key, bool(value, key));
                        break;
                    case "availableForSale":
                        responseData.put(key, bool(value, key));
                        break;
                    case "compareAtPrice":
                        responseData.put(key, string(value, key));
                        break;
                    case "currentlyNotInStock":
                        responseData.put(key, bool(value, key));
                        break;
                    case "image":
                        responseData.put(key, object(value, key, Image::new));
                        break;
                    case "price":
                        // price and compareAtPrice stay Strings here, where the Buy SDK's
                        // ProductVariant gives them as BigDecimal; weightUnit likewise stays a
                        // String rather than a WeightUnit.
                        responseData.put(key, string(value, key));
                        break;
                    case "priceV2":
                        responseData.put(key, object(value, key, MoneyV2::new));
                        break;
                    case "quantityAvailable":
                        responseData.put(key, integer(value, key));
                        break;
                    case "requiresShipping":
                        responseData.put(key, bool(value, key));
                        break;
                    case "selectedOptions":
                        responseData.put(key, list(value, key, SelectedOption::new));
                        break;
                    case "sku":
                        responseData.put(key, string(value, key));
                        break;
                    case "title":
                        responseData.put(key, string(value, key));
                        break;
                    case "weight":
                        responseData.put(key, number(value, key));
                        break;
                    case "weightUnit":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Boolean getAvailable() {
            return (Boolean) get("available");
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public String getCompareAtPrice() {
            return (String) get("compareAtPrice");
        }

        public Boolean getCurrentlyNotInStock() {
            return (Boolean) get("currentlyNotInStock");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public String getPrice() {
            return (String) get("price");
        }

        public MoneyV2 getPriceV2() {
            return (MoneyV2) get("priceV2");
        }

        public Integer getQuantityAvailable() {
            return (Integer) get("quantityAvailable");
        }

        @SuppressWarnings("unchecked")
        public List<SelectedOption> getSelectedOptions() {
            return (List<SelectedOption>) get("selectedOptions");
        }

        public String getSku() {
            return (String) get("sku");
        }

        public String getTitle() {
            return (String) get("title");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "image":
                case "priceV2":
                case "selectedOptions":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductVariantConnection extends Response<ProductVariantConnection> {
        public ProductVariantConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "edges":
                        responseData.put(key, list(value, key, ProductVariantEdge::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<ProductVariantEdge> getEdges() {
            return (List<ProductVariantEdge>) get("edges");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ProductVariantEdge extends Response<ProductVariantEdge> {
        public ProductVariantEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "node":
                        responseData.put(key, object(value, key, ProductVariant::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public ProductVariant getNode() {
            return (ProductVariant) get("node");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class SelectedOption extends Response<SelectedOption> {
        public SelectedOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "name":
                        responseData.put(key, string(value, key));
                        break;
                    case "value":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getName() {
            return (String) get("name");
        }

        public String getValue() {
            return (String) get("value");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class UserError extends Response<UserError> {
        public UserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "field":
                        responseData.put(key, strings(value, key));
                        break;
                    case "message":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getMessage() {
            return (String) get("message");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Video extends Response<Video> implements Media {
        public Video(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "sources":
                        responseData.put(key, list(value, key, VideoSource::new));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<VideoSource> getSources() {
            return (List<VideoSource>) get("sources");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "sources":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class VideoSource extends Response<VideoSource> {
        public VideoSource(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "format":
                        responseData.put(key, string(value, key));
                        break;
                    case "url":
                        responseData.put(key, string(value, key));
                        break;
                    case "__typename":
                        responseData.put(key, string(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getFormat() {
            return (String) get("format");
        }

        public String getUrl() {
            return (String) get("url");
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }
    }
}
