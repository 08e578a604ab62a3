/*
 * Drives a real Game window the way a player does, by sending action events to its buttons and
 * fields and mouse presses to its board panel, then reading the static Board.grid and the game's
 * fields. Each test opens a fresh window and presses Play again before it runs, and disposes the
 * window afterwards. Some tests place markers straight into the grid to set up a position before
 * clicking, so the computer answers that position.
 */
package gomoku;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the window, run as a player runs it; needs a display (Xvfb). */
class GameTest {
  Game game;

  @BeforeEach
  void open() {
    game = new Game();
    press(game.replay); // the win ends are static: only Play again clears them
  }

  @AfterEach
  void close() {
    game.dispose();
  }

  void press(Object source) {
    game.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
  }

  void click(int x, int y) {
    Component board = game.getContentPane().getComponent(0);
    // Presses at the centre pixel of square (x,y), each square being SIZE pixels wide.
    board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, 0, 0, x*Game.SIZE+Game.SIZE/2,
        y*Game.SIZE+Game.SIZE/2, 1, false));
  }

  void put(int marker, int... xy) {
    for(int i=0; i<xy.length; i+=2) Board.grid[xy[i]][xy[i+1]].inhabitant = marker;
  }

  int at(int x, int y) {
    return Board.grid[x][y].inhabitant;
  }

  int count(int marker) {
    int n = 0;
    for(Board.Square[] column : Board.grid) for(Board.Square s : column) if(s.inhabitant==marker) n++;
    return n;
  }

  String ends(Board.Coord a, Board.Coord b) {
    return a.x+","+a.y+" "+b.x+","+b.y;
  }

  @Test
  void startShowsTheCentreMarkAndTheDefaults() {
    assertTrue(game.isShowing());
    assertEquals(Board.myMarker, at(10, 10));
    assertEquals(399, count(Board.vacant));
    String[] defaults = {"1.0", "3.0", "50.0", "1000000.0", "10.0"};
    for(int i=0; i<5; i++) assertEquals(defaults[i], game.paramField[i].getText());
  }

  @Test
  void aClickPlacesTheCircleAndTheComputerAnswers() {
    click(3, 4);
    assertEquals(Board.playerMarker, at(3, 4));
    // One mark is the centre mark from the start, the other the computer's answer.
    assertEquals(2, count(Board.myMarker));
    assertEquals(Board.myMarker, at(game.lastmove.x, game.lastmove.y));
    click(10, 10);
    assertEquals(Board.myMarker, at(10, 10));
    // A press on the taken square (10,10) places nothing and draws no answer: only the centre
    // mark, the circle and one answer leave the board.
    assertEquals(397, count(Board.vacant));
  }

  @Test
  void thePlayersFiveEndsPlay() {
    put(Board.playerMarker, 2,2, 3,2, 4,2, 5,2);
    click(6, 2);
    assertFalse(game.playing);
    assertEquals("2,2 6,2", ends(Board.playerWin1, Board.playerWin2));
    // Once play has ended, a press leaves the square vacant.
    click(0, 19);
    assertEquals(Board.vacant, at(0, 19));
  }

  @Test
  void theComputersFiveEndsPlay() {
    put(Board.myMarker, 10,11, 10,12, 10,13);
    put(Board.playerMarker, 3,5, 4,5, 5,5); // the computer must choose its five over this block
    click(0, 0);
    assertFalse(game.playing);
    // Joined with the centre mark, the three markers make four in column 10, so the five runs from
    // row 9 or from row 10, depending on which end the computer took.
    int top = game.lastmove.y==9 ? 9 : 10;
    assertEquals("10,"+top+" 10,"+(top+4), ends(Board.myWin1, Board.myWin2));
  }

  @Test
  void hintMarksTheSquareThatCompletesFive() {
    put(Board.playerMarker, 2,2, 3,2, 4,2, 5,2);
    press(game.hintButton);
    assertTrue(game.hint.y==2 && (game.hint.x==1 || game.hint.x==6));
    // The hint only marks a square: the centre mark and the four placed circles are the only
    // markers on the board.
    assertEquals(395, count(Board.vacant));
    assertTrue(game.playing);
    click(game.hint.x, 2);
    press(game.hintButton);
    // Taking the hinted square ends the game with five, after which the hint gives no square.
    assertNull(game.hint);
  }

  @Test
  void playAgainClearsAFinishedGame() {
    put(Board.myMarker, 10,11, 10,12, 10,13);
    click(0, 0);
    // Fills these fields so that Play again has something to clear.
    Board.playerWin1 = Board.playerWin2 = game.hint = game.lastmove;
    press(game.replay);
    assertEquals(Board.myMarker, at(10, 10));
    assertEquals(399, count(Board.vacant));
    for(Object o : new Object[] {Board.myWin1, Board.myWin2, Board.playerWin1, Board.playerWin2, game.hint,
        game.lastmove}) assertNull(o);
    assertTrue(game.playing);
  }

  @Test
  void aConfirmedFieldIsUsedAndTextThatIsNoNumberBringsTheDefaultBack() {
    game.paramField[4].setText("2.5");
    press(game.paramField[4]);
    assertEquals("2.5", game.paramField[4].getText());
    assertEquals(2.5, game.board.params[4]);
    game.paramField[4].setText("abc");
    press(game.paramField[4]);
    // Text that is not a number is replaced by the default 10.0, which the board uses again.
    assertEquals("10.0", game.paramField[4].getText());
    assertEquals(10.0, game.board.params[4]);
  }
}
