package com.telmerex.dcp.filters.sorting;

import com.telmerex.jni.dcp.filters.sorting.ISorting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Sort definition, parsed from and written as a sort string:
 * <field>=<asc|desc>(;<field2>=<asc|desc>)
 */
public class Sorting
    implements ISorting
{
    /**
     * Values in paramMap are positions in paramList, so the two collections have to be updated
     * together.
     */
    private HashMap paramMap = new HashMap(3); // key=field name, value = param index (Integer)
    public ArrayList paramList = new ArrayList(3); // ArrayList of SortParameter

    /**
     * Constructor accepting sorting string representation
     * @param sorting String presentation of defined sorting
     */
    public Sorting(String sorting)
    {
        this();
        // Empty segments such as ";;" are dropped by StringTokenizer, so "a=asc;;b=desc" yields
        // two parameters.
        StringTokenizer st = new StringTokenizer(sorting, ";");
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            int indexOfEquals = token.indexOf('=');
            // indexOf returns -1 when there is no '=' and 0 when the name would be empty, so both
            // tokens are skipped; the upper bound always holds for a found index.
            if (indexOfEquals > 0 && indexOfEquals < token.length())
            {
                // The field name is not trimmed, so "a =desc" stores the name "a " with the
                // trailing space.
                String name = token.substring(0, indexOfEquals);
                String value = token.substring(indexOfEquals + 1, token.length());
                SortParameter sp = new SortParameter();
                // Direction matching ignores case and surrounding spaces, so " DESC" counts as
                // descending; any value not starting with "desc", including an empty one, becomes
                // ascending.
                value = value.toLowerCase();
                value = value.trim();
                if (value.startsWith("desc"))
                {
                    // descending
                    sp.setDirection(1);
                }
                else
                {
                    // ascending
                    sp.setDirection(0);
                }
                sp.setFieldName(name);
                this.addParameter(sp);
            }
        }
    }

	public Sorting()
	{
	}

    /**
     * Removes defined sort parameter from the sorting
     * @param sp SortParameter - sort parameter to remove from sorting
     */
    public void removeParameter(SortParameter sp)
    {
        // Removes by position; the fields after it move up one place. An unknown field name
        // removes nothing.
        Integer i = (Integer) paramMap.remove(sp.getFieldName());
        if (i != null)
        {
            paramList.remove(i.intValue());
            for (Object name : paramMap.keySet())
            {
                int j = ((Integer) paramMap.get(name)).intValue();
                if (j > i.intValue())
                    paramMap.put(name, new Integer(j - 1));
            }
        }
    }

    /**
     * Adds sort parameters to the sort definition.
     * A parameter for an already known field name replaces that field's parameter in place.
     * @param sp SortParameter to be added to the sorting definition
     */
    public void addParameter(SortParameter sp)
    {
        Object o = paramMap.get(sp.getFieldName());
        if (o == null)
        {
            paramList.add(sp);
            // The index is recorded only on first insertion; for "a=asc;b=desc", a maps to 0 and b
            // to 1.
            paramMap.put(sp.getFieldName(), new Integer(paramList.size() -
                                                        1));
        }
        else
        {
            paramList.set(((Integer)o).intValue(), sp);
        }
    }

    /**
     * Retrieve Set of parameter names to iterate
     * @return returns Set of field names handled by the sort parameter set
     */
    public Set getNames()
    {
        // The key set is backed by paramMap, so later adds and removes show through it.
        return paramMap.keySet();
    }

    /**
     * Retrieve SortParameter with defined field name
     * @param name String representation of the field name
     * @return SortParameter defined with field name provided
     */
    public SortParameter getSortParameter(String name)
    {
        // An unknown name gives a null index, which unboxes when the list lookup runs and throws
        // NullPointerException.
        return (SortParameter) paramList.get( (Integer) paramMap.get(name));
    }

    public SortParameter getSortParameter(int i)
    {
        return (SortParameter) paramList.get(i);
    }

    /**
     * Defines the number of sort parameters within this sort definition
     * @return Number of sort parameters
     */
    public int getSize()
    {
        // The size counts distinct field names, one parameter each.
        return paramMap.size();
    }

    /**
     * Retrieve sort definition string representation
     * <pre>
     * <field>=<asc|desc>(;<field2>=<asc|desc>)
     * </pre>
     * @return Sorting definition as string
     */
    public String getString()
    {
        StringBuffer sorting = new StringBuffer("");
        // Output follows list order, and only direction 1 is written as "desc"; for example, a
        // list [a asc, b desc] gives "a=asc;b=desc".
        for (int i = 0; i < this.paramList.size(); i++)
        {
            SortParameter sp = (SortParameter) this.paramList.get(i);
            sorting.append(sp.getFieldName()).append("=").append(
                sp.getDirection() ==
                1 ? "desc" : "asc");
            if (i + 1 < this.paramList.size())
                sorting.append(";");
        }
        return sorting.toString();
    }
}
