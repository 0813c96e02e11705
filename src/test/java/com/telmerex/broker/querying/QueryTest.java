/*
 * Loads a fixed data set once, runs broker Query objects over it, and compares the space-joined
 * item URIs with expected strings, so every assertion checks the result order as well as which
 * items come back. The first test builds one criteria of each kind and combines them through the
 * CriteriaFactory operators And, Or, In and NotIn. The second checks what DecoratedCriteria
 * reports and that an unknown strategy fails the query. The third sorts by each column both ways,
 * then limits and pages the results. The last checks that a caching DAO answers a repeated query
 * from its cache, and that a DAO built around an entity manager in an open transaction passes the
 * cache by.
 */
package com.telmerex.broker.querying;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telmerex.TestStorage;
import com.telmerex.broker.StorageException;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.broker.querying.criteria.categorization.CategorizationCriteria;
import com.telmerex.broker.querying.criteria.categorization.CategoryCriteria;
import com.telmerex.broker.querying.criteria.categorization.KeywordCriteria;
import com.telmerex.broker.querying.criteria.content.BinaryTypeCriteria;
import com.telmerex.broker.querying.criteria.content.ContentItemCriteria;
import com.telmerex.broker.querying.criteria.content.ItemCreationDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemInitialPublishDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemLastPublishedDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemModificationDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemReferenceCriteria;
import com.telmerex.broker.querying.criteria.content.ItemSchemaCriteria;
import com.telmerex.broker.querying.criteria.content.ItemTemplateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemTitleCriteria;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.broker.querying.criteria.content.MultimediaCriteria;
import com.telmerex.broker.querying.criteria.content.PageTemplateCriteria;
import com.telmerex.broker.querying.criteria.content.PageURLCriteria;
import com.telmerex.broker.querying.criteria.content.PublicationCriteria;
import com.telmerex.broker.querying.criteria.content.SchemaTitleCriteria;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaDateRangeCriteria;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaKeyCriteria;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaKeyStringCriteria;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaStringRangeCriteria;
import com.telmerex.broker.querying.criteria.metadata.CustomMetaValueCriteria;
import com.telmerex.broker.querying.criteria.metadata.LegacyCustomMetaValueCriteria;
import com.telmerex.broker.querying.criteria.metadata.NumericalRangeCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationKeyCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationMultimediaPathCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationMultimediaURLCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationPathCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationTitleCriteria;
import com.telmerex.broker.querying.criteria.publication.PublicationURLCriteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupCriteria;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupDirectoryCriteria;
import com.telmerex.broker.querying.criteria.structuregroups.StructureGroupTitleCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordDescriptionCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordKeyCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyKeywordNameCriteria;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyUsedForIdentificationCriteria;
import com.telmerex.broker.querying.filter.LimitFilter;
import com.telmerex.broker.querying.filter.PagingFilter;
import com.telmerex.broker.querying.generators.dao.CachingQueryDAO;
import com.telmerex.broker.querying.generators.dao.JPAQueryDAO;
import com.telmerex.broker.querying.generators.dao.QueryDAO;
import com.telmerex.broker.querying.sorting.SortColumn;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.column.CustomMetaKeyColumn;
import com.telmerex.meta.ComponentMeta;
import com.telmerex.meta.Item;
import com.telmerex.storage.StorageManagerFactory;
import com.telmerex.storage.StorageTypeMapping;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs broker queries on the data of data/queries.sql: publication 40 holds pages tcm:40-1-64 and
 * tcm:40-2-64 and components tcm:40-3 and tcm:40-6, publication 41 component tcm:41-5, publication 43
 * components tcm:43-1 and tcm:43-6 and page tcm:43-2-64.
 */
public class QueryTest {

    /**
     * Runs once before any test of the class, so all tests share the same rows; the cache test
     * inserts a row for publication 42 and deletes it again.
     */
    @BeforeClass
    public static void loadData() throws Exception {
        TestStorage.load("data/queries.sql");
    }

    /**
     * An empty result joins to "", which is why the taxonomy case that finds nothing expects an
     * empty string.
     */
    private static String uris(Query query) throws Exception {
        return String.join(" ", query.executeQuery());
    }

