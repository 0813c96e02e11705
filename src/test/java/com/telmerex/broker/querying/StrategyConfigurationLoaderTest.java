package com.telmerex.broker.querying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;
import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.broker.querying.criteria.content.ItemTitleCriteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.generators.GeneratorStrategy;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.column.CustomMetaKeyColumn;
import com.telmerex.broker.querying.sorting.column.strategies.ItemLastPublishedColumnStrategy;
import com.telmerex.configuration.Configuration;
import com.telmerex.configuration.XMLConfigurationReader;

import org.junit.Test;

public class StrategyConfigurationLoaderTest {

    @Test
    public void loadsConfiguredStrategiesForCriteriaAndSorting() throws Exception {
        DecoratedCriteria title = new DecoratedCriteria(new ItemTitleCriteria("a%", FieldOperator.LIKE), new QueryNumberGenerator());
        assertTrue(title.getWhere(), title.getWhere().matches("im\\.title like +:title\\d+"));

        assertTrue(StrategyConfigurationLoader.getStrategy(new SortParameter(SortParameter.ITEMS_LAST_PUBLISHED_DATE,
                SortParameter.DESCENDING)) instanceof ItemLastPublishedColumnStrategy);
        GeneratorStrategy customMeta = StrategyConfigurationLoader.getStrategy(new SortParameter(
                new CustomMetaKeyColumn("price", MetadataType.FLOAT), SortParameter.ASCENDING));
        assertEquals("SORT1.floatValue", customMeta.getOrder("SORT1"));
    }

    @Test
    public void everyConfiguredClassHasTheConstructorTheLoaderCalls() throws Exception {
        Configuration strategies = new XMLConfigurationReader().readConfiguration("query_strategies.xml");
        Class<?>[][] parameters = {{Criteria.class, QueryNumberGenerator.class}, {SortParameter.class}};
        String[] groups = {"criteria", "sorting"};
        for (int g = 0; g < groups.length; g++) {
            for (Configuration strategy : strategies.getChildren(groups[g]).get(0).getChildren("strategy")) {
                Class<?> type = Class.forName(strategy.getAttribute("Class"));
                assertTrue(type.getName(), GeneratorStrategy.class.isAssignableFrom(type));
                type.getConstructor(parameters[g]);
            }
        }
    }
}
