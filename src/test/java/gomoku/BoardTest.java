/*
 * Checks how Board values a fiver and a square, and how it picks the best move, by setting markers
 * straight into the static grid and reading back the values the board computes from the weights 2,
 * 3, 5, 7, 10.
 */
package gomoku;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules the computer's play rests on. */
class BoardTest {
  Board board = new Board(new double[] {2, 3, 5, 7, 10});

  /**
   * Places the marker on row 0 at each x and recomputes the fiver; markers stay put, so each call
   * builds on the board left by the calls before it.
   */
  double[] values(Board.Fiver f, int marker, int... xs) {
    for(int x : xs) Board.grid[x][0].inhabitant = marker;
    f.setValues();
    return new double[] {f.attackValue, f.defenseValue};
  }

  @Test
  void aFiverIsValuedByTheCountOfTheOnlySideInIt() {
    Board.Fiver f = board.new Fiver().makeFiver(2, 0, 1, 0); // (0,0)..(4,0)
    // With no x, nothing is placed, so the empty fiver gives the first weight, 2, to both sides.
    assertArrayEquals(new double[] {2, 2}, values(f, Board.vacant));
    assertArrayEquals(new double[] {5, 1}, values(f, Board.myMarker, 0, 1));
    // The player's marker at (4,0) joins the two of mine from the line before, so the fiver is
    // mixed and both values drop to 1.
    assertArrayEquals(new double[] {1, 1}, values(f, Board.playerMarker, 4));
    // Together with the marker left at (4,0), the player now holds four of the five squares.
    assertArrayEquals(new double[] {1, Board.maxnum}, values(f, Board.playerMarker, 0, 1, 2));
  }

  @Test
  void aSquareMultipliesItsFiversAndWeightsAttack() {
    // (0,0) lies in three fivers: the row with two of mine, the column with one of the player's,
    // and the empty diagonal.
    Board.grid[1][0].inhabitant = Board.grid[2][0].inhabitant = Board.myMarker;
    Board.grid[0][1].inhabitant = Board.playerMarker;
    board.computeValues();
    // Attack is the product 5 (row) times 1 (column) times 2 (diagonal), scaled by the fifth
    // weight 10; defense is 1 times 3 times 2, giving 106.
    assertEquals(5*2*10 + 3*2, Board.grid[0][0].totalValue);
  }

  @Test
  void maximumTakesTheHighestVacantSquare() {
    Board.grid[1][2].totalValue = 4;
    Board.grid[3][4].totalValue = 5;
    Board.grid[5][6].totalValue = 9;
    Board.grid[5][6].inhabitant = Board.myMarker;
    // (5,6) has the highest value but is taken, so (3,4) wins with 5.
    Board.Coord c = board.maximum();
    assertEquals("3,4", c.x+","+c.y);
  }
}
