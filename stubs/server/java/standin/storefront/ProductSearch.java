// Part of the stand-in for Shopify's Storefront API (test/start only): the product search syntax
// (products(query:)) and the product sort keys, over the catalogue in ShopState.
package standin.storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.ShopState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search syntax (Shopify's): terms separated by whitespace (implied AND), the connectives AND and
 * OR (AND binds tighter than OR), parentheses, the modifiers "-" and "NOT ", values as names or
 * single/double quoted strings, and field terms name:value with the comparators : :< :> :<= :>=.
 * Fields: tag, tag_not, vendor, product_type, title, handle, sku, id, available_for_sale,
 * created_at, updated_at, variants.price. A bare word matches a word of the title, product type,
 * vendor, tags, description or variant titles that starts with it (a trailing * is a prefix too);
 * a quoted phrase matches as a whole.
 */
final class ProductSearch {

    private ProductSearch() {
    }

    interface Cond {
        /** 0 when the product does not match, otherwise a relevance score (1 or more). */
        int score(JsonObject product);
    }

    // ---------------------------------------------------------------- parsing

    private static final class Tok {
        final String kind; // "(" ")" "AND" "OR" "NOT" "TERM"
        final String field;
        final String op;
        final String value;
        final boolean quoted;

        Tok(String kind, String field, String op, String value, boolean quoted) {
            this.kind = kind;
            this.field = field;
            this.op = op;
            this.value = value;
            this.quoted = quoted;
        }
    }

    private static List<Tok> lex(String q) {
        List<Tok> out = new ArrayList<>();
        int i = 0;
        int n = q.length();
        while (i < n) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c == '(' || c == ')') {
                out.add(new Tok(String.valueOf(c), null, null, null, false));
                i++;
                continue;
            }
            if (c == '-' && i + 1 < n && !Character.isWhitespace(q.charAt(i + 1))) {
                out.add(new Tok("NOT", null, null, null, false));
                i++;
                continue;
            }
            if (c == '"' || c == '\'') {
                int end = q.indexOf(c, i + 1);
                if (end < 0) end = n;
                out.add(new Tok("TERM", null, ":", q.substring(i + 1, end), true));
                i = Math.min(n, end + 1);
                continue;
            }
            // a name, maybe followed by a comparator and a value
            int start = i;
            while (i < n && !Character.isWhitespace(q.charAt(i)) && q.charAt(i) != '(' && q.charAt(i) != ')' && q.charAt(i) != ':'
                    && q.charAt(i) != '"' && q.charAt(i) != '\'')
                i++;
            String name = q.substring(start, i);
            if (i < n && q.charAt(i) == ':') {
                i++;
                String op = ":";
                if (q.startsWith("<=", i) || q.startsWith(">=", i)) {
                    op = ":" + q.substring(i, i + 2);
                    i += 2;
                } else if (i < n && (q.charAt(i) == '<' || q.charAt(i) == '>')) {
                    op = ":" + q.charAt(i);
                    i++;
                }
                String value;
                boolean quoted = false;
                if (i < n && (q.charAt(i) == '"' || q.charAt(i) == '\'')) {
                    char quote = q.charAt(i);
                    int end = q.indexOf(quote, i + 1);
                    if (end < 0) end = n;
                    value = q.substring(i + 1, end);
                    quoted = true;
                    i = Math.min(n, end + 1);
                } else {
                    int vs = i;
                    while (i < n && !Character.isWhitespace(q.charAt(i)) && q.charAt(i) != ')' && q.charAt(i) != '(') i++;
                    value = q.substring(vs, i);
                }
                out.add(new Tok("TERM", name.toLowerCase(Locale.ROOT), op, value, quoted));
            } else if (name.equals("AND") || name.equals("OR") || name.equals("NOT")) {
                out.add(new Tok(name, null, null, null, false));
            } else if (!name.isEmpty()) {
                out.add(new Tok("TERM", null, ":", name, false));
            } else {
                i++; // a lone quote or similar: skip it
            }
        }
        return out;
    }

    private static final class Parser {
        final List<Tok> toks;
        int pos;

        Parser(List<Tok> toks) {
            this.toks = toks;
        }

        Tok peek() {
            return pos < toks.size() ? toks.get(pos) : null;
        }

        Cond parseOr() {
            List<Cond> parts = new ArrayList<>();
            parts.add(parseAnd());
            while (peek() != null && peek().kind.equals("OR")) {
                pos++;
                parts.add(parseAnd());
            }
            if (parts.size() == 1) return parts.get(0);
            return p -> {
                int best = 0;
                for (Cond c : parts) best = Math.max(best, c.score(p));
                return best;
            };
        }

        Cond parseAnd() {
            List<Cond> parts = new ArrayList<>();
            Cond first = parseUnary();
            if (first != null) parts.add(first);
            while (peek() != null && !peek().kind.equals("OR") && !peek().kind.equals(")")) {
                if (peek().kind.equals("AND")) {
                    pos++;
                    continue;
                }
                Cond next = parseUnary();
                if (next != null) parts.add(next);
            }
            if (parts.isEmpty()) return p -> 1;
            if (parts.size() == 1) return parts.get(0);
            return p -> {
                int sum = 0;
                for (Cond c : parts) {
                    int s = c.score(p);
                    if (s == 0) return 0;
                    sum += s;
                }
                return sum;
            };
        }

        Cond parseUnary() {
            Tok t = peek();
            if (t == null) return null;
            if (t.kind.equals("NOT")) {
                pos++;
                Cond inner = parseUnary();
                if (inner == null) return null;
                return p -> inner.score(p) > 0 ? 0 : 1;
            }
            if (t.kind.equals("(")) {
                pos++;
                Cond inner = parseOr();
                if (peek() != null && peek().kind.equals(")")) pos++;
                return inner;
            }
            if (t.kind.equals(")")) {
                pos++;
                return null;
            }
            pos++;
            if (t.kind.equals("TERM")) return term(t);
            return null;
        }
    }

    /** Parses a query; an empty or blank one matches every product. */
    static Cond parse(String query) {
        if (query == null || query.trim().isEmpty()) return p -> 1;
        Parser parser = new Parser(lex(query));
        Cond c = parser.parseOr();
        // anything left over (after a stray ")") is one more AND part
        while (parser.peek() != null) {
            parser.pos++;
            Cond left = c;
            Cond rest = parser.parseOr();
            c = p -> {
                int a = left.score(p);
                int b = a == 0 ? 0 : rest.score(p);
                return b == 0 ? 0 : a + b;
            };
        }
        return c;
    }

    /** True when the query has a bare word (so RELEVANCE has something to rank by). */
    static boolean hasFreeText(String query) {
        if (query == null) return false;
        for (Tok t : lex(query))
            if (t.kind.equals("TERM") && t.field == null) return true;
        return false;
    }

    // ---------------------------------------------------------------- terms

    private static Cond term(Tok t) {
        String v = t.value;
        if (t.field == null) return freeText(v, t.quoted);
        switch (t.field) {
            case "tag":
                return p -> anyTag(p, v) ? 1 : 0;
            case "tag_not":
                return p -> anyTag(p, v) ? 0 : 1;
            case "vendor":
                return p -> textEquals(str(p, "vendor"), v) ? 1 : 0;
            case "product_type":
                return p -> textEquals(str(p, "productType"), v) ? 1 : 0;
            case "title":
                return p -> textMatches(str(p, "title"), v, t.quoted) ? 1 : 0;
            case "handle":
                return p -> textEquals(str(p, "handle"), v) ? 1 : 0;
            case "id":
                return p -> compare(new BigDecimal(p.get("id").getAsString()), t.op, v) ? 1 : 0;
            case "sku":
                return p -> {
                    for (JsonElement e : p.getAsJsonArray("variants"))
                        if (textEquals(str(e.getAsJsonObject(), "sku"), v)) return 1;
                    return 0;
                };
            case "available_for_sale":
                return p -> {
                    boolean available = false;
                    for (JsonElement e : p.getAsJsonArray("variants"))
                        available |= e.getAsJsonObject().get("availableForSale").getAsBoolean();
                    return String.valueOf(available).equalsIgnoreCase(v) ? 1 : 0;
                };
            case "created_at":
            case "updated_at": {
                String key = t.field.equals("created_at") ? "createdAt" : "updatedAt";
                // The stored createdAt or updatedAt string is compared with the value character by
                // character, and a plain colon matches by prefix, so created_at:2024-01-05 matches
                // any time on that day; Shopify reads these values as dates instead.
                return p -> compareText(str(p, key), t.op, v) ? 1 : 0;
            }
            case "variants.price":
            case "price":
                return p -> {
                    for (JsonElement e : p.getAsJsonArray("variants"))
                        if (compare(new BigDecimal(e.getAsJsonObject().get("price").getAsString()), t.op, v)) return 1;
                    return 0;
                };
            default:
                // an unknown field: Shopify searches its value as text
                return freeText(v, t.quoted);
        }
    }

    private static Cond freeText(String value, boolean phrase) {
        String needle = value.toLowerCase(Locale.ROOT);
        boolean prefix = needle.endsWith("*");
        String word = prefix ? needle.substring(0, needle.length() - 1) : needle;
        if (word.isEmpty()) return p -> 1;
        // Relevance here is a fixed sum of field weights (title 4, a tag 2, product type 2, then
        // vendor, description and a variant title 1 each); Shopify ranks results with its own
        // relevance scoring, which this sum does not reproduce.
        return p -> {
            int score = 0;
            if (textMatches(str(p, "title"), word, phrase)) score += 4;
            for (JsonElement tag : p.getAsJsonArray("tags"))
                if (textMatches(tag.getAsString(), word, phrase)) {
                    score += 2;
                    break;
                }
            if (textMatches(str(p, "productType"), word, phrase)) score += 2;
            if (textMatches(str(p, "vendor"), word, phrase)) score += 1;
            if (textMatches(str(p, "description"), word, phrase)) score += 1;
            for (JsonElement e : p.getAsJsonArray("variants"))
                if (textMatches(str(e.getAsJsonObject(), "title"), word, phrase)) {
                    score += 1;
                    break;
                }
            return score;
        };
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean anyTag(JsonObject p, String v) {
        for (JsonElement tag : p.getAsJsonArray("tags"))
            if (textEquals(tag.getAsString(), v)) return true;
        return false;
    }

    private static boolean textEquals(String have, String want) {
        if (want.endsWith("*")) return have.toLowerCase(Locale.ROOT).startsWith(want.substring(0, want.length() - 1).toLowerCase(Locale.ROOT));
        return have.trim().equalsIgnoreCase(want.trim());
    }

    /** A phrase matches as a substring; a word matches the start of a word in the text. */
    private static boolean textMatches(String text, String needle, boolean phrase) {
        String hay = text.toLowerCase(Locale.ROOT);
        String n = needle.toLowerCase(Locale.ROOT);
        if (n.endsWith("*")) n = n.substring(0, n.length() - 1);
        if (phrase || n.contains(" ")) return hay.contains(n);
        for (String w : hay.split("[^\\p{L}\\p{N}_]+"))
            if (!w.isEmpty() && w.startsWith(n)) return true;
        return false;
    }

    private static boolean compare(BigDecimal have, String op, String want) {
        BigDecimal w;
        try {
            w = new BigDecimal(want.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        int c = have.compareTo(w);
        switch (op) {
            case ":<": return c < 0;
            case ":>": return c > 0;
            case ":<=": return c <= 0;
            case ":>=": return c >= 0;
            default: return c == 0;
        }
    }

    private static boolean compareText(String have, String op, String want) {
        int c = have.compareTo(want);
        switch (op) {
            case ":<": return c < 0;
            case ":>": return c > 0;
            case ":<=": return c <= 0 || have.startsWith(want);
            case ":>=": return c >= 0;
            default: return have.startsWith(want);
        }
    }

    // ---------------------------------------------------------------- sorting

    static BigDecimal minPrice(JsonObject p) {
        BigDecimal min = null;
        for (JsonElement e : p.getAsJsonArray("variants")) {
            BigDecimal price = new BigDecimal(e.getAsJsonObject().get("price").getAsString());
            if (min == null || price.compareTo(min) < 0) min = price;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /**
     * Products matching the query, in sortKey order (ProductSortKeys or ProductCollectionSortKeys
     * names), reversed when asked. RELEVANCE ranks by the match score when the query has words.
     * The input order is the default (catalogue / collection order).
     */
    static List<JsonObject> search(List<JsonObject> products, String query, String sortKey, boolean reverse) {
        Cond cond = parse(query);
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        for (JsonObject p : products) {
            int s = cond.score(p);
            if (s > 0) scores.put(p, s);
        }
        List<JsonObject> list = new ArrayList<>(scores.keySet());
        Comparator<JsonObject> byId = Comparator.comparingLong(p -> p.get("id").getAsLong());
        Comparator<JsonObject> cmp = null;
        String key = sortKey == null ? "ID" : sortKey;
        switch (key) {
            case "TITLE":
                cmp = Comparator.comparing((JsonObject p) -> str(p, "title").toLowerCase(Locale.ROOT)).thenComparing(byId);
                break;
            case "PRICE":
                cmp = Comparator.comparing(ProductSearch::minPrice).thenComparing(byId);
                break;
            case "CREATED_AT":
            case "CREATED":
                cmp = Comparator.comparing((JsonObject p) -> str(p, "createdAt")).thenComparing(byId);
                break;
            case "UPDATED_AT":
                cmp = Comparator.comparing((JsonObject p) -> str(p, "updatedAt")).thenComparing(byId);
                break;
            case "VENDOR":
                cmp = Comparator.comparing((JsonObject p) -> str(p, "vendor").toLowerCase(Locale.ROOT)).thenComparing(byId);
                break;
            case "PRODUCT_TYPE":
                cmp = Comparator.comparing((JsonObject p) -> str(p, "productType").toLowerCase(Locale.ROOT)).thenComparing(byId);
                break;
            case "ID":
                cmp = byId;
                break;
            case "BEST_SELLING": {
                ShopState state = ShopState.get();
                Map<Long, Integer> sold = new LinkedHashMap<>();
                for (JsonObject p : list) sold.put(p.get("id").getAsLong(), state.unitsSold(p.get("id").getAsLong()));
                List<JsonObject> base = new ArrayList<>(list);
                cmp = Comparator.comparing((JsonObject p) -> -sold.get(p.get("id").getAsLong())).thenComparing(base::indexOf);
                break;
            }
            case "RELEVANCE":
                if (hasFreeText(query)) {
                    List<JsonObject> base = new ArrayList<>(list);
                    cmp = Comparator.comparing((JsonObject p) -> -scores.get(p)).thenComparing(base::indexOf);
                }
                break;
            default: // COLLECTION_DEFAULT, MANUAL: the given order
                break;
        }
        if (cmp != null) list.sort(cmp);
        if (reverse) java.util.Collections.reverse(list);
        return list;
    }
}
