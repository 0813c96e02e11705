package com.telmerex.broker.components.meta;

import com.telmerex.broker.StorageException;
import com.telmerex.broker.database.util.DateConvertor;
import com.telmerex.broker.querying.generators.dao.QueryDAO;
import com.telmerex.configuration.Configuration;
import com.telmerex.configuration.ConfigurationHelper;
import com.telmerex.configuration.ConfigurationItem;
import com.telmerex.dcp.filters.convertors.QueryConvertor;
import com.telmerex.dcp.filters.query.Query;
import com.telmerex.dcp.filters.query.QueryCriteria;
import com.telmerex.dcp.filters.query.QueryOperator;
import com.telmerex.dcp.filters.query.QueryTokenHelper;
import com.telmerex.dcp.filters.sorting.SortParameter;
import com.telmerex.dcp.filters.sorting.Sorting;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;
import com.telmerex.util.TCMURI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.persistence.EntityManager;

import org.hibernate.internal.SessionImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>SQLSearchFilterHome</code> allow to execute a query/select on component meta data.
 */
@Deprecated
public abstract class SQLSearchFilterHome implements SearchFilterHome {

    /**
     * Logger instance for this class.
     */
    private static Logger log = LoggerFactory.getLogger(SQLSearchFilterHome.class);

    // category criteria in the query are written like category/keyword,
    // the separator is read from the configuration
    /**
     * Category keyword separator.
     */
    public static String CATEGORY_KEYWORD_SEPARATOR = "/";
    /**
     * Date format used.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Date format example.
     */
    private static final String DATE_FORMAT_EXAMPLE = "2002-12-25";

    /**
     * Field name constants valid for use in queries.
     */
    public static final String FIELD_TITLE = "title";
    /**
     * Schema name.
     */
    public static final String FIELD_SCHEMA = "schema";
    /**
     * Creation date query field name.
     */
    public static final String FIELD_CREATION_DATE = "creationdate";
    /**
     * Modified date query field name.
     */
    public static final String FIELD_MODIFIED_DATE = "modifieddate";
    /**
     * Publish date query field name.
     */
    public static final String FIELD_PUBLISH_DATE = "publishdate";
    /**
     * Initial publish date query field name.
     */
    public static final String FIELD_INITIAL_PUBLISH_DATE = "initialpublishdate";
    /**
     * Category query field name.
     */
    public static final String FIELD_CATEGORY = "category";
    /**
     * Category name and optional keyword query field name.
     */
    public static final String FIELD_CATEGORIZATION = "categorization";
    /**
     * Keywords query field name.
     */
    public static final String FIELD_KEYWORD = "keyword";
    /**
     * Item id query field name.
     */
    public static final String FIELD_ID = "id";
    /**
     * Custom metadata field name. (queried differently from other fields)
     */
    public static final String FIELD_CUSTOM_METADATA = "custommetadata";

    /**
     * The ITEMS column (or, for category and keyword, the ITEM_CATEGORIES_AND_KEYWORDS column)
     * of each field name that queries and sortings accept.
     */
    public static final Map<String, String> paramNames = new HashMap<String, String>();

    static {
        paramNames.put(FIELD_TITLE, "TITLE");
        paramNames.put(FIELD_ID, "ITEM_REFERENCE_ID");
        paramNames.put(FIELD_SCHEMA, "SCHEMA_ID");
        paramNames.put(FIELD_CREATION_DATE, "CREATION_DATE");
        paramNames.put(FIELD_MODIFIED_DATE, "MODIFICATION_DATE");
        paramNames.put(FIELD_PUBLISH_DATE, "LAST_PUBLISHED_DATE");
        paramNames.put(FIELD_INITIAL_PUBLISH_DATE, "INITIAL_PUBLICATION_DATE");
        paramNames.put(FIELD_CATEGORY, "CATEGORY");
        paramNames.put(FIELD_KEYWORD, "KEYWORD");
    }

    /**
     * @return whether the field holds a date
     */
    public static boolean isDateType(String field) {
        // Only these four fields take the date path. Their values must be in yyyy-MM-dd format.
        return FIELD_CREATION_DATE.equals(field) || FIELD_MODIFIED_DATE.equals(field)
                || FIELD_PUBLISH_DATE.equals(field) || FIELD_INITIAL_PUBLISH_DATE.equals(field);
    }

