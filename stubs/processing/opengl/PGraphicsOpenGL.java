package processing.opengl;

import processing.core.PGraphics3D;

/**
 * Stand-in for Processing 1.x's OpenGL renderer library, which no package registry serves.
 * size(w, h, OPENGL) names this class; it draws with Processing's own software 3D renderer.
 */
public class PGraphicsOpenGL extends PGraphics3D {
}
