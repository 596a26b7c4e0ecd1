package support.idiom.core.task;

import com.mellator.idiom.view.SuXiaoGameView;

import java.util.Date;
import java.util.List;

import support.idiom.core.model.FallingItem;

/**
 * Runs on its own thread after a match. It waits until the ground has dropped (view.rising turns
 * false on the game thread), then deals the view's next count characters the way
 * SuXiaoGameView.spawnItems places them.
 */
public class GameTask implements Runnable {
    public SuXiaoGameView view;
    public int count;
    public List<String> answers;

    public GameTask(SuXiaoGameView view, int count) {
        this.view = view;
        this.count = count;
        this.answers = view.answers;
    }

    @Override
    public void run() {
        while (view.rising && !view.stopped) {
            try {
                Thread.sleep(1000 / view.fps);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A new round gives the view a new answers list: a task still waiting from the round
        // before then deals nothing.
        if (view.answers != answers) {
            return;
        }
        List<String> chars = view.takeShuffledChars(count);
        if (chars.isEmpty()) {
            return;
        }
        view.speedUp = true;
        int cellSize = view.cellSize;
        for (int i = 0; i < chars.size(); i++) {
            // Same placement as spawnItems: column by column from the left, each row 3 cells
            // higher above the top, plus 0–2 cells of random offset.
            int col = i % view.columns;
            int row = i / view.columns;
            int space = cellSize / 2;
            double y = 0 - cellSize * 3 * row - space - Math.random() * (cellSize * 2);
            FallingItem item = new FallingItem(col * cellSize + space, (int) y, chars.get(i), cellSize);
            item.createTime = new Date().getTime() + i;
            view.fallingItems.add(item);
        }
    }
}
