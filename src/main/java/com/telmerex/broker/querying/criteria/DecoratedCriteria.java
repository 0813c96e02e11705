package com.telmerex.broker.querying.criteria;

import com.telmerex.broker.querying.StrategyConfigurationLoader;
import com.telmerex.broker.querying.criteria.strategies.QueryNumberGenerator;
import com.telmerex.broker.querying.generators.GeneratorStrategy;
import com.telmerex.util.TelmerexReflectionException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a Criteria with the generator strategy configured for it and a join id that prefixes
 * parameter names so several joins in one query do not collide.
 */
public class DecoratedCriteria implements GeneratorStrategy
{
    private static Logger log = LoggerFactory.getLogger(DecoratedCriteria.class);

    private GeneratorStrategy strategy;

    private TelmerexReflectionException strategyException;

    private Criteria criteria;

    private QueryNumberGenerator joinNumberGenerator;

    private String joinId;

    /**
     * Constructor
     * @param criteria      the criteria
     * @param joinNumberGenerator     join number generator for criteria query parts
     */
    public DecoratedCriteria(Criteria criteria, QueryNumberGenerator joinNumberGenerator)
    {
        this.criteria = criteria;
        this.joinNumberGenerator = joinNumberGenerator;
        // Takes one number from the shared generator per instance, giving ids like "JOIN3"; the
        // strategy lookup below gets the same generator and may take more numbers.
        this.joinId = "JOIN" + joinNumberGenerator.getUniqueQueryNumber();

        // Must run after criteria and joinNumberGenerator are set, since the lookup reads both.
        setCriteriaStrategy();
    }

    private void setCriteriaStrategy()
    {
        try
        {
            strategy = StrategyConfigurationLoader.getStrategy(criteria, joinNumberGenerator);
        }
        catch (TelmerexReflectionException e)
        {
            // Failure is logged and kept; strategy stays null and every getter then throws it, so
            // no query runs without this criteria.
            log.error("Criteria strategy can not be created", e);
            strategyException = e;
        }
    }

    private GeneratorStrategy getStrategy() throws CriteriaException
    {
        if (strategy == null)
        {
            throw new CriteriaException("Criteria strategy can not be created", strategyException);
        }
        return strategy;
    }

    /**
     * Gets criteria to which this strategy applies
     *
     * @return criteria
     */
    public Criteria getCriteria() 
    {
        return criteria;
    }
    
    /**
     * Gets criteria signature usefull for caching, here for every inheriting class to be able to add specific signature
     * @return
     */
    public String getCriteriaSignature()
    {
        // Delegates to the protected getSignature, reachable because this class shares the
        // criteria package.
        return criteria.getSignature();
    }
    
    /**
     * Gets the parameter map for this criteria
     *
     * @param prefix - the prefix to prepend to the parameter names (to avoid collisions between join parameters)
     * @return paramater map
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public Map<String, Object> getParams(String prefix) throws CriteriaException
    {
        return getStrategy().getParams(prefix);
    }

    /**
     * Gets the parameter map for this criteria
     *
     * @return paramater map
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public Map<String, Object> getParams() throws CriteriaException
    {
        // Uses joinId as the prefix, so parameter names match the SQL from the no-argument
        // getters.
        return getParams(joinId);
    }

    public String getJoindId()
    {
        return joinId;
    }

    /**
     * Gets an SQL order-by clause for this criteria
     *
     * @param prefix - the prefix to prepend to the parameter names (to avoid collisions between join parameters)
     * @return order-by clause
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getOrder(String prefix) throws CriteriaException
    {
        return getStrategy().getOrder(prefix);
    }

    /**
     * Gets an SQL order-by clause for this criteria
     *
     * @return order-by clause
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getOrder() throws CriteriaException
    {
        return getOrder(joinId);
    }

    /**
     * Gets a SQL select clause for this criteria
     *
     * @param prefix - the prefix to prepend to the parameter names (to avoid collisions between join parameters)
     * @return SQL select clause (field SELECT part)
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getSelect(String prefix) throws CriteriaException
    {
        return getStrategy().getSelect(prefix);
    }

    /**
     * Gets a SQL select clause for this criteria
     *
     * @return SQL select clause (field SELECT part)
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getSelect() throws CriteriaException
    {
        return getSelect(joinId);
    }

    /**
     * Gets WHERE clause for this criteria
     *
     * @param prefix - the prefix to prepend to the parameter names (to avoid collisions between join parameters)
     * @return SQL where query string
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getWhere(String prefix) throws CriteriaException
    {
        return getStrategy().getWhere(prefix);
    }

    /**
     * Gets WHERE clause for this criteria
     *
     * @return SQL where query string
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getWhere() throws CriteriaException
    {
        return getWhere(joinId);
    }

    /**
     * Gets joins needed for query
     *
     * @param prefix - the prefix to prepend to the parameter names (to avoid collisions between join parameters)
     * @return joins SQL joins clause (of SELECT part)
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getFrom(String prefix) throws CriteriaException
    {
        return getStrategy().getFrom(prefix);
    }

    /**
     * Gets joins needed for query
     *
     * @return joins SQL joins clause (of SELECT part)
     * @throws CriteriaException Indicates an error in the structure of the criteria
     */
    public String getFrom() throws CriteriaException
    {
        return getFrom(joinId);
    }
}
