package com.telmerex.broker.querying.generators.dao;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.QueryResult;
import com.telmerex.broker.querying.QueryResultRow;
import com.telmerex.broker.querying.StrategyConfigurationLoader;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.filter.LimitFilter;
import com.telmerex.broker.querying.filter.PagingFilter;
import com.telmerex.broker.querying.filter.ResultFilter;
import com.telmerex.broker.querying.generators.GeneratorStrategy;
import com.telmerex.broker.querying.generators.QueryConstructor;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.Sorting;
import com.telmerex.storage.ItemMeta;
import com.telmerex.storage.persistence.JPABaseDAO;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TCMURI;
import com.telmerex.util.TelmerexReflectionException;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Implemented to run as a prototype.
 * 
 */
@Scope("prototype")
@Component("JPAQueryDAO")
public class JPAQueryDAO extends JPABaseDAO implements QueryDAO {

    private Logger log = LoggerFactory.getLogger(JPAQueryDAO.class);
    /**
     * The dialect is set only by the four-argument constructor; after the other one, getDialect
     * returns null.
     */
    EntityManagerFactory entityManagerFactory;
    String dialect;

    private String storageId;

    /**
     * Default Constructor.
     *
     * @param storageId the storage id
     * @param entityManagerFactory the entity manager factory
     * @param storageName the storage name
     * @param dialect the dialect
     */
    public JPAQueryDAO(String storageId, EntityManagerFactory entityManagerFactory, String storageName, String dialect) {
        super(storageId, entityManagerFactory, storageName);
        this.entityManagerFactory = entityManagerFactory;
        this.dialect = dialect;
        this.storageId = storageId;
    }

    /**
     * Instantiates a new JPA query dao.
     *
     * @param storageId the storage id
     * @param entityManagerFactory the entity manager factory
     * @param entityManager the entity manager
     * @param storageName the storage name
     */
    public JPAQueryDAO(String storageId, EntityManagerFactory entityManagerFactory,
                       EntityManager entityManager,String storageName) {
        super(storageId, entityManagerFactory, entityManager, storageName);
        this.entityManagerFactory = entityManagerFactory;
        this.storageId = storageId;
    }
    
    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getDialect()
     */
    @Override
    public String getDialect() {
        return dialect;
    }

    @Override
    public QueryResult executeQuery(String selectField, Criteria criteria, Sorting sorting, ResultFilter resultFilter)
            throws StorageException {
        QueryConstructor queryConstructor = generateQuery(selectField, criteria, sorting);
        return executeQuery(queryConstructor, resultFilter);
    }

    /**
     * Executes the HQL query. If you added your own query resolvers then you need to use this
     * method to execute

     * @param queryConstructor an instance of the component responsible for creating the HQL query
     * @param resultFilter represents a query result filter
     * @return the query result
     */
    @Override
    public QueryResult executeQuery(QueryConstructor queryConstructor, ResultFilter resultFilter)
            throws StorageException {

        // -1 means no limit or offset. A PagingFilter sets both values, a LimitFilter sets only
        // the maximum, and any other filter type is ignored.
        int maxResults = -1;
        int startResult = -1;
        if (resultFilter != null) {
            if (resultFilter instanceof PagingFilter) {
                startResult = ((PagingFilter) resultFilter).getFirstResult();
                maxResults = ((PagingFilter) resultFilter).getMaximumResults();
            } else if (resultFilter instanceof LimitFilter) {
                maxResults = ((LimitFilter) resultFilter).getMaximumResults();
            }

        }
        log.trace("Broker Query generated: {}", queryConstructor);

        List<Object> queryResults = this.executeQueryListResult(queryConstructor.assembleQuery(),
                queryConstructor.getQueryParameters(), maxResults, startResult);
        return findResult(queryResults);
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#listQuery(java.
     * lang.String, java.util.Map, int, int)
     */
    @Override
    public<T> List<T> listQuery(String queryString,  Map<String, Object> params, int nrResults, int startPage) throws StorageException {
        return executeQueryListResult(queryString, params, nrResults, startPage);
    }

    /**
     * Turns each result into one row. A projection row, given as Object[], adds each column as an
     * item. A single object becomes a one-item row.
     */
    private QueryResult findResult(List<Object> results) {
        QueryResult queryResult = new QueryResult();
        for (Object result : results) {
            QueryResultRow resultRow = new QueryResultRow();
            if (result instanceof Object[]) {
                Object[] resultItems = (Object[]) result;
                for (Object resultItem : resultItems) {
                    loadResultItem(resultItem,resultRow);
                }
            }

            else{
                loadResultItem(result,resultRow);
            }

            queryResult.addResultRow(resultRow);

        }
        return queryResult;
    }

