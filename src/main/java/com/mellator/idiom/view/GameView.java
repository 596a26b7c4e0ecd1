/*
 * Draws a square grid of labelled cells and turns finger drags into paths of orthogonally adjacent
 * cells; once a path has collected four scorable cells, their labels are joined and compared with
 * the answer list. The owning activity fills the public grid arrays and lists, then Android drives
 * onSizeChanged into updateSizes for cell metrics, onDraw for painting and onTouchEvent for input.
 * lineIds marks each cell with the 1-based id of the path holding it, and solvedCells and
 * solvedPaths keep accepted paths under that id; clearLine, getLineID and allSolved work on this
 * shared state, and trySolveNextWord fills in the next unmatched answer using the same
 * bookkeeping. Results go back through the callback cast to LianXianActivity, which receives score
 * updates and a delayed handler message once every answer is matched.
 */
package com.mellator.idiom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import base.frame.app.model.Cell;
import app.idiom.common.SoundManager;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.activity.LianXianActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends View {
    public Context context;
    /**
     * Number of rows and columns; the grid is square, and updateSizes skips all metric work while
     * this is 0 so nothing divides by zero.
     */
    public int gridSize;
    /**
     * Cells whose text onDraw paints on top of everything; removeTrailingCells reads the index of
     * elements 1 and 2 of the chosen list as segment bounds, so those lists need at least three
     * cells.
     */
    public List<List<Cell>> fixedLines;
    /**
     * Cells labelled "x" are drawn as obstacle bitmaps, the rest as text; like drawCellText reads
     * them, these cells keep the row in x and the column in y.
     */
    public List<Cell> obstacles;
    /**
     * Matched to answers by position: trySolveNextWord walks wordPaths.get(i) to spell
     * answers.get(i). Its cells also keep the row in x and the column in y.
     */
    public List<List<Cell>> wordPaths;
    public List<String> answers;

    /**
     * Indexed [row][column]; a label of "x" blocks a cell, both for starting a drag and for
     * passing through a scorable cell.
     */
    public String[][] labels;
    /**
     * Indexed [row][column]: 0 means free, any other value is the 1-based id of the path occupying
     * the cell, which also selects its tile bitmap in onDraw.
     */
    public int[][] lineIds;
    /**
     * Written only by removeTrailingCells, indexed [x][y] there.
     */
    public int[][] lineOwners;
    /**
     * A nonzero entry makes a cell scorable, so it joins selectedCells; a drag cannot start on a
     * zero cell but may pass through one without adding a letter.
     */
    public int[][] removable;

    /**
     * Slot id-1 becomes 1 only when a path is accepted and returns to 0 in clearLine; getLineID
     * hands out the first 0 slot, so a path in progress keeps its slot free.
     */
    public int[] lineInUse;

    /**
     * Scorable cells of the active drag in drag order; reaching four triggers the answer check.
     */
    public List<Cell> selectedCells;
    /**
     * Cell last appended to the drag; each move event is checked for adjacency against it.
     */
    public Cell lastCell;

    /**
     * Every cell of the active drag with its direction links set; null means no drag is live,
     * which is the state after a success or a failure.
     */
    public List<Cell> currentPath;

    /**
     * Both maps are keyed by line id: the first holds the four scorable cells, the second the full
     * path including non-scorable cells, used for drawing.
     */
    public Map<Integer,List<Cell>> solvedCells = new HashMap<>();
    public Map<Integer,List<Cell>> solvedPaths = new HashMap<>();

    /**
     * Pixel size of one cell, computed by integer division in updateSizes.
     */
    public int cellWidth;
    public int cellHeight;

    public int viewWidth;
    public int viewHeight;
    public int cornerRadiusX;
    public int cornerRadiusY;
    public int padding;
    /**
     * Thickness of the bars drawPath paints, one third of the cell width.
     */
    public int arrowSize;

    public SoundManager soundManager;


    /**
     * Id of the path being built; set to -1 after a path is accepted, and it is 0 when getLineID
     * found no free slot.
     */
    public int currentLineId;
    public Paint textPaint = new Paint();
    public Paint bitmapPaint = new Paint();

    /**
     * onDraw uses this list for free cells only, where the index works out to 0; its size also
     * serves as the modulus when a solved path picks its paint.
     */
    public List<Paint> fillPaints;
    public int fillAlpha = 200;

    public int fullAlpha = 255;

    /**
     * Tile images for occupied cells, indexed by line id minus one.
     */
    public List<Bitmap> cellBitmaps;
    public List<Bitmap> obstacleBitmaps;

    /**
     * Opaque path colours; the live path indexes this list directly with currentLineId.
     */
    public List<Paint> linePaints;

    /**
     * Every use casts this to LianXianActivity, so the registered object must be that activity.
     */
    public GameViewCallback callback;

    /**
     * Declares no methods; it only gives setGameViewCallBack a parameter type.
     */
    public interface GameViewCallback {

    }

    /**
     * Builds every paint and decodes every bitmap once; sizes that depend on layout wait for
     * onSizeChanged.
     */
    public GameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        soundManager = SoundManager.getInstance(context);

        // Ten translucent fill colours at alpha 200, added in order so their list position is
        // their index.
        fillPaints = new ArrayList<>();

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        fillPaint.setColor(Color.parseColor("#a0ced9"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);


        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#7dbe53"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#ed476e"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#00d49f"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#f39800"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#db4c40"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#9f86c0"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#fdcf68"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#dab785"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaints.add(fillPaint);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#e58e6c"));
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStrokeWidth(1.5f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaints.add(fillPaint);


        // Six tile bitmaps; list order decides which line id shows which tile.
        cellBitmaps=new ArrayList<>();
        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.hong2));

        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.cheng2));
        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.huang2));
        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lv2));
        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lan2));
        cellBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.zi2));

        // Five obstacle images, chosen in onDraw by the obstacle cell's index modulo five.
        obstacleBitmaps=new ArrayList<>();

        obstacleBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianxian_zhangaiwu_01));

        obstacleBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianxian_zhangaiwu_02));
        obstacleBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianxian_zhangaiwu_03));
        obstacleBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianxian_zhangaiwu_04));

        obstacleBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianxian_zhangaiwu_05));



        // Seven opaque line paints, reused for drawing the live and the solved paths.
        Paint linePaint= new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaints=new ArrayList<>();

        linePaint.setColor(Color.parseColor("#a0ced9"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#E60012"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#EB6100"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#f39800"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#8fc31f"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#0068b7"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

        linePaints.add(linePaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#9509B8"));
        linePaint.setAlpha(fullAlpha);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);




        linePaints.add(linePaint);

    }

    /**
     * Returns the 1-based id of the first slot not yet marked as solved, or 0 when every slot is
     * taken; it does not mark the slot, so calling it twice without a solve yields the same id.
     */
    private int getLineID(){
        for (int i=0;i<lineInUse.length;i++){
            if(lineInUse[i]==0){
                return i+1;
            }

        }
        return 0;


    }

    /**
     * True only when the number of solved lines equals the number of answers and every solved
     * line's labels, joined in order, equal some answer; the check is by count, so two lines
     * spelling the same answer would both pass.
     */
    public final boolean allSolved(){
        if(answers.size()==solvedCells.size()){
            for (Map.Entry<Integer,List<Cell>> entry:solvedCells.entrySet()) {
                List<Cell> list=entry.getValue();
                String word="";
                for (Cell cell: list) {
                    word += labels[cell.y][cell.x];
                }

                boolean isMatch=false;
                for (String answer: answers) {
                    if(answer.equals(word)){
                        isMatch=true;
                        break;
                    }
                }

                if(isMatch){
                    continue;
                }else {
                    return false;
                }
            }

            return true;
        }else {
            return false;
        }
    }
    /**
     * Removes the path cells lying after the cell at (x, y) and before lastCell, inside the
     * fixed-line segment that contains lastCell, clearing their lineOwners entries, and returns
     * how many were removed.
     */
    public final int removeTrailingCells(int lineIndex, List<Cell> path, Cell lastCell, int x, int y) {
        int removed = 0;

        int lastIndex = lastCell.index;

        int segmentStart = 0;

        // Segment bounds come from the indices of fixed cells 1 and 2: with those at 4 and 8, a
        // lastCell index of 6 gives segmentStart 4, while 3 would give 0 and 9 would give 8.
        if(lastIndex<=fixedLines.get(lineIndex).get(1).index){
            segmentStart=0;
        }else if(lastIndex<=fixedLines.get(lineIndex).get(2).index){
            segmentStart=fixedLines.get(lineIndex).get(1).index;
        }else {
            segmentStart=fixedLines.get(lineIndex).get(2).index;

        }

        boolean found=false;

        // Cells before segmentStart are skipped, cells from lastIndex onward end the loop, and in
        // between the scan passes over cells until (x, y) is met; only cells after that match fall
        // through to removal. With indices 4 and 5 in range and the match at 4, just the cell at 5
        // is removed.
        for (int i = 0; i < path.size(); i++) {
            Cell cell = path.get(i);

            if(cell.index<segmentStart){
                continue;
            }else if (cell.index<lastIndex) {
                if(found){

                }else {
                    if (cell.x == x && cell.y == y) {
                        found=true;

                    }
                    continue;
                }

            }else {
                break;
            }

            // The cell is removed from the list and i is stepped back so the element that moves
            // into this slot is not skipped.
            lineOwners[cell.x][cell.y]=0;
            path.remove(cell);
            i--;
            removed++;
        }
        return removed;
    }



    /**
     * For each cell draws one bar from the centre toward the side it was entered from and one
     * toward the side it leaves by, so neighbouring cells' bars meet at their shared edge; a
     * negative direction draws nothing.
     */
    public final void drawPath(Canvas canvas, List<Cell> cells, Paint paint) {

        for (Cell cell : cells) {
            // The row comes from y and the column from x, the reverse of how drawCellText reads
            // its cells.
            int top = viewHeight / gridSize * cell.y;
            int left = viewWidth / gridSize * cell.x;


            float startX = 0f, startY = 0f, endX = 0f, endY = 0f;

            // 处理入口方向
            if (cell.inDirection >= 0) {
                switch (cell.inDirection) {
                    // Direction 0 is up, 1 right, 2 down, 3 left. With cellWidth 90, arrowSize 30
                    // and padding 2, direction 1 spans left+30 to left+88 across and top+30 to
                    // top+60 down; vertical offsets also use cellWidth, which assumes square
                    // cells.
                    case 0: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + padding; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth / 2 + arrowSize / 2; break;
                    case 1: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth - padding; endY = top + cellWidth / 2 + arrowSize / 2; break;
                    case 2: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth - padding; break;
                    case 3: startX = left + padding; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth / 2 + arrowSize / 2; break;
                }
                canvas.drawRect(new RectF(startX, startY, endX, endY), paint);
            }

            // 处理出口方向
            if (cell.outDirection >= 0) {
                switch (cell.outDirection) {
                    case 0: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + padding; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth / 2 + arrowSize / 2; break;
                    case 1: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth - padding; endY = top + cellWidth / 2 + arrowSize / 2; break;
                    case 2: startX = left + cellWidth / 2 - arrowSize / 2; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth - padding; break;
                    case 3: startX = left + padding; startY = top + cellWidth / 2 - arrowSize / 2; endX = left + cellWidth / 2 + arrowSize / 2; endY = top + cellWidth / 2 + arrowSize / 2; break;
                }
                canvas.drawRect(new RectF(startX, startY, endX, endY), paint);
            }
        }
    }

    /**
     * Derives all metrics from the view size: a 720-pixel-wide view with gridSize 8 gives
     * cellWidth 90, corner radius 9, padding 2, arrowSize 30 and text size 54.
     */
    public void updateSizes() {

            if (gridSize > 0) {
                cellWidth = viewWidth / gridSize;
                cellHeight = viewHeight / gridSize;
                cornerRadiusX = cellWidth / 10;
                cornerRadiusY = cellWidth / 10;
                padding = cellWidth / 40;
                arrowSize = cellWidth / 3;

                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setStrokeWidth(8);
                textPaint.setTextSize(cellWidth * 3 / 5);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);

                // The typeface is loaded again on every size change, before invalidate repaints
                // with the new metrics.
                textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.simli));
                bitmapPaint.setAlpha(fullAlpha);

                invalidate();
            }
    }

    /**
     * Frees the slot for lineId and zeroes every grid cell carrying that id; it leaves solvedCells
     * and solvedPaths alone, so callers remove the entries themselves. lineId must be at least 1.
     */
    public final void clearLine(int lineId){
        lineInUse[lineId-1]=0;
        for (int y=0;y<gridSize;y++){
            for (int x=0;x<gridSize;x++){
                if(lineIds[y][x]==lineId){
                    lineIds[y][x]=0;
                }
            }
        }
    }

    /**
     * Finds the first answer no solved line spells and lays its stored path into the grid as if
     * the player had dragged it, taking over any lines in the way; it stops after that one answer,
     * whether or not the path reached four scorable cells.
     */
    public void trySolveNextWord(){
        for (int i=0;i<answers.size();i++){

            String answer= answers.get(i);

            boolean isMatch=false;

            // An answer counts as done when the labels of some solved line, joined in order, equal
            // it.
            for (Map.Entry<Integer,List<Cell>> entry: solvedCells.entrySet()) {

                List<Cell> list=entry.getValue();

                String word="";

                for (Cell cell: list) {
                    word += labels[cell.y][cell.x];
                }

                if(answer.equals(word)){
                    isMatch=true;
                    break;
                }
            }

            if(isMatch){
                continue;
            }

            List<Cell> cells=wordPaths.get(i);

            boolean isFirst=true;

            selectedCells=new ArrayList<>();

            currentPath =new ArrayList<>();

            int row,col;
            for (Cell cell: cells) {
                // wordPaths cells keep the row in x, so the values are swapped here before
                // indexing the [row][column] arrays.
                row=cell.x;
                col=cell.y;


                if(isFirst){
                    isFirst=false;

                    // A free start cell takes a fresh id; an occupied one makes the new path reuse
                    // that line's id after wiping the old line and its solved entries.
                    boolean isFree=lineIds[row][col]==0;

                    if(isFree){
                        currentLineId=getLineID();
                    }else {
                        currentLineId=lineIds[row][col];
                        clearLine(currentLineId);
                        solvedCells.remove(currentLineId);
                        solvedPaths.remove(currentLineId);
                    }
                }else {
                    // Any later cell held by another line wipes that whole line, so the hint path
                    // always wins over existing paths.
                    if(lineIds[row][col]>0){
                        int oldLineId= lineIds[row][col];
                        clearLine(oldLineId);
                        solvedCells.remove(oldLineId);
                        solvedPaths.remove(oldLineId);
                    }
                }
                lineIds[row][col]=currentLineId;

                // The path cell is built column first, the same order onTouchEvent uses, so
                // drawPath reads it in the touch convention.
                Cell pathCell=new Cell(col,row);

                if(removable[row][col]!=0){
                    selectedCells.add(pathCell);
                }

                if(currentPath !=null&&currentPath.size()>0){
                    Cell lastCell= currentPath.get(currentPath.size()-1);

                    // The step from the previous cell sets matching exits and entries: from (2,3)
                    // to (3,3) the previous cell exits right (1) and the new one enters from the
                    // left (3).
                    if((lastCell.x+1)==pathCell.x){
                        lastCell.outDirection=1;
                        pathCell.inDirection=3;
                    }else if((lastCell.x-1)==pathCell.x){
                        lastCell.outDirection=3;
                        pathCell.inDirection=1;
                    }else if((lastCell.y-1)==pathCell.y){
                        lastCell.outDirection=0;
                        pathCell.inDirection=2;
                    }else if((lastCell.y+1)==pathCell.y){
                        lastCell.outDirection=2;
                        pathCell.inDirection=0;
                    }
                }

                currentPath.add(pathCell);


                // Four scorable cells complete the word; it is stored as solved without comparing
                // labels, since the path comes from the answer's own stored cells.
                if(selectedCells.size()==4){

                    lineInUse[currentLineId-1]=1;
                    solvedCells.put(currentLineId,selectedCells);
                    solvedPaths.put(currentLineId,currentPath);
                    currentPath =null;

                    invalidate();

                    currentLineId=-1;

                    boolean isAllSolved=allSolved();

                    // When every answer is matched the activity's handler gets message 0 after 500
                    // ms; the score update passes false for its second argument in that case.
                    if(isAllSolved){

                        ((LianXianActivity)callback).handler.sendEmptyMessageDelayed(0,500);
                    }

                    ((LianXianActivity)callback).updateScore(solvedCells.size(),!isAllSolved);
                }
            }

            // Only the first unsolved word is filled in
            break;

        }

        // Repaints even when every answer was already solved and nothing changed.
        invalidate();

    }

    /**
     * Returns the first answer, in list order, that no solved line spells, or an empty string once
     * all are spelled.
     */
    public String getTips(){
        for (String answer:answers) {


            boolean isMatch=false;

            for (Map.Entry<Integer,List<Cell>> entry: solvedCells.entrySet()) {

                List<Cell> list=entry.getValue();

                String word="";

                for (Cell cell: list) {
                    word += labels[cell.y][cell.x];
                }

                if(answer.equals(word)){
                    isMatch=true;
                    break;
                }
            }

            if(isMatch){
                continue;
            }
            return answer;
        }

        return "";
    }

    /**
     * Obstacle and fixed cells keep the row in x. The baseline is shifted so the font's full box
     * is centred: with top -50 and bottom 10 the offset is 20, placing the box from 30 above to 30
     * below the cell centre.
     */
    public final void drawCellText(Canvas canvas, Cell cell) {
        int top = viewHeight / gridSize * cell.x;
        int left = viewWidth / gridSize * cell.y;
        RectF rect = new RectF(left + padding, top + padding, left + cellWidth - padding, top + cellHeight - padding);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        float offsetY = fontTotalHeight / 2 - fontMetrics.bottom;
        float newY = rect.centerY() + offsetY;
        canvas.drawText(cell.text, rect.centerX(), newY, textPaint);
    }

    /**
     * Paints in layers: tiles, then solved and live paths, then obstacles and their text, then
     * fixed-line text, so labels stay readable over path bars.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int y = 0; y < gridSize; y++) {
            int top = viewHeight / gridSize * y;
            for (int x = 0; x < gridSize; x++) {
                int left = viewWidth / gridSize * x;
                RectF rect = new RectF(left + padding, top + padding, left + cellWidth - padding, top + cellHeight - padding);
                // This branch runs only for free cells, so the fill index is always 0 % 10, which
                // is 0.
                if( (lineIds[y][x]) == 0){
                    canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, fillPaints.get((lineIds[y][x]) % fillPaints.size()));
                }else {


                    Bitmap bitmap=cellBitmaps.get(lineIds[y][x]-1  % cellBitmaps.size());

                    Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                    canvas.drawBitmap(bitmap, src,rect, bitmapPaint);

                }
            }
        }


        // Each solved path's colour comes from the id stored in the grid at its first cell,
        // reduced modulo fillPaints.size().
        if (solvedPaths != null) {
             for (Map.Entry<Integer,List<Cell>> entry:solvedPaths.entrySet()) {
                 List<Cell> paths=entry.getValue();
                 Cell cell= paths.get(0);
                 drawPath(canvas, paths, linePaints.get(lineIds[cell.y][cell.x]  % fillPaints.size()));
            }

        }

        // The live drag, if any, is drawn in the paint at its line id.
        if(currentPath !=null) {

            drawPath(canvas, currentPath, linePaints.get(currentLineId));
        }

        // Obstacles labelled "x" show a bitmap picked by their index; any other obstacle shows its
        // text like a fixed cell.
        for (Cell cell: obstacles) {

            if(cell.text.equals("x")){
                int top = viewHeight / gridSize * cell.x;
                int left = viewWidth / gridSize * cell.y;

                RectF rect = new RectF(left + padding, top + padding, left + cellWidth - padding, top + cellHeight - padding);

                Bitmap bitmap=obstacleBitmaps.get(cell.index  % obstacleBitmaps.size());

                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                canvas.drawBitmap(bitmap, src,rect, bitmapPaint);
            }else {
                drawCellText(canvas,cell);
            }

        }


        // Fixed-line text is drawn last so path bars never cover it.
        for (List<Cell> cells:fixedLines) {

            for (Cell cell:cells) {
                drawCellText(canvas,cell);
            }
        }

    }
    /**
     * Takes the new size from the view itself and recomputes the cell metrics, which also triggers
     * a repaint.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateSizes();
    }


    /**
     * Maps the finger to a grid cell, starts a path on down, extends or trims it on move, checks a
     * word at four scorable cells, and discards an unfinished path on up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (x >= viewWidth) {
            x = viewWidth - 1; // 限制最大值为视图宽度减 1（确保不越界）
        } else if (x < 0) {
            x = 0; // 限制最小值为 0
        }

        if (y >= viewHeight) {
            y = viewHeight - 1; // 限制最大值为视图高度减 1（确保不越界）
        } else if (y < 0) {
            y = 0; // 限制最小值为 0
        }


        // Clamping keeps the result below gridSize: with width 720 and gridSize 8, x of 720
        // becomes 719, and 719/720*8 = 7.99 truncates to column 7.
        Cell cell = new Cell((int)(x / viewWidth * gridSize), (int)(y / viewHeight * gridSize));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Returning false on ACTION_DOWN makes Android stop sending this gesture's later
                // events, so no drag can start on a non-scorable or blocked cell.
                if(removable[cell.y][cell.x]==0||labels[cell.y][cell.x].equals("x")){
                    return false;
                }



                selectedCells=new ArrayList<>();

                currentPath =new ArrayList<>();



                // Touching an existing line restarts it under the same id: the old line is wiped,
                // unsolved and the score refreshed before the new first cell is marked.
                if(lineIds[cell.y][cell.x]==0){
                    currentLineId=getLineID();
                }else {

                    int lineId=lineIds[cell.y][cell.x];
                    currentLineId=lineId;
                    clearLine(lineId);
                    solvedCells.remove(lineId);
                    solvedPaths.remove(lineId);

                    ((LianXianActivity)callback).updateScore(solvedCells.size(),false);

                }

                lineIds[cell.y][cell.x]=currentLineId;

               selectedCells.add(cell);

               currentPath.add(cell);

                soundManager.play(soundManager.clickSound);

                lastCell=cell;

                break;
            case MotionEvent.ACTION_MOVE:


                // Ignores movement when no drag is live, such as after a word was accepted or
                // rejected earlier in the same gesture.
                if(currentPath ==null||currentLineId<0){
                    return true;
                }

                // Only a step to a different cell at most one row and one column away is handled;
                // larger jumps from fast swipes are ignored.
                if (cell.x == lastCell.x && cell.y == lastCell.y || Math.abs(cell.x - lastCell.x) > 1 || Math.abs(cell.y - lastCell.y) > 1) {
                    return true;
                }

                // A diagonal step is turned into a vertical one by keeping the old column: from
                // (2,2) a touch at (3,3) becomes (2,3), directly below.
                if (cell.x == lastCell.x + 1 && cell.y == lastCell.y + 1) {
                    cell.x = lastCell.x;
                } else if (cell.x == lastCell.x - 1 && cell.y == lastCell.y - 1) {
                    cell.x = lastCell.x;
                } else if (cell.x == lastCell.x + 1 && cell.y == lastCell.y - 1) {
                    cell.x = lastCell.x;
                } else if (cell.x == lastCell.x - 1 && cell.y == lastCell.y + 1) {
                    cell.x = lastCell.x;
                }


                // A cell already held by a line either trims the live path or evicts another line.
                int occupiedId=lineIds[cell.y][cell.x];

                if(occupiedId>0){

                    if(occupiedId==currentLineId){

                        // Moving back onto the path cuts it after the touched cell: later cells
                        // are removed and freed, and selectedCells is rebuilt from the scorable
                        // cells that remain.
                        selectedCells.clear();

                        boolean found=false;

                        for (int i = 0; i < currentPath.size(); i++) {
                            Cell cell2 = currentPath.get(i);

                            if(found){
                                currentPath.remove(i);
                                i--;
                                lineIds[cell2.y][cell2.x]=0;
                            }else {
                                if(removable[cell2.y][cell2.x]>0){
                                    selectedCells.add(cell2);
                                }

                                if (cell.x == cell2.x && cell.y == cell2.y) {
                                    found=true;
                                }
                            }

                        }
                        lastCell = currentPath.get(currentPath.size()-1);

                        invalidate();

                        return true;

                    }else {
                        // Crossing another line wipes it entirely and drops its solved entries,
                        // then the drag continues through the cell.
                        clearLine(occupiedId);

                        solvedCells.remove(occupiedId);
                        solvedPaths.remove(occupiedId);

                        ((LianXianActivity)callback).updateScore(solvedCells.size(),false);
                    }
                }


                lineIds[cell.y][cell.x]=currentLineId;

                if(removable[cell.y][cell.x]!=0){

                    // A scorable cell labelled "x" ends the drag as a failure: error sound, the
                    // line is wiped and the live path is dropped.
                    if(labels[cell.y][cell.x].equals("x")&&currentLineId>0){
                        soundManager.play(soundManager.linkErrorSound);
                        clearLine(currentLineId);
                        solvedCells.remove(currentLineId);
                        solvedPaths.remove(currentLineId);
                        currentPath =null;

                        break;
                    }

                    selectedCells.add(cell);
                }



                // Links the previous cell's exit to this cell's entry, with the same direction
                // codes drawPath uses.
                if(currentPath.size()>0){
                    Cell lastCell= currentPath.get(currentPath.size()-1);

                    if((lastCell.x+1)==cell.x){
                        lastCell.outDirection=1;
                        cell.inDirection=3;
                    }else if((lastCell.x-1)==cell.x){
                        lastCell.outDirection=3;
                        cell.inDirection=1;
                    }else if((lastCell.y-1)==cell.y){
                        lastCell.outDirection=0;
                        cell.inDirection=2;
                    }else if((lastCell.y+1)==cell.y){
                        lastCell.outDirection=2;
                        cell.inDirection=0;
                    }
                }

                soundManager.play(soundManager.clickSound);

                currentPath.add(cell);

                lastCell=cell;





                // Four scorable cells are spelled out in drag order and compared with every
                // answer.
                if(selectedCells.size()==4){

                    String word="";

                    for (Cell cell2: selectedCells) {
                        word += labels[cell2.y][cell2.x];
                    }

                    boolean isMatch=false;
                    for (String answer: answers) {
                        if(answer.equals(word)){
                            isMatch=true;
                            break;
                        }
                    }




                    // On a match the slot is marked in use and the path stored; setting
                    // currentLineId to -1 stops further moves and keeps ACTION_UP from wiping the
                    // accepted line.
                    if(isMatch){
                        soundManager.play(soundManager.linkSuccessSound);

                        lineInUse[currentLineId-1]=1;
                        solvedCells.put(currentLineId,selectedCells);
                        solvedPaths.put(currentLineId,currentPath);
                        currentPath =null;
                        invalidate();
                        currentLineId=-1;

                        boolean isAllSolved=allSolved();

                        if(isAllSolved){
                            ((LianXianActivity)callback).handler.sendEmptyMessageDelayed(0,500);
                        }

                        ((LianXianActivity)callback).updateScore(solvedCells.size(),!isAllSolved);

                    }else{
                        // A wrong word plays the error sound and wipes the path, leaving the
                        // player to start a new drag.
                        if(currentLineId>0){
                            soundManager.play(soundManager.linkErrorSound);
                            clearLine(currentLineId);
                            solvedCells.remove(currentLineId);
                            solvedPaths.remove(currentLineId);
                            currentPath =null;
                        }

                    }


                }

                break;
            // Lifting the finger before a word is accepted discards the partial path; an accepted
            // path has id -1 and is kept.
            case MotionEvent.ACTION_UP:
                if(currentLineId>0) {
                    clearLine(currentLineId);
                    solvedCells.remove(currentLineId);
                    solvedPaths.remove(currentLineId);
                    currentPath =null;
                }
                break;
        }

        invalidate();
        return true;
    }

    /**
     * Stores the callback object that the score and completion notifications are sent through.
     */
    public void setGameViewCallBack(GameViewCallback callback){
        this.callback=callback;
    }
}
