/*
 * Shows an N-by-N board of 0/1 cells as a custom ImageView and runs a puzzle in which touching a
 * cell changes a 2x2 block around it, until every cell is 1. start or reInit fills myRect with
 * random values. onDraw lays out the cell rectangles in pos, paints each value and checks for a
 * win. onTouchEvent hit-tests pos, asks get2x2Nbd for the blocks around the touched cell and
 * applies the first block whose type it handles. get2x2Nbd grades each block with isAny22, and
 * every notice and the win dialog go through MainActivity.thisPtr.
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
import java.util.Vector;

//-----------------------------------------------------------------------------

public class GameBoardN2 extends ImageView
{
	// data Members
	int N = 8;
	boolean hintFlag = false;
	/**
	 * Number of accepted touches; a touch counts only when one of the neighbouring 2x2 blocks was
	 * applied, and the total appears in the win messages.
	 */
	int moveCount = 0;
	// True while the won board's result has been shown; cleared when a draw finds it not won.
	boolean resultShown = false;
	/**
	 * Screen rectangle of each cell, indexed [row][column]; rebuilt on every onDraw, so it stays
	 * null and no touch can be matched until the first draw.
	 */
	Rect[][] pos = null;
	/**
	 * Cell values, indexed [row][column], holding only 0 or 1 once genBoard has run; the game is
	 * won when all of them are 1.
	 */
	int[][] myRect;
	int Sum = 0;
	Random ran;
	int PREVX, PREVY;
	Context context;
	int redCount;
	int greenCount;
	int blueCount;
	
//-----------------------------------------------------------------------------
	
	private Canvas mCanvas;

//-----------------------------------------------------------------------------
	
	public Canvas getCanvas() 
	{
		return mCanvas;
	}

//-----------------------------------------------------------------------------
	
	public void setCanvas(Canvas c) 
	{
		mCanvas = c;
	}
	
//-----------------------------------------------------------------------------	

	public GameBoardN2(Context mContext, AttributeSet attrs)
	{
		super(mContext, attrs);
		
		// Java zero-fills the new array, so until start or reInit calls genBoard the board shows
		// all zeros.
		myRect = new int[N][N];
		ran = new Random();
		PREVX = -1;
		PREVY = -1;
		redCount = 0;
		greenCount = 0;
		blueCount = 0;
		context = mContext;
		moveCount = 0;
		Sum = 0;
	}
	
//-----------------------------------------------------------------------------
	
	public int width, height;
	
	Bitmap boxBitmap;
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		// Counters are reset after inflation, but the board is left as the constructor made it
		// until start or reInit runs.
		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		boxBitmap = 
			BitmapFactory.decodeResource(getResources(), 
										 R.raw.box);
	}

	/**
	 * Starts a new game: clears the move counter and touch state, sets the move display back to 1,
	 * draws a fresh random board and requests a redraw; start does the same steps.
	 */
	void reInit()
	{
		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		// Writes to the shared activity's txtView, so MainActivity.thisPtr must be set before this
		// runs.
		MainActivity.thisPtr.txtView.setText("1");
		PREVX = -1;
		PREVY = -1;
		redCount = 0;
		greenCount = 0;
		blueCount = 0;
		
		genBoard();
		
		invalidate();
	}
	
//-----------------------------------------------------------------------------
		
	void start() 
	{
		// Same reset as reInit; clearCanvas calls this when the player chooses to play again from
		// the win dialog.
		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		MainActivity.thisPtr.txtView.setText("1");
		PREVX = -1;
		PREVY = -1;
		redCount = 0;
		greenCount = 0;
		blueCount = 0;
		
		genBoard();
		
		invalidate();
	}
	
	
//-----------------------------------------------------------------------------
	
	void hint()
	{
		// Only records that a hint was asked for and shows a notice at the top of the screen; the
		// board is not changed, and the flag is cleared by the next start or reInit.
		hintFlag = true;
		
		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Sorry, no hint is given.", Toast.LENGTH_SHORT);
	    View tv = tt.getView(); // default toast view
	    tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	    tv.setBackgroundResource(R.layout.other); // change background
	    tt.show();
	    
		this.invalidate();
	}
	
