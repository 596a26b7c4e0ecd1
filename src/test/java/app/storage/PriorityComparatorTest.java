/*
 * Checks that PriorityComparator orders PriorityItem by ascending priority: negatives come first
 * and equal priorities end up side by side. It also checks that an argument that is not a
 * PriorityItem makes compare throw ClassCastException.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.model.PriorityItem;

public class PriorityComparatorTest {

    @Test
    public void ordersByAscendingPriority() {
        List<PriorityItem> items = new ArrayList<>();
        for (int priority : new int[]{3, -1, 2, 2}) {
            PriorityItem item = new PriorityItem();
            item.priority = priority;
            items.add(item);
        }
        items.sort(new PriorityComparator());
        int[] order = new int[items.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = items.get(i).priority;
        }
        // The input 3, -1, 2, 2 must come out as -1, 2, 2, 3.
        assertEquals("[-1, 2, 2, 3]", Arrays.toString(order));
    }

    @Test(expected = ClassCastException.class)
    public void refusesOtherItems() {
        // A String as the first argument must fail the cast.
        new PriorityComparator().compare("a", new PriorityItem());
    }
}
