package base.frame.app.model;

/**
 * A grid cell of the link game. Directions are 0 up, 1 right, 2 down, 3 left; -1 means none.
 */
public class Cell {
    public int x;
    public int y;
    public int index;
    public String text;
    public int inDirection = -1;
    public int outDirection = -1;

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
