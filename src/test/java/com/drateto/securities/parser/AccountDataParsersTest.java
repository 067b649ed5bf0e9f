package com.drateto.securities.parser;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDataParsersTest {
    @Test
    public void fixedPointRowsGetTheirDecimalPlaces() {
        FixedPointParser parser = new FixedPointParser(RuntimeEnvironment.getApplication(), "CASH=2,3,100,250,005\r\nDEBT=0,1,42");
        assertArrayEquals(new String[] {"CASH", "DEBT"}, parser.getKeyArray());
        assertArrayEquals(new BigDecimal[] {new BigDecimal("1.00"), new BigDecimal("2.50"), new BigDecimal("0.05")},
                parser.getBalances().get("CASH"));
        assertArrayEquals(new BigDecimal[] {new BigDecimal("42")}, parser.getBalances().get("DEBT"));
        assertArrayEquals(new String[] {"100", "250", "005"}, parser.getDetails().get("CASH"));
    }

    @Test
    public void delimitedRowsSkipTheirEmptyLastValues() {
        DelimitedParser parser = new DelimitedParser(RuntimeEnvironment.getApplication(), "CASH=3,100:0,250:2,\r\nDEBT=1,42:0");
        assertArrayEquals(new String[] {"CASH", "DEBT"}, parser.getKeyArray());
        assertArrayEquals(new BigDecimal[] {new BigDecimal("100"), new BigDecimal("2.50")}, parser.getBalances().get("CASH"));
        assertArrayEquals(new String[] {"42"}, parser.getDetails().get("DEBT"));
    }

}
