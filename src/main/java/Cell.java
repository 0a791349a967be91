import processing.core.PApplet;

/*
 * A single cell of the matrix, drawn in 2D or 3D in a Processing window
 */

public class Cell {

  /**
   * z is applied only by display3D; the 2D and animated views draw the cell at depth 0.
   */
  float   x, y, z, w, h, d;
  int     border;
  int     colorR, colorG, colorB, colorA;
  /**
   * aON is the alpha display2D uses for a highlighted cell. These four are fixed in the
   * constructor and are not taken from its arguments.
   */
  int     rON, gON, bON, aON;
  PApplet parent;

  /**
   * Cell Constructor
   * 
   * @param tempX    : float value for x position at which cell is placed in
   *                 Processing parent window
   * @param tempY    : float value for y position at which cell is placed in
   *                 Processing parent window
   * @param tempZ    : float value for z position at which cell is placed in
   *                 Processing parent window
   * @param tempW    : float value for width of the cell
   * @param tempH    : float value for height of the cell
   * @param tempD    : float value for depth of the cell
   * @param tempBorder : int value for rgb color of the cell border
   * @param tempR    : int value for current R state of the cell (0-255)
   * @param tempG    : int value for current G state
   * @param tempB    : int value for current B state
   * @param tempA    : int value for alpha of the cell (0-255)
   * 
   * @param tempPApplet : PApplet of the parent Processing Window in which the
   *                    Cell is drawn
   * 
   */

  Cell(float tempX, float tempY, float tempZ, float tempW, float tempH, float tempD, int tempBorder, int tempR, int tempG, int tempB, int tempA,
      PApplet tempPApplet) {

    parent = tempPApplet;
    x = tempX;
    y = tempY;
    z = tempZ;
    w = tempW;
    h = tempH;
    d = tempD;
    border = tempBorder;
    colorR = tempR;
    colorG = tempG;
    colorB = tempB;
    colorA = tempA;
    rON = 255;
    gON = 255;
    bON = 255;
    aON = 95;
  }

  // 2D Display
  /**
   * Display the cell in 2D
   * 
   * @return true if the mouse cursor is over the cell's row or column inside the grid
   * 
   */

  boolean display2D(float matMinX, float matMinY, float matMaxX, float matMaxY) {

    boolean retVal = false;
    parent.stroke(border); // Change the color of the stroke and current color
    // Highlighting follows checkover, so every cell in the hovered row or column lights up, not
    // just the cell under the cursor. The cell keeps its own RGB, and only the alpha switches to
    // aON.
    if (checkover(matMinX, matMinY, matMaxX, matMaxY)) {
      parent.fill(colorR, colorG, colorB, aON); // Use the highlight alpha if mouse cursor is over cell
      retVal = true;
    } else {
      parent.fill(colorR, colorG, colorB, colorA);
    }
    parent.rect(x, y, w, h); // Draw the cell
    return retVal;
  }

  // 3D Display
  /**
   * Display the cube in 3D
   * 
   * @param tempA : Current alpha of the cube
   * 
   * @return always true
   * 
   */

  boolean display3D(int tempA) {

    boolean retVal = true;

    parent.stroke(border, tempA); // Change the color of the stroke and current color
    parent.fill(colorR, colorG, colorB, tempA);
    // pushMatrix/popMatrix keep this z translation from adding onto the next cell drawn in the
    // same frame.
    parent.pushMatrix();
    parent.translate(0.0f, 0.0f, z);
    parent.rect(x, y, w, h); // Draw the cube
    parent.popMatrix();
    return retVal;
  }

  // 3D Animated Display
  /**
   * Display the cube in 3D as a box
   * 
   * @param tempA : Current alpha of the cube
   * @param tempD : Current depth of the box
   * 
   * @return always true
   * 
   */

  boolean displayAnim(int tempA, int tempD) {

    boolean retVal = true;

    parent.stroke(border, tempA); // Change the color of the stroke and current color
    parent.fill(colorR, colorG, colorB, tempA);
    // The box starts at depth 0 and extends tempD along z, ignoring the cell's z field. Changing
    // tempD frame by frame grows the column out of the grid plane.
    drawBox(x, y, 0.0f, w, h, tempD);
    return retVal;
  }

  void drawBox(float x, float y, float z, float dw, float dh, float dd) {
    parent.pushMatrix();
    // box() is drawn centred on the origin, so each axis is shifted by half its size to put the
    // corner at (x, y, z). For example, x 10 and dw 20 centre it at 20, spanning 10 to 30.
    parent.translate(x + dw / 2f, y + dh / 2f, z + dd / 2f);
    parent.box(dw, dh, dd);
    parent.popMatrix();
  }

  // Change the color of the cell
  /**
   * Change the color of the cell
   *
   * @param R : red value of the selected color
   * @param G : green value of the selected color
   * @param B : blue value of the selected color
   * @param A : alpha of the cube
   * 
   */

  void updateColor(int R, int G, int B, int A) {
    colorR = R;
    colorG = G;
    colorB = B;
    colorA = A;
  }

  /**
   * Test if the mouse cursor is over the cell's row or column inside the grid
   * 
   * @param matMinX : Minimum X coordinate of the grid
   * @param matMinY : Minimum Y coordinate of the grid
   * @param matMaxX : Maximum X coordinate of the grid
   * @param matMaxY : Maximum Y coordinate of the grid
   * 
   * @return true or false
   * 
   */

  boolean checkover(float matMinX, float matMinY, float matMaxX, float matMaxY) {

    // True when the cursor lies strictly inside the cell's column span or its row span. A cursor
    // exactly on an edge counts as outside.
    if ((parent.mouseX > x && parent.mouseX < x + w || parent.mouseY > y && parent.mouseY < y + h)) {
      // This limits the cross highlight to the grid, so a cursor beside the grid but in line with
      // a row highlights nothing.
      if ((parent.mouseX > matMinX && parent.mouseX < matMaxX && parent.mouseY > matMinY && parent.mouseY < matMaxY)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Test if the cell is selected (mouse cursor inside the cell)
   * 
   * @param matMinX : Minimum X coordinate of the grid (unused)
   * @param matMinY : Minimum Y coordinate of the grid (unused)
   * @param matMaxX : Maximum X coordinate of the grid (unused)
   * @param matMaxY : Maximum Y coordinate of the grid (unused)
   * 
   * @return true or false
   * 
   */

  boolean isSelected(float matMinX, float matMinY, float matMaxX, float matMaxY) {

    // Unlike checkover, both axes must be inside the cell at once. Edges are excluded, so a cursor
    // on a shared border selects neither neighbour.
    if ((parent.mouseX > x && parent.mouseX < x + w && parent.mouseY > y && parent.mouseY < y + h)) {
      return true;
    } else {
      return false;
    }
  }
}
