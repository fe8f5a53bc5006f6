package tabsdao;

import dao.TasksDaoImpl;
import sqlquery.PooledQuery;

/**
 * The same tabs query runner, given the incognito query.
 */
public class IncognitoTabsCallable extends NormalTabsCallable {
    public IncognitoTabsCallable(TasksDaoImpl dao, PooledQuery query) {
        super(dao, query);
    }
}
