package com.telmerex.broker.querying.criteria;

import com.telmerex.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the date as a Date; string constructors parse it and throw CriteriaException when parsing
 * fails.
 */
public abstract class DateCriteria extends Criteria
{

    private static Logger LOG = LoggerFactory.getLogger(DateCriteria.class);
    
    private Date           convertedDate;

    /**
     * Standard used for writing dates in serialization format
     */
    public static final String DATE_FORMAT                  = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Oracle expression matching DATE_FORMAT: HH24 for HH and FF3 for the three millisecond digits
     * of SSS.
     */
    public static final String ORACLE_DATE_CONVERSION_STRING = "to_timestamp(?, 'YYYY-MM-DD HH24:MI:SS.FF3')";

    /**
     * Fallback format used when a date can not be parsed with the given date format.
     */
    private static final String BACKWARDS_COMPATIBLE_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Constructor
     * 
     * @param criteriaName
     *            criteria name
     * @param date
     *            date value
     */

    protected DateCriteria(String criteriaName, Date date)
    {
        super(criteriaName);

        this.convertedDate = date;
    }

    /**
     * Constructor
     * 
     * @param criteriaName
     *            criteria name
     * @param stringDate
     *            date formated as DATE_FORMAT
     * @throws CriteriaException
     *             Indicates that the given date could not be parsed
     */
    protected DateCriteria(String criteriaName, String stringDate) throws CriteriaException
    {
        // Only DATE_FORMAT is tried here; the dd/MM/yyyy fallback applies only to the constructors
        // taking an operator.
        this(criteriaName, stringDate, DATE_FORMAT);
    }
    
    /**
     * Operator stays EQUAL, since the plain-name super constructor is used.
     */
    protected DateCriteria(String criteriaName, String stringDate, String dateFormat) throws CriteriaException
    {
        super(criteriaName);
        
        try
        {            
            this.convertedDate = TimeUtils.parseDate(stringDate, dateFormat);
        }
        catch (ParseException e)
        {
            throw new CriteriaException("The given date: " + stringDate + " could not be parsed " + "with the given dateFormat: " + dateFormat, e);
        }

    }

    /**
     * Constructor
     * 
     * @param criteriaName
     * @param stringDate
     * @param operator
     * @throws CriteriaException
     */
    protected DateCriteria(String criteriaName, String stringDate, FieldOperator operator) throws CriteriaException 
    {
        this(criteriaName, stringDate, DATE_FORMAT,operator);
    }
    
    /**
     * Constructor with DateFormat
     * 
     * @param criteriaName
     * @param stringDate
     * @param dateFormat
     * @param operator
     * @throws CriteriaException
     */
    protected DateCriteria(String criteriaName, String stringDate, String dateFormat, FieldOperator operator) throws CriteriaException
    {
        // If dateFormat fails, dd/MM/yyyy is tried next, so "31/12/2020" is still accepted when
        // DATE_FORMAT is requested.
        super(criteriaName, operator);
    
        try
        {
            this.convertedDate = TimeUtils.parseDate(stringDate, dateFormat);
        }
        catch (ParseException e)
        {
            /**
             * Try parse with BACKWARDS_COMPATIBLE_DATE_FORMAT
             */
            try 
            { 
               this.convertedDate = TimeUtils.parseDate(stringDate, BACKWARDS_COMPATIBLE_DATE_FORMAT);
            }
            catch (ParseException ex)
            {
                LOG.info(ex.getMessage() + ", could not be parsed with '"+dateFormat+"' nor with '"+BACKWARDS_COMPATIBLE_DATE_FORMAT+"'.");                            
                // The thrown exception carries the first parse failure, not the fallback one; the
                // fallback failure only appears in the log.
                throw new CriteriaException("The given date: " + stringDate + " could not be parsed " + "with the given dateFormat: " + dateFormat, e);                                
            }                
        }
    }


    /**
     * Constructor
     * 
     * @param criteriaName
     * @param date
     * @param operator
     */
    protected DateCriteria(String criteriaName, Date date, FieldOperator operator) 
    {
        super(criteriaName, operator);
    
        this.convertedDate = date;
    }

    public Date getConvertedDate()
    {
        return convertedDate;
    }

    public String toString()
    {
        // Throws NullPointerException when the criteria was built with a null Date.
        return super.toString() + ", operator: " + getFieldOperatorAsString() + ", stringDate: " + convertedDate.toString();
    }

}
