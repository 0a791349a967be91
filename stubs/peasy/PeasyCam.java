// Stand-in for the PeasyCam library (peasy.PeasyCam), written from the calls SandeepBhatP3 makes.
// It is not PeasyCam's code: it holds a look-at point, a distance and a rotation, and sets the
// sketch's camera from them before every frame.
package peasy;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PMatrix3D;

/**
 * An orbiting camera. The rotation is R = Rx(pitch) * Ry(yaw) * Rz(roll), with Processing's
 * rotateX, rotateY and rotateZ matrices; the eye sits at lookAt + distance * R * (0, 0, 1) and
 * the up vector is R * (0, 1, 0), so text turned by getRotations() faces the eye.
 */
public class PeasyCam {
	/** radians turned per pixel dragged */
	static final double ORBIT_PER_PIXEL = 0.005;
	/** exponent of the distance factor, per wheel notch and per pixel of right drag */
	static final double ZOOM_PER_NOTCH = 0.1, ZOOM_PER_PIXEL = 0.01;

	PApplet p;
	PMatrix3D rot = new PMatrix3D();
	double[] look, lookFrom, lookTo;
	double distance, minDistance, maxDistance = Double.MAX_VALUE;
	long moveStart, moveMillis;
	boolean active = true;
	int lastX, lastY;

	/** Looks at (x, y, z) from the given distance, along +z, and takes over the sketch's mouse. */
	public PeasyCam(PApplet p, double x, double y, double z, double distance) {
		this.p = p;
		look = new double[] { x, y, z };
		lookFrom = look.clone();
		lookTo = look.clone();
		this.distance = distance;
		p.registerPre(this);
		p.registerMouseEvent(this);
		p.addMouseWheelListener(e -> {
			if (active)
				zoom(Math.exp(ZOOM_PER_NOTCH * e.getWheelRotation()));
		});
	}

	public void setMinimumDistance(double d) {
		minDistance = d;
	}

	public void setMaximumDistance(double d) {
		maxDistance = d;
	}

	/** Does nothing: this stand-in has no double-click reset. */
	public void setResetOnDoubleClick(boolean b) {
	}

	/** While inactive the mouse leaves the camera alone; it is still applied every frame. */
	public void setActive(boolean b) {
		active = b;
	}

	public boolean isActive() {
		return active;
	}

	/** Pitch, yaw and roll such that R = Rx(pitch) * Ry(yaw) * Rz(roll). */
	public float[] getRotations() {
		return new float[] { (float) Math.atan2(-rot.m12, rot.m22),
				(float) Math.asin(rot.m02),
				(float) Math.atan2(-rot.m01, rot.m00) };
	}

	/** Sets R = Rx(pitch) * Ry(yaw) * Rz(roll) at once. */
	public void setRotations(double pitch, double yaw, double roll) {
		rot.reset();
		rot.rotateX((float) pitch);
		rot.rotateY((float) yaw);
		rot.rotateZ((float) roll);
	}

	/** Moves the look-at point to (x, y, z) over the given milliseconds. */
	public void lookAt(double x, double y, double z, long millis) {
		lookFrom = look.clone();
		lookTo = new double[] { x, y, z };
		moveStart = p.millis();
		moveMillis = millis;
	}

	public void setDistance(double d) {
		distance = d;
	}

	/** Where the eye is. */
	public float[] getPosition() {
		return new float[] { (float) (look[0] + distance * rot.m02),
				(float) (look[1] + distance * rot.m12),
				(float) (look[2] + distance * rot.m22) };
	}

	public float[] getLookAt() {
		return new float[] { (float) look[0], (float) look[1], (float) look[2] };
	}

	/** Draws in screen pixels on top of the scene, until endHUD(). */
	public void beginHUD() {
		p.pushMatrix();
		p.hint(PConstants.DISABLE_DEPTH_TEST);
		p.camera();
	}

	/** Puts the 3D camera, the model transform and the depth test back. */
	public void endHUD() {
		apply();
		p.popMatrix();
		p.hint(PConstants.ENABLE_DEPTH_TEST);
	}

	/** Called by Processing before draw(): steps the look-at move and sets the camera. */
	public void pre() {
		double f = moveMillis > 0 ? Math.min(1, (p.millis() - moveStart) / (double) moveMillis) : 1;
		f = f * f * (3 - 2 * f);
		for (int i = 0; i < 3; i++)
			look[i] = lookFrom[i] + (lookTo[i] - lookFrom[i]) * f;
		apply();
	}

	/** Called by Processing for the sketch's mouse: left drag orbits, right drag zooms. */
	public void mouseEvent(MouseEvent e) {
		int dx = e.getX() - lastX, dy = e.getY() - lastY;
		lastX = e.getX();
		lastY = e.getY();
		if (!active || e.getID() != MouseEvent.MOUSE_DRAGGED)
			return;
		if (SwingUtilities.isRightMouseButton(e)) {
			zoom(Math.exp(ZOOM_PER_PIXEL * dy));
		} else if (SwingUtilities.isLeftMouseButton(e)) {
			// turn about the camera's own axes, so the scene follows the mouse
			rot.rotateY((float) (-dx * ORBIT_PER_PIXEL));
			rot.rotateX((float) (dy * ORBIT_PER_PIXEL));
		}
	}

	void zoom(double factor) {
		distance = Math.max(minDistance, Math.min(maxDistance, distance * factor));
	}

	void apply() {
		float[] eye = getPosition();
		p.camera(eye[0], eye[1], eye[2], (float) look[0], (float) look[1], (float) look[2],
				rot.m01, rot.m11, rot.m21);
	}
}
