/*
 * Holds one 2x2 block of 0/1 cell values, the board coordinates of its four cells, and a single
 * point (xt, yt). getType classifies the block by how many zeros and ones it contains. The
 * constructor stores the values, and setIndex and setTogPt fill in the coordinates later. toString
 * prints each coordinate next to its value.
 */
package ara.adrija.jcirclealg;

class mat2x2{
	/**
	 * (x1,y1), (x2,y2), (x3,y3) and (x4,y4) pair with x11, x12, x21 and x22 in that order, as
	 * toString prints them.
	 */
	int x1,x2,x3,x4;
	int y1,y2,y3,y4;
	int xt, yt;
	int x11, x12, x21, x22;
	// 0: four 0's, 1: three 0's, 3: three 1's, 4: four 1's, -1: two of each
	int getType()
	{
		// Any value other than 0 or 1 falls through to -1, so the result is never 2. For example,
		// 1,0,1,1 gives 3, and 1,2,1,1 gives -1.
		int type = -1;
		
		if((x11 == 0)&& (x12 == 0)&& (x21 == 0)&& (x22 == 0)) // Four 0's
			type = 0;
		else if((x11 == 1)&& (x12 == 1)&& (x21 == 1)&& (x22 == 1)) //Four 1's
			type = 4;
		else if((x11 == 0)&& (x12 == 0)&& (x21 == 0)&& (x22 == 1)) // Three 0's
			type = 1;
		else if((x11 == 0)&& (x12 == 0)&& (x21 == 1)&& (x22 == 0)) // Three 0's
			type = 1;
		else if((x11 == 0)&& (x12 == 1)&& (x21 == 0)&& (x22 == 0)) // Three 0's
			type = 1;
		else if((x11 == 1)&& (x12 == 0)&& (x21 == 0)&& (x22 == 0)) // Three 0's
			type = 1;
		else if((x11 == 1)&& (x12 == 1)&& (x21 == 1)&& (x22 == 0)) // Three 1's
			type = 3;
		else if((x11 == 1)&& (x12 == 1)&& (x21 == 0)&& (x22 == 1)) // Three 1's
			type = 3;
		else if((x11 == 1)&& (x12 == 0)&& (x21 == 1)&& (x22 == 1)) // Three 1's
			type = 3;
		else if((x11 == 0)&& (x12 == 1)&& (x21 == 1)&& (x22 == 1)) // Three 1's
			type = 3;
		 
				
		return type;
	}
	
	/**
	 * Only the cell values are set here. The coordinates and the point stay 0 until setIndex and
	 * setTogPt are called.
	 */
	mat2x2(int n_x11, int n_x12, int n_x21, int n_x22)
	{
		x11 = n_x11;
		x12 = n_x12;
		x21 = n_x21;
		x22 = n_x22;
	}
	
	void setIndex(int n_x1, int n_y1, int n_x2, int n_y2, int n_x3, int n_y3, int n_x4, int n_y4)
	{
		x1 = n_x1; x2 = n_x2; x3 = n_x3; x4 = n_x4;
		y1 = n_y1; y2 = n_y2; y3 = n_y3; y4 = n_y4;
	}
	void setTogPt(int n_xt, int n_yt)
	{
		xt = n_xt; 
		yt = n_yt;
	}
	
	@Override
	public String  toString()
	{
		String s = "\n";
		s = s + "\t" + "(" + x1 + "," + y1 + ")" +  x11 + " " + 
				"(" + x2 + "," + y2 + ")" +  x12 + "\n";
		s = s + "\t" + "(" + x3 + "," + y3 + ")" +  x21 + " " + 
				"(" + x4 + "," + y4 + ")" +  x22 + "\n";
		s = s + "\t\t" + "TP(" + xt + "," + yt + ")";
		
		return s;
	}

}
