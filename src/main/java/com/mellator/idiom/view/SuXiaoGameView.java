/*
 * Runs a falling-character game: characters taken from the answer strings drop in columns onto a
 * ground line at scrollY, and the player taps four of them in order to spell an answer. A thread
 * started in the constructor advances the countdown, moves the ground and items, and posts redraws
 * every 1000/fps ms, while onTouchEvent on the UI thread selects and removes items; both lock the
 * synchronized fallingItems list while walking it. The callback must be a KuaiXiaoActivity, whose
 * handler receives numbered messages. columns must be set before the first onSizeChanged, and
 * answers too when pendingStart is true.
 */
package com.mellator.idiom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.common.util.text.CommonUtils;
import app.idiom.common.SoundManager;
import support.idiom.core.model.FallingItem;
import support.idiom.core.task.GameTask;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.activity.KuaiXiaoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SuXiaoGameView extends View{
    public static final int DEFAULT_MODE = 0;

    public GameViewCallBack callback;
    public RectF gameRect;
    public int viewWidth;
    public int viewHeight;
    /**
     * The tick thread leaves its loop once this is true; it is checked once per tick, or once a
     * second while paused.
     */
    public boolean stopped=false;
    public Bitmap backgroundBitmap;
    public Rect backgroundRect;
    public Bitmap groundBitmap;
    public Rect groundRect;

    public Bitmap markBitmap;
    public Rect markRect;

    public List<Bitmap> charBitmaps;
    public String remainingChars;
    public List<String> answers;
    public int matchCount;
    public boolean paused=false;
    /**
     * Milliseconds of countdown left; setStopTime sets it and each tick lowers it by 1000/fps
     * while it is positive.
     */
    public int timeLeft;
    public int density;
    public Paint paint=new Paint();
    public float upSpeed;
    public float fallSpeed,fastFallSpeed;
    /**
     * Top edge of the ground in view pixels; items come to rest with their bottom on it. It
     * shrinks after time runs out and grows during a rise.
     */
    public float scrollY;
    public int columns;

    public DrawFilter drawFilter;
    public int groundHeight;
    /**
     * Characters dealt by each spawnItems call; getTips also uses it to limit its candidates.
     */
    public int charCount=10;
    public int reportedTime;
    /**
     * At 50, each tick sleeps 1000/50 = 20 ms and takes 20 ms off timeLeft and riseTimer.
     */
    public int fps=50;
    public FallingItem pressedItem;
    /**
     * While true, items fall by fastFallSpeed instead of fallSpeed.
     */
    public boolean speedUp =false;
    public boolean rising=false;
    /**
     * Pixels added to scrollY per tick during a rise; resize replaces this default.
     */
    public int riseStep=20;
    /**
     * Milliseconds of rise left, counted down by the tick loop.
     */
    public int riseTimer;

    /**
     * Single calls on this wrapper, such as add and removeAll, lock the list itself, which is the
     * same lock the explicit synchronized blocks take for iteration.
     */
    public List<FallingItem> fallingItems =Collections.synchronizedList(new ArrayList<FallingItem>());
    /**
     * Items checked by the player, in tap order; a guess is built in this order.
     */
    public List<FallingItem> selected =new ArrayList<>();

    public Context context;
    public SoundManager soundManager;
    public int cellSize;
    public boolean sizeReady=false;
    /**
     * When true, the first deal waits for onSizeChanged, since spawnItems needs columns and
     * cellSize from resize.
     */
    public boolean pendingStart=false;
    public List<Integer> selectedIndexes =new ArrayList<>();

    public SuXiaoGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        soundManager= SoundManager.getInstance(context);
        backgroundBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.kauixiao_kuan);
        backgroundRect=new Rect(0,0,backgroundBitmap.getWidth(),backgroundBitmap.getHeight());

        markBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.kuaixiao_zikuan_pre2);
        markRect=new Rect(0,0,markBitmap.getWidth(),markBitmap.getHeight());

        groundBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.kuaixiao_zhangaibg3);
        groundRect=new Rect(0,0,groundBitmap.getWidth(),groundBitmap.getHeight());

        charBitmaps=new ArrayList<>();
        charBitmaps.add(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.kuaixiao_zikuan_cheng2));
        CommonUtils.addBitmap(this.context,R.drawable.kuaixiao_zikuan_hong2,charBitmaps);
        CommonUtils.addBitmap(this.context,R.drawable.kuaixiao_zikuan_lan2,charBitmaps);
        CommonUtils.addBitmap(this.context,R.drawable.kuaixiao_zikuan_lv2,charBitmaps);
        charBitmaps.add(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.kuaixiao_zikuan_qing2));

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The tick loop starts with the view, so it already runs before onSizeChanged has sized
        // the game.
        gameThread.start();
    }

    public Thread gameThread =new Thread(new Runnable() {
        @Override
        public void run() {

            while (!stopped){
                if (!paused){
                    if(!SuXiaoGameView.this.rising){
                        if(timeLeft>0){

                            // At fps 50 this drops 20 ms per tick, and a report goes out once the
                            // time is more than 50 ms below the last report, which is every third
                            // tick (60 ms).
                            timeLeft -=1000/ fps;
                            if(reportedTime - timeLeft >50){
                                reportedTime = timeLeft;
                                // Message 7 carries the new timeLeft as its obj.
                                Handler mainHandler=((KuaiXiaoActivity) callback).handler;
                                mainHandler.sendMessage(mainHandler.obtainMessage(7, timeLeft));
                            }
                        }else {
                            // Once time is up the ground climbs by upSpeed each tick, pushing the
                            // stacks toward the top until one reaches it and the game ends.
                            scrollY -=upSpeed;
                        }
                    }else {
                        // The 150 set on a match lasts 8 ticks at 20 ms (150, 130, ..., 10, -10),
                        // and scrollY still moves on the tick that ends the rise.
                        riseTimer -= 1000/fps;
                        if(riseTimer <=0){
                            rising=false;
                        }
                        // The ground is never pushed below the view bottom; reaching it ends the
                        // rise at once.
                        if(scrollY +riseStep >viewHeight){
                            scrollY =viewHeight;
                            riseTimer =0;
                            rising=false;
                        }else {
                            scrollY += riseStep;
                        }
                    }


                    // The UI thread removes matched items and GameTask adds dealt ones, so the
                    // list is held while this tick walks it.
                    synchronized (fallingItems) {
                        for( int i=0; i< fallingItems.size(); i++){
                            FallingItem item=fallingItems.get(i);

                            // Bottom edge at or past the ground: the item snaps to rest on it,
                            // which also lifts grounded items when scrollY moves up.
                            if(item.y +item.size/2>=scrollY){
                                item.y =scrollY -item.size/2;
                                if(i== fallingItems.size()-1 && speedUp){
                                    speedUp =false;
                                }

                                // A grounded item whose top reaches the view top ends the game;
                                // break leaves this pass, and paused then stops further movement.
                                if(item.y -item.size/2 <=0){
                                    gameOver();
                                    break;
                                }
                                continue;
                            }

                            // only items placed earlier in the list can block this one
                            boolean barrier=false;
                            for( int j=0; j< fallingItems.size(); j++){
                                FallingItem other= fallingItems.get(j);
                                if(item==other){
                                    break;
                                }
                                // Items in one column share x. Example with fallSpeed 33 and size
                                // 100: other at y 500 has its top at 450, and this item at y 380
                                // would reach 380+50+33 = 463 > 450, so it snaps to 500-100 = 400,
                                // one item size above the other's centre.
                                if(item.x == other.x && (item.y +item.size/2+(speedUp ? fastFallSpeed: fallSpeed)) >other.y -other.size/2){
                                    barrier=true;
                                    item.y =other.y -item.size;

                                    // The fast fall begun by spawnItems ends when the last item in the
                                    // list lands on another item or on the ground.
                                    if(i== fallingItems.size()-1 && speedUp){
                                        speedUp =false;
                                    }

                                    break;
                                }
                            }
                            if(!barrier){
                                item.y +=(speedUp ? fastFallSpeed: fallSpeed);
                            }else if(item.y -item.size/2 <=0){
                                gameOver();
                                break;
                            }
                        }
                    }

                    // postInvalidate is used because this runs off the UI thread; onDraw then
                    // paints the new positions.
                    postInvalidate();//draw
                    try {
                        Thread.sleep(1000/ fps);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        // While paused the loop polls only once a second, so resuming can take up
                        // to a second to show.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    });

    public final boolean isHit(float x,float y,FallingItem item){
        // Strict comparisons: a touch exactly on an item's edge misses it.
        return (item.x - item.size/2<x &&item.x + item.size/2>x)&& (item.y - item.size/2<y &&item.y + item.size/2>y);
    }

    public final void gameOver(){
        // Freezes the tick loop, empties the selection shown by the activity and sends message 3.
        paused=true;
        selected.clear();
        ((KuaiXiaoActivity) callback).showSelected(selected);
        ((KuaiXiaoActivity) callback).handler.sendEmptyMessage(3);
    }

    /**
     * Synchronized on the view so two callers cannot take the same characters. Example:
     * remainingChars "ABCDEFGH" with count 10 clamps to 8, all eight come back shuffled and
     * remainingChars becomes empty; later calls return an empty list.
     */
    public final synchronized List<String> takeShuffledChars(int count){
        if(count> remainingChars.length()){
            count= remainingChars.length();
        }
        String part= remainingChars.substring(0,count);
        remainingChars= remainingChars.substring(count);

        List<String> list=new ArrayList<>();
        for( int i=0;i<part.length();i++){
            list.add(""+part.charAt(i));
        }
        Collections.shuffle(list);
        return list;
    }

    public void resize(){
        gameRect=new RectF(0,0,viewWidth,viewHeight);
        // columns must be positive before the view is sized, or no speeds, cell size or text paint
        // are set.
        if(columns >0){
            groundHeight= viewHeight;
            scrollY = viewHeight;
            // Truncated to one decimal: viewHeight 2500, density 100 and fps 50 give 2500/100/50 =
            // 0.5 px per tick.
            upSpeed =(int) ((float) (viewHeight * 1.0 / density / fps) * 10.0F) / 10.0F;
            // scrollY equals viewHeight here, so an item crosses the view in about 1.5 s:
            // 2500/1.5/50 = 33.3 truncates to 33, and fastFallSpeed is 66.
            fastFallSpeed = (fallSpeed =(int)(scrollY *1.0f/1.5f/ fps)) *2;
            // Integer arithmetic: density 100 gives 15*100/150 = 10 px, and any density below 10
            // gives 0.
            riseStep =15*density/150;
            // The width is split evenly; leftover pixels stay unused at the right edge.
            cellSize = viewWidth /columns;

            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(8);
            // Characters are drawn at three fifths of a cell's size.
            paint.setTextSize(cellSize*3/5);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            paint.setTypeface(ResourcesCompat.getFont(this.context,R.font.simli));

            Log.i("SuXiaoGameView","reSize upSpeed:"+upSpeed+", downSpeed:"+fallSpeed+", ");

            invalidate();
        }

    }

    public final void spawnItems(){
        // The fast fall lasts until the last item in the list lands.
        speedUp =true;
        List<String> chars=takeShuffledChars(charCount);
        for( int i=0;i<chars.size();i++) {
            String item=chars.get(i);
            // Example with columns 4 and cellSize 100: i = 5 lands in column 1, row 1, at x 150
            // and y between -350 and -550, so each deal starts above the view, with rows three
            // cells apart plus up to two cells of random offset.
            int col=i%columns;
            int row=i/columns;
            int space=cellSize /2;
            double y=0-cellSize*3*row-space-Math.random()*(cellSize *2);
            FallingItem fallingItem=new FallingItem(col*cellSize+space,(int)y,item, cellSize);
            Date date=new Date();
            Log.e("SuXiaoGameView","restData "+date.getTime());
            // Adding i keeps createTime distinct within a deal, so onDraw's createTime %
            // charBitmaps.size() steps through the bitmaps from one item to the next.
            fallingItem.createTime=date.getTime()+i;
            fallingItems.add(fallingItem);
        }
    }

    public String getTips(){
        // With charCount 10 only the first 10/4 = 2 answers are candidates. When candidates is 0
        // the index is 0, so answers must not be empty.
        int candidates=Math.min(charCount/4, answers.size());
        int index=(int)(Math.random()*candidates);
        return answers.get(index);
    }
    

    

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(backgroundBitmap,backgroundRect, gameRect,paint);
        // The ground bitmap is stretched from scrollY down over groundHeight, so it moves with the
        // ground line.
        canvas.drawBitmap(groundBitmap,groundRect,new RectF(0, scrollY, viewWidth, scrollY + groundHeight),paint);

        

        for(int i = 0; i< fallingItems.size(); i++){
            FallingItem item= fallingItems.get(i);
            RectF fallingRect = new RectF(item.x -item.size/2,item.y -item.size/2,
                    item.x +item.size/2,item.y +item.size/2);
            // The same item always gets the same bitmap, since createTime is fixed when the item
            // is dealt.
            Bitmap bitmap=charBitmaps.get((int)(item.createTime% charBitmaps.size()));
            canvas.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),fallingRect,paint);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float top = fontMetrics.top;          //基线到字体上边框的距离
            float bottom = fontMetrics.bottom;    //基线到字体下边框的距离
            // Moves the baseline so the glyph box is centred: with top -30 and bottom 8, (8+30)/2
            // - 8 = 11, so text is drawn 11 px below the item's centre.
            float baseLineY = (bottom-top)/2 - bottom;
            float centerY = fallingRect.centerY()+baseLineY;
            canvas.drawText(item.text, fallingRect.centerX(), centerY, paint);
            
            // Checked items get the mark bitmap drawn over them.
            if(item.checked){
                canvas.drawBitmap(markBitmap,markRect, fallingRect,paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth=this.getWidth();
        viewHeight=this.getHeight();
        Log.i("SuXiaoGameView","onSizeChanged width:"+viewWidth+"; height:"+viewHeight);

        resize();

        // If a start was requested before the view had a size, the pool is built here by joining
        // all answers, so ["ABCD","EFGH"] gives "ABCDEFGH", and the first deal runs.
        sizeReady=true;
        if(pendingStart){
            remainingChars="";
            for(String characters:answers){
                remainingChars+=characters;
            }
            spawnItems();
            pendingStart=false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        if(action == MotionEvent.ACTION_DOWN){

            FallingItem hit=null;
            float x=event.getX();
            float y=event.getY();

            // The first item in list order under the finger wins when items overlap.
            synchronized (fallingItems) {
                for(FallingItem item: fallingItems){
                    if(isHit(x,y,item)){
                        hit=item;
                        break;
                    }
                }
            }
            pressedItem=hit;
            return true;
        }else if(action == MotionEvent.ACTION_UP){

            // A tap counts only if the finger is released over the same item it went down on;
            // tapping a checked item unchecks it.
            if(pressedItem !=null && isHit(event.getX(),event.getY(),pressedItem)){
                if(pressedItem.checked){
                    pressedItem.checked=false;
                    selected.remove(pressedItem);
                }else {
                    soundManager.play(soundManager.quickClearClickSound);
                    pressedItem.checked=true;
                    selected.add(pressedItem);
                    // The guess is checked at the fourth selection, joining texts in tap order, so
                    // picking B, A, C, D spells "BACD" and does not match "ABCD".
                    if(selected.size()==4){
                        String answer="";
                        for( int i=0;i<selected.size();i++){
                            answer+=selected.get(i).text;
                        }
                        for(String rightAnswer:answers){
                            if(answer.equals(rightAnswer)){
                                soundManager.play(soundManager.quickClearSuccessSound);
                                // A match starts a rise that lowers the ground for 150 ms.
                                riseTimer =150;
                                rising=true;
                                answers.remove(rightAnswer);
                                // removeAll on the synchronized wrapper waits for the tick loop to
                                // finish its pass.
                                fallingItems.removeAll(selected);
                                selected.clear();
                                ((KuaiXiaoActivity) callback).showSelected(selected);
                                matchCount++;
                                Handler mainHandler=((KuaiXiaoActivity) callback).handler;
                                mainHandler.sendMessage(mainHandler.obtainMessage(4, matchCount));
                                // With every answer found, the loop is paused and message 0 is
                                // sent after 500 ms; otherwise a GameTask is started on a new
                                // thread with 4.
                                if(answers.size()==0){
                                    paused=true;
                                    ((KuaiXiaoActivity) callback).handler.sendEmptyMessageDelayed(0,500);
                                }else {
                                    new Thread(new GameTask(this,4)).start();
                                }
                                ((KuaiXiaoActivity) callback).showSelected(selected);
                                // Returning here also ends the loop over answers right after
                                // removing from it.
                                return true;
                            }
                        }
                        // A wrong guess unchecks all four, empties the selection and sends message
                        // 6.
                        for(FallingItem item: selected){
                            item.checked=false;
                        }
                        selected.clear();
                        ((KuaiXiaoActivity) callback).handler.sendEmptyMessage(6);
                        soundManager.play(soundManager.quickClearErrorSound);
                    }

                }

                ((KuaiXiaoActivity) callback).showSelected(selected);
            }
        }

        return true;
    }

    public void setGameViewCallBack(GameViewCallBack callBack){
        this.callback=callBack;
    }

    public void setPause(boolean pause){
        this.paused =pause;
    }

    public void setStopTime(int time){
        // Setting reportedTime too means the first report comes once the time has dropped more
        // than 50 ms below the start.
        this.reportedTime =time;
        timeLeft =time;
    }

    /**
     * Declares no methods; the view casts callback to KuaiXiaoActivity for every call it makes.
     */
    public interface GameViewCallBack {
    }
}
