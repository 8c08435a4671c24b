package lib.json.data;

import java.util.LinkedHashMap;

/**
 * A parsed JSON object; keeps its entries in input order.
 */
public final class JsonMap extends LinkedHashMap {
}
