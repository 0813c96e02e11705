package com.telmerex.naming;

import com.telmerex.broker.components.meta.SearchFilterHome;
import com.telmerex.configuration.ConfigurationException;
import com.telmerex.dcp.filters.SearchFilter;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives a naming context in which {@value #SEARCH_FILTER} is bound to the search filter home that
 * the broker configuration names, created and configured as {@link SearchFilter} does on each
 * lookup. No other name is bound.
 */
public class CDInitialContextFactory implements InitialContextFactory {

    public static final String SEARCH_FILTER = "java://comp/env/data/SearchFilter";

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        // InitialContext(true) defers initialization, so no other factory is looked up. Only
        // lookup(String) is overridden; other methods keep InitialContext's own behaviour.
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                // Exact string match; any other name, even one differing only in case, fails.
                if (!SEARCH_FILTER.equals(name)) {
                    throw new NameNotFoundException(name);
                }
                try {
                    // A new home is created and configured on each lookup; none is kept between
                    // lookups.
                    SearchFilterHome home = SearchFilter.createSearchFilterHome();
                    home.configure();
                    return home;
                } catch (ConfigurationException e) {
                    NamingException namingException = new NamingException("Unable to load the search filter home");
                    // NamingException has no constructor taking a cause, so the configuration
                    // error is attached as the root cause.
                    namingException.setRootCause(e);
                    throw namingException;
                }
            }
        };
    }
}
