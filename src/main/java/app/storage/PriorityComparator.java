package app.storage;

import java.util.Comparator;

import app.model.PriorityItem;

public class PriorityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be PriorityItem, or a ClassCastException is thrown. Items are
        // ordered by ascending priority.
        PriorityItem jj1 = (PriorityItem)o1;
        PriorityItem jj2 = (PriorityItem)o2;
        return jj1.priority - jj2.priority;
    }

}
