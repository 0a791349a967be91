import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import processing.core.PApplet;

/**
 * Test helpers: start a sketch through its main, find its window, send it mouse and key events
 * through Processing's own listeners, take what it drew and what it printed.
 */
class Sketches {

	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public synchronized void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
	}

	static synchronized String printed() {
		return printed.toString();
	}

	/** Runs main and returns the sketch it opened, once it has drawn a frame. */
	static <T extends PApplet> T start(Class<T> type, Runnable main, int seconds) {
		main.run();
		await(seconds, () -> find(type) != null && find(type).frameCount > 1);
		return find(type);
	}

	static <T> T find(Class<T> type) {
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && f.getComponentCount() > 0 && type.isInstance(f.getComponent(0)))
				return type.cast(f.getComponent(0));
		}
		return null;
	}

	/** The sketch in the window of that title (the control windows). */
	static PApplet window(String title) {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && title.equals(f.getTitle()))
				return (PApplet) f.getComponent(0);
		}
		return null;
	}

	/** Stops every sketch and closes its window. */
	static void stopAll() {
		for (Frame f : Frame.getFrames()) {
			if (f.getComponentCount() > 0 && f.getComponent(0) instanceof PApplet)
				((PApplet) f.getComponent(0)).stop();
			f.dispose();
		}
	}

	static void await(int seconds, BooleanSupplier done) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			sleep(20);
		}
	}

	static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the sketch has drawn n more frames. */
	static void frames(PApplet s, int n) {
		int end = s.frameCount + n;
		await(30, () -> s.frameCount >= end);
	}

	static void mouse(Component c, int id, int x, int y) {
		int button = id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1;
		int mods = id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, button));
	}

	/** A move to x, y, a press and a release, handled by the sketch before this returns. */
	static void click(PApplet s, int x, int y) {
		mouse(s, MouseEvent.MOUSE_MOVED, x, y);
		mouse(s, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(s, MouseEvent.MOUSE_RELEASED, x, y);
		frames(s, 2);
	}

	static void move(PApplet s, int x, int y) {
		mouse(s, MouseEvent.MOUSE_MOVED, x, y);
		frames(s, 2);
	}

	static void key(PApplet s, int keyCode, char c) {
		s.keyPressed(new KeyEvent(s, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, c));
		frames(s, 2);
	}

	static void key(PApplet s, char c) {
		key(s, KeyEvent.VK_UNDEFINED, c);
	}

	/** What the sketch drew in a whole frame, taken after that frame. */
	static int[] shot(PApplet s) {
		Shot shot = new Shot(s);
		s.registerPost(shot);
		await(30, () -> shot.pixels != null);
		s.unregisterPost(shot);
		return shot.pixels;
	}

	public static class Shot {
		PApplet s;
		volatile int[] pixels;

		Shot(PApplet s) {
			this.s = s;
		}

		public void post() {
			s.loadPixels();
			pixels = s.pixels.clone();
		}
	}

	/** Pixels in the rectangle that are darker than grey 200. */
	static int dark(PApplet s, int[] pixels, int x, int y, int w, int h) {
		int n = 0;
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				if (s.brightness(pixels[j * s.width + i]) < 200)
					n++;
			}
		}
		return n;
	}
}
