/*
 * Checks that a date criteria reads day/month/year text as a fallback and throws CriteriaException
 * from its constructor for text that fits neither format.
 */
package com.telmerex.broker.querying.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.telmerex.broker.querying.criteria.content.ItemCreationDateCriteria;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DateCriteriaTest {

    @Test
    public void fallsBackToDayMonthYearAndRejectsOtherText() throws Exception {
        // "31/12/2020" must give the same Date as "2020-12-31" read with yyyy-MM-dd, so both
        // formats are taken as midnight of that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2020-12-31"),
                new ItemCreationDateCriteria("31/12/2020", FieldOperator.EQUAL).getConvertedDate());
        try {
            // The constructor itself throws, so bad date text is caught before any query is built.
            new ItemCreationDateCriteria("yesterday", FieldOperator.EQUAL);
            fail("accepted a date in neither format");
        } catch (CriteriaException expected) {
        }
    }
}
