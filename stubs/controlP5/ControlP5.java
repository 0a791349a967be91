// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import processing.core.PApplet;
import processing.core.PFont;

/**
 * Holds a sketch's controllers and control windows, draws the controllers
 * and sends their values to the sketch.
 */
public class ControlP5 {

	PApplet app;
	List<Controller> all = new ArrayList<Controller>();
	Map<String, ControlWindow> windows = new HashMap<String, ControlWindow>();
	PFont font;
	int fontSize;
	int labelCol = 0xffffffff;

	public ControlP5(PApplet theApplet) {
		app = theApplet;
		app.registerMouseEvent(this);
		setAutoDraw(true);
	}

	/** true: draw after the sketch's draw(); false: only when the sketch calls draw(). */
	public void setAutoDraw(boolean theFlag) {
		if (theFlag) {
			app.registerDraw(this);
		} else {
			app.unregisterDraw(this);
		}
	}

	/** Font of all captions and labels. */
	public void setControlFont(PFont theFont, int theSize) {
		font = theFont;
		fontSize = theSize;
	}

	/** Label colour of the controllers made after this call. */
	public void setColorLabel(int theColor) {
		labelCol = theColor;
	}

	<T extends Controller> T add(T theController) {
		all.add(theController);
		return theController;
	}

	public Button addButton(String theName, float theValue, int x, int y, int w, int h) {
		return add(new Button(this, theName, theValue, x, y, w, h));
	}

	public Slider addSlider(String theName, float theMin, float theMax, int x, int y, int w, int h) {
		return add(new Slider(this, theName, theMin, theMax, x, y, w, h));
	}

	public RadioButton addRadioButton(String theName, int x, int y) {
		return add(new RadioButton(this, theName, x, y));
	}

	/** A window of its own at screen position x, y, w x h pixels inside. */
	public ControlWindow addControlWindow(String theName, int x, int y, int w, int h) {
		ControlWindow cw = new ControlWindow(this, x, y, w, h);
		windows.put(theName, cw);
		return cw;
	}

	public ControlWindow window(String theName) {
		return windows.get(theName);
	}

	/** Draws the controllers left in the sketch's window. */
	public void draw() {
		paint(app, null);
	}

	/** Called by PApplet with the sketch's mouse events. */
	public void mouseEvent(MouseEvent e) {
		int id = e.getID();
		if (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED) {
			mouse(null, id == MouseEvent.MOUSE_DRAGGED, e.getX(), e.getY());
		}
	}

	/** Draws the controllers of window w (null: the sketch's) into p. */
	void paint(PApplet p, ControlWindow w) {
		p.pushStyle();
		if (font != null) {
			p.textFont(font, fontSize);
		}
		for (Controller c : all) {
			if (c.win == w) {
				c.draw(p);
			}
		}
		p.popStyle();
	}

	/** A press or drag at mx, my in window w (null: the sketch's). */
	void mouse(ControlWindow w, boolean drag, int mx, int my) {
		for (Controller c : all) {
			if (c.win == w) {
				c.mouse(drag, mx, my);
			}
		}
	}

	/**
	 * Sends c's value: sets the sketch's field of that name, calls its method
	 * of that name, then its controlEvent(ControlEvent).
	 */
	void send(Controller c, boolean isGroup) {
		Class<?> k = app.getClass();
		try {
			Field f = k.getDeclaredField(c.name);
			f.setAccessible(true);
			if (f.getType() == int.class) {
				f.setInt(app, (int) c.value);
			} else if (f.getType() == float.class) {
				f.setFloat(app, c.value);
			}
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		for (Method m : k.getDeclaredMethods()) {
			Class<?>[] t = m.getParameterTypes();
			if (m.getName().equals(c.name) && t.length == 1) {
				if (t[0] == int.class) {
					call(m, (int) c.value);
				} else if (t[0] == float.class) {
					call(m, c.value);
				}
			}
		}
		try {
			call(k.getMethod("controlEvent", ControlEvent.class), new ControlEvent(c, isGroup));
		} catch (NoSuchMethodException e) {
		}
	}

	void call(Method m, Object theArg) {
		try {
			m.setAccessible(true);
			m.invoke(app, theArg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