    private void loadResultItem(Object result, QueryResultRow resultRow){
        // If the result is an item meta set the item URI
        if (result instanceof ItemMeta) {
            ItemMeta itemMeta = (ItemMeta) result;
            resultRow.setItemURI(new TCMURI(itemMeta.getPublicationId(), itemMeta.getItemId(), itemMeta.getItemType(), 0));
        }
        resultRow.addItem(result);

    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#generateQuery(
     * java.lang.String, com.telmerex.broker.querying.criteria.Criteria, com.telmerex.broker.querying.sorting.Sorting)
     */
    @Override
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting)
            throws StorageException {
        return generateQuery(selectField, criteria, sorting, new QueryNumberGenerator());
    }

    @Override
    public QueryConstructor generateQuery(String selectField, Criteria criteria, Sorting sorting,
            QueryNumberGenerator numberGenerator) throws StorageException {
        // One generator is shared by the criteria and sorting, so the SORTn ids do not collide
        // with criteria ids in parameter names.
        QueryConstructor queryConstructor = new QueryConstructor();

        // "distinct" removes the duplicate rows that the joins added by the criteria or sort
        // strategies can produce. The base alias "im" is what those fragments refer to.
        queryConstructor.addSelectStatement("select distinct ");
        queryConstructor.addSelectStatement(selectField);
        queryConstructor.addFromStatement("from ItemMeta im");

        try {
            // Criteria is available
            if (criteria != null) {
                // "where " is added only when there are criteria; without them, the first sort
                // condition opens the where clause.
                queryConstructor.addWhereStatement("where ");
                DecoratedCriteria decoratedCriteria = new DecoratedCriteria(criteria, numberGenerator);
                String selectStatement = decoratedCriteria.getSelect();
                // Adds the criteria's extra select columns only when they are non-empty, to avoid
                // a dangling comma.
                if(StringUtils.isNotEmpty(selectStatement)){
                    queryConstructor.addSelectStatement("," + decoratedCriteria.getSelect());
                }
                queryConstructor.addFromStatement(decoratedCriteria.getFrom());
                queryConstructor.addWhereStatement(decoratedCriteria.getWhere());
                queryConstructor.addQueryParameters(decoratedCriteria.getParams());
            }
            generateSorting(queryConstructor, sorting, numberGenerator, criteria != null ? " AND " : "where ");
        } catch (CriteriaException e) {
            throw new StorageException("Unable to generate criteria syntax", e);
        }
        return queryConstructor;
    }

    /**
     * Generate sort statement.
     *
     * @param queryConstructor the query
     * @param sorting the query sorting
     * @param numberGenerator the number generator
     * @param whereSeperator what goes before the first sort condition: " AND " after criteria,
     *        "where " without them
     */
    private void generateSorting(QueryConstructor queryConstructor, Sorting sorting,QueryNumberGenerator numberGenerator, String whereSeperator) throws CriteriaException{

        // With no sort parameters, the order clause stays empty and no "ORDER BY" is written.
        if((sorting == null) || sorting.getSortingParameters().isEmpty()){
            return;
        }
        String itemSeperator = "";

        // Add some SQL stuff which will be used for sorting
        queryConstructor.addOrderStatement(" ORDER BY ");
        // For each sorting parameter construct the required syntax

        for(SortParameter sortParameter:sorting.getSortingParameters()){
            try {
                // Attempt to load strategy based on sort resolver
                GeneratorStrategy generatorStrategy = StrategyConfigurationLoader.getStrategy(sortParameter);

                // Each sort parameter gets its own id, so its select, from and parameter names
                // stay separate from the others.
                String uniqueSortId = "SORT"+ numberGenerator.getUniqueQueryNumber();

                // Each sort column is also added to the select list, since a "select distinct"
                // query generally needs its ORDER BY columns selected.
                queryConstructor.addSelectStatement("," + generatorStrategy.getSelect(uniqueSortId));
                queryConstructor.addFromStatement(generatorStrategy.getFrom(uniqueSortId));
                queryConstructor.addOrderStatement(itemSeperator + generatorStrategy.getOrder(uniqueSortId) + " "
                        + sortParameter.getSortingDirection().getSQLSortDirection());
                queryConstructor.addQueryParameters(generatorStrategy.getParams(uniqueSortId));

                // Where is optional
                String whereCondition = generatorStrategy.getWhere(uniqueSortId);
                if(StringUtils.isNotEmpty(whereCondition)){
                    queryConstructor.addWhereStatement(whereSeperator + generatorStrategy.getWhere(uniqueSortId));
                    whereSeperator = " AND ";
                }

                // Set an item separator so we do not have the initial item separator
                itemSeperator = ",";

            } catch (TelmerexReflectionException e) {
                throw new CriteriaException("Unable to load the strategy of sort column " + sortParameter.getSortingColumn().getSortingName(), e);
            }

        }
    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getEntityManager()
     */
    @Override
    public EntityManager getEntityManager() {

        // Each call creates a new EntityManager, and the caller owns it and must close it.
        return entityManagerFactory.createEntityManager();

    }

    /* (non-Javadoc)
     * @see com.telmerex.broker.querying.generators.dao.QueryDAO#getStorageId()
     */
    @Override
    public String getStorageId() {
        return storageId;
    }
}
