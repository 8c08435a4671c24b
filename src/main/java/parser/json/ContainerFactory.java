package parser.json;

import java.util.List;
import java.util.Map;

/**
 * Supplies the containers the parser fills. A null result means the parser's own JsonMap or JsonList.
 */
public interface ContainerFactory {
	Map createMap();

	List createList();
}
