import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlP5;

import processing.core.PApplet;

public class ControlP5window extends PApplet {

  private static final long serialVersionUID = 1L;

  ControlP5 controlP5;      // Control Panel object
  Button b;                 // Button object

  // Fill value of the inner rectangle and background color
  int buttonValue = 0;
  int myColor = color(0, 255, 180);

  public void setup() {

    size(640, 480);
    smooth();
    
    frameRate(30);

    controlP5 = new ControlP5(this);

    // create the buttons
    controlP5.addButton("buttonA", 0.0f, 100, 100, 80, 19);
    // The float after each name is the value ControlP5 passes on a click. buttonA and buttonB
    // reach the methods of the same name below.
    controlP5.addButton("buttonB", 255.0f, 100, 120, 80, 19);
    // This name matches the int field, so a click writes 128 into buttonValue.
    controlP5.addButton("buttonValue", 128.0f, 100, 140, 80, 19);
  }

  public void draw() {

    background(myColor);
    // An int from 0 to 255 is taken as a grey level, so 128 fills mid grey.
    fill(buttonValue);
    rect(20, 20, width - 40, height - 40);
  }

  public void controlEvent(ControlEvent theEvent) {

    // PApplet.println is the same as System.out.println just a shorthand
    // notation to display information in the console area.
    println(theEvent.controller().name());
  }

  // function buttonA will receive changes from 
  // controller with name buttonA
  public void buttonA(int theValue) 
  {
    println("a button event from buttonA: " + theValue);
    // theValue is 0 here, so the background turns black; buttonB's 255 turns it white, replacing
    // the initial RGB colour.
    myColor = theValue;
  }

  // function buttonB will receive changes from 
  // controller with name buttonB
  public void buttonB(int theValue) 
  {
    println("a button event from buttonB: " + theValue);
    myColor = theValue;
  }

  public static void main(String[] args) {
    PApplet.main(new String[] { "ControlP5window" });
  }
}