//-----------------------------------------------------------------------------
	
	@Override 
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		
		this.setBackgroundColor(0x99CC);

		int r, c, o, k;
		
		paint.setAlpha(100);
		paint.setColor(Color.BLUE);
		
		Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay(); 

		int Orientation = display.getOrientation();

		int colorFlag = 0;
		int firstFlag = 0;
		
		int w = this.getWidth();
		int h = this.getHeight()-20;
		
		// Column width and row height in pixels: with a 480x740 view, h = 720, c = 480/8 - 1 = 59
		// and r = 720/9 - 1 = 79. Rows use N+1 bands so the board starts one band down, at y = r.
		c = w/N - 1;
		r = h/(N+1) - 1;
		
		// Both orientations give the same row height, so this branch leaves r as computed above.
		if(Orientation == Surface.ROTATION_0)
			r = h/(N+1) - 1; //vert
		else
			r = h/(N+1) - 1; //horiz
		
		paint.setStrokeWidth(16);
		
		// pos is rebuilt on each draw, so a size change is picked up by the next touch after a
		// redraw.
		pos = new Rect[N][N];
		for( k = 0; k < N; ++k)
		{
			for( o = 0; o < N; ++o)
				pos[k][o] = new Rect();
		}
		
		// Horizontal rules at y = r, 2r, ... Nr; after the loop k equals N, so the extra call
		// draws the bottom rule at (N+1)r.
		for(k = 0; k < N; ++k)
		{
			canvas.drawLine(1, (k + 1) * r, w-6, (k + 1) * r, paint);
		}
		
		canvas.drawLine(1, (k + 1) * r, w-6, (k + 1) * r, paint);

		// Vertical rules at x = 0, c, ... (N-1)c, then the extra call at x = Nc closes the right
		// edge; each runs from the first rule down to h-11.
		for(o = 0; o < N; ++o)
		{
			canvas.drawLine(c * o, r, c * o, h-11, paint);
		}
		
		canvas.drawLine(c * o, r, c * o, h-11, paint);

		Resources resources = context.getResources();
		float scale = resources.getDisplayMetrics().density;
		// Text size is 20 density-independent pixels, scaled by the screen density.
		paint.setTextSize((int)(20 * scale));
		
		for( k = 0; k < N; ++k)
		{
			for( o = 0; o < N; ++o)
			{
				// Each cell is inset by bnd pixels inside its grid square; for cell (0,0) with c =
				// 59 and r = 79 that gives left 4, right 55, top 83, bottom 154. The hit test in
				// onTouchEvent uses these same bounds.
				int bnd = 4;
				pos[k][o].left = c * o + bnd;
				pos[k][o].right = c * (o+1) - bnd;
				pos[k][o].top = r * (k+1) + bnd;
				pos[k][o].bottom = r * (k+2) - bnd;
				
				// o % N is 0 only for o = 0, the first cell of a row, where firstFlag alternates
				// the starting colorFlag from row to row; every branch paints the same filled
				// black box with the value in blue, so the flags do not change what is drawn.
				if(o % N == 0)
				{
					
					if(firstFlag == 0)
					{
						firstFlag = 1;
						colorFlag = 1;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[k][o], paint);
						
						paint.setColor(Color.BLUE);
						// The value's text starts at the box's centre, with its baseline at the
						// vertical middle.
						int cx = (pos[k][o].right-pos[k][o].left)/2;
						int cy = (pos[k][o].bottom-pos[k][o].top)/2;
			            canvas.drawText("" + myRect[k][o], pos[k][o].left+cx,pos[k][o].top+cy, paint);
					}
					else if(firstFlag == 1)
					{
						firstFlag = 0;
						colorFlag = 0;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[k][o], paint);
						
						paint.setColor(Color.BLUE);
						int cx = (pos[k][o].right-pos[k][o].left)/2;
						int cy = (pos[k][o].bottom-pos[k][o].top)/2;
			            canvas.drawText("" + myRect[k][o], pos[k][o].left+cx,pos[k][o].top+cy, paint);
					}
					
				}
				else
				{
						if(colorFlag == 0)
						{
							colorFlag = 1;
							paint.setColor(Color.BLACK);
							canvas.drawRect(pos[k][o], paint);
							paint.setColor(Color.BLUE);
							int cx = (pos[k][o].right-pos[k][o].left)/2;
							int cy = (pos[k][o].bottom-pos[k][o].top)/2;
				            canvas.drawText(myRect[k][o]+"", pos[k][o].left+cx,pos[k][o].top+cy, paint);
						}
						else if(colorFlag == 1)
						{
							paint.setColor(Color.BLACK);
							canvas.drawRect(pos[k][o], paint);
							colorFlag = 0;
							paint.setColor(Color.BLUE);
							int cx = (pos[k][o].right-pos[k][o].left)/2;
							int cy = (pos[k][o].bottom-pos[k][o].top)/2;
				            canvas.drawText(myRect[k][o]+"", pos[k][o].left+cx,pos[k][o].top+cy, paint);
						}
				}
			}
		}
		
	    // The win check runs on every redraw. The board is won only when all N*N cells are 1, and
	    // the win is shown on the first draw that finds it so.
	    if(ifDone() == false)
	    	resultShown = false;
	    else if(resultShown == false)
	    {
	    	// Set before the toast and dialog so later redraws of the same won board do not show
	    	// them again.
	    	resultShown = true;
	    	Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Congrats. You win the game and you have used " 
	    			+ moveCount + " moves", Toast.LENGTH_SHORT);
	    	View tv = tt.getView(); // default toast view
	    	tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	    	tv.setBackgroundResource(R.layout.valcolor); // change background
	    	tt.show();
	    	
	    	// alert box
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
	    	
	    	// show alert & response
			    
	    	String mess = "Congrats. You win the game and you have used " + moveCount + " moves !!!";
	    	
	    	alertDialogBuilder.setMessage(mess);
	    	
	    	String strStart = "Want to play again?";
	    	String strCancel = "Want to exit?";
	    	
	    	// Play again resets and regenerates the board through clearCanvas, which shows its own
	    	// notice after this one.
	    	alertDialogBuilder.setPositiveButton(strStart, new DialogInterface.OnClickListener() 
	    	{
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) 
	    		{
	    			Toast tt = 
	    				Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
	    							   "Starting new game", Toast.LENGTH_SHORT);
	    			View tv = tt.getView(); // default toast view
	    			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	    			tv.setBackgroundResource(R.layout.other); // change background
	    			tt.show();
	    			
	    			clearCanvas();
	    		}
	    	});

	    	alertDialogBuilder.setNegativeButton(strCancel, new DialogInterface.OnClickListener() 
	    	{
	    		
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) 
	    		{
	    			 // Ends the whole process with a non-zero status rather than finishing the
	    			 // activity.
	    			 System.exit(-1);
	    		}
	    	});

	    	// create alert dialog
	    	AlertDialog alertDialog = alertDialogBuilder.create();

	    	// show dialog now
	    	alertDialog.setCancelable(true);
	    	// Being cancelable, the dialog can be dismissed with the won board left in place;
	    	// resultShown keeps it from reappearing until a draw finds the board not won.
	    	alertDialog.show();
	    }
	}
	
