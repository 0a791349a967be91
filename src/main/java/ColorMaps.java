import java.awt.Color;

/**
 * Low-to-high colour scales of mapLength entries, computed by running hue, saturation and
 * brightness from a low end to a high end. changeColorMap moves to the next scale, cycling back.
 */
public class ColorMaps {

	int mapLength = 256;
	int curMap = 0;
	// Per scale: hue, saturation and brightness at LOW, then at HIGH
	float[][] mapEnds = {
			{ 0.65f, 0.85f, 0.95f, 0.0f, 0.85f, 0.95f }, // blue to red through green and yellow
			{ 0.16f, 0.2f, 1.0f, 0.0f, 1.0f, 0.6f }, // pale yellow to dark red
			{ 0.0f, 0.0f, 0.9f, 0.0f, 0.0f, 0.1f } // light to dark grey
	};

	/**
	 * Get one channel of a colour of the current scale
	 * 
	 * @param index   : entry of the scale, 0 (LOW) to mapLength - 1 (HIGH)
	 * @param channel : 0 red, 1 green, 2 blue
	 * 
	 * @return channel value 0-255
	 * 
	 */

	int getColor(int index, int channel) {
		float t = (float) index / (mapLength - 1);
		float[] e = mapEnds[curMap];
		int rgb = Color.HSBtoRGB(e[0] + t * (e[3] - e[0]), e[1] + t * (e[4] - e[1]),
				e[2] + t * (e[5] - e[2]));
		return (rgb >> (16 - 8 * channel)) & 0xFF;
	}

	// Move to the next colour scale
	void changeColorMap() {
		curMap = (curMap + 1) % mapEnds.length;
	}
}
