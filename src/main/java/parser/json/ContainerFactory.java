package parser.json;

import java.util.List;
import java.util.Map;

/**
 * Supplies the containers the parser fills. A null result means a LinkedHashMap, which keeps the
 * input order, or an ArrayList.
 */
public interface ContainerFactory {
	Map createMap();

	List createList();
}
