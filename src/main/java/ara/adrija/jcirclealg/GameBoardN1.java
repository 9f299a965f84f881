/*
 * Runs a 6-by-6 ball-sorting puzzle as a custom ImageView. genBoard scatters red, green and blue
 * balls over the leading cells in row-major order. onDraw paints a checkerboard with the balls and
 * the selected cell, and onTouchEvent lets the player swap two balls that are neighbours in that
 * order. valRect is the board state they share, and PREVX/PREVY carry a pending selection from one
 * tap to the next. After each redraw ifDone tests whether all reds precede all greens and all
 * greens precede all blues, and a dialog then deals a new game through clearCanvas or exits the
 * process.
 */
package ara.adrija.jcirclealg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

/**
 * Toasts, dialogs, the display and the activity's text view are all reached through
 * MainActivity.thisPtr, so that activity must exist before any of these methods run.
 */
public class GameBoardN1 extends ImageView {
    /**
     * Board side length. The arrays below are sized from it when the view is created, and the
     * row-wrap rule in onTouchEvent treats N - 1 as the last column.
     */
    int N = 6;
    boolean hintFlag = false;
    /**
     * Count of successful swaps since the last start or reInit; the win toast and dialog report
     * it.
     */
    int moveCount = 0;
    /**
     * True while the won board's result has been shown; cleared when a draw finds it not won.
     */
    boolean resultShown = false;
    /**
     * Screen rectangle of each cell. It is rebuilt on every onDraw from the current view size, and
     * onTouchEvent reads it for hit tests.
     */
    Rect[][] pos = null;
    int Sum = 0;
    public int width;
    public int height;
    Bitmap boxBitmap;
    private Canvas mCanvas;
    int[][] myRect = new int[N][N];
    /**
     * Cell contents: 0 empty, 1 red, 2 green, 3 blue. Only nonzero cells are ever swapped, so the
     * empty cells genBoard leaves after the last ball stay there.
     */
    int[][] valRect = new int[N][N];
    Random ran = new Random();
    /**
     * Row and column of the selected ball, or -1 for both when nothing is selected; the code
     * always sets and clears them together.
     */
    int PREVX = -1;
    int PREVY = -1;
    /**
     * Ball count per colour chosen by genBoard, each from 1 to 8. They are zero before the first
     * board, and ifDone treats that as not finished.
     */
    int redTotal = 0;
    int greenTotal = 0;
    int blueTotal = 0;
    /**
     * Kept so onDraw can read the display density from its resources.
     */
    Context context;

