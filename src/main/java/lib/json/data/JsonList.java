package lib.json.data;

import java.util.ArrayList;

/**
 * A parsed JSON array.
 */
public final class JsonList extends ArrayList {
}