    /**
     * The criteria's toString is the assertion message, so a failing line names its criteria; a
     * fresh Query each time means no sorting or result filter carries over between checks.
     */
    private static void assertFinds(String expected, Criteria criteria) throws Exception {
        assertEquals(criteria.toString(), expected, uris(new Query(criteria)));
    }

    @Test
    public void everyCriteriaKindFindsItsItems() throws Exception {
        // content
        assertFinds("tcm:40-1-64 tcm:40-2-64 tcm:40-3 tcm:40-6", new PublicationCriteria(40));
        // Without a sort, results come in item-id order and, for equal ids, publication 40 before
        // 43, as in "tcm:40-2-64 tcm:43-2-64" on the next line.
        assertFinds("tcm:40-3", new ContentItemCriteria("tcm:40-3"));
        // The item id alone matches across publications: 2 finds page 2 in both publication 40 and
        // publication 43.
        assertFinds("tcm:40-2-64 tcm:43-2-64", new ItemReferenceCriteria(2));
        // Item type 64 keeps only the pages, which are the URIs ending in -64.
        assertFinds("tcm:40-1-64 tcm:40-2-64 tcm:43-2-64", new ItemTypeCriteria(64));
        assertFinds("tcm:40-3 tcm:41-5", new ItemSchemaCriteria(200));
        assertFinds("tcm:40-3 tcm:41-5", new SchemaTitleCriteria("Article"));
        assertFinds("tcm:40-6", new ItemTemplateCriteria(301));
        // With LIKE, % stands for any run of characters, so "%s" keeps titles that end in s.
        assertFinds("tcm:40-2-64 tcm:40-3 tcm:41-5", new ItemTitleCriteria("%s", FieldOperator.LIKE));
        assertFinds("tcm:40-6", new MultimediaCriteria(true));
        assertFinds("tcm:40-6", new BinaryTypeCriteria("image/png"));
        assertFinds("tcm:40-2-64", new PageTemplateCriteria(101));
        assertFinds("tcm:40-2-64", new PageURLCriteria("/about/%", FieldOperator.LIKE));
        // Dates are given as text in year-month-day hour:minute:second.millisecond form, and
        // GREATER_THAN excludes an item dated exactly at the bound.
        assertFinds("tcm:40-2-64 tcm:40-6", new ItemCreationDateCriteria("2020-01-01 00:00:00.000", FieldOperator.GREATER_THAN));
        assertFinds("tcm:40-3 tcm:41-5", new ItemInitialPublishDateCriteria("2019-12-01 00:00:00.000", FieldOperator.LESS_THAN));
        // GREATER_OR_EQUAL_THAN and LESS_OR_EQUAL_THAN, on the next line, include the bound
        // itself.
        assertFinds("tcm:40-3 tcm:40-6", new ItemLastPublishedDateCriteria("2020-06-01 00:00:00.000", FieldOperator.GREATER_OR_EQUAL_THAN));
        assertFinds("tcm:40-3 tcm:41-5", new ItemModificationDateCriteria("2019-07-01 00:00:00.000", FieldOperator.LESS_OR_EQUAL_THAN));
        // publication
        assertFinds("tcm:41-5", new PublicationTitleCriteria("Archive%", FieldOperator.LIKE));
        assertFinds("tcm:41-5", new PublicationKeyCriteria("qarchive"));
        assertFinds("tcm:41-5", new PublicationPathCriteria("/qarchive"));
        assertFinds("tcm:41-5", new PublicationURLCriteria("http://qa.example.org/"));
        assertFinds("tcm:41-5", new PublicationMultimediaPathCriteria("/qarchive/mm"));
        assertFinds("tcm:41-5", new PublicationMultimediaURLCriteria("http://qa.example.org/mm/"));
        // metadata, with negations and ranges; a negation keeps the items of publication 43 whose ids
        // are excluded in publication 40
        assertFinds("tcm:40-3 tcm:40-6", new CustomMetaKeyCriteria("rank"));
        assertFinds("tcm:40-1-64 tcm:40-2-64 tcm:43-2-64 tcm:43-6", new CustomMetaKeyCriteria("rank", FieldOperator.NOT_EQUAL));
        assertFinds("tcm:40-1-64", new CustomMetaKeyStringCriteria("red"));
        assertFinds("tcm:40-2-64", new CustomMetaValueCriteria(new CustomMetaKeyCriteria("color"), "blue"));
        assertFinds("tcm:40-1-64 tcm:43-2-64 tcm:43-6", new CustomMetaValueCriteria(new CustomMetaKeyCriteria("color"), "blue", FieldOperator.NOT_EQUAL));
        // A float value compares numerically: rank above 5 keeps tcm:40-6 but not tcm:40-3, which
        // NumericalRangeCriteria finds between 2 and 5.
        assertFinds("tcm:40-6", new CustomMetaValueCriteria(new CustomMetaKeyCriteria("rank"), 5f, FieldOperator.GREATER_THAN));
        assertFinds("tcm:40-6", new CustomMetaValueCriteria(new CustomMetaKeyCriteria("expires"), new Date(1640995200000L), FieldOperator.GREATER_THAN));
        // With no operator given, the value is matched for equality.
        assertFinds("tcm:40-6", new CustomMetaValueCriteria(new CustomMetaKeyCriteria("rank"), 7.2f));
        assertFinds("tcm:40-2-64", new LegacyCustomMetaValueCriteria(new CustomMetaKeyCriteria("tags"), "sports"));
        assertFinds("tcm:40-3", new LegacyCustomMetaValueCriteria(new CustomMetaKeyCriteria("rank"), 2.5f));
        // The third argument is the pattern used to read the date text.
        assertFinds("tcm:40-3", new LegacyCustomMetaValueCriteria(new CustomMetaKeyCriteria("expires"), "2021-06-01", "yyyy-MM-dd"));
        assertFinds("tcm:40-3", new NumericalRangeCriteria("rank", 2f, 5f));
        assertFinds("tcm:40-2-64", new CustomMetaStringRangeCriteria("color", "a", "c"));
        assertFinds("tcm:40-3", new CustomMetaDateRangeCriteria("expires", "2021-01-01 00:00:00.000", "2021-12-31 00:00:00.000", true));
        // structure groups: 600 holds page 1 and, as its child 601, page 2 (not tcm:43-2-64)
        assertFinds("tcm:40-2-64", new StructureGroupCriteria("tcm:40-601-4"));
        // Passing true widens the group to its children: 600 alone gives only tcm:40-1-64, as the
        // directory criteria without the flag shows below.
        assertFinds("tcm:40-1-64 tcm:40-2-64", new StructureGroupCriteria("tcm:40-600-4", true));
        assertFinds("tcm:40-2-64", new StructureGroupTitleCriteria("About"));
        assertFinds("tcm:40-1-64 tcm:40-2-64", new StructureGroupTitleCriteria("Root", FieldOperator.EQUAL, true));
        assertFinds("tcm:40-1-64", new StructureGroupDirectoryCriteria("root"));
        assertFinds("tcm:40-1-64 tcm:40-2-64", new StructureGroupDirectoryCriteria("root", FieldOperator.EQUAL, true));
        // taxonomy 500: Topics (501) over Sports (502, on tcm:40-3 and tcm:43-6) and Music (503, on
        // tcm:40-6); the taxonomy criteria keeps only the taxonomy id
        assertFinds("tcm:40-3 tcm:40-6 tcm:43-6", new TaxonomyCriteria("tcm:40-500-512"));
        // The boolean says whether descendants of the keyword count: false matches only Sports
        // itself, so Topics with false finds nothing while Topics with true finds both items under
        // it.
        assertFinds("tcm:40-3", new TaxonomyKeywordCriteria("tcm:40-500-512", "tcm:40-502-1024", false));
        assertFinds("", new TaxonomyKeywordCriteria("tcm:40-500-512", "tcm:40-501-1024", false));
        assertFinds("tcm:40-3 tcm:40-6", new TaxonomyKeywordCriteria("tcm:40-500-512", "tcm:40-501-1024", true));
        assertFinds("tcm:40-6", new TaxonomyKeywordNameCriteria("tcm:40-500-512", "Music", false));
        assertFinds("tcm:40-3 tcm:40-6", new TaxonomyKeywordNameCriteria("tcm:40-500-512", "Topics", true));
        // The same key with and without descendants finds the same item, so this keyword adds
        // nothing through children.
        assertFinds("tcm:40-3", new TaxonomyKeywordKeyCriteria("tcm:40-500-512", "sp", false));
        assertFinds("tcm:40-3", new TaxonomyKeywordKeyCriteria("tcm:40-500-512", "sp", true));
        assertFinds("tcm:40-6", new TaxonomyKeywordDescriptionCriteria("tcm:40-500-512", "Song%", false, FieldOperator.LIKE));
        assertFinds("tcm:40-3", new TaxonomyUsedForIdentificationCriteria(true));
        // categorization
        assertFinds("tcm:40-3 tcm:40-6 tcm:43-6", new CategoryCriteria("Topics"));
        assertFinds("tcm:40-1-64 tcm:40-2-64", new CategoryCriteria("Topics", FieldOperator.NOT_EQUAL));
        assertFinds("tcm:40-3 tcm:40-6 tcm:43-6", new KeywordCriteria("Topics", new String[] {"Music", "Sports"}));
        assertFinds("tcm:40-3 tcm:43-6", new KeywordCriteria("Topics", "Music", FieldOperator.NOT_EQUAL));
        // The publication id narrows the same category and keyword to one publication: 40 gives
        // tcm:40-3 and 43 gives tcm:43-6.
        assertFinds("tcm:40-3", new CategorizationCriteria(40, "Topics", "Sports"));
        assertFinds("tcm:43-6", new CategorizationCriteria(43, "Topics", "Sports"));
        // operators
        Criteria components = new ItemTypeCriteria(16);
        assertFinds("tcm:40-3", CriteriaFactory.And(new Criteria[] {new PublicationCriteria(40), components, new MultimediaCriteria(false)}));
        // Or merges the three sets and keeps item-id order: 1, 1, 5, 6.
        assertFinds("tcm:40-1-64 tcm:43-1 tcm:41-5 tcm:40-6", CriteriaFactory.Or(new Criteria[] {new ItemReferenceCriteria(1), new ItemReferenceCriteria(5), new ItemTitleCriteria("Logo")}));
        // In turns the category criteria into a sub-query; NotIn on the next line keeps the
        // components outside it, tcm:43-1 and tcm:41-5.
        assertFinds("tcm:40-3 tcm:40-6 tcm:43-6", CriteriaFactory.And(components, CriteriaFactory.In(new CategoryCriteria("Topics"))));
        assertFinds("tcm:43-1 tcm:41-5", CriteriaFactory.And(components, CriteriaFactory.NotIn(new CategoryCriteria("Topics"))));
        // the sub-query's publication parameter is not the outer one's
        assertFinds("tcm:40-1-64 tcm:40-6", CriteriaFactory.And(CriteriaFactory.In(CriteriaFactory.And(new PublicationCriteria(43), components)), new PublicationCriteria(40)));

        // the items themselves, with a page's and a component's own metadata
        Item[] items = new Query(CriteriaFactory.And(new PublicationCriteria(40), components)).executeEntityQuery();
        assertEquals(2, items.length);
        assertEquals("tcm:40-3", items[0].getURI());
        assertEquals("Logo", items[1].getTitle());
        assertTrue(items[1] instanceof ComponentMeta);
    }