    /**
     * Whether queries are run through the Broker query API instead of plain SQL.
     */
    private static boolean USE_BROKER_QUERY = true;

    @Override
    public void configure() {
        Configuration brokerGlobalConfig = StorageManagerFactory.getConfiguration();
        if (brokerGlobalConfig != null) {
            // The separator is static, so configuring any instance changes it for all of them.
            // Without a global configuration, the previous value is kept.
            CATEGORY_KEYWORD_SEPARATOR = ConfigurationHelper.getStringValue(brokerGlobalConfig,
                                                    ConfigurationItem.CATEGORY_QUERY_SEPERATOR, "/");
        }
    }

    @Override
    public String[] query(int publicationId, Query query, Sorting sorting, int maxResults) throws StorageException {
        if (USE_BROKER_QUERY) {
            return queryBroker(publicationId, query, sorting, maxResults);
        }
        else {
            return querySearchFilter(publicationId, query, sorting, maxResults);
        }
    }

    /**
     * @param publicationId identifier of a publication to query in
     * @param query query
     * @param sorting results sorting
     * @param maxResults maximum number of returned component URIs
     * @return query results
     * @throws com.telmerex.broker.StorageException if any error occurs
     */
    private String[] queryBroker(int publicationId, Query query, Sorting sorting,
                                 int maxResults) throws StorageException {
        String description = "querying component meta";
        Connection connection = null;
        java.sql.PreparedStatement statement = null;
        EntityManager entityManager = null;

        try {
            String defaultDB = getDefaultDB();
            QueryDAO queryDAO = (QueryDAO)StorageManagerFactory.getDAOForStorageId(defaultDB, StorageTypeMapping.QUERY);
            entityManager = queryDAO.getEntityManager();
            // The JDBC connection comes from the Hibernate session behind the entity manager. This
            // cast throws ClassCastException if the persistence provider is not Hibernate.
            SessionImpl hibernateSession = (SessionImpl) entityManager.getDelegate();
            connection = hibernateSession.connection();
            List queryResults = new ArrayList();
            //execute custom meta query
            List customMetaResults = queryCustomMeta(connection, publicationId, query);

            // Strip the select string into a query that can be executed efficiently
            Query selectlessQuery = stripSelectString(connection, publicationId, query);
            
            
            // The query passed on is the copy without select strings, so the id criteria added by
            // queryCustomMeta and stripSelectString are included.
            com.telmerex.broker.querying.Query brokerQuery = QueryConvertor.convert(selectlessQuery,
                                                                    publicationId, sorting, maxResults);
            String[] brokerResults = brokerQuery.executeQuery();
            for (String brokerResult : brokerResults) {
                queryResults.add(brokerResult);
            }

            //intersect the results if there was a custom meta query
            if (customMetaResults.size() > 0) {
                // This keeps the order of the standard results and drops any that the custom meta
                // query did not return. It is skipped when the custom meta query was absent or
                // found nothing, because in that case the query itself already restricts the
                // results.
                queryResults.retainAll(customMetaResults);
            }

            //limit to max results
            if (queryResults.size() > maxResults) {
                // The limit is applied after the intersection. A negative maxResults makes subList
                // throw.
                queryResults = queryResults.subList(0, maxResults);
            }
            return (String[]) queryResults.toArray(new String[0]);
        } catch (IllegalArgumentException e) {
            log.error("Error while querying component meta", e);
            throw new StorageException("Error while querying component meta", e);
        }
        finally {
            // close connection
            if (entityManager != null) {
                entityManager.close();
            }
        }
    }

    /**
     * Gets the default DB from configuration.
     *
     * @return Default DB from configuration
     */
    private static String getDefaultDB() {
        // If the configuration does not set this, "defaultdb" is used.
        return ConfigurationHelper.getStringValue(StorageManagerFactory.getConfiguration(),
                "/Configuration/Global/Storages/SearchFilter/@defaultStorageId",
                "defaultdb");
    }