    /**
     * Inflation constructor. valRect starts all zero and the totals start at zero, so the board is
     * empty until start or reInit calls genBoard.
     */
    public GameBoardN1(final Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        moveCount = 0;
        Sum = 0;
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public void setCanvas(Canvas mCanvas) {
        this.mCanvas = mCanvas;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        moveCount = 0;
        Sum = 0;
        hintFlag = false;
        boxBitmap = BitmapFactory.decodeResource(getResources(), R.raw.box);
    }

    /**
     * Resets moves, selection and colour totals, sets the activity's text view to "1", deals a new
     * board through genBoard and requests a redraw.
     */
    void reInit() {
        moveCount = 0;
        Sum = 0;
        hintFlag = false;
        MainActivity.thisPtr.txtView.setText("1");
        PREVX = -1;
        PREVY = -1;
        redTotal = 0;
        greenTotal = 0;
        blueTotal = 0;
        genBoard();
        invalidate();
    }

    /**
     * Performs the same reset sequence as reInit; clearCanvas calls this one when a new game is
     * chosen from the win dialog.
     */
    void start() {
        moveCount = 0;
        Sum = 0;
        hintFlag = false;
        MainActivity.thisPtr.txtView.setText("1");
        PREVX = -1;
        PREVY = -1;
        redTotal = 0;
        greenTotal = 0;
        blueTotal = 0;
        genBoard();
        invalidate();
    }

    /**
     * Records that a hint was asked for and shows a toast at the top of the screen saying no hint
     * is given; valRect and the selection are left unchanged.
     */
    void hint() {
        hintFlag = true;
        Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Sorry, no hint is given.", Toast.LENGTH_SHORT);
        View tv = tt.getView();
        tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv.setBackgroundResource(R.layout.other);
        tt.show();
        invalidate();
    }

    /**
     * Recomputes the layout from the view's current size on every call, paints lines, cells, balls
     * and the selection, then runs the win check.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        setBackgroundColor(0x99CC);
        paint.setAlpha(100);
        paint.setColor(Color.BLUE);
        Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay();
        int orientation = display.getOrientation();
        int W = this.getWidth();
        int H = this.getHeight() - 20;
        // Example: a 600 by 720 view gives H = 700, dx = 600 / 6 - 1 = 99 and dy = 700 / 7 - 1 =
        // 99. Height is divided by N + 1 because row i starts at (i + 1) * dy, which leaves a band
        // of one dy above the board.
        int dx = W / (N) - 1;
        int dy = H / (N + 1) - 1;
        if (orientation != Surface.ROTATION_0) {
            dy = H / (N + 1) - 1;
        }
        paint.setStrokeWidth(16);
        int i, j;
        // New rectangles are made each draw, so the next hit test uses the layout of the latest
        // size.
        pos = new Rect[N][N];
        for (i = 0; i < N; ++i) {
            for (j = 0; j < N; ++j) {
                pos[i][j] = new Rect();
            }
        }
        // Horizontal lines run at y = dy through N * dy. The extra call after the loop uses i == N
        // to close the bottom edge at (N + 1) * dy.
        for (i = 0; i < N; ++i) {
            canvas.drawLine(1, (i + 1) * dy, W - 6, (i + 1) * dy, paint);
        }
        canvas.drawLine(1, (i + 1) * dy, W - 6, (i + 1) * dy, paint);
        // Vertical lines run at x = 0 through (N - 1) * dx. The extra call with j == N draws the
        // right edge at N * dx.
        for (j = 0; j < N; ++j) {
            canvas.drawLine(j * dx, dy, j * dx, H - 11, paint);
        }
        canvas.drawLine(j * dx, dy, j * dx, H - 11, paint);
        // colour of the current cell, alternating along a row
        int flag = 0;
        // colour of the first cell of the row, alternating between rows
        int firstFlag = 0;
        // Inset on every side of a cell, so touches on grid lines and in the gaps between cells
        // fall inside no rectangle.
        int padding = 4;
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        paint.setTextSize((int) (20 * scale));
        for (i = 0; i < N; ++i) {
            for (j = 0; j < N; ++j) {
                // With dx = dy = 99, cell (0,0) spans left 4, right 95, top 103 and bottom 194.
                // Its ball is centred at (4 + 91 / 2, 103 + 91 / 2) = (49, 148).
                pos[i][j].left = j * dx + padding;
                pos[i][j].right = ((j + 1) * dx - padding);
                pos[i][j].top = (i + 1) * dy + padding;
                pos[i][j].bottom = ((i + 2) * dy - padding);
                // j % N == 0 holds only for j == 0, so this branch starts each row and flips
                // firstFlag: row 0 starts white, row 1 black, and so on. flag then says which
                // colour comes next (1 black, 0 white), and with N even the result is a
                // checkerboard.
                if (j % N == 0) {
                    if (firstFlag == 0) {
                        firstFlag = 1;
                        flag = 1;
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(pos[i][j], paint);
                        // Ball colour follows valRect (1 red, 2 green, 3 blue), and an empty cell
                        // gets no circle. The radius is a fixed 20 pixels and is not scaled with
                        // the cell.
                        if (valRect[i][j] == 1) {
                            paint.setColor(Color.RED);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 2) {
                            paint.setColor(Color.GREEN);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 3) {
                            paint.setColor(Color.BLUE);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        }
                        // Red outline drawn after the ball so it sits on top. The style goes back
                        // to FILL so the following cells are painted solid.
                        if (PREVX != -1 && PREVY != -1 && PREVX == i && PREVY == j) {
                            paint.setColor(Color.RED);
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(pos[PREVX][PREVY], paint);
                            paint.setStyle(Paint.Style.FILL);
                        }
                    } else if (firstFlag == 1) {
                        firstFlag = 0;
                        flag = 0;
                        paint.setColor(Color.BLACK);
                        canvas.drawRect(pos[i][j], paint);
                        if (valRect[i][j] == 1) {
                            paint.setColor(Color.RED);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 2) {
                            paint.setColor(Color.GREEN);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 3) {
                            paint.setColor(Color.BLUE);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        }
                        if (PREVX != -1 && PREVY != -1 && PREVX == i && PREVY == j) {
                            paint.setColor(Color.RED);
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(pos[PREVX][PREVY], paint);
                            paint.setStyle(Paint.Style.FILL);
                        }
                    }
                } else {
                    // Cells after the first in a row alternate white and black according to flag,
                    // with the same ball and selection drawing as the first cell.
                    if (flag == 0) {
                        flag = 1;
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(pos[i][j], paint);
                        if (valRect[i][j] == 1) {
                            paint.setColor(Color.RED);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 2) {
                            paint.setColor(Color.GREEN);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 3) {
                            paint.setColor(Color.BLUE);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        }
                        if (PREVX != -1 && PREVY != -1 && PREVX == i && PREVY == j) {
                            paint.setColor(Color.RED);
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(pos[PREVX][PREVY], paint);
                            paint.setStyle(Paint.Style.FILL);
                        }
                    } else if (flag == 1) {
                        paint.setColor(Color.BLACK);
                        canvas.drawRect(pos[i][j], paint);
                        flag = 0;
                        if (valRect[i][j] == 1) {
                            paint.setColor(Color.RED);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 2) {
                            paint.setColor(Color.GREEN);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        } else if (valRect[i][j] == 3) {
                            paint.setColor(Color.BLUE);
                            int dx1 = (pos[i][j].right - pos[i][j].left) / 2;
                            int dy1 = (pos[i][j].bottom - pos[i][j].top) / 2;
                            int r = 20;
                            canvas.drawCircle(pos[i][j].left + dx1, pos[i][j].top + dy1, r, paint);
                        }
                        if (PREVX != -1 && PREVY != -1 && PREVX == i && PREVY == j) {
                            paint.setColor(Color.RED);
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(pos[PREVX][PREVY], paint);
                            paint.setStyle(Paint.Style.FILL);
                        }
                    }
                }
            }
        }
        // Checked on every redraw, so the dialog appears on the draw that follows the swap
        // completing the order, and only on that draw.
        if (!ifDone()) {
            resultShown = false;
        } else if (!resultShown) {
            resultShown = true;
            // moveCount already includes the swap that completed the order, because onTouchEvent
            // increments it before calling invalidate.
            Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Congrats. You win the game and you have used " + moveCount + " exchanges", Toast.LENGTH_SHORT);
            View tv = tt.getView();
            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            tv.setBackgroundResource(R.layout.valcolor);
            tt.show();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
            alertDialogBuilder.setMessage("Congrats. You win the game and you have used " + moveCount + " exchanges !!!");
            // Play again goes through clearCanvas, which resets counters and selection and deals a
            // fresh board.
            alertDialogBuilder.setPositiveButton("Want to play again?",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game", Toast.LENGTH_SHORT);
                            View tv = tt.getView();
                            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            tv.setBackgroundResource(R.layout.other);
                            tt.show();
                            clearCanvas();
                        }
                    });
            // Exit ends the whole process through System.exit rather than finishing the activity.
            alertDialogBuilder.setNegativeButton("Want to exit?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(-1);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            // Cancelable, so the dialog can be dismissed without choosing. The board then stays
            // solved, and resultShown keeps the dialog from reappearing on later draws.
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    /**
     * Starts a new game through start and announces it with a toast; the win dialog's play-again
     * button calls this.
     */
    public void clearCanvas() {
        start();
        invalidate();
        Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared", Toast.LENGTH_SHORT);
        View tv = tt.getView();
        tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv.setBackgroundResource(R.layout.other);
        tt.show();
    }

    /**
     * Only ACTION_DOWN acts. Returning true for every event keeps this view as the target of the
     * rest of the gesture, and each tap is one step of a select-then-swap exchange.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                boolean bb = false;
                // bb stops the outer loop once a cell is found, since the break alone leaves only
                // the inner loop. Strict comparisons mean a point exactly on a rectangle edge hits
                // no cell.
                for (int i = 0; i < N && !bb; ++i) {
                    for (int j = 0; j < N && !bb; ++j) {
                        Rect rr = pos[i][j];
                        if (rr.left < x && x < rr.right && rr.top < y && y < rr.bottom) {
                            // A first tap on a ball selects it; tapping the selected cell again
                            // deselects it.
                            if (PREVX == -1 && PREVY == -1 && valRect[i][j] != 0) {
                                PREVX = i;
                                PREVY = j;
                            } else if (PREVX == i && PREVY == j && valRect[i][j] != 0) {
                                PREVX = -1;
                                PREVY = -1;
                            } else if (PREVX != -1 && PREVY != -1 && valRect[i][j] != 0) {
                                int r1 = PREVX;
                                int c1 = PREVY;
                                int r2 = i;
                                int c2 = j;
                                // Same row, with columns one apart in either direction.
                                if ((r1 == r2) && (c1 == (c2 + 1) || c2 == (c1 + 1))) {
                                    int p = valRect[PREVX][PREVY];
                                    int q = valRect[i][j];
                                    valRect[i][j] = p;
                                    valRect[PREVX][PREVY] = q;
                                    PREVX = -1;
                                    PREVY = -1;
                                    moveCount++;
                                } else if ((r2 == (r1 + 1)) && (c1 == (N - 1) && c2 == 0)) {
                                    int p = valRect[PREVX][PREVY];
                                    int q = valRect[i][j];
                                    valRect[i][j] = p;
                                    valRect[PREVX][PREVY] = q;
                                    PREVX = -1;
                                    PREVY = -1;
                                    moveCount++;
                                } else if ((r1 == (r2 + 1)) && (c2 == (N - 1) && c1 == 0)) {
                                    int p = valRect[PREVX][PREVY];
                                    int q = valRect[i][j];
                                    valRect[i][j] = p;
                                    valRect[PREVX][PREVY] = q;
                                    PREVX = -1;
                                    PREVY = -1;
                                    moveCount++;
                                } else {
                                    Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Invalid exchange", Toast.LENGTH_SHORT);
                                    View tv = tt.getView();
                                    tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    tv.setBackgroundResource(R.layout.invcolor);
                                    tt.show();
                                }
                            } else {
                                if (valRect[i][j] == 0) {
                                    Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Click a cell containing ball", Toast.LENGTH_SHORT);
                                    View tv = tt.getView();
                                    tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    tv.setBackgroundResource(R.layout.invcolor);
                                    tt.show();
                                }
                            }
                            bb = true;
                            break;
                        }
                    }
                }
                // Redraws after any tap, even one outside every cell, so selection changes and
                // swaps appear and the win check in onDraw runs.
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * Clears both grids and picks 1 to 8 balls per colour. It then fills cells from (0,0) in
     * row-major order with random colours whose quota is not yet met, returning once every quota
     * is reached. At most 24 balls go onto 36 cells, so the fill always ends within the first
     * pass. With totals 2, 1 and 3, six cells get balls and cells 6 to 35 stay 0.
     */
    void genBoard() {
        int i, j;
        for (i = 0; i < N; ++i) {
            for (j = 0; j < N; ++j) {
                myRect[i][j] = 0;
                valRect[i][j] = 0;
            }
        }
        redTotal = ran.nextInt(8) + 1;
        greenTotal = ran.nextInt(8) + 1;
        blueTotal = ran.nextInt(8) + 1;
        while (true) {
            int tR = 0, tG = 0, tB = 0;
            for (i = 0; i < N; ++i) {
                for (j = 0; j < N; ++j) {
                    // Keeps drawing a colour until one with room left comes up. One always has
                    // room, because the method returns as soon as all three quotas are met.
                    while (true) {
                        int clr = ran.nextInt(3) + 1;
                        if (clr == 1) {
                            if (tR < redTotal) {
                                tR++;
                                valRect[i][j] = 1;
                                break;
                            }
                        } else if (clr == 2) {
                            if (tG < greenTotal) {
                                tG++;
                                valRect[i][j] = 2;
                                break;
                            }
                        } else if (clr == 3) {
                            if (tB < blueTotal) {
                                tB++;
                                valRect[i][j] = 3;
                                break;
                            }
                        }
                    }
                    if (tR == redTotal && tG == greenTotal && tB == blueTotal) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Walks the board in row-major order, counting greens only once every red has been seen and
     * blues only once every green has. It returns true exactly when all reds precede all greens
     * and all greens precede all blues, with empty cells ignored. For example, with totals 2, 1
     * and 3, row 0 as R R G B B B returns true at (0,5). R G R B B B leaves the green uncounted,
     * so gC stays 0 and the result is false.
     */
    boolean ifDone() {
        // The totals are zero before the first genBoard, so an empty board never counts as solved.
        if (redTotal == 0 || greenTotal == 0 || blueTotal == 0) {
            return false;
        }
        int rC = 0;
        int gC = 0;
        int bC = 0;
        int i, j;
        for (i = 0; i < N; ++i) {
            for (j = 0; j < N; ++j) {
                if (valRect[i][j] == 1) {
                    rC++;
                }
                if (rC == redTotal) {
                    if (valRect[i][j] == 2) {
                        gC++;
                    }
                    if (gC == greenTotal) {
                        if (valRect[i][j] == 3) {
                            bC++;
                        }
                        if (bC == blueTotal) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