//-----------------------------------------------------------------------------

	public void clearCanvas()
	{
		// start already requests a redraw, so the invalidate below only repeats that request.
		start();
		this.invalidate();

		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared", Toast.LENGTH_SHORT);
	    View tv = tt.getView(); // default toast view
	    tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	    tv.setBackgroundResource(R.layout.other); // change background
	    tt.show();

	}

//-----------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		
		// Only the initial press is handled; moves and releases fall through, and the event is
		// still reported as consumed.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				boolean boo = false;
				int i,j;
				// Finds the cell whose inset rectangle strictly contains the touch; presses on the
				// grid lines or in the bnd gap fall between cells and change nothing. This reads
				// pos, so it relies on onDraw having run.
				findCell:
				for( i = 0; i < N; ++i)
				{
					for( j = 0; j < N; ++j)
					{
						Rect rr = pos[i][j];

						if( rr.left < x && x < rr.right && 
							rr.top < y && y < rr.bottom)
						{
							// apply the first matching 2x2 neighbourhood of the touched cell
							Vector v = get2x2Nbd(i,j);
							
							int k;
							// Blocks arrive in the order top-right, top-left, bottom-right,
							// bottom-left; only the first one whose type is 0, 1, 3 or 4 is
							// applied, and a block of any other type is passed over.
							for( k = 0; k < v.size(); ++k)
							{
								mat2x2 m = (mat2x2)v.elementAt(k);
								
								if( m.getType() == 0)
								{
									// The block's x and y fields are used as row and column
									// indexes into myRect; type 0 sets all four cells to 1.
									int x1=m.x1, x2=m.x2, x3=m.x3, x4=m.x4;
									int y1=m.y1, y2=m.y2, y3=m.y3, y4=m.y4;
									
									myRect[x1][y1] = 1;
									myRect[x2][y2] = 1;
									myRect[x3][y3] = 1;
									myRect[x4][y4] = 1;
									
									boo = true;

									break;
								}
								else if( m.getType() == 1)
								{
									// Clears only the first cell, in x1..x4 order, that holds 1;
									// the later cells are left alone.
									int x1=m.x1, x2=m.x2, x3=m.x3, x4=m.x4;
									int y1=m.y1, y2=m.y2, y3=m.y3, y4=m.y4;

									if( myRect[x1][y1] == 1)
										myRect[x1][y1] = 0; 
									else if( myRect[x2][y2] == 1)
										myRect[x2][y2] = 0;
									else if( myRect[x3][y3] == 1)
										myRect[x3][y3] = 0;
									else if( myRect[x4][y4] == 1)
										myRect[x4][y4] = 0;

									boo = true;
									break;
								}
								else if( m.getType() == 3)
								{
									// Sets only the first cell, in the same order, that holds 0.
									int x1=m.x1, x2=m.x2, x3=m.x3, x4=m.x4;
									int y1=m.y1, y2=m.y2, y3=m.y3, y4=m.y4;

									if( myRect[x1][y1] == 0)
										myRect[x1][y1] = 1;
									else if( myRect[x2][y2] == 0)
										myRect[x2][y2] = 1;
									else if( myRect[x3][y3] == 0)
										myRect[x3][y3] = 1;
									else if( myRect[x4][y4] == 0)
										myRect[x4][y4] = 1;

									boo = true;
									break;
								}
								else if( m.getType() == 4)
								{
									// Type 4 clears all four cells.
									int x1=m.x1, x2=m.x2, x3=m.x3, x4=m.x4;
									int y1=m.y1, y2=m.y2, y3=m.y3, y4=m.y4;

									myRect[x1][y1] = 0;
									myRect[x2][y2] = 0;
									myRect[x3][y3] = 0;
									myRect[x4][y4] = 0;

									boo = true;
									break;
								}
							} // k
							
							// A touch on a cell with no applicable block costs no move and shows
							// an Invalid click notice.
							if( boo == true)
								moveCount++;
							else
							{
								Toast tt = 
									Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
												   "Invalid click", Toast.LENGTH_SHORT);
								View tv = tt.getView(); // default toast view
								tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
								tv.setBackgroundResource(R.layout.invcolor); // change background
								tt.show();
							}

							// Marks the hit as handled whatever the outcome; the labelled break
							// then leaves both loops at once.
							boo = true;

							break findCell;
						}
					} // j
					
					// Reached only after a row with no hit, when boo is still false, so the scan
					// goes on to the next row.
					if( boo == true)
						break;

				} // i
				
				// Redraws on every press, hit or not, and that redraw also runs the win check.
				invalidate();
						
				break;
		}
		
		return true;
	}
	