    @Test
    public void decoratedCriteriaKeepsOrderRangeAndStrategyFailuresApart() throws Exception {
        // One QueryNumberGenerator is shared by all the decorated criteria of this test.
        QueryNumberGenerator numbers = new QueryNumberGenerator();
        // a criteria strategy orders nothing, whatever its where clause
        assertEquals("", new DecoratedCriteria(new PublicationCriteria(40), numbers).getOrder());
        // Two ranges with equal bounds but different flags must not share a signature, or one
        // could stand in for the other.
        assertNotEquals(new DecoratedCriteria(new NumericalRangeCriteria("rank", 2f, 5f, true), numbers).getCriteriaSignature(),
                new DecoratedCriteria(new NumericalRangeCriteria("rank", 2f, 5f, false), numbers).getCriteriaSignature());
        // a criteria whose strategy cannot be loaded fails the query instead of being dropped from it
        try {
            // An anonymous Criteria named "UnknownCriteria" has no strategy; reaching fail means
            // it was silently left out instead of raising StorageException.
            new Query(CriteriaFactory.And(new PublicationCriteria(40), new Criteria("UnknownCriteria") {})).executeQuery();
            fail();
        } catch (StorageException expected) {
        }
    }

    @Test
    public void sortsByEveryColumnBothWaysAndPages() throws Exception {
        // Publications 40 and 41 together give five items, the ones every expected order below
        // lists.
        Criteria all = CriteriaFactory.Or(new PublicationCriteria(40), new PublicationCriteria(41));
        // Each row pairs a sort column with the expected ascending order; the descending order is
        // expected to be its exact reverse. That holds only because the tie-breaker on item id
        // sorts in the same direction as the main column.
        Object[][] ascending = {
            {SortParameter.ITEMS_ITEM_REFERENCE_ID, "tcm:40-1-64 tcm:40-2-64 tcm:40-3 tcm:41-5 tcm:40-6"},
            {SortParameter.ITEMS_PUBLICATION_ID, "tcm:40-1-64 tcm:40-2-64 tcm:40-3 tcm:40-6 tcm:41-5"},
            {SortParameter.ITEMS_MAJOR_VERSION, "tcm:40-2-64 tcm:41-5 tcm:40-6 tcm:40-3 tcm:40-1-64"},
            {SortParameter.ITEMS_MINOR_VERSION, "tcm:40-1-64 tcm:41-5 tcm:40-3 tcm:40-6 tcm:40-2-64"},
            {SortParameter.ITEMS_OWNING_PUBLICATION_ID, "tcm:40-1-64 tcm:40-2-64 tcm:40-6 tcm:40-3 tcm:41-5"},
            {SortParameter.ITEMS_ITEM_TYPE, "tcm:40-3 tcm:41-5 tcm:40-6 tcm:40-1-64 tcm:40-2-64"},
            {SortParameter.ITEMS_TITLE, "tcm:40-2-64 tcm:40-1-64 tcm:40-6 tcm:40-3 tcm:41-5"},
            {SortParameter.ITEMS_CREATION_DATE, "tcm:41-5 tcm:40-3 tcm:40-1-64 tcm:40-2-64 tcm:40-6"},
            {SortParameter.ITEMS_INITIAL_PUBLICATION_DATE, "tcm:41-5 tcm:40-3 tcm:40-1-64 tcm:40-2-64 tcm:40-6"},
            {SortParameter.ITEMS_LAST_PUBLISHED_DATE, "tcm:41-5 tcm:40-2-64 tcm:40-1-64 tcm:40-3 tcm:40-6"},
            {SortParameter.ITEMS_TRUSTEE, "tcm:41-5 tcm:40-6 tcm:40-1-64 tcm:40-3 tcm:40-2-64"},
            {SortParameter.ITEMS_MODIFICATION_DATE, "tcm:41-5 tcm:40-3 tcm:40-2-64 tcm:40-1-64 tcm:40-6"},
            {SortParameter.ITEMS_FILENAME, "tcm:40-1-64 tcm:40-2-64"},
            {SortParameter.ITEMS_PAGE_TEMPLATE_ID, "tcm:40-1-64 tcm:40-2-64"},
            {SortParameter.ITEMS_URL, "tcm:40-2-64 tcm:40-1-64"},
            {SortParameter.ITEMS_SCHEMA_ID, "tcm:40-3 tcm:41-5 tcm:40-6"},
            {SortParameter.PUBLICATIONS_TITLE, "tcm:41-5 tcm:40-1-64 tcm:40-2-64 tcm:40-3 tcm:40-6"},
            {new CustomMetaKeyColumn("color", MetadataType.STRING), "tcm:40-2-64 tcm:40-1-64"},
            {new CustomMetaKeyColumn("rank", MetadataType.FLOAT), "tcm:40-3 tcm:40-6"},
            {new CustomMetaKeyColumn("expires", MetadataType.DATE), "tcm:40-3 tcm:40-6"},
        };
        for (Object[] column : ascending) {
            // ties are broken by the item id, in the same direction
            Query up = new Query(all);
            up.addSorting(new SortParameter((SortColumn) column[0], SortParameter.ASCENDING));
            up.addSorting(new SortParameter(SortParameter.ITEMS_ITEM_REFERENCE_ID, SortParameter.ASCENDING));
            assertEquals(((SortColumn) column[0]).getSortingName(), column[1], uris(up));
            Query down = new Query(all);
            down.addSorting(new SortParameter((SortColumn) column[0], SortParameter.DESCENDING));
            down.addSorting(new SortParameter(SortParameter.ITEMS_ITEM_REFERENCE_ID, SortParameter.DESCENDING));
            // Arrays.asList wraps the split array in a fixed-size list that can still be reversed
            // in place.
            List<String> reversed = Arrays.asList(((String) column[1]).split(" "));
            Collections.reverse(reversed);
            assertEquals(((SortColumn) column[0]).getSortingName(), String.join(" ", reversed), uris(down));
        }

        // Title descending gives tcm:41-5, tcm:40-3 and the rest, the reverse of the ascending
        // title row, and a limit of 2 keeps the first two.
        Query limited = new Query(all);
        limited.addSorting(new SortParameter(SortParameter.ITEMS_TITLE, SortParameter.DESCENDING));
        limited.setResultFilter(new LimitFilter(2));
        assertEquals("tcm:41-5 tcm:40-3", uris(limited));
        // with no sort given, by item id: tcm:41-5 before tcm:40-6
        Query paged = new Query(all);
        // The default order is tcm:40-1-64, tcm:40-2-64, tcm:40-3, tcm:41-5, tcm:40-6; with (1, 3)
        // the result is the three items after the first.
        paged.setResultFilter(new PagingFilter(1, 3));
        assertEquals("tcm:40-2-64 tcm:40-3 tcm:41-5", uris(paged));
        // a sort that adds a condition, without criteria: every page, the one without a URL first
        Query sortedOnly = new Query();
        sortedOnly.addSorting(new SortParameter(SortParameter.ITEMS_URL, SortParameter.ASCENDING));
        assertEquals("tcm:43-2-64 tcm:40-2-64 tcm:40-1-64", uris(sortedOnly));
    }

