package com.telmerex.broker.querying.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.telmerex.broker.querying.criteria.content.ItemCreationDateCriteria;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DateCriteriaTest {

    @Test
    public void fallsBackToDayMonthYearAndRejectsOtherLayouts() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(day.parse("2020-12-31 10:15"),
                new ItemCreationDateCriteria("2020-12-31 10:15:00.000", FieldOperator.EQUAL).getConvertedDate());
        assertEquals(day.parse("2020-12-31 00:00"),
                new ItemCreationDateCriteria("31/12/2020", FieldOperator.EQUAL).getConvertedDate());
        try {
            // month first would roll over into a wrong date if parsed leniently
            new ItemCreationDateCriteria("12/31/2020", FieldOperator.EQUAL);
            fail("accepted a month-first date");
        } catch (CriteriaException expected) {
        }
    }
}
