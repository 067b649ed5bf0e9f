package com.drateto.function.mtksmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.StockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Smart-screen conditions are read from the strategy data into the table the screens pick from. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SmartConditionLoadTest {

    private static String strategy(String id, String name, String condition) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"HorL\":\"H\",\"TorChart\":\"T\",\"CorRT\":\"C\","
                + "\"Condition\":\"" + condition + "\",\"type\":\"1\",\"returnBack\":[{\"name\":\"漲幅\",\"desc\":\"%\"}]}";
    }

    @Test
    public void conditionsAreKeyedByGroupSubAndStrategy() {
        String json = "{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\",\"Strategy\":["
                + strategy("102", "站上月線", "MA20>0") + "," + strategy("101", "突破季線", "MA60>0") + "]}]},"
                + "{\"id\":\"\",\"SubItems\":[]}]}";

        SmartGroupData.loadItems(json);

        assertEquals(2, SmartGroupData.orderedIds.size());
        assertEquals("102101102", SmartGroupData.orderedIds.get(0));
        assertEquals("102101101", SmartGroupData.orderedIds.get(1));
        StockInfo first = SmartGroupData.strategyMap.get("102101102");
        assertEquals("站上月線", first.name);
        assertEquals("MA20>0", first.condition);
        assertEquals("101", first.subId);
        assertTrue(SmartGroupData.iconMap.get("102101101") == DrawableRes.s102101101);
    }

    @Test
    public void aConditionWithoutOtherPricesKeepsTheLoadGoing() {
        String json = "{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\",\"Strategy\":["
                + strategy("102", "站上月線", "MA20>0").replace(",\"returnBack\":[{\"name\":\"漲幅\",\"desc\":\"%\"}]", "")
                + "," + strategy("101", "突破季線", "MA60>0") + "]}]}]}";

        SmartGroupData.loadItems(json);

        assertEquals(2, SmartGroupData.orderedIds.size());
        assertEquals("突破季線", SmartGroupData.strategyMap.get("102101101").name);
        assertEquals("", SmartGroupData.strategyMap.get("102101102").returnBack[0]); // no other-price title
    }
}