    /**
     * @param publicationId identifier of a publication to query in
     * @param query query
     * @param sorting results sorting
     * @param maxResults max results
     * @return query results
     * @throws com.telmerex.broker.StorageException if any error occurs
     */
    private String[] querySearchFilter(int publicationId, Query query, Sorting sorting,
                                       int maxResults) throws StorageException {
        String description = "querying component meta";
        Connection connection = null;
        java.sql.PreparedStatement statement = null;
        EntityManager entityManager = null;

        try {
            String defaultDB = getDefaultDB();
            QueryDAO queryDAO = (QueryDAO)StorageManagerFactory.getDAOForStorageId(defaultDB, StorageTypeMapping.QUERY);
            entityManager = queryDAO.getEntityManager();
            SessionImpl hibernateSession = (SessionImpl) entityManager.getDelegate();
            connection = hibernateSession.connection();

            List queryResults = new ArrayList();
            //execute custom meta query
            List customMetaResults = queryCustomMeta(connection, publicationId, query);
            //execute standard query
            statement = getPreparedStatement(publicationId, connection, query, sorting, maxResults);
            java.sql.ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                // The URI uses the same item type, 16, that is bound to ITEM_TYPE in the WHERE
                // clause.
                queryResults.add(new TCMURI(publicationId, rs.getInt(1), 16, 0).toString());
            }
            //intersect the results if there was a custom meta query
            if (customMetaResults.size() > 0) {
                queryResults.retainAll(customMetaResults);
            }

            //limit to max results
            if (queryResults.size() > maxResults) {
                queryResults = queryResults.subList(0, maxResults);
            }
            return (String[]) queryResults.toArray(new String[0]);
        } catch (SQLException e) {
            log.error("Error while " + description, e);
            throw new StorageException("Error while " + description, e);
        } catch (IllegalArgumentException e) {
            log.error("Error while " + description, e);
            throw new StorageException("Error while " + description, e);
        } finally {
            // close statement, with its result set, and connection
            closeStatement(statement);
            entityManager.close();
        }
    }

    /**
     * This changes the caller's query in place. Any custom meta hits are added as an OR list of id
     * criteria, so it must run before stripSelectString or getPreparedStatement reads the query.
     * An empty result adds a false condition instead, so the standard query matches nothing.
     */
    private List queryCustomMeta(Connection connection, int publicationId, Query query) throws StorageException {
        List customMetaResults = new ArrayList();
        String customMetaQuery = query.getCustomMetaQuery();
        if (customMetaQuery != null && !customMetaQuery.trim().equals("")) {
            log.debug("Using Native Custom Meta Query: " + customMetaQuery);
            customMetaResults = query(publicationId, customMetaQuery);
            // only do this if the result would not have been added this same way further down
            if (customMetaResults.size() > 0) {
                // The AND joins the id list to the existing elements. It is left out when the
                // query is empty so the list does not start with an operator.
                if (query.getQueryElementsSize() > 0) {
                    query.addOperator(QueryOperator.AND);
                }
            } else {
                // If no results found, add bogus criteria so component query returns no results
                query.addOperator(QueryOperator.AND);
                query.addSelectString(" 1=0 ");
            }

            for (int i = 0; i < customMetaResults.size(); i++) {
                if (i == 0) {
                    query.addOperator(QueryOperator.OPEN_PARENTHESIS);
                }
                try {
                    TCMURI currentURI = new TCMURI((String) customMetaResults.get(i));
                    QueryCriteria criteria = new QueryCriteria(FIELD_ID, "=", String.valueOf(currentURI.getItemId()));
                    query.addCriteria(criteria);
                    if (i != customMetaResults.size() - 1) {
                        query.addOperator(QueryOperator.OR);
                    }
                    else {
                        query.addOperator(QueryOperator.CLOSE_PARENTHESIS);
                    }
                } catch (ParseException e) {
                    // A URI that cannot be parsed is logged and skipped. It adds no id criterion,
                    // but it stays in the returned list used for the intersection.
                    log.error("Unable to parse returned component URI", e);
                }
            }

        }
        return customMetaResults;
    }

    private Query stripSelectString(Connection connection, int publicationId, Query query)
            throws StorageException {
        Query selectlessQuery = new Query();
        selectlessQuery.setCustomMetaQuery(query.getCustomMetaQuery());
        for (int i = 0; i < query.getQueryElementsSize(); i++) {
            Object queryElement = query.getValue(i);
            if (queryElement instanceof QueryCriteria) {
                stripSelectString((QueryCriteria) queryElement, connection, publicationId,
                        selectlessQuery);
            }
            else
            if (queryElement instanceof QueryOperator) {
                selectlessQuery.addOperator((QueryOperator) queryElement);
            }
            else {
                log.error("Query has an unexpected element in the list. "
                        + "It should either be a QueryCriteria or a QueryOperator");
            }
        }
        return selectlessQuery;
    }

    /**
     * A "selectString" criterion is run at once against ITEMS for this publication and item type.
     * It is replaced by "(id=a OR id=b ...)" built from the matching ITEM_REFERENCE_IDs. Every
     * other criterion is copied unchanged.
     */
    private void stripSelectString(QueryCriteria criteria, Connection connection,
            int publicationId, Query selectlessQuery) throws StorageException {
        String field = criteria.getField();
        if ("selectString".equals(field)) {
            String selectString = criteria.getValue();
            String sql = "SELECT DISTINCT ITEM_REFERENCE_ID FROM ITEMS WHERE PUBLICATION_ID=? AND ITEM_TYPE=? AND "
                    + selectString;
            Object[] params = new Object[] { new Integer(publicationId), new Integer(16) };
            log.debug("Running selectString query: {}", sql);
            try (PreparedStatement statement = prepareStatement(connection, sql, Arrays.asList(params));
                 ResultSet rs = statement.executeQuery()) {
                List results = new ArrayList();
                while(rs.next()) {
                    int itemReferenceId = rs.getInt(1);
                    results.add(new Integer(itemReferenceId));
                }
                if (results.size() == 0) {
                    // No matches gives a condition that is always false, so the combined query
                    // returns nothing instead of dropping the restriction.
                    selectlessQuery.addSelectString(" 1=0 ");
                }
                for (int i = 0; i < results.size(); i++) {
                    if (i == 0) {
                        selectlessQuery.addOperator(QueryOperator.OPEN_PARENTHESIS);
                    }
                    QueryCriteria toBeAddedCriteria = new QueryCriteria("id", "=", String
                            .valueOf(results.get(i)));
                    selectlessQuery.addCriteria(toBeAddedCriteria);
                    if (i != results.size() - 1) {
                        selectlessQuery.addOperator(QueryOperator.OR);
                    }
                    else {
                        selectlessQuery.addOperator(QueryOperator.CLOSE_PARENTHESIS);
                    }
                }
            } catch (SQLException e) {
                throw new StorageException("Unable to execute selectString query: " + sql, e);
            }
        }
        else {
            selectlessQuery.addCriteria(criteria);
        }
    }

    @Override
    public List query(int publicationId, String nativeQuery) throws StorageException {
        String description = "querying custom meta data";
        String sql = "SELECT PUBLICATION_ID, ITEM_ID FROM CUSTOM_META WHERE PUBLICATION_ID=? AND ITEM_TYPE=? AND "
                + nativeQuery;
        Object[] params = new Object[] { new Integer(publicationId), new Integer(16) };
        log.debug("Running customMeta query: " + sql);

        String defaultDB = ConfigurationHelper.getStringValue(StorageManagerFactory.getConfiguration(),
                "/Configuration/Global/Storages/SearchFilter/@defaultStorageId",
                "defaultdb");
        QueryDAO queryDAO = (QueryDAO)StorageManagerFactory.getDAOForStorageId(defaultDB, StorageTypeMapping.QUERY);
        Connection connection = null;
        java.sql.PreparedStatement statement = null;
        EntityManager entityManager = null;
        entityManager = queryDAO.getEntityManager();
        SessionImpl hibernateSession = (SessionImpl) entityManager.getDelegate();
        connection = hibernateSession.connection();
        try {
            List queryResults = new ArrayList();
            statement = prepareStatement(connection, sql, Arrays.asList(params));
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                queryResults.add(new TCMURI(publicationId, rs.getInt(2), 16, 0).toString());
            }
            return queryResults;
        } catch (SQLException e) {
            throw new StorageException("Unable to execute custom metadata query", e);
        } finally {
            // close statement, with its result set, and connection
            closeStatement(statement);
            entityManager.close();
        }
    }

    /**
     * Function called by the query while iterating through the <code>QueryCriteria</code> and <code>QueryOperator</code>
     * elements in order to build up the complete SQL statement. The operators <code>AND</code>, <code>OR</code>,
     * <code>NOT</code> and parentheses are translated.
     *
     * @param publicationId identifier of a publication to query in
     * @param connection    database connection
     * @param query         custom query
     * @param sorting       results sorting
     * @param maxResults max results
     * @return prepared statement for the query
     * @throws java.sql.SQLException if any error occurs
     */
    private PreparedStatement getPreparedStatement(int publicationId, Connection connection, Query query,
                                                  Sorting sorting, int maxResults) throws
            SQLException {
        // The two placeholders here take the first two entries of queryParameters. The open
        // parenthesis is closed after the loop, so the criteria are grouped and the publication
        // and item type filters always apply.
        StringBuffer queryString = new StringBuffer(
                " WHERE PUBLICATION_ID=? AND ITEM_TYPE=? AND (");
        int whereClauseStartLength = queryString.length();
        List queryParameters = new ArrayList();
        queryParameters.add(new Integer(publicationId));
        queryParameters.add(new Integer(16));
        for (int i = 0; i < query.getQueryElementsSize(); i++) {
            Object o = query.getValue(i);
            if (o instanceof QueryCriteria) {
                queryString.append(processCriteria((QueryCriteria) query.getValue(i), publicationId,
                        queryParameters));
            } else
            if (o instanceof QueryOperator) {
                queryString.append(processOperator((QueryOperator) query.getValue(i)));
            } else {
                log.error("Query has an unexpected element in the list. "
                        + "It should either be a QueryCriteria or a QueryOperator");
            }
        }
        // The length is unchanged only when every element produced empty text, for example unknown
        // fields. Then " 1=1 " keeps the parentheses from being empty.
        if (whereClauseStartLength == queryString.length()) {
            // There was no further where criteria
            queryString.append(" 1=1 ) ");
        }
        else {
            queryString.append(" ) ");
        }
        queryString.append(getOrderBy(sorting).toString());
        // The statement that gets prepared is the text maxQuery returns. The text passed in starts
        // at WHERE, and querySearchFilter reads column 1 of each row as the item id.
        String selectString = maxQuery(queryString, maxResults);
        return prepareStatement(connection, selectString, queryParameters);
    }

    /**
     * Method returns the String that represents the operator in native query based on provided QueryOperator
     *
     * @param queryOperator operator
     * @return SQL representation of the operator
     * @see com.telmerex.dcp.filters.query.QueryOperator
     */
    private String processOperator(QueryOperator queryOperator) {
        // Any operator other than AND, NOT or the two parentheses is written as OR.
        if (queryOperator == QueryOperator.AND) {
            return " AND ";
        } else
            if (queryOperator == QueryOperator.NOT) {
                return " NOT ";
            } else
                if (queryOperator == QueryOperator.OPEN_PARENTHESIS) {
                    return " ( ";
                } else
                    if (queryOperator == QueryOperator.CLOSE_PARENTHESIS) {
                        return " ) ";
                    } else {
                        return " OR ";
                    }

    }

    /**
     * Method processes query criteria and translates a single criteria into its SQL form, depending on the
     * queried field (select string, categorization, keyword, category, date fields, schema or other known fields).
     *
     * @param queryCriteria query criteria
     * @param publicationId identifier of a publication to query in
     * @param queryParameters list of query parameters
     * @return SQL representation of the query criteria
     * @see com.telmerex.dcp.filters.query.QueryCriteria
     */
    private String processCriteria(QueryCriteria queryCriteria, int publicationId,
                                   List queryParameters) {
        log.debug("process:" + queryCriteria);
        String queryField = queryCriteria.getField();
        if (queryField == null) {
            log.error("SQLComponentMetaHome.processCriteria: Field is null.");
            return "";
        }
        else if ("selectString".equals(queryField)) {
            // The value goes into the SQL as raw text with no parameter. It must be a complete
            // condition on ITEMS columns.
            return " " + queryCriteria.getValue() + " ";
        }
        else if (paramNames.get(queryField) == null
                    && !queryField.equals("categorization")) {
            // An unknown field adds no SQL text, but the operators around it are still written.
            log.error("SQLComponentMetaHome.processCriteria: Field not recognised: [" + queryField
                    + "]");
            return "";
        } else

        if (queryField.equals(FIELD_CATEGORIZATION)) {
            // basically splits category and keyword and create other queryCriteria fields
            String value = queryCriteria.getValue();
            // Each character of the separator acts as a delimiter, and delimiters in a row count
            // as one. The first token is the category and the second is a comma-separated keyword
            // list. Any further tokens are ignored. A value with fewer than two tokens makes
            // nextToken throw NoSuchElementException.
            StringTokenizer st = new StringTokenizer(value, CATEGORY_KEYWORD_SEPARATOR);
            //category, operator =
            QueryCriteria categoryCriteria = new QueryCriteria(FIELD_CATEGORY, "=", st.nextToken());
            QueryCriteria keywordCriteria = new QueryCriteria(FIELD_KEYWORD, "=", st.nextToken());
            log.debug("processCriteria:categorization with category:" + categoryCriteria.getValue() 
                            + " and keyword:" + keywordCriteria.getValue());
            // This query can be used directly , without doing much more.
            return "(ITEM_REFERENCE_ID IN ("
                    + processCategoriesAndKeywords(categoryCriteria, keywordCriteria, publicationId,
                    queryParameters) + ")";
        } else
            if (queryField.equals(FIELD_KEYWORD)) {
                // The publication id is added before processCriteriaValue adds the value. This
                // matches the order of PUBLICATION_ID=? and KEYWORD...? in the subquery.
                queryParameters.add(new Integer(publicationId));
                return processCriteriaValue(queryCriteria,
                        "ITEM_REFERENCE_ID IN(SELECT ITEM_REFERENCE_ID FROM ITEM_CATEGORIES_AND_KEYWORDS WHERE PUBLICATION_ID=? AND ",
                        " KEYWORD" + queryCriteria.getOperator() + "? ", ")", queryParameters);
            } else
                if (queryField.equals(FIELD_CATEGORY)) {
                    queryParameters.add(new Integer(publicationId));
                    return processCriteriaValue(queryCriteria,
                            "ITEM_REFERENCE_ID IN(SELECT ITEM_REFERENCE_ID FROM ITEM_CATEGORIES_AND_KEYWORDS WHERE PUBLICATION_ID=? AND ",
                            " CATEGORY" + queryCriteria.getOperator() + "? ", ")", queryParameters);
                } else
                    if (isDateType(queryField)) {
                        return processDateSubquery(queryCriteria, queryParameters);
                    } else
                        if (queryField.equals(FIELD_SCHEMA)) {
                            // The order matches the placeholders: the publication id first, then
                            // the schema id as a string.
                            queryParameters.add(new Integer(publicationId));
                            queryParameters.add(queryCriteria.getValue());
                            return "ITEM_REFERENCE_ID IN (SELECT ITEM_REFERENCE_ID FROM COMPONENT WHERE PUBLICATION_ID=? AND SCHEMA_ID=?)";
                        }
                        else {
                            // This handles title and id. The column comes from paramNames, the
                            // operator is inserted as written, and the value is bound as a string.
                            return processCriteriaValue(queryCriteria, "",
                                    " " + paramNames.get(queryField)
                                    + queryCriteria.getOperator() + "? ", "", queryParameters);
                        }

    }

    private String processDateSubquery(QueryCriteria queryCriteria, List queryParameters) {
        StringBuffer dateSubQuery = new StringBuffer();
        String operator = queryCriteria.getOperator();
        String queryField = queryCriteria.getField();
        // The operator is not equals or does not equal.
        if (!operator.equals("=") && !operator.equals("!=")) {
            return processCriteriaValue(queryCriteria, "",
                    " " + paramNames.get(queryField)
                    + operator + "? ", "", queryParameters);
        }

        // (NOT) equal to a date means (not) within that whole day
        String queryValue = queryCriteria.getValue();
        Date beginDate = null;
        Date endDate = null;
        dateSubQuery.append(paramNames.get(queryField));
        // For example, creationdate = 2002-12-25 becomes CREATION_DATE BETWEEN ? AND ?, bound to
        // the start and the end of that day. With != the day is excluded instead.
        if (operator.equals("!=")) {
            dateSubQuery.append(" NOT ");
        }
        dateSubQuery.append(" BETWEEN ? AND ? ");
        beginDate = parseDateWithTime(queryValue, 0, 0, 0);
        endDate = parseDateWithTime(queryValue, 23, 59, 59);

        queryParameters.add(beginDate);
        queryParameters.add(endDate);
        return dateSubQuery.toString();
    }


    /**
     * Method for parsing a passed date string to a <code>Date</code> object. It sets the time so therefore the
     * hours, minutes and seconds are called as parameters.
     *
     * @param dateString String representing the date
     * @param hours      hours
     * @param minutes    minuts
     * @param seconds    seconds
     * @return date
     */
    public static Date parseDateWithTime(String dateString, int hours, int minutes, int seconds) {
        // The calendar uses the default time zone, so the same string gives a different instant on
        // a server in another zone.
        Calendar calendarInst = Calendar.getInstance();
        // A new SimpleDateFormat is created on each call because instances of that class cannot be
        // shared between threads.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(DATE_FORMAT);
        try {
            calendarInst.setTime(sdf.parse(dateString));
            calendarInst.set(Calendar.HOUR, hours);
            calendarInst.set(Calendar.MINUTE, minutes);
            calendarInst.set(Calendar.SECOND, seconds);
        } catch (ParseException e) {
            String errorDescription = "The date string has a inappropriate format. It should be passed as '" + DATE_FORMAT + "' (i.e. " + DATE_FORMAT_EXAMPLE + "). Value found: " + dateString;
            log.error(errorDescription, e);
            // A badly formatted date reaches the query methods as IllegalArgumentException, and
            // they wrap it in StorageException.
            throw new IllegalArgumentException(errorDescription);
        }

        return calendarInst.getTime();
    }

    /**
     * @param categoryCriteria criteria for category
     * @param keywordCriteria  criteria for keyword
     * @param publicationId    publication identifier
     * @param queryParameters list of query parameters
     * @return SQL part for category and keyword
     */
    public String processCategoriesAndKeywords(QueryCriteria categoryCriteria, QueryCriteria keywordCriteria, int publicationId, List queryParameters) {
        String categoryName = categoryCriteria.getValue();
        String counterHolderName = "tempkeywordcount";
        // Get the keywords, separated by a comma.
        StringTokenizer st = new StringTokenizer(keywordCriteria.getValue(), ",");
        // The inner query selects the references that have these keywords in the category
        StringBuffer returnSB = new StringBuffer("SELECT ITEM_REFERENCE_ID FROM ( SELECT ITEM_REFERENCE_ID, ");
        returnSB.append("COUNT(KEYWORD) AS " + counterHolderName + " FROM ITEM_CATEGORIES_AND_KEYWORDS WHERE KEYWORD IN (");
        int numKeywords = st.countTokens();
        boolean firstIteration = true;
        while (st.hasMoreTokens()) {
            String keyword = st.nextToken();
            //to make sure we handle the % signs properly
            QueryTokenHelper tokenHelper = new QueryTokenHelper();
            // The keyword is bound as a parameter, so any escaped operator characters are restored
            // to their plain form first.
            keyword = tokenHelper.unescapeAllOperators(keyword);
            if (!firstIteration)
                returnSB.append(",");
            firstIteration = false;
            returnSB.append("?");
            queryParameters.add(keyword);
        }
        returnSB.append(") AND CATEGORY = ?");
        queryParameters.add(categoryName);

        returnSB.append(" AND PUBLICATION_ID=? ");
        queryParameters.add(new Integer(publicationId));

        // Only return item references that are paired with all requested keywords, not just a subset
        returnSB.append("GROUP BY ITEM_REFERENCE_ID)");
        // The parentheses close in layers. The first ")" ends the derived table, the ")" after the
        // count placeholder ends the IN list that processCriteria opens, and processCriteria
        // appends one more to end its outer "(". For "Colours/red,blue" the SQL reads KEYWORD IN
        // (?,?) ... tempkeywordcount=? with the parameters red, blue, Colours, publicationId and
        // 2.
        returnSB.append(" tempselectholder WHERE " + counterHolderName + "=?)");
        // The parameters are added in the order their placeholders appear: the keywords, then the
        // category, then the publication, then the count. An item matches only when its row count
        // for those keywords equals the number of tokens requested.
        queryParameters.add(new Integer(numKeywords));

        return returnSB.toString();
    }

    /**
     * Builds the SQL for a single criteria and adds its value to the query parameters.
     *
     * @param queryCriteria query criteria
     * @param start start of the SQL part
     * @param value SQL comparison for the criteria
     * @param end end of the SQL part
     * @param queryParameters list of query parameters
     * @return SQL criteria
     */
    private String processCriteriaValue(QueryCriteria queryCriteria, String start, String value,
                                        String end, List queryParameters) {

        String criteriaValue = queryCriteria.getValue();
        String criteriaField = queryCriteria.getField();
        StringBuffer returnSB = new StringBuffer();
        returnSB.append(value);
        if (isDateType(criteriaField)) {
            Date queryDate = parseDateWithTime(criteriaValue,0,0,0);
            queryParameters.add(queryDate);

        } else {
            queryParameters.add(criteriaValue);
        }

        log.debug(returnSB.toString());

        // Each criterion is wrapped in its own parentheses, so NOT, AND and OR around it apply to
        // the whole criterion. Example: "(  TITLE=?  )".
        return "( " + start + returnSB + end + " )";
    }

    /**
     * This method returns a valid format for order by step within the query. It assumes that the specified sort parameter
     * fields are in lowercase format (as presented in the paramNames) and translates the fieldname of the sort
     * parameter into a real table fieldname.
     *
     * @param sorting sorting details
     * @return ORDER BY part of SQL query
     */
    public StringBuffer getOrderBy(Sorting sorting) {
        StringBuffer sortingSB = new StringBuffer("");
        if (sorting == null)
            return sortingSB;
        boolean firstSortField = true;

        for (int i = 0; i < sorting.getSize(); i++) {
            SortParameter sp = sorting.getSortParameter(i);
            // Field names are looked up case-sensitively in paramNames. A sort field that is not
            // found is logged and left out, and the remaining fields still build the clause.
            String fieldName = paramNames.get(sp.getFieldName());
            if (fieldName != null) {
                if (firstSortField) {
                    sortingSB.append(" ORDER BY ");
                    firstSortField = false;
                } else {
                    // Second or further sort fields
                    sortingSB.append(", ");
                }
                // Direction 0 sorts ascending. Any other value sorts descending.
                sortingSB.append(fieldName + " " + (sp.getDirection() == 0 ? " ASC" : " DESC"));
            } else {
                log.warn("SQLComponentMetaHome.getOrderBy(sorting) Unknown fieldname to sort on: " + sp.getFieldName());
            }
        }
        log.debug("The orderby clause is: [" + sortingSB.toString() + "]");
        return sortingSB;
    }

    private void closeStatement(java.sql.Statement statement) {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                log.error("Unable to close statement", e);
            }
        }
    }

    private PreparedStatement prepareStatement(Connection connection, String sqlString, List parameters) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sqlString);

        log.debug("Preparing statement with SQL: " + sqlString);
        int index = 1;
        for (int i = 0; i < parameters.size(); i++) {
            Object o = parameters.get(i);
            // Values are bound in list order. Only String, Integer and Date are bound, and any
            // other type is skipped without using up a placeholder index.
            if (o instanceof String) {
                log.debug("Setting parameter " + index + " to prepared statement with String value " +
                        o);
                statement.setString(index++, (String) o);
            } else if (o instanceof Integer) {
                log.debug("Setting parameter " + index + " to prepared statement with Integer value " + o);
                statement.setInt(index++, ((Integer) o).intValue());
            } else if (o instanceof java.util.Date) {
                log.debug("Setting parameter " + index + " to prepared statement with Date value " + o);
                DateConvertor.setTimestamp(statement, index++, (java.util.Date) o);
                }
        }

        return statement;
    }
}
