/*
 * Starts the game by constructing the window, which lays itself out and makes itself visible.
 */
package gomoku;

public class Gomoku {
  public static void main(String[] args) {
    new Game();
  }
}
