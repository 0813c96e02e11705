/*
 * Runs broker queries against the default query storage. The criteria, an optional result filter
 * and a list of sort parameters are kept on the instance, and getQueryResult hands them to the
 * QueryDAO together with a select list it builds. executeQuery selects publication, item and type
 * ids and turns each row into a TCMURI string. executeEntityQuery selects whole item metadata,
 * completes it through an ItemDAO from the same storage and maps it to Item objects. Both return
 * null when no QueryDAO could be set up.
 */
package com.telmerex.broker.querying;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.filter.LimitFilter;
import com.telmerex.broker.querying.filter.ResultFilter;
import com.telmerex.broker.querying.generators.dao.QueryDAO;
import com.telmerex.broker.querying.sorting.SortDirection;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.Sorting;
import com.telmerex.meta.Item;
import com.telmerex.storage.ItemMeta;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.storage.dao.ItemDAO;
import com.telmerex.storage.mapper.MapperFactory;
import com.telmerex.util.TCMURI;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Query {
    private static Logger log = LoggerFactory.getLogger(Query.class);
    private Criteria queryCriteria;
    private ResultFilter resultFilter;
    private Sorting sorting;
    protected QueryDAO queryDAO;
    private ItemDAO itemDAO;

    public Query() {
        try {
            queryDAO = (QueryDAO) StorageManagerFactory.getDefaultDAO(StorageTypeMapping.QUERY);
            // The item DAO comes from the storage that serves queries, so metadata is loaded from
            // the same store; if either lookup throws, the error is only logged and later
            // executions return null.
            itemDAO = (ItemDAO) StorageManagerFactory.getDAOForStorageId(queryDAO.getStorageId(), StorageTypeMapping.ITEM_META);
        } catch (StorageException e) {
            log.error("Unable to Configure for BrokerQuerying, query DAO could not be retrieved", e);
        }
        sorting = new Sorting();
    }

    public Query(Criteria criteria) {
        this();
        queryCriteria = criteria;
    }

    /**
     * @deprecated use setResultFilter instead
     */
    @Deprecated
    public void addLimitFilter(LimitFilter filter) {
        // This sets the same field as setResultFilter, so whichever is called last replaces the
        // other.
        resultFilter = filter;
    }

    public void setResultFilter(ResultFilter filter) {
        this.resultFilter = filter;
    }

    public void addSorting(SortParameter sortParameter) {
        // Parameters accumulate on the one Sorting object across calls.
        sorting.addSortParameter(sortParameter);
    }

    public void setCriteria(Criteria queryCriteria) {
        this.queryCriteria = queryCriteria;
    }

    public Criteria getCriteria() {
        return this.queryCriteria;
    }

    public String[] executeQuery() throws com.telmerex.broker.StorageException {
        QueryResult qr = getQueryResult("publicationId", "itemId", "itemType");
        List<String> results = new ArrayList<String>();
        if (qr != null) {
            for (QueryResultRow queryResultRow : qr.getResultRows()) {
                List<Object> item = queryResultRow.getResultItems();
                // Indexes 0, 1 and 2 follow the order of the property names passed above:
                // publication id, item id, item type.
                TCMURI tcmuri = new TCMURI((Integer) item.get(0), (Integer) item.get(1), (Integer) item.get(2), 0);
                results.add(tcmuri.toString());
            }
            return results.toArray(new String[results.size()]);
        }
        return null;
    }

    public Item[] executeEntityQuery() throws com.telmerex.broker.StorageException {
        QueryResult qr = getQueryResult();
        if (qr != null) {
            List<Item> result = new ArrayList<Item>();
            for (ItemMeta im : qr.getResults(ItemMeta.class)) {
                // Loads the rest of the metadata into im before mapping it, using the DAO taken
                // from the query's storage.
                itemDAO.loadItemMetaData(im, false);
                result.add(MapperFactory.mapItemMetaInstance(im));
            }
            return result.toArray(new Item[result.size()]);
        }
        return null;
    }

    protected QueryResult getQueryResult(String... properties) throws com.telmerex.broker.StorageException {
        StringBuilder selectPart = new StringBuilder("im");
        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                String property = properties[i];
                // A comma and the alias are appended only between names, so publicationId, itemId
                // and itemType give "im.publicationId, im.itemId, im.itemType", and no properties
                // leave just "im".
                selectPart.append(".").append(property).append(i < properties.length - 1 ? ", im" : "");
            }
        }

        long queryStartTime = System.currentTimeMillis();
        try {
            if (queryDAO != null) {
                if (sorting.getSortingParameters().isEmpty()) {
                    // Without parameters the results are sorted by item reference id ascending.
                    // The default is added to the instance's own Sorting, so it stays for later
                    // executions and any sorting added afterwards comes after it.
                    sorting.addSortParameter(new SortParameter(SortParameter.ITEMS_ITEM_REFERENCE_ID, SortDirection.ASCENDING));
                }

                return queryDAO.executeQuery(selectPart.toString(), queryCriteria, sorting, resultFilter);
            }
            log.error("Unable to execute Broker Query, no QueryGenerator was initialized");
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long timePassed = endTime - queryStartTime;
            log.debug("Query execution has finished in: " + timePassed + " ms.");
        }
    }
}
