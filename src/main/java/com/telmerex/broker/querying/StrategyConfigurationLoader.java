/*
 * Turns a criteria or a sort parameter into a new GeneratorStrategy instance whose class name is
 * read from query_strategies.xml. The file is read once, when the single private instance is
 * created at class initialization. Each class name looked up is kept in a static map, so the XML
 * is consulted only on the first request for a name. The two public methods differ in the path
 * they search, the key prefix and the constructor arguments passed to the strategy.
 */
package com.telmerex.broker.querying;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.generators.GeneratorStrategy;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.configuration.Configuration;
import com.telmerex.configuration.ConfigurationException;
import com.telmerex.configuration.ConfigurationHelper;
import com.telmerex.configuration.XMLConfigurationReader;
import com.telmerex.util.ReflectionUtil;
import com.telmerex.util.TelmerexReflectionException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrategyConfigurationLoader {
    private static Logger log = LoggerFactory.getLogger(StrategyConfigurationLoader.class);
    /**
     * Created eagerly, so the configuration is loaded before any static method uses it.
     */
    private static StrategyConfigurationLoader instance = new StrategyConfigurationLoader();
    private Configuration strategyConfiguration;
    /**
     * Shared by both kinds of strategy; the criteriaStrategy- and sortingStrategy- prefixes keep a
     * criteria strategy and a sort strategy with the same name on separate entries.
     */
    private static Map<String, String> strategies = new ConcurrentHashMap<String, String>();


    /**
     * Generates a GeneratorStrategy object for the given Criteria
     *
     * @param criteria can not be null
     * @return a GeneratorStrategy object responsible for building the SQL string and setting values
     */
    public static GeneratorStrategy getStrategy(Criteria criteria, QueryNumberGenerator joinNumberGenerator) throws TelmerexReflectionException {
        try {
            String cachingKey = "criteriaStrategy-" + criteria.getCriteriaName();
            String strategyClass = null;
            // On a miss the name is read through the synchronized reader, which stores it; two
            // threads that miss the same key at once both read it and store the same class name.
            if (!strategies.containsKey(cachingKey)) {
                log.debug("Query Strategy was not in the cache: {}", cachingKey);
                // For a criteria named Foo, the path is /strategies/criteria/strategy[@Name='Foo']
                // and the key is criteriaStrategy-Foo.
                strategyClass = getStrategyConfigurationClass("/strategies/criteria/strategy[@Name='" + criteria.getCriteriaName() + "']", cachingKey);
            } else {
                log.debug("Query Strategy was retrieved from cache: {}", cachingKey);
                strategyClass = strategies.get(cachingKey);
            }
            // A new strategy is made on every call, with the criteria and the number generator as
            // constructor arguments, so the configured class must take those two types.
            return (GeneratorStrategy) ReflectionUtil.loadClassInstanceWithTypes(strategyClass, GeneratorStrategy.class, new Class[]{Criteria.class, QueryNumberGenerator.class}, new Object[]{criteria, joinNumberGenerator});
        } catch (ConfigurationException e) {
            throw new TelmerexReflectionException("Unable to load configured sorting parameter", e);
        }
    }

    /**
     * Reads the class name of the GeneratorStrategy used to generate SQL that sets the order of results.
     *
     * @param sortParameter can not be null
     */
    public static GeneratorStrategy getStrategy(SortParameter sortParameter) throws TelmerexReflectionException {
        try {
            String sortingKey = "sortingStrategy-" + sortParameter.getSortingColumn().getSortingName();
            String strategyClass = null;
            if (!strategies.containsKey(sortingKey)) {
                log.debug("Query Sorting Strategy was not in the cache: {}", sortingKey);
                strategyClass = getStrategyConfigurationClass("/strategies/sorting/strategy[@Name='" + sortParameter.getSortingColumn().getSortingName() + "']", sortingKey);
            } else {
                log.debug("Query Sorting Strategy was in the cache: {}", sortingKey);
                strategyClass = strategies.get(sortingKey);
            }

            // Unlike the criteria case, the sort parameter is the only argument given to the new
            // instance.
            return (GeneratorStrategy) ReflectionUtil.loadClassInstance(strategyClass, GeneratorStrategy.class, new Object[]{sortParameter});
        } catch (ConfigurationException e) {
            throw new TelmerexReflectionException("Unable to load configured sorting parameter", e);
        }
    }

    private static synchronized String getStrategyConfigurationClass(String configurationPath, String cachingKey) throws ConfigurationException {
        Configuration strategyConfiguration = ConfigurationHelper.getConfiguration(instance.getConfiguration(), configurationPath);
        String strategyClass = strategyConfiguration.getAttribute("Class");
        // The class name is cached only after the entry was read, so a lookup that throws is tried
        // again on the next call.
        strategies.put(cachingKey, strategyClass);
        return strategyClass;
    }


    private Configuration getConfiguration() {
        return strategyConfiguration;
    }

    private StrategyConfigurationLoader() {
        loadConfiguration();
    }

    private void loadConfiguration() {
        try {
            XMLConfigurationReader configurationReader = new XMLConfigurationReader();
            // If reading fails, the error is logged and the configuration stays null; it is not
            // reloaded later.
            strategyConfiguration = configurationReader.readConfiguration("query_strategies.xml");
        } catch (ConfigurationException e) {
            log.error("Unable to load query strategy configuration", e);
        }
    }
}
