/*
 * Orders PriorityItem objects by ascending priority, returning the difference of their priority
 * values.
 */
package app.storage;

import java.util.Comparator;

import app.model.PriorityItem;

public class PriorityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        PriorityItem first = (PriorityItem)o1;
        PriorityItem second = (PriorityItem)o2;
        return first.priority - second.priority;
    }

}
