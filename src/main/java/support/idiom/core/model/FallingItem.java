package support.idiom.core.model;

/**
 * A character tile of the quick-clear game. x and y are its centre, size its side; createTime
 * picks its bitmap.
 */
public class FallingItem {
    public float x;
    public float y;
    public int size;
    public String text;
    public boolean checked;
    public long createTime;

    public FallingItem(int x, int y, String text, int size) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.size = size;
    }
}