//-----------------------------------------------------------------------------	
	
	void genBoard()
	{
		// Each cell becomes 0 or 1 independently with equal chance; the second loop overwrites all
		// of the first loop's zeros. The new board is not tested against ifDone until the next
		// draw.
		int i, j;
			
		for( i = 0; i < N; ++i)
			for( j = 0; j < N; ++j)
				this.myRect[i][j] = 0;

		for( i = 0; i < N; ++i)
			for( j = 0; j < N; ++j)
				this.myRect[i][j] = ran.nextInt(2);

	}

//-----------------------------------------------------------------------------
	
	boolean ifDone()
	{
		// Counts cells equal to 1 and reports a win only when the count reaches N*N, 64 for N = 8;
		// a single 0 anywhere returns false.
		int i, j, tCnt = 0;
		
		for( i = 0; i < N; ++i)
			for( j = 0; j < N; ++j)
				if( this.myRect[i][j] == 1)
					tCnt++;
		
		if( tCnt == N*N)
			return true;
		else
			return false;
	}

//-----------------------------------------------------------------------------

	Vector get2x2Nbd(int r, int c)
	{
		// Collects up to four 2x2 blocks containing the cell (r, c), one per diagonal direction,
		// skipping any that would run off the board and any that isAny22 grades -1. Each block's
		// values go to mat2x2, and its indexes to setIndex, in reading order: top-left, top-right,
		// bottom-left, bottom-right.
		Vector v = new Vector(); // for unknown length
		
		int p1x,p2x,p3x,p4x,p1y,p2y,p3y,p4y;
		int tp;
		
		// check top right
		p1x=r-1; p2y=c+1;
		// Top-right block covers rows r-1..r and columns c..c+1: p1 = (r-1,c), p2 = (r-1,c+1), p3
		// = (r,c+1), p4 = (r,c). It does not exist for r = 0 or c = N-1.
		if(p1x >= 0 && p2y < N)
		{
			p1y=p2y-1; 
			p2x=p1x; 
			p3x=p1x+1; p3y=p2y; 
			p4x=p1x+1; p4y=p2y-1;

			if( ( tp = isAny22 (myRect[p1x][p1y], myRect[p2x][p2y], 
								myRect[p3x][p3y], myRect[p4x][p4y])) != -1) 
			{
				mat2x2 m = new mat2x2(myRect[p1x][p1y], myRect[p2x][p2y], 
						  			  myRect[p4x][p4y], myRect[p3x][p3y]);

				m.setIndex(p1x,p1y,p2x,p2y,p4x,p4y,p3x,p3y);
			
				// tp is a position within p1..p4, not within the reading order given to mat2x2, so
				// the odd cell is mapped back to its coordinates here; when all four cells are
				// equal (40 or 41) the fixed pair 4,4 is stored instead.
				if( tp == 1)
					m.setTogPt(p1x,p1y);
				else if( tp == 2)
					m.setTogPt(p2x,p2y);
				else if( tp == 3)
					m.setTogPt(p3x,p3y);
				else if( tp == 4)
					m.setTogPt(p4x,p4y);
				else if( tp == 40 || tp == 41)
					m.setTogPt(4, 4);
					
				v.addElement(m);
			}
		}
		
		// top left
		p1x=r-1; p2y=c-1;
		// Top-left block: p1 = (r-1,c), p2 = (r-1,c-1), p3 = (r,c-1), p4 = (r,c).
		if(p1x >= 0 && p2y >= 0)
		{
			p1y=p2y+1; 
			p2x=p1x; 
			p3x=p1x+1; p3y=p2y; 
			p4x=p1x+1; p4y=p2y+1;

			if( ( tp = isAny22 (myRect[p1x][p1y], myRect[p2x][p2y], 
								myRect[p3x][p3y], myRect[p4x][p4y])) != -1) 
			{
				mat2x2 m = new mat2x2(myRect[p2x][p2y], myRect[p1x][p1y], 
			  			  			  myRect[p3x][p3y], myRect[p4x][p4y]);
				
				m.setIndex(p2x,p2y,p1x,p1y,p3x,p3y,p4x,p4y);
				
				if( tp == 1)
					m.setTogPt(p1x,p1y);
				else if( tp == 2)
					m.setTogPt(p2x,p2y);
				else if( tp == 3)
					m.setTogPt(p3x,p3y);
				else if( tp == 4)
					m.setTogPt(p4x,p4y);
				else if( tp == 40 || tp == 41)
					m.setTogPt(4, 4);
				
				v.addElement(m);
			}
		}
		
		// bottom right
		p2x=r+1; p1y=c+1;
		// Bottom-right block: p1 = (r,c+1), p2 = (r+1,c+1), p3 = (r+1,c), p4 = (r,c).
		if(p2x < N && p1y < N)
		{
			p1x=p2x-1; 
			p2y=p1y; 
			p3x=p2x; p3y=p1y-1; 
			p4x=p2x-1; p4y=p1y-1;

			if( ( tp = isAny22 (myRect[p1x][p1y], myRect[p2x][p2y], 
								myRect[p3x][p3y], myRect[p4x][p4y])) != -1) 
			{
				mat2x2 m = new mat2x2(myRect[p4x][p4y], myRect[p1x][p1y], 
							  		  myRect[p3x][p3y], myRect[p2x][p2y]);

				m.setIndex(p4x,p4y,p1x,p1y,p3x,p3y,p2x,p2y);
			
				if( tp == 1)
					m.setTogPt(p1x,p1y);
				else if( tp == 2)
					m.setTogPt(p2x,p2y);
				else if( tp == 3)
					m.setTogPt(p3x,p3y);
				else if( tp == 4)
					m.setTogPt(p4x,p4y);
				else if( tp == 40 || tp == 41)
					m.setTogPt(4, 4);
				
				v.addElement(m);
			}
		}
		
		// bottom left
		p3x=r+1; p1y=c-1;
		// Bottom-left block: p1 = (r,c-1), p2 = (r,c), p3 = (r+1,c), p4 = (r+1,c-1).
		if(p3x < N && p1y >= 0)
		{
			p1x=p3x-1; 
			p2x=p3x-1; p2y=p1y+1; 
			p3y=p1y+1; 
			p4x=p3x; p4y=p1y;

			if( ( tp = isAny22 (myRect[p1x][p1y], myRect[p2x][p2y], 
								myRect[p3x][p3y], myRect[p4x][p4y])) != -1) 
			{
				mat2x2 m = new mat2x2(myRect[p1x][p1y], myRect[p2x][p2y], 
						  			  myRect[p4x][p4y], myRect[p3x][p3y]);

				m.setIndex(p1x,p1y,p2x,p2y,p4x,p4y,p3x,p3y);
				
				if( tp == 1)
					m.setTogPt(p1x,p1y);
				else if( tp == 2)
					m.setTogPt(p2x,p2y);
				else if( tp == 3)
					m.setTogPt(p3x,p3y);
				else if( tp == 4)
					m.setTogPt(p4x,p4y);
				else if( tp == 40 || tp == 41)
					m.setTogPt(4, 4);
				
				v.addElement(m);
			}
		}

		// The vector is empty when every existing block holds exactly two ones, which onTouchEvent
		// reports as an invalid click.
		return v;
	}
	
//-----------------------------------------------------------------------------	

	int isAny22(int a,int b,int c,int d)
	{
		// Grades a block by its count of ones: 40 for none, 41 for all four, the 1-based position
		// of the lone 0 when there are three ones, the position of the lone 1 when there is one,
		// and -1 for exactly two. For example, (1,1,0,1) has three ones and returns 3, while
		// (1,0,1,0) returns -1.
		int oC = 0;

		if(a == 1)
			oC++;
		if(b == 1)
			oC++;
		if(c == 1)
			oC++;
		if(d == 1)
			oC++;

		if(oC == 0)
			return 40;
		else if(oC == 4)
			return 41;
		
		if(oC == 3)
		{
			if(a == 0)
				return 1;
			else if(b == 0)
				return 2;
			else if(c == 0)
				return 3;
			else if(d == 0)
				return 4;
		}

		if(oC == 1)
		{
			if(a == 1)
				return 1;
			else if(b == 1)
				return 2;
			else if(c == 1)
				return 3;
			else if(d == 1)
				return 4;
		}

		// With cells holding only 0 or 1, this is reached only when exactly two cells are 1.
		return -1;
	}

}
