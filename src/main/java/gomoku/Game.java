/*
 * Shows the board in a Swing window and runs the game: a mouse press places the player's circle,
 * then the computer rescores the board and answers with a cross on its highest-valued square. The
 * five text fields edit the param array that Board holds by reference, so new values take effect
 * at the next scoring. Hint scores the board with inverted aggressiveness to suggest a move for
 * the player, and Play again builds a fresh Board. The playing flag blocks moves and hints once
 * either side has five in a row.
 */
package gomoku;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class Game extends JFrame implements ActionListener {
  static final int SIZE = 30;
  static final Color 
    light = new Color(220,220,220),
    dark = new Color(210,210,210);
  Board.Coord lastmove = null;
  Board.Coord hint = null;
  JButton replay = new JButton("Play again"), hintButton = new JButton("Hint");
  TextField[] paramField = new TextField[5];
  JLabel[] paramLabel = new JLabel[5];
  JPanel[] paramPanel = new JPanel[5];
  double[] param = new double[5];
  /**
   * Built before the constructor fills param with defaults, but it holds the same array, so it
   * sees those values and every later edit.
   */
  Board board = new Board(param);
  double[] defParam = {1.,3.,50.,1.e6,10.};
  boolean playing = true;
  Game() {
    paramLabel[0] = new JLabel("1");
    paramLabel[1] = new JLabel("2");
    paramLabel[2] = new JLabel("3");
    paramLabel[3] = new JLabel("4");
    paramLabel[4] = new JLabel("Agg");
    Border pborder = new TitledBorder("Parameters:  Relative values of n-potentials for n=1..4.    Aggressiveness.");
    JPanel ppanel = new JPanel();
    ppanel.setLayout(new FlowLayout());
    for(int i=0; i<5; i++) {
      paramPanel[i] = new JPanel();
      paramPanel[i].setLayout(new FlowLayout());
      paramField[i] = new TextField(5);
      param[i] = defParam[i];
      paramField[i].setText(Float.toString((float)param[i]));
      paramField[i].addActionListener(this);
      paramPanel[i].add(paramLabel[i]);
      paramPanel[i].add(paramField[i]);
      paramPanel[i].add(Box.createRigidArea(new Dimension(10,0)));
      ppanel.add(paramPanel[i]);
    }
    ppanel.setBorder(pborder);
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
    hintButton.setBackground(Color.cyan);
    replay.setBackground(Color.red);
    replay.addActionListener(this);
    hintButton.addActionListener(this);
    buttonsPanel.add(replay);
    buttonsPanel.add(Box.createRigidArea(new Dimension(100,0)));
    buttonsPanel.add(hintButton);
    JPanel topside = new JPanel();
    topside.setLayout(new BoxLayout(topside, BoxLayout.Y_AXIS));
    topside.add(ppanel);
    topside.add(buttonsPanel);
 
    Container thePane = getContentPane();
    thePane.setLayout(new BorderLayout());
    thePane.add(new Player());
    thePane.add(topside, BorderLayout.NORTH);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    pack();
    setVisible(true);
  }
  void playAgain() {
    board = new Board(param);
    lastmove = null;
    // The win fields are static in Board, so a new Board does not clear them and they must be
    // reset here.
    board.playerWin1 = null;
    board.playerWin2 = null;
    board.myWin1 = null;
    board.myWin2 = null;
    hint = null;
    playing = true;
    repaint();
  }
  public Board.Coord getHint() {
    double psave = param[4];
    // Scaling attack by 1/agg ranks squares the same way as attack + agg*defense, which swaps the
    // roles so the player's own lines count as the ones to build. For example, an aggressiveness
    // of 10 becomes 0.1. A value near zero is replaced by 1e30 so it is never divided by.
    if(psave<1.e-10) param[4] = 1.e30;
    else param[4] = 1./param[4];
    board.computeValues(); 
    // Restored before maximum, which reads only the totals that were already computed.
    param[4] = psave;
    return board.maximum();
  }
  void setParam(int i) {
    try {
      param[i] = Float.parseFloat(paramField[i].getText());
    } catch(NumberFormatException e) {
      // Text that will not parse reverts to the default, and the field is then rewritten with the
      // value actually stored.
      param[i] = defParam[i];
    }
    paramField[i].setText(Float.toString((float)param[i]));
  }
  public void actionPerformed(ActionEvent e) {
    if(e.getSource()==replay) playAgain();
    for(int i=0; i<param.length; i++) 
      if(e.getSource()==paramField[i]) setParam(i);
    if(e.getSource()==hintButton && playing) {
      hint = getHint(); repaint();
    }
  }
  class Player extends JPanel implements MouseListener {
    public Player() {
      setLayout(new BorderLayout());
      add(Box.createRigidArea(new Dimension(Board.WIDTH*SIZE,Board.HEIGHT*SIZE)));
      addMouseListener(this);
    }
    void makeMove() {
      // Scoring runs Fiver.setValues, which is where a five of the player's is detected, so the
      // win check below must come after it.
      board.computeValues();
      hint = null;            
      if(board.playerWin1!=null) {
        playing = false; repaint();
      } else {
        lastmove = board.maximum();
        board.grid[lastmove.x][lastmove.y].inhabitant=Board.myMarker;
        board.checkWon();
        if(board.myWin1!=null) {
          playing = false;
        }
        repaint();
      }
    }
    public void paintComponent(Graphics g) {
      for(int i=0; i<Board.WIDTH; i++) for(int j=0; j<Board.HEIGHT; j++) {
        if((i+j)%2==1) g.setColor(light); else g.setColor(dark);
        g.fillRect(i*SIZE, j*SIZE, SIZE,SIZE);
        g.setColor(Color.black);
        // The symbol drawn next uses this colour, so the computer's last move shows in red.
        if(lastmove!=null && lastmove.x==i && lastmove.y==j) g.setColor(Color.red);
        if(board.grid[i][j].inhabitant==Board.playerMarker) paintPlayerSymbol(g,i,j);
        if(board.grid[i][j].inhabitant==Board.myMarker) paintMySymbol(g,i,j);
      }
      if(board.playerWin1!=null) {
        g.setColor(Color.red);
        // Joins the centres of the first and last squares of the winning run.
        g.drawLine(board.playerWin1.x*SIZE+SIZE/2, board.playerWin1.y*SIZE+SIZE/2,
          board.playerWin2.x*SIZE+SIZE/2, board.playerWin2.y*SIZE+SIZE/2);
      }
      if(board.myWin1!=null) {
        g.setColor(Color.red);
        g.drawLine(board.myWin1.x*SIZE+SIZE/2, board.myWin1.y*SIZE+SIZE/2,
          board.myWin2.x*SIZE+SIZE/2, board.myWin2.y*SIZE+SIZE/2);
      }
      if(hint!=null) {
        g.setColor(Color.cyan);
        // The hint reuses the player's circle, drawn in cyan so it stands apart from real moves.
        paintPlayerSymbol(g,hint.x, hint.y);
      }            
    }
    public void paintPlayerSymbol(Graphics g, int i, int j) {
      int offset = 7;
      g.drawOval(i*SIZE+offset, j*SIZE+offset, SIZE/2, SIZE/2);
    }
    public void paintMySymbol(Graphics g, int i, int j) {
      int offset = 6;
      g.drawLine(i*SIZE+offset, j*SIZE+offset, (i+1)*SIZE-offset, (j+1)*SIZE-offset); 
      g.drawLine(i*SIZE+offset, (j+1)*SIZE-offset, (i+1)*SIZE-offset, j*SIZE+offset); 
    }

    public void mousePressed(MouseEvent e) {
      // Integer division turns pixels into a cell, so a press at (95, 40) selects (3, 1); onBoard
      // then rejects presses outside the grid.
      int x=e.getX()/SIZE, y=e.getY()/SIZE;
      if(playing && board.onBoard(x,y) && board.grid[x][y].inhabitant==Board.vacant) {
        board.grid[x][y].inhabitant=Board.playerMarker;
        makeMove();
      }
      System.out.println("Mouse pressed");
    }
    public void mouseClicked(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }
  }

}
