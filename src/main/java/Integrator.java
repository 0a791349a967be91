/**
 * Eases a value toward a target: each update pulls the velocity toward the target by the
 * attraction and scales it by the damping, so the value settles on the target smoothly.
 */
public class Integrator {

	float value;
	float velocity;
	float attraction;
	float damping;
	float target;

	/**
	 * Integrator Constructor
	 * 
	 * @param tempValue      : start value, also the first target
	 * @param tempAttraction : share of the distance to the target added to the velocity per update
	 * @param tempDamping    : factor (0-1) the velocity keeps per update
	 * 
	 */

	Integrator(float tempValue, float tempAttraction, float tempDamping) {
		value = tempValue;
		target = tempValue;
		attraction = tempAttraction;
		damping = tempDamping;
	}

	// Move one step toward the target
	void update() {
		velocity = (velocity + attraction * (target - value)) * damping;
		value += velocity;
	}

	void target(float tempTarget) {
		target = tempTarget;
	}

	// Put the value at once, at rest
	void set(float tempValue) {
		value = tempValue;
		velocity = 0.0f;
	}
}
