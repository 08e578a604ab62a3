/*
 * Scores a 20×20 gomoku board so the computer can choose a move. Each run of five squares in one
 * of four directions is a Fiver, and it is registered with every Square it covers. Fiver.setValues
 * rates each run from its markers, Square.computeValues multiplies the ratings of the runs through
 * that square, and maximum picks the best vacant square, so computeValues must run first. The
 * grid, run list and win fields are static, so a new Board replaces the state of any earlier one.
 */
package gomoku;

import java.util.Vector;

class Board {
  static final int WIDTH = 20, HEIGHT = 20;
  static final int myMarker=1, playerMarker=2, vacant=0;

  double[] params;
  /**
   * Static, so every Board shares one grid; the constructor refills it with new squares.
   */
  static Square grid[][] = new Square[WIDTH][HEIGHT];
  static Vector fivers;
  static boolean onBoard(int x, int y) {
    return x >= 0 & x < WIDTH & y >= 0 & y < HEIGHT; 
  }
  /**
   * End squares of a completed five, used to draw the winning line; null means no win has been
   * found yet.
   */
  static Coord myWin1 = null, myWin2 = null, playerWin1 = null, playerWin2 = null;

  static final double maxnum = 1.e50;

  public Board(double[] params) {
    this.params = params;
    for(int i=0; i<WIDTH; i++) for(int j=0; j<HEIGHT; j++)
      grid[i][j] = new Square(i,j);
    // Make one initial move in the centre to break the symmetry.
    grid[WIDTH/2][HEIGHT/2].inhabitant = myMarker;
        
    // Set up all the five-in-a-row objects.
    fivers = new Vector();
    // (dx, dy) runs over (1,-1), (1,0), (1,1) and (0,1), covering both diagonals, the rows and the
    // columns, so each line of five is built once.
    for(int d=0; d<4; d++) {
      int dx, dy;
      if(d<3) dx=1; else dx=0;
      if(d==3) dy=1; else dy = d-1;
      for(int x=0; x<WIDTH; x++) for(int y=0; y<HEIGHT; y++) {
        Fiver f = new Fiver().makeFiver(x,y,dx,dy);
        if(f!=null) fivers.addElement(f);
      }
    }
  }

  public void computeValues() {
    for(int i=0; i<fivers.size(); i++) 
      ((Fiver)fivers.elementAt(i)).setValues();
    for(int i=0; i<WIDTH; i++) 
      for(int j=0; j<HEIGHT; j++)
        grid[i][j].computeValues();
  }

  public Coord maximum() {
    double m=0.; int x=0, y=0;
    for(int i=0; i<WIDTH; i++) for(int j=0; j<HEIGHT; j++) {
      // Strict > sends ties to the first square in scan order, and if no vacant square scores
      // above 0 the result stays (0,0).
      if(grid[i][j].inhabitant==vacant && grid[i][j].totalValue>m) {
        m = grid[i][j].totalValue; x=i; y=j;
      }
    }
    return new Coord(x,y);
  }

  public void checkWon() {
    for(int i=0; i<fivers.size(); i++) 
      if(((Fiver)fivers.elementAt(i)).allMine()) {
        // If more than one run is complete, the last one in the list sets the coordinates.
        myWin1 = ((Fiver)fivers.elementAt(i)).squares[0].coord;
        myWin2 = ((Fiver)fivers.elementAt(i)).squares[4].coord;
      }
  }
  class Coord {
    int x, y;
    public Coord(int x, int y) {
      this.x = x; this.y = y;
    }
  }
  class Square {
    Vector fivers = new Vector();
    public int inhabitant = vacant;
    Coord coord;
    double attackValue, defenseValue, totalValue;
    public Square(int x, int y) {
        coord = new Coord(x,y);
    }
    public void addFiver(Fiver f) {
      fivers.addElement(f);
    }
    public void computeValues() {
      attackValue = 1.; defenseValue = 1.;
      for(int i=0; i<fivers.size(); i++) {
        attackValue *= ((Fiver)fivers.elementAt(i)).attackValue;
        defenseValue *= ((Fiver)fivers.elementAt(i)).defenseValue;
        // Aggressiveness params[4] weights building the computer's own lines against blocking the
        // player's.
        totalValue = attackValue*params[4]+defenseValue;
      }
    }
  }

  class Fiver {
    Square[] squares = new Square[5];
    double attackValue, defenseValue;
    public Fiver() { }
    public Fiver makeFiver(int x, int y, int dx, int dy) {
      // The run is centred on (x,y), so both end squares must be on the board; a centre within two
      // squares of an edge along the direction yields null.
      if( onBoard(x+2*dx,y+2*dy) && onBoard(x-2*dx,y-2*dy) ) {
        for(int i=-2; i<3; i++) {
          Square s = grid[x+i*dx][y+i*dy];
          squares[i+2] = s;
          s.addFiver(this);
        }
        return this;
      } else return null;
    }
    void setValues() {
      int myMarkers=0, playerMarkers=0;
      attackValue = 1.; defenseValue =1.;
      for(int i=0; i<5; i++) {
        if(squares[i].inhabitant==myMarker)  myMarkers++;
        else if(squares[i].inhabitant==playerMarker) playerMarkers++;
      }
            
      if(playerMarkers==5) {
        playerWin1 = squares[0].coord;
        playerWin2 = squares[4].coord;
      } else  {
        // A run holding both markers keeps 1, which leaves the products unchanged. For example,
        // two of mine and none of the player's give params[2], 50 by default, while four give
        // maxnum, so finishing or blocking a five outranks everything else.
        if(playerMarkers==0) attackValue = myMarkers==4 ? maxnum : params[myMarkers];
        if(myMarkers==0) defenseValue = playerMarkers==4 ? maxnum : params[playerMarkers];
      }
    }
    boolean allMine() {
      boolean res = true;
      for(int i=0; i<5; i++) res &= (squares[i].inhabitant==myMarker);
      return res;
    }
  }

}