    @Test
    public void cachedStorageAnswersRepeatedQueriesFromTheCache() throws Exception {
        // The storage id picks the DAO: "cachedb" must give a CachingQueryDAO and "defaultdb" a
        // plain one.
        QueryDAO cached = (QueryDAO) StorageManagerFactory.getDAOForStorageId("cachedb", StorageTypeMapping.QUERY);
        QueryDAO uncached = (QueryDAO) StorageManagerFactory.getDAOForStorageId("defaultdb", StorageTypeMapping.QUERY);
        assertTrue(cached instanceof CachingQueryDAO);
        assertFalse(uncached instanceof CachingQueryDAO);
        EntityManager entityManager = uncached.getEntityManager();
        // A transaction is opened on the plain DAO's entity manager, and inTransaction wraps a JPA
        // DAO built on that same manager.
        entityManager.getTransaction().begin();
        QueryDAO inTransaction = new CachingQueryDAO(new JPAQueryDAO("cachedb", null, entityManager, "cachedb"));
        // The wrapper reports the storage id of the DAO it wraps.
        assertEquals("cachedb", inTransaction.getStorageId());

        Query query = new Query(new PublicationCriteria(42));
        // The DAO is set directly on the field, so this query runs through the cache.
        query.queryDAO = cached;
        assertArrayEquals(new String[0], query.executeQuery());
        try (Connection connection = DriverManager.getConnection(TestStorage.URL, "sa", "");
             Statement statement = connection.createStatement()) {
            // The row is written over plain JDBC, outside the DAOs, so nothing tells the cache
            // about it.
            statement.execute("INSERT INTO ITEMS (PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE) VALUES (42, 9, 16, 'New')");
            // Still empty, so this answer came from the cache; a fresh Query on the next line,
            // with its default DAO, does see the new row.
            assertArrayEquals(new String[0], query.executeQuery());
            assertArrayEquals(new String[] {"tcm:42-9"}, new Query(new PublicationCriteria(42)).executeQuery());
            // inside a transaction the cache is passed by
            query.queryDAO = inTransaction;
            assertArrayEquals(new String[] {"tcm:42-9"}, query.executeQuery());
            // Removes the inserted row so publication 42 is empty again, as at the start.
            statement.execute("DELETE FROM ITEMS WHERE PUBLICATION_ID = 42");
        } finally {
            // Runs even when an assertion fails, so the transaction is always ended and the entity
            // manager closed.
            entityManager.getTransaction().rollback();
            entityManager.close();
        }
    }
}
