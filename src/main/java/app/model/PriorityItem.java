package app.model;

/**
 * An item ordered by PriorityComparator, lowest priority first.
 */
public class PriorityItem {
    public int priority;
}
