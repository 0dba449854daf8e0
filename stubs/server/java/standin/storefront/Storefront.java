// Part of the stand-in for Shopify's Storefront API (test/start only): executes the GraphQL text
// the app posts to /api/2022-01/graphql against the schema file /standin/storefront.graphqls and
// the state in ShopState. The stand-in server calls execute(body, token header).
package standin.storefront;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import standin.ShopState;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

public final class Storefront {

    private Storefront() {
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static GraphQL graphQL;
    private static Properties settings;

    /** A value from the classpath resource /settings.properties (the one the app reads). */
    static synchronized String setting(String key) {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = Storefront.class.getClassLoader().getResourceAsStream("settings.properties")) {
                if (in != null) p.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read settings.properties", e);
            }
            settings = p;
        }
        return settings.getProperty(key);
    }

    /**
     * Runs one Storefront request. requestBody is the POST body ({"query": "...", optional
     * "variables" and "operationName"}); storefrontToken is the X-Shopify-Storefront-Access-Token
     * header. Returns the JSON answer (data and/or errors).
     */
    public static String execute(String requestBody, String storefrontToken) {
        String expected = setting("storefront_access_token");
        if (storefrontToken == null || expected == null || !expected.equals(storefrontToken.trim()))
            return errors("[API] Invalid API key or access token (unrecognized login or wrong password)");
        JsonObject body;
        try {
            body = JsonParser.parseString(requestBody == null ? "" : requestBody).getAsJsonObject();
        } catch (Exception e) {
            return errors("Parse error: the request body is not a JSON object");
        }
        if (!body.has("query") || !body.get("query").isJsonPrimitive())
            return errors("Parameter Missing or Invalid: query");
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput().query(body.get("query").getAsString());
        if (body.has("variables") && body.get("variables").isJsonObject()) {
            Map<String, Object> variables = GSON.fromJson(body.get("variables"), new TypeToken<Map<String, Object>>() {
            }.getType());
            input.variables(variables);
        }
        if (body.has("operationName") && body.get("operationName").isJsonPrimitive())
            input.operationName(body.get("operationName").getAsString());
        ExecutionResult result = graphQL().execute(input.build());
        return GSON.toJson(result.toSpecification());
    }

    private static String errors(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errors", Collections.singletonList(error));
        return GSON.toJson(answer);
    }

    // ---------------------------------------------------------------- schema and wiring

    private static synchronized GraphQL graphQL() {
        if (graphQL == null) {
            String sdl;
            try (InputStream in = Storefront.class.getResourceAsStream("/standin/storefront.graphqls")) {
                sdl = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /standin/storefront.graphqls", e);
            }
            GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring());
            graphQL = GraphQL.newGraphQL(schema).build();
        }
        return graphQL;
    }

    private static GraphQLScalarType textScalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value.toString();
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                return input.toString();
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                if (input instanceof StringValue) return ((StringValue) input).getValue();
                if (input instanceof IntValue) return ((IntValue) input).getValue().toString();
                if (input instanceof FloatValue) return ((FloatValue) input).getValue().toPlainString();
                throw new CoercingParseLiteralException("Expected a string for " + name);
            }
        }).build();
    }

    @SuppressWarnings("unchecked")
    static JsonObject src(DataFetchingEnvironment env) {
        return (JsonObject) ((Map<String, Object>) env.getSource()).get(Views.SRC);
    }

    private static RuntimeWiring wiring() {
        TypeResolver byType = env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get(Views.TYPE));
        ShopState state = ShopState.get();
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring();
        for (String s : new String[]{"DateTime", "Decimal", "Money", "URL", "HTML"}) w.scalar(textScalar(s));
        for (String t : new String[]{"Node", "Media", "DiscountApplication", "PricingValue"})
            w.type(TypeRuntimeWiring.newTypeWiring(t).typeResolver(byType));

        w.type(TypeRuntimeWiring.newTypeWiring("QueryRoot")
                .dataFetcher("products", env -> {
                    String query = env.getArgument("query");
                    List<JsonObject> list = ProductSearch.search(state.products(), query, env.getArgument("sortKey"), false);
                    return Views.connection(env, list, p -> p.get("id").getAsString(), Views::product);
                })
                .dataFetcher("collections", env -> {
                    String query = env.getArgument("query");
                    // The query text is used only as a case-insensitive substring of the title,
                    // after dropping a leading "title:" and all quotes; any other search syntax is
                    // matched as plain text here, unlike Shopify, which parses its search syntax
                    // with several filter fields.
                    String q = query == null ? "" : query.replaceFirst("^title:", "").replace("\"", "").trim().toLowerCase(Locale.ROOT);
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonObject c : state.collections())
                        if (q.isEmpty() || c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) list.add(c);
                    String sortKey = env.getArgument("sortKey");
                    if ("TITLE".equals(sortKey)) list.sort(Comparator.comparing(c -> c.get("title").getAsString()));
                    if ("UPDATED_AT".equals(sortKey)) list.sort(Comparator.comparing(c -> c.get("updatedAt").getAsString()));
                    return Views.connection(env, list, c -> c.get("id").getAsString(), Views::collection);
                })
                .dataFetcher("collection", env -> {
                    long id = ShopState.idOf(env.getArgument("id"), "Collection");
                    String handle = env.getArgument("handle");
                    for (JsonObject c : state.collections())
                        if (c.get("id").getAsLong() == id || (handle != null && handle.equals(c.get("handle").getAsString())))
                            return Views.collection(c);
                    return null;
                })
                .dataFetcher("node", env -> node(env.getArgument("id")))
                .dataFetcher("nodes", env -> {
                    List<Object> out = new ArrayList<>();
                    for (Object id : (List<?>) env.getArgument("ids")) out.add(node((String) id));
                    return out;
                })
                .dataFetcher("customer", env -> {
                    JsonObject c = state.customerForToken(env.getArgument("customerAccessToken"));
                    return c == null ? null : Views.customer(c);
                }));

        w.type(TypeRuntimeWiring.newTypeWiring("Product")
                .dataFetcher("description", env -> {
                    String d = src(env).get("description").getAsString();
                    Integer truncateAt = env.getArgument("truncateAt");
                    return truncateAt != null && d.length() > truncateAt ? d.substring(0, truncateAt) + "..." : d;
                })
                .dataFetcher("collections", env -> Views.connection(env, state.productCollections(src(env).get("id").getAsLong()),
                        c -> c.get("id").getAsString(), Views::collection))
                .dataFetcher("images", env -> {
                    List<JsonObject> images = new ArrayList<>();
                    for (JsonElement e : src(env).getAsJsonArray("images")) images.add(e.getAsJsonObject());
                    Integer mw = env.getArgument("maxWidth"), mh = env.getArgument("maxHeight"), scale = env.getArgument("scale");
                    return Views.connection(env, images, i -> i.get("id").getAsString(), i -> Views.image(i, "ProductImage", mw, mh, scale));
                })
                .dataFetcher("media", env -> Views.connection(env, Views.media(src(env)), m -> (String) m.get("id"), m -> m))
                .dataFetcher("options", env -> {
                    List<Map<String, Object>> options = Views.options(src(env));
                    Integer first = env.getArgument("first");
                    return first == null || first >= options.size() ? options : options.subList(0, first);
                })
                .dataFetcher("variants", env -> {
                    JsonObject p = src(env);
                    List<JsonObject> variants = new ArrayList<>();
                    for (JsonElement e : p.getAsJsonArray("variants")) variants.add(e.getAsJsonObject());
                    return Views.connection(env, variants, v -> v.get("id").getAsString(), v -> Views.variant(v, p));
                }));

        w.type(TypeRuntimeWiring.newTypeWiring("ProductVariant")
                .dataFetcher("image", env -> {
                    Map<?, ?> source = env.getSource();
                    JsonObject p = (JsonObject) source.get("_product");
                    JsonObject img = ShopState.image(p, src(env).get("imageId").getAsLong());
                    return Views.image(img, "ProductImage", env.getArgument("maxWidth"), env.getArgument("maxHeight"), env.getArgument("scale"));
                })
                .dataFetcher("product", env -> Views.product((JsonObject) ((Map<?, ?>) env.getSource()).get("_product"))));

        w.type(TypeRuntimeWiring.newTypeWiring("Image")
                .dataFetcher("transformedSrc", env -> Views.transformed(src(env).get("src").getAsString(),
                        env.getArgument("maxWidth"), env.getArgument("maxHeight"), env.getArgument("scale"))));

        w.type(TypeRuntimeWiring.newTypeWiring("Collection")
                .dataFetcher("image", env -> {
                    JsonObject c = src(env);
                    return c.has("image") ? Views.image(c.getAsJsonObject("image"), "CollectionImage",
                            env.getArgument("maxWidth"), env.getArgument("maxHeight"), env.getArgument("scale")) : null;
                })
                .dataFetcher("products", env -> {
                    List<JsonObject> list = ProductSearch.search(state.collectionProducts(src(env).get("id").getAsLong()), null,
                            env.getArgument("sortKey"), false);
                    return Views.connection(env, list, p -> p.get("id").getAsString(), Views::product);
                }));

        w.type(TypeRuntimeWiring.newTypeWiring("Customer")
                .dataFetcher("defaultAddress", env -> {
                    List<JsonObject> addresses = addresses(src(env));
                    return addresses.isEmpty() ? null : Views.address(addresses.get(0), true);
                })
                .dataFetcher("addresses", env -> Views.connection(env, addresses(src(env)), a -> a.get("id").getAsString(),
                        a -> Views.address(a, true)))
                .dataFetcher("orders", env -> {
                    List<JsonObject> orders = state.customerOrders(src(env).get("id").getAsLong());
                    String sortKey = env.getArgument("sortKey");
                    if ("PROCESSED_AT".equals(sortKey))
                        orders.sort(Comparator.comparing((JsonObject o) -> {
                            Date d = ShopState.parseAdminTime(o.get("processed_at").getAsString());
                            return d == null ? new Date(0) : d;
                        }).thenComparing(o -> o.get("id").getAsLong()));
                    else if ("TOTAL_PRICE".equals(sortKey))
                        orders.sort(Comparator.comparing((JsonObject o) -> new BigDecimal((String) ((Map<?, ?>) Views.order(o)
                                .get("totalPriceV2")).get("amount"))).thenComparing(o -> o.get("id").getAsLong()));
                    else
                        orders.sort(Comparator.comparing(o -> o.get("id").getAsLong()));
                    return Views.connection(env, orders, o -> o.get("id").getAsString(), Views::order);
                }));

        w.type(TypeRuntimeWiring.newTypeWiring("Order")
                .dataFetcher("discountApplications", env -> {
                    List<Map<String, Object>> list = Views.discountApplications(src(env));
                    for (int i = 0; i < list.size(); i++) list.get(i).put("_key", String.valueOf(i));
                    return Views.connection(env, list, m -> (String) m.get("_key"), m -> m);
                })
                .dataFetcher("lineItems", env -> Views.connection(env, Views.lineItems(src(env)), m -> (String) m.get("_key"), m -> m))
                .dataFetcher("successfulFulfillments", env -> Views.fulfillments(src(env), env.getArgument("first"))));

        w.type(TypeRuntimeWiring.newTypeWiring("Fulfillment")
                .dataFetcher("trackingInfo", env -> Views.trackingInfo(src(env), env.getArgument("first"))));

        w.type(TypeRuntimeWiring.newTypeWiring("Checkout")
                .dataFetcher("lineItems", env -> {
                    List<JsonObject> items = new ArrayList<>();
                    for (JsonElement e : src(env).getAsJsonArray("lineItems")) items.add(e.getAsJsonObject());
                    return Views.connection(env, items, i -> i.get("id").getAsString(), Mutations::checkoutLineItem);
                }));

        TypeRuntimeWiring.Builder mutation = TypeRuntimeWiring.newTypeWiring("Mutation");
        for (Map.Entry<String, DataFetcher<?>> e : Mutations.fetchers().entrySet()) mutation.dataFetcher(e.getKey(), e.getValue());
        w.type(mutation);
        return w.build();
    }

    static List<JsonObject> addresses(JsonObject customer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : customer.getAsJsonArray("addresses")) list.add(e.getAsJsonObject());
        return list;
    }

    /** node(id): Product, Collection, ProductVariant and Checkout ids; anything else is null. */
    static Object node(String id) {
        String[] gid = ShopState.parseGid(id);
        if (gid == null) return null;
        ShopState state = ShopState.get();
        long n;
        switch (gid[0]) {
            case "Product":
                n = ShopState.idOf(id, "Product");
                return state.product(n) == null ? null : Views.product(state.product(n));
            case "Collection":
                n = ShopState.idOf(id, "Collection");
                return state.collection(n) == null ? null : Views.collection(state.collection(n));
            case "ProductVariant":
                n = ShopState.idOf(id, "ProductVariant");
                return state.variant(n) == null ? null : Views.variant(state.variant(n), state.variantProduct(n));
            case "Checkout":
                JsonObject checkout = state.checkout(gid[1]);
                return checkout == null ? null : Mutations.checkout(checkout);
            default:
                // Any other type gives null here, including the MediaImage and ProductOption ids
                // that Views hands out. Shopify's node query also resolves those types.
                return null;
        }
    }
}
